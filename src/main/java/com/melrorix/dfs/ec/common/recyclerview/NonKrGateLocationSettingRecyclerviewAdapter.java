/*
 * Presents a single-choice list of GateNewSettingVO rows on the
 * new_item_new_gate_setting_recyclerview layout. The selection is held as an item type value. It
 * starts from the shared preference "NEW_FIRST_APP_LOCATION_ID", which falls back to 1. Each bind
 * derives the checked flag and text weight from that value: bold for the checked row, normal
 * otherwise. The divider is hidden on the first row, and on every row when ECUtil.checkKo returns
 * false. A checkbox touch or a row click moves the selection, bolds the new row directly and
 * rebinds the rows it unchecks.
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

public class NonKrGateLocationSettingRecyclerviewAdapter  extends BaseRecyclerviewAdapter<GateNewSettingVO, NonKrGateLocationSettingRecyclerviewAdapter.GateViewHolder> {

    /**
     * Holds the selected type value, not an adapter position. It is -1 only until a constructor
     * loads the preference.
     */
    private int selectedPosition = -1;
    NonKrGateLocationSettingRecyclerviewAdapter.OnCheckboxClickLisetener mOnCheckboxClickLisetener;
    public interface OnCheckboxClickLisetener{
        public void onCheckBoxClick(View view, int position);
    }

    public NonKrGateLocationSettingRecyclerviewAdapter(Context context) {
        super(context);
        setSelectedPosition();
    }

    /**
     * A missing key yields 1. Both constructors call this after super, so the first bind already
     * sees the stored value.
     */
    private void setSelectedPosition() {
        selectedPosition =  SPUtil.getIntSharedPreference(getContext(), "NEW_FIRST_APP_LOCATION_ID", 1);
    }

    public NonKrGateLocationSettingRecyclerviewAdapter(Context context, List<GateNewSettingVO> arrayList) {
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
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.new_item_new_gate_setting_recyclerview, viewGroup, false);
        return new GateViewHolder(view);


    }

    public void setmOnCheckboxClickLisetener(OnCheckboxClickLisetener listener){
        this.mOnCheckboxClickLisetener = listener;
    }


    @SuppressLint("NewApi")
    @Override
    public void onBindView(final GateViewHolder holder, final int position) {
        final GateNewSettingVO item = getItem(position);

            // Position 0 loses its top divider. When checkKo is false, every row does.
            if (position == 0 || !ECUtil.checkKo(getContext())) {
                holder.binding.itemViewLine.setVisibility(View.GONE);
            }


        if(item != null){

            // For example, with selectedPosition 1, only the item whose type value is 1 is checked
            // and bold. Every other row is set to NORMAL, which also resets weight left on a
            // recycled holder.
            item.setChecked(selectedPosition == item.getTypeValue());

            holder.binding.setGateNewSettingVO(item);

            holder.binding.itemSettingCheckbox.setCheck(item.isChecked());
            if(item.isChecked()){
                holder.binding.itemSettingText.setTypeface(null,Typeface.BOLD);
            }else{
                holder.binding.itemSettingText.setTypeface(null,Typeface.NORMAL);
            }
        }

        holder.binding.itemSettingCheckbox.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Acts only on ACTION_DOWN while the checkbox is unchecked, so the current choice
                // can't be removed by touching it.
                if (!(motionEvent.getAction() != MotionEvent.ACTION_DOWN || ((ECCheckBox)view).isChecked())){
                    // Lets the checkbox draw its own checked state from the forwarded event.
                    holder.binding.itemSettingCheckbox.onTouch(view, motionEvent);
                    for(int i=0; i<getItemCount(); i++) {
                        if(i==position && item != null){
                            item.setChecked(true);
                            selectedPosition = item.getTypeValue();
                            // The touched row is not notified, so its bold text is applied here
                            // directly.
                            holder.binding.itemSettingText.setTypeface(null,Typeface.BOLD);
                        }
                        else if(getItem(i).isChecked()){
                            getItem(i).setChecked(false);
                            // Rebinding the old row runs the NORMAL branch above and clears its
                            // bold text. For example, with row 0 checked and row 3 touched, only
                            // row 0 is redrawn.
                            notifyItemChanged(i);
                        }
                    }
                }
                // Consumes every event, so the checkbox responds only through the forwarded
                // ACTION_DOWN.
                return true;
            }
        });
        setOnItemClickListener((view, position1) -> {
            Log.d("gateSetting", "checkBox : " + ((ECCheckBox)view.findViewById(R.id.item_setting_checkbox)).isChecked());
            if(!((ECCheckBox) view.findViewById(R.id.item_setting_checkbox)).isChecked()){
                int[] location = new int[2] ;
                view.getLocationOnScreen(location);
                // A synthetic ACTION_DOWN at the row's screen origin reuses the checkbox's touch
                // handler for a row click.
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
                    // The clicked row is updated in place, including its bold text, while
                    // previously checked rows are cleared and rebound.
                    if(i == position1 && getItem(position1) != null){
                        getItem(position1).setChecked(true);
                        selectedPosition = getItem(position1).getTypeValue();
                        ((TextView) view.findViewById(R.id.item_setting_text)).setTypeface(null,Typeface.BOLD);
                    }
                    else if(getItem(i).isChecked()) {
                        getItem(i).setChecked(false);
                        notifyItemChanged(i);
                    }
                }

            }
        });
    }


    public class GateViewHolder extends RecyclerView.ViewHolder {

        NewItemNewGateSettingRecyclerviewBinding binding;
        public GateViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            // Every holder hides the icon, since no bind here makes it visible.
            binding.itemSettingIcon.setVisibility(View.GONE);

        }
    }
}
