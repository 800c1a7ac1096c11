/*
 * Supplies ViewPager pages from a list of GatePageViewVO items and inflates viewpager_gate_page
 * through data binding for each position. The page count is always three times the item count, and
 * every pager position is folded into the list with a modulo, so the pager can wrap around the
 * items. Each built page is bound to its item, tagged with the item index and added to the
 * container. A click on a page passes that index to the ViewPagerItemClick set on the adapter, and
 * getItemPosition makes the pager rebuild all pages after a data change.
 */
package com.melrorix.dfs.ec.common.gate;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;

import com.melrorix.dfs.ec.common.R;
import com.melrorix.dfs.ec.common.databinding.ViewpagerGatePageBinding;

import java.util.List;

public class GateViewAdapter extends PagerAdapter {
    Context mContext;
    LayoutInflater inflater;
    List<GatePageViewVO> mItems;
    ViewpagerGatePageBinding binding ;

    public GateViewAdapter(Context mContext , LayoutInflater inflater, List<GatePageViewVO> mItems){
        this.mContext = mContext;
        this.inflater = inflater;
        this.mItems = mItems;
    }

    @Override
    public int getCount() {
        // The count is tripled even for a single item; for example, 1 item gives 3 pages and 4
        // items give 12.
        return mItems.size() * 3;
    }

    public GatePageViewVO getitem(int position){
        // The position is folded here, so callers may pass a raw pager position.
        final int changePosition = position % mItems.size();
        return mItems.size() >= 1 && mItems != null? ( mItems.get(changePosition) ): null;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The three debug log lines record the raw position, the folded index and the list size
        // for each page built.
        Log.d("GateViewAdapter", "111 position : "+position );
        final int changePosition = position % mItems.size();
        Log.d("GateViewAdapter", "222 changePosition : "+changePosition );
        Log.d("GateViewAdapter", "333 mItems.size() : "+mItems.size() );
        // Overwrites the shared binding field, which afterwards refers only to the newest page.
        binding = DataBindingUtil.inflate(inflater, R.layout.viewpager_gate_page, container, false);
        View view = binding.getRoot();
        if( mItems.size() > changePosition ){
                // The raw position is passed and getitem applies the modulo itself; for example,
                // position 5 with 2 items gives the item at index 1.
                final GatePageViewVO vo = getitem(position);
                binding.setGateVO(vo);
                // The tag and the click callback both use the folded index, not the pager
                // position.
                view.setTag( changePosition );
                container.addView( view );

                //event 설정
                binding.viewpagerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener is read when the click happens, so a listener set after the
                        // pages are built still receives taps.
                        viewPagerItemClick.onItemClicked(view, changePosition);
                    }
                });

        }
        return view;
    }

    private ViewPagerItemClick viewPagerItemClick;

    public interface ViewPagerItemClick {
        void onItemClicked(View view, int position);
    }

    public void setViewPagerItemClick(ViewPagerItemClick viewPagerItemClick) {
        this.viewPagerItemClick = viewPagerItemClick;
    }


    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as changed, so the pager re-instantiates all of them on
        // notifyDataSetChanged.
        return POSITION_NONE;
    }
}
