/*
 * Builds a MyPushListView over the push_list and push_list_empty views and registers itself as its
 * listener. When the list asks for messages through onNewMsg, one page is fetched from the push
 * server with Retrofit and its JSON rows handed to the view; a tapped message goes to
 * NavigationManager.QuickMenuEC with its app link.
 */
package com.zenridor.melrorixEnMobile.push;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.galvovik.listview.MyPushListView;
import com.melrorix.dfs.ec.common.util.ECCommDialog;
import com.zenridor.melrorixEnMobile.R;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ixnodex.common.retrofit.RetrofitUtil;
import ixnodex.common.retrofit.vo.PushListVO;
import ixnodex.osd.common.activity.NavigationManager;
import ixnodex.osd.common.ui.dialog.OProgressDialogManager;

/**
 * The pushes this device received, from the push server's list; a message opens its link in the
 * shop.
 */
public class PushListActivity extends Activity implements MyPushListView.PUSHActionListener {

    private MyPushListView pushListView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_list);
        findViewById(R.id.push_list_back_btn).setOnClickListener(v -> finish());
        pushListView = new MyPushListView(this, R.id.push_list, R.id.push_list_empty);
        pushListView.createPushList();
        pushListView.addPUSHActionListener(this);
        pushListView.initPushList();
    }

    @Override
    public void onNewMsg(String pushNumPerPage) {
        // The first argument is always "0" here; pushNumPerPage comes from the list view and sets
        // how many pushes are asked for.
        RetrofitUtil.selectTPingPushList(this, "0", PushPortalUtil.decode(""), pushNumPerPage).enqueue(new Callback<PushListVO>() {
            @Override
            public void onResponse(Call<PushListVO> call, Response<PushListVO> response) {
                // The progress dialog is dismissed on every outcome: success, refused answer or
                // network failure.
                OProgressDialogManager.getInstance().dismiss();
                if (response.isSuccessful() && response.body() != null && RetrofitUtil.isResultSuccess(response.body().getResultCode())) {
                    try {
                        // resultData becomes text through String.valueOf and is parsed as a JSON
                        // array; a null result becomes the text null, fails the parse, and only
                        // the stack trace is printed, so no rows are added.
                        pushListView.addJsonData(new JSONArray(String.valueOf(response.body().getResultData())));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Runs whether or not rows were added, so the view's request always ends when the
                // answer arrives.
                pushListView.closeNewMsg();
            }

            @Override
            public void onFailure(Call<PushListVO> call, Throwable t) {
                OProgressDialogManager.getInstance().dismiss();
                pushListView.closeNewMsg();
                // Only a network failure shows the API failure dialog; a refused answer ends
                // quietly with no new rows.
                ECCommDialog.failAPIDialog(PushListActivity.this, R.drawable.small_icon);
            }
        });
    }

    @Override
    public void onItemClick(String appLink, String msgId) {
        NavigationManager.QuickMenuEC(this, true, appLink, null);
    }

    @Override
    public void onConfirmOnOff(boolean isOpenClosePopup) {
    }
}
