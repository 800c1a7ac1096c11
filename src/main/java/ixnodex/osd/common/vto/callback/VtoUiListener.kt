package ixnodex.osd.common.vto.callback

/**
 * 콜백 - UI
 *
 */
interface VtoUiListener {

    /**
     * 오버레이 뷰 그리기
     *
     * @param show     표시 여부
     * @param position 위치
     */
    fun onDrawOverlayView(show: Boolean, position: Float)
}
