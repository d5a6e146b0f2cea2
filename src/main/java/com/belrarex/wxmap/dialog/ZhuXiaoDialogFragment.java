/*
 * Shows a centred, full-width confirmation window built from dialog_zhuxiao_layout, whose Confirm
 * button calls the callback and then closes it.
 */
package com.belrarex.wxmap.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.belrarex.wxmap.R;

/**
 * Asks the user to confirm cancelling the account. Only Confirm calls back; Cancel just dismisses.
 */
public class ZhuXiaoDialogFragment extends DialogFragment {

    public Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onConfirm();
    }

    private void onConfirmClick(Dialog dialog) {
        // With no callback set, Confirm still closes the dialog but does nothing else.
        if (callback != null) {
            callback.onConfirm();
        }
        dialog.dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.DialogNoBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_zhuxiao_layout);
        // Tapping outside does not close it, so one of the two buttons has to be chosen.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        dialog.findViewById(R.id.tvConfirm).setOnClickListener(v -> onConfirmClick(dialog));
        dialog.findViewById(R.id.tvCancel).setOnClickListener(v -> dialog.dismiss());
        return dialog;
    }
}
