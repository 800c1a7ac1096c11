/*
 * Generic RecyclerView adapter base that owns the item list and the row click wiring. Subclasses
 * create the holders and fill them in onBindView. onBindViewHolder casts each holder to VH and
 * attaches a click handler that reports the row's current position. updateItems and clearItems
 * replace the list and redraw every row.
 */
package com.melrorix.dfs.ec.common.recyclerview;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the library's list adapters: holds the items, hands each bind to onBindView and reports
 * a tap on a row to the item click listener with the row's position.
 */
public abstract class BaseRecyclerviewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    /**
     * Null when built without a list; getItem and getItemCount treat that as empty.
     */
    protected List<T> arrayList;
    private OnItemClickListener onItemClickListener;

    public BaseRecyclerviewAdapter(Context context) {
        this(context, null);
    }

    public BaseRecyclerviewAdapter(Context context, List<T> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Out-of-range positions give null instead of throwing.
     */
    public T getItem(int position) {
        return arrayList == null || position < 0 || position >= arrayList.size() ? null : arrayList.get(position);
    }

    @Override
    public int getItemCount() {
        return arrayList == null ? 0 : arrayList.size();
    }

    /** The type value of the chosen row; -1 when the adapter has no choice. */
    public int getSelectedTypeValue() {
        return -1;
    }

    public void updateItems(List<T> items) {
        // Copies items, so later edits to the caller's list show only after another update; a null
        // argument throws NullPointerException.
        arrayList = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    public void clearItems() {
        arrayList = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public abstract void onBindView(VH holder, int position);

    /**
     * Subclasses must create VH holders, or onBindView receives a holder of the wrong type and
     * fails there.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindView((VH) holder, position);
        // The listener is read at tap time, so one set after binding still receives taps;
        // getAdapterPosition gives the row's position at that moment, or -1 if the row has been
        // removed.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }
}
