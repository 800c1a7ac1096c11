/*
 * Drives a home-screen widget that shows a ranked list of fetched search terms, a summary text row
 * and a set of shortcut buttons. onUpdate stores the context, manager and widget ids in fields,
 * starts a background thread that fetches the search-term list, and renders every widget of this
 * provider at once. When the fetch succeeds, the thread posts message 1000 to the handler, and
 * handleMessage renders the stored ids again, now with the list. Each render builds a new
 * RemoteViews tree in updateWidget. onReceive creates the handler before the base class dispatches
 * onUpdate, so the handler exists by the time the thread finishes.
 */
package com.zenridor.melrorixEnMobile.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Message;
import android.widget.RemoteViews;

import com.melrorix.dfs.ec.common.protocol.HPRequest;
import com.melrorix.dfs.ec.common.protocol.POSTException;
import com.melrorix.dfs.ec.common.protocol.data.WidgetSearchTxtRes;
import com.melrorix.dfs.ec.common.protocol.network.RequestException;
import com.melrorix.dfs.ec.common.util.Logger;
import com.melrorix.dfs.ec.common.util.SPUtil;
import com.melrorix.dfs.ec.common.util.handler.IOnHandlerMessage;
import com.melrorix.dfs.ec.common.util.handler.WeakRefHandler;
import com.zenridor.melrorixEnMobile.Main;
import com.zenridor.melrorixEnMobile.R;
import com.zenridor.melrorixEnMobile.communication.util.JsInterface;

import java.net.URLEncoder;

import app.common.AppConfig;

public class WidgetProviderExtension extends AppWidgetProvider implements IOnHandlerMessage {

    private static final String FIRST_TEXT = JsInterface.f("");
    private static final String SECOND_TEXT = JsInterface.f("");
    private static final String THIRD_TEXT = JsInterface.f("");

    /**
     * Set in onUpdate. updateWidget reads this.context for the package name and the search-row
     * intents, so onUpdate must run before any render.
     */
    private Context context;
    /**
     * Stays null until loadSearchTxtTask succeeds. While it is null, updateWidget adds no rows to
     * the flipper.
     */
    private WidgetSearchTxtRes searchTxtRes;
    /**
     * Replaced on every broadcast in onReceive. loadSearchTxtTask posts its completion message
     * through it.
     */
    private WeakRefHandler handler;
    private AppWidgetManager appWidgetManager;
    /**
     * The ids passed to the last onUpdate. handleMessage renders only these, while onUpdate's
     * immediate pass asks the manager for every id of this provider.
     */
    private int[] widgetIds;

    /**
     * Builds the whole widget layout from scratch and pushes it with updateAppWidget, replacing
     * whatever the widget showed before. Each click binding has its own try block, so one failing
     * intent does not stop the others or the final update.
     */
    public void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        Logger.i(JsInterface.f(""), JsInterface.f("") + appWidgetId + JsInterface.f(""));

        String recentData = SPUtil.getSharedPreference(context, JsInterface.f(""), "");
        String mPoint = JsInterface.f("");
        String mCoupon = JsInterface.f("");
        String mStar = JsInterface.f("");

        String packageName = this.context.getPackageName();
        RemoteViews views = new RemoteViews(packageName, R.layout.widget_extension);
        // Clearing the flipper first matters because a widget is rendered twice per update, once
        // immediately and once after the fetch. Without it, rows would pile up.
        views.removeAllViews(R.id.mViewFlipper);

        if (searchTxtRes != null) {
            if (searchTxtRes.getArrSearchTxt().size() > 0) {
                for (int i = 0; i < searchTxtRes.getArrSearchTxt().size(); i++) {
                    try {
                        String packageName2 = this.context.getPackageName();
                        RemoteViews views2 = new RemoteViews(packageName2, R.layout.widget_extension_txt_item);
                        // The rank is one-based, so the term at index 0 is shown as 1.
                        views2.setTextViewText(R.id.mSearchTxtRank, String.valueOf(i+1));
                        views2.setTextViewText(R.id.mSearchTxt, searchTxtRes.getArrSearchTxt().get(i));
                        views.addView(R.id.mViewFlipper, views2);

                        Intent newIntent = new Intent(this.context, Main.class);

                        String resUrl = "";
                        // An empty term opens the base page without a term appended. Otherwise the
                        // term is appended to the URL. In both cases the whole URL is URL-encoded
                        // and appended to the intent's URI.
                        if ("".equals(searchTxtRes.getArrSearchTxt().get(i))) {
                            resUrl = URLEncoder.encode(AppConfig.SECURE_BASE_URL + JsInterface.f(""), JsInterface.f(""));
                        } else {
                            resUrl = URLEncoder.encode(AppConfig.SECURE_BASE_URL + JsInterface.f("") + searchTxtRes.getArrSearchTxt().get(i), JsInterface.f(""));
                        }

                        newIntent.setData(Uri.parse(JsInterface.f("") + resUrl));
                        views2.setOnClickPendingIntent(R.id.mSearchTxtParent, PendingIntent.getActivity(this.context, 0, newIntent, 0));
                    } catch (Exception e) {
                        Logger.e(JsInterface.f(""), JsInterface.f("") + e.getMessage());
                    }
                }
            }
        }

        // Convert the stored transparency percentage into a two-digit hex alpha value
        int backgroundAlpha = SPUtil.getIntSharedPreference(this.context, JsInterface.f(""), 0);
        // The stored value is a transparency percentage, expected between 0 and 100. For example,
        // 30 gives an opacity of 70/100f, which is 0.7.
        double opacity;
        if (backgroundAlpha == 100) {
            opacity = 0;
        } else {
            opacity = (100 - backgroundAlpha) / 100f;
        }

        // Continuing the example, opacityPercent rounds to 70 and alpha is round(0.7 * 255 =
        // 178.5), which is 179, or hex B3. A stored 0, the default, gives 255 (FF). A stored 100
        // gives 0.
        int opacityPercent = (int) Math.round(opacity * 100);
        int alpha = (int) Math.round(opacityPercent / 100.0 * 255);

        String hex = Integer.toHexString(alpha).toUpperCase();
        // toHexString yields a single character for alpha values below 16, such as 0. The prefix
        // keeps the alpha at two characters in the color string.
        if (hex.length() == 1) {
            hex = JsInterface.f("") + hex;
        }

        try {
            // Color.parseColor throws IllegalArgumentException on a malformed string. The catch
            // then skips setInt, so the layout's own background stays in place.
            int backgroundColor = Color.parseColor(JsInterface.f("") + hex + JsInterface.f(""));

            views.setInt(R.id.mBackground, JsInterface.f(""), backgroundColor);
        } catch (Exception e) {
            Logger.e(JsInterface.f(""), JsInterface.f("") + e.getMessage());
        }

        // A missing preference reads as "", so a fresh install takes the first branch. Any stored
        // value selects the other three texts.
        if ("".equals(recentData)) {
            views.setTextViewText(R.id.mPoint, JsInterface.f(""));
            views.setTextViewText(R.id.mCoupon, JsInterface.f(""));
            views.setTextViewText(R.id.mStar, JsInterface.f(""));
        } else {
            views.setTextViewText(R.id.mPoint, mPoint); // 포인트
            views.setTextViewText(R.id.mCoupon, mCoupon);
            views.setTextViewText(R.id.mStar, mStar);
        }

        try {
            Intent newIntent = new Intent(context, Main.class);
            newIntent.setData(Uri.parse(JsInterface.f("")));
            views.setOnClickPendingIntent(R.id.mLogo, PendingIntent.getActivity(context, 0, newIntent, 0));
        } catch (Exception e) {
            Logger.e(JsInterface.f(""), JsInterface.f("") + e.getMessage());
        }

        try {
            Intent newIntent = new Intent(context, Main.class);
            newIntent.setData(Uri.parse(JsInterface.f("")));
            views.setOnClickPendingIntent(R.id.mPush, PendingIntent.getActivity(context, 0, newIntent, 0));
        } catch (Exception e) {
            Logger.e(JsInterface.f(""), JsInterface.f("") + e.getMessage());
        }

        try {
            Intent newIntent = new Intent(context, ActivityConfigWidget.class);
            // Using appWidgetId both as an extra and as the request code gives each widget its own
            // PendingIntent, so every settings button opens the configuration for its own widget.
            // FLAG_UPDATE_CURRENT refreshes the extras of a matching PendingIntent that already
            // exists.
            newIntent.putExtra(JsInterface.f(""), appWidgetId);
            views.setOnClickPendingIntent(R.id.mSetting, PendingIntent.getActivity(context, appWidgetId, newIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        } catch (Exception e) {
            Logger.e(JsInterface.f(""), JsInterface.f("") + e.getMessage());
        }

        try {
            Intent newIntent = new Intent(context, Main.class);

            String resUrl = URLEncoder.encode(AppConfig.SECURE_BASE_URL + JsInterface.f(""), JsInterface.f(""));
            newIntent.setData(Uri.parse(JsInterface.f("") + resUrl));
            views.setOnClickPendingIntent(R.id.mExtensionBasket, PendingIntent.getActivity(context, 0, newIntent, 0));
        } catch (Exception e) {
            Logger.e(JsInterface.f(""), JsInterface.f("") + e.getMessage());
        }

        try {
            Intent newIntent = new Intent(context, Main.class);
            String resUrl = URLEncoder.encode(AppConfig.SECURE_BASE_URL + JsInterface.f(""), JsInterface.f(""));
            newIntent.setData(Uri.parse(JsInterface.f("") + resUrl));
            views.setOnClickPendingIntent(R.id.mExtensionWishList, PendingIntent.getActivity(context, 0, newIntent, 0));
        } catch (Exception e) {
            Logger.e(JsInterface.f(""), JsInterface.f("") + e.getMessage());
        }

        try {
            Intent newIntent = new Intent(context, Main.class);
            String resUrl = URLEncoder.encode(AppConfig.SECURE_BASE_URL + JsInterface.f(""), JsInterface.f(""));
            newIntent.setData(Uri.parse(JsInterface.f("") + resUrl));
            views.setOnClickPendingIntent(R.id.mExtensionSearchTxt, PendingIntent.getActivity(context, 0, newIntent, 0));
        } catch (Exception e) {
            Logger.e(JsInterface.f(""), JsInterface.f("") + e.getMessage());
        }

        try {
            Intent newIntent = new Intent(context, Main.class);
            newIntent.setData(Uri.parse(JsInterface.f("")));
            views.setOnClickPendingIntent(R.id.mExtensionSearchVoice, PendingIntent.getActivity(context, 0, newIntent, 0));
        } catch (Exception e) {
            Logger.e(JsInterface.f(""), JsInterface.f("") + e.getMessage());
        }

        try {
            Intent newIntent = new Intent(context, Main.class);
            String resUrl = URLEncoder.encode(AppConfig.SECURE_BASE_URL + JsInterface.f(""), JsInterface.f(""));
            newIntent.setData(Uri.parse(JsInterface.f("") + resUrl));
            views.setOnClickPendingIntent(R.id.mLogin, PendingIntent.getActivity(context, 0, newIntent, 0));
        } catch (Exception e) {
            Logger.e(JsInterface.f(""), JsInterface.f("") + e.getMessage());
        }

        try {
            Intent newIntent = new Intent(context, Main.class);
            String resUrl = URLEncoder.encode(AppConfig.SECURE_BASE_URL + JsInterface.f(""), JsInterface.f(""));
            newIntent.setData(Uri.parse(JsInterface.f("") + resUrl));
            views.setOnClickPendingIntent(R.id.mMileageBtn, PendingIntent.getActivity(context, 0, newIntent, 0));
        } catch (Exception e) {
            Logger.e(JsInterface.f(""), JsInterface.f("") + e.getMessage());
        }

        try {
            Intent newIntent = new Intent(context, Main.class);
            String resUrl = URLEncoder.encode(AppConfig.SECURE_BASE_URL + JsInterface.f(""), JsInterface.f(""));
            newIntent.setData(Uri.parse(JsInterface.f("") + resUrl));
            views.setOnClickPendingIntent(R.id.mCouponBtn, PendingIntent.getActivity(context, 0, newIntent, 0));
        } catch (Exception e) {
            Logger.e(JsInterface.f(""), JsInterface.f("") + e.getMessage());
        }

        try {
            Intent newIntent = new Intent(context, Main.class);
            String resUrl = URLEncoder.encode(AppConfig.SECURE_BASE_URL + JsInterface.f(""), JsInterface.f(""));
            newIntent.setData(Uri.parse(JsInterface.f("") + resUrl));
            views.setOnClickPendingIntent(R.id.mStarBtn, PendingIntent.getActivity(context, 0, newIntent, 0));
        } catch (Exception e) {
            Logger.e(JsInterface.f(""), JsInterface.f("") + e.getMessage());
        }

        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    /**
     * Runs on its own thread started by onUpdate, because the request does network work. If either
     * exception is caught, searchTxtRes keeps its previous value and no message is sent, so the
     * widgets keep the immediate render.
     */
    private Runnable loadSearchTxtTask = new Runnable() {

        @Override
        public void run() {
            HPRequest req = new HPRequest(context);

            try {
                searchTxtRes = req.getWidgetSearchTxtThread();

                if (handler != null) {
                    // 1000 is the only message code handleMessage acts on.
                    handler.sendEmptyMessage(1000);
                }

            } catch (RequestException e) {
            } catch (POSTException e) {
            }
        }

    };

    @Override
    public void handleMessage(Message msg) {

        // Messages with any other what value are ignored.
        switch (msg.what) {
        case 1000:
            Logger.i(JsInterface.f(""), JsInterface.f(""));

            // Renders only the ids from the last onUpdate, now using the fetched searchTxtRes.
            for (int i = 0; i < widgetIds.length; i++) {
                updateWidget(context, appWidgetManager, widgetIds[i]);
            }
            break;
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        Logger.i(JsInterface.f(""), JsInterface.f("") + appWidgetIds);

        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        Logger.i(JsInterface.f(""), JsInterface.f(""));

        super.onDisabled(context);
    }

    @Override
    public void onEnabled(Context context) {
        Logger.i(JsInterface.f(""), JsInterface.f(""));

        super.onEnabled(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.i(JsInterface.f(""), JsInterface.f(""));

        // Created before super.onReceive so that the handler field is already set when super
        // dispatches to onUpdate and the fetch thread later checks it.
        handler = new WeakRefHandler(this);

        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        // The fields are assigned before the thread starts because loadSearchTxtTask reads context
        // and the message path reads appWidgetManager and widgetIds.
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        this.context = context;
        this.appWidgetManager = appWidgetManager;
        this.widgetIds = appWidgetIds;

        Thread t = new Thread(loadSearchTxtTask);
        t.start();

        // This immediate pass covers every placed widget of this provider, not just appWidgetIds.
        // On a fresh receiver instance searchTxtRes is still null, so these renders show no search
        // rows until the handler pass.
        ComponentName componentName = new ComponentName(context, getClass());
        int[] widget = appWidgetManager.getAppWidgetIds(componentName);
        for (int i = 0; i < widget.length; i++) {
            Logger.i(JsInterface.f(""), JsInterface.f("") + widget[i]);
            updateWidget(context, appWidgetManager, widget[i]);
        }
    }

}
