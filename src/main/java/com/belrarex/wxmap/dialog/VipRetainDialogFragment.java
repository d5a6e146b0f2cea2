/*
 * Retention dialog for a VIP offer. setupViews fills the price, label and button texts with fixed
 * strings and sets tvMoney from payConfig.getNote(). setPayConfig must be called before the dialog
 * is created, or that call hits a null payConfig. rlConfirm reports onConfirm and ivClose reports
 * onClose, each then dismissing. An outside tap dismisses with neither. initExtras runs after
 * setupViews.
 */
package com.belrarex.wxmap.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.belrarex.wxmap.R;
import com.belrarex.wxmap.bean.PayConfigBean;

public class VipRetainDialogFragment extends DialogFragment {
    public Callback callback;

    public PayConfigBean payConfig;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }


    public interface Callback {
        void onConfirm();

        void onClose();

    }


    public void setPayConfig(PayConfigBean payConfig) {
        this.payConfig = payConfig;
    }

    /**
     * Notifies the caller before closing, so the callback runs while the dialog is still showing.
     */
    private void onConfirmClick(Dialog dialog, View v) {
        callback.onConfirm();
        dialog.dismiss();
    }

    private void onCloseClick(Dialog dialog, View v) {
        callback.onClose();
        dialog.dismiss();
    }


    public final void initExtras() {
    }

    public final void setupViews(Dialog dialog) {


        TextView tvPrice1 = dialog.findViewById(R.id.tvPrice1);
        TextView tvPrice2 = dialog.findViewById(R.id.tvPrice2);
        TextView tvXianshi = dialog.findViewById(R.id.tvXianshi);
        TextView tvMoney = dialog.findViewById(R.id.tvMoney);
        TextView tvConfirm = dialog.findViewById(R.id.tvConfirm);
        // Both price labels get the same fixed text whatever payConfig holds; only tvMoney depends
        // on it.
        tvPrice2.setText("129/十年");
        tvPrice1.setText("129/十年");
        tvXianshi.setText("十年VIP：约");

        tvConfirm.setText("开启十年会员");
        tvMoney.setText(payConfig.getNote());


        dialog.findViewById(R.id.rlConfirm).setOnClickListener(v ->
                onConfirmClick(dialog, v)

        );

        dialog.findViewById(R.id.ivClose).setOnClickListener(v ->
                onCloseClick(dialog, v)

        );

    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Bottom-anchored full-width window; setCanceledOnTouchOutside lets an outside tap close
        // it without Callback.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_vip_retain_layout);
        dialog.setCanceledOnTouchOutside(true);


        // 设置窗口属性
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);


        setupViews(dialog);
        initExtras();

        return dialog;
    }
}
