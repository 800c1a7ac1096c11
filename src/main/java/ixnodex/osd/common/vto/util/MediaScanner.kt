/*
 * Asks the system media scanner to index one file. The constructor connects, the connected
 * callback starts a scan of the file's absolute path, and the completion callback disconnects. No
 * further calls are needed after construction.
 */
package ixnodex.osd.common.vto.util

import android.content.Context
import android.media.MediaScannerConnection
import android.media.MediaScannerConnection.MediaScannerConnectionClient
import android.net.Uri
import com.melrorix.dfs.ec.common.util.Logger
import java.io.File

/**
 * 미디어 스캐너
 *
 */
class MediaScanner(context: Context?, private val file: File): MediaScannerConnectionClient {
    private var connection: MediaScannerConnection? = null

    init {
        Logger.d("MediaScanner", "File Path {${file.absolutePath}}")
        connection = MediaScannerConnection(context, this)

        connection?.connect()
    }

    override fun onMediaScannerConnected() {
        // A null MIME type lets the scanner infer the type from the file extension.
        connection?.scanFile(file.absolutePath, null)
    }

    // 스캔 실패 시 uri는 null로 전달됨
    override fun onScanCompleted(path: String, uri: Uri?) {
        // The connection is closed on both success and failure.
        connection?.disconnect()
    }
}
