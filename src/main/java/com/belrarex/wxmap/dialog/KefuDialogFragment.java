/*
 * Offers two contact routes in a bottom sheet. One copies an account number and opens a chat app,
 * and the other copies a phone number and opens the dialer with it. The close icon or an outside
 * touch dismisses the sheet.
 */
package com.belrarex.wxmap.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.hjq.toast.Toaster;
import com.belrarex.wxmap.R;
import com.belrarex.wxmap.utlis.HelperUtils;

public class KefuDialogFragment extends DialogFragment {

    public Callback callback;

    private void onQqClick(View view){

        // The copied toast shows before the copy, and it shows even when the app then fails to
        // open.
        Toaster.show("QQ号已复制");

        HelperUtils.copyToClipboard(requireActivity(),"label","123456789");
        try {
            // A package that is not found gives a null intent; the failed start, like any other
            // exception here, ends in the second toast.
            Intent qqIntent = requireActivity().getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq");
            startActivity(qqIntent);
        } catch (Exception e) {
            e.printStackTrace();
            Toaster.show("您还没有安装QQ，请先安装软件");
        }

    }

    private void onPhoneClick(View view){

        HelperUtils.copyToClipboard(requireActivity(),"label","4000000000");

        //用intent启动拨打电话
        Uri uri = Uri.parse("tel:4000000000");
        // ACTION_DIAL only fills in the dialer and the user still places the call, so no call
        // permission is needed.
        Intent dialIntent = new Intent(Intent.ACTION_DIAL,uri);
        startActivity(dialIntent);
    }

    /**
     * Static, so it takes the dialog to close as an argument.
     */
    public static void onCloseClick(Dialog dialog,View view){
        dialog.dismiss();
    }

    public final void bindViews(final Dialog dialog){

        dialog.findViewById(R.id.tvOnline)
                .setOnClickListener( view -> onQqClick(view));

        dialog.findViewById(R.id.tvPhone)
                .setOnClickListener( view -> onPhoneClick(view));

        dialog.findViewById(R.id.ivClose)
                .setOnClickListener( view -> onCloseClick(dialog,view));
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_kefu_layout);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        bindViews(dialog);
        return dialog;
    }

    public interface Callback{
        void onConfirm();
    }
}
