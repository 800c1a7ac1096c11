/*
 * Reads screen size and status bar height through the given Context, and broadcasts a badge count.
 * The broadcast names this package and its first matching launcher activity: sendBadgeBroadcast
 * calls getLauncherActivityName to fill one extra and then sends the intent. Service, resource,
 * action and extra names all come from the XOR helper here or from ResponseData.xorDecode.
 */
package app.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import java.util.List;

public class DeviceUtil2 {

    /**
     * Looks up the window service by name and returns the height that Display.getSize reports for
     * the default display, in pixels.
     */
    public static int getScreenHeight(Context context) {
        Display display = ((WindowManager) context.getSystemService(ResponseData.xorDecode(""))).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.y;
    }

    public static int getScreenWidth(Context context) {
        Display display = ((WindowManager) context.getSystemService(decodeXorString(""))).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        return size.x;
    }

    /**
     * Returns 0 when the dimension id is not found (getIdentifier gives 0) or when any lookup
     * throws; the exception is swallowed.
     */
    public static int getStatusBarHeight(Context context){
        int statusBarHeight = 0;
        try {
            int resourceId = context.getResources().getIdentifier(decodeXorString(""), ResponseData.xorDecode(""), decodeXorString(""));
            if (resourceId > 0)
                statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
        }

        return statusBarHeight;
    }

    // 이 앱 패키지에서 인텐트에 맞는 첫 액티비티 이름을 구함.
    private static String getLauncherActivityName(Context context) {
        Intent launcherIntent = new Intent(ResponseData.xorDecode(""));
        launcherIntent.addCategory(decodeXorString(""));
        launcherIntent.setPackage(context.getPackageName());
        PackageManager pm = context.getPackageManager();
        // Flags 0 applies no extra filtering. With several matches only the first returned is
        // used, and a null or empty list yields an empty string.
        List<ResolveInfo> infList = pm.queryIntentActivities(launcherIntent, 0);
        if (infList != null && infList.size() > 0) {
            return infList.get(0).activityInfo.name;
        }
        return "";
    }

    /**
     * 배지정보 Broadcast 전송
     */
    public static void sendBadgeBroadcast(Context context, int count) {
        Intent badgeIntent = new Intent(ResponseData.xorDecode(""));
        badgeIntent.putExtra(decodeXorString(""), context.getPackageName());
        badgeIntent.putExtra(ResponseData.xorDecode(""), getLauncherActivityName(context));
        badgeIntent.putExtra(decodeXorString(""), count);
        // On API levels above 10 the intent also gets flag 0x20, the value of
        // Intent.FLAG_INCLUDE_STOPPED_PACKAGES, so receivers in stopped apps can get it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1)
            badgeIntent.setFlags(0x00000020);
        context.sendBroadcast(badgeIntent);
    }

    /**
     * Uses the same backward alternating XOR as Constants.decodeXorString. Here key 59 goes on the
     * last character and every second one before it, and key 37 on the rest.
     */
    public static String decodeXorString(String str){
        char[] chars = new char[str.length()];
        for(int i = str.length()-1; i >= 0; i--){
            chars[i] = (char)(str.charAt(i) ^ 59);
            i--;
            if(i < 0)break;
            chars[i] = (char)(str.charAt(i) ^ 37);
        }
        return new String(chars);
    }
}
