package ixnodex.osd.common.vto.callback

/**
 * 콜백 - 팝업 취소 (back or an outside tap)
 *
 */
interface VtoCancelListener {

    /**
     * A one-method callback interface; an implementer runs onCancel when the popup is cancelled.
     */
    fun onCancel()
}
