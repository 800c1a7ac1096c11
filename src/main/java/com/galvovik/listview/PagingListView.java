/*
 * A loading step calls onFinishLoading with the new page. It records whether more pages remain and
 * appends the items only when the adapter is a MyPagingAdaper; with any other adapter they are
 * dropped. setHeightFlag requests a new layout so onMeasure picks up the flag at once.
 */
package com.galvovik.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import java.util.List;

/**
 * The push list's ListView: it takes the loaded messages into its adapter and, once the height
 * flag is set, measures to its full content height.
 */
public class PagingListView extends ListView {
    private boolean hasMoreItems;
    private boolean heightFlag;

    public PagingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHasMoreItems(boolean hasMoreItems) {
        this.hasMoreItems = hasMoreItems;
    }

    public void setHeightFlag(boolean heightFlag) {
        this.heightFlag = heightFlag;
        requestLayout();
    }

    @SuppressWarnings("unchecked")
    public void onFinishLoading(boolean hasMoreItems, List<?> newItems) {
        setHasMoreItems(hasMoreItems);
        // newItems must hold only PushModel objects; the unchecked cast does not check them here,
        // so a wrong element fails later when a row reads it.
        if (getAdapter() instanceof MyPagingAdaper) {
            ((MyPagingAdaper) getAdapter()).addMoreItems((List<PushModel>) newItems);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (heightFlag) {
            // A MeasureSpec keeps its mode in the top two bits, so the size is shifted right by
            // two to fit. With AT_MOST, 536870911 px lets the list measure every row and take
            // their total height instead of a bounded one.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
