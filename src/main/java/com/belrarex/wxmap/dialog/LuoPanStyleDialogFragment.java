/*
 * Shows a bottom sheet of compass styles that it reads from the compass.json asset, and hands the
 * tapped style to the registered Callback before closing. onCreateDialog builds a full-width
 * dialog anchored to the bottom of the screen, then calls setupContent. setupContent parses the
 * asset with Gson into LpStyleBean items, gives them to the adapter and wires the item and close
 * clicks. The caller sets callback before the sheet is shown, because the item click calls it.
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

public class LuoPanStyleDialogFragment extends DialogFragment {
    public Callback callback;
    public DiaodianListBean diaodianBean;

    public void setDiaodianBean(DiaodianListBean diaodianBean) {
        this.diaodianBean = diaodianBean;
    }

    public interface Callback {
        void onStyleSelected(LpStyleBean styleBean);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public BaseQuickAdapter<LpStyleBean, QuickViewHolder> adapter = new BaseQuickAdapter<LpStyleBean, QuickViewHolder>() {
        @NonNull
        @Override
        public QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
            return new QuickViewHolder(R.layout.item_luopan_style_layout, parent);
        }

        @Override
        public void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable LpStyleBean item) {
            holder.setText(R.id.tvName, item.getName());
            ImageView ivBg = holder.getView(R.id.ivBg);
            // The row image is looked up by name: the bean's image string is resolved as a mipmap
            // resource in the app's package. A name with no match gives id 0, and
            // setImageResource(0) leaves the view without an image.
            ivBg.setImageResource(getResources().getIdentifier(item.getImage(), "mipmap", holder.itemView.getContext().getPackageName()));
        }
    };

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_lp_style);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.gravity = Gravity.BOTTOM;
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attrs);
        setupContent(dialog);
        return dialog;
    }

    public final void setupContent(Dialog dialog) {
        // The asset is read and parsed again each time the dialog is created, so changes to
        // compass.json show up on the next open.
        String json = HelperUtils.readAssetFile(getContext(), "compass.json");
        // The TypeToken keeps the generic element type, so Gson builds LpStyleBean objects rather
        // than plain maps.
        Type type = new TypeToken<ArrayList<LpStyleBean>>() {
        }.getType();
        ArrayList<LpStyleBean> list = new Gson().fromJson(json, type);

        RecyclerView rvList = dialog.findViewById(R.id.rvList);
        rvList.setAdapter(adapter);

        adapter.submitList(list);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<LpStyleBean>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<LpStyleBean, ?> adapter, @NonNull View view, int position) {
                // The click position indexes the adapter's current items, which is the list parsed
                // from the asset.
                LpStyleBean lpStyleBean = adapter.getItems().get(position);

                // The style is reported first and the sheet is closed afterwards, so the caller
                // gets the choice while the fragment is still attached.
                callback.onStyleSelected(lpStyleBean);
                dismiss();
            }
        });

        dialog.findViewById(R.id.ivClose).setOnClickListener(this::onCloseClicked);
    }

    private void onCloseClicked(View view) {
        dismiss();
    }
}
