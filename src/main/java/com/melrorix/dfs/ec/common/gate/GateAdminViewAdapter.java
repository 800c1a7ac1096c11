/*
 * Feeds a ViewPager with the full-size gate banner pages built from GatePageAdminViewVO items,
 * bound through the viewpager_admin_gate_page layout. The visible page count is three times the
 * item count when there are at least two items, and every position is folded back into the list
 * with a modulo, which allows wrap-around scrolling. A page's data decides whether the app image
 * or the admin image view is shown. A tap is reported with the item index to whatever
 * ViewPagerItemClick was set. New data arrives through updateBannelItem, which makes every page
 * rebuild.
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
import com.melrorix.dfs.ec.common.databinding.ViewpagerAdminGatePageBinding;

import java.util.ArrayList;
import java.util.List;

public class GateAdminViewAdapter extends PagerAdapter {
    Context mContext;
    LayoutInflater inflater;
    List<GatePageAdminViewVO> mItems;
    ViewpagerAdminGatePageBinding binding ;

    public GateAdminViewAdapter(Context mContext , LayoutInflater inflater, List<GatePageAdminViewVO> mItems){
        this.mContext = mContext;
        this.inflater = inflater;
        this.mItems = mItems;
    }

    @Override
    public int getCount() {
        // The tripling only applies to two or more items; for example, 2 items give 6 positions,
        // and 1 item stays at 1.
        int factor = mItems.size() > 1 ? 3:1;
        return mItems.size() * factor;
    }

    public GatePageAdminViewVO getitem(int position){
        // For example, with 2 items, positions 0, 2 and 4 all give index 0.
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
        binding = DataBindingUtil.inflate(inflater, R.layout.viewpager_admin_gate_page, container, false);
        View view = binding.getRoot();
        // This caps how many bound pages the container keeps. For example, with 2 items and 6
        // children already present, the inflated view comes back empty and unattached.
        if( container.getChildCount() >= mItems.size()*3){
            return view;
        }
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
                // The stored tag is the item index that the click callback also receives.
                view.setTag( changePosition );
                container.addView( view );

                //event 설정
                binding.viewpagerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clicks arrive here only through the listener last passed to
                        // setViewPagerItemClick.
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
        // Every page is reported as gone, so notifyDataSetChanged rebuilds all pages instead of
        // reusing existing ones.
        return POSITION_NONE;
    }

    //데이터 변경이 되었을때 처리하는 부분
    public void updateBannelItem(List<GatePageAdminViewVO> list){
        if( mItems == null){
            mItems = new ArrayList<>();
        }
        // The list is refilled in place rather than replaced, so the constructor's caller sees the
        // change; passing that same object here would leave it empty.
        mItems.clear();
        mItems.addAll(list);
        notifyDataSetChanged();
    }
}
