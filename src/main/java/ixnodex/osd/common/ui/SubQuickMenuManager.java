/*
 * Binds four quick-menu views of an activity (home, cart, coupon, exchange) to service types and
 * URLs, and reports taps to a single listener. dataSet must run first to build the entries from
 * the activity's views. controler then attaches click handlers that resolve each entry's URL and
 * pass it to the listener registered with setSubQuickMenuClickListener. An entry with no service
 * type shows a network-error dialog instead.
 */
package ixnodex.osd.common.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import ixnodex.common.setting.OLog;
import ixnodex.osd.common.R;
import ixnodex.osd.common.activity.OApplication;
import ixnodex.osd.common.ui.dialog.DialogSimple;

public class SubQuickMenuManager {
    public static class SubQuickMenuData {
        private String serviceType = "";
        private String url = "";
        private View view;

        /**
         * Argument order is view, type, url, while dataSet takes each pair as type then url.
         */
        public SubQuickMenuData(View v, String type, String url) {
            this.view = v;
            this.url = url;
            this.serviceType = type;
        }
    }

    public interface OnSubQuickMenuClickListener {
        void onSubQuickMenuClick(String serviceType, String url);
    }

    private OnSubQuickMenuClickListener subQuickMenuClickListener;
    private List<SubQuickMenuData> datas = new ArrayList<>();

    public OnSubQuickMenuClickListener getSubQuickMenuClickListener() {
        return this.subQuickMenuClickListener;
    }

    public void setSubQuickMenuClickListener(OnSubQuickMenuClickListener subQuickMenuClickListener) {
        this.subQuickMenuClickListener = subQuickMenuClickListener;
    }

    /**
     * Replaces any previous entries and needs an Activity context, since the cast throws
     * otherwise. Each listed id must be in the current layout: findViewById returns null for a
     * missing view, and controler would then call setOnClickListener on null.
     */
    public void dataSet(Context context, String url1Servicetype, String url1, String url2Servicetype, String url2, String url3Servicetype, String url3, String url4Servicetype, String url4) {
        this.datas = new ArrayList<>();
        Activity activity = (Activity) context;
        SubQuickMenuData data = new SubQuickMenuData(activity.findViewById(R.id.home), url1Servicetype, url1);
        this.datas.add(data);
        SubQuickMenuData data2 = new SubQuickMenuData(activity.findViewById(R.id.cart), url2Servicetype, url2);
        this.datas.add(data2);
        SubQuickMenuData data3 = new SubQuickMenuData(activity.findViewById(R.id.coupon), url3Servicetype, url3);
        this.datas.add(data3);
        SubQuickMenuData data4 = new SubQuickMenuData(activity.findViewById(R.id.exchange), url4Servicetype, url4);
        this.datas.add(data4);
    }

    /**
     * Each handler captures its entry as it is when this runs, so it must run again after a new
     * dataSet. The listener is fetched at tap time and must be set by then.
     */
    public void controler(final Context context) {
        for (int i = 0; i < this.datas.size(); i++) {
            final SubQuickMenuData data = this.datas.get(i);
            if (data != null) {
                data.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (data.serviceType == null || "".equals(data.serviceType)) {
                            SubQuickMenuManager.this.errorDialog(context, context.getString(R.string.dialog_webview_networkerror));
                            return;
                        }
                        // Service type "U" means the url is absolute; otherwise it is relative to the default url
                        String url = OApplication.getInstance().defaulturl() + data.url;
                        if (data.serviceType.equals("U")) {
                            url = data.url;
                        }
                        OLog.urllog("quick url : " + url);
                        SubQuickMenuManager.this.getSubQuickMenuClickListener().onSubQuickMenuClick(data.serviceType, url);
                    }
                });
            }
        }
    }

    /**
     * Shows nothing for a null or non-Activity context. The button handler is empty, so it adds no
     * action of its own.
     */
    private void errorDialog(Context context, String message) {
        if (context != null && (context instanceof Activity)) {
            DialogSimple.requestNetworkError(context, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }, message);
        }
    }
}
