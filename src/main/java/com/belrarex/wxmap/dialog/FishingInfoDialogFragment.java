/*
 * Shows a fishing spot's name, address and distance in a bottom sheet and opens the navigation
 * screen for it. setItem stores the spot as JSON in the arguments, onCreateDialog reads it back,
 * and bindContent fills the texts and wires the navigate button. That button reads a stored flag,
 * yet both branches reach navigateToMap. navigateToMap splits the spot's location string into
 * coordinates and closes the sheet.
 */
package com.belrarex.wxmap.dialog;

import android.app.Dialog;
import android.content.Intent;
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
import com.belrarex.wxmap.activity.DaoHangMapActivity;
import com.belrarex.wxmap.bean.DiaodianListBean;
import com.google.gson.Gson;
import com.selvoto.base.util.AppMkHelper;

/**
 * 钓点信息弹窗：展示钓点基本信息与导航入口。
 */
public class FishingInfoDialogFragment extends DialogFragment {

    public Callback callback;

    /**
     * Rebuilt from the arguments in onCreateDialog, so it is a copy and not the object given to
     * setItem.
     */
    public DiaodianListBean item;

    /**
     * 提供给匿名内部类的导航方法。
     */
    public static void navigateViaClick(FishingInfoDialogFragment host) {
        host.onNavigateClick();
    }

    /**
     * 广告开关打开时使用的跳转方法。
     */
    public static void navigateDirect(FishingInfoDialogFragment host) {
        host.navigateToMap();
    }

    public final void onNavigateClick() {
        navigateToMap();
    }

    /**
     * The location string holds longitude then latitude, comma separated: "120.1,30.2" sends lng
     * 120.1 and lat 30.2. With fewer than two parts nothing opens and the sheet stays up, and
     * parts after the second are ignored. A null location throws.
     */
    public final void navigateToMap() {
        String location = item.getLocation();
        String[] latLngArr = location.split(",");
        if (latLngArr.length >= 2) {
            Intent intent = new Intent(requireContext(), DaoHangMapActivity.class);
            intent.putExtra("lng", latLngArr[0]);
            intent.putExtra("lat", latLngArr[1]);
            intent.putExtra("address", item.getName());
            startActivity(intent);
            dismiss();
        }
    }


    public final void bindContent(final Dialog dialog) {
        TextView nameTv = dialog.findViewById(R.id.tvName);
        TextView addressTv = dialog.findViewById(R.id.tvAddress);
        TextView distanceTv = dialog.findViewById(R.id.tvDistance);

        // Name and address are shown as stored; a null value leaves the view empty.
        nameTv.setText(item.getName());
        addressTv.setText(item.getAddress());

        // The distance string is taken as meters; one that is not a number throws
        // NumberFormatException.
        double distance = Double.parseDouble(item.getDistance());

        double result = distance / 1000;
        // 1534 m gives 1.534, printed as 1.53; the format follows the device's default locale for
        // the decimal mark.
        String formattedResult = String.format("%.2f", result);
        distanceTv.setText("距你" + formattedResult + "km");

        ImageView daoHangBtn = dialog.findViewById(R.id.daohang_btn);
        daoHangBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A missing key reads as false.
                boolean isAdOpen = AppMkHelper.INSTANCE.decodeBool2("IS_AD_OPEN", false);
                if (isAdOpen) {
                    FishingInfoDialogFragment.navigateDirect(FishingInfoDialogFragment.this);
                } else {
                    FishingInfoDialogFragment.navigateViaClick(FishingInfoDialogFragment.this);
                }

            }
        });


    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Must be set before showing, since bindContent dereferences item. Kept in the arguments, so a
     * sheet the system rebuilds (rotation, process restore) has it.
     */
    public void setItem(DiaodianListBean item) {
        Bundle args = new Bundle();
        args.putString("item", new Gson().toJson(item));
        setArguments(args);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        item = new Gson().fromJson(requireArguments().getString("item"), DiaodianListBean.class);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_fishing_info);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        bindContent(dialog);
        return dialog;
    }

    public interface Callback {
        void onConfirm();
    }
}
