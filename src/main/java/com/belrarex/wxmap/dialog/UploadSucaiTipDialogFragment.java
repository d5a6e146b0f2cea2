/*
 * Bottom tip dialog with no data of its own. setupViews wires three buttons. tvConfirm calls
 * Callback.onConfirm and then dismisses. tvCancel, ivClose and an outside tap only dismiss, so the
 * caller hears nothing for those. callback must be set before tvConfirm is tapped.
 */
package com.belrarex.wxmap.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.belrarex.wxmap.R;

public class UploadSucaiTipDialogFragment extends DialogFragment {

    public Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }


    public interface Callback {
        void onConfirm();

    }


    private void onConfirmClick(Dialog dialog, View v) {
        callback.onConfirm();
        dialog.dismiss();
    }

    /**
     * Static because closing needs only the Dialog passed in. It behaves the same as onCloseClick.
     */
    public static void onCancelClick(Dialog dialog, View v) {
        dialog.dismiss();
    }

    public static void onCloseClick(Dialog dialog, View v) {
        dialog.dismiss();
    }


    public final void setupViews(Dialog dialog) {


        // The lambdas capture dialog so each handler closes this exact Dialog instance.
        dialog.findViewById(R.id.tvConfirm).setOnClickListener(v ->
                onConfirmClick(dialog, v)

        );

        dialog.findViewById(R.id.tvCancel).setOnClickListener(v ->
                onCancelClick(dialog, v)

        );

        dialog.findViewById(R.id.ivClose).setOnClickListener(v ->
                onCloseClick(dialog, v)

        );

    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_upload_sucai_tip_layout);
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
