/*
 * Shows the current video track's resolution and bitrate in an optional TextView by hooking into
 * ExoPlayer's DebugTextViewHelper refresh cycle. Each time the base helper asks for its debug
 * string, the override reads the player's videoFormat, writes a two-line summary to textView and
 * logs it. It then returns the base string, so hiddenView still receives the standard debug text.
 */
package com.melrorix.dfs.ec.common.previewexoplayer.exoplayerutil

import android.widget.TextView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.DebugTextViewHelper
import com.melrorix.dfs.ec.common.util.Logger

class InformationViewHelper (
    private val currentPlayer: SimpleExoPlayer?,
    hiddenView: TextView,
    private val textView: TextView?
) : DebugTextViewHelper(currentPlayer, hiddenView) {

    override fun getDebugString(): String {
        // With a null player, no quality text is written and only the base debug string is
        // returned.
        currentPlayer?.let { player ->
            if (player.playbackState != Player.STATE_READY) {
                Logger.v("QualityInfo", playerStateString)
            }
            player.videoFormat?.let { videoFormat ->
                val sbResolution = StringBuilder()
                sbResolution.append("Resolution : ")
                sbResolution.append(videoFormat.width)
                sbResolution.append("x")
                sbResolution.append(videoFormat.height)

                val n = videoFormat.bitrate

                val sbBitrateDivide = java.lang.StringBuilder()
                sbBitrateDivide.append("Bitrate : ")
                sbBitrateDivide.append(n)
                sbBitrateDivide.append(" (")
                // The bitrate is in bits per second, so 2500000 is shown as 2.50 Mbps.
                sbBitrateDivide.append(String.format("%.2f Mbps", videoFormat.bitrate / 1000f / 1000f))
                sbBitrateDivide.append(")")

                val stringBuilder = java.lang.StringBuilder()
                stringBuilder.append(sbResolution.toString())
                stringBuilder.append("\n")
                stringBuilder.append(sbBitrateDivide.toString())

                textView?.text = stringBuilder.toString()

                Logger.i("QualityInfo", "$sbResolution , $sbBitrateDivide")
            }
        }

        return super.getDebugString()
    }

}
