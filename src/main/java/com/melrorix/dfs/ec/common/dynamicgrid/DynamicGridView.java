/*
 * A GridView with only the attribute constructor, so it is meant to be declared in layout XML.
 */
package com.melrorix.dfs.ec.common.dynamicgrid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** Grid of the spread GNB menu. */
public class DynamicGridView extends GridView {
	public DynamicGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
