package ixnodex.osd.common.vto.callback

import android.net.Uri

/**
 * 가상화장 - 선택 콜백
 *
 */
interface VtoImageSelectListener {

    /**
     * 항목을 선택
     *
     * @param uri  URI
     * @param path 경로
     */
    fun onSelectItems(uri: Uri?, path: String?)
}
