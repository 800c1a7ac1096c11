/*
 * RecyclerView row for a list of GateVO entries. The first adapter position is styled as a header
 * row, with a divider, the mall label and an arrow. Later positions are styled as plain items that
 * show a check icon when selected. Padding views mark the first item row and the last row.
 * newInstance inflates the binding and can force the row width before the holder is built. bind
 * stores the item, so clicks are forwarded to the listener only after a bind.
 */
package com.melrorix.dfs.ec.common.view.gnbservice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.melrorix.dfs.ec.common.databinding.ListItemGnbServiceBinding
import com.melrorix.dfs.ec.common.gate.GateVO
import com.melrorix.dfs.ec.common.listener.ISelectItemListener

class GnbServiceViewHolder(var viewBindingServicePopup: ListItemGnbServiceBinding, var listener: ISelectItemListener<GateVO>?): RecyclerView.ViewHolder(viewBindingServicePopup.root), View.OnClickListener {

	/**
	 * Stays null until bind runs, so onClick drops clicks before the first bind.
	 */
	private var item: GateVO? = null


	fun bind(item: GateVO, itemCount: Int, requestManager: RequestManager?) {
		this.item = item

		requestManager?.load(item.imgUrl)?.into(viewBindingServicePopup.imgServiceItem)
		viewBindingServicePopup.imgServiceItem.visibility = View.VISIBLE

		// The branch depends on the row's adapter position, not on the item's data, so whatever
		// item lands at position 0 gets the header layout.
		when(absoluteAdapterPosition) {
			0 -> {
				// 전체보기 항목 : Category
				viewBindingServicePopup.viewTopPadding.visibility = View.VISIBLE
				viewBindingServicePopup.viewBottomPadding.visibility = View.VISIBLE

				viewBindingServicePopup.viewServiceDivider.visibility = View.VISIBLE
				viewBindingServicePopup.txtServiceMall.visibility = View.VISIBLE
				viewBindingServicePopup.imgServiceArrow.visibility = View.VISIBLE

				viewBindingServicePopup.txtServiceItem.visibility = View.GONE
				viewBindingServicePopup.imgServiceIcon.visibility = View.GONE

				viewBindingServicePopup.txtServiceMall.text = item.name
			}
			else -> {
				// 전체 탭 이후 항목 : Item
				viewBindingServicePopup.viewTopPadding.visibility = if (absoluteAdapterPosition == 1) View.VISIBLE else View.GONE
				// Bottom padding appears only on the last row. Example: with itemCount 5, position
				// 4 gives 4 + 1 >= 5, which is visible, while position 3 gives 4 < 5, which is
				// gone.
				viewBindingServicePopup.viewBottomPadding.visibility = if (absoluteAdapterPosition + 1 >= itemCount) View.VISIBLE else View.GONE

				viewBindingServicePopup.viewServiceDivider.visibility = View.GONE
				viewBindingServicePopup.txtServiceMall.visibility = View.GONE
				viewBindingServicePopup.imgServiceArrow.visibility = View.GONE

				viewBindingServicePopup.txtServiceItem.visibility = View.VISIBLE
				viewBindingServicePopup.imgServiceIcon.visibility = if (item.selected) View.VISIBLE else View.GONE

				viewBindingServicePopup.txtServiceItem.text = item.name
			}
		}

		// The listener is re-attached on every bind. The same holder handles the click and reads
		// the item bound most recently.
		viewBindingServicePopup.viewServiceItem.setOnClickListener(this)
	}


	override fun onClick(v: View) {
		// Reads the item once into a local so the listener always receives a non-null value.
		val clickItem = item ?: return

		// 선택된 항목을 Listener 에 전달
		listener?.let {
			it.onSelect(clickItem)
		}
	}


	companion object {
		fun newInstance(width: Int, parent: ViewGroup, listener: ISelectItemListener<GateVO>?): GnbServiceViewHolder {

			// inflate service list item layout
			val viewBindingServicePopup = ListItemGnbServiceBinding.inflate(LayoutInflater.from(parent.context), parent, false)

			// bind item view 처리 : 폭을 지정 처리
			if(width > 0) {
				// A width of zero or less skips this step, and the layout keeps its own width.
				val params = viewBindingServicePopup.viewServiceItem.layoutParams
				params.width = width
				viewBindingServicePopup.viewServiceItem.layoutParams = params
			}

			return GnbServiceViewHolder(viewBindingServicePopup, listener)
		}
	}
}
