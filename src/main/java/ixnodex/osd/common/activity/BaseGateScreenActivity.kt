/*
 * Runs a two-panel gate screen where the user drags, taps or releases to pick a left or right
 * service. onCreate first checks for a splash launch; if the main instance is missing it starts
 * another activity and keeps the root hidden. Otherwise it registers the views with
 * GateScreenManager, lays out the neutral split, loads background images and overrides texts and
 * links from the gate service list. The IGateScreenListener callbacks then drive resizeOverlay and
 * two animators. The isAnimation and isMoveOutLabel flags are shared between callbacks to block
 * input during a snap and to track whether the info views are pushed out.
 */
package ixnodex.osd.common.activity

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide
import com.melrorix.dfs.ec.common.ECTracking
import com.melrorix.dfs.ec.common.ECUtil
import com.melrorix.dfs.ec.common.navigator.Navigator
import com.melrorix.dfs.ec.common.util.Logger
import com.melrorix.dfs.ec.common.view.BaseActivity

import kotlin.math.abs

import ixnodex.common.gate.GateScreenManager
import ixnodex.common.gate.IGateScreenListener
import ixnodex.common.gate.OnAnimatorListener
import ixnodex.common.retrofit.PreferenceGatePlatform
import ixnodex.osd.common.R
import ixnodex.osd.common.databinding.ActivityGateScreenBinding
import ixnodex.osd.common.pntsdk.ActionManager

/**
 * Subclasses supply the four texts, the main-instance check and the link handler; onCreate calls
 * doOnCreateView last in both branches, after the binding exists.
 */
abstract class BaseGateScreenActivity : BaseActivity(), IGateScreenListener {

    private lateinit var gateScreenManager: GateScreenManager
    private lateinit var viewBinding: ActivityGateScreenBinding

    /**
     * An empty link makes a tap fall back to the quick-menu navigation; onCreate fills it from the
     * matching gate service entry.
     */
    private var linkUrlLeft: String = ""
    private var linkUrlRight: String = ""

    /**
     * Duration of the snap animator built in onScreenTouchUp.
     */
    private val animateDuration = 100L  // ms

    /**
     * One animator instance is reused for every label move; onCreate sets its int range from 0 to
     * halfWidth, and startLabelAnimation only changes timing.
     */
    private val animatorMove = ValueAnimator()
    /**
     * Moving out uses the full duration, moving back uses half.
     */
    private val durationMove = 500L

    //for Animation
    private var isAnimation: Boolean = false
    /**
     * Set once a drag passes 70 in either direction; cleared only by an idle touch-up, so the
     * move-out runs at most once per drag.
     */
    private var isMoveOutLabel: Boolean = false

    abstract fun getLeftLinkTitle(): String
    abstract fun getLeftLinkLabel(): String
    abstract fun getRightLinkTitle(): String
    abstract fun getRightLinkLabel(): String

    /**
     * A null result on a splash launch makes the activity start the main flow instead of showing
     * the gate.
     */
    abstract fun getMainInstance(): FragmentActivity?
    abstract fun doOnCreateView()
    abstract fun goLinkService(linkUrl: String)

    /**
     * The check matches any substring, so a parameter already present is not added twice. Example:
     * "a/b" gives "a/b?uiel=Mobile", then "a/b?uiel=Mobile&isAppConnect=Y".
     */
    private fun addParameter(url: String, param: String): String {
        return if (url.contains(param)) {
            url
        } else if (url.contains("?")) {
            "$url&$param"
        } else {
            "$url?$param"
        }
    }

    /**
     * The result is true only when the fromSplash extra is set and getMainInstance returns null.
     * It stays true even when startActivity throws, because the catch only logs.
     */
    private fun initSplashCheck(): Boolean {
        val isSplashLaunched = intent?.getBooleanExtra("fromSplash", false) ?: false
        Logger.d("GateScreen", "isSplashLaunched=$isSplashLaunched")

        val isNeedInit = if (isSplashLaunched) {
            if (getMainInstance() == null) {
                try {
                    val intent = Intent(ActionManager.ecaction(this))
                    intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
                    intent.putExtra("go_menu_index", 1)
                    intent.putExtra("fromSplash", true)
                    intent.putExtra("isTipping", false)
                    intent.putExtra("EXTRA_EXCLUDE", true)
                    startActivity(intent)
                } catch (e: Exception) {
                    Logger.d(logTag, e.message)
                }
                true
            } else {
                false
            }
        } else {
            false
        }
        Logger.d("GateScreen", "isNeedInit=$isNeedInit")

        return isNeedInit
    }

    /**
     * Both parameters are appended in order before the subclass handles the URL.
     */
    private fun onGoService(launchUrl: String) {
        var tmpUrl = launchUrl
        tmpUrl = addParameter(tmpUrl, "uiel=Mobile")
        tmpUrl = addParameter(tmpUrl, "isAppConnect=Y")
        goLinkService(tmpUrl)
    }

    /**
     * Without a server link, the ECUtil.isKr result picks which quick menu opens.
     */
    private fun onGoServiceLeft() {
        if (linkUrlLeft.isEmpty()) {
            if (ECUtil.isKr(this)) NavigationManager.QuickMenuLaLaTrip(
                this,
                "",
                true,
                ECTracking.TRACK_CD_ICON
            )
            else NavigationManager.QuickMenuSRewards(this, ECTracking.TRACK_CD_ICON,true)
        } else {
            onGoService(linkUrlLeft)
        }
    }

    /**
     * Without a server link, the right side opens the EC quick menu.
     */
    private fun onGoServiceRight() {
        if (linkUrlRight.isEmpty())
            NavigationManager.QuickMenuEC(this, true,"", ECTracking.TRACK_CD_ICON)
        else
            onGoService(linkUrlRight)
    }

    /**
     * The left layout width is halfWidth plus delta. Widths below 2 are clamped to 1 and hide the
     * left label; with halfWidth 540 and delta -600 the width becomes 1. Both labels shift by half
     * the delta using integer division. During an animation, labels may not move outward past
     * their rest positions. During a drag, the left label may not pass leftCenterLimit and the
     * right label may not pass rightCenterLimit.
     */
    private fun resizeOverlay(delta: Int, isAnimation: Boolean = false) {
        val newWidth = gateScreenManager.halfWidth + delta/1

        val leftWidth: Int = when {
            newWidth < 2 -> { viewBinding.viewLeftLabel.visibility = View.GONE; 1 }
            else -> { viewBinding.viewLeftLabel.visibility = View.VISIBLE; newWidth }
        }

        // modify width
        viewBinding.viewLeftLayout.layoutParams.apply {
            width = leftWidth
            // Reassigning layoutParams makes the view request a layout; changing the width field
            // alone would not.
            viewBinding.viewLeftLayout.layoutParams = this
        }

        // modify center
        val step = 1
        val newMoveX = delta * step/2
        var leftMoveX = gateScreenManager.leftLabelPosition + newMoveX
        var rightMoveX = gateScreenManager.rightLabelPosition + newMoveX
        if (isAnimation) {
            if (delta < 0 && leftMoveX < gateScreenManager.leftLabelPosition) leftMoveX = gateScreenManager.leftLabelPosition
            if (delta > 0 && rightMoveX > gateScreenManager.rightLabelPosition) rightMoveX = gateScreenManager.rightLabelPosition
        } else {
            if (leftMoveX > gateScreenManager.leftCenterLimit) leftMoveX = gateScreenManager.leftCenterLimit
            if (rightMoveX < gateScreenManager.rightCenterLimit) rightMoveX = gateScreenManager.rightCenterLimit
        }
        viewBinding.viewLeftLabel.x = leftMoveX
        viewBinding.viewRightLabel.x = rightMoveX
    }

    /**
     * The current image path is tried first, and the backup is decoded when the current path is
     * empty or fails to decode. If only the backup is set, isBackup stays true and the backup is
     * used. If both are empty, the view keeps its existing image.
     */
    private fun setBackgroundImage(isLeft : Boolean, imageView: ImageView) {
        val preference = PreferenceGatePlatform()

        var imageUrl: String
        var backupUrl: String
        val tag: String

        if(isLeft) {
            imageUrl = preference.getGateImageLeft(this)
            backupUrl = preference.getGateImageLeftBackup(this)
            tag = "Left"
        } else {
            imageUrl = preference.getGateImageRight(this)
            backupUrl = preference.getGateImageRightBackup(this)
            tag = "Right"
        }

        if (imageUrl.isNotEmpty() || backupUrl.isNotEmpty()) {
            var isBackup = true

            if (imageUrl.isNotEmpty()) {
                Logger.d("GateBackground", "Set Bitmap $tag with Current")
                val bitmap = BitmapFactory.decodeFile(imageUrl)
                if (bitmap == null) {
                    Logger.d("GateBackground", "Set Bitmap $tag Image is NULL")
                    isBackup = true
                } else {
                    isBackup = false
                    Logger.d("GateBackground", "Set Bitmap $tag :: $imageUrl")
                    imageView.setImageBitmap(bitmap)
                }
            }

            if (isBackup) {
                Logger.d("GateBackground", "Set Bitmap $tag with Backup")
                val bitmap = BitmapFactory.decodeFile(backupUrl)
                if (bitmap == null) {
                    Logger.d("GateBackground", "Set Bitmap $tag Backup is NULL")
                } else {
                    Logger.d("GateBackground", "Set Bitmap $tag :: $backupUrl")
                    imageView.setImageBitmap(bitmap)
                }
            }

        } else {
            Logger.d("GateBackground", "Show Default Image $tag")
        }
    }

    /**
     * A running move is cancelled first so the two directions never overlap on the shared
     * animator.
     */
    private fun startLabelAnimation(isMoveOut: Boolean) {
        if (animatorMove.isRunning)
            animatorMove.cancel()

        if (isMoveOut) {
            animatorMove.apply {
                duration = durationMove
                interpolator = DecelerateInterpolator()
            }
        } else {
            animatorMove.apply {
                duration = durationMove/2
                interpolator = AccelerateInterpolator()
            }
        }

        // Moving out pushes each info view away from its rest position by the animated value.
        // Moving back starts halfWidth outside and ends at rest: at delta 0 the left view sits at
        // leftInfoPosition - halfWidth. The let checks keep each view from passing its rest
        // position.
        animatorMove.addUpdateListener {
            val delta = it.animatedValue as Int
            var newLeft = gateScreenManager.leftInfoPosition
            var newRight = gateScreenManager.rightInfoPosition

            if (isMoveOut) {
                newLeft -= delta
                newRight += delta
            } else {
                (gateScreenManager.leftInfoPosition - (gateScreenManager.halfWidth - delta)).let { if (!(it > newLeft)) newLeft = it }
                (gateScreenManager.rightInfoPosition + (gateScreenManager.halfWidth - delta)).let { if (!(it < newRight)) newRight = it }
            }
            viewBinding.viewLeftInfo.x = newLeft
            viewBinding.viewRightInfo.x = newRight
        }
        animatorMove.addListener(object: OnAnimatorListener() {
            // Nothing is needed on end; positions are final once the last update runs.
            override fun onAnimationEnd(animation: Animator?) { }
        })
        animatorMove.start()
    }

    /********** Act LiveCycle Method **********/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The block layout has an empty click listener, so it swallows taps until
        // onScreenFormatted hides it after the manager reports the layout is finished.
        Navigator.clearNavigatorList()
        gateScreenManager = GateScreenManager(this)
        viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_gate_screen)
        viewBinding.viewBlockLayout.setOnClickListener {}
        viewBinding.viewBlockLayout.visibility = View.VISIBLE

        // process the splash screen
        val isNeedInit = initSplashCheck()
        // The root stays invisible so the gate does not flash while the other activity opens.
        if (isNeedInit) {
            Logger.d("GateBackground", "Launch EC")
            viewBinding.apply {
                viewRootLayout.visibility = View.INVISIBLE
            }
        } else {
            Logger.d("GateBackground", "Launch Gate")
            var delta = 0
            // Views are registered under string keys that the manager looks up.
            gateScreenManager.run {
                setGateScreenListener(this@BaseGateScreenActivity)
                setBackgroundView(viewBinding.imgLeftBg, viewBinding.imgRightBg)
                setLayoutView("LEFT_INFO", viewBinding.viewLeftInfo)
                setLayoutView("LEFT_LABEL", viewBinding.viewLeftLabel)
                setLayoutView("LEFT_CONTENT", viewBinding.viewLeftContent)
                setLayoutView("RIGHT_INFO", viewBinding.viewRightInfo)
                setLayoutView("RIGHT_LABEL", viewBinding.viewRightLabel)
                setSwipeView(viewBinding.viewDragLayout)
            }

            // The range set here is what startLabelAnimation animates through in both directions.
            animatorMove.apply {
                setIntValues(delta, gateScreenManager.halfWidth)
                startDelay = 0L
                repeatCount = 0
            }
            isMoveOutLabel = false

            // #1. reset the current design
            resizeOverlay(delta)

            // #2. set texts and background Image
            setBackgroundImage(true,  viewBinding.imgLeftBg)
            setBackgroundImage(false, viewBinding.imgRightBg)
            viewBinding.txtLeftInfo.text  = getLeftLinkTitle()
            viewBinding.txtLeftLabel.text  = getLeftLinkLabel()
            viewBinding.txtRightInfo.text = getRightLinkTitle()
            viewBinding.txtRightLabel.text = getRightLinkLabel()

            // #3. get the Gate Information
            var glide = Glide.with(this)
            // Entries are matched by type string. A non-empty name or image overrides the defaults
            // set above. The link is copied even when empty, which keeps the fallback navigation.
            OApplication.getInstance().getGateVoServicesList("").forEach {
                when(it.type) {
                    "GATE RIGHT ICON" -> {
                        if (it.imgUrl.isNotEmpty()) glide.load(it.imgUrl).into(viewBinding.imgRightIcon)
                        if (it.name.isNotEmpty()) viewBinding.txtRightInfo.text = ECUtil.fromHtml(it.name)
                    }
                    "GATE RIGHT" -> {
                        if (it.name.isNotEmpty()) viewBinding.txtRightLabel.text = ECUtil.fromHtml(it.name)
                        linkUrlRight = it.urlLink
                    }
                    "GATE LEFT ICON" -> {
                        if (it.imgUrl.isNotEmpty()) glide.load(it.imgUrl).into(viewBinding.imgLeftIcon)
                        if (it.name.isNotEmpty()) viewBinding.txtLeftInfo.text = ECUtil.fromHtml(it.name)
                    }
                    "GATE LEFT" -> {
                        if (it.name.isNotEmpty()) viewBinding.txtLeftLabel.text  = ECUtil.fromHtml(it.name)
                        linkUrlLeft = it.urlLink
                    }
                    else -> {}
                }
            }

            // #4. show the view
            viewBinding.viewRootLayout.visibility = View.VISIBLE
        }

        // An empty message hides the debug text.
        updateServerInfo("")

        // let the subclass set up its views
        doOnCreateView()
    }

    override fun onScreenClick(selection: String) {
        // Taps are ignored while the snap animator runs.
        if (isAnimation) return

        if (selection == "SELECTION_LEFT") {
            onGoServiceLeft()
        } else if (selection == "SELECTION_RIGHT") {
            onGoServiceRight()
        }
    }

    /**
     * Each drag delta is measured from the neutral split, not from the previous event.
     */
    override fun onScreenDrag(delta: Int) {
        if (isAnimation) return


        // ## Start Move Animation
        if (!isMoveOutLabel && abs(delta) > 70) {
            isMoveOutLabel = true
            startLabelAnimation(true)
        }

        // resize the layout
        resizeOverlay(delta)
    }

    /**
     * isAnimation is cleared even when the block layout stays visible.
     */
    override fun onScreenFormatted() {
        if (gateScreenManager.isFinisLayout) {
            viewBinding.viewBlockLayout.setOnClickListener(null)
            viewBinding.viewBlockLayout.visibility = View.GONE
        }
        isAnimation = false
    }

    /**
     * Snaps the split to a final width. The start value is halfWidth + delta; the end is
     * screenWidth for a left pick, 1 for a right pick, or halfWidth for idle. Example: halfWidth
     * 540, delta 200, left pick: the value goes 740 to 1080, so resizeOverlay sees deltas 200 to
     * 540.
     */
    override fun onScreenTouchUp(selection: String, delta: Int) {
        if (isAnimation) return

        // ## Start Move Animation
        if (selection == "SELECTION_IDLE" && isMoveOutLabel) {
            isMoveOutLabel = false
            startLabelAnimation(false)
        }

        // Set before the animator starts so drags and taps are dropped until it ends.
        isAnimation = true
        val startValue = delta + gateScreenManager.halfWidth
        val endValue = when (selection) {
            "SELECTION_LEFT" -> gateScreenManager.screenWidth
            "SELECTION_RIGHT" -> 1
            else -> gateScreenManager.halfWidth
        }
        val animate = ValueAnimator.ofInt(startValue, endValue).apply {
            startDelay = 0L
            repeatCount = 0
            duration = animateDuration
            interpolator = AccelerateInterpolator()
        }

        animate.addUpdateListener {
            val newAlign = it.animatedValue as Int
            val newDelta = newAlign -  gateScreenManager.halfWidth
            resizeOverlay(newDelta, true)
        }
        animate.addListener(object: OnAnimatorListener() {
            override fun onAnimationEnd(animation: Animator?) {
                // Cleared before calling onScreenClick, which returns early while isAnimation is
                // true. An idle selection matches neither branch there, so nothing opens.
                isAnimation = false
                onScreenClick(selection)
            }
        })
        animate.start()
    }

    /**
     * Public so subclasses can show or hide the debug text; an empty message hides it.
     */
    fun updateServerInfo(message: String) {
        viewBinding.txtDebugMessage.text = message
        viewBinding.txtDebugMessage.visibility = if (message.isEmpty()) View.GONE else View.VISIBLE
    }
}
