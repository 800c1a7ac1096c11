package ixnodex.osd.common.vto.callback

/**
 * 콜백 - 팝업 버튼 선택
 *
 */
interface VtoPopupListener {

    /**
     * A one-method callback interface; onClick runs when a popup button is chosen.
     */
    fun onClick()
}
