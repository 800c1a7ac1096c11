/*
 * Binds GateVO entries to gate rows and highlights the one whose gate type equals currentIndex.
 * When ECUtil.checkKo returns false, the row layout is rebuilt in code: wrap-content widths, a
 * centred 40dp background image, a zero top margin and 3dp padding. On API 23 and above, the
 * highlighted row gets bold text and an underline as wide as its measured name. Other rows hide
 * the highlight views and show the item's image. A type-0 item with an empty name is drawn as a
 * blank slot.
 */
package com.melrorix.dfs.ec.common.recyclerview;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.melrorix.dfs.ec.common.ECUtil;
import com.melrorix.dfs.ec.common.R;
import com.melrorix.dfs.ec.common.databinding.ItemGateRecycerviewBinding;
import com.melrorix.dfs.ec.common.gate.GateVO;

import java.util.List;

/**
 * <strong class="ko">탭 리사이클러뷰</strong>
 * <strong class="ko">Gate Recyclerview Adapter.</strong>
 * @class GateRecyclerviewAdapter
 * @extends BaseRecyclerviewAdapter
 */
public class GateRecyclerviewAdapter extends BaseRecyclerviewAdapter<GateVO, GateRecyclerviewAdapter.GateViewHolder> {
    /**
     * Left at 0 by the first two constructors. Because of the check below, a value of 0 highlights
     * no row.
     */
    private int currentIndex;
    public GateRecyclerviewAdapter(Context context) {
        super(context);
    }

    public GateRecyclerviewAdapter(Context context, List<GateVO> arrayList) {
        super(context, arrayList);
    }

    public GateRecyclerviewAdapter(Context context, List<GateVO> arrayList, int currentIndex) {
        super(context, arrayList);
        this.currentIndex = currentIndex;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_gate_recycerview, viewGroup, false);
        return new GateViewHolder(view);
    }

    @Override
    public void onBindView(GateViewHolder holder, int position) {
        GateVO item = getItem(position);
        if(item != null) {

            holder.binding.setGateVO(item);

            // Converts dp sizes to pixels. At density 2.0, the 40dp background becomes 80 by 80
            // pixels and the 3dp padding becomes 6 pixels.
            float scale = holder.itemView.getContext().getResources().getDisplayMetrics().density;

            if(!ECUtil.checkKo(getContext())){
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                holder.binding.gateItemLayout.setLayoutParams(layoutParams);
                RelativeLayout.LayoutParams backgroundlayoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                holder.binding.gateBottomOnlineShopping.setLayoutParams(backgroundlayoutParams2);
                // The 22-pixel horizontal padding is not scaled by density, while the existing
                // vertical padding is kept.
                holder.binding.gateBottomOnlineShopping.setPadding(22,holder.binding.gateBottomOnlineShopping.getPaddingTop(),22,holder.binding.gateBottomOnlineShopping.getPaddingBottom());
                RelativeLayout.LayoutParams backgroundlayoutParams = new RelativeLayout.LayoutParams((int)(40*scale), (int)(40*scale));
                // -1 is RelativeLayout.TRUE, which centres the background image in its parent.
                backgroundlayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                holder.binding.gateBottomBackground.setLayoutParams(backgroundlayoutParams);

                // The existing params object is edited and then set again, so that the view lays
                // itself out with the new margin.
                RelativeLayout.LayoutParams backgroundlayoutParams3 = (RelativeLayout.LayoutParams) holder.binding.gateBottomBackgroundLayout.getLayoutParams();
                backgroundlayoutParams3.topMargin = 0;
                holder.binding.gateBottomBackgroundLayout.setPadding((int)(3*scale),(int)(3*scale),(int)(3*scale),(int)(3*scale));
                holder.binding.gateBottomBackgroundLayout.setLayoutParams(backgroundlayoutParams3);
            }


            // The currentIndex != 0 test stops type 0 from ever being highlighted, even when it
            // matches.
            if(item.getGateType() == currentIndex && currentIndex!=0){
                // Below API 23 a matching row takes neither branch, so its highlight views and
                // image stay as the layout or an earlier bind left them.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    holder.binding.gateBottomOnlineShoppingText.setTypeface(null, Typeface.BOLD);
                    Rect bounds = new Rect();
                    Paint textPaint = holder.binding.gateBottomOnlineShoppingText.getPaint();
                    // Measured with the bolded paint so the underline matches the drawn text. For
                    // example, a name 120 pixels wide gives a selectText 120 pixels wide and 2dp
                    // high.
                    textPaint.getTextBounds(item.getName(), 0, item.getName().length(), bounds);
                    int height = bounds.height();
                    int width = bounds.width();

                    holder.binding.selectText.setVisibility(View.VISIBLE);
                    holder.binding.selectBadge.setVisibility(View.VISIBLE);
                    holder.binding.selectText.setLayoutParams(new LinearLayout.LayoutParams(width,(int) ECUtil.convertDpToPixel(2)));
                }
            }else{
                holder.binding.selectText.setVisibility(View.GONE);
                holder.binding.selectBadge.setVisibility(View.GONE);
                // Only rows that are not highlighted get their image set here.
                holder.binding.gateBottomBackground.setImageResource(item.getImgResId());
                // INVISIBLE keeps the slot's space while the icon and its background disappear.
                if(item.getGateType() == 0 && item.getName().equalsIgnoreCase("")){
                    holder.binding.gateBottomBackground.setVisibility(View.INVISIBLE);
                    holder.binding.gateBottomBackgroundLayout.setBackground(null);
                }
            }
        }
    }


    public class GateViewHolder extends RecyclerView.ViewHolder {

        ItemGateRecycerviewBinding binding;
        public GateViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);

        }
    }
}
