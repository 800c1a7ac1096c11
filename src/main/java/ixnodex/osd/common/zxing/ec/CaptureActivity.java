package ixnodex.osd.common.zxing.ec;

import android.app.Activity;

/**
 * The barcode and QR scanner screen (written minimally by the start helper so that
 * NavigationManager compiles; its owner fills in the scanning).
 */
public class CaptureActivity extends Activity {
}
