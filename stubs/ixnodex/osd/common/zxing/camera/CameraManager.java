package ixnodex.osd.common.zxing.camera;

/**
 * Stand-in for the device camera, which the host does not have. It hands the capture screen the
 * preview frame (a luminance plane, one byte a pixel) last put before the lens with showFrame;
 * with none there, no frame comes.
 */
public final class CameraManager {

    public interface PreviewCallback {
        void onPreviewFrame(byte[] data, int width, int height);
    }

    private static byte[] frame;
    private static int frameWidth;
    private static int frameHeight;

    public static synchronized void showFrame(byte[] luminance, int width, int height) {
        frame = luminance;
        frameWidth = width;
        frameHeight = height;
    }

    public synchronized void requestPreviewFrame(PreviewCallback callback) {
        if (frame != null) {
            callback.onPreviewFrame(frame, frameWidth, frameHeight);
        }
    }
}
