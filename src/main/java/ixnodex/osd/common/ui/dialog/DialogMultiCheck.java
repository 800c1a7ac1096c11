/*
 * Shows a consent dialog for location, privacy and push agreements, or a simpler BLE variant, and
 * walks a confirmed consent through two runtime permission requests. onCreate loads the stored
 * agreements from File_Setting into the org fields, copies them into working flags and mirrors
 * them onto the checkboxes. onCheckedChanged updates the flags, and updateAgreeChecks redraws the
 * boxes from them. Confirming with every flag set requests READ_PHONE_STATE, then
 * ACCESS_FINE_LOCATION, and only then calls the yes listener. A location denial runs the cancel
 * path, which resets the boxes and calls the cancel listener. Agreement flags are read through the
 * getters and not saved here; only permission results are written to File_Setting.
 */
package ixnodex.osd.common.ui.dialog;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.util.List;

import ixnodex.common.setting.OLog;
import ixnodex.osd.common.R;
import ixnodex.osd.common.activity.OApplication;
import ixnodex.osd.common.sharedpre.File_Setting;

public class DialogMultiCheck extends Dialog implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    /**
     * Agreement values read from File_Setting in onCreate; cancel and a phone-permission denial
     * reset the working flags to these.
     */
    private boolean orgPositionAgree = false;
    private boolean orgPrivateAgree = false;
    private boolean orgPushAgree = false;
    /**
     * Working copies changed by the checkboxes and the setters, and read by the getters and the
     * confirm check.
     */
    private boolean positionAgree = false;
    private boolean privateAgree = false;
    private boolean pushAgree = false;
    /**
     * Become false when the stored value was already true, and nothing here sets them back. That
     * box is then disabled and is never unchecked, either directly or through the agree-all box.
     */
    private boolean positionCheckEnable = true;
    private boolean privateCheckEnable = true;

    /**
     * Only the constructors assign these. Cancel, confirm on dialog_ble and a granted location
     * permission call them directly, so the constructor used must supply every listener those
     * paths reach.
     */
    private View.OnClickListener locationBleCancelClickListener;
    private View.OnClickListener locationBleYesClickListener;
    private boolean systemPermissionGranted = true;

    /**
     * dialog_location_ble and dialog_location share the consent layout and logic. Only dialog_ble
     * uses the plain layout, and its confirm calls the yes listener directly with no permission
     * requests.
     */
    enum Type {
        dialog_location_ble,
        dialog_location,
        dialog_ble
    }

    private Type type;

    public DialogMultiCheck(Context context, Type type) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.setType(type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh LayoutParams replaces the window's attributes rather than editing them, with
        // dimAmount 0.6 for what lies behind.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        layoutParams.dimAmount = 0.6f;
        getWindow().setAttributes(layoutParams);

        // Height in pixels of the default display; a 480 by 854 screen gives 854, which falls into
        // the scaled branch below.
        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int displayHeight = size.y;

        orgPositionAgree = File_Setting.getPositionInfo(getContext());
        orgPrivateAgree = File_Setting.getPrivateInfo(getContext());
        orgPushAgree = File_Setting.getPushAlarm(getContext());

        if (getType() == Type.dialog_location_ble || getType() == Type.dialog_location) {
            // checkKo chooses between the two consent layouts. Both must supply the same view ids,
            // because the code after this looks them up unconditionally.
            if (OApplication.getInstance().checkKo()) {
                setContentView(R.layout.dialog_location);
            } else {
                setContentView(R.layout.dialog_location_cn);
            }

            // Shrink the layout on small screens
            if (displayHeight <= 854) {
                LinearLayout mainLayout = (LinearLayout) findViewById(R.id.main_layout);
                mainLayout.setScaleX(0.85f);
                mainLayout.setScaleY(0.85f);
            }

            this.initAgreeChecks();
            this.setCheckboxListener(this);
            this.setClickListenerPositionPrivate();
        } else if (getType() == Type.dialog_ble) {
            setContentView(R.layout.dialog_ble);
            positionAgree = orgPositionAgree;
            privateAgree = orgPrivateAgree;
            pushAgree = orgPushAgree;
        }
        // Back presses do not dismiss it, and nothing in this class dismisses it either, so
        // closing is left to the listeners.
        this.setCancelable(false);

        // The arguments go unused: both buttons get this dialog as their handler, and onClick
        // later forwards to the listener fields.
        this.setClickListener(locationBleCancelClickListener, locationBleYesClickListener);
    }

    /**
     * Detaching the listeners first stops setChecked from re-entering onCheckedChanged, which
     * would run updateAgreeChecks in the middle of the reset. Example: stored position true,
     * private false and push true give a checked, disabled position box, an unchecked private box,
     * a checked push box and an unchecked agree-all box.
     */
    private void initAgreeChecks() {
        this.setCheckboxListener(null);

        CheckBox positionCheck = (CheckBox) findViewById(R.id.location_check);
        positionCheck.setChecked(orgPositionAgree);
        if (orgPositionAgree) {
            positionCheck.setEnabled(false);
            this.positionCheckEnable = false;
        }

        CheckBox privateCheck = (CheckBox) findViewById(R.id.private_check);
        privateCheck.setChecked(orgPrivateAgree);
        if (orgPrivateAgree) {
            privateCheck.setEnabled(false);
            this.privateCheckEnable = false;
        }

        CheckBox pushCheck = (CheckBox) findViewById(R.id.push_check);
        pushCheck.setChecked(orgPushAgree);

        CheckBox allCheck = (CheckBox) findViewById(R.id.agree_all_check);
        if (orgPositionAgree && orgPrivateAgree && orgPushAgree) {
            allCheck.setChecked(true);
        } else {
            allCheck.setChecked(false);
        }

        this.positionAgree = orgPositionAgree;
        this.privateAgree = orgPrivateAgree;
        this.pushAgree = orgPushAgree;

        this.setCheckboxListener(this);
    }

    /**
     * Builds a white asterisk followed by a blue, underlined anchor to the position-agreement URL;
     * LinkMovementMethod is what makes the anchor respond to taps.
     */
    private void link() {
        TextView link;
        link = (TextView) findViewById(R.id.position_link);
        link.setText(Html.fromHtml("<font color=\"#ffffff\">* </font><font color=\"#0177fe\"><a href='" + OApplication.getInstance().positionagreeinfo() + "'><u>" + getContext().getResources().getString(R.string.dialog_ble_label_hint3) + "</u></a></font> "));
        link.setMovementMethod(LinkMovementMethod.getInstance());
    }
    /**
     * Same markup as link, with separate anchors for the position and privacy URLs in two text
     * views.
     */
    private void linkPositionPrivate() {
        TextView link;
        link = (TextView) findViewById(R.id.position_link);
        link.setText(Html.fromHtml("<font color=\"#ffffff\">* </font><font color=\"#0177fe\"><a href='" + OApplication.getInstance().positionagreeinfo() + "'><u>" + getContext().getResources().getString(R.string.dialog_location_agree_link) + "</u></a></font> "));
        link.setMovementMethod(LinkMovementMethod.getInstance());

        link = (TextView) findViewById(R.id.private_link);
        link.setText(Html.fromHtml("<font color=\"#ffffff\">* </font><font color=\"#0177fe\"><a href='" + OApplication.getInstance().privateagreeinfo() + "'><u>" + getContext().getResources().getString(R.string.dialog_private_agree_link) + "</u></a></font> "));
        link.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setCheckboxListener(CompoundButton.OnCheckedChangeListener listener) {
        ((CheckBox) findViewById(R.id.location_check)).setOnCheckedChangeListener(listener);
        ((CheckBox) findViewById(R.id.private_check)).setOnCheckedChangeListener(listener);
        ((CheckBox) findViewById(R.id.push_check)).setOnCheckedChangeListener(listener);
        ((CheckBox) findViewById(R.id.agree_all_check)).setOnCheckedChangeListener(listener);
    }

    private void setClickListenerPositionPrivate() {
        LinearLayout positionLayout = (LinearLayout) findViewById(R.id.position_content);
        positionLayout.setOnClickListener(this);
        LinearLayout privateLayout = (LinearLayout) findViewById(R.id.private_content);
        privateLayout.setOnClickListener(this);
    }
    private void setClickListener(View.OnClickListener cancel, View.OnClickListener yes) {
        View cancelLayout = findViewById(R.id.location_ble_cancel);
        View yesLayout = findViewById(R.id.location_ble_yes);
        cancelLayout.setOnClickListener(this);
        yesLayout.setOnClickListener(this);
    }

    /**
     * Locked boxes are skipped, since they already show checked. Listeners are detached as in
     * initAgreeChecks, so ticking agree-all here does not cascade back into the other flags.
     */
    private void updateAgreeChecks() {
        this.setCheckboxListener(null);

        if (positionCheckEnable) {
            CheckBox locationCheck = (CheckBox) findViewById(R.id.location_check);
            locationCheck.setChecked(positionAgree);
        }
        if (privateCheckEnable) {
            CheckBox privateCheck = (CheckBox) findViewById(R.id.private_check);
            privateCheck.setChecked(privateAgree);
        }
        CheckBox pushCheck = (CheckBox) findViewById(R.id.push_check);
        pushCheck.setChecked(pushAgree);

        CheckBox allCheck = (CheckBox) findViewById(R.id.agree_all_check);
        if (positionAgree && privateAgree && pushAgree) {
            allCheck.setChecked(true);
        } else {
            allCheck.setChecked(false);
        }

        this.setCheckboxListener(this);
    }

    public boolean getPositionAgree() {
        OLog.ntlog("positionAgree: " + positionAgree);
        return positionAgree;
    }

    public boolean getPrivateAgree() {
        OLog.ntlog("privateAgree: " + privateAgree);
        return privateAgree;
    }

    public boolean getPushAgree() {
        OLog.ntlog("pushAgree: " + pushAgree);
        return pushAgree;
    }

    public Type getType() {
        return type;
    }

    /**
     * Example with position locked: unchecking agree-all gives positionAgree = false || true =
     * true, with private and push false. Checking private and push individually then makes all
     * three true, and updateAgreeChecks ticks agree-all.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.location_check) {
            positionAgree = isChecked;
        } else if (buttonView.getId() == R.id.private_check) {
            privateAgree = isChecked;
        } else if (buttonView.getId() == R.id.push_check) {
            pushAgree = isChecked;
        } else if (buttonView.getId() == R.id.agree_all_check) {
            positionAgree = isChecked || !positionCheckEnable;
            privateAgree = isChecked || !privateCheckEnable;
            pushAgree = isChecked;
        }

        updateAgreeChecks();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.location_ble_yes) {
            if (getType() == Type.dialog_ble) {
                OLog.ntlog("location_ble_yes clicked" + " on dialog_ble");
                locationBleYesClickListener.onClick(v);
            } else {

                OLog.ntlog("location_ble_yes clicked" + " - positionAgree: " + positionAgree + ", privateAgree: " + privateAgree + ", pushAgree:" + pushAgree);

                AlertDialog.Builder ab = new AlertDialog.Builder(getContext()).setTitle(R.string.dialog_alert_title).setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                // Only the first missing consent is reported, in the order position, private,
                // push. With position true and private and push false, the private message is
                // shown. When all three hold, the permission chain starts and the return skips the
                // alert.
                if (!(positionAgree || privateAgree || pushAgree)) {
                    ab.setMessage(R.string.dialog_location_popup_no_all);
                } else if (!positionAgree) {
                    ab.setMessage(R.string.dialog_location_popup_no_position);
                } else if (!privateAgree) {
                    ab.setMessage(R.string.dialog_location_popup_no_private);
                } else if (!pushAgree) {
                    ab.setMessage(R.string.dialog_location_popup_no_push);
                } else {
                    systemPermissionGranted = true;
                    showPhoneStatePermission();
                    return;
                }

                ab.show();
            }
        } else if (v.getId() == R.id.location_ble_cancel) {
            OLog.ntlog("location_ble_cancel clicked");
            if (getType() != Type.dialog_ble) {
                initAgreeChecks();
            }
            locationBleCancelClickListener.onClick(v);
        }
        else if (v.getId() == R.id.position_content) {
            OLog.ntlog("position_layout clicked");
            String positionUrl = OApplication.getInstance().positionagreeinfo();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(positionUrl));
            getContext().startActivity(intent);
        }
        else if (v.getId() == R.id.private_content) {
            OLog.ntlog("private_layout clicked");
            String privateUrl = OApplication.getInstance().privateagreeinfo();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(privateUrl));
            getContext().startActivity(intent);
        }
    }

    /**
     * A grant saves the result and moves straight on to the location request. A denial saves false
     * and resets the boxes but calls neither listener, so the dialog stays open.
     */
    PermissionListener phoneStatePermissionListener = new PermissionListener() {
        @Override
        public void onPermissionGranted() {
            OLog.ntlog("Read Phone State Permission Granted");
            File_Setting.putAndroidPhonePermission(getContext(), true);

            showLocationPermission();
        }

        @Override
        public void onPermissionDenied(List<String> deniedPermissions) {
            OLog.ntlog("Read Phone State Permission Denied");
            File_Setting.putAndroidPhonePermission(getContext(), false);
            initAgreeChecks();
        }
    };

    public void showPhoneStatePermission() {
        OLog.ntlog("showLocationPermission");

        TedPermission.with(getContext())
                .setPermissionListener(phoneStatePermissionListener)
                .setPermissions(Manifest.permission.READ_PHONE_STATE)
                .check();
    }

    /**
     * On a grant the yes listener receives a null view, so it must not rely on its argument. On a
     * denial, performClick on the cancel view runs the same cancel path as a user tap.
     */
    PermissionListener locationPermissionListener = new PermissionListener() {
        @Override
        public void onPermissionGranted() {
            OLog.ntlog("Location Permission Granted");
            File_Setting.putAndroidLocationPermission(getContext(), true);

            locationBleYesClickListener.onClick(null);
        }

        @Override
        public void onPermissionDenied(List<String> deniedPermissions) {
            OLog.ntlog("Location Permission Denied");
            File_Setting.putAndroidLocationPermission(getContext(), false);
            findViewById(R.id.location_ble_cancel).performClick();
        }
    };

    public void showLocationPermission() {
        OLog.ntlog("showLocationPermission");

        TedPermission.with(getContext())
                .setPermissionListener(locationPermissionListener)
                .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
                .check();
    }

    /**
     * These change the working flags without redrawing the boxes. onCreate overwrites all three
     * with the stored values, so calls made before the dialog is created have no lasting effect.
     */
    public void setPositionAgree(boolean positionAgree) {
        this.positionAgree = positionAgree;
    }

    public void setPrivateAgree(boolean privateAgree) {
        this.privateAgree = privateAgree;
    }

    public void setPushAgree(boolean pushAgree) {
        this.pushAgree = pushAgree;
    }

    /**
     * Sets only the cancel listener; the yes listener stays null, yet both the dialog_ble confirm
     * and a granted location permission call it.
     */
    public DialogMultiCheck(Context context, Type type, View.OnClickListener locationBleCancelClickListener) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.setType(type);

        this.locationBleCancelClickListener = locationBleCancelClickListener;
    }

    public DialogMultiCheck(Context context, Type type, View.OnClickListener locationBleCancelClickListener, View.OnClickListener locationBleYesClickListener) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.setType(type);

        this.locationBleCancelClickListener = locationBleCancelClickListener;
        this.locationBleYesClickListener = locationBleYesClickListener;
    }

    /**
     * onCreate reads the type once to choose the layout, but onClick reads it on every tap, so a
     * later change alters button behaviour without changing the layout.
     */
    public void setType(Type type) {
        this.type = type;
    }
}
