/*
 * Promotions are kept in insertion order as two-element arrays: a Uri or a drawable id, then the
 * action URL. handle shows them in rotation, one per dialog. When none were added it falls back to
 * promoURL with no image. The listener sees every result before a confirm result finishes the
 * activity.
 */
package com.melrorix.dfs.ec.common;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

/**
 * Back key of a web screen: goes back in the web view while it can; otherwise shows the exit
 * dialog with the next promotion (a downloaded image or a local one, each with its action URL).
 * Confirming finishes the activity; every result also goes to the listener.
 */
public class ECBackPressHandler {
    private final Activity activity;
    private final List<Object[]> promotions = new ArrayList<>();
    /**
     * Counts the dialogs shown from the promotions list; handle takes it modulo the list size.
     */
    private int promotionIndex = 0;
    private int confirmRes;
    private int cancelRes;
    private String promoURL = "";
    private FinishConfirmDialog.OnResultListener listener;

    public ECBackPressHandler(Activity activity, String appName, String title, String message, String confirm, String cancel, int icon) {
        this.activity = activity;
    }

    public void setPromotionResource(int textRes, int confirmRes, int cancelRes) {
        this.confirmRes = confirmRes;
        this.cancelRes = cancelRes;
    }

    public void setPromoURI(Uri uri, String actionUrl) {
        promotions.add(new Object[]{uri, actionUrl});
    }

    public void setPromoURL(String url) {
        promoURL = url;
    }

    public void addPromotionLocalImage(int imageRes, String actionUrl) {
        promotions.add(new Object[]{imageRes, actionUrl});
    }

    public void setListener(FinishConfirmDialog.OnResultListener listener) {
        this.listener = listener;
    }

    public void handle(WebView webView, String url) {
        // Web history comes first: while the page can go back, no dialog is shown and the counter
        // does not move.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        // With two promotions, successive calls pick 0, 1, 0, 1. With none, the image id is 0 and
        // the URL is promoURL.
        Object[] promotion = promotions.isEmpty() ? new Object[]{0, promoURL} : promotions.get(promotionIndex++ % promotions.size());
        // The first element decides the arguments: an Integer goes in as the image id with a null
        // Uri, and a Uri goes in as the Uri with image id 0.
        new FinishConfirmDialog(activity, promotion[0] instanceof Integer ? (Integer) promotion[0] : 0,
                promotion[0] instanceof Uri ? (Uri) promotion[0] : null, (String) promotion[1], confirmRes, cancelRes, (dialog, result) -> {
                    if (listener != null) {
                        listener.onResult(dialog, result);
                    }
                    if (result == FinishConfirmDialog.dialog_result_confirm) {
                        activity.finish();
                    }
                }).show();
    }
}
