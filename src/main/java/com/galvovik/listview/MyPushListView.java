/*
 * Shows push messages in a paging list inside an activity, with a text view that takes the list's
 * place when there are none. createPushList must run first: it finds both views by the ids given
 * to the three-argument constructor, creates the adapter and backing list, and routes row clicks
 * to the listener. initPushList empties the list and asks the listener for a page through
 * onNewMsg. The listener's JSON reply goes to addJsonData, which filters and caps the rows and
 * then hands them to the list view through CountryAsyncTask. closeNewMsg then chooses between the
 * list and the empty text, switching them on the UI thread.
 */
package com.galvovik.listview;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.melrorix.dfs.ec.common.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyPushListView {
    private PUSHActionListener mListener;
    /**
     * Page size passed as text to the listener's onNewMsg; addJsonData still keeps at most
     * PUSH_LIMIT_NUM rows of a reply.
     */
    public static final String PUSH_NUM_PER_PAGE = "300";
    /**
     * Most rows kept per call; addJsonData stops reading once the backing list reaches this size.
     */
    private final int PUSH_LIMIT_NUM = 30;
    /**
     * Matched against appLink ignoring case; rows whose link contains it are logged and left out.
     */
    private final String EXCEPT_CODE = "osd|";

    private Activity mActivity = null;
    private int mListviewId;
    private int mNomoreTextId;
    private PagingListView mListView = null;
    private MyPagingAdaper mAdapter = null;
    private ArrayList<PushModel> mPushData = null;
    private TextView mTextView = null;
    /**
     * userMsgId of the first row of the last reply taken in, used to tell whether a new reply
     * starts with the same message.
     */
    private String mLatestUserMsgId = "";
    /**
     * Set when a reply begins with the already known message, which also skips the hand-off to the
     * list view.
     */
    private boolean isLatestMsg = false;
    /**
     * List height in pixels set by initPushList, worked out once from 70 dp and then reused.
     */
    private int textViewHeight = 0;

    /**
     * Initialize
     *
     * @param act (Activity)
     */
    public MyPushListView(Activity act) {
        mActivity = act;
    }

    /**
     * Initialize
     *
     * @param act (Activity)
     * @param listViewId (Int): ListView Id.
     * @param emptyViewId (Int): Empty TextView's Id.
     */
    public MyPushListView(Activity act, int listViewId, int emptyViewId) {
        mActivity = act;
        mListviewId = listViewId;
        mNomoreTextId = emptyViewId;
    }

    /**
     * Add Adapter Data.
     *
     * @param actionList (JSONArray)
     */
    public void addJsonData(JSONArray actionList) {
        // Needs createPushList to have run, since the loop uses mPushData and mAdapter.
        isLatestMsg = false;
        for (int i = 0; i < actionList.length(); i++) {
            try {
                JSONObject obj = actionList.getJSONObject(i);
                String userMsgId = obj.getString("userMsgId");
                String pushMsg = obj.getString("pushMsg");
                String regDate = obj.getString("regDate");
                String appLink = obj.getString("appLink");
                String readYn = obj.getString("readYn");
                String msgId = obj.getString("msgId");

                //Latest Message
                if (i == 0 && mLatestUserMsgId.equals(userMsgId)) {
                    isLatestMsg = true;
                    break;
                } else if (i == 0 && !mLatestUserMsgId.equals(userMsgId)) {
                    mLatestUserMsgId = userMsgId;
                    mPushData.clear();
                    mAdapter.removeAllItems();
                }

                // -1 keeps the row; only a non-empty link is searched.
                int idx = -1;
                // Skip links that contain the excluded code
                if (appLink != null && appLink.isEmpty() == false) {
                    idx = appLink.toLowerCase().indexOf(EXCEPT_CODE.toLowerCase());
                    if (idx != -1) {
                        Logger.e("MyPushListView", "addJsonData Exceptiong appLink=" + appLink);
                    }
                }

                if (idx == -1) {
                    mPushData.add(new PushModel(pushMsg, regDate, appLink, readYn, msgId));
                    // Checked only after a kept row, so excluded rows don't count; e.g. 40 rows
                    // with 5 excluded among the first 35 stop at the 35th row with 30 kept.
                    if (mPushData.size() >= PUSH_LIMIT_NUM) {
                        break;
                    }
                }

            } catch (JSONException e) {
                Logger.e("MyPushListView", "addJsonData() ERROR");
            }
        }

        // The list view gets the rows only when the reply brought something new.
        if (isLatestMsg == false) {
            new CountryAsyncTask().execute();
        }
    }

    public void closeNewMsg() {
        // An empty list hides the list and shows the text; otherwise the list is shown and its
        // height flag set.
        if (mPushData != null && mPushData.size() == 0) {
            toggleVisibility(View.GONE);
        } else {
            toggleVisibility(View.VISIBLE);
            mListView.setHeightFlag(true);
        }
    }

    /**
     * Create Push List
     */
    public void createPushList() {
        // The casts assume the given ids point to a PagingListView and a TextView in the
        // activity's layout.
        mListView = (PagingListView) mActivity.findViewById(mListviewId);
        mTextView = (TextView) mActivity.findViewById(mNomoreTextId);

        mAdapter = new MyPagingAdaper();
        mPushData = new ArrayList<>();

        mListView.setAdapter(mAdapter);
        mListView.setFocusable(false);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows without a model are ignored; a click has effect only once a listener has
                // been added.
                PushModel data = mAdapter.getItem(position);
                if (data != null) {
                    String appLink = data.getAppLink();
                    String msgId = data.getMsgId();

                    if (mListener != null) {
                        mListener.onItemClick(appLink, msgId);
                    }
                }
            }
        });
    }

    /**
     * Onclick Open close
     */
    public void onConfirmOnOff(boolean isOpenClosePopup) {
        if (mListener != null) {
            mListener.onConfirmOnOff(isOpenClosePopup);
        }
    }

    public MyPagingAdaper getAdapter() {
        return mAdapter;
    }

    public PUSHActionListener getPUSHActionListener() {
        return mListener;
    }

    public ArrayList<PushModel> getPushData() {
        return mPushData;
    }

    /**
     * Initialize Push List
     */
    public void initPushList() {
        // 새소식이 있는 경우
        if (mTextView != null && mListView != null) {
            // Computed on the first call only; 70 dp on a screen of density 3.0 gives 210 pixels.
            if (textViewHeight == 0) {
                textViewHeight = (int) dipToPixels(mActivity, 70);
            }
            ViewGroup.LayoutParams params = mListView.getLayoutParams();
            params.height = textViewHeight;
            mListView.setLayoutParams(params);
            mListView.requestLayout();
        }
        mPushData.clear();
        mAdapter.removeAllItems();
        // Marks the list as having more rows again before the next page is asked for.
        mListView.setHasMoreItems(true);

        if (mListener != null) {
            mListener.onNewMsg(PUSH_NUM_PER_PAGE);
        }
    }

    private float dipToPixels(Context mContext, float dipValue) {
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
    }

    public void addPUSHActionListener(PUSHActionListener l) {
        mListener = l;
    }

    public void setAdapter(MyPagingAdaper aAdapter) {
        this.mAdapter = aAdapter;
    }

    public void setPushData(ArrayList<PushModel> aPushData) {
        this.mPushData = aPushData;
    }

    /**
     * Toggle Visibility
     *
     * @param visibility (int)
     */
    private void toggleVisibility(final int visibility) {
        // Posted to the UI thread so callers on other threads can switch views; the text view
        // always gets the opposite of the list, e.g. GONE for the list shows the text.
        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mListView.setVisibility(visibility);

                // 새소식이 없는 경우
                mTextView.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
    }

    public interface PUSHActionListener {
        void onConfirmOnOff(boolean isOpenClosePopup);

        void onNewMsg(String pushNumPerPage);

        void onItemClick(String appLink, String msgId);
    }

    private class CountryAsyncTask extends SafeAsyncTask<List<PushModel>> {
        @Override
        protected void onSuccess(List<PushModel> items) throws Exception {
            // Ignores items and passes the list built by addJsonData to the base handler and to
            // the paging list, with false.
            super.onSuccess(mPushData);
            mListView.onFinishLoading(false, mPushData);
        }

        @Override
        public List<PushModel> call() throws Exception {
            return null;
        }
    }
}
