/*
 * Bottom dialog offering a trial period. setupViews builds the button and body text from money and
 * days as soon as the dialog is created. setMoneyAndDays must therefore be called before showing,
 * or Java string concatenation prints "null" in their place. Three labels show today, tomorrow and
 * the day after from HelperUtils. Tapping rlOpen calls Callback.onConfirm and dismisses. An
 * outside tap closes the dialog without a callback.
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
import com.belrarex.wxmap.utlis.HelperUtils;

public class TryRuleDialogFragment extends DialogFragment {

    public Callback callback;
    public String money;
    public String days;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }


    public interface Callback {
        void onConfirm();

    }


    public void setMoneyAndDays(String money, String days) {
        this.money = money;
        this.days = days;
    }


    private void onConfirmClick(View v) {
        callback.onConfirm();
        dismiss();
    }


    public final void setupViews(Dialog dialog) {

        TextView tvOpen = dialog.findViewById(R.id.tvOpen);
        // Example: days "3" gives the fixed prefix, then 3, then the fixed suffix.
        tvOpen.setText("开启" + days + "天试用");


        dialog.findViewById(R.id.rlOpen).setOnClickListener(this::onConfirmClick);


        TextView tvDate1 = dialog.findViewById(R.id.tvDate1);
        TextView tvDate2 = dialog.findViewById(R.id.tvDate2);
        TextView tvDate3 = dialog.findViewById(R.id.tvDate3);

        // The dates are computed when the dialog is built, not on each display.
        tvDate1.setText(HelperUtils.getTodayDate());
        tvDate2.setText(HelperUtils.getTomorrowDate());
        tvDate3.setText(HelperUtils.getDayAfterTomorrowDate());

        TextView tvContent = dialog.findViewById(R.id.tvContent);
        // Example: money "9.9" and days "3" give 9.9, fixed text, 3, then fixed text.
        tvContent.setText(money + "元开启" + days + "天试用体验");

    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_try_rule);
        dialog.setCanceledOnTouchOutside(true);


        // 设置窗口属性
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);


        setupViews(dialog);

        return dialog;
    }
}
