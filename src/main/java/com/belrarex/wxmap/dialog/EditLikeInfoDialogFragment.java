/*
 * Builds the saved-point sheet and drives it from one view model: onCreateDialog restores the
 * point, registers three observers, binds the views and asks for the point's details. The detail
 * result fills the texts, computes the distance and asks for the elevation, whose result fills one
 * more line. Delete goes through the same view model and comes back as a flag that closes the
 * sheet. Edit, manage and navigate open other screens.
 */
package com.belrarex.wxmap.dialog;

import android.app.Dialog;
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
import com.belrarex.wxmap.activity.PointListActivity;
import com.belrarex.wxmap.activity.SaveLikeActivity;
import com.belrarex.wxmap.bean.ClickPointBean;
import com.belrarex.wxmap.bean.LocationBean;
import com.belrarex.wxmap.bean.LongPressBean;
import com.belrarex.wxmap.bean.LookUpBean;
import com.belrarex.wxmap.database.LikePointBean;
import com.belrarex.wxmap.model.AiCreateViewModel;
import com.google.gson.Gson;

import java.math.BigDecimal;

/**
 * Shows a saved point's name, address, distance, coordinates and elevation. setData and
 * setCallback must be called before showing: onCreateDialog reads the point from the arguments
 * setData keeps, and a delete result calls callback (gone when the system rebuilds the sheet).
 */
public class EditLikeInfoDialogFragment extends DialogFragment {

    public Callback callback;
    /**
     * Created with the fragment, not shared; the detail, elevation and delete results all come
     * back through its live data and reach only this sheet.
     */
    public AiCreateViewModel viewModel = new AiCreateViewModel();

    /**
     * Restored from the arguments in onCreateDialog; its pid keys the detail query, edit and
     * delete.
     */
    public ClickPointBean point;
    public LocationBean location;
    public TextView nameView;
    public TextView addressView;
    public TextView distanceView;
    public TextView lookUpView;
    public TextView typeView;
    public TextView coordView;
    /**
     * Null until showLikePoint runs with a result.
     */
    public LikePointBean likePoint;

    /**
     * The sheet stays open behind the edit screen.
     */
    private void onEditClick(View view){
        Intent intent = new Intent(getActivity(), SaveLikeActivity.class);
        intent.putExtra("pointId",point.getPid());
        startActivity(intent);
    }

    private void onDeleteClick(View view){
        // No dismiss here: the sheet closes only when the flag state answers, in onDeleteResult.
        viewModel.deletePointById(point.getPid());

    }

    private void onManagerClick(View view){
        Intent intent = new Intent(getActivity(), PointListActivity.class);
        startActivity(intent);
        dismiss();
    }

    /**
     * likePoint is set only when the detail query returns. A tap before that does nothing.
     */
    private void onNavigateClick(View view){
        if (likePoint == null) return;
        Intent intent = new Intent(getActivity(), DaoHangMapActivity.class);
        intent.putExtra("lng",likePoint.getLng());
        intent.putExtra("lat",likePoint.getLat());
        intent.putExtra("address",likePoint.getAddress());
        startActivity(intent);
        dismiss();
    }

    private void onCloseClick(View view){
        dismiss();
    }

    /**
     * A null result leaves the placeholder texts and skips the elevation request.
     */
    private void showLikePoint(LikePointBean result){
        if (result != null){
            likePoint = result;
            nameView.setText(result.getTitle());
            addressView.setText(result.getAddress());
            //计算距离
            if (location != null){
                // Stored coordinates are decimal strings, and LatLng takes latitude first. A
                // string that is not a number throws NumberFormatException.
                LatLng myLatLng = new LatLng(Double.parseDouble(location.getLat()), Double.parseDouble(location.getLng()));
                LatLng pointLatLng = new LatLng(Double.parseDouble(result.getLat()), Double.parseDouble(result.getLng()));
                // The line distance comes in meters; 12345 m becomes 12.345 km, shown as 12.35
                // after rounding.
                float distanceKm = AMapUtils.calculateLineDistance(pointLatLng, myLatLng)/1000;
                distanceView.setText("距你："+roundFloat(distanceKm,2)+"km");

            }

            // Longitude is printed before latitude.
            coordView.setText("经纬度: "+result.getLng()+","+result.getLat());
            //获取海拔
            LongPressBean longPressBean = new LongPressBean(result.getLng(), result.getLat());
            // Runs only after the detail arrives, because the coordinates come from it; the answer
            // arrives in showElevation.
            viewModel.loadLookUp(longPressBean);
        }
    }

    private void showElevation(LookUpBean result){
        if (result != null){
            lookUpView.setText("海拔："+result.getElevation()+"m");
        }
    }

    /**
     * Any non-null flag, true or false, closes the sheet and reports the point. A sheet the system
     * rebuilt (rotation, process restore) has no callback: the map under it was rebuilt too, with
     * no markers shown.
     */
    private void onDeleteResult(Boolean result){
        if (result != null){
            if (callback != null) callback.onPointSelected(point);
            dismiss();
        }
    }

    /**
     * Rounds half up to scale decimals: 2.345f with scale 2 gives 2.35, and 5.0f gives 5.0. A
     * negative scale throws.
     */
    public static float roundFloat(float value, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // Float.toString gives the short decimal, so 2.345f rounds from 2.345 and not from the
        // float's exact binary value.
        BigDecimal bd = new BigDecimal(Float.toString(value));
        // Dividing by one at the given scale only rescales the number, applying the rounding mode.
        bd = bd.divide(new BigDecimal("1"), scale, BigDecimal.ROUND_HALF_UP);
        return bd.floatValue();
    }

    /**
     * Keeps the text views for the observers to fill and wires each button.
     */
    public final void bindViews(final Dialog dialog){
        nameView = dialog.findViewById(R.id.tvName);
        addressView = dialog.findViewById(R.id.tvAddress);
        distanceView = dialog.findViewById(R.id.tvDistance);
        lookUpView = dialog.findViewById(R.id.tvLookUp);
        typeView = dialog.findViewById(R.id.tvType);
        coordView = dialog.findViewById(R.id.tvJwd);

        dialog.findViewById(R.id.tvEdit)
                .setOnClickListener(view -> onEditClick(view));

        dialog.findViewById(R.id.tvDel)
                .setOnClickListener(view -> onDeleteClick(view));

        dialog.findViewById(R.id.tvManager)
                .setOnClickListener(view -> onManagerClick(view));

        dialog.findViewById(R.id.tvDh)
                .setOnClickListener(view -> onNavigateClick(view));
        dialog.findViewById(R.id.ivClose)
                .setOnClickListener(view -> onCloseClick(view));
    }

    public final void observeViewModel(){
        // With the fragment as owner, results are delivered only once it is started, after
        // onCreateDialog has bound the views.
        viewModel.getLikePoints().observe(this, result->showLikePoint(result));
        viewModel.getLookUpResult().observe(this, result->showElevation(result));
        viewModel.getFlagState().observe(this, result->onDeleteResult(result));
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** Kept in the arguments, so a sheet the system rebuilds (rotation, process restore) has them. */
    public void setData(ClickPointBean pointBean,LocationBean locationBean){
        Bundle args = new Bundle();
        args.putString("point", new Gson().toJson(pointBean));
        // A null location is written as the JSON text null and read back as null, so the distance
        // line is skipped.
        args.putString("location", new Gson().toJson(locationBean));
        setArguments(args);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Gson rebuilds new objects from the strings, so later changes to the beans given to
        // setData do not show here.
        point = new Gson().fromJson(requireArguments().getString("point"), ClickPointBean.class);
        location = new Gson().fromJson(requireArguments().getString("location"), LocationBean.class);
        observeViewModel();
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_edit_like_info);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        bindViews(dialog);
        // Needs the point given to setData. A null point throws here.
        viewModel.queryLikePointDetail(point.getPid());
        return dialog;
    }



    public interface Callback{
        void onPointSelected(ClickPointBean point);
    }
}
