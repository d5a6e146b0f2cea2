/*
 * Shows a bottom sheet of four map layers and reports the position of the tapped layer to the
 * Callback. Before showing, the caller sets selectedLayer to mark the current layer. setupContent
 * fills the adapter with the values 0 to 3. onBindViewHolder picks each row's image and label from
 * its position and highlights the row whose position equals selectedLayer. A tap reports the
 * position and closes the sheet.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.QuickViewHolder;
import com.belrarex.wxmap.R;

import java.util.ArrayList;
import java.util.List;

public class SelectMapLayerDialogFragment extends DialogFragment {
    public Callback callback;
    /**
     * Compared with row positions 0 to 3, and defaults to 1. A value outside that range highlights
     * no row.
     */
    public int selectedLayer = 1;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onLayerSelected(int layer);
    }

    public void setSelectedLayer(int selectedLayer) {
        this.selectedLayer = selectedLayer;
    }

    public BaseQuickAdapter<Integer, QuickViewHolder> adapter = new BaseQuickAdapter<Integer, QuickViewHolder>() {
        @NonNull
        @Override
        public QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
            return new QuickViewHolder(R.layout.item_select_layer_layout, parent);
        }

        @Override
        public void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable Integer item) {
            ImageView ivBg = holder.getView(R.id.ivBg);
            TextView tvName = holder.getView(R.id.tvName);

            // The image and label are chosen by position, not by item value. Here each item equals
            // its position, so the two always agree.
            if (position == 0) {
                ivBg.setImageResource(R.mipmap.ic_map_layer_type_0);
                tvName.setText("高清卫星地图");
            } else if (position == 1) {
                ivBg.setImageResource(R.mipmap.ic_map_layer_type_1);
                tvName.setText("普通卫星地图");
            } else if (position == 2) {
                ivBg.setImageResource(R.mipmap.ic_map_layer_type_2);
                tvName.setText("普通地图");
            } else if (position == 3) {
                ivBg.setImageResource(R.mipmap.ic_map_layer_type_3);
                tvName.setText("普通地形");
            }
            // Both branches set the border and the bottom image, so a recycled row never keeps the
            // selected look of the row it showed before.
            if (selectedLayer == position) {
                holder.setVisible(R.id.ivSelectBorder,  true);
                holder.setImageResource(R.id.ivBottom, R.mipmap.ic_map_layer_bottom_select);
            } else {
                holder.setVisible(R.id.ivSelectBorder,  false);
                holder.setImageResource(R.id.ivBottom, R.mipmap.ic_map_layer_bottom_unselect);
            }
        }
    };

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_layer_select);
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
        // The items only stand for the positions: the values 0 to 3 equal their indexes, and the
        // binding and click code both go by position.
        List<Integer> list = new ArrayList<>();
        list.add(0);
        list.add(1);
        list.add(2);
        list.add(3);

        RecyclerView rvList = dialog.findViewById(R.id.rvList);
        rvList.setAdapter(adapter);

        adapter.submitList(list);

        dialog.findViewById(R.id.ivClose).setOnClickListener(this::onCloseClick);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<Integer>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<Integer, ?> adapter, @NonNull View view, int position) {
                // Only the position is passed, and it equals the item value. selectedLayer is not
                // updated, because the sheet closes right after.
                callback.onLayerSelected(position);
                dismiss();
            }
        });
    }

    private void onCloseClick(View view) {
        this.dismiss();
    }
}
