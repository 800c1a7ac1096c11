/*
 * Presents a single-choice list of GateNewSettingVO rows with ECCheckBoxes, keyed by the item's
 * type value. The selected value comes from the shared preference "NEW_FIRST_APP_ID", which falls
 * back to 0. It is read in both constructors and again on every updateItems call. Each bind
 * recomputes the checked flag from that value. A checkbox touch and a row click both move the
 * selection, but they refresh rows differently. Item IDs are the type values themselves.
 */
package com.melrorix.dfs.ec.common.recyclerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.melrorix.dfs.ec.common.ECCheckBox;
import com.melrorix.dfs.ec.common.ECUtil;
import com.melrorix.dfs.ec.common.R;
import com.melrorix.dfs.ec.common.databinding.ItemNewGateSettingRecycerviewBinding;
import com.melrorix.dfs.ec.common.gate.GateNewSettingVO;
import com.melrorix.dfs.ec.common.util.SPUtil;

import java.util.List;

/**
 * <strong class="ko">지점 설정 리사이클러 뷰 어댑터.</strong>
 * <strong class="ko">Gate Setting Recyclerview Adapter.</strong>
 * @class GateSettingRecyclerviewAdapter
 * @extends BaseRecyclerviewAdapter
 */
public class GateSettingRecyclerviewAdapter extends BaseRecyclerviewAdapter<GateNewSettingVO, GateSettingRecyclerviewAdapter.GateViewHolder> {

    // 이전 선택한 gate 값
    private int selectedPosition = -1;
    // 체크박스 클릭 리스너
    OnCheckboxClickLisetener mOnCheckboxClickLisetener;
    public interface OnCheckboxClickLisetener{
        public void onCheckBoxClick(View view, int position);
    }

    public GateSettingRecyclerviewAdapter(Context context) {
        super(context);
        setSelectedPosition();
    }

    private void setSelectedPosition() {
        // A missing key yields 0, so the item whose type value is 0 starts checked.
        selectedPosition =  SPUtil.getIntSharedPreference(getContext(), "NEW_FIRST_APP_ID", 0);
    }

    public GateSettingRecyclerviewAdapter(Context context, List<GateNewSettingVO> arrayList) {
        super(context, arrayList);

        setSelectedPosition();
    }

    /**
     * The ID is the type value. Two items sharing a type value would get the same ID, so type
     * values must be unique for rows to be told apart.
     */
    @Override
    public long getItemId(int position) {
        // Return a stable unique ID for the item at `position`.
        return arrayList.get(position).getTypeValue();
    }

    public int getSelectedPosition(){
        return selectedPosition;
    }

    @Override
    public int getSelectedTypeValue() {
        return getSelectedPosition();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_new_gate_setting_recycerview, viewGroup, false);
        return new GateViewHolder(view);
    }

    // 체크박스 클릭 리스너 등록
    public void setmOnCheckboxClickLisetener(OnCheckboxClickLisetener listener){
        this.mOnCheckboxClickLisetener = listener;
    }


    // 선택값을 다시 읽은 뒤 목록 갱신
    @Override
    public void updateItems(List<GateNewSettingVO> items) {
        Log.d("gatesetting", "123123@3131");
        // Reloading before super.updateItems means that any rebind caused by the new list compares
        // against the stored value, not the last tapped one.
        setSelectedPosition();
        super.updateItems(items);
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindView(final GateViewHolder holder, final int position) {
        final GateNewSettingVO item = getItem(position);
        if(item != null){
            // With selectedPosition 0, only the item whose type value is 0 binds as checked,
            // whatever its position in the list.
            item.setChecked(selectedPosition == item.getTypeValue());
            holder.binding.setGateNewSettingVO(item);
            holder.binding.itemSettingCheckbox.setCheck(item.isChecked());
        }

        // The divider is hidden only when checkKo returns false. Otherwise it keeps its layout
        // visibility.
        if(!ECUtil.checkKo(getContext())){
            holder.binding.itemViewLine.setVisibility(View.GONE);
        }

        holder.binding.itemSettingCheckbox.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Passes only on ACTION_DOWN when the checkbox is unchecked, so the current choice
                // cannot be toggled off.
                if (!(motionEvent.getAction() != MotionEvent.ACTION_DOWN || ((ECCheckBox)view).isChecked())){
                    holder.binding.itemSettingCheckbox.onTouch(view, motionEvent);
                    // Unlike the row-click path, every other item is unchecked unconditionally.
                    // Then the whole list is redrawn, and each bind rederives its flag from the
                    // new selectedPosition.
                    for(int i=0; i<getItemCount(); i++) {
                        if(i==position && item != null){
                            item.setChecked(true);
                            selectedPosition = item.getTypeValue();
                        }
                        else{
                            getItem(i).setChecked(false);
                        }
                    }
                    notifyDataSetChanged();
                }
                // Returning true consumes every event, so the checkbox's own click handling never
                // runs.
                return true;
            }
        });
        // Uses position1 from the callback to find the clicked row, independently of the position
        // captured by this bind.
        setOnItemClickListener((view, position1) -> {
            Log.d("gateSetting", "checkBox : " + ((ECCheckBox)view.findViewById(R.id.item_setting_checkbox)).isChecked());
            if(!((ECCheckBox) view.findViewById(R.id.item_setting_checkbox)).isChecked()){
                int[] location = new int[2] ;
                view.getLocationOnScreen(location);
                // Builds an ACTION_DOWN at the row's on-screen origin so a row click toggles the
                // checkbox through its touch handler.
                MotionEvent event = MotionEvent.obtain(
                        SystemClock.uptimeMillis(),
                        SystemClock.uptimeMillis(),
                        MotionEvent.ACTION_DOWN,
                        location[0],
                        location[1],
                        0
                );
                ((ECCheckBox) view.findViewById(R.id.item_setting_checkbox)).onTouch(view, event);
                // Only rows that were previously checked are cleared and notified, while the
                // clicked row is updated in place.
                for(int i=0; i<getItemCount(); i++){
                    if(i == position1 && getItem(position1) != null){
                        getItem(position1).setChecked(true);
                        selectedPosition = getItem(position1).getTypeValue();
                    }
                    else if(getItem(i).isChecked()) {
                        getItem(i).setChecked(false);
                        notifyItemChanged(i);
                    }
                }

            }
        });
    }

    // 뷰 홀더 사용 선언 부분
    public class GateViewHolder extends RecyclerView.ViewHolder {

        ItemNewGateSettingRecycerviewBinding binding;
        public GateViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);

        }
    }
}
