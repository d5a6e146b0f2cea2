/*
 * Shows a bottom-sheet confirmation whose body is spannable text supplied by the caller, and
 * reports acceptance through Callback.onConfirm before closing. setContent has to be called before
 * the dialog is created, because setupContent reads content while the dialog is being built.
 */
package com.belrarex.wxmap.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.belrarex.wxmap.R;

public class PrivacyConfirDialogFragment extends DialogFragment {
    public Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onConfirm();
    }

    public SpannableStringBuilder content;
    public boolean vipOpen;

    public PrivacyConfirDialogFragment() {

    }

    public void setContent(SpannableStringBuilder content, boolean vipOpen) {
        this.content = content;
        this.vipOpen = vipOpen;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_privacy_confirm);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置宽度为match_parent
        window.setAttributes(lp);

        setupContent(dialog);
        return dialog;
    }

    public final void setupContent(Dialog dialog) {
        TextView tvContent = dialog.findViewById(R.id.tvContent);
        // LinkMovementMethod lets clickable spans in the text respond to taps. The transparent
        // highlight removes the colored box that the TextView draws behind a pressed link.
        tvContent.setHighlightColor(Color.TRANSPARENT);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(this.content);

        dialog.findViewById(R.id.ivConfirm).setOnClickListener(this::onConfirmClick);
        dialog.findViewById(R.id.ivClose).setOnClickListener(this::onCloseClick);
    }

    private void onConfirmClick(View view) {
        // Confirm reports first and then dismisses. The close button dismisses without calling the
        // Callback.
        this.callback.onConfirm();
        dismiss();
    }

    private void onCloseClick(View view) {
        dismiss();
    }
}
