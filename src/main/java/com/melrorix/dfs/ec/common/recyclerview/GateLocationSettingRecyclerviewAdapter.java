/*
 * Presents a single-choice list of GateNewSettingVO rows, each with an ECCheckBox, where the
 * choice is tracked by the item's type value, not by its adapter index. Both constructors seed
 * that value from the shared preference "NEW_FIRST_APP_LOCATION_ID", falling back to 1. Each bind
 * recomputes the row's checked flag against it. A touch on an unchecked checkbox, or a click on a
 * row whose checkbox is unchecked, marks that item, stores its type value and clears and rebinds
 * whichever other rows were checked.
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
import com.melrorix.dfs.ec.common.R;
import com.melrorix.dfs.ec.common.databinding.ItemNewGateSettingRecycerviewBinding;
import com.melrorix.dfs.ec.common.gate.GateNewSettingVO;
import com.melrorix.dfs.ec.common.util.SPUtil;

import java.util.List;

/**
 * <strong class="ko">지점 설정 리사이클러 뷰 어댑터.</strong>
 * <strong class="ko">Gate Location Setting Recyclerview Adapter.</strong>
 * @class GateLocationSettingRecyclerviewAdapter
 * @extends BaseRecyclerviewAdapter
 */
public class GateLocationSettingRecyclerviewAdapter  extends BaseRecyclerviewAdapter<GateNewSettingVO, GateLocationSettingRecyclerviewAdapter.GateViewHolder> {

    /**
     * Holds the chosen item's type value despite the name; -1 lasts only until the constructor
     * reads the preference.
     */
    private int selectedPosition = -1;
    OnCheckboxClickLisetener mOnCheckboxClickLisetener;
    public interface OnCheckboxClickLisetener{
        public void onCheckBoxClick(View view, int position);
    }

    public GateLocationSettingRecyclerviewAdapter(Context context) {
        super(context);
        setSelectedPosition();
    }

    /**
     * A missing preference yields 1. Both constructors call this after super, so the stored value
     * replaces -1 before any row is bound.
     */
    private void setSelectedPosition() {
        selectedPosition =  SPUtil.getIntSharedPreference(getContext(), "NEW_FIRST_APP_LOCATION_ID", 1);
    }

    public GateLocationSettingRecyclerviewAdapter(Context context, List<GateNewSettingVO> arrayList) {
        super(context, arrayList);
        setSelectedPosition();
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
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_new_gate_setting_recycerview, viewGroup, false);
        return new GateViewHolder(view);
    }

    public void setmOnCheckboxClickLisetener(OnCheckboxClickLisetener listener){
        this.mOnCheckboxClickLisetener = listener;
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindView(final GateViewHolder holder, final int position) {
        final GateNewSettingVO item = getItem(position);
        // The divider line is hidden on every row of this list.
        holder.binding.itemViewLine.setVisibility(View.GONE);
        if(item != null){
            // Deriving the flag from selectedPosition on each bind keeps a recycled holder from
            // showing stale state. For example, with selectedPosition 3, only the item whose type
            // value is 3 is checked.
            item.setChecked(selectedPosition == item.getTypeValue());
            holder.binding.setGateNewSettingVO(item);
            holder.binding.itemSettingCheckbox.setCheck(item.isChecked());
        }

        holder.binding.itemSettingCheckbox.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Passes only for ACTION_DOWN on a checkbox that is not yet checked, so touching
                // the checked box never unchecks it.
                if (!(motionEvent.getAction() != MotionEvent.ACTION_DOWN || ((ECCheckBox)view).isChecked())){
                    // Forwards the event to the checkbox's own handler so it draws itself as
                    // checked.
                    holder.binding.itemSettingCheckbox.onTouch(view, motionEvent);
                    // The touched row is updated in place without a notify. Only rows that were
                    // checked are cleared and rebound. For example, with row 0 checked and row 2
                    // touched, row 2 takes the selection and only row 0 is redrawn.
                    for(int i=0; i<getItemCount(); i++) {
                        if(i==position && item != null){
                            item.setChecked(true);
                            selectedPosition = item.getTypeValue();
                        }
                        else if(getItem(i).isChecked()){
                            getItem(i).setChecked(false);
                            notifyItemChanged(i);
                        }
                    }
                }
                // Consumes every event, so the checkbox reacts only through the forwarded
                // ACTION_DOWN.
                return true;
            }
        });
        // The callback's position1 identifies the clicked row, so this listener does not depend on
        // the position captured by this bind.
        setOnItemClickListener((view, position1) -> {
            Log.d("gateSetting", "checkBox : " + ((ECCheckBox)view.findViewById(R.id.item_setting_checkbox)).isChecked());
            if(!((ECCheckBox) view.findViewById(R.id.item_setting_checkbox)).isChecked()){
                int[] location = new int[2] ;
                view.getLocationOnScreen(location);
                // Builds an ACTION_DOWN at the row's screen origin so a row click drives the same
                // checkbox handler as a direct touch.
                MotionEvent event = MotionEvent.obtain(
                        SystemClock.uptimeMillis(),
                        SystemClock.uptimeMillis(),
                        MotionEvent.ACTION_DOWN,
                        location[0],
                        location[1],
                        0
                );
                ((ECCheckBox) view.findViewById(R.id.item_setting_checkbox)).onTouch(view, event);
                for(int i=0; i<getItemCount(); i++){
                    if(i == position1 && getItem(position1) != null){
                        getItem(position1).setChecked(true);
                        selectedPosition = getItem(position1).getTypeValue();
                    }else if(getItem(i).isChecked()) {
                        getItem(i).setChecked(false);
                        notifyItemChanged(i);
                    }
                }

            }
        });
    }

    private void changeCheckBox(){
    }


    public class GateViewHolder extends RecyclerView.ViewHolder {

        ItemNewGateSettingRecycerviewBinding binding;
        public GateViewHolder(View itemView) {
            super(itemView);
            // The icon is hidden once per holder, because no bind in this adapter shows it.
            binding = DataBindingUtil.bind(itemView);
            binding.itemSettingIcon.setVisibility(View.GONE);

        }
    }
}
