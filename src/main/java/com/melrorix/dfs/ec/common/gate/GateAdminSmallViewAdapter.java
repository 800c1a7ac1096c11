/*
 * Supplies ViewPager pages from a list of GatePageAdminViewVO items and inflates the small
 * gate-page layout for each page through data binding. When there is more than one item the page
 * count is tripled, and each pager position maps back to an item by modulo, so the pager can run
 * past the end of the list and wrap. Each page shows either the app image or the admin image, and
 * a click passes the item index, not the pager position, to the ViewPagerItemClick given to
 * setViewPagerItemClick. updateBannelItem swaps in new items and makes the pager rebuild its
 * pages.
 */
package com.melrorix.dfs.ec.common.gate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;

import com.melrorix.dfs.ec.common.ECUtil;
import com.melrorix.dfs.ec.common.R;
import com.melrorix.dfs.ec.common.databinding.ViewpagerAdminSmallGatePageBinding;

import java.util.ArrayList;
import java.util.List;

public class GateAdminSmallViewAdapter extends PagerAdapter {
    Context mContext;
    LayoutInflater inflater;
    List<GatePageAdminViewVO> mItems;
    /**
     * Holds only the binding of the page inflated last, because every instantiateItem call
     * overwrites it.
     */
    ViewpagerAdminSmallGatePageBinding binding ;

    public GateAdminSmallViewAdapter(Context mContext , LayoutInflater inflater, List<GatePageAdminViewVO> mItems){
        this.mContext = mContext;
        this.inflater = inflater;
        this.mItems = mItems;
    }

    @Override
    public int getCount() {
        // Examples: 3 items give 9 pages, 1 item gives 1 page so a single banner is not repeated,
        // and 0 items give 0.
        int factor = mItems.size() > 1 ? 3:1;
        return mItems.size() * factor;
    }

    public GatePageAdminViewVO getitem(int position){
        // Wraps a pager position into the list; for example, position 7 with 3 items gives index
        // 1.
        final int changePosition = position % mItems.size();
        return mItems.size() >= 1 && mItems != null? ( mItems.get(changePosition) ): null;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final int changePosition = position % mItems.size();

        //모두 데이터 바인딩을 한다.
        binding = DataBindingUtil.inflate(inflater, R.layout.viewpager_admin_small_gate_page, container, false);
        View view = binding.getRoot();
        // Once the container already holds size*3 children, the new view is returned without data
        // and is not added to the container.
        if( container.getChildCount() >= mItems.size()*3){
            return view;
        }
        // changePosition comes from a modulo, so with a non-empty list it is always below size and
        // this branch always runs.
        if( mItems.size() > changePosition ){
                final GatePageAdminViewVO vo = getitem(changePosition);
                //App에 저장된 이미지를 사용하라 치는 애들
                if( ECUtil.isEmpty(vo.getAndroidBannerImg()) ){
                    binding.gateAppImg.setVisibility(View.VISIBLE);
                    binding.gateAdminImg.setVisibility(View.GONE);
                } else {
                    //Admin에서 배너를 내려 받은 애들
                    binding.gateAppImg.setVisibility(View.GONE);
                    binding.gateAdminImg.setVisibility(View.VISIBLE);
                }

                binding.setGateVO(vo);
                // The tag is the list index (0..size-1), not the pager position.
                view.setTag( changePosition );
                container.addView( view );

                //event 설정
                binding.viewpagerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // changePosition is captured when the page is built, so the callback gets
                        // the item index even for pages in the repeated copies.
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
        // POSITION_NONE makes the ViewPager treat every page as removed after
        // notifyDataSetChanged, so it destroys and re-instantiates all pages with the new data.
        return POSITION_NONE;
    }

    //데이터 변경이 되었을때 처리하는 부분
    public void updateBannelItem(List<GatePageAdminViewVO> list){
        if( mItems == null){
            mItems = new ArrayList<>();
        }
        // mItems is the list object handed to the constructor, so the caller's list is emptied and
        // refilled here too; list must be a different object, because clear runs before addAll.
        mItems.clear();
        mItems.addAll(list);
        notifyDataSetChanged();
    }
}
