/*
 * Decides whether a URL belongs to another service and, if so, opens that service's screen.
 * handleServiceUrl asks CommonServiceNavigator for a service type for backUrl. It calls navigateTo
 * only when that type is non-empty, differs from beforeUrl and a context is present. navigateTo
 * then chooses by type between starting an activity or fragment with backUrl as an extra, and
 * opening one of two NavigationManager quick menus.
 */
package app.common;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.melrorix.dfs.ec.common.ECUtil;
import com.melrorix.dfs.ec.common.fragment.SHBaseActivity;
import com.melrorix.dfs.ec.common.util.Logger;
import com.melrorix.dfs.ec.common.webview.CommonServiceNavigator;
import com.zenridor.melrorixEnMobile.FragmentMain;

import ixnodex.osd.common.activity.NavigationManager;
import ixnodex.osd.common.pntsdk.ActionManager;

public class NavigationHelper {

    /**
     * Returns true only when navigation was started here. Once a non-empty type is found,
     * beforeUrl must be non-null, because equals is called on it.
     */
    public static boolean handleServiceUrl(@Nullable Context context, String beforeUrl, String backUrl) {
        String serviceType = CommonServiceNavigator.checkGoOtherServiceUrl(backUrl);
        if (!ECUtil.isEmpty(serviceType) && !beforeUrl.equals(serviceType) && context != null) {
            navigateTo(context, beforeUrl, serviceType, backUrl);
            return true;
        } else {
            return false;
        }
    }

    public static void navigateTo(@Nullable Context context, String beforeUrl, String serviceType, String backUrl) {
        // A null context is only logged and nothing opens.
        if(context == null) {
            Logger.d(Constants.decodeXorString(""), UserSession.xorDecode(""));
        } else {
            Logger.d(Constants.decodeXorString(""), UserSession.xorDecode("") + beforeUrl + Constants.decodeXorString("") + serviceType + UserSession.xorDecode("") + backUrl);
            // For this type, an unusable beforeUrl starts an activity by the action that
            // ActionManager.ecaction returns; a usable one opens FragmentMain through
            // startFragment.
            if(Constants.decodeXorString("").equals(serviceType)) {
                if(!isUsableUrl(beforeUrl)) {
                    Intent intent = new Intent(ActionManager.ecaction(context));
                    // 131072 is 0x20000, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, which brings an
                    // existing instance of the activity forward instead of stacking a new one.
                    intent.setFlags(131072);
                    intent.putExtra(UserSession.xorDecode(""), backUrl);
                    intent.putExtra(Constants.decodeXorString(""), false);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, FragmentMain.class);
                    intent.setFlags(131072);
                    intent.putExtra(UserSession.xorDecode(""), backUrl);
                    intent.putExtra(Constants.decodeXorString(""), false);
                    // If the context is not an SHBaseActivity, the intent is built but nothing is
                    // started.
                    if(context instanceof SHBaseActivity) {
                        ((SHBaseActivity)context).startFragment(intent);
                    }
                }
            } else if(UserSession.xorDecode("").equals(serviceType)) {
                NavigationManager.QuickMenuSRewards(context, backUrl, (String)null, false);
            } else if(Constants.decodeXorString("").equals(serviceType)) {
                NavigationManager.quickMenuComm(context, backUrl);
            }

        }
    }

    /**
     * A URL counts as usable when it is non-empty and equals none of three fixed strings.
     */
    private static boolean isUsableUrl(String url) {
        return !TextUtils.isEmpty(url) && !url.equals(UserSession.xorDecode("")) && !url.equals(Constants.decodeXorString("")) && !url.equals(UserSession.xorDecode(""));
    }

    /**
     * Uses the same backward alternating XOR as the other helpers, with key 11 on the last
     * character and every second one before it, and key 53 on the rest.
     */
    public static String decodeXorString(String str){
        char[] chars = new char[str.length()];
        for(int i = str.length()-1; i >= 0; i--){
            chars[i] = (char)(str.charAt(i) ^ 11);
            i--;
            if(i < 0)break;
            chars[i] = (char)(str.charAt(i) ^ 53);
        }
        return new String(chars);
    }
}
