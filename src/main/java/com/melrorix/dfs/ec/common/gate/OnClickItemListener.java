/*
 * position is the index of the tapped item in its list.
 */
package com.melrorix.dfs.ec.common.gate;

import android.view.View;

/**
 * A tap on a gate item; returning true takes the tap, so the default handling is skipped.
 */
public interface OnClickItemListener {
    boolean onItemClicked(View view, int position);
}
