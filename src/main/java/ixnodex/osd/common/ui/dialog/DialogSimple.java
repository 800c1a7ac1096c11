/*
 * Builds and shows the app's alert dialogs from static methods, keeping the most recent one in the
 * shared mDialog field. Each request method first asks dismiss to close whatever mDialog holds. It
 * then builds a non-cancelable dialog on a light device-default theme. It creates, stores and
 * shows that dialog only when the context is an Activity that is not finishing. Most methods then
 * resize the shown window, either to a fraction of the display width or, for the multi-check
 * dialogs, to the full display. The agreement getters read from mDialog, so they depend on a
 * multi-check dialog being the latest one created here.
 */
package ixnodex.osd.common.ui.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import ixnodex.osd.common.R;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class DialogSimple {
    /**
     * Theme wrapped around the caller's context for every AlertDialog built here; the multi-check
     * dialogs receive the raw context instead.
     */
    public static final int THEME = android.R.style.Theme_DeviceDefault_Light;
    /**
     * Only the most recently created dialog is kept; each request overwrites it after trying to
     * dismiss the previous one, and the agreement getters below read from it.
     */
    public static Dialog mDialog;

    /**
     * Closes mDialog only when context is an Activity that is not finishing and the dialog is
     * currently showing; a null or non-Activity context makes this a no-op.
     */
    public static void  dismiss(Context context) {
        if(context!=null&&context instanceof Activity) {
            if (!((Activity) context).isFinishing() && mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }

    /**
     * Dismisses without the context or isShowing checks, so it works where no Activity is at hand.
     */
    public static void dismissDestroy(){
        if (mDialog != null) mDialog.dismiss();
    }

    /**
     * Shows the service alert message with an optional positive button; if yes is null the dialog
     * has no buttons and, being non-cancelable, stays until something dismisses it through this
     * class.
     */
    public static void requestNoServiceAlert(Context context,
                                             DialogInterface.OnClickListener yes
    ) {
        dismiss(context);
        ContextThemeWrapper themedContext = new ContextThemeWrapper(context, THEME);
        // The context must be an Activity by this point, because it is cast to one for its layout
        // inflater before the Activity check further down.
        View inflatedView = ((Activity)context).getLayoutInflater().inflate(R.layout.dialog_layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(themedContext);
        builder.setCancelable(false);
        ((TextView)inflatedView.findViewById(R.id.msg)).setText(context.getResources().getString(R.string.dialog_alert_service_alert));
        builder.setTitle(  context.getResources().getString(R.string.dialog_alert_title));
        builder.setView(inflatedView);


        if (yes != null)
            builder.setPositiveButton(context.getResources().getString(R.string.dialog_alert_yes),  yes);

        // The dialog is created and stored only while the Activity can still host a window;
        // otherwise mDialog keeps its previous value.
        if(context!=null&&context instanceof Activity) {

	        if( !((Activity)context).isFinishing()) {
                mDialog = builder.create();
                    mDialog.show();
            }
        }
    }


    /**
     * Built the same way as requestNoServiceAlert, with the same layout, title and message
     * resources and the same optional positive button.
     */
    public static void requestNoGPSAlert(Context context,
                                         DialogInterface.OnClickListener yes
    ) {
        dismiss(context);
        ContextThemeWrapper themedContext = new ContextThemeWrapper(context, THEME);
        View inflatedView = ((Activity)context).getLayoutInflater().inflate(R.layout.dialog_layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(themedContext);
        builder.setCancelable(false);
        ((TextView)inflatedView.findViewById(R.id.msg)).setText(context.getResources().getString(R.string.dialog_alert_service_alert));
        builder.setTitle(  context.getResources().getString(R.string.dialog_alert_title));
        builder.setView(inflatedView);


        if (yes != null)
            builder.setPositiveButton(context.getResources().getString(R.string.dialog_alert_yes),  yes);

        if(context!=null&&context instanceof Activity) {

            if( !((Activity)context).isFinishing()) {
                mDialog = builder.create();
                mDialog.show();
            }
        }
    }


    /**
     * Shows the barcode help layout with a close button that is always added; even with a null
     * neg, an AlertDialog button closes the dialog when tapped.
     */
    public static void requestBarcodeGuideDialog(Context context,
                                                 DialogInterface.OnClickListener neg
    ){
        dismiss(context);

        ContextThemeWrapper themedContext = new ContextThemeWrapper(context, THEME);
        View inflatedView = ((Activity)context).getLayoutInflater().inflate(R.layout.dialog_barcodeguide, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(themedContext);
        builder.setCancelable(false);
        builder.setTitle(  context.getResources().getString(R.string.barcode_help_title) );
        builder.setView(inflatedView);

        builder.setNegativeButton(context.getResources().getString(R.string.barcode_help_close), neg);

        if(context instanceof Activity && !((Activity)context).isFinishing()) {
            mDialog = builder.create();
            WindowManager windowManager = (WindowManager)context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            // Width is 90% of the display width, truncated by the int cast: a 1081-pixel-wide
            // display gives 972.9, so 972.
            int popWidth = (int)(windowManager.getDefaultDisplay().getWidth() * 0.9);
            // The window size is set after show(), because showing the dialog lays out its window
            // and could replace a size set earlier.
            mDialog.show();
            mDialog.getWindow().setLayout(popWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

    }

    /**
     * Single-button notice with the nouseinposition message, sized to 70% of the display width.
     */
    public static void requestNoUseInPosition(Context context,
                                              DialogInterface.OnClickListener btn
                                   ) {
        dismiss(context);

        ContextThemeWrapper themedContext = new ContextThemeWrapper(context, THEME);
        View inflatedView = ((Activity)context).getLayoutInflater().inflate(R.layout.dialog_layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(themedContext);
        builder.setCancelable(false);
        ((TextView)inflatedView.findViewById(R.id.msg)).setText(context.getResources().getString(R.string.dialog_alert_nouseinposition));
        builder.setTitle(  context.getResources().getString(R.string.dialog_alert_title));
        builder.setView(inflatedView);
        builder.setNegativeButton(context.getResources().getString(R.string.dialog_alert_submit), btn);

        if(context instanceof Activity && !((Activity)context).isFinishing()) {
            mDialog = builder.create();
            WindowManager windowManager = (WindowManager)context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            // 70% of the width, truncated: a 1081-pixel display gives 756.7, so 756.
            int popWidth = (int)(windowManager.getDefaultDisplay().getWidth() * 0.7);
            mDialog.show();
            mDialog.getWindow().setLayout(popWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Same single-button notice and sizing as requestNoUseInPosition, with the map position
     * message.
     */
    public static void requestMapNotCatchPosition(Context context,
                                              DialogInterface.OnClickListener btn
    ) {
        dismiss(context);

        ContextThemeWrapper themedContext = new ContextThemeWrapper(context, THEME);
        View inflatedView = ((Activity)context).getLayoutInflater().inflate(R.layout.dialog_layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(themedContext);
        builder.setCancelable(false);
        ((TextView)inflatedView.findViewById(R.id.msg)).setText(context.getResources().getString(R.string.dialog_map_notcatchposition));
        builder.setTitle(  context.getResources().getString(R.string.dialog_alert_title));
        builder.setView(inflatedView);
        builder.setNegativeButton(context.getResources().getString(R.string.dialog_alert_submit), btn);

        if(context instanceof Activity && !((Activity)context).isFinishing()) {
            mDialog = builder.create();
            WindowManager windowManager = (WindowManager)context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            int popWidth = (int)(windowManager.getDefaultDisplay().getWidth() * 0.7);
            mDialog.show();
            mDialog.getWindow().setLayout(popWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Shows errMsg exactly as passed rather than a string resource; otherwise it matches the other
     * single-button notices.
     */
    public static void requestNetworkError(Context context,
                                              DialogInterface.OnClickListener btn,
                                               String errMsg
    ) {
        dismiss(context);

        ContextThemeWrapper themedContext = new ContextThemeWrapper(context, THEME);
        View inflatedView = ((Activity)context).getLayoutInflater().inflate(R.layout.dialog_layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(themedContext);
        builder.setCancelable(false);
        ((TextView)inflatedView.findViewById(R.id.msg)).setText(errMsg);
        builder.setTitle(  context.getResources().getString(R.string.dialog_alert_title));
        builder.setView(inflatedView);
        builder.setNegativeButton(context.getResources().getString(R.string.dialog_alert_submit), btn);

        if(context instanceof Activity && !((Activity)context).isFinishing()) {
            mDialog = builder.create();
            WindowManager windowManager = (WindowManager)context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            int popWidth = (int)(windowManager.getDefaultDisplay().getWidth() * 0.7);
            mDialog.show();
            mDialog.getWindow().setLayout(popWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Same single-button notice and 70% sizing, with the no-BLE-device message.
     */
    public static void requestBleNoDevice(Context context,
                                                 DialogInterface.OnClickListener btn
    ) {
        dismiss(context);

        ContextThemeWrapper themedContext = new ContextThemeWrapper(context, THEME);
        View inflatedView = ((Activity)context).getLayoutInflater().inflate(R.layout.dialog_layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(themedContext);
        builder.setCancelable(false);
        ((TextView)inflatedView.findViewById(R.id.msg)).setText(context.getResources().getString(R.string.dialog_alert_nobledevice));
        builder.setTitle(  context.getResources().getString(R.string.dialog_alert_title));
        builder.setView(inflatedView);
        builder.setNegativeButton(context.getResources().getString(R.string.dialog_alert_submit), btn);

        if(context instanceof Activity && !((Activity)context).isFinishing()) {
            mDialog = builder.create();
            WindowManager windowManager = (WindowManager)context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            int popWidth = (int)(windowManager.getDefaultDisplay().getWidth() * 0.7);
            mDialog.show();
            mDialog.getWindow().setLayout(popWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Each of the two buttons is added only when its listener is non-null. The title comes from
     * the GPS title resource. With no resize, the dialog keeps the theme's default width.
     */
    public static void requestGPSSettingAlert(Context context, DialogInterface.OnClickListener yes,
                                              DialogInterface.OnClickListener no) {
        dismiss(context);

        ContextThemeWrapper themedContext = new ContextThemeWrapper(context, THEME);
        View inflatedView = ((Activity)context).getLayoutInflater().inflate(R.layout.dialog_layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(themedContext);
        builder.setCancelable(false);
        ((TextView)inflatedView.findViewById(R.id.msg)).setText(context.getResources().getString(R.string.dialog_alert_gpssettinggo));
        builder.setTitle(  context.getResources().getString(R.string.dialog_alert_gps_title));
        builder.setView(inflatedView);

        if (yes != null)
            builder.setPositiveButton( context.getResources().getString(R.string.dialog_alert_yes),   yes    );
        if (no != null)
            builder.setNegativeButton( context.getResources().getString(R.string.dialog_alert_no), no );

        if(context instanceof Activity && !((Activity)context).isFinishing()) {
            mDialog = builder.create();
            mDialog.show();
        }
    }

    /**
     * Fills the dialog from the DataBaseDialog fields: title, message and icon are set only when
     * non-null, while the labels db.submit and db.cancel are used as given whenever the matching
     * listener is present.
     */
    public static void requestDialog(Context context, DataBaseDialog db,
                                     DialogInterface.OnClickListener yes,
                              DialogInterface.OnClickListener no) {

        dismiss(context);

        ContextThemeWrapper themedContext = new ContextThemeWrapper(context, THEME);
        AlertDialog.Builder builder = new AlertDialog.Builder(themedContext);
        builder.setCancelable(false);

        if(db.title!=null) {
            builder.setTitle( db.title );
        }
        if(db.msg!=null) {
            builder.setMessage( db.msg );
        }
        // Overrides the setCancelable(false) above, so db.cancelable alone decides whether this
        // dialog can be cancelled.
        builder.setCancelable(db.cancelable);

        if(db.icon!=null)
            builder.setIcon(db.icon);

        if (yes != null)
            builder.setPositiveButton( db.submit,   yes    );
        if (no != null)
            builder.setNegativeButton( db.cancel, no );
        if(context!=null&&context instanceof Activity) {

            if( !((Activity)context).isFinishing()) {
                mDialog = builder.create();
                    WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                    // Same 90% width rule as the barcode guide: a 1081-pixel display gives 972.
                    int popWidth = (int)(windowManager.getDefaultDisplay().getWidth() * 0.9);
                    mDialog.show();
                    mDialog.getWindow().setLayout(popWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * Full-screen multi-check dialog of the location type; the Activity check comes before
     * dismiss, so a finishing or non-Activity context leaves everything, including mDialog,
     * unchanged.
     */
    public static void requestDialogLocation( Context context, View.OnClickListener yes, View.OnClickListener no) {
        if(context!=null&&context instanceof Activity) {
            if( !((Activity)context).isFinishing()) {
                dismiss(context);
                // DialogMultiCheck takes the negative listener before the positive one, hence no
                // then yes.
                mDialog = new DialogMultiCheck(context, DialogMultiCheck.Type.dialog_location, no, yes);
                WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                int performWidth = windowManager.getDefaultDisplay().getWidth();
                int performHeight = windowManager.getDefaultDisplay().getHeight();
                mDialog.show();
                // Sizes the window to the full display width and height read just above, after
                // show() for the same reason as the other resized dialogs.
                mDialog.getWindow().setLayout(performWidth, performHeight);
            }
        }
    }
    /**
     * Same as requestDialogLocation, with the BLE dialog type.
     */
    public static void requestDialogBle(Context context, View.OnClickListener yes, View.OnClickListener no) {
        if(context!=null&&context instanceof Activity) {
            if( !((Activity)context).isFinishing()) {
                dismiss(context);
                mDialog = new DialogMultiCheck(context, DialogMultiCheck.Type.dialog_ble, no, yes);
                WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                int performWidth = windowManager.getDefaultDisplay().getWidth();
                int performHeight = windowManager.getDefaultDisplay().getHeight();
                mDialog.show();
                mDialog.getWindow().setLayout(performWidth, performHeight);
            }
        }
    }
    /**
     * Same as requestDialogLocation, with the combined location and BLE dialog type.
     */
    public static void requestDialogLocationBle(Context context, View.OnClickListener yes, View.OnClickListener no) {
        if(context!=null&&context instanceof Activity) {
            if( !((Activity)context).isFinishing()) {
                dismiss(context);
                mDialog = new DialogMultiCheck(context, DialogMultiCheck.Type.dialog_location_ble, no, yes);
                WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                int performWidth = windowManager.getDefaultDisplay().getWidth();
                int performHeight = windowManager.getDefaultDisplay().getHeight();
                mDialog.show();
                mDialog.getWindow().setLayout(performWidth, performHeight);
            }
        }
    }
    /**
     * Valid only while mDialog holds a DialogMultiCheck from one of the three methods above; any
     * other dialog makes the cast throw ClassCastException, and a null field throws
     * NullPointerException.
     */
    public static boolean getPrivateAgree(){
        return ((DialogMultiCheck)mDialog).getPrivateAgree();
    }
    /**
     * Same value as getPrivateAgree, as a "Y" or "N" flag string.
     */
    public static String getPrivateAgreeStr(){
        return ((DialogMultiCheck)mDialog).getPrivateAgree()?"Y":"N";
    }
    /**
     * Same DialogMultiCheck precondition as getPrivateAgree.
     */
    public static boolean getPositionAgree(){
        return ((DialogMultiCheck)mDialog).getPositionAgree();
    }
    /**
     * Position agreement as a "Y" or "N" flag string.
     */
    public static String getPositionAgreeStr(){
        return ((DialogMultiCheck)mDialog).getPositionAgree()?"Y":"N";
    }
    /**
     * Same DialogMultiCheck precondition as getPrivateAgree.
     */
    public static boolean getPushAgree(){
        return ((DialogMultiCheck)mDialog).getPushAgree();
    }
    /**
     * Push agreement as a "Y" or "N" flag string.
     */
    public static String getPushAgreeStr(){
        return ((DialogMultiCheck)mDialog).getPushAgree()?"Y":"N";
    }

    /**
     * Coupon help dialog, sized to 90% of the display width. The couponUrl text goes into the
     * barcode_help6 view of the coupon layout, while the title and close label reuse the barcode
     * help resources.
     */
    public static void requestcuponGuideDialog(Context context,String couponUrl,
                                                 DialogInterface.OnClickListener neg
    ){
        dismiss(context);

        ContextThemeWrapper themedContext = new ContextThemeWrapper(context, THEME);
        View inflatedView = ((Activity)context).getLayoutInflater().inflate(R.layout.dialog_couponguide, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(themedContext);
        builder.setCancelable(false);
        builder.setTitle(  context.getResources().getString(R.string.barcode_help_title) );
        builder.setView(inflatedView);
        ((TextView)inflatedView.findViewById(R.id.barcode_help6)).setText(couponUrl);
        builder.setNegativeButton(context.getResources().getString(R.string.barcode_help_close), neg);

        if(context instanceof Activity && !((Activity)context).isFinishing()) {
            mDialog = builder.create();
            WindowManager windowManager = (WindowManager)context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            int popWidth = (int)(windowManager.getDefaultDisplay().getWidth() * 0.9);
            mDialog.show();
            mDialog.getWindow().setLayout(popWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

    }
}
