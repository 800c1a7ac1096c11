/*
 * Base WebView client with two jobs. After each page finishes, it logs the finished URL and the
 * whole back-forward history, but only when the runtime subclass has one of five listed simple
 * names. When the render process goes away, it detaches and destroys the WebView. The tick-time
 * methods do nothing here, and getDurationValue returns an empty string.
 */
package com.melrorix.dfs.ec.common.webview;

import android.os.Build;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;

import com.melrorix.dfs.ec.common.util.Logger;

public class WebViewClient extends android.webkit.WebViewClient {


    //region ** ( Field / Constructor )
    protected long	tickTime 		= 0;
    protected int totalDuration		= 0;
    //endregion


    //region ** ( Page Start / Best View )

    // ec, slbz webView onPage Finish log
    @SuppressWarnings("deprecation")
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // getClass() reports the runtime subclass, so a plain instance of this class never logs.
        String simpleName = getClass().getSimpleName();

        try {
            String dupClsName = "ECWebViewClient";

            if (!(dupClsName.equals(simpleName) ||
                    "SLWebviewClient".equals(simpleName) ||
                    "LaLaTripWebViewClient".equals(simpleName) ||
                    "CommWebViewClient".equals(simpleName) ||
                    "ECTalkClient".equals(simpleName)))
                return;

            String navLogMsg = "";
            // The variable is reused from here on as the log tag.
            dupClsName = "Navigator";

            if (view != null) {
                navLogMsg = "************* "+simpleName+" :: Finish URL : "+url+" *************";
                Logger.vv(dupClsName, navLogMsg);

                // Walks the history snapshot from newest to oldest. Indexes below 10 get a leading
                // space so the columns line up, and the current entry is logged at info in double
                // braces, the rest at debug in brackets. With size 3 and current index 1, the
                // output is [2], {{1}}, [0].
                WebBackForwardList wbfList = view.copyBackForwardList();
                int listSize = wbfList.getSize();
                int curIdx = wbfList.getCurrentIndex();

                if (listSize > 0) {
                    Logger.dd(dupClsName,"WebBackForwardList Current Index = " +curIdx);

                    WebHistoryItem item = null;
                    for (int i=listSize-1;i>=0;i--) {
                        item = wbfList.getItemAtIndex(i);
                        navLogMsg = "";

                        if (i <10) {
                            navLogMsg = " ";
                        }

                        if (i == curIdx) {
                            navLogMsg += " {{"+i+"}} URL :: "+item.getUrl();
                            Logger.ii(dupClsName, navLogMsg);
                        }
                        else {
                            navLogMsg += "  ["+i+"]  url :: "+item.getUrl();
                            Logger.dd(dupClsName, navLogMsg);
                        }
                    }
                    navLogMsg = "============ WebBackForwardList ============";
                    Logger.dd(dupClsName, navLogMsg);
                }
            }
        }
        catch (Exception e) {
            // Any exception is only printed, so the logging cannot disturb the page-finish
            // callback.
            e.printStackTrace();
        }
    }
    //endregion

    //region ** ( Page Duration )
    public void initTickTime() {
    }

    public void setTickTime() {
    }

    protected String getDurationValue(long tickDuration) {
        return "";
    }
    //endregion

	//region ** ( 렌더 프로세스 종료 시 웹뷰 해제 )
	@Override public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
		// Handled only on API 26 and later; earlier versions return false and keep the system's
		// default outcome.
		if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT ) {
			super.onRenderProcessGone(view, detail);
			if (view != null) {
				String webViewURL = view.getUrl();
				if (webViewURL == null) {
					webViewURL = "Null";
				}

				Logger.d("onRenderProcessGone ", view.getClass().getName() +" : " +detail.didCrash() +" : " +detail.rendererPriorityAtExit() +" : " +webViewURL);
				// The renderer is gone, so this WebView cannot be reused and is released here.
				if (view.getParent() instanceof ViewGroup) {
					((ViewGroup) view.getParent()).removeView(view);
				}
				// A WebView whose renderer is gone cannot be reused, so it is detached and
				// destroyed. Returning true reports the loss as handled.
				view.destroy();
				return true;
			}
			else {
				Logger.d("onRenderProcessGone", "just out");
				// Also returns true when no view was passed.
				return true;
			}
		}
		else {
			return false;
		}
	}
	//endregion
}
