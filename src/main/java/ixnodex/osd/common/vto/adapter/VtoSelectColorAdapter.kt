/*
 * Adapts a nullable list of color items to selectable swatch rows built from VtoSelectColorHolder.
 * Each row's adapter position is passed to bind so the first row can lay out differently.
 */
package ixnodex.osd.common.vto.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ixnodex.osd.common.vto.callback.VtoListener
import ixnodex.osd.common.vto.vo.VtoColorItem

/**
 * 가상화장 - 선택한 색조, 눈썹 등 색상의 본품 목록 보기 Adapter
 *
 */
class VtoSelectColorAdapter(private val items: ArrayList<VtoColorItem>?, private val callbacks: VtoListener?) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // A null list yields zero rows.
        return items?.size ?: 0
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Null entries are skipped. The position lets the holder show its leading spacer only for
        // row 0.
        items?.get(position)?.let { item ->
            (viewHolder as VtoSelectColorHolder).bind(item, position)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VtoSelectColorHolder.newInstance(viewGroup, callbacks)
    }
}
