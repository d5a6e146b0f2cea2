/*
 * Shows a bottom sheet that confirms a binding result. setType picks one of three sets of texts
 * and images, and setCallback receives the button taps; both must be called before the sheet is
 * shown, because onCreateDialog reads them once through bindContent. The confirm button calls
 * onConfirm and the close icon calls onClose, and each then dismisses the sheet. An outside touch
 * or a back press closes the sheet with neither call.
 */
package com.belrarex.wxmap.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.belrarex.wxmap.R;

public class CommonConfirmDialogFragment extends DialogFragment {

    public Callback callback;
    /**
     * 0 leaves the layout's own image and texts, 1 and 2 show success, and 3 shows failure. Being
     * a plain field, it is back to 0 on a sheet the system rebuilds (rotation, process restore).
     */
    public int type=0;


    private void onConfirmClick(Dialog dialog, View view){
        // The callback is called before dismiss and without a null check, so setCallback must come
        // first.
        callback.onConfirm();
        dialog.dismiss();
    }

    private void onCloseClick(Dialog dialog, View view){
        callback.onClose();
        dialog.dismiss();
    }

    public final void bindContent(final Dialog dialog){
        ImageView imageView = dialog.findViewById(R.id.ivLogo);
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        TextView tvContent = dialog.findViewById(R.id.tvContent);
        TextView tvConfirm = dialog.findViewById(R.id.tvConfirm);

        if (type == 1){//绑定成功
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.ic_bind_ok_top);
            tvTitle.setText("恭喜绑定成功");
            tvContent.setText("请至“示例服务”公众号领取您的权益~");
            tvConfirm.setText("去领取");
        }else if (type == 2){
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.ic_bind_ok_top);
            tvTitle.setText("绑定成功");
            // Only type 2 hides the content line; types 1 and 3 keep its layout visibility.
            tvContent.setVisibility(View.GONE);
            tvConfirm.setText("知道了");
        }else if (type == 3){
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.ic_bind_fail_top);
            tvTitle.setText("绑定失败");
            tvContent.setText("请重新绑定手机号");
            tvConfirm.setText("重新绑定");
        }


        dialog.findViewById(R.id.tvConfirm)
                .setOnClickListener( view -> onConfirmClick(dialog,view));
        dialog.findViewById(R.id.ivClose)
                .setOnClickListener( view -> onCloseClick(dialog,view));
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setType(int type) {
        this.type = type;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The sheet spans the full width and sits at the bottom of the screen.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_common_confirm_layout);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        bindContent(dialog);
        return dialog;
    }

    public interface Callback{
        void onConfirm();
        void onClose();
    }
}
