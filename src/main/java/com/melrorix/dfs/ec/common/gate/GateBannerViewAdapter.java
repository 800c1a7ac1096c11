/*
 * Builds ViewPager banner pages from GatePageAdminViewVO items, using either a small layout or a
 * main layout chosen once in the constructor. The adapter starts with no items and reports zero
 * pages until updateBannerItem supplies a list, after which the ViewPager rebuilds every page. For
 * the main layout it decodes the banner bitmap, either from an app resource or from a file in the
 * app-private "adminBanner" directory. Depending on ECUtil.checkKo, it then either tints the page
 * background with that bitmap's top-left pixel or switches both images to center-crop scaling.
 * Taps reach the OnBannerItemClick set through setOnItemClick, with the item index, and are
 * ignored while no listener is set.
 */
package com.melrorix.dfs.ec.common.gate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;

import com.melrorix.dfs.ec.common.ECUtil;
import com.melrorix.dfs.ec.common.R;
import com.melrorix.dfs.ec.common.databinding.ViewpagerAdminGatePageBinding;
import com.melrorix.dfs.ec.common.databinding.ViewpagerAdminSmallGatePageBinding;

import java.util.ArrayList;
import java.util.List;

public class GateBannerViewAdapter extends PagerAdapter {

    private LayoutInflater inflater;
    private List<GatePageAdminViewVO> itemList;
    private OnBannerItemClick listener;
    /**
     * Fixed at construction; it picks which of the two page builders instantiateItem calls.
     */
    private boolean isSmallBanner;

    public GateBannerViewAdapter(@NonNull LayoutInflater inflater, boolean isSmallBanner) {
        this.inflater = inflater;
        this.isSmallBanner = isSmallBanner;
        // itemList stays null until updateBannerItem runs, so getCount returns 0 and the pager
        // shows nothing.
        itemList = null;
        listener = null;
    }

    public GatePageAdminViewVO getBannerItem(int position) {
        // Returns null for a missing or empty list; otherwise the position is wrapped, so position
        // 5 with 2 items gives index 1.
        if(itemList == null || itemList.size() < 1) return null;
        int realPosition = position % itemList.size();
        return itemList.get(realPosition);
    }

    @Override
    public int getCount() {
        if(itemList == null) return 0;
        // Unlike the other adapters, positions are not tripled. For example, 3 items give 3 pages,
        // and an empty list still gives 1 page, whose view is returned unbound and unattached.
        return Math.max(itemList.size(), 1);
    }

    /**
     * Gives the color of the pixel at (0,0) only, with no sampling of the rest of the image; a
     * null bitmap yields 0, which is fully transparent as an ARGB color.
     */
    public static int getDominantColor(Bitmap bitmap) {
        if (bitmap == null) return 0;
        return bitmap.getPixel(0, 0);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if(isSmallBanner) return instantiateSmallItem(container, position);
        return instantiateMainItem(container, position);
    }

    public Object instantiateMainItem(@NonNull ViewGroup container, int position) {
        // Each page gets its own local binding, so the click lambda and the bitmap work refer to
        // this page only.
        ViewpagerAdminGatePageBinding binding = DataBindingUtil.inflate(inflater, R.layout.viewpager_admin_gate_page, container, false);
        View view = binding.getRoot();

        if(itemList == null || itemList.isEmpty()) return view;

        final int changePosition = position % itemList.size();

        // With 2 items and 6 children already in the container, the view is returned with no data
        // and is not added.
        if( container.getChildCount() >= itemList.size()*3){
            return view;
        }
        if( itemList.size() > changePosition ){
            final GatePageAdminViewVO vo = getBannerItem(changePosition);
            if(vo == null) return view;

            Bitmap bmp = null;

            if( ECUtil.isEmpty(vo.getAndroidBannerImg()) ){ // App에 저장된 이미지를 사용하라 치는 애들
                binding.gateAppImg.setVisibility(View.VISIBLE);
                binding.gateAdminImg.setVisibility(View.GONE);

                // vo.getImg() is used as a drawable resource id when there is no admin banner.
                bmp = BitmapFactory.decodeResource(container.getContext().getResources(), vo.getImg());
            } else { // Admin에서 배너를 내려 받은 애들
                binding.gateAppImg.setVisibility(View.GONE);
                binding.gateAdminImg.setVisibility(View.VISIBLE);

                // The admin banner is read from a file named by vo.getPk() inside the app-private
                // "adminBanner" directory, which getDir creates if it is missing. decodeFile
                // returns null when the file is absent or cannot be decoded.
                String filePath = container.getContext().getDir("adminBanner", Context.MODE_PRIVATE) + "/" + vo.getPk();
                bmp = BitmapFactory.decodeFile(filePath);
            }

            if( ECUtil.checkKo(container.getContext())){ // 한국
                // If the bitmap could not be decoded, the color is 0 and the background becomes
                // transparent.
                int color = getDominantColor(bmp);
                binding.viewpagerLayout.setBackgroundColor(color);
            }else{ // 영문, 중문
                // In this branch the background is left as it is, and both image views crop to
                // fill the page.
                binding.gateAdminImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                binding.gateAppImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }

            binding.setGateVO(vo);
            // The tag holds the list index, matching what the click listener reports.
            view.setTag( changePosition );
            container.addView( view );

            //event 설정
            binding.viewpagerLayout.setOnClickListener(v -> {
                // The null check lets pages be tapped before setOnItemClick is called, without any
                // callback.
                if(listener != null) listener.onItemClicked(v, changePosition);
            });

        }
        return view;
    }

    public Object instantiateSmallItem(@NonNull ViewGroup container, int position) {
        // The small layout only toggles image visibility and binds the item; it decodes no bitmap
        // and sets neither background color nor scale type.
        ViewpagerAdminSmallGatePageBinding binding = DataBindingUtil.inflate(inflater, R.layout.viewpager_admin_small_gate_page, container, false);
        View view = binding.getRoot();

        if(itemList == null || itemList.isEmpty()) return view;

        final int changePosition = position % itemList.size();

        // This uses the same size*3 cap as the main builder, even though getCount does not triple.
        if( container.getChildCount() >= itemList.size()*3){
            return view;
        }
        if( itemList.size() > changePosition ){
            final GatePageAdminViewVO vo = getBannerItem(changePosition);
            if(vo == null) return view;

            if( ECUtil.isEmpty(vo.getAndroidBannerImg()) ){ // App에 저장된 이미지를 사용하라 치는 애들
                binding.gateAppImg.setVisibility(View.VISIBLE);
                binding.gateAdminImg.setVisibility(View.GONE);
            } else { // Admin에서 배너를 내려 받은 애들
                binding.gateAppImg.setVisibility(View.GONE);
                binding.gateAdminImg.setVisibility(View.VISIBLE);
            }

            binding.setGateVO(vo);
            view.setTag( changePosition );
            container.addView( view );

            //event 설정
            binding.viewpagerLayout.setOnClickListener(v -> {
                if(listener != null) listener.onItemClicked(v, changePosition);
            });

        }
        return view;
    }

    public interface OnBannerItemClick {
        void onItemClicked(View view, int position);
    }

    public void setOnItemClick(OnBannerItemClick listener) {
        this.listener = listener;
    }


    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE forces the ViewPager to destroy and rebuild all pages on
        // notifyDataSetChanged.
        return POSITION_NONE;
    }

    //데이터 변경이 되었을때 처리하는 부분
    public void updateBannerItem(List<GatePageAdminViewVO> list){
        // Creates the list on first use; after that the same list object is cleared and refilled.
        if(itemList == null) itemList = new ArrayList<>();
        itemList.clear();
        itemList.addAll(list);
        notifyDataSetChanged();
    }
}
