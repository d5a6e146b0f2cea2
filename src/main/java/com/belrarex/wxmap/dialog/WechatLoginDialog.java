/*
 * Opened through show, which stores type and callback on a new instance and adds it to the
 * activity's support FragmentManager. onCreateDialog then builds a full-width bottom window and
 * wires four taps. The two text links open WebViewActivity with a title and a URL from Constants,
 * and the close icon dismisses the sheet. The login row tells the callback and then opens
 * LoginDialog on top of this sheet.
 */
package com.belrarex.wxmap.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.belrarex.wxmap.Constants;
import com.belrarex.wxmap.R;
import com.belrarex.wxmap.activity.WebViewActivity;

/**
 * Bottom sheet asking the guest to log in with WeChat, with links to the user agreement and the
 * privacy policy. The login button asks for agreement first (LoginDialog): declining leaves the
 * sheet open, agreeing starts WeChat auth; the answer comes back through wxapi.WXEntryActivity
 * ("event_wx_login"), and the screen that showed the sheet dismisses it once the login succeeds.
 */
public class WechatLoginDialog extends DialogFragment {

    /** Which screen opened the sheet (1: the account screen). */
    public int type;

    public WechatLoginDialogCallback callback;

    /** The activity must be a FragmentActivity. */
    public static WechatLoginDialog show(Activity activity, int type, WechatLoginDialogCallback callback) {
        WechatLoginDialog dialog = new WechatLoginDialog();
        dialog.type = type;
        dialog.callback = callback;
        // show only schedules the fragment transaction, so the dialog window does not exist yet
        // when this returns; the returned instance is what the caller later dismisses.
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "WechatLoginDialog");
        return dialog;
    }

    private void openPage(String title, String url) {
        Intent intent = new Intent(requireActivity(), WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    private void onLoginClick() {
        // The callback hears the tap before the agreement dialog appears, whatever the user
        // answers there.
        if (callback != null) {
            callback.onConfirm();
        }
        LoginDialog.Companion.show(requireActivity(), new LoginDialogCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onAgree() {
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_wechat_login);
        // A tap outside the window dismisses the sheet, as the close icon does.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        dialog.findViewById(R.id.xieyi).setOnClickListener(v -> openPage("用户协议", Constants.INSTANCE.getUserAgreementUrl()));
        dialog.findViewById(R.id.zhengce).setOnClickListener(v -> openPage("隐私协议", Constants.INSTANCE.getPrivacyUrl()));
        dialog.findViewById(R.id.llWxLogin).setOnClickListener(v -> onLoginClick());
        dialog.findViewById(R.id.ivClose).setOnClickListener(v -> dismiss());
        return dialog;
    }
}
