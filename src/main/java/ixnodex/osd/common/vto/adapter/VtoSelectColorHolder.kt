/*
 * Shows one selectable swatch filled with the item's color and marks it when the item reports
 * itself selected. A spacer appears before the first row only. A tap sends the item and the row's
 * position at tap time to the shared listener.
 */
package ixnodex.osd.common.vto.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ixnodex.osd.common.R
import ixnodex.osd.common.vto.callback.VtoListener
import ixnodex.osd.common.vto.util.VtoUtil
import ixnodex.osd.common.vto.vo.VtoColorItem

/**
 * 가상화장 - 선택한 색조, 눈썹 등 색상의 본품 목록 보기 Holder
 *
 */
class VtoSelectColorHolder(itemView: View, private val callbacks: VtoListener?) :
        RecyclerView.ViewHolder(itemView) {

    companion object {
        fun newInstance(parent: ViewGroup, callbacks: VtoListener?): VtoSelectColorHolder {
            return VtoSelectColorHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_vto_select_color, parent, false),
                    callbacks)
        }
    }

    private val viewItemSpace: View = itemView.findViewById(R.id.viewItemSpace)
    private val viewSelectColor: View = itemView.findViewById(R.id.viewSelectColor)
    private val viewSelection: View = itemView.findViewById(R.id.viewSelection)

    private var item: VtoColorItem? = null

    fun bind(item: VtoColorItem, position: Int) {
        this.item = item

        // The spacer is set to GONE for every other position, so a recycled holder that was once
        // row 0 does not keep it.
        viewItemSpace.visibility = if (position == 0) View.VISIBLE else View.GONE
        viewSelectColor.setBackgroundColor(VtoUtil.getColorValue(item))
        // The selection mark reflects isSelected() only at bind time, so a change in selection
        // shows only after the row is rebound.
        viewSelection.visibility = if (item.isSelected()) View.VISIBLE else View.GONE

        // The position is read at tap time rather than taken from bind's position argument.
        itemView.setOnClickListener {
            callbacks?.onItemClick(item, absoluteAdapterPosition)
        }
    }
}
