package app.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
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
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.melrorix.dfs.ec.common.util.Logger;
import com.melrorix.dfs.ec.common.webview.ECBaseControl;
import com.zenridor.melrorixEnMobile.R;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * This class handles chrome client events from the WebView.
 */
public class WebChromeHandler extends WebChromeClient {

  // UI and navigation references
  public WebView webView;
  public WeakReference<Activity> activityRef;
  public ECBaseControl act;

  // Request codes for file chooser callbacks
  public final int FILECHOOSER_NORMAL_REQ_CODE = 111;
  public final int FILECHOOSER_LOLLIPOP_REQ_CODE = 112;
  public ValueCallback<Uri> filePathCallbackNormal;
  public ValueCallback<Uri[]> filePathCallbackLollipop;
  public String mCameraPhotoPath;

  private Context csContext;

  // Fullscreen (custom view) support
  private FrameLayout mFullScreenContainer;
  private View mCustomView;
  private int mOriginalOrientation;
  public ValueCallback<Uri[]> mFilePathCallback;
  private CustomViewCallback mCustomViewCallback;
  private static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

  /**
   * Creates a temporary image file for camera output.
   *
   * @return File object of temporary image file
   * @throws IOException in case of any I/O exception
   */
  private File createImageFile() throws IOException {
    // Use app-private storage
    File outputDir = csContext.getFilesDir();
    if (!outputDir.exists()) {
      outputDir.mkdirs();
    }
    // Build a timestamped filename
    String timeStamp = new SimpleDateFormat(DeviceUtil2.decodeXorString("")).format(new Date());
    String imageFileName = new StringBuilder().insert(0, TextStrings.decode("")).append(timeStamp).append(DeviceUtil2.decodeXorString("")).toString();
    // Define the File object for the image
    return new File(outputDir, imageFileName);
  }

  /**
   * @param context the application environment
   * @param webView webview object
   * @param webviewNum unused
   * @param progressbarMax unused
   * @param act reference of base control activity
   */
  public WebChromeHandler(Context context, WebView webView, int webviewNum, int progressbarMax, ECBaseControl act) {
    this.csContext = context;
    this.act = act;
    this.webView = webView;
    this.activityRef = new WeakReference<Activity>((Activity) context);
  }

  private void setFullScreen(final boolean enabled) {
    Window window = act.getSelfActivity().getWindow();
    WindowManager.LayoutParams winParams = window.getAttributes();
    if (enabled) {
      winParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
    } else {
      winParams.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
      if (mCustomView != null) {
        mCustomView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
      }
    }
    window.setAttributes(winParams);
  }

  /**
   * Opens a chooser that also offers the camera.
   */
  public void cameraImageChooser() {

    // Clear any pending callback with null to avoid stale references
    if (filePathCallbackLollipop != null) {
      filePathCallbackLollipop.onReceiveValue(null);
      filePathCallbackLollipop = null;
    }

    // Store the current filePathCallback for later processing
    filePathCallbackLollipop = mFilePathCallback;

    // Camera intent
    Intent takePictureIntent = new Intent(DeviceUtil2.decodeXorString(""));

    // Prepare the output file only when an activity can handle the intent;
    // otherwise the intent is offered as it is
    if (takePictureIntent.resolveActivity(activityRef.get().getPackageManager()) != null) {
      File photoFile = null;
      try {
        // Create a file to store the photo
         photoFile = createImageFile();
         takePictureIntent.putExtra(TextStrings.decode(""), mCameraPhotoPath);
      } catch (IOException ex) {
        // Log error message in case of IO exception while creating image file
        Logger.e(this.getClass().getName(), new StringBuilder().insert(0, DeviceUtil2.decodeXorString("")).append(ex).toString());
      }

      // Proceed only if the file has been successfully created
      if (photoFile != null) {
          mCameraPhotoPath = new StringBuilder().insert(0, TextStrings.decode("")).append(photoFile.getAbsolutePath()).toString();
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        	  // Use FileProvider for Android 7.0 and above for secure URI sharing
        	  Uri provider = FileProvider.getUriForFile(csContext , new StringBuilder().insert(0, csContext.getPackageName()).append(DeviceUtil2.decodeXorString("")).toString(), photoFile);
        	  takePictureIntent.putExtra(TextStrings.decode(""), provider);
          } else {
        	  // For older Android versions, use a file URI
        	  takePictureIntent.putExtra(DeviceUtil2.decodeXorString(""), Uri.fromFile(photoFile));
          }
      }else {
    	  // If no photo file is created, set intent to null to avoid launching the camera
    	  takePictureIntent = null;
      }
    }

    // Intent wrapped by the chooser
    Intent i = new Intent(TextStrings.decode(""));
    i.addCategory(DeviceUtil2.decodeXorString(""));
    i.setType(TextStrings.decode(""));

    Intent[] intentArray;
    if (null != takePictureIntent) {
      // If camera intent is available, pass it along
      intentArray = new Intent[]{takePictureIntent};
    } else {
      // Otherwise use an empty array
      intentArray = new Intent[0];
    }

    Intent chooserIntent = new Intent(DeviceUtil2.decodeXorString(""));

    chooserIntent.putExtra(TextStrings.decode(""), i);

    chooserIntent.putExtra(DeviceUtil2.decodeXorString(""), TextStrings.decode(""));

    chooserIntent.putExtra(DeviceUtil2.decodeXorString(""), intentArray);

    // Launch the chooser intent and wait for result
    act.startActivityForResultEx(chooserIntent, FILECHOOSER_LOLLIPOP_REQ_CODE);
  }
  
  @Override
  public void onCloseWindow(WebView window) {
    super.onCloseWindow(window);
  }

  @Override
  public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
    WebView newWebview = new WebView(this.csContext);
    view.addView(newWebview);
    WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
    transport.setWebView(newWebview);
    resultMsg.sendToTarget();
    return true;
  }

  @Override
  public void onHideCustomView() {
    if (mCustomView == null) {
      return;
    }
    setFullScreen(false);
    FrameLayout decor = (FrameLayout) act.getSelfActivity().getWindow().getDecorView();
    decor.removeView(mFullScreenContainer);
    mFullScreenContainer = null;
    mCustomView = null;
    mCustomViewCallback.onCustomViewHidden();
    // Restore the original orientation.
    act.getSelfActivity().setRequestedOrientation(mOriginalOrientation);
  }

  @Override
  public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
    try {
      if (((Activity) csContext).isFinishing()) {
        return false;
      }

      AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
      builder.setTitle(this.csContext.getString(com.netfunnel.api.R.string.app_name))
        .setMessage(message)
        .setIcon(R.drawable.small_icon)
        .setPositiveButton(act.getLocaleString(TextStrings.decode("")), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            result.confirm();
          }
        })
        .setCancelable(false);
      builder.create().show();
    } catch (Exception e) {
      // proceed.
    }
    return true;
  }

  @Override
  public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
    if (((Activity) csContext).isFinishing()) {
      return false;
    }

    AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
    builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
      @Override
      public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
      }
    });
    builder.setTitle(this.csContext.getString(com.netfunnel.api.R.string.app_name))
      .setMessage(message)
      .setIcon(R.drawable.small_icon)
      .setPositiveButton(act.getLocaleString(TextStrings.decode("")), new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          result.confirm();
        }
      })
      .setNegativeButton(act.getLocaleString(DeviceUtil2.decodeXorString("")), new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          result.cancel();
        }
      })
      .setOnCancelListener(new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
          result.cancel();
        }
      });
    builder.create().show();
    return true;
  }

  @Override
  public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
    if (((Activity) csContext).isFinishing()) {
      return false;
    }

    AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
    builder.setTitle(this.csContext.getString(com.netfunnel.api.R.string.app_name))
      .setMessage(message)
      .setIcon(R.drawable.small_icon);

    final EditText et = new EditText(view.getContext());
    et.setSingleLine();
    et.setText(defaultValue);
    builder.setView(et)
      .setPositiveButton(act.getLocaleString(TextStrings.decode("")), new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          result.confirm(et.getText().toString());
        }
      })
      .setNeutralButton(act.getLocaleString(DeviceUtil2.decodeXorString("")), new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          result.cancel();
        }
      })
      .setOnCancelListener(new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
          result.cancel();
        }
      })
      .setOnKeyListener(new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
          return true;
        }
      });

    builder.create().show();
    return true;
  }

  @SuppressLint("SourceLockedOrientationActivity")
  @Override
  public void onShowCustomView(View view, CustomViewCallback callback) {

    if (mCustomView != null) {
      callback.onCustomViewHidden();
      return;
    }

    // Save current orientation and force landscape mode
    mOriginalOrientation = act.getSelfActivity().getRequestedOrientation();
    act.getSelfActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

    // Add the custom view to a full screen container
    FrameLayout decor = (FrameLayout) act.getSelfActivity().getWindow().getDecorView();
    mFullScreenContainer = new fullScreenHolder(this.csContext);
    mFullScreenContainer.addView(view, COVER_SCREEN_PARAMS);
    decor.addView(mFullScreenContainer, COVER_SCREEN_PARAMS);
    mCustomView = view;
    setFullScreen(true);
    mCustomViewCallback = callback;
    super.onShowCustomView(view, callback);
  }

  @SuppressLint("NewApi")
  @Override
  public boolean onShowFileChooser(
        WebView webView, ValueCallback<Uri[]> filePathCallback,
        WebChromeClient.FileChooserParams fileChooserParams) {
    // Store the file path callback for later use
    mFilePathCallback = filePathCallback;

    // Required runtime permissions for file chooser
    String[] permissionsNeeded = {TextStrings.decode(""), DeviceUtil2.decodeXorString("")};
    List<String> listPermissionsNeeded = new ArrayList<>();

    // Check if each required permission is granted
    for (String permission : permissionsNeeded) {
      if (ContextCompat.checkSelfPermission(csContext, permission) == PackageManager.PERMISSION_DENIED) {
        listPermissionsNeeded.add(permission);
      }
    }

    // If any permissions are missing, fall back to the photo library
    if (!listPermissionsNeeded.isEmpty()) {
      act.showPhotoLibrary("");
      return false;
    }

    // If permissions exist, open the camera chooser
    cameraImageChooser();
    return true;
  }
  
  // Legacy file upload handler
  public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
    filePathCallbackNormal = uploadMsg;
    Intent i = new Intent(DeviceUtil2.decodeXorString(""));
    i.addCategory(TextStrings.decode(""));
    i.setType(DeviceUtil2.decodeXorString(""));
    act.startActivityForResultEx(Intent.createChooser(i, TextStrings.decode("")), FILECHOOSER_NORMAL_REQ_CODE);
  }

  public void openFileChooser(ValueCallback<Uri> uploadMsg) {
    openFileChooser(uploadMsg, "");
  }

  public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
    openFileChooser(uploadMsg, acceptType);
  }
  
  private static class fullScreenHolder extends FrameLayout {
    public fullScreenHolder(Context ctx) {
      super(ctx);
      setBackgroundColor(ContextCompat.getColor(ctx, android.R.color.black));
    }
    @Override
    public boolean onTouchEvent(MotionEvent evt) {
      return true;
    }
  }
}
