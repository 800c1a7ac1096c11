/*
 * Caches the display's pixel size and an inverse density factor from an Activity so sizes laid out
 * for an 800 by 1280 reference screen can be scaled to the real screen. init must run before
 * scaleWidth or scaleHeight, or both dimensions stay zero and every scaled value is zero.
 */
package app.common;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

/**
 * Screen dimension utility for proportional layout calculations.
 */
public class ScreenScale {

  public static Activity activity = null;

  public static int screenWidth = 0;
  public static int screenHeight = 0;

  public static float density = 0;
  
  public static int scaleWidth(int sourceX) {
    // Multiplying before dividing keeps integer precision; for example, 400 on a 1080-pixel-wide
    // screen gives 400 * 1080 / 800 = 540.
    return (sourceX * screenWidth) / 800;
  }

  public static int scaleHeight(int sourceY) {
    return (sourceY * screenHeight) / 1280;
  }

  public static void init(Activity activity, int baseDisplaySize) {
    // Caches screen pixel dimensions (width, height) and dpi density metrics for proportional layout calculation.

    ScreenScale.activity = activity;
    
    DisplayMetrics metrics = new DisplayMetrics();
    
    ScreenScale.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    
    float density = (float)metrics.densityDpi;
    
    float baseDensity = 160;
    
    ScreenScale.screenWidth = metrics.widthPixels;
    ScreenScale.screenHeight = metrics.heightPixels;

    // Stores the reciprocal of densityDpi / 160, so a 480 dpi screen gives 1 / 3.
    ScreenScale.density = 1 / (density/baseDensity);
    
    
  }
  
  public static ViewGroup.LayoutParams wrapContentParams = new ViewGroup.LayoutParams(
      ViewGroup.LayoutParams.WRAP_CONTENT,
      ViewGroup.LayoutParams.WRAP_CONTENT);

  public static ViewGroup.LayoutParams matchParentParams = new ViewGroup.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.MATCH_PARENT);
}
