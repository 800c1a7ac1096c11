/*
 * Holds static screen metrics and shared wrap-content and match-parent layout params, and scales
 * values from a 1280 by 800 base to designWidth and designHeight.
 */
package app.common;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

public class ScreenScaler2 {
    public static Activity activity = null;
    public static int designHeight = 0;
    public static int designWidth = 0;
    public static float density = 0.0f;
    public static ViewGroup.LayoutParams wrapParams = new ViewGroup.LayoutParams(-2, -2);
    public static ViewGroup.LayoutParams matchParams = new ViewGroup.LayoutParams(-1, -1);

    public static int scaleWidth(int value) {
        // Integer math truncates: with designWidth 1920, 100 gives 150. While designWidth is 0,
        // every result is 0.
        return (value * designWidth) / 1280;
    }

    public static int scaleHeight(int value) {
        return (value * designHeight) / 800;
    }

    public static void attachView(Activity activity, WebView view) {
    }
}
