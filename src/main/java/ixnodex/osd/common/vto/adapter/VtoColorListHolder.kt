/*
 * Shows one color row: a swatch filled with the item's resolved color, plus the item's name. A tap
 * reports the item and the row's current position to the listener shared by all rows.
 */
package ixnodex.osd.common.vto.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ixnodex.osd.common.R
import ixnodex.osd.common.vto.callback.VtoListener
import ixnodex.osd.common.vto.util.VtoUtil
import ixnodex.osd.common.vto.vo.VtoColorItem

/**
 * 가상화장 - 색조, 눈썹 등 색상 목록 Holder
 *
 */
class VtoColorListHolder(itemView: View, private val callbacks: VtoListener?) :
    RecyclerView.ViewHolder(itemView) {

    companion object {
        /**
         * The row is inflated without being attached to the parent, because RecyclerView attaches
         * rows itself.
         */
        fun newInstance(parent: ViewGroup, callbacks: VtoListener?): VtoColorListHolder {
            return VtoColorListHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_vto_choice_color, parent, false),
                callbacks)
        }
    }

    private val viewChoiceColor: View = itemView.findViewById(R.id.viewChoiceColor)
    private val txtColorName: TextView = itemView.findViewById(R.id.txtColorName)

    private var item: VtoColorItem? = null

    fun bind(item: VtoColorItem) {
        this.item = item

        // VtoUtil.getColorValue parses the item's color string when it is non-empty and otherwise
        // builds the color from its ARGB parts.
        viewChoiceColor.setBackgroundColor(VtoUtil.getColorValue(item))
        txtColorName.text = item.getColorName()

        // The click listener is replaced on every bind. absoluteAdapterPosition is read when the
        // tap happens, so it reflects moves made after binding.
        itemView.setOnClickListener {
            callbacks?.onItemClick(item, absoluteAdapterPosition)
        }
    }
}
