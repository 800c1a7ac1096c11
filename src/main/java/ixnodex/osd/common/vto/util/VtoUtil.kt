package ixnodex.osd.common.vto.util

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import com.google.gson.JsonObject
import com.melrorix.dfs.ec.common.util.Logger
import java.io.File
import ixnodex.osd.common.vto.callback.VtoImageSelectListener
import ixnodex.osd.common.vto.vo.VtoColorItem

/**
 * 가상화장 - 유틸
 *
 */
class VtoUtil {
    companion object {

        /**
         * 미디어 아이디에서 Uri에서 미디어 경로 반환
         *
         * @param context 앱에 대한 전역 정보에 대한 인터페이스
         * @param uri     URI
         * @return 미디어 경로
         */
        private fun getMediaPath(context: Context, uri: Uri): String {
            // For document-style paths, the part after the last colon is treated as a media id;
            // for example, "/document/image:42" gives "42", which is looked up by _ID. Other URIs
            // are queried directly.
            val path = uri.path
            if (path?.contains(":") == true) {
                val ss = path.split(":")
                val b = if (ss.isNotEmpty()) ss[ss.size - 1] else ""

                return getMediaPathFromMediaId(context, b)
            }

            return getMediaPathFromUri(context, uri)
        }

        /**
         * 미디어 아이디에서 Uri에서 미디어 경로 반환
         *
         * @param context 앱에 대한 전역 정보에 대한 인터페이스
         * @param mediaId 미디어 아이디
         * @return 미디어 경로
         */
        private fun getMediaPathFromMediaId(context: Context, mediaId: String): String {
            // Returns "" when the cursor is null, no row matches, or the column is absent.
            var path = ""

            val cr = context.contentResolver
            val c = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                    MediaStore.MediaColumns._ID + " = ? ", arrayOf(mediaId), null)
            // Only the first matching row is read.
            if (c != null && c.count >= 1) {
                c.moveToFirst()

                //MediaStore.Images.Media.DATA = "_data"
                val idx = c.getColumnIndex("_data")
                if(idx >= 0) path = c.getString(idx)
            }
            c?.close()

            return path
        }

        /**
         * Uri에서 미디어 경로 반환
         *
         * @param context 앱에 대한 전역 정보에 대한 인터페이스
         * @param uri     URI
         * @return 미디어 경로
         */
        private fun getMediaPathFromUri(context: Context, uri: Uri): String {
            // Returns "" when the query gives no row or no data column.
            var path = ""

            val columnImage = arrayOf(MediaStore.Images.Media.DATA)
            val cr = context.contentResolver
            val c = cr.query(uri, columnImage, null, null, null)
            if (c != null && c.count >= 1) {
                c.moveToFirst()

                val idx = c.getColumnIndex(columnImage[0])
                if(idx >= 0) path = c.getString(idx)
            }
            c?.close()

            return path
        }

        /**
         * 항목의 색상 값 반환
         *
         * @param item 색상 아이템
         * @return 색상
         */
        fun getColorValue(item: VtoColorItem): Int {
            // A non-empty colorValue such as "#FF0000" or "#80FF0000" takes precedence over the
            // ARGB parts. An unparsable value ends in fully transparent white, so the swatch draws
            // nothing.
            return try {
                val value = item.getColorValue()
                if(TextUtils.isEmpty(value)) {
                    Color.argb(item.getColorAlpha(), item.getColorRed(), item.getColorGreen(), item.getColorBlue())
                } else {
                    Color.parseColor(value)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                Color.argb(0, 255, 255, 255)
            }
        }

        /**
         * 서버로 부터 받은 가상화장 결과 응답을 Json에서 검사
         *
         * @param jsonBody Json 형식으로 파싱한 응답 결과
         * @return 정상 결과일 경우 true, 그 외의 경우 false
         */
        @JvmStatic
        fun isSuccessResponse(jsonBody: JsonObject?): Boolean {
            return try {
                // This is true only when result is "0000" and products is present. A missing or
                // non-string result throws and yields false.
                if(jsonBody != null && jsonBody.get("result").asString == "0000" && jsonBody.has("products")) {
                    true
                } else {
                    false
                }
            } catch (ex: Exception) {
                false
            }
        }

        /**
         * 화장결과 처리
         *
         * @param context         Context
         * @param data            Data
         * @param pictureImageUri 그림 이미지 URI
         * @param listener        이벤트 콜백 사용
         */
        @JvmStatic
        fun parseResult(context: Context, data: Intent?, pictureImageUri: Uri?, listener: VtoImageSelectListener?) {
            // The checks run in order: a picked URI from the intent, then its data path, then the
            // camera URI. The first one that applies reports and returns.
            try {
                // A null intent, as from a camera capture, skips straight to the camera URI
                // handling.
                if(null != data) {

                    if(null != data.dataString) {
                        //1. Select Picture (URI)
                        val uri = Uri.parse(data.dataString)
                        Logger.d("MAKE_UP", "Select Photo Path :: ${data.dataString} (URI=$uri)")

                        listener?.onSelectItems(uri, null)

                        return
                    }

                    if(null != data.data) {
                        //2. Select Picture
                        val path = getMediaPath(context, data.data!!)
                        Logger.d("MAKE_UP", "Select Photo URI :: ${data.data} (Path=$path)")

                        listener?.onSelectItems(null, path)

                        return
                    }
                }

                // From API 24 the camera URI is passed on as-is, even when it is null, with no
                // file check.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //3. >= API 24, Take Picture
                    Logger.d("MAKE_UP", "Take Picture URI :: $pictureImageUri")

                    listener?.onSelectItems(pictureImageUri, null)

                    return
                }

                // Below API 24 the camera result is reported as a path, and only if that file
                // exists; otherwise this falls through to the "nothing selected" call.
                pictureImageUri?.path?.let { imagePath ->
                    Logger.d("MAKE_UP", "Take Picture Path :: $imagePath")

                    if(imagePath.isNotEmpty() && File(imagePath).exists()) {
                        listener?.onSelectItems(null, imagePath)

                        return
                    }
                }

            } catch (ex: Exception) {
                // Any exception, including one thrown by the listener, falls through to the null,
                // null callback below.
                ex.printStackTrace()
            }

            //선택한 항목 없음
            listener?.onSelectItems(null, null)
        }
    }
}
