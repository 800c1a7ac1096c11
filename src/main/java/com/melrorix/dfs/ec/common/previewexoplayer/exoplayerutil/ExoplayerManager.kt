/*
 * Wraps a SimpleExoPlayer for a player view with a scrubbing preview time bar and a remaining-time
 * label. play only stores the URI in the media source builder, and each player built by
 * createPlayers prepares from it, so play must come first. The quality-info logger and helper are
 * attached only when a hidden info view was set before creation. The preview bar forwards its
 * events to mOnPreviewListener, seeks when scrubbing stops, and asks loadPreview for Glide
 * thumbnails. Lifecycle methods create and release the player on start/stop above API 23 and on
 * resume/pause at or below it.
 */
package com.melrorix.dfs.ec.common.previewexoplayer.exoplayerutil

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.util.EventLogger
import com.google.android.exoplayer2.util.Util
import com.melrorix.dfs.ec.common.R
import com.melrorix.dfs.ec.common.previewexoplayer.PreviewLoader
import com.melrorix.dfs.ec.common.previewexoplayer.PreviewView
import com.melrorix.dfs.ec.common.util.Logger

class ExoplayerManager(
        private val context: Context,
        private val playerView: PlayerView,
        private val imageView: ImageView,
        private val thumbnailUrl: String?,
        private val playerControlView: PlayerControlView? = null) : PreviewLoader, Player.EventListener {

    private var informationTextView: TextView? = null
    private var informationHiddenView: TextView? = null
    private var informationViewHelper: InformationViewHelper? = null
    var mEventListener: Player.EventListener? = null
    /**
     * Holds the URI given to play; every newly created player is prepared from this builder's
     * media source.
     */
    private val mediaSourceBuilder = ExoplayerMediaSourceBuilder(playerView.context)

    private var player: SimpleExoPlayer? = null
    /**
     * Last whole second a thumbnail was requested for, so loadPreview can skip repeats.
     */
    private var preSeekbarTime = 0

    private var previewTimeBar: ExoplayerPreviewTimeBar? = null
    private var durationTextView: TextView? = null
    private var remainingTimeTextView: TextView? = null

    var mOnPreviewListener: PreviewView.OnPreviewChangeListener? = null


    /**
     * QUALITY INFO
     */
    fun setInformationTextView(view: TextView?) {
        informationTextView = view
    }

    fun getInformationTextView() : TextView? {
        return informationTextView
    }

    /**
     * Must be set before a player is created, or no analytics logger or quality helper is
     * attached.
     */
    fun setInformationHiddenView(view: TextView?) {
        informationHiddenView = view
    }

    fun getInformationHiddenView() : TextView? {
        return informationHiddenView
    }

    /**
     * INIT
     */
    init {
        // Time bar and labels are looked up in the control view when one is given, else in the
        // player view; missing ids leave them null and their uses do nothing.
        if (playerControlView == null) {
            previewTimeBar = playerView.findViewById(R.id.exo_progress)
            durationTextView = playerView.findViewById(R.id.exo_duration)
            remainingTimeTextView = playerView.findViewById(R.id.txt_remainig_time)
        } else {
            previewTimeBar = playerControlView.findViewById(R.id.exo_progress)
            durationTextView = playerControlView.findViewById(R.id.exo_duration)
            remainingTimeTextView = playerControlView.findViewById(R.id.txt_remainig_time)
        }

        previewTimeBar?.addOnPreviewChangeListener(object : PreviewView.OnPreviewChangeListener {
            override fun onPreview(previewView: PreviewView?, progress: Int, fromUser: Boolean) {
                Logger.d(TAG, "onPreview progress: $progress")

                if (null != mOnPreviewListener) {
                    mOnPreviewListener!!.onPreview(previewView, progress, fromUser)
                }
            }

            override fun onStartPreview(previewView: PreviewView?, progress: Int) {
                Logger.d(TAG, "onStartPreview progress: $progress")

                if (null != mOnPreviewListener) {
                    mOnPreviewListener!!.onStartPreview(previewView, progress)
                }
            }

            override fun onStopPreview(previewView: PreviewView?, progress: Int) {
                Logger.d(TAG, "onStopPreview progress: $progress")

                // Ending a scrub seeks to the bar's progress, taken as milliseconds, and resumes
                // playback before the listener is told.
                previewSeekTo(progress.toLong())
                if (null != mOnPreviewListener) {
                    mOnPreviewListener!!.onStopPreview(previewView, progress)
                }
            }
        })
        previewTimeBar?.setPreviewLoader(this)
    }

    /**
     * LOAD timeBar-preview
     */
    private fun prefixZeroInNumber(num: Number, format: String = "%07d"): String {
        // Pads to seven digits by default, e.g. 42 becomes 0000042.
        return String.format(format, num)
    }

    override fun loadPreview(currentPosition: Long, max: Long) {
        // Without a thumbnail URL template no preview is loaded.
        val thumbnailUrl = this.thumbnailUrl ?: return
        val seekSecond = (currentPosition / 1000).toInt()

        // While the preview shows, positions in the same whole second are ignored; 12300 ms and
        // 12900 ms both map to second 12.
        if (previewTimeBar?.isShowingPreview == true && preSeekbarTime == seekSecond) return
        preSeekbarTime = seekSecond

        // The {seq} placeholder becomes the padded second, so second 12 yields 0000012 in the URL.
        val loadUrl = thumbnailUrl.replace("{seq}", prefixZeroInNumber(seekSecond))
        // A copy at 0.1 of the size shows first, and both source and decoded images are cached on
        // disk.
        Glide.with(context).load(loadUrl).thumbnail(0.1f).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView)
    }

    /**
     * CREATE Exoplayer
     */

    private fun createPlayers() {
        Logger.d(TAG, "Create Player")
        // The previous player is released before being replaced, then both views are pointed at
        // the new instance.
        if (player != null) {
            player!!.release()
            player!!.setPlayWhenReady(false)
            player = null
        }

        player = createFullPlayer()

        playerControlView?.player = player
        playerView.player = player
    }

    @Suppress("DEPRECATION")
    private fun createFullPlayer(): SimpleExoPlayer {
        Logger.d(TAG, "createFullPlayer")

        val selector = DefaultTrackSelector()
        // The bitrate cap is raised to Int.MAX_VALUE, so the selector does not limit video
        // bitrate.
        selector.parameters = DefaultTrackSelector.ParametersBuilder()
                .setMaxVideoBitrate(Int.MAX_VALUE)
                .build()

        val simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(playerView.context, DefaultRenderersFactory(playerView.context), selector)


        if (null != informationHiddenView) {
            Logger.i("QualityInfo", "INIT :: EventLogger and ViewHelper Create")
            simpleExoPlayer.addAnalyticsListener(EventLogger(selector,"QualityInfo"))

            informationViewHelper = InformationViewHelper(simpleExoPlayer,informationHiddenView!!, getInformationTextView())
            informationViewHelper?.start()
        }

        // Playback starts as soon as preparation finishes, and this manager then receives events
        // to forward.
        simpleExoPlayer.playWhenReady = true
        simpleExoPlayer.prepare(mediaSourceBuilder.getMediaSource(false))
        simpleExoPlayer.addListener(this)

        return simpleExoPlayer
    }

    /**
     * START Exoplayer
     */

    fun play(uri: Uri) {
        Logger.d(TAG, "ExoplayerManager play uri : $uri")
        // No playback starts here; a player must still be created, for example by createExoPlayers
        // or a lifecycle method.
        mediaSourceBuilder.setUri(uri)
    }

    fun createExoPlayers() {
        createPlayers()
    }

    /**
     * Resumes an existing player and restarts the quality helper if one was attached.
     */
    fun playVod() {
        if(null != player) {
            player?.playWhenReady = true
        }

        if (null != informationViewHelper) {
            Logger.i("QualityInfo", "PlayVod :: ViewHelper START")
            informationViewHelper?.start()
        }
    }

    /**
     * Pauses without releasing, so playVod can continue from the same position.
     */
    fun stopVod() {
        if(null != player) {
            player?.playWhenReady = false
        }

        if (null != informationViewHelper) {
            Logger.i("QualityInfo", "StopVod :: ViewHelper STOP")
            informationViewHelper?.stop()
        }
    }

    /**
     * RELEASE Exoplayer
     */

    fun releaseExoPlayers() {
        releasePlayers()
    }

    /**
     * Works when no player exists; the helper is stopped and dropped, so the next creation builds
     * a fresh one.
     */
    private fun releasePlayers() {
        if (player != null) {
            player!!.release()
        }
        player = null

        if (null != informationViewHelper) {
            Logger.i("QualityInfo", "ReleasePlayers :: Set ViewHelper NULL")
            informationViewHelper?.stop()
        }
        informationViewHelper = null
    }

    /**
     * For change ExoPlayer status(Start, Stop)
     */

    fun reStartExoPlayer() {
        // Shows the duration label again and hides the remaining-time label, reversing the swap
        // made by changeTime.
        setVisibility(durationTextView, View.VISIBLE)
        setVisibility(remainingTimeTextView, View.INVISIBLE) //TODO 요거 이전 원상복구 시도 예외처리를 해주어야 함.
    }

    /**
     * UTIL for the remaining time display
     * #currentTime
     * #changeTime
     * #finishExoPlayer
     */

    fun currentTime() : Int = player?.let { player ->
        if (!player.getPlayWhenReady() || player.playbackState != Player.STATE_READY)
            -1
        else if (player.getCurrentPosition().toInt() == 0)
            -1
        else
            (player.currentPosition/1000L).toInt()
    } ?: -1

    /**
     * Does nothing unless playback is wanted and the player is ready or buffering; the first
     * update swaps the duration label for the remaining-time label, showing the caller's text.
     */
    fun changeTime(remainTime :String){
        player?.let { player ->
            if (!player.getPlayWhenReady() || (player.playbackState != Player.STATE_READY && player.playbackState != Player.STATE_BUFFERING)){
                return
            }else {
                if(isViewVisible(durationTextView)){
                    setVisibility(durationTextView, View.INVISIBLE)
                    setVisibility(remainingTimeTextView, View.VISIBLE)
                }
                setText(remainingTimeTextView, remainTime)
            }
        }
    }

    /**
     * Sets the remaining-time label to 00:00 whatever the player state.
     */
    fun finishExoPlayer(){
        setText(remainingTimeTextView, "00:00")
    }

    /*
     * UTIL
     */

    fun previewSeekTo(position: Long) {
        // Position is in milliseconds; playback resumes after the seek.
        player?.seekTo(position)
        player?.playWhenReady = true
    }

    private fun isViewVisible(view: View?) = view?.visibility == View.VISIBLE

    private fun setText(view: TextView?, text: String) {
        view?.let { textView -> textView.text = text }
    }

    private fun setVisibility(view: View?, visibility: Int) {
        view?.let { safeView -> safeView.visibility = visibility }
    }

    /*
     * Lifecycle
     */

    fun checkPlayerStateAndStart(){

        // A missing player is created and a ready one just resumed; any other state rebuilds the
        // player from the stored URI.
        if(null == player){
            createPlayers()
        }else{
            if (player?.playbackState == Player.STATE_READY){
                player?.playWhenReady = true
            }else{  //꼭 START 안 태우더라도.
                createPlayers() //RESET
            }
        }
    }

    fun onStart() {
        // Above API 23 the player lives from onStart to onStop, at or below it from onResume to
        // onPause, so each version creates and releases once per cycle.
        if (Util.SDK_INT > 23) {
            createPlayers()
        }
    }

    fun onResume() {
        if (Util.SDK_INT <= 23) {
            createPlayers()
        }
    }

    fun onPause() {
        if (Util.SDK_INT <= 23) {
            releasePlayers()
        }
    }

    fun onStop() {
        if (Util.SDK_INT > 23) {
            releasePlayers()
        }
    }


    /**
     * Loading, state and error events are passed to mEventListener when one is set.
     */
    override fun onLoadingChanged(isLoading: Boolean) {
        mEventListener?.onLoadingChanged(isLoading)
    }


    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        mEventListener?.onPlayerStateChanged(playWhenReady, playbackState)

        // Once playback is actually running, the scrub preview overlay is hidden.
        if (playbackState == Player.STATE_READY && playWhenReady) {
            previewTimeBar?.hidePreview()
        }
    }


    override fun onPlayerError(error: ExoPlaybackException?) {
        mEventListener?.onPlayerError(error)
    }

    /**
     * ETC - fun and VAL
     */
    companion object {
        const val TAG = "PlayerManager"
    }

    /**
     * Rebuilds the player from the stored URI only when one already exists.
     */
    fun playerOnResume() {
        player?.let { simpleExoPlayer ->
            Logger.d(TAG, "qwe 111 playerOnResume playWhenReady: " + simpleExoPlayer.playWhenReady)
            createPlayers()
        }
    }

    /**
     * Duration in whole seconds, or null with no player, when paused, or when not ready; 95500 ms
     * gives 95.
     */
    fun getTotalTime(): Int? {
        return player?.let { player ->
            if (!player.getPlayWhenReady() || player.playbackState != Player.STATE_READY)
                null
            else
                (player.duration/1000L).toInt()
        }
    }

}
