/*
 * Shows a full-screen, non-cancelable service-agreement dialog and reports the user's choice
 * through a listener. showSmartStoreAgreePopup inflates the layout and applies setDialogSize. It
 * then wires two rows that open terms pages in a web window, and two buttons that forward to the
 * OnConfirmClickListener. setOnConfirmClickListener must be called before either button is tapped,
 * and the buttons leave closing the dialog to that listener.
 */
package ixnodex.osd.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.melrorix.dfs.ec.common.ECUtil;

import ixnodex.osd.common.R;

public class ECDialog {
    /**
     * 팝업 공통스타일 세팅
     */
    private static void setDialogSize(Dialog dialog) {
        // Stretches the window to fill its parent in both directions; the edited attributes take
        // effect only once they are passed back through setAttributes.
        WindowManager.LayoutParams lpWindow = dialog.getWindow().getAttributes();
        lpWindow.width = WindowManager.LayoutParams.FILL_PARENT;
        lpWindow.height = WindowManager.LayoutParams.FILL_PARENT;
        dialog.getWindow().setAttributes(lpWindow);

        // 모든 키 입력(BACKKEY 포함)을 소비하여 dismiss 되지 않도록 설정
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                // Returning true marks every key event as handled, so the back key never reaches
                // the dialog's own cancel handling.
                return true;
            }
        });
    }

    /**
     * 이벤트 콜백 함수
     */
    public interface OnConfirmClickListener {
        public void onClickPositiveBtn(DialogInterface dialog);

        public void onClickNagativeBtn(DialogInterface dialog);
    }

    /**
     * Null until setOnConfirmClickListener is called; the button handlers below call it without a
     * null check.
     */
    private OnConfirmClickListener onConfirmClickListener;

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }




    /**
     * 스마트스토어 서비스이용 동의 팝업.
     */
    public void showSmartStoreAgreePopup(final Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_smart_store_service_agree);
        setDialogSize(dialog);

        Button okBtn = (Button) dialog.findViewById(R.id.btn_ok);
        Button cancelBtn = (Button) dialog.findViewById(R.id.btn_cancel);
        RelativeLayout locationTermsOfUse = (RelativeLayout) dialog.findViewById(R.id.location_terms_of_use);
        RelativeLayout PrivacyTermsOfUse = (RelativeLayout) dialog.findViewById(R.id.privacy_terms_of_use);


        locationTermsOfUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String uri = null;
                // Chooses the zh page when the app's package name equals the fixed identifier,
                // otherwise the ko page.
                if ("com.zenridor.melrorixCnMobile".equals(context.getPackageName())) {
                    uri = "http://m.store.example/estore/kr/zh/info/term";
                } else {
                    uri = "http://m.store.example/estore/kr/ko/info/term";
                }
                ECUtil.openNewWindowWeb(context, uri);
            }
        });


        PrivacyTermsOfUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String uri = null;

                if ("com.zenridor.melrorixCnMobile".equals(context.getPackageName())) {
                    uri = "https://m.store.example/osd/kr/zh/privacy_cn.jsp";
                } else {
                    uri = "https://m.store.example/osd/kr/ko/privacy_kr.jsp";
                }

                ECUtil.openNewWindowWeb(context, uri);

            }
        });

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the dialog itself so the listener can dismiss it; the button does not
                // close the dialog on its own.
                onConfirmClickListener.onClickPositiveBtn(dialog);
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmClickListener.onClickNagativeBtn(dialog);
            }
        });

        // With every key consumed and cancel disabled, the dialog goes away only when code such as
        // the listener dismisses it.
        dialog.setCancelable(false);
        dialog.show();
    }
}
