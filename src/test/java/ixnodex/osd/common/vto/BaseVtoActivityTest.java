/*
 * Tests BaseVtoActivity through TryOnActivity, which calls the base set-up steps in order and
 * keeps what the base hands back: the colour list, the worn colour and the chosen photo. Every
 * test starts it from an intent naming product P100, store S1 and brand B1, then checks one path.
 * The paths are colours fetched from /app/api/modifaceInfo, VTO_START and VTO_END logs to
 * /customClick around live try-on, a chooser result tried on as the photo, and a saved preview
 * inserted into MediaStore. ApiStandIn answers and records those requests; await lets the base's
 * background work reach the main looper.
 */
package ixnodex.osd.common.vto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import ixnodex.common.setting.Constants_Url;
import ixnodex.osd.common.vto.util.VtoUtil;
import ixnodex.osd.common.vto.vo.VtoColorItem;
import stubs.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class BaseVtoActivityTest {

    /** A try-on screen as a subclass builds it: server, content, colour panels, then the product's colours. */
    public static class TryOnActivity extends BaseVtoActivity {
        /**
         * Set by onStartAction and null until the colour answer has been handled, which is what
         * the first test waits on.
         */
        ArrayList<VtoColorItem> colours;
        VtoColorItem lipstick;
        Bitmap photo;
        TextView selectedColourName;
        /**
         * Built with the application context before onCreate runs, so the test holds the very view
         * initPreview gets as the save button and can click it.
         */
        final View saveButton = new View(RuntimeEnvironment.getApplication());

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so that it applies to everything the base
            // creates there.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
            super.onCreate(savedInstanceState);
            initApiBaseUrl(Constants_Url.API_SERVER);
            initContentView(new View(this));
            selectedColourName = new TextView(this);
            // Nulls go to the views no test looks at; only the TextView for the selected colour's
            // name is kept.
            initColorList(null, null, new View(this), selectedColourName, null, null);
            initPreview(new View(this), saveButton);
            // The product, store and brand extras read here show up later as productCode and
            // storeCode in the request, and as "B1_P100" in the start log.
            initRequestParameter(getIntent());
        }

        /**
         * Exposes the base's protected permission checks to the tests; with the permissions
         * granted, they go straight on to the chooser or to live try-on.
         */
        void startPhoto() {
            checkVtoStoragePermission();
        }

        void startLive() {
            checkVtoCameraPermission(REQUEST_TYPE_LIVE);
        }

        @Override protected void onStartAction(ArrayList<VtoColorItem> colorList) {
            colours = colorList;
            // The two RecyclerViews are throwaway; only the list and the selection the base makes
            // are checked.
            initColorAdapter(colorList, new RecyclerView(this), new RecyclerView(this));
        }
        @Override protected void updateLipstickColor(VtoColorItem selectedItem) { lipstick = selectedItem; }
        @Override protected boolean isComparisonMode() { return false; }
        /**
         * A fresh 4×4 bitmap gives the save path something to write without a camera.
         */
        @Override protected Bitmap getPreviewBitmap() { return Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888); }
        /**
         * This and the camera hooks below do nothing, so no test runs real preview or camera work.
         */
        @Override protected void setPreviewBitmap(Bitmap previewBitmap) { }
        @Override protected void captureScreen() { }
        @Override protected void switchCamera() { }
        @Override protected void toggleComparison() { }
        @Override protected void initCameraEngine() { }
        @Override protected void startWithCamera() { }
        @Override protected void startWithPhoto(Bitmap photoImage) { photo = photoImage; }
    }

    private final Intent intent = new Intent(RuntimeEnvironment.getApplication(), TryOnActivity.class)
            .putExtra("productCode", "P100").putExtra("storeCode", "S1").putExtra("brandCode", "B1");

    @Before
    public void setUp() throws Exception {
        ApiStandIn.start();
    }

    /**
     * Polls up to 100 times every 50 ms, about 5 s, running the main looper each pass. It returns
     * quietly on timeout, so the assertions after it report the failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void productColoursComeFromTheServerAndTheFirstIsWorn() throws Exception {
        TryOnActivity activity = Robolectric.buildActivity(TryOnActivity.class, intent).setup().get();
        await(() -> activity.colours != null);

        // Taking the first record holds because ApiStandIn.start cleared the records in setUp.
        Map<String, String> asked = ApiStandIn.requests("/app/api/modifaceInfo").get(0);
        assertEquals("P100", asked.get("productCode"));
        assertEquals("S1", asked.get("storeCode"));
        assertEquals(2, activity.colours.size());
        // The second shade has no blue: green stands in for it.
        assertEquals(Color.argb(255, 120, 30, 30), VtoUtil.Companion.getColorValue(activity.colours.get(1)));
        // The first colour is worn without a tap: it is marked selected, passed to
        // updateLipstickColor and its name shown.
        assertEquals("Coral", activity.lipstick.getColorName());
        assertTrue(activity.colours.get(0).isSelected());
        assertEquals("Coral", activity.selectedColourName.getText().toString());
    }

    @Test
    public void liveTryOnLogsItsStartAndEnd() throws Exception {
        // With the camera permission already granted, startLive goes on without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<TryOnActivity> controller = Robolectric.buildActivity(TryOnActivity.class, intent).setup();
        controller.get().startLive();
        // Pausing ends the live session, which sends the VTO_END log; two records mean both logs
        // arrived.
        controller.pause();
        await(() -> ApiStandIn.requests("/customClick").size() == 2);

        List<Map<String, String>> logs = ApiStandIn.requests("/customClick");
        // The start log carries the brand and product codes joined by an underscore, B1 and P100
        // giving B1_P100, and no other parameters.
        assertEquals(Map.of("XAREA", "VTO_START", "sub_type", "B1_P100"), logs.get(0));
        assertEquals("VTO_END", logs.get(1).get("XAREA"));
    }

    @Test
    public void photoPickedInTheChooserIsTriedOn() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TryOnActivity activity = Robolectric.buildActivity(TryOnActivity.class, intent).setup().get();
        activity.startPhoto();
        // The photo path opens a chooser for a result rather than one gallery or camera screen.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());

        // An 8×8 PNG in the cache is returned as the chooser's result; a width of 8 later shows
        // the picked file was decoded, not the 4×4 preview.
        File face = new File(activity.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(face)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // receiveResult hands the result straight to the activity's onActivityResult.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(face)));
        await(() -> activity.photo != null && !ApiStandIn.requests("/customClick").isEmpty());
        assertEquals(8, activity.photo.getWidth());
        assertEquals("VTO_START", ApiStandIn.requests("/customClick").get(0).get("XAREA"));
    }

    @Test
    public void savedPreviewGoesToThePictures() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TryOnActivity activity = Robolectric.buildActivity(TryOnActivity.class, intent).setup().get();
        activity.saveButton.performClick();

        // The first insert into the content resolver must target DCIM/MakeupApp, and a dialog is
        // left showing after the save.
        ContentValues saved = shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("DCIM/MakeupApp", saved.getAsString(MediaStore.Images.Media.RELATIVE_PATH));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
