/*
 * Shows gate setting rows and marks as checked and bold the row whose type value equals
 * selectedPosition. The value is seeded from the "NEW_FIRST_APP_ID" shared preference at
 * construction and on each updateItems. During binding, each row's checked flag is recomputed from
 * that value. Touching a checkbox, or clicking a row whose checkbox is unchecked, checks that row,
 * unchecks the others and stores its type value, which the next bind then reflects.
 */
package com.melrorix.dfs.ec.common.recyclerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.melrorix.dfs.ec.common.ECCheckBox;
import com.melrorix.dfs.ec.common.ECUtil;
import com.melrorix.dfs.ec.common.R;
import com.melrorix.dfs.ec.common.databinding.NewItemNewGateSettingRecyclerviewBinding;
import com.melrorix.dfs.ec.common.gate.GateNewSettingVO;
import com.melrorix.dfs.ec.common.util.SPUtil;

import java.util.List;

public class NonKrGateSettingRecyclerviewAdapter extends BaseRecyclerviewAdapter<GateNewSettingVO, NonKrGateSettingRecyclerviewAdapter.GateViewHolder> {

    // checkbox 이벤트 관리.
    public interface OnCheckboxClickLisetener{
        public void onCheckBoxClick(View view, int index);
    }
    OnCheckboxClickLisetener mOnCheckboxClickLisetener;
    /**
     * Holds a type value, not a list index; -1 only until a constructor reads the preference.
     */
    private int selectedPosition = -1;


    private void setSelectedPosition(){
        // The stored type value, or 0 when the preference is absent.
        selectedPosition = SPUtil.getIntSharedPreference(getContext(), "NEW_FIRST_APP_ID", 0);
    }

    public NonKrGateSettingRecyclerviewAdapter(Context context) {
        super(context);
        setSelectedPosition();
    }

    public NonKrGateSettingRecyclerviewAdapter(Context context, List<GateNewSettingVO> arrayList) {
        super(context, arrayList);
        setSelectedPosition();
    }

    @Override
    public long getItemId(int i) {
        // The id is the item's type value rather than its index, so it follows the item if the
        // list is reordered.
        return arrayList.get(i).getTypeValue();
    }

    public int getSelectedPosition(){
        return this.selectedPosition;
    }

    @Override
    public int getSelectedTypeValue() {
        // Same value as getSelectedPosition, exposed through the base-class contract.
        return getSelectedPosition();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        // Inflated against the parent for layout params but not attached, since RecyclerView
        // attaches it itself.
        view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.new_item_new_gate_setting_recyclerview, viewGroup, false);
        return new GateViewHolder(view);
    }

    // 리스너 현재 안씀.
    public void setmOnCheckboxClickLisetener(OnCheckboxClickLisetener listener){
        this.mOnCheckboxClickLisetener = listener;
    }

    // 게이트 업데이트 할때 현재 선택 타입값으로 업데이트하도록.
    // TypeValue 안에 타입 value 저장함.
    @Override
    public void updateItems(List<GateNewSettingVO> mGateNewSettingVOs) {
        Log.d("gatesetting", "");
        // Re-reads the preference before the base class receives the new list, so rows bind
        // against the persisted type value instead of the last tap.
        setSelectedPosition();
        super.updateItems(mGateNewSettingVOs);
    }

    @Override
    @SuppressLint("NewApi")
    public void onBindView(final GateViewHolder holder, final int position) {

        final GateNewSettingVO gateNewSettingVO = getItem(position);

        if(gateNewSettingVO != null) {

            // Example: with selectedPosition 3, only the item with type value 3 becomes checked,
            // and any other item's earlier flag is cleared here.
            gateNewSettingVO.setChecked(selectedPosition == gateNewSettingVO.getTypeValue());

            // 선택 되어있으면 Bold 처리
            holder.binding.setGateNewSettingVO(gateNewSettingVO);
            holder.binding.itemSettingCheckbox.setCheck(gateNewSettingVO.isChecked());

            if (gateNewSettingVO.isChecked()) {
                holder.binding.itemSettingText.setTypeface(null, Typeface.BOLD);
            } else {
                holder.binding.itemSettingText.setTypeface(null, Typeface.NORMAL);
            }
        }

        // Hides the divider whenever ECUtil.checkKo is false; the check does not depend on the
        // row, so recycled views stay consistent.
        if(!ECUtil.checkKo(getContext())){
            holder.binding.itemViewLine.setVisibility(View.GONE);
        }

        // Returns true for every event, so the checkbox consumes all its touches, and only
        // ACTION_DOWN changes state.
        holder.binding.itemSettingCheckbox.setOnTouchListener(new    ECCheckBox.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {

                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    // An already checked box ignores the tap, so the selection cannot be cleared
                    // by touch.
                    if (((ECCheckBox) v).isChecked()) return true;

                    // Lets the checkbox run its own touch handling for the visual change.
                    holder.binding.itemSettingCheckbox.onTouch(v, event);

                    // position is the value captured at bind time; the matching row is checked and
                    // its type value is recorded, and every other row is unchecked.
                    for(int k=0;k<getItemCount();k++){
                        if(k == position && gateNewSettingVO != null){
                            gateNewSettingVO.setChecked(true);
                            selectedPosition = gateNewSettingVO.getTypeValue();
                            holder.binding.itemSettingText.setTypeface(null, Typeface.BOLD);
                        }
                        else getItem(k).setChecked(false);
                    }
                    // A full refresh makes onBindView reapply bold or normal text on every row
                    // from the new selectedPosition.
                    NonKrGateSettingRecyclerviewAdapter.this.notifyDataSetChanged();
                }
                return true;
            }
        });

        // Registered again on every bind; the callback receives the clicked row view and its
        // position.
        setOnItemClickListener((v, pos) -> {

                Log.d("gateSetting","checkBox : " + ((ECCheckBox) v.findViewById(R.id.item_setting_checkbox)).isChecked());
                // Only rows whose checkbox is not yet checked react to a click.
                if (!(((ECCheckBox) v.findViewById(R.id.item_setting_checkbox)).isChecked())) {

                    int[] location = new int[2];
                    v.getLocationOnScreen(location);

                    // A synthetic ACTION_DOWN at the row's screen position is fed to the checkbox
                    // so it reacts as if tapped.
                    MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                            MotionEvent.ACTION_DOWN, location[0], location[1], 0);

                    ((ECCheckBox) v.findViewById(R.id.item_setting_checkbox)).onTouch(v, event);


                    // Unlike the touch path, only rows that were checked are cleared, and each is
                    // refreshed with notifyItemChanged; the clicked row is bolded directly without
                    // a notify.
                    for(int k=0;k<getItemCount();k++){
                        if(k == pos && getItem(pos) != null) {
                            getItem(pos).setChecked(true);
                            // Example: clicking a row with type value 5 sets selectedPosition to
                            // 5, so later binds check only that row.
                            selectedPosition = getItem(pos).getTypeValue();
                            ((TextView) v.findViewById(R.id.item_setting_text)).setTypeface(null, Typeface.BOLD);
                        }
                        else if(getItem(k).isChecked()){
                                getItem(k).setChecked(false);
                                notifyItemChanged(k);
                        }
                    }
                }
        });
    }

    /**
     * Keeps the data binding of an inflated row so onBindView can reach its checkbox, text and
     * divider.
     */
    public class GateViewHolder extends RecyclerView.ViewHolder{

        NewItemNewGateSettingRecyclerviewBinding binding;

        public GateViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
