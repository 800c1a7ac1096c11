package ixnodex.osd.common.zxing.ec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.common.PathStrings;
import ixnodex.osd.common.activity.NavigationManager;
import ixnodex.osd.common.zxing.camera.CameraManager;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {
    @Test
    public void scannedCodeGoesBackToTheListeningScreen() throws Exception {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(NavigationManager.moveECBarQPCode(main));
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), started.getComponent().getClassName());

        BitMatrix code = new QRCodeWriter().encode("8801234567890", BarcodeFormat.QR_CODE, 120, 120);
        byte[] frame = new byte[120 * 120];
        for (int i = 0; i < frame.length; i++) {
            frame[i] = code.get(i % 120, i / 120) ? 0 : (byte) 255;
        }
        CameraManager.showFrame(frame, 120, 120);
        Intent[] heard = new Intent[1];
        CommunicationBetweenActivity.getInstance().setListener(intent -> heard[0] = intent);

        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, started).setup().get();
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        assertEquals("8801234567890", heard[0].getStringExtra(PathStrings.getPath("")));
    }
}
