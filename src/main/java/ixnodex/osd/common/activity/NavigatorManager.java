/*
 * Turns entries on the navigator stack into back navigation between app screens. Each reload
 * action is the package name plus a fixed suffix, sent as an intent with
 * FLAG_ACTIVITY_REORDER_TO_FRONT so that an existing screen is brought forward rather than
 * recreated. The goBackService overloads chain together. The WebView version steps back in history
 * on a landing page. The URL version decides whether the page is a landing page and whether the
 * stack still has an entry. The Activity version pops the stack and reloads the screen that
 * matches the popped value.
 */
package ixnodex.osd.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import com.melrorix.dfs.ec.common.navigator.Navigator;
import com.melrorix.dfs.ec.common.navigator.NavigatorValue;
import com.melrorix.dfs.ec.common.util.Logger;

import ixnodex.osd.common.utils.OBtnUtils;

public class NavigatorManager {

    /**
     * Runs through OBtnUtils.setDelayClick. A context that is not an Activity makes the cast throw
     * inside the try, so it falls back to NavigationManager.readyMenu just like a failed
     * startActivity.
     */
    private static void ReloadService(Context context, String action) {
        OBtnUtils.setDelayClick(()->{
            try {
                Intent i = new Intent(action);
                i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                ((Activity) context).startActivity(i);
            } catch (Exception e) {
                NavigationManager.readyMenu(context);
                e.printStackTrace();
            }
            return true;
        });
    }

    public static String ecreload(Context context) {
        return context.getPackageName() + ".RELOAD_EC_MAIN";
    }

    /**
     * Matched by CommScreenActivity.onNewIntent, which then keeps its current page instead of
     * loading a new one.
     */
    public static String inforeload(Context context) {
        return context.getPackageName() + ".RELOAD_SECONDS";
    }

    public static String tripreload(Context context) {
        return context.getPackageName() + ".RELOAD_LALATRIP";
    }

    public static String talkreload(Context context) {
        return context.getPackageName() + ".RELOAD_SHILLATALK";
    }

    public static String infosrewards(Context context) {
        return context.getPackageName() + ".RELOAD_SREWARDS";
    }

    public static void reloadEC(Context context) {
        ReloadService(context, ecreload(context));
    }

    public static void reloadInfo(Context context) {
        ReloadService(context, inforeload(context));
    }

    public static void reloadTrip(Context context) {
        ReloadService(context, tripreload(context));
    }

    public static void reloadTalk(Context context) {
        ReloadService(context, talkreload(context));
    }

    public static void reloadSrewards(Context context) {
        ReloadService(context, infosrewards(context));
    }

    /**
     * Returns false for a null view or an empty URL. On a landing page the WebView first steps
     * back in its own history if it can. The stack is then consulted with the URL read before that
     * step.
     */
    public static boolean goBackService(Activity activity, WebView webView) {
        if(webView == null) {
            return false;
        }

        String currentUrl = webView.getUrl();
        if(TextUtils.isEmpty(currentUrl)) {
            return false;
        }

        if (Navigator.hasLandingParameter(currentUrl)) {
            Logger.i("Navigator", "LandingPage :: WebView Go Back");
            if(webView.canGoBack()) {
                webView.goBack();
            }
        }

        return goBackService(activity, currentUrl);
    }

    public static boolean goBackService(Activity activity, String currentUrl) {
        if(TextUtils.isEmpty(currentUrl)) {
            return false;
        }

        // Returns true whenever the URL is a landing page and the stack is not at its top,
        // including when the gate page is opened as the fallback. A non-landing URL returns false
        // without touching the stack.
        boolean isLandingPage = Navigator.hasLandingParameter(currentUrl);
        if (isLandingPage) {
            Logger.i("Navigator", "LandingPage HasLandingParameter");

            // At the top of the stack there is nothing to go back to, so the caller handles back
            // itself.
            if(Navigator.isNavigatorTop()) {
                Logger.i("Navigator", "LandingPage and History Stack Empty");
                return false;
            }

            if(goBackService(activity)) {
                Logger.i("Navigator", "LandingPage and Go Navigator Back");
            } else {
                if(activity == null) {
                    Logger.i("Navigator", "LandingPage and Null Activity");
                    return false;
                }
                Logger.i("Navigator", "LandingPage and Go GatePage");
                NavigationManager.goGatePage(activity, -1);
            }
        }

        return isLandingPage;
    }

    /**
     * Pops before the null check, so the entry is consumed even when activity is null. Several
     * content kinds share the EC reload. A popped value that matches no group returns false, and
     * the URL overload then opens the gate page.
     */
    public static boolean goBackService(Activity activity) {
        boolean processed = false;

        NavigatorValue backValue = Navigator.popNavigatorValue();
        if(activity == null) {
            return false;
        }

        if(Navigator.isEcWebContent(backValue) || Navigator.isSRewardContent(backValue) || Navigator.isTvWebContent(backValue) || Navigator.isBeautyFinderContent(backValue) || Navigator.isStarWebContent(backValue) || Navigator.isCsWebContent(backValue) || Navigator.isSpotWebContent(backValue)) {
            processed = true;
            reloadEC(activity);
        } else if(Navigator.isTripWebContent(backValue)) {
            processed = true;
            reloadTrip(activity);
        } else if(Navigator.isTalkWebContent(backValue)) {
            processed = true;
            reloadTalk(activity);
        } else if(Navigator.isInfoWebContent(backValue)) {
            processed = true;
            reloadInfo(activity);
        } else if(Navigator.isSRewardActivityContent(backValue)) {
            processed = true;
            reloadSrewards(activity);
        }
        return processed;
    }

    /**
     * Pops without reloading any screen and hands the removed value to the caller.
     */
    public static NavigatorValue goBackService() {
        return Navigator.popNavigatorValue();
    }

}
