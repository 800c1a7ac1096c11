package com.zenridor.melrorixEnMobile;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import app.common.DeviceUtil2;
import common.KeyStrings;
import app.common.NavigationHelper;
import app.common.PathStrings;
import com.melrorix.dfs.ec.common.protocol.data.ClosePopupDataItem;
import com.melrorix.dfs.ec.common.protocol.data.ImageDataItem;
import com.melrorix.dfs.ec.common.util.Logger;
import com.melrorix.dfs.ec.common.util.SPUtil;
import com.melrorix.dfs.ec.common.util.handler.IOnHandlerMessage;
import com.melrorix.dfs.ec.common.util.handler.WeakRefHandler;
import com.melrorix.dfs.ec.common.webview.ECWebView;
import com.zenridor.melrorixEnMobile.push.PushListActivity;
import com.zenridor.melrorixEnMobile.push.PushPortalUtil;
import com.unionpay.UPPayAssistEx;
import java.util.ArrayList;
import ixnodex.common.setting.DebugLog;
import ixnodex.osd.common.view.BaseFragmentMain;
import ixnodex.osd.common.zxing.ec.CommunicationBetweenActivity;

public class FragmentMain extends BaseFragmentMain
        implements View.OnClickListener, CommunicationBetweenActivity.OnCustomStateListener, IOnHandlerMessage {

    private LoadingDialog loadingDialog;

    // main web popup
    private int popupWidth;
    private int popupHeight;

    @Override
    public void getPushSettingView(){

        hideCategory();
        PushPortalUtil.checkDeviceRegistAndUpdateAgreeAndThenStartActivity(context, PushListActivity.class);
    }

    @Override
    public String getSettingPrivateErrorMessage() {
        return (getString(R.string.private_setting_same_time_message));
    }

    @Override
    public String getSettingPrivateLabel() {
        return (getString(R.string.app_setting_private_time_non));
    }

    @Override
    public Animation getSettingPromotionAnimation(boolean preIsRun) {
        int animationID = 0;
        if (preIsRun) {
            animationID = R.anim.layout_up;
        } else {
            animationID = R.anim.layout_down;
        }

        Animation animation = AnimationUtils.loadAnimation(getActivity(), animationID);

        return animation;
    }

    @Override
    public void goOtherService(String country, String workingCode, String CN_LINK) {

        DebugLog.d(PathStrings.decode("")+CN_LINK);
        Context mContext;
        if (context == null) {
            mContext = getContext();
        } else {
            mContext = context;
        }
        NavigationHelper.navigateTo(mContext, country, workingCode, CN_LINK);
    }

    @Override
    public void goToCnApp() {
        if (appInstalledOrNot(KeyStrings.decode(""))) {

            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setTitle(getAppTitleLabel())
                    .setMessage(getString(R.string.cn_alert_goto_cnapp)).setCancelable(false)
                    .setPositiveButton(PathStrings.decode(""), this::openCnApp)
                    .setNegativeButton(KeyStrings.decode(""), (dialog, which) -> onCnAppDialogNegative(dialog, which));
            AlertDialog dialog = builder.create();
            dialog.show();

        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setTitle(getAppTitleLabel())
                    .setMessage(getString(R.string.cn_alert_goto_cninstall))
                    .setCancelable(false)
                    .setPositiveButton(PathStrings.decode(""), this::openStoreLink)
                    .setNegativeButton(KeyStrings.decode(""),
                            (dialog, which) -> onCnInstallDialogNegative(dialog, which));
            AlertDialog dialog = builder.create();
            dialog.show();

        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                if (mainPopupResource != null) {
                    Logger.i(KeyStrings.decode(""), PathStrings.decode(""));
                    try {
                        if (KeyStrings.decode("").equalsIgnoreCase(mainPopupResource.getUseYn())) {

                            setVisibilityFloatingShowPopup(View.VISIBLE);
                            setFloatingMenuPadding(paddingLeftFloatingMenu, 0,
                                    paddingLeftFloatingMenu,
                                    viewFnbLayout.getHeight() + paddingBottomFloatingMenu);

                            LinearLayout viewMainPopupRoundLayout = (LinearLayout) findViewById(
                                    R.id.viewMainPopupRoundLayout);

                            LinearLayout viewMainPopupDimmingLayout = (LinearLayout) findViewById(
                                    R.id.viewMainPopupDimmingLayout);

                            LinearLayout viewMainPopupNonDimmingLayout = (LinearLayout) findViewById(
                                    R.id.viewMainPopupNonDimmingLayout);

                            try {
                                if(
                                        PathStrings.decode("").equalsIgnoreCase(mainPopupResource.getIsDimmed()) || KeyStrings.decode("").equalsIgnoreCase(mainPopupResource.getIsDimmed())) {

                                    viewMainPopupLayout.setBackgroundColor(
                                            Color.parseColor(PathStrings.decode("")));
                                    viewMainPopupRoundLayout.setBackgroundColor(
                                            Color.parseColor(KeyStrings.decode("")));
                                    setVisibility(viewMainPopupDimmingLayout, View.VISIBLE);
                                    setVisibility(viewMainPopupNonDimmingLayout, View.GONE);

                                    if (PathStrings.decode("").equalsIgnoreCase(mainPopupResource.getIsDimmed())) {
                                        setVisibility(viewMainPopupNonDimmingLayout, View.INVISIBLE);
                                    }

                                } else {
                                    viewMainPopupLayout.setBackgroundColor(
                                            Color.parseColor(KeyStrings.decode("")));
                                    viewMainPopupRoundLayout.setBackgroundColor(
                                            Color.parseColor(PathStrings.decode("")));
                                    setVisibility(viewMainPopupDimmingLayout, View.GONE);
                                    setVisibility(viewMainPopupNonDimmingLayout, View.VISIBLE);
                                }
                            } catch (Exception e) {
                                // nothing.
                            }
                            // TODO
                            // Dimming 사용하는 상태에 따라서 변경
                            viewMainPopupLayout.setBackgroundColor(
                                    Color.parseColor(KeyStrings.decode("")));
                            viewMainPopupRoundLayout.setBackgroundColor(
                                    Color.parseColor(PathStrings.decode("")));
                            setVisibility(viewMainPopupDimmingLayout, View.GONE);
                            setVisibility(viewMainPopupNonDimmingLayout, View.VISIBLE);

                            mainPopupWebView = (ECWebView) findViewById(R.id.mainPopupWebView);
                            mainPopupWebView.setECBaseControl(this);
                            // white with zero alpha, i.e. transparent
                            mainPopupWebView.setBackgroundColor(0x00FFFFFF);

                            mainPopupWebView.setMainPopup(getAppIconResource(), getAppTitleResource(), ecWebView);
                            tippingPopupWebview = null;

                            TextView txtMainPopupCloseRange = (TextView) findViewById(R.id.txtMainPopupCloseRange);
                            TextView txtMainPopupCloseRangeNd = (TextView) findViewById(R.id.txtMainPopupCloseRangeNd);
                            if(!"".equals(mainPopupResource.getCookieValidDays())){
                                setTextValue(txtMainPopupCloseRange, getString(R.string.main_popup_close_range_day, mainPopupResource.getCookieValidDays()));
                                setTextValue(txtMainPopupCloseRangeNd, getString(R.string.main_popup_close_range_day, mainPopupResource.getCookieValidDays()));
                            }

                            int setWidth = DeviceUtil2.getScreenWidth(context);
                            int setHeight = DeviceUtil2.getScreenHeight(context);

                            // 노맨강조
                            if (KeyStrings.decode("").equalsIgnoreCase(mainPopupResource.getIsDimmed())) {
                                setWidth = Math.round(setWidth);

                                // TODO
                                // top 50 / bottom 50 - 상세페이지에 따라 달라짐 margindp 설정에 따라 변경
                                int marginDp = 50;
                                setHeight = Math.round(setHeight)
                                        - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                        marginDp, context.getResources().getDisplayMetrics());

                                DebugLog.d(PathStrings.decode(""));

                            } else {
                                // 가로
                                double width = setWidth * 0.70;
                                setWidth = (int) Math.round(width);

                                // 세로
                                // TODO
                                // top 50 - 상세페이지에 따라 달라짐 margindp 설정에 따라 변경
                                int marginDp = 50;
                                setHeight = Math.round(setHeight)
                                        - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                        marginDp, context.getResources().getDisplayMetrics());
                            }

                            try {

                                popupWidth = Math.round(Float.parseFloat(mainPopupResource.getWidth()));
                                popupHeight = Math.round(Float.parseFloat(mainPopupResource.getHeight()));

                            } catch (Exception e) {
                                // nothing.
                            }

                            popupWidth = ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                    popupWidth, context.getResources().getDisplayMetrics()));
                            popupHeight = ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                    popupHeight,
                                    context.getResources().getDisplayMetrics()));

                            // 노맨강조
                            if (KeyStrings.decode("").equalsIgnoreCase(mainPopupResource.getIsDimmed())) {
                                popupWidth = setWidth;
                                popupHeight = setHeight;

                                DebugLog.d(PathStrings.decode(""));
                            } else {
                                // 가로
                                popupWidth = setWidth;

                                // 세로
                                popupHeight = setHeight;
                            }

                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                                    viewMainPopupContent.getLayoutParams());
                            lp.width = popupWidth;
                            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                            viewMainPopupContent.setLayoutParams(lp);
                            viewMainPopupContent.requestLayout();

                            // 노맨강조
                            if (KeyStrings.decode("").equalsIgnoreCase(mainPopupResource.getIsDimmed())) {
                                viewMainPopupDimmingLayout.setPadding(
                                        ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                                                context.getResources().getDisplayMetrics())),
                                        0,
                                        ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                                                context.getResources().getDisplayMetrics())),
                                        0);
                                mainPopupWebView
                                        .setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                                LinearLayout.LayoutParams.MATCH_PARENT));
                                viewMainPopupRoundLayout
                                        .setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                                LinearLayout.LayoutParams.MATCH_PARENT));
                            } else {
                                mainPopupWebView
                                        .setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                                LinearLayout.LayoutParams.WRAP_CONTENT));
                            }

                            mainPopupWebView.requestLayout();

                            String strUrl = getBaseUrl();

                            mainPopupWebView.loadUrl(strUrl + mainPopupResource.getUrl());

                            TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F,
                                    Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, -1.0F,
                                    Animation.RELATIVE_TO_SELF, 0.0F);

                            anim.setFillAfter(true);
                            anim.setDuration(300);
                            viewMainPopupContent.startAnimation(anim);

                            if (isInitECView) {
                                Logger.i(PathStrings.decode(""), KeyStrings.decode(""));
                                setVisibility(viewMainPopupLayout, View.VISIBLE);
                            }

                            if (!isInitECView || isECPopupClosed) {
                                Logger.i(PathStrings.decode(""), KeyStrings.decode(""));
                                setVisibility(this.viewMainPopupLayout, View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // 메인팝업 웹 쿠키 저장 및 관리
                    try {
                        ClosePopupDataItem clpdata = mainPopupResource.getClosePopupDataItem();

                        if (PathStrings.decode("").equals(clpdata.getResult())) {
                            // Success
                            // 1) POPUP OPEN
                            // 2) 쿠키 생성
                            SPUtil.setSharedPreference(context, KeyStrings.decode(""), clpdata.getStartDate());
                            SPUtil.setSharedPreference(context, PathStrings.decode(""), clpdata.getEndDate());

                            // 3. 리스트로 받은 이미지들을 각각 체크해서
                            ArrayList<ImageDataItem> cpArr = clpdata.getArrImageDataItem();
                            ArrayList<String> arrImg = new ArrayList<String>();
                            ArrayList<String> arrImgSize = new ArrayList<String>();
                            ArrayList<String> arrImgLnk = new ArrayList<String>();
                            for (int i = 0; i < cpArr.size(); i++) {

                                // 4. 이미지 타입이 가로배너[1]일 경우
                                if (KeyStrings.decode("").equalsIgnoreCase(cpArr.get(i).getFormat())) {
                                    arrImg.add(cpArr.get(i).getImage());
                                    arrImgSize.add(cpArr.get(i).getImageSize());
                                    arrImgLnk.add(cpArr.get(i).getUrl());
                                }

                            }
                            // 엑티비티로 날라가는 배열들 담음
                            SPUtil.setSharedPreference(context, PathStrings.decode(""), arrImg.toString());
                            SPUtil.setSharedPreference(context, KeyStrings.decode(""), arrImgSize.toString());
                            SPUtil.setSharedPreference(context, PathStrings.decode(""), arrImgLnk.toString());
                        } else {
                            // Fail
                            // 쿠키를 설정한다.
                            SPUtil.setSharedPreference(context, KeyStrings.decode(""), "");
                            SPUtil.setSharedPreference(context, PathStrings.decode(""), "");
                            SPUtil.setSharedPreference(context, KeyStrings.decode(""), "");
                            SPUtil.setSharedPreference(context, PathStrings.decode(""), "");
                            SPUtil.setSharedPreference(context, KeyStrings.decode(""), "");
                        }
                    } catch (Exception e) {
                        SPUtil.setSharedPreference(context, PathStrings.decode(""), "");
                        SPUtil.setSharedPreference(context, KeyStrings.decode(""), "");
                        SPUtil.setSharedPreference(context, PathStrings.decode(""), "");
                        SPUtil.setSharedPreference(context, KeyStrings.decode(""), "");
                        SPUtil.setSharedPreference(context, PathStrings.decode(""), "");
                    }
                }
                break;

            case 2000:
                moveGnbMenuPosition(msg.getData());
                break;
        }
    }

    @Override
    public void hideMainPopup(boolean isFocusMainWebView) {
        hideMainPopupView(isFocusMainWebView);
    }

    @Override
    public void initAllPromotionView() {

        ECWebView allPromotionECWebView = (ECWebView) findViewById(R.id.allPromotionECWebView);
        allPromotionECWebView.setECBaseControl(this);
        allPromotionECWebView.setWebView(getAppIconResource(), getAppTitleResource());

        String strUrl = getBaseUrl();
        allPromotionECWebView.loadUrl(strUrl + KeyStrings.decode(""));
    }

    @Override
    public void loadingCustomDialogShow(int type) {
        // the main web view type shows no loading dialog
        if (1 == type) {
            return;
        }

        if (null != loadingDialog) {
            loadingDialog.show();
        }
    }

    @Override
    public void loadingCustomDialogDismiss(int type) {

        if (1 == type) {
            return;
        }

        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    @Override
    public void hideAllSettingLayout() {
        super.hideAllSettingLayout();
        showPrivateSettingView(false);
        showLicenseSettingView(false);


    }

    @Override
    @SuppressLint("InflateParams")
    public View makeSettingPromotionContentView() {
        View contentView = getLayoutInflater().inflate(R.layout.all_promotion, null);
        return contentView;
    }


    @Override
    public boolean isUnionPayInstalled(Context context) {
        return UPPayAssistEx.checkWalletInstalled(context);
    }

    @Override
    public void moveServiceWithLinkUrl(String viewPaging, String url) {
        NavigationHelper.handleServiceUrl(getBaseActivity(), viewPaging, url);
    }

    @Override
    public WeakRefHandler makeWeakRefHandler() {
        return new WeakRefHandler(this);
    }
}
