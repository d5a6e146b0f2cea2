/*
 * Shows a long-pressed map point in a bottom sheet: its address, coordinates, distance from the
 * user and elevation, with buttons to save it as a favorite or navigate to it. setData stores the
 * inputs in the arguments. onCreateDialog reads them back, registers the elevation observer, binds
 * the views and starts the elevation lookup. bindViews fills every text except elevation once, and
 * elevation arrives later through the view model.
 */
package com.belrarex.wxmap.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.belrarex.wxmap.R;
import com.belrarex.wxmap.activity.DaoHangMapActivity;
import com.belrarex.wxmap.activity.SaveLikeActivity;
import com.belrarex.wxmap.bean.LocationBean;
import com.belrarex.wxmap.bean.LongPressBean;
import com.belrarex.wxmap.bean.LookUpBean;
import com.belrarex.wxmap.model.AiCreateViewModel;
import com.google.gson.Gson;

import java.math.BigDecimal;

public class LikeInfoDialogFragment extends DialogFragment {

    public Callback callback;
    /**
     * Created with the fragment; only its elevation result is observed here.
     */
    public AiCreateViewModel viewModel = new AiCreateViewModel();

    public LongPressBean point;
    /**
     * Stored as plain text in the arguments, not as JSON; a null address leaves the address line
     * empty.
     */
    public String address;
    public LocationBean location;
    /**
     * The only view kept as a field, since the elevation fills it after bindViews has returned.
     */
    public TextView elevationView;

    /**
     * Hands the coordinates and address to the save screen; this sheet stays open.
     */
    private void onAddClick(View view){
        Intent intent = new Intent(getActivity(), SaveLikeActivity.class);
        intent.putExtra("lng",point.getLng());
        intent.putExtra("lat",point.getLat());
        intent.putExtra("address",address);
        startActivity(intent);
    }

    private void onNavigateClick(View view){
        Intent intent = new Intent(getActivity(), DaoHangMapActivity.class);
        intent.putExtra("lng",point.getLng());
        intent.putExtra("lat",point.getLat());
        intent.putExtra("address",address);
        startActivity(intent);
        // Dismissing also runs onDismiss, so the callback hears onClose.
        dismiss();
    }

    private void onCloseClick(View view){
        dismiss();
    }

    private void showElevation(LookUpBean result){
        if (result != null){
            elevationView.setText("海拔："+result.getElevation()+"m");
        }
    }

    /**
     * Same rounding as on the saved-point sheet: half up at scale decimals, so 3.4567f with scale
     * 2 gives 3.46. A negative scale throws.
     */
    public static float roundFloat(float value, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal bd = new BigDecimal(Float.toString(value));
        bd = bd.divide(new BigDecimal("1"), scale, BigDecimal.ROUND_HALF_UP);
        return bd.floatValue();
    }

    public final void bindViews(final Dialog dialog){
        TextView addressView = dialog.findViewById(R.id.tvAddress);
        TextView disView = dialog.findViewById(R.id.tvDistance);
        elevationView = dialog.findViewById(R.id.tvLookUp);
        TextView coordView = dialog.findViewById(R.id.tvJwd);
        addressView.setText(address);
        // Longitude is printed before latitude, as the strings came in.
        coordView.setText("经纬度: "+point.getLng()+","+point.getLat());
        //计算距离
        if (location != null){
            // Coordinates are decimal strings, and LatLng wants latitude first. Text that is not a
            // number throws NumberFormatException.
            LatLng myLatLng = new LatLng(Double.parseDouble(location.getLat()), Double.parseDouble(location.getLng()));
            LatLng pointLatLng = new LatLng(Double.parseDouble(point.getLat()), Double.parseDouble(point.getLng()));
            // Converts meters to kilometers, then keeps two decimals: 3456.7 m becomes 3.46 km.
            float distanceKm = roundFloat(AMapUtils.calculateLineDistance(pointLatLng, myLatLng)/1000,2);
            disView.setText("距你："+distanceKm+"km");

        }


        dialog.findViewById(R.id.llAddLike)
                .setOnClickListener( view -> onAddClick(view));

        dialog.findViewById(R.id.tvDh)
                .setOnClickListener( view -> onNavigateClick(view));
        dialog.findViewById(R.id.ivClose)
                .setOnClickListener( view -> onCloseClick(view));
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** Kept in the arguments, so a sheet the system rebuilds (rotation, process restore) has them. */
    public void setData(LongPressBean longPressBean,String address,LocationBean location){
        Bundle args = new Bundle();
        args.putString("point", new Gson().toJson(longPressBean));
        args.putString("address", address);
        // A null location is stored as the JSON text null and read back as null, which skips the
        // distance.
        args.putString("location", new Gson().toJson(location));
        setArguments(args);
    }

    public final void observeViewModel(){

        // Results reach showElevation only while the fragment is started, by which time bindViews
        // has set elevationView.
        viewModel.getLookUpResult().observe(this, result->showElevation(result));
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        point = new Gson().fromJson(requireArguments().getString("point"), LongPressBean.class);
        address = requireArguments().getString("address");
        location = new Gson().fromJson(requireArguments().getString("location"), LocationBean.class);
        observeViewModel();
        // Uses the BottomTransDialog style, unlike the other sheets here.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomTransDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_like_info);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        bindViews(dialog);
        // The long-press bean already has the shape the lookup takes, so it is passed as is.
        viewModel.loadLookUp(point);
        return dialog;
    }

    /**
     * This runs for every way the sheet closes: close button, navigate, outside touch or back.
     * Each one calls onClose; a sheet the system rebuilt (rotation, process restore) has no
     * callback, and the map under it was rebuilt with no long press pending. onPointPicked is
     * never called in this class.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        if (callback != null) callback.onClose();
        super.onDismiss(dialog);
    }

    public interface Callback{
        void onPointPicked(LongPressBean point);
        void onClose();
    }
}
