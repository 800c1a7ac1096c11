/*
 * Provides the shared shell of a virtual try-on screen. Concrete subclasses supply the rendering
 * engine through the abstract hooks, while this class binds the common views, permission checks,
 * dialogs, color lists, image saving and usage logging. A subclass first hands over its views and
 * texts through the init* methods and sets the base url. It then calls initRequestParameter, which
 * reads the intent extras and asks RetrofitUtil for the color list; the result arrives in
 * onStartAction. The permission checks lead to showMakeupView, which either starts the live camera
 * or loads a photo with Glide into startWithPhoto. Color taps go through updateSelectedColor into
 * updateLipstickColor. The flags isEnableSendWebLog and isSendStartWebLog are shared by the
 * lifecycle callbacks and these flows, so that VTO_START and VTO_END events are sent in pairs and
 * are not sent while a permission dialog or picker covers the screen.
 */
package ixnodex.osd.common.vto

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaActionSound
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission
import com.melrorix.dfs.ec.common.ECUtil
import com.melrorix.dfs.ec.common.util.Logger
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ixnodex.common.retrofit.RetrofitUtil
import ixnodex.osd.common.R
import ixnodex.osd.common.vto.adapter.VtoColorListAdapter
import ixnodex.osd.common.vto.adapter.VtoSelectColorAdapter
import ixnodex.osd.common.vto.callback.VtoCancelListener
import ixnodex.osd.common.vto.callback.VtoImageSelectListener
import ixnodex.osd.common.vto.callback.VtoItemsListener
import ixnodex.osd.common.vto.callback.VtoListener
import ixnodex.osd.common.vto.callback.VtoPopupListener
import ixnodex.osd.common.vto.util.MediaScanner
import ixnodex.osd.common.vto.util.VtoIntentMaker
import ixnodex.osd.common.vto.util.VtoUtil
import ixnodex.osd.common.vto.vo.VtoColorItem

/**
 * Subclasses must call the init* binders from their own setup before any flow starts, because
 * every view field stays null until then. Each method here uses safe calls, so an unbound view is
 * simply skipped.
 */
abstract class BaseVtoActivity : FragmentActivity() {

    /**
     * Intent extra keys and their values. REQUEST_TYPE_LIVE selects the camera flow and
     * REQUEST_TYPE_UPLOAD selects the photo flow.
     */
    companion object {
        const val REQUEST_TYPE = "REQUEST_TYPE"
        const val REQUEST_TYPE_LIVE = 1
        const val REQUEST_TYPE_UPLOAD = 2

        const val REQUEST_SOURCE_URI = "REQUEST_SOURCE_URI"
        const val REQUEST_SOURCE_PATH = "REQUEST_SOURCE_PATH"

        const val PRODUCT_LIPSTICK = 1

        const val USE_SYSTEM_ALERT = true
    }

    private lateinit var requestManager: RequestManager
    private var apiBaseUrl = ""
    protected var uploadPhotoUri: Uri? = null
    /**
     * A path given by the caller, read in initRequestParameter. selectPhotoImage uses it once and
     * then sets it to null.
     */
    protected var uploadFilePath: String? = ""
    /**
     * Decides which capture buttons showCameraScreen shows. The error popup buttons can switch it
     * at run time.
     */
    private var requestType = REQUEST_TYPE_LIVE

    protected var productCode = ""
    protected var storeCode = ""
    protected var brandCode = ""
    /**
     * Built as "brand_product" in initRequestParameter and sent with every web log event.
     */
    private var webLogType = ""

    private var messageTitle = ""
    private var messageChoose = ""
    private var messageCamera = ""
    private var messageStorage = ""
    private var messageClose = ""
    private var messageSetting = ""
    private var messageConfirm = ""
    private var messageCancel = ""
    private var messageFinish = ""
    private var messageSaved = ""

    private var animationUp: Animation? = null
    private var animationDown: Animation? = null

    /**
     * False while an external screen such as a permission dialog or picker is in front. This keeps
     * onPause and onResume from logging END and START for those short interruptions.
     */
    private var isEnableSendWebLog = false
    /**
     * True between a VTO_START and the matching VTO_END, so the end event is only sent after a
     * start.
     */
    private var isSendStartWebLog = false

    /**
     * The uri read from VtoIntentMaker just before the picker launches. The result callback needs
     * it because the returned intent alone may carry no uri.
     */
    private var pictureImageUri: Uri? = null
    private var vtoIntentMaker: VtoIntentMaker? = null

    /**
     * Half the pixel width of the 18dp slider icon. Subtracting it centers the icon on a touch x.
     * If the conversion gave 36px, this is 18, and x = 200 puts the icon's left edge at 182.
     */
    private val sliderCenter = ECUtil.convertDpToPixel(18.0F) / 2.0F

    private var slideIcon: View? = null
    private var viewSelectColorContent: View? = null
    private var viewSelectedColorContent: View? = null
    private var viewColorListContent: View? = null

    private var btnCloseScreen: View? = null
    private var btnComparison: View? = null
    private var btnColorListHide: View? = null

    private var btnPhotoPreview: View? = null
    private var btnSwitchCamera: View? = null
    private var btnTakePreview: View? = null
    private var viewMakeUpContent: View? = null

    private var viewErrorPopupContent: View? = null
    private var viewFinishContent: View? = null
    private var viewPreviewContent: View? = null
    private var viewSavedContent: View? = null
    private var viewTerminationContent: View? = null

    private var btnPopupGoCamera: View? = null
    private var btnPopupGoPhoto: View? = null
    private var btnPopupClose: View? = null
    private var btnPopupClick: View? = null

    private var btnFinishConfirm: View? = null
    private var btnFinishCancel: View? = null

    private var btnSavePreview: View? = null
    private var btnSavedConfirm: View? = null

    private var txtTerminationMessage: TextView? = null

    private var viewSelectedColor: View? = null
    private var txtSelectedColor: TextView? = null

    private var lstSelectColor: RecyclerView? = null
    private var adapterSelectColor: VtoSelectColorAdapter? = null
    /**
     * selectColorItems and colorListItems are separate lists holding the same VtoColorItem
     * objects. A selection flag set through one list is therefore seen through the other.
     */
    private val selectColorItems: ArrayList<VtoColorItem> = ArrayList()

    private var lstColorList: RecyclerView? = null
    private var adapterColorList: VtoColorListAdapter? = null
    private val colorListItems: ArrayList<VtoColorItem> = ArrayList()

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as
     * AndroidX requires. Logging is turned back on first because selectPhotoImage turned it off
     * while the picker was open.
     */
    private val photoActivityResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            isEnableSendWebLog = true

            if (result.resultCode == Activity.RESULT_OK) {
                // VtoUtil turns the returned data, together with the remembered pictureImageUri,
                // into either a uri or a path. A uri wins over a path, and a null uri with an
                // empty path loads nothing.
                VtoUtil.parseResult(
                    this,
                    result.data,
                    pictureImageUri,
                    object : VtoImageSelectListener {
                        override fun onSelectItems(uri: Uri?, path: String?) {
                            if (uri == null) {
                                if (path != null && path.isNotEmpty()) {
                                    loadPhotoImage(path)
                                }

                            } else {
                                loadPhotoImage(uri)
                            }
                        }
                    })
            } else {
                // A cancelled picker on first entry, when the makeup view was never shown, closes
                // the screen as cancelled. After a photo is already shown, cancelling keeps the
                // current photo.
                if (viewMakeUpContent?.visibility == View.GONE) {
                    closeWithCancel()
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestManager is lateinit, so it must be set here before any loadPhotoImage call or
        // that call would throw.
        requestManager = Glide.with(this)
        animationUp =
            AnimationUtils.loadAnimation(this, R.anim.slide_bottom_show)
        animationDown =
            AnimationUtils.loadAnimation(this, R.anim.slide_bottom_hide)
    }

    override fun onPause() {
        // Sends the end event only if a start was sent and logging is enabled, so a permission
        // dialog or picker that pauses the activity logs nothing.
        if (isEnableSendWebLog && isSendStartWebLog) {
            sendWebLogEndEvent()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Restarts the session on return. Example: backgrounding the app sends VTO_END and clears
        // the flag; coming back then sends VTO_START.
        if (isEnableSendWebLog && !isSendStartWebLog) {
            sendWebLogStartEvent()
        }
    }

    /**
     * Called from the color list network callback, so the list may be null. A subclass typically
     * binds it with initColorAdapter here.
     */
    protected abstract fun onStartAction(colorList: ArrayList<VtoColorItem>?)

    protected abstract fun isComparisonMode(): Boolean

    /**
     * savePreviewImage compresses whatever bitmap this returns.
     */
    protected abstract fun getPreviewBitmap(): Bitmap

    protected abstract fun setPreviewBitmap(previewBitmap: Bitmap)

    protected abstract fun captureScreen()

    protected abstract fun switchCamera()

    protected abstract fun updateLipstickColor(selectedItem: VtoColorItem)

    protected abstract fun toggleComparison()

    protected abstract fun initCameraEngine()

    protected abstract fun startWithCamera()

    /**
     * Always invoked on the main thread through runOnUiThread in loadImage.
     */
    protected abstract fun startWithPhoto(photoImage: Bitmap)

    /**
     * xPosition is the desired center of the icon. The icon's left edge is moved back by
     * sliderCenter to get there.
     */
    protected fun updateSliderIcon(isVisible: Boolean, xPosition: Float) {
        slideIcon?.also { iconView ->
            if (isVisible) {
                iconView.x = xPosition - sliderCenter
                iconView.visibility = View.VISIBLE

            } else {
                iconView.visibility = View.GONE
            }
        }
    }

    protected fun showErrorPopup() {
        viewErrorPopupContent?.visibility = View.VISIBLE
    }

    protected fun hideErrorPopup() {
        viewErrorPopupContent?.visibility = View.GONE
    }

    /**
     * The makeup view is still GONE only before the first image is shown, so the start event is
     * sent once per entry here. The view is then made visible before decoding finishes.
     */
    private fun loadImage(request: RequestBuilder<Bitmap>) {
        //최초 photo 진입인 경우 메이크업 화면으로 이동 처리 한다.
        if (viewMakeUpContent?.visibility == View.GONE) {
            sendWebLogStartEvent()
        }
        viewMakeUpContent?.visibility = View.VISIBLE

        // Both caches are skipped so each pick is decoded fresh from its source, even when a new
        // image sits at a uri or path used before.
        request.diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .addListener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide continue its normal failure handling. Nothing
                    // else happens, so the makeup view stays visible without a photo.
                    Logger.i("MAKE_UP", "PhotoImage Load Failed")
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    if (resource != null) {
                        // submit() returns a future rather than drawing into a view. runOnUiThread
                        // makes sure the engine receives the bitmap on the main thread, whatever
                        // thread the listener runs on.
                        runOnUiThread { startWithPhoto(resource) }
                    }
                    return false
                }
            }).submit()
    }

    /**
     * Cancelling and confirming both hide the saved view and the preview, which returns the user
     * to the camera or photo screen.
     */
    private fun showSavedPopup() {
        showMessagePopup(messageTitle, messageSaved,
            object : VtoCancelListener {
                override fun onCancel() {
                    hideSavedPopup()
                }
            },
            object : VtoPopupListener {
                override fun onClick() {
                    hideSavedPopup()
                }
            })
    }

    protected fun hideSavedPopup() {
        viewSavedContent?.visibility = View.GONE
        hidePreviewScreen()
    }

    private fun updateSelectedColor(selectedItem: VtoColorItem) {
        // Selection is matched by color name, so every item sharing the tapped item's name becomes
        // selected and all others are cleared.
        for (item in selectColorItems) {
            item.setSelected(item.getColorName() == selectedItem.getColorName())
        }

        adapterSelectColor?.notifyDataSetChanged()
        txtSelectedColor?.text = selectedItem.getColorName()
        // VtoUtil converts the item into a color int for the swatch. The engine is updated last,
        // after the UI already shows the new choice.
        viewSelectedColor?.setBackgroundColor(VtoUtil.getColorValue(selectedItem))

        updateLipstickColor(selectedItem)
    }

    private fun closeWithConfirm() {
        // RESULT_OK means the user finished on purpose. closeWithCancel is used for denials,
        // termination and a cancelled first pick.
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun closeWithCancel() {
        // Logging is turned off before finish so the onPause that follows sends no end event.
        isEnableSendWebLog = false

        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    //START ::: Permission Check
    protected fun checkVtoCameraPermission(type: Int) {
        // Logging is turned off because the system permission dialog pauses the activity.
        // showMakeupView turns it back on once permission is granted.
        isEnableSendWebLog = false

        TedPermission.with(this)
            .setPermissions(Manifest.permission.CAMERA)
            .setDeniedMessage(messageCamera)
            .setDeniedCloseButtonText(messageClose)
            .setGotoSettingButtonText(messageSetting)
            .setPermissionListener(object : PermissionListener {
                override fun onPermissionGranted() {
                    // type is passed through unchanged, so a call from the storage chain ends up
                    // in the photo flow.
                    showMakeupView(type)
                }

                // Without camera access neither flow can run, so the screen closes as cancelled.
                override fun onPermissionDenied(deniedPermissions: MutableList<String>) {
                    closeWithCancel()
                }
            })
            .check()
    }

    protected fun checkVtoStoragePermission() {
        isEnableSendWebLog = false

        TedPermission.with(this)
            .setPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .setDeniedMessage(messageStorage)
            .setDeniedCloseButtonText(messageClose)
            .setGotoSettingButtonText(messageSetting)
            .setPermissionListener(object : PermissionListener {
                override fun onPermissionGranted() {
                    // The upload flow needs storage and camera. Once storage is granted it chains
                    // into the camera check with REQUEST_TYPE_UPLOAD.
                    checkVtoCameraPermission(REQUEST_TYPE_UPLOAD)
                }

                override fun onPermissionDenied(deniedPermissions: MutableList<String>) {
                    closeWithCancel()
                }

            })
            .check()
    }

    private fun showMakeupView(request: Int) {
        isEnableSendWebLog = true
        // The buttons follow the requestType field, while the request argument picks the flow that
        // starts below.
        showCameraScreen()

        if (request == REQUEST_TYPE_LIVE) {
            showLiveScreen()

        } else {
            selectPhotoImage()
        }
    }
    //END ::: Permission Check

    //START ::::: Default Event
    protected fun showFinishScreen() {
        // The title is empty so no title or icon is shown. Back or an outside tap hides the
        // dialog, confirm finishes with OK, and the negative button only hides it.
        showMessagePopup(
            "",
            messageFinish,
            object : VtoCancelListener {
                override fun onCancel() {
                    hideFinishScreen()
                }
            },
            object : VtoPopupListener {
                override fun onClick() {
                    closeWithConfirm()
                }
            },
            object : VtoPopupListener {
                override fun onClick() {
                    hideFinishScreen()
                }
            })
    }

    protected fun hideFinishScreen() {
        // The dialog is already dismissed by its button, so only the finish view is hidden here.
        viewFinishContent?.visibility = View.GONE
    }

    protected fun showTerminationScreen(message: String) {
        // Only a confirm button is given. Confirming, back and outside taps all close the screen
        // as cancelled.
        showMessagePopup("", message,
            object : VtoCancelListener {
                override fun onCancel() {
                    closeWithCancel()
                }
            },
            object : VtoPopupListener {
                override fun onClick() {
                    closeWithCancel()
                }
            })
    }
    //END ::::: Default Event

    protected fun isShowErrorPopup(): Boolean {
        // A view that was never bound counts as GONE, so each of these checks returns false until
        // its init* method has run.
        return (viewErrorPopupContent?.visibility ?: View.GONE) == View.VISIBLE
    }

    protected fun isShowPreviewScreen(): Boolean {
        return (viewPreviewContent?.visibility ?: View.GONE) == View.VISIBLE
    }

    protected fun isShowFinishScreen(): Boolean {
        return (viewFinishContent?.visibility ?: View.GONE) == View.VISIBLE
    }

    protected fun isShowTerminationScreen(): Boolean {
        return (viewTerminationContent?.visibility ?: View.GONE) == View.VISIBLE
    }

    protected fun isShowSavedPopup(): Boolean {
        return (viewSavedContent?.visibility ?: View.GONE) == View.VISIBLE
    }

    private fun showMessagePopup(
        title: String,
        message: String,
        cancelListener: VtoCancelListener,
        listener: VtoPopupListener,
        cancel_listener: VtoPopupListener? = null
    ) {
        // Uses the AndroidX AlertDialog. The title and icon are set only when the title is
        // non-empty, which is why showFinishScreen and showTerminationScreen pass "".
        val builder = AlertDialog.Builder(this)

        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title)
            builder.setIcon(R.drawable.small_icon)
        }

        builder.setMessage(message)

        // Fires only on a real cancel, such as back or an outside tap, because the dialog is
        // cancelable. Button presses call dismiss, which does not trigger it.
        builder.setOnCancelListener {
            cancelListener.onCancel()
        }
        builder.setPositiveButton(messageConfirm) { dialog, _ ->
            dialog.dismiss()
            listener.onClick()
        }

        // The negative button is added only when a third listener is passed, so two-listener
        // popups show a single confirm button.
        cancel_listener?.also {
            builder.setNegativeButton(messageCancel) { dialog, _ ->
                dialog.dismiss()
                it.onClick()
            }
        }

        val dialog = builder.create()
        // Button colors are set when the dialog is shown, because getButton returns null before
        // the dialog is created and shown.
        dialog.setOnShowListener {
            val colorPopupBtn = Color.parseColor("#e53433")
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(colorPopupBtn)
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(colorPopupBtn)
        }
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    //START ::: Screen Change Method
    private fun showLiveScreen() {
        //최초 실행인 경우 메이크업 화면으로 이동 처리 한다.
        if (viewMakeUpContent?.visibility == View.GONE) {
            // Sends the start event only on first entry, while the makeup view is still hidden,
            // just like loadImage.
            sendWebLogStartEvent()
        }
        isEnableSendWebLog = true
        viewMakeUpContent?.visibility = View.VISIBLE

        // Subclasses start their camera preview here.
        startWithCamera()
    }

    private fun hideColorListScreen() {
        // Visibility is swapped only when the animation ends, so the list stays on screen while it
        // slides down. The listener is replaced on every call because the same Animation object is
        // reused.
        animationDown?.also { animation ->
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    viewColorListContent?.visibility = View.GONE
                    viewSelectColorContent?.visibility = View.VISIBLE
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })
            viewColorListContent?.startAnimation(animationDown)
        }

    }

    private fun showColorListScreen() {
        // Here the visibility changes at once and the slide-up plays on the now-visible list. A
        // no-op listener is set to clear the hide listener, which would otherwise hide the list
        // when this animation ends.
        animationUp?.also { animation ->
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {}
            })
            viewColorListContent?.startAnimation(animation)
            viewColorListContent?.visibility = View.VISIBLE
            viewSelectColorContent?.visibility = View.GONE
        }
    }

    private fun showCameraScreen() {
        // The live flow shows the shutter and camera-switch buttons; the photo flow shows only the
        // photo capture button. Any open preview is closed.
        viewSelectColorContent?.visibility = View.VISIBLE

        if (isLiveCameraType()) {
            btnPhotoPreview?.visibility = View.GONE
            btnTakePreview?.visibility = View.VISIBLE
            btnSwitchCamera?.visibility = View.VISIBLE

        } else {
            btnTakePreview?.visibility = View.GONE
            btnSwitchCamera?.visibility = View.GONE
            btnPhotoPreview?.visibility = View.VISIBLE
        }

        hidePreviewScreen()
    }


    protected fun showPreviewScreen() {
        // Called by subclasses after captureScreen has produced a bitmap.
        viewPreviewContent?.visibility = View.VISIBLE
    }

    protected fun hidePreviewScreen() {
        viewPreviewContent?.visibility = View.GONE
    }
    //END ::: Screen Change Method

    //START ::: 공통 BindingView 영역
    protected fun initRequestType(requestType: Int) {
        // Called before the flows start. The error popup buttons may change this value later.
        this.requestType = requestType
    }

    /**
     * These texts are read later by the permission checks and dialogs, so this must run before
     * them. Otherwise empty strings are shown.
     */
    protected fun initMessage(
        title: String,
        choose: String,
        camera: String,
        storage: String,
        close: String,
        setting: String,
        confirm: String,
        cancel: String,
        finish: String,
        saved: String
    ) {
        messageTitle = title
        messageChoose = choose
        messageCamera = camera
        messageStorage = storage
        messageClose = close
        messageSetting = setting
        messageConfirm = confirm
        messageCancel = cancel
        messageFinish = finish
        messageSaved = saved
    }

    protected fun initSliderIcon(view: View?) {
        slideIcon = view
    }

    protected fun isLiveCameraType(): Boolean {
        return this.requestType == REQUEST_TYPE_LIVE
    }

    protected fun initApiBaseUrl(url: String) {
        // Must run before initRequestParameter, which passes this url to the color list request.
        apiBaseUrl = url
    }

    protected fun initColorList(
        selectColorView: View?,
        selectedColorView: View?,
        selectedColorViewItem: View?,
        selectedColorValueItem: TextView?,
        colorListContentView: View?,
        colorListHideView: View?
    ) {
        // The color strip starts hidden and becomes visible in showCameraScreen. Tapping the
        // selected-color bar opens the full list.
        viewSelectColorContent = selectColorView?.apply {
            visibility = View.GONE
        }

        viewSelectedColorContent = selectedColorView?.apply {
            setOnClickListener { showColorListScreen() }
        }
        viewSelectedColor = selectedColorViewItem
        txtSelectedColor = selectedColorValueItem

        viewColorListContent = colorListContentView?.apply {
            visibility = View.GONE
        }

        btnColorListHide = colorListHideView?.apply {
            setOnClickListener { hideColorListScreen() }
        }
    }

    protected fun initColorAdapter(
        items: ArrayList<VtoColorItem>,
        selectColorView: RecyclerView?,
        colorListView: RecyclerView?
    ) {
        // Logs the list received from the caller.
        Logger.d("MAKE_UP", "Parameter List : {$items}")

        selectColorItems.clear()
        // The lists are cleared before being filled, so calling this again replaces the items
        // instead of appending to them.
        selectColorItems.addAll(items)

        colorListItems.clear()
        colorListItems.addAll(items)

        // The horizontal strip applies a tapped color directly. The vertical list below also
        // slides itself closed first.
        adapterSelectColor = VtoSelectColorAdapter(selectColorItems, object : VtoListener {
            override fun onItemClick(item: VtoColorItem, position: Int) {
                updateSelectedColor(item)
            }
        })

        lstSelectColor = selectColorView
        lstSelectColor?.also { lstColor ->
            lstColor.setHasFixedSize(true)

            lstColor.layoutManager =
                LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            lstColor.adapter = adapterSelectColor
        }

        adapterColorList = VtoColorListAdapter(colorListItems, object : VtoListener {
            override fun onItemClick(item: VtoColorItem, position: Int) {
                hideColorListScreen()
                updateSelectedColor(item)
            }
        })

        lstColorList = colorListView
        lstColorList?.also { lstColor ->
            lstColor.setHasFixedSize(true)

            lstColor.layoutManager =
                LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            lstColor.adapter = adapterColorList
        }

        //Select Adapter 설정 후에 호출한다.
        if (selectColorItems.isNotEmpty()) {
            // Default choice: the first item already flagged selected, otherwise the item at index
            // 0. For [A, B*, C] this picks B; for [A, B, C] it flags and picks A. An empty list
            // leaves the engine color unchanged.
            val defaultItem = selectColorItems.firstOrNull { it.isSelected() }
            if (defaultItem != null) {
                updateSelectedColor(defaultItem)

            } else {
                val firstItem = selectColorItems[0]
                firstItem.setSelected(true)
                updateSelectedColor(firstItem)
            }
        }
    }

    protected fun initCommonScreen(
        closeScreenView: View?,
        comparisonView: View?
    ) {
        //Show Close Button Event
        btnCloseScreen = closeScreenView?.apply {
            // The close button works as back from the preview. Outside the preview it asks whether
            // to finish.
            setOnClickListener {
                if (isShowPreviewScreen()) {
                    hidePreviewScreen()

                } else {
                    showFinishScreen()
                }
            }
        }

        //Show Before After Slider
        btnComparison = comparisonView?.apply {
            // The subclass decides what comparison mode means and whether to show the slider.
            setOnClickListener { toggleComparison() }
        }
    }

    protected fun initContentView(makeUpContentView: View?) {
        // Stays hidden until the first live start or photo load makes it visible.
        viewMakeUpContent = makeUpContentView?.apply {
            visibility = View.GONE
        }
    }

    protected fun initErrorPopup(
        errorPopupContentView: View?,
        goCameraView: View?,
        goPhotoView: View?,
        closePopupView: View?,
        clickPopupView: View?
    ) {
        //팝업 클릭 이벤트가 하위로 전달되지 않도록 빈 이벤트를 설정한다.
        viewErrorPopupContent = errorPopupContentView?.apply {
            // This empty click handler, with sound turned off, keeps taps on the popup from
            // reaching views below it.
            visibility = View.GONE
            isSoundEffectsEnabled = false
            setOnClickListener { }
        }

        btnPopupGoCamera = goCameraView?.apply {
            setOnClickListener {
                hideErrorPopup()

                // Switching to live refreshes the buttons before the permission check. The camera
                // check then passes REQUEST_TYPE_LIVE on to showMakeupView.
                if (requestType != REQUEST_TYPE_LIVE) {
                    requestType = REQUEST_TYPE_LIVE
                    showCameraScreen()
                }

                sendWebLogUseEvent()
                checkVtoCameraPermission(requestType)
            }
        }

        btnPopupGoPhoto = goPhotoView?.apply {
            setOnClickListener {
                hideErrorPopup()

                // Switching to the photo flow goes through the storage permission chain, which
                // ends in selectPhotoImage.
                if (requestType != REQUEST_TYPE_UPLOAD) {
                    requestType = REQUEST_TYPE_UPLOAD
                    showCameraScreen()
                }
                sendWebLogUseEvent()

                checkVtoStoragePermission()
            }
        }

        btnPopupClose = closePopupView?.apply {
            // The close button and the popup-wide click both open the finish dialog rather than
            // closing at once.
            setOnClickListener { showFinishScreen() }
        }

        btnPopupClick = clickPopupView?.apply {
            setOnClickListener { showFinishScreen() }
        }
    }

    protected fun initFinishScreen(
        finishContentView: View?,
        confirmView: View?,
        cancelView: View?
    ) {
        // Hidden by default; it swallows taps the same way the error popup does.
        viewFinishContent = finishContentView?.apply {
            visibility = View.GONE
            isSoundEffectsEnabled = false
            setOnClickListener { }
        }

        btnFinishConfirm = confirmView?.apply {
            setOnClickListener { closeWithConfirm() }
        }

        btnFinishCancel = cancelView?.apply {
            setOnClickListener { hideFinishScreen() }
        }
    }

    protected fun initTerminationScreen(
        terminationContentView: View?,
        messageView: TextView?,
        finishView: View?
    ) {
        // The message view is only stored here, and the finish view closes the screen as
        // cancelled.
        viewTerminationContent = terminationContentView?.apply {
            visibility = View.GONE
            isSoundEffectsEnabled = false
            setOnClickListener { }
        }
        txtTerminationMessage = messageView

        finishView?.setOnClickListener {
            closeWithCancel()
        }
    }

    protected fun initLiveScreen(switchCameraView: View?, takePreviewView: View?) {
        btnSwitchCamera = switchCameraView?.apply {
            setOnClickListener { switchCamera() }
        }

        btnTakePreview = takePreviewView?.apply {
            setOnClickListener {
                // Only the live capture button plays the platform shutter sound before capturing.
                val sound = MediaActionSound()
                sound.play(MediaActionSound.SHUTTER_CLICK)
                captureScreen()
            }
        }
    }

    protected fun initPhotoScreen(photoPreviewView: View?) {
        btnPhotoPreview = photoPreviewView?.apply {
            // The photo flow captures without a sound.
            setOnClickListener { captureScreen() }
        }
    }

    protected fun initPreview(previewContentView: View?, saveButtonView: View?) {
        viewPreviewContent = previewContentView?.apply {
            visibility = View.GONE
            isSoundEffectsEnabled = false
            setOnClickListener { }
        }

        btnSavePreview = saveButtonView?.apply {
            setOnClickListener {
                // Storage permission is checked on every tap. If it is granted, the image is saved
                // and the saved popup shown; if denied, nothing happens and the preview stays
                // open.
                TedPermission.with(this@BaseVtoActivity)
                    .setPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    .setDeniedMessage(messageStorage)
                    .setDeniedCloseButtonText(messageClose)
                    .setGotoSettingButtonText(messageSetting)
                    .setPermissionListener(object : PermissionListener {
                        override fun onPermissionGranted() {
                            savePreviewImage()
                        }

                        override fun onPermissionDenied(deniedPermissions: MutableList<String>) {
                        }

                    })
                    .check()
            }
        }
    }

    protected fun initSavedPopup(terminationContentView: View?, closeConfirmView: View?) {
        // Hidden by default; tapping confirm also closes the preview, because hideSavedPopup hides
        // it.
        viewSavedContent = terminationContentView?.apply {
            visibility = View.GONE
            isSoundEffectsEnabled = false
            setOnClickListener { }
        }

        btnSavedConfirm = closeConfirmView?.apply {
            setOnClickListener { hideSavedPopup() }
        }
    }

    protected fun initRequestParameter(intent: Intent): Boolean {
        // A uri or path from the caller lets the photo flow skip the picker. A missing extra
        // leaves the field null.
        uploadPhotoUri = intent.getParcelableExtra(REQUEST_SOURCE_URI)
        uploadFilePath = intent.getStringExtra(REQUEST_SOURCE_PATH)

        // Absent extras keep the current values, which start empty. Example: brandCode "B1" and
        // productCode "P9" give the log type "B1_P9".
        intent.getStringExtra("productCode")?.let { productCode = it }
        intent.getStringExtra("storeCode")?.let { storeCode = it }
        intent.getStringExtra("brandCode")?.let { brandCode = it }
        webLogType = "${brandCode}_${productCode}"

        // Returns true only when the product and store codes are both non-empty and the color list
        // request was started. Its result comes back later through onStartAction.
        if (productCode.isNotEmpty() && storeCode.isNotEmpty()) {
            RetrofitUtil.fnSendGetColorList(apiBaseUrl, productCode, storeCode, object :
                VtoItemsListener {
                override fun onReceiveItems(colorList: ArrayList<VtoColorItem>?) {
                    onStartAction(colorList)
                }
            })
            return true

        } else {
            return false
        }
    }

    protected fun savePreviewImage() {
        val previewBitmap = getPreviewBitmap()

        // The second-resolution timestamp gives names like makeup_preview_yyyyMMdd_HHmmss.jpg.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val fileName = "makeup_preview_${timeStamp}.jpg"
        // 100 is the highest JPEG quality Bitmap.compress accepts.
        val outputQuality = 100

        // Android Q 이후 사용처리
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val resolver = contentResolver

            // 파일 메타 데이터 정의
            val contentValues = ContentValues().apply {
                put(MediaStore.Images.Media.TITLE, "Makeup Preview")
                put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
                // Places the image under DCIM/MakeupApp, the same folder the pre-Q branch writes
                // to.
                put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/MakeupApp")
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            }

            // MediaStore 에 로컬 파일 공유 정보를 먼저 등록 처리 한다.
            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)?.also {
                    uri ->

                // 파일 생성 및 bitmap 생성 처리를 한다.
                val outputStream: OutputStream? = resolver.openOutputStream(uri)
                previewBitmap.compress(
                    Bitmap.CompressFormat.JPEG,
                    outputQuality,
                    outputStream
                )
                outputStream?.flush()
                outputStream?.close()
            }

        } else {
            // 로컬 파일이 저장될 경로에 대한 환경정보를 확보한다.
            val imagesDir = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                .toString() + File.separator + "MakeupApp"

            val newDir = File(imagesDir)
            if (!newDir.exists()) {
                newDir.mkdirs()
            }

            // 생성할 화일의 정보를 생성한다.
            val newFile = File(newDir, fileName)
            val fos = FileOutputStream(newFile)
            previewBitmap.compress(Bitmap.CompressFormat.JPEG, outputQuality, fos)
            fos.flush()
            fos.close()

            // MediaStore에 정보를 등록한다.
            MediaScanner(this, newFile)
        }

        // Reached after either branch, and shows the saved dialog.
        showSavedPopup()
    }

    private fun selectPhotoImage() {
        // A uri or path from the intent is used once and then cleared, so a later pick opens the
        // picker. The uri is tried before the path.
        if (uploadPhotoUri != null) {
            loadPhotoImage(uploadPhotoUri)
            uploadPhotoUri = null

        } else if (uploadFilePath != null && uploadFilePath!!.isNotEmpty()) {
            loadPhotoImage(uploadFilePath)
            uploadFilePath = null

        } else {
            // Logging is turned off while the picker covers the screen. The result callback turns
            // it back on.
            isEnableSendWebLog = false
            pictureImageUri = null

            // The maker is created on first use and kept for later picks.
            if (vtoIntentMaker == null) {
                vtoIntentMaker = VtoIntentMaker()
            }
            vtoIntentMaker?.also { maker ->
                val intent = maker.makeIntent(this, messageChoose)
                // If makeIntent returns null, nothing is launched and the screen stays as it is.
                if (intent != null) {
                    //Uri 정보를 보관 받을 경우 바로 연결 사용한다.
                    pictureImageUri = maker.getPictureImageUri()
                    photoActivityResult.launch(intent)
                }
            }
        }
    }

    /**
     * The uri overload ignores a null uri; otherwise both overloads build a bitmap request and
     * pass it to loadImage.
     */
    private fun loadPhotoImage(path: Uri?) {
        if (path != null) {
            val request = requestManager.asBitmap().load(path)
            loadImage(request)
        }
    }

    private fun loadPhotoImage(path: String?) {
        // A null or empty path loads nothing.
        if (path != null && path.isNotEmpty()) {
            val request = requestManager.asBitmap().load(path)
            loadImage(request)
        }
    }

    private fun sendVtoWebLog(area: String) {
        // Every event carries the area name and the type built in initRequestParameter.
        RetrofitUtil.fnSendVtoWebLog(apiBaseUrl, area, webLogType)
    }

    private fun sendWebLogStartEvent() {
        // The flag is set before sending, so a pause that follows right away still logs the end
        // event.
        isSendStartWebLog = true
        sendVtoWebLog("VTO_START")
    }

    private fun sendWebLogUseEvent() {
        sendVtoWebLog("VTO_USE")
    }

    private fun sendWebLogEndEvent() {
        // Clearing the flag lets the next onResume send a fresh start event.
        isSendStartWebLog = false
        sendVtoWebLog("VTO_END")
    }
    //END ::: 공통 BindingView 영역
}
