/*
 * Supplies the GNB grid with one centred TextView per GnbMenuItem. The text colour depends on the
 * position: the item at currentPosition gets the selected colour and the others get the plain menu
 * colour. The staff flag picks which selected colour is used. setCurrentPosition and
 * setMelrorixStaff only store values, so the colours change when the grid next asks for its views.
 */
package com.melrorix.dfs.ec.common.dynamicgrid;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrorix.dfs.ec.common.R;
import com.melrorix.dfs.ec.common.data.GnbMenuItem;

import java.util.List;

/** GNB menu items in the spread grid; the current item is marked, in the staff colour for staff. */
public class GnbGridAdapter extends BaseAdapter {
	private final Context context;
	private final List<GnbMenuItem> items;
	/**
	 * Compared with each position in getView; a value outside the list marks no item.
	 */
	private int currentPosition;
	private boolean isMelrorixStaff = false;

	public GnbGridAdapter(Context context, List<GnbMenuItem> items, int columns, int currentPosition) {
		this.context = context;
		this.items = items;
		this.currentPosition = currentPosition;
	}

	public void setMelrorixStaff(boolean isMelrorixStaff) {
		this.isMelrorixStaff = isMelrorixStaff;
	}

	public void setCurrentPosition(int currentPosition) {
		this.currentPosition = currentPosition;
	}

	@Override
	public int getCount() {
		// A null list gives an empty grid rather than an error.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused only when it is a TextView; anything else is replaced with a
		// new one.
		TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		view.setGravity(Gravity.CENTER);
		view.setText(items.get(position).getText());
		// For example, for a staff user the current item is coral_red, and for others it is
		// gnb_menu_selected; every other item uses gnb_menu_text.
		int color = isMelrorixStaff ? R.color.coral_red : R.color.gnb_menu_selected;
		view.setTextColor(context.getResources().getColor(position == currentPosition ? color : R.color.gnb_menu_text));
		return view;
	}
}
