/*
 * A process-wide singleton with a single listener slot. CaptureActivity calls sendCaptureResult,
 * and the registered screen receives the Intent. Setting a new listener replaces the old one, and
 * setListener(null) turns delivery off. The listener stays referenced until it is replaced.
 */
package ixnodex.osd.common.zxing.ec;

import android.content.Intent;

/**
 * Carries the scan result from CaptureActivity to the screen that listens for it.
 */
public class CommunicationBetweenActivity {

    public interface OnCustomStateListener {
        void onCaptureActivityResult(Intent intent);
    }

    private static final CommunicationBetweenActivity instance = new CommunicationBetweenActivity();
    private OnCustomStateListener listener;

    public static CommunicationBetweenActivity getInstance() {
        return instance;
    }

    public void setListener(OnCustomStateListener listener) {
        this.listener = listener;
    }

    public void sendCaptureResult(Intent intent) {
        // A result sent while no listener is set is dropped.
        if (listener != null) {
            listener.onCaptureActivityResult(intent);
        }
    }
}
