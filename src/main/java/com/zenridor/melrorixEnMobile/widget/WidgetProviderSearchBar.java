/*
 * Drives a home-screen search-bar widget that shows a ranked, flipping list of search keywords,
 * each opening the app at a search URL. onReceive creates the message handler and then lets the
 * base class dispatch to onUpdate. onUpdate stores the context, manager and widget ids, starts a
 * background thread that loads the keywords, and draws every widget of this provider at once with
 * whatever keywords are already held. When the load succeeds the thread sends message 1000, and
 * handleMessage redraws the stored ids with the new keywords through updateWidget.
 */
package com.zenridor.melrorixEnMobile.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.widget.RemoteViews;

import com.melrorix.dfs.ec.common.protocol.HPRequest;
import com.melrorix.dfs.ec.common.protocol.POSTException;
import com.melrorix.dfs.ec.common.protocol.data.WidgetSearchTxtRes;
import com.melrorix.dfs.ec.common.protocol.network.RequestException;
import com.melrorix.dfs.ec.common.util.Logger;
import com.melrorix.dfs.ec.common.util.handler.IOnHandlerMessage;
import com.melrorix.dfs.ec.common.util.handler.WeakRefHandler;
import com.zenridor.melrorixEnMobile.Main;
import com.zenridor.melrorixEnMobile.R;
import com.zenridor.melrorixEnMobile.push.PushPortalUtil;

import java.net.URLEncoder;

import app.common.AppConfig;
import app.common.XorStringDecoder;

public class WidgetProviderSearchBar extends AppWidgetProvider implements IOnHandlerMessage {

	private static final String stringConstantA = XorStringDecoder.decode("");
	private static final String stringConstantB = PushPortalUtil
			.decodeXorString("");
	private static final String stringConstantC = XorStringDecoder.decode("");
	
	// Loads the search keywords and notifies the handler once they are available.
	private Runnable fetchRunnable = new Runnable() {
		@Override
		public void run() {
			// The request is built from the context that onUpdate stores, so the thread must only
			// be started after that field is set.
			final HPRequest request = new HPRequest(WidgetProviderSearchBar.this.context);
			try {
				// On success the loaded result replaces searchTxtRes. On either exception the old
				// value stays and no message is sent, so the widgets keep what onUpdate drew.
				WidgetProviderSearchBar.this.searchTxtRes = request.getWidgetSearchTxtThread();
				// With no handler the keywords are still stored, but nothing redraws until
				// updateWidget is next called.
				if (WidgetProviderSearchBar.this.handler != null) {
					WidgetProviderSearchBar.this.handler.sendEmptyMessage(1000);
				}
			} catch (final RequestException e) {

			} catch (final POSTException e) {

			}
		}
	};
	
	/**
	 * Created in onReceive and used by the fetch thread to get back to handleMessage.
	 */
	private WeakRefHandler handler;
	private Context context;
	private AppWidgetManager appWidgetManager;
	/**
	 * The ids from the latest onUpdate call; handleMessage redraws only these, while onUpdate
	 * itself draws every id of this provider.
	 */
	private int[] widgetIds;
	private WidgetSearchTxtRes searchTxtRes;

	@Override
	public void handleMessage(final Message msg) {

		switch (msg.what) {
		// sent by fetchRunnable after the keywords were loaded
		case 1000:
			Logger.i(PushPortalUtil.decodeXorString(""), XorStringDecoder.decode(""));
			// Redraws each stored widget now that searchTxtRes holds the loaded keywords.
			for (int i = 0; i < this.widgetIds.length; i++) {
				this.updateWidget(this.context, this.appWidgetManager, this.widgetIds[i]);
			}
			break;
		default:
		}
	}

	@Override
	public void onDeleted(final Context context, final int[] appWidgetIds) {
		Logger.i(PushPortalUtil.decodeXorString(""), new StringBuilder()
				.insert(0, XorStringDecoder.decode("")).append(appWidgetIds).toString());

		super.onDeleted(context, appWidgetIds);
	}

	@Override
	public void onDisabled(final Context context) {
		Logger.i(PushPortalUtil.decodeXorString(""), XorStringDecoder.decode(""));
		super.onDisabled(context);
	}

	@Override
	public void onEnabled(final Context context) {
		Logger.i(PushPortalUtil.decodeXorString(""), XorStringDecoder.decode(""));

		super.onEnabled(context);
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		Logger.i(XorStringDecoder.decode(""), PushPortalUtil.decodeXorString(""));

		// Set before super.onReceive because the base class dispatches to onUpdate from there,
		// which starts the fetch that later posts to this handler.
		this.handler = new WeakRefHandler(this);

		super.onReceive(context, intent);
	}

	@Override
	public void onUpdate(final Context context, final AppWidgetManager appWidgetManager,
			final int[] appWidgetIds) {

		super.onUpdate(context, appWidgetManager, appWidgetIds);

		// These are stored before the thread starts because the runnable and handleMessage both
		// read them.
		this.context = context;
		this.appWidgetManager = appWidgetManager;
		this.widgetIds = appWidgetIds;
		new Thread(this.fetchRunnable).start();

		final ComponentName thisWidget = new ComponentName(context, this.getClass());

		// Asks for all ids of this provider class, not just appWidgetIds, so every placed copy
		// gets its click targets even before the keywords arrive.
		final int[] allWidgetIds2 = appWidgetManager.getAppWidgetIds(thisWidget);

		for (int i = 0; i < allWidgetIds2.length; i++) {
			Logger.i(PushPortalUtil.decodeXorString(""), new StringBuilder()
					.insert(0, XorStringDecoder.decode("")).append(allWidgetIds2[i]).toString());

			this.updateWidget(context, appWidgetManager, allWidgetIds2[i]);
		}
	}

	public void updateWidget(final Context context, AppWidgetManager appWidgetManager,
			final int appWidgetId) {

		Logger.i(PushPortalUtil.decodeXorString(""),
				new StringBuilder().insert(0, XorStringDecoder.decode(""))
						.append(appWidgetId).append(PushPortalUtil.decodeXorString("")).toString());

		// A new RemoteViews is built on every call, so the update carries only what this call sets
		// on top of the layout.
		final RemoteViews widgetViews = new RemoteViews(this.context.getPackageName(), R.layout.widget_search_bar);

		if (this.searchTxtRes != null) {
			// With no result or an empty list the flipper keeps the layout's own children and only
			// the click targets below are set.
			if (this.searchTxtRes.getArrSearchTxt().size() > 0) {
				// Clears the flipper's layout children so that only keyword items show; for
				// keywords a, b, c it then gets three items ranked 1, 2 and 3.
				widgetViews.removeAllViews(R.id.mViewFlipper);
				for (int i = 0; i < this.searchTxtRes.getArrSearchTxt().size(); i++) {
					try {
						final RemoteViews listItem = new RemoteViews(this.context.getPackageName(),
								R.layout.widget_search_bar_txt_item);
						listItem.setTextViewText(R.id.mSearchTxtRank, String.valueOf(i + 1));
						listItem.setTextViewText(R.id.mSearchTxt, this.searchTxtRes.getArrSearchTxt().get(i));
						widgetViews.addView(R.id.mViewFlipper, listItem);

						final Intent search = new Intent(this.context, Main.class);
						String searchUrl = null;
						// An empty keyword gets the base search URL with no keyword appended.
						if ("".equals(this.searchTxtRes.getArrSearchTxt().get(i))) {
							searchUrl = URLEncoder
									.encode(
											new StringBuilder().insert(0, AppConfig.SECURE_BASE_URL)
													.append(XorStringDecoder.decode("")).toString(),
											PushPortalUtil.decodeXorString(""));
						} else {
							searchUrl = URLEncoder.encode(new StringBuilder()
									.insert(0, AppConfig.SECURE_BASE_URL)
									.append(XorStringDecoder.decode(""))
									.append(this.searchTxtRes.getArrSearchTxt().get(i))
									.toString(), PushPortalUtil.decodeXorString(""));
						}

						// The whole target URL is encoded as one value and appended to the prefix,
						// so its own separators arrive as percent escapes in a single piece.
						search.setData(Uri.parse(new StringBuilder()
								.insert(0, XorStringDecoder.decode("")).append(searchUrl)
								.toString()));

						// Every PendingIntent here uses request code 0 and flags 0; they stay
						// distinct because the data URI is part of Intent identity, so two
						// keywords that give the same URI share one.
						final PendingIntent searchPI = PendingIntent.getActivity(this.context, 0,
								search, 0);
						listItem.setOnClickPendingIntent(R.id.mSearchTxtParent, searchPI);
					} catch (final Exception e) {
						Logger.e(PushPortalUtil.decodeXorString(""), new StringBuilder()
								.insert(0, XorStringDecoder.decode("")).append(e.getMessage())
								.toString());
					}
				}
			}
		}

		// Each of the three click targets is set in its own try block, so one failing is logged
		// and the others are still set.
		try {
			final Intent detail = new Intent(context, Main.class);
			detail.setData(Uri.parse(PushPortalUtil.decodeXorString("")));
			final PendingIntent detailPI = PendingIntent.getActivity(context, 0, detail, 0);
			widgetViews.setOnClickPendingIntent(R.id.mRootLayout, detailPI);
		} catch (final Exception e) {
			Logger.e(XorStringDecoder.decode(""), new StringBuilder()
					.insert(0, PushPortalUtil.decodeXorString("")).append(e.getMessage())
					.toString());
		}

		try {
			final Intent detail = new Intent(context, Main.class);
			final String detailUrl = URLEncoder.encode(
					new StringBuilder().insert(0, AppConfig.SECURE_BASE_URL)
							.append(XorStringDecoder.decode("")).toString(),
					PushPortalUtil.decodeXorString(""));
			detail.setData(Uri.parse(new StringBuilder()
					.insert(0, XorStringDecoder.decode("")).append(detailUrl).toString()));
			final PendingIntent detailPI = PendingIntent.getActivity(context, 0, detail, 0);
			widgetViews.setOnClickPendingIntent(R.id.mSearchTxtBtn, detailPI);
		} catch (final Exception e) {
			Logger.e(PushPortalUtil.decodeXorString(""), new StringBuilder()
					.insert(0, XorStringDecoder.decode("")).append(e.getMessage())
					.toString());
		}

		try {
			final Intent detail = new Intent(context, Main.class);
			detail.setData(Uri.parse(PushPortalUtil.decodeXorString("")));
			final PendingIntent detailPI = PendingIntent.getActivity(context, 0, detail, 0);
			widgetViews.setOnClickPendingIntent(R.id.mSearchVoiceBtn, detailPI);
		} catch (final Exception e) {
			Logger.e(XorStringDecoder.decode(""), new StringBuilder()
					.insert(0, PushPortalUtil.decodeXorString("")).append(e.getMessage())
					.toString());
		}

		// Sends the finished view set, which replaces the widget's previous content.
		appWidgetManager.updateAppWidget(appWidgetId, widgetViews);
	}

}
