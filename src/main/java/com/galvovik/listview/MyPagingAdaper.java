/*
 * Keeps the rows in one list that only addMoreItems appends to and removeAllItems empties. Each
 * change is followed by notifyDataSetChanged so the ListView redraws. getView reuses a recycled
 * row's binding when one is given, otherwise inflates a new one, then binds the PushModel at that
 * position.
 */
package com.galvovik.listview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import ixnodex.osd.common.databinding.ItemPushNotifiedBinding;

/**
 * The push list's rows: each message is bound to item_push_notified.
 */
public class MyPagingAdaper extends BaseAdapter {
    private final List<PushModel> items = new ArrayList<>();

    public void addMoreItems(List<PushModel> newItems) {
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void removeAllItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public PushModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift when the list is cleared and reloaded.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemPushNotifiedBinding binding = convertView == null
                ? ItemPushNotifiedBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
                : DataBindingUtil.<ItemPushNotifiedBinding>getBinding(convertView);
        binding.setPushVO(getItem(position));
        // Applies the new model now rather than on the next frame, so a recycled row does not
        // briefly show the previous message.
        binding.executePendingBindings();
        return binding.getRoot();
    }
}
