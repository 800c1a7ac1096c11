/*
 * Connects a WebView's browser-chrome callbacks to its hosting activity. For HTML video
 * full-screen, the page's custom view goes into the window's decor view and is removed again on
 * hide, with mCustomView as the state that pairs the two calls. JavaScript alert, confirm and
 * prompt become native dialogs. Camera and storage requests from the page go through a runtime
 * permission check. A file request runs onShowFileChooser, then storagePermissionListener, then
 * showFileChooser, which starts an image picker. The waiting callback is left in a public field
 * for whoever receives the activity result.
 */
package com.melrorix.dfs.ec.common.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.melrorix.dfs.ec.common.R;
import com.melrorix.dfs.ec.common.util.ECCommDialog;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

public class ECWebChromeClient extends WebChromeClient
{
    /**
     * Request codes passed to startActivityForResultEx. The normal code pairs with
     * filePathCallbackNormal and the lollipop code with filePathCallbackLollipop, so the result
     * handler can tell which callback to complete.
     */
    public  final int FILECHOOSER_NORMAL_REQ_CODE = 111;
    public  final int FILECHOOSER_LOLLIPOP_REQ_CODE = 112;
    /**
     * Pending picker callbacks, public so the code that receives the activity result can deliver
     * the chosen Uri and clear them.
     */
    public  ValueCallback<Uri> filePathCallbackNormal;
    public  ValueCallback<Uri[]> filePathCallbackLollipop;


    /**
     * One shared match-parent params object, used both for the video view inside the holder and
     * for the holder inside the decor view.
     */
    private static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    private Context             context             = null;
    private View                mCustomView;
    /**
     * Saved in onShowCustomView and restored in onHideCustomView.
     */
    private int                 mOriginalOrientation;
    private FrameLayout         mFullScreenContainer;
    private WebChromeClient.CustomViewCallback  mCustomViewCallback;
    private int                 mIconId;
    private int                 mTitleId;
    private Context             mContext;
    protected WeakReference<Activity> activityRef = null;
    protected WebView           webView  = null;
    protected ECBaseControl     act;       // 호출한 subClass 레퍼런스


    //region ** ( Construct )
    public ECWebChromeClient(Context context, WebView _webView, int iconId, int titleId, ECBaseControl _act)
    {
        // context must be an Activity: the cast below throws ClassCastException otherwise, and the
        // JS dialog methods cast it again.
        this.mContext = context;
        activityRef = new WeakReference<Activity>((Activity)context);
        this.webView = _webView;
        this.context   = context;
        this.mIconId   = iconId;
        this.mTitleId  = titleId;
        this.act = _act;
    }
    //endregion

    //region ** ( FullScreen )  :::: Open FullScreen when HTML video call
    private static class fullScreenHolder extends FrameLayout
    {
        public fullScreenHolder(Context context)
        {
            super(context);
            // The black background covers whatever the video does not fill.
            setBackgroundColor(ContextCompat.getColor(context, android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt)
        {
            // Consumes every touch that reaches the holder, so it cannot fall through to the page
            // views beneath it in the decor view.
            return true;
        }
    }

    @Override public void onShowCustomView(View view, CustomViewCallback callback) {
        // Only one custom view at a time: a second request is dismissed at once through its own
        // callback, so the page learns it was hidden.
        if (mCustomView != null) {
            callback.onCustomViewHidden();
            return;
        }

        // Saves the current orientation and then unlocks it so the video can rotate; hide puts the
        // saved value back.
        mOriginalOrientation = act.getSelfActivity().getRequestedOrientation();
        act.getSelfActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        // The cast assumes the window's decor view is a FrameLayout.
        FrameLayout decor = (FrameLayout)act.getSelfActivity().getWindow().getDecorView();
        mFullScreenContainer = new fullScreenHolder(context);
        mFullScreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(mFullScreenContainer, COVER_SCREEN_PARAMS);
        // mCustomView is set only after the holder is attached, because onHideCustomView uses it
        // to decide whether anything needs removing.
        mCustomView = view;
        setFullScreen(true);
        mCustomViewCallback = callback;
        super.onShowCustomView(view, callback);
    }

    @Override public void onHideCustomView() {
        if (mCustomView == null)
            return;

        // Must run before mCustomView is cleared, since setFullScreen(false) resets that view's
        // system UI visibility only while the field is non-null.
        setFullScreen(false);
        FrameLayout decor = (FrameLayout)act.getSelfActivity().getWindow().getDecorView();
        decor.removeView(mFullScreenContainer);
        mFullScreenContainer = null;
        mCustomView = null;
        // The page is told the view is hidden only after the holder has left the decor view.
        mCustomViewCallback.onCustomViewHidden();
        act.getSelfActivity().setRequestedOrientation(mOriginalOrientation);
    }

    /**
     * Toggles only FLAG_FULLSCREEN and keeps all other window flags: for example, flags 0x80
     * become 0x480 when enabled and 0x80 again when disabled.
     */
    private void setFullScreen(boolean enabled) {
        Window window = act.getSelfActivity().getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();
        int bits = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        if (enabled) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
            if (mCustomView != null) {
                mCustomView.setSystemUiVisibility(0);
            }
        }
        // The edited params take effect only once they are written back to the window.
        window.setAttributes(winParams);
    }
    //endregion


    @Override
    public void onCloseWindow(WebView window){
        super.onCloseWindow(window);
    }


    //region ** ( onCreateWindow )

    //enable href=... ,target=_blank
    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUser, Message resultMsg)
    {
        //Allow href=... ,target=_blank
        WebView newWebView = new WebView(mContext);
        // The new WebView is attached under the requesting view and handed back through the
        // message's transport. Sending the message completes the handoff, and returning true tells
        // WebView that a window was created, so target=_blank links open in it.
        view.addView(newWebView);
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(newWebView);
        resultMsg.sendToTarget();
        return true;
    }
    //endregion

    //region ** ( JS Alert Interface )
    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        // A dialog is shown only while the activity is not finishing. Returning false leaves the
        // alert to WebView's default handling, and any exception while building or showing the
        // dialog returns true.
        try {
            if (((Activity) context).isFinishing() == false) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(view.getContext());
                alertDialog
                        .setTitle(context.getString(mTitleId))
                        .setMessage(message)
                        .setIcon(mIconId)
                        .setPositiveButton(act.getLocaleString("POSITIVE"), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        })
                        .setCancelable(false);
                alertDialog.create().show();
                return true;
            } else {
                return false;
            }
        }
        catch (Exception e){
            return  true;
        }
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        // OK confirms, and the negative button or a dialog cancel both cancel, so each way the
        // dialog closes answers the waiting JavaScript call.
        if (((Activity) context).isFinishing() == false) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(view.getContext());
            alertDialog
                    .setTitle(context.getString(mTitleId))
                    .setMessage(message)
                    .setIcon(mIconId)
                    .setPositiveButton(act.getLocaleString("POSITIVE"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    })
                    .setNegativeButton(act.getLocaleString("NEGATIVE"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.cancel();
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        public void onCancel(DialogInterface dialog) {
                            result.cancel();
                        }
                    });
            // Consumes every key, Back included, so keys never dismiss the dialog.
            alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return true;
                }
            });
            alertDialog.create().show();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onJsPrompt( WebView view,
                               String url,
                               String message,
                               String defaultValue,
                               final JsPromptResult result) {
        // Same dialog as confirm, plus a single-line field prefilled with defaultValue. OK returns
        // the field's text, and the neutral button cancels.
        if (((Activity) context).isFinishing() == false) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(view.getContext());
            alertDialog
                    .setTitle(context.getString(mTitleId))
                    .setMessage(message)
                    .setIcon(mIconId);
            final EditText et = new EditText(view.getContext());
            et.setSingleLine();
            et.setText(defaultValue);
            alertDialog
                    .setView(et)
                    .setPositiveButton(act.getLocaleString("POSITIVE"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 사용자가 OK 버튼을 클릭한 경우...
                            result.confirm(et.getText().toString());
                        }
                    })
                    .setNeutralButton(act.getLocaleString("NEGATIVE"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 사용자가 Cancel 버튼을 클릭한 경우...
                            result.cancel();
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        public void onCancel(DialogInterface dialog) {
                            result.cancel();
                        }
                    });
            // Swallows all keys, as in onJsConfirm.
            alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent keyEvent) {
                    return  true;
                }
            });
            alertDialog.create().show();
            return true;
        } else {
            return false;
        }
    }

    //endregion

    //region ** ( onPermission )
    @Override
    public void onPermissionRequest(final PermissionRequest request) {
        // Acts only on Lollipop and later; on older versions the request is neither granted nor
        // denied here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final String[] requestResources = request.getResources();

            // For each VIDEO_CAPTURE entry it asks for CAMERA permission, and on grant it grants
            // every resource the page requested, so a video-plus-audio request is granted whole.
            for (String res : requestResources) {
                if (res.equals(PermissionRequest.RESOURCE_VIDEO_CAPTURE)) {
                    TedPermission.with(mContext)
                            .setPermissionListener(new PermissionListener() {
                                @Override public void onPermissionGranted() {
                                    request.grant(request.getResources());
                                }

                                @Override
                                public void onPermissionDenied(List<String> deniedPermissions) {
                                    request.deny();
                                    ECCommDialog.failCameraPermissionkDialog(context, R.drawable.small_icon);
                                }
                            }).setPermissions(Manifest.permission.CAMERA)
                            .check();
                }
            }
            // Requests without VIDEO_CAPTURE are denied outright; an audio-only request, for
            // example, is refused without any permission check.
            if (!Arrays.asList(requestResources).contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE)) {
                request.deny();
            }
        }
    }
    //endregion




    //region ** ( Open File Chooser )
    ValueCallback<Uri[]> mFilePathCallback;

    /**
     * Shared by every chooser request. On grant it opens the picker; on denial it completes the
     * pending callback with null, so the page can start a new chooser, and then shows the failure
     * dialog.
     */
    PermissionListener storagePermissionListener = new PermissionListener() {
        @Override
        public void onPermissionGranted() {
            showFileChooser();
        }

        @Override
        public void onPermissionDenied(List<String> deniedPermissions) {
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(null);
                mFilePathCallback = null;
            }
            ECCommDialog.failStoragePermissionkDialog(context, R.drawable.small_icon);
        }
    };

    @SuppressLint("NewApi")
    @Override
    public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Stored before the check because the permission result arrives asynchronously. Returning
        // true means this class takes charge of completing the callback.
        mFilePathCallback = filePathCallback;
        TedPermission.with(mContext)
                .setPermissionListener(storagePermissionListener)
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .check();
        return true;
    }

    private void showFileChooser() {
        // release a pending callback before replacing it
        if (filePathCallbackLollipop != null) {
            filePathCallbackLollipop.onReceiveValue(null);
            filePathCallbackLollipop = null;
        }
        // Hands the request to the field that the result handler for FILECHOOSER_LOLLIPOP_REQ_CODE
        // reads.
        filePathCallbackLollipop = mFilePathCallback;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        // Offers only images, whatever accept types fileChooserParams holds.
        i.setType("image/*");
        act.startActivityForResultEx(Intent.createChooser(i, "File Chooser"), FILECHOOSER_LOLLIPOP_REQ_CODE);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        openFileChooser(uploadMsg, "");
    }


    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        filePathCallbackNormal = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        act.startActivityForResultEx(Intent.createChooser(i, "File Chooser"), FILECHOOSER_NORMAL_REQ_CODE);
    }


    /**
     * capture is ignored; the call is forwarded as-is.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        openFileChooser(uploadMsg, acceptType);
    }


    /**
     * Drops requestedOrientation and reuses the two-argument path, which saves and restores the
     * activity's own orientation.
     */
    @Deprecated
    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        onShowCustomView(view, callback);
    }
    //endregion

}
