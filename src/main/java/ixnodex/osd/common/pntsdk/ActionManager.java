/*
 * Turns URLs and fixed event names into per-app action strings by putting the running package name
 * in front of a suffix such as EC_MAIN or PNTSERVICE.START. getAction tests a URL against host
 * prefixes and hands off to the matching builder. Each builder builds its string, logs it through
 * OLog.pntlog and returns it. The class holds no state, so the builders can be called in any
 * order, and each call for the same package yields an equal string.
 */
package ixnodex.osd.common.pntsdk;

import android.content.Context;

import com.melrorix.dfs.ec.common.ECConstants;

import ixnodex.common.setting.OLog;

public final class ActionManager {

    /**
     * Maps a URL to the action that should open it, or returns null when no rule matches, so
     * callers must handle null. A null url throws. A URL on MELRORIX_DOMAIN (http or https) with no
     * "/comm/kr" anywhere goes straight to EC_MAIN. Every other URL, including Melrorix ones
     * containing "/comm/kr", is tested against the prefixes below in order, and the first hit
     * wins. Tipping, TRIP_DOMAIN and lalatv go to EC_MAIN. The cs, SPOT_BASE_DOMAIN, star and
     * SREWARDS_BASE_DOMAIN prefixes go to their quick-menu actions. A Melrorix URL reaches EC_MAIN
     * again only when "/comm/kr" directly follows the host; with "/comm/kr" deeper in the path the
     * result is null. Matching is a case-sensitive prefix test, so an upper-case scheme or host
     * matches nothing.
     */
    public static String getAction(Context context, String url) {
        return (!url.startsWith("https://" + ECConstants.MELRORIX_DOMAIN) && !url.startsWith("http://" + ECConstants.MELRORIX_DOMAIN)) || url.contains("/comm/kr") ? (url.startsWith("https://m-tipping.dutyfree.example/") || url.startsWith("http://m-tipping.dutyfree.example/") ? ecaction(context) : url.startsWith(ECConstants.TRIP_DOMAIN) ? ecaction(context) : (url.startsWith("https://cs.dutyfree.example") ? quickmenucs(context) : (url.startsWith(ECConstants.SPOT_BASE_DOMAIN) ? quickmenuspot(context) : ((url.startsWith("https://star.dutyfree.example") ? quickmenustar(context) : (url.startsWith(ECConstants.SREWARDS_BASE_DOMAIN) ? quickmenusrewards(context) : (url.startsWith("https://lalatv.dutyfree.example") ? ecaction(context) : (url.startsWith("https://" + ECConstants.MELRORIX_DOMAIN + "/comm/kr") || url.startsWith("http://" + ECConstants.MELRORIX_DOMAIN + "/comm/kr") ? ecaction(context) : null)))))))) : ecaction(context);
    }

    /**
     * Builds the action by appending a fixed suffix to context.getPackageName(), so a package of
     * com.example.app gives com.example.app.EC_MAIN. Every builder below follows the same pattern
     * and logs each string it returns, so every lookup writes a log line.
     */
    public static String ecaction(Context context) {
        String action = context.getPackageName() + ".EC_MAIN";
        OLog.pntlog("action/" + action);
        return action;
    }

    public static String paymentreadyaction(Context context) {
        String action = context.getPackageName() + ".PAYMENTREADY";
        OLog.pntlog("action/" + action);
        return action;
    }

    public static String quickmenuaction(Context context) {
        String action = context.getPackageName() + ".QUICKMENU";
        OLog.pntlog("action/" + action);
        return action;
    }

    /**
     * getAction sends lalatv URLs to EC_MAIN through ecaction, not to this builder.
     */
    public static String quickmenutv(Context context) {
        String action = context.getPackageName() + ".QUICKMENU_TV";
        OLog.pntlog("action/" + action);
        return action;
    }

    public static String quickmenuspot(Context context) {
        String action = context.getPackageName() + ".QUICKMENU_SPOT";
        OLog.pntlog("action/" + action);
        return action;
    }

    public static String quickmenucs(Context context) {
        String action = context.getPackageName() + ".QUICKMENU_CS";
        OLog.pntlog("action/" + action);
        return action;
    }

    public static String quickmenusecondaction(Context context) {
        String action = context.getPackageName() + ".QUICKMENU_SECONDS";
        OLog.pntlog("action/" + action);
        return action;
    }

    public static String quickmenushillatalk(Context context) {
        String action = context.getPackageName() + ".QUICKMENU_SHILLATALK";
        OLog.pntlog("action/" + action);
        return action;
    }

    public static String quickmenulalatrip(Context context) {
        String action = context.getPackageName() + ".QUICKMENU_LALATRIP";
        OLog.pntlog("action/" + action);
        return action;
    }

    public static String quickmenusrewards(Context context) {
        String action = context.getPackageName() + ".QUICKMENU_SREWARDS";
        OLog.pntlog("action/" + action);
        return action;
    }

    public static String quickmenustar(Context context) {
        String action = context.getPackageName() + ".QUICKMENU_STAR";
        OLog.pntlog("action/" + action);
        return action;
    }

    public static String landingactivityaction(Context context) {
        String action = context.getPackageName() + ".LANDINGACTIVITY";
        OLog.pntlog("action/" + action);
        return action;
    }

    public static String notibroadcastreceiveraction(Context context) {
        String action = context.getPackageName() + ".NOTIBROADCASTRECEIVER";
        OLog.pntlog("action/" + action);
        return action;
    }

    /**
     * The geofence, branch-change, start and end builders put PNTSERVICE between the package and
     * the event name, giving strings such as <package>.PNTSERVICE.GEOFENCE_ENTER rather than the
     * flat <package>.SUFFIX form of the others.
     */
    public static String geofenceenterbroadcastaction(Context context) {
        String action = context.getPackageName() + ".PNTSERVICE.GEOFENCE_ENTER";
        OLog.pntlog("action/" + action);
        return action;
    }

    public static String geofenceleavebroadcastaction(Context context) {
        String action = context.getPackageName() + ".PNTSERVICE.GEOFENCE_LEAVE";
        OLog.pntlog("action/" + action);
        return action;
    }

    public static String branchchangecompletebroadcastaction(Context context) {
        String action = context.getPackageName() + ".PNTSERVICE.BRANCH_CHANGE_COMPLETE";
        OLog.pntlog("action/" + action);
        return action;
    }

    public static String startbroadcastaction(Context context) {
        String action = context.getPackageName() + ".PNTSERVICE.START";
        OLog.pntlog("action/" + action);
        return action;
    }

    public static String endbroadcastaction(Context context) {
        String action = context.getPackageName() + ".PNTSERVICE.END";
        OLog.pntlog("action/" + action);
        return action;
    }

    /**
     * The five push-service builders share the PUSHSERVICE_ prefix and differ only in the trailing
     * word: ONOFF, SET, LOGIN, LOGOUT or READMSG.
     */
    public static String pushserviceaction(Context context) {
        String action = context.getPackageName() + ".PUSHSERVICE_ONOFF";
        OLog.pntlog("action/" + action);
        return action;
    }

    public static String pushserviceactionset(Context context) {
        String action = context.getPackageName() + ".PUSHSERVICE_SET";
        OLog.pntlog("action/" + action);
        return action;
    }

    public static String pushserviceactionlogin(Context context) {
        String action = context.getPackageName() + ".PUSHSERVICE_LOGIN";
        OLog.pntlog("action/" + action);
        return action;
    }

    public static String pushserviceactionlogout(Context context) {
        String action = context.getPackageName() + ".PUSHSERVICE_LOGOUT";
        OLog.pntlog("action/" + action);
        return action;
    }

    public static String pushserviceactionreadMsg(Context context) {
        String action = context.getPackageName() + ".PUSHSERVICE_READMSG";
        OLog.pntlog("action/" + action);
        return action;
    }

    public static String pagechageaction(Context context) {
        String action = context.getPackageName() + ".MAINPAGECHANGE";
        OLog.pntlog("action/" + action);
        return action;
    }

    /**
     * Like every builder here it logs as a side effect, so calling it only to compare against an
     * incoming string still writes a log line.
     */
    public static String gateScreen(Context context) {
        String action = context.getPackageName() + ".GATE_SCREEN";
        OLog.pntlog("action/" + action);
        return action;
    }
}
