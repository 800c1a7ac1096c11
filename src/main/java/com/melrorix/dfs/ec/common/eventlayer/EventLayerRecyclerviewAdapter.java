/*
 * Lists EventLayerVO entries as RecyclerView rows and adds one footer row after the last item. Row
 * type is decided by TYPE_FOOTER, which the two-argument constructor and updateItems set to the
 * list size plus one, and which getItemViewType, onCreateViewHolder and EventLayerHolder each
 * compare with. Item rows bind the VO, show the date only when it has one, pass the VO link to the
 * item listener on click, slide in when first reached and use the VO text colour on five text
 * views. The footer buttons report to the footer listener with true or false.
 */
package com.melrorix.dfs.ec.common.eventlayer;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.melrorix.dfs.ec.common.ECUtil;
import com.melrorix.dfs.ec.common.R;
import com.melrorix.dfs.ec.common.databinding.IncNewLayerEventListFooterBinding;
import com.melrorix.dfs.ec.common.databinding.ItemLayerNewEventListBinding;
import com.melrorix.dfs.ec.common.recyclerview.BaseRecyclerviewAdapter;
import com.melrorix.dfs.ec.common.recyclerview.vo.EventLayerVO;

import java.util.List;

public class EventLayerRecyclerviewAdapter extends BaseRecyclerviewAdapter<EventLayerVO, EventLayerRecyclerviewAdapter.EventLayerHolder> {

    /**
     * Last bound position, compared with the next bind to choose the animation.
     */
    private int lastPosition = -1;
    /**
     * Largest position animated so far; binds at or below it skip the animation.
     */
    private int maxPosition = -1;
    private int currentIndex = 0;
    /**
     * Footer view type; with five items it is 6.
     */
    private static int TYPE_FOOTER = 0;


    public EventLayerRecyclerviewAdapter(Context context) {
        super(context);
    }

    public EventLayerRecyclerviewAdapter(Context context, List<EventLayerVO> eventList) {
        super(context, eventList);

        maxPosition = -1;
        TYPE_FOOTER = eventList.size() + 1;
    }

    public EventLayerRecyclerviewAdapter(Context context, List<EventLayerVO> eventList, int index) {
        super(context, eventList);
        currentIndex = index;
    }

    @Override
    public int getItemCount() {
        // Counts the footer as an extra row, so five items report 6 rows and position 5 is the
        // footer.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1)
            return TYPE_FOOTER;
        else
            return super.getItemViewType(position);
    }


    /**
     * Adds one to the position and compares with TYPE_FOOTER: for five items position 5 gives 6
     * and is the footer.
     */
    public boolean isPositionFooter(int position) {
        int numBannerItem = 1;
        int positionType = position + numBannerItem;

        return positionType == TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Footer and item rows inflate different layouts, and the holder binds by the same view
        // type.
        if( viewType == TYPE_FOOTER ) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inc_new_layer_event_list_footer, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layer_new_event_list, parent, false);
        }

        return new EventLayerHolder(view, viewType);
    }


    @Override
    public void updateItems(List<EventLayerVO> eventList) {
        // Set first, so the footer type agrees with the new list size when the base class takes
        // it.
        TYPE_FOOTER = eventList.size() + 1;
        super.updateItems(eventList);

    }

    @Override
    public void onBindView(EventLayerHolder holder, int position) {
        // Footer holders carry only footerBinding, so the item binding and getItem are skipped.
        if (holder.holderID == TYPE_FOOTER) {
            holder.footerBinding.tvLayerEventListMoreEvent.setText(R.string.layer_event_list_more_event);
            holder.footerBinding.tvLayerEventListMoreEx.setText(R.string.layer_event_list_more_ex);
            // Reports false for this button and true for the one below; a click with no listener
            // set is dropped.
            holder.footerBinding.btnLayerEventListMoreEx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onFooterItemClickListener != null)
                        onFooterItemClickListener.onFooterItemClickListener(v, false);
                }
            });
            holder.footerBinding.btnLayerEventListMoreEvent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onFooterItemClickListener != null)
                        onFooterItemClickListener.onFooterItemClickListener(v, true);
                }
            });
        } else {

            EventLayerVO vo = getItem(position);
            // A date that ECUtil.isEmpty counts as empty hides the date view; the sub titles are
            // left as laid out.
            int visibility = (ECUtil.isEmpty(vo.getDate())) ? View.GONE : View.VISIBLE;
            holder.binding.date.setVisibility(visibility);
            holder.binding.setEventVO(vo);

            // vo is captured on each bind, so a recycled row reports the link of the item it
            // currently shows.
            holder.binding.eventParentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onEventItemClickListener != null)
                        onEventItemClickListener.onEventItemClickListener(v, vo.getLink());
                }
            });


            // With both fields starting at -1 and updated together, each newly reached position
            // slides up; down_from_top needs a setter to have moved lastPosition above it, e.g.
            // lastPosition 8 and maxPosition -1 make position 2 slide down.
            if (maxPosition < position) {
                maxPosition = position;

                int anim = (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top;
                Animation animation = AnimationUtils.loadAnimation(getContext(), anim);
                holder.itemView.startAnimation(animation);
            }

            // The hex value is read with # added in front, e.g. 336699 becomes #336699, and the
            // same colour goes to all five views.
            if(vo.getTextColor() != null){
                try {
                    holder.binding.title1.setTextColor(Color.parseColor("#"+vo.getTextColor()));
                    holder.binding.title2.setTextColor(Color.parseColor("#"+vo.getTextColor()));
                    holder.binding.subTitle1.setTextColor(Color.parseColor("#"+vo.getTextColor()));
                    holder.binding.subTitle2.setTextColor(Color.parseColor("#"+vo.getTextColor()));
                    holder.binding.date.setTextColor(Color.parseColor("#"+vo.getTextColor()));
                } catch (IllegalArgumentException e) {
                    // keep the current text colour when the value cannot be parsed
                }
            }


            // Recorded after the animation decision, which must see the previous position.
            lastPosition = position;

        }
    }

    /**
     * Null until setOnEventItemClickListener is called, and item clicks are dropped until then.
     */
    OnEventItemClickListener onEventItemClickListener;


    public interface OnEventItemClickListener    {
        void onEventItemClickListener(View v, String url);
    }

    public void setOnEventItemClickListener(OnEventItemClickListener listener){
        onEventItemClickListener = listener;
    }

    OnFooterItemClickListener onFooterItemClickListener;


    public interface OnFooterItemClickListener    {
        void onFooterItemClickListener(View v, boolean isEvent);
    }

    public void setOnFooterItemClickListener(OnFooterItemClickListener listener){
        onFooterItemClickListener = listener;
    }


    /**
     * Each holder fills just one binding and the other stays null; holderID equals TYPE_FOOTER for
     * footer rows and 0 otherwise.
     */
    public class EventLayerHolder extends RecyclerView.ViewHolder {
        ItemLayerNewEventListBinding binding;

        IncNewLayerEventListFooterBinding footerBinding;
        int holderID = 0;

        public EventLayerHolder(View itemView, int viewType) {
            super(itemView);

            if ( viewType == TYPE_FOOTER ) {
                footerBinding = DataBindingUtil.bind(itemView);
                holderID = TYPE_FOOTER;
            } else {
                binding = DataBindingUtil.bind(itemView);
                holderID = 0;
            }

        }
    }

    public int getLastPosition() {
        return lastPosition;
    }

    public int getMaxPosition() {
        return maxPosition;
    }

    /**
     * Lets the caller restore or reset the animation state that onBindView reads.
     */
    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    public void setMaxPosition(int maxPosition) {
        this.maxPosition = maxPosition;
    }
}
