/*
 * Asks the CameraManager for preview frames on every resume and tries to decode each frame with
 * ZXing. The first frame that decodes ends the screen. The text goes into an Intent that is passed
 * both to the CommunicationBetweenActivity listener and back to the caller as RESULT_OK. Frames
 * with no code are ignored, and the screen keeps waiting.
 */
package ixnodex.osd.common.zxing.ec;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import app.common.PathStrings;
import ixnodex.osd.common.zxing.camera.CameraManager;

/**
 * Barcode and QR scan screen: decodes the camera's preview frames, and hands the first code read
 * to the listening screen and back to its caller as the result.
 */
public class CaptureActivity extends Activity implements CameraManager.PreviewCallback {

    private final CameraManager cameraManager = new CameraManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is an empty FrameLayout.
        setContentView(new FrameLayout(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request is made on every resume, so frames start again after the screen returns from
        // the background.
        cameraManager.requestPreviewFrame(this);
    }

    @Override
    public void onPreviewFrame(byte[] data, int width, int height) {
        // The frame bytes are read as a width by height luminance plane, cropped from (0, 0) to
        // the full frame and not mirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            // A fresh MultiFormatReader tries every supported format. NotFoundException means
            // nothing was read from this frame.
            String code = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            Intent intent = new Intent();
            // The extra key comes from PathStrings.getPath, and the receiving side must read the
            // code under the same key.
            intent.putExtra(PathStrings.getPath(""), code);
            // The listener gets the Intent before finish, so a screen that registered through the
            // singleton sees the code even if it does not handle the activity result.
            CommunicationBetweenActivity.getInstance().sendCaptureResult(intent);
            setResult(RESULT_OK, intent);
            finish();
        } catch (NotFoundException e) {
            // No code in this frame: the screen stays open for the next one.
        }
    }
}
