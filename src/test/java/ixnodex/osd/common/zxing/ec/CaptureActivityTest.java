/*
 * Follows a barcode search from the shop screen to the scanner and back. Main opens with its
 * EC_MAIN action, FragmentMain's barcode search starts CaptureActivity for a result, and a QR code
 * is given to CameraManager as a camera frame. The scanner then finishes with RESULT_OK, while
 * Main's WebView ends on a URL that ends with the scanned text. The frame is given before the
 * scanner is built, so it is there when the scanner starts reading.
 */
package ixnodex.osd.common.zxing.ec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zenridor.melrorixEnMobile.FragmentMain;
import com.zenridor.melrorixEnMobile.Main;
import com.zenridor.melrorixEnMobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ixnodex.osd.common.zxing.camera.CameraManager;
import stubs.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {
    @Test
    public void scannedCodeGoesBackToTheShopScreen() throws Exception {
        ApiStandIn.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent open = new Intent(RuntimeEnvironment.getApplication().getPackageName() + ".EC_MAIN")
                .setClassName(RuntimeEnvironment.getApplication(), Main.class.getName());
        Main main = Robolectric.buildActivity(Main.class, open).setup().get();
        // Idles so Main's posted start-up work, the fragment included, has run before the fragment
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        FragmentMain fragment = (FragmentMain) main.findFragment(FragmentMain.class);
        fragment.showBarcodeSearchView();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), started.getComponent().getClassName());

        // The frame is a 120×120 luminance image, one byte per pixel in row order. Index i is
        // column i % 120 and row i / 120, so i = 121 is (1, 1); dark modules are 0 and light ones
        // 255.
        BitMatrix code = new QRCodeWriter().encode("8801234567890", BarcodeFormat.QR_CODE, 120, 120);
        byte[] frame = new byte[120 * 120];
        for (int i = 0; i < frame.length; i++) {
            frame[i] = code.get(i % 120, i / 120) ? 0 : (byte) 255;
        }
        CameraManager.showFrame(frame, 120, 120);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, started).setup().get();
        // The frame was decoded during setup, so the scanner is already finishing when setup
        // returns.
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        WebView webView = main.findViewById(R.id.webView);
        assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("8801234567890"));
    }
}
