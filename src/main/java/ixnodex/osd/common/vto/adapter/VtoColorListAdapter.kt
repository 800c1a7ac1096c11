/*
 * Adapts a nullable list of color items to a RecyclerView. Each row is a VtoColorListHolder, and
 * every holder is given the same listener, which receives that row's clicks.
 */
package ixnodex.osd.common.vto.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ixnodex.osd.common.vto.callback.VtoListener
import ixnodex.osd.common.vto.vo.VtoColorItem

/**
 * 가상화장 - 색조, 눈썹 등 색상 목록 Adapter
 *
 */
class VtoColorListAdapter(private val items: ArrayList<VtoColorItem>?, private val callbacks: VtoListener?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // A null list counts as empty, so the view shows no rows.
        return items?.size ?: 0
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // A null entry is skipped and its holder is not rebound. The cast holds because
        // onCreateViewHolder only creates VtoColorListHolder.
        items?.get(position)?.let { item ->
            (viewHolder as VtoColorListHolder).bind(item)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VtoColorListHolder.newInstance(viewGroup, callbacks)
    }
}
