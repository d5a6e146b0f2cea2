/*
 * Fills a bottom dialog's list from the asset file "track_type.json", which Gson parses into
 * LpStyleBean items that BaseQuickAdapter renders. Each row shows only an image, found at bind
 * time by looking up the item's image name among the app's mipmap resources. A row tap passes that
 * item to Callback.onConfirm and dismisses. ivClose or an outside tap dismisses without calling
 * it. callback must be set before a row is tapped.
 */
package com.belrarex.wxmap.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.QuickViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrarex.wxmap.R;
import com.belrarex.wxmap.bean.DiaodianListBean;
import com.belrarex.wxmap.bean.LpStyleBean;
import com.belrarex.wxmap.utlis.HelperUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Bottom dialog listing track types from an asset JSON file. Tapping an item confirms it and
 * closes.
 */
public class TrackTypeDialogFragment extends DialogFragment {

    public Callback callback;
    public DiaodianListBean diaodianBean;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }


    public interface Callback {
        void onConfirm(LpStyleBean type);

    }


    public void setDiaodianBean(DiaodianListBean diaodianBean) {
        this.diaodianBean = diaodianBean;
    }


    public final void setupViews(Dialog dialog) {

        String json = HelperUtils.readAssetFile(getContext(), "track_type.json");
        // The anonymous TypeToken subclass keeps the generic type ArrayList<LpStyleBean>, which a
        // plain class literal cannot carry because of erasure.
        Type listType = new TypeToken<ArrayList<LpStyleBean>>() {
        }.getType();
        // Gson's fromJson returns null for empty input rather than an empty list.
        ArrayList<LpStyleBean> types = new Gson().fromJson(json, listType);


        RecyclerView rvList = dialog.findViewById(R.id.rvList);

        // adapter is a field initialised at construction, so it exists here before any list is
        // submitted.
        rvList.setAdapter(adapter);


        adapter.submitList(types);

        // The tapped item is the chosen track type.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<LpStyleBean>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<LpStyleBean, ?> baseQuickAdapter, @NonNull View view, int position) {
                // position indexes the adapter's current item list, which is why the item is read
                // back from baseQuickAdapter.
                callback.onConfirm(baseQuickAdapter.getItems().get(position));
                dismiss();
            }
        });


        dialog.findViewById(R.id.ivClose)
                .setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View v) {
        dismiss();
    }


    public BaseQuickAdapter<LpStyleBean, QuickViewHolder> adapter = new BaseQuickAdapter<LpStyleBean, QuickViewHolder>() {


        @Override
        public void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable LpStyleBean item) {
            ImageView bgImage = holder.getView(R.id.ivBg);
            // getIdentifier searches the "mipmap" type in this app's package and returns 0 when no
            // resource has that name.
            int resId = TrackTypeDialogFragment.this.getResources().
                    getIdentifier(item.getImage(), "mipmap", holder.itemView.getContext().getPackageName());
            bgImage.setImageResource(resId);
        }

        @NonNull
        @Override
        public QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup viewGroup, int viewType) {
            // viewType is not consulted, so every row uses item_track_type_layout.
            return new QuickViewHolder(R.layout.item_track_type_layout, viewGroup);
        }
    };


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_track_type);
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
