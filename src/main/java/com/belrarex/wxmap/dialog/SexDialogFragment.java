/*
 * Bottom dialog for picking the user's sex as 1 or 2, with 0 meaning unset. onCreateDialog builds
 * the window and calls setupViews. setupViews reads the stored value from UserMKHelper under
 * "APP_USER_SEX", shows the matching check mark and wires the taps. Row taps only change
 * selectedSex and the two marks; the value reaches the caller only through Callback.onSecSelected
 * on confirm. Nothing in this class writes it back to storage. callback has no null check, so it
 * must be set before confirm or cancel is tapped.
 */
package com.belrarex.wxmap.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.gcwl.common.utlis.UserMKHelper;
import com.belrarex.wxmap.R;

public class SexDialogFragment extends DialogFragment {


    ///. 0 未设置  1男  2女
    public int selectedSex = 0;

    public Callback callback;

    /**
     * Sets choice 1 and swaps the marks. INVISIBLE, unlike GONE, keeps the hidden mark's layout
     * space.
     */
    private void selectMan(ImageView ivSelMan, ImageView ivSelWoman, View v) {
        selectedSex = 1;
        ivSelMan.setVisibility(View.VISIBLE);
        ivSelWoman.setVisibility(View.INVISIBLE);
    }

    private void selectWoman(ImageView ivSelMan, ImageView ivSelWoman, View v) {
        selectedSex = 2;

        ivSelMan.setVisibility(View.INVISIBLE);
        ivSelWoman.setVisibility(View.VISIBLE);
    }

    /**
     * Sends selectedSex as it stands, then closes. It is still 0 if nothing was stored and no row
     * was tapped.
     */
    private void confirm(Dialog dialog, View v) {
        callback.onSexSelected(selectedSex);
        dialog.dismiss();
    }

    private void cancel(Dialog dialog, View v) {
        callback.onCancel();
        dialog.dismiss();
    }


    /**
     * The ivClose path: it dismisses without calling the callback, so the caller gets neither
     * onSexSelected nor onCancel.
     */
    public static void close(Dialog dialog, View v) {
        dialog.dismiss();
    }


    public interface Callback {
        void onSexSelected(int sex);   // 1男 2女

        void onCancel();
    }


    public final void setupViews(Dialog dialog) {


        // Falls back to 0 when nothing is stored. For 0, or any value other than 1 or 2, neither
        // branch below runs and both marks keep the visibility set in the layout.
        selectedSex = UserMKHelper.INSTANCE.getInt("APP_USER_SEX", 0);

        // 初始化视图
        ImageView ivSelMan = dialog.findViewById(R.id.ivSelMan);
        ImageView ivSelWoman = dialog.findViewById(R.id.ivSelWoman);
        if (selectedSex == 1) {
            ivSelMan.setVisibility(View.VISIBLE);
            ivSelWoman.setVisibility(View.INVISIBLE);
        } else if (selectedSex == 2) {
            ivSelMan.setVisibility(View.INVISIBLE);
            ivSelWoman.setVisibility(View.VISIBLE);
        }

        // 设置点击事件
        dialog.findViewById(R.id.rlMan).setOnClickListener(v ->
                selectMan(ivSelMan, ivSelWoman, v)
        );
        dialog.findViewById(R.id.rlWoman).setOnClickListener(v ->
                selectWoman(ivSelMan, ivSelWoman, v)
        );
        dialog.findViewById(R.id.tvConfirm).setOnClickListener(v ->
                confirm(dialog, v)
        );
        dialog.findViewById(R.id.tvCancel).setOnClickListener(v ->
                cancel(dialog, v)
        );
        dialog.findViewById(R.id.ivClose).setOnClickListener(v ->
                close(dialog, v)
        );
    }


    public void setCallback(Callback callback) {
        this.callback = callback;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // An outside tap closes this dialog without calling Callback.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_sex_layout);
        dialog.setCanceledOnTouchOutside(true);


        // 设置窗口属性
        Window window = dialog.getWindow();
        // Anchors the window to the bottom edge and stretches it to full width.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        // 初始化视图
        setupViews(dialog);

        return dialog;
    }
}
