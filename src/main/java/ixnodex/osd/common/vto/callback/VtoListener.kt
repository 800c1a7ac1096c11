package ixnodex.osd.common.vto.callback

import ixnodex.osd.common.vto.vo.VtoColorItem

/**
 * 콜백 - 아이템 선택
 *
 */
interface VtoListener {

    /**
     * 항목을 선택
     *
     * @param item     색상 아이템
     * @param position 선택한 아이템 위치
     */
    fun onItemClick(item: VtoColorItem, position: Int)
}
