/*
 * Lets the user pick a favorite style from a list read out of the like_type.json asset. bindViews
 * parses the asset into style beans, hands them to the adapter and wires row taps. A tap passes
 * the chosen style to the callback and closes the sheet. Each row shows the style's name and a
 * mipmap image looked up by the name the JSON gives.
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

public class LikeTypeDialogFragment extends DialogFragment {

    public Callback callback;

    /**
     * Set by setItem; kept only in this field, not in the arguments.
     */
    public DiaodianListBean item;

    /**
     * A field initializer, so each fragment has its own adapter; it is filled once per
     * onCreateDialog.
     */
    public BaseQuickAdapter<LpStyleBean, QuickViewHolder> adapter = new BaseQuickAdapter<LpStyleBean, QuickViewHolder>() {
        @Override
        public void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable LpStyleBean item) {
            holder.setText(R.id.tvName,item.getName());
            ImageView iv = holder.getView(R.id.ivBg);
            // getResources resolves to the fragment's resources, so the fragment must be attached.
            // A name with no matching mipmap gives id 0, which leaves the image empty.
            iv.setImageResource(getResources().getIdentifier(item.getImage(),"mipmap",holder.itemView.getContext().getPackageName()));
        }

        @NonNull
        @Override
        public QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
            return new QuickViewHolder(R.layout.item_like_type_layout,parent);
        }
    };


    private void onCloseClick(View view){
        dismiss();
    }

    public final void bindViews(final Dialog dialog){
        String jsonStr = HelperUtils.readAssetFile(getContext(), "like_type.json");
        // The anonymous TypeToken subclass keeps the ArrayList<LpStyleBean> type that erasure
        // would drop, so Gson builds LpStyleBean items and not maps.
        Type listType = new TypeToken<ArrayList<LpStyleBean>>() {
        }.getType();

        Gson gson = new Gson();

        ArrayList<LpStyleBean> list = gson.fromJson(jsonStr, listType);

        RecyclerView rvList = dialog.findViewById(R.id.rvList);
        rvList.setAdapter(adapter);
        adapter.submitList(list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<LpStyleBean>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<LpStyleBean, ?> baseQuickAdapter, @NonNull View view, int position) {
                LpStyleBean lpStyleBean = baseQuickAdapter.getItems().get(position);
                // Called without a null check, so setCallback must run before the sheet can be
                // tapped.
                callback.onStyleSelected(lpStyleBean);
                dismiss();
            }
        });

        dialog.findViewById(R.id.ivClose)
                .setOnClickListener( view -> onCloseClick(view));
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setItem(DiaodianListBean item) {
        this.item = item;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_like_type);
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
        void onStyleSelected(LpStyleBean style);
    }
}
