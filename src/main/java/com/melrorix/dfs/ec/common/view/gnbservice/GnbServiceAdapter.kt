/*
 * RecyclerView adapter that shows a list of GateVO entries through GnbServiceViewHolder. Its
 * settings arrive through setters. Width and listener are handed to each holder only when it is
 * created, and the Glide RequestManager is passed on every bind. setItems copies the given entries
 * into the adapter's own list and redraws the whole list.
 */
package com.melrorix.dfs.ec.common.view.gnbservice

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.melrorix.dfs.ec.common.gate.GateVO
import com.melrorix.dfs.ec.common.listener.ISelectItemListener

/**
 * GNB 화면 선택 Adapter
 */
class GnbServiceAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var requestManager: RequestManager? = null
    private var listener: ISelectItemListener<GateVO>? = null
    private var viewWidthValue = 0
    private var items: MutableList<GateVO>? = null

    override fun getItemCount(): Int {
        // A list never set counts as zero items, so nothing is created or bound before the first
        // setItems call.
        return if (items != null) items!!.size else 0
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (null != items && viewHolder is GnbServiceViewHolder) {
            viewHolder.bind(items!!.get(position), items!!.size, requestManager)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Width and listener are read only at creation, so changing them later leaves holders that
        // already exist as they were.
        return GnbServiceViewHolder.newInstance(viewWidthValue, viewGroup, listener)
    }

    /**
     * Null input empties the list. The entries are the same GateVO objects the caller holds, so
     * later changes to their fields, such as selected, appear on the next bind.
     */
    fun setItems(itemList: List<GateVO>?) {
        if (items == null) {
            items = ArrayList()
        }
        items!!.clear()
        if (itemList != null) {
            items!!.addAll(itemList)
        }
        notifyDataSetChanged()
    }

    fun setListener(listener: ISelectItemListener<GateVO>?) {
        this.listener = listener
    }

    fun setRequestManager(requestManager: RequestManager?) {
        this.requestManager = requestManager
    }

    fun setViewWidthValue(viewWidthValue: Int) {
        this.viewWidthValue = viewWidthValue
    }
}
