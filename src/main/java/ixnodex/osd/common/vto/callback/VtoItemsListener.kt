package ixnodex.osd.common.vto.callback

import ixnodex.osd.common.vto.vo.VtoColorItem

/**
 * 화장하기 - 아이템 선택 결과 콜백
 *
 */
interface VtoItemsListener {

    /**
     * 선택한 아이템을 처리
     *
     * @param items 색상 아이템 목록
     */
    fun onReceiveItems(items: ArrayList<VtoColorItem>?)
}
