/*
 * Shows a bottom sheet listing the episodes of a MapExploreDetailBean, and reports the tapped
 * episode and its index through the Callback. The caller calls setDetailAndIndex and setCallback
 * before showing. onCreate closes a sheet that comes back without a detailBean. setupContent
 * builds the header from the first episode's zhuanji, gives the list to the adapter and wires the
 * clicks. The row at selectedIndex is drawn in the highlight color.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.QuickViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.belrarex.wxmap.R;
import com.belrarex.wxmap.bean.MapExploreDetailBean;
import com.belrarex.wxmap.bean.MapExploreVideoBean;

public class SelectVideoDialogFragment extends DialogFragment {
    public Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onVideoSelected(MapExploreVideoBean video, int index);
    }

    public MapExploreDetailBean detailBean;
    /**
     * Matched against adapter positions, so it is an index into detailBean's list.
     */
    public int selectedIndex;

    public void setDetailAndIndex(MapExploreDetailBean detailBean, int index) {
        this.detailBean = detailBean;
        this.selectedIndex = index;
    }


    public BaseQuickAdapter<MapExploreVideoBean, QuickViewHolder> adapter = new BaseQuickAdapter<MapExploreVideoBean, QuickViewHolder>() {
        @NonNull
        @Override
        public QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
            return new QuickViewHolder(R.layout.item_select_video_layout, parent);
        }

        @Override
        public void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable MapExploreVideoBean item) {
            TextView tvTitle = holder.getView(R.id.tvTitle);
            TextView tvDuring = holder.getView(R.id.tvDuring);

            tvTitle.setText(item.getVideo_content());
            tvDuring.setText(item.getSec());

            RoundedImageView ivBg = holder.getView(R.id.ivBg);
            // Glide loads the thumbnail into the rounded view. DiskCacheStrategy.ALL keeps both
            // the downloaded source and the decoded result on disk, so opening the sheet again
            // reuses them.
            Glide.with(holder.itemView.getContext())
                    .load(item.getThumbnail())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivBg);

            // Both branches set the color, so a recycled row does not keep the highlight from
            // another position.
            if (position == selectedIndex) {
                tvTitle.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_2979FF));
                tvDuring.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_2979FF));
            } else {
                tvTitle.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.white));
                tvDuring.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.white));
            }
        }
    };

    /**
     * A sheet the system rebuilds (rotation, process restore) has neither its episodes nor its
     * callback, and the activity loads its video anew: it closes, and rlCate opens it again.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (detailBean == null) {
            // Turning off showsDialog stops the fragment from building its dialog, so
            // onCreateDialog, which needs detailBean, never runs for a rebuilt sheet.
            setShowsDialog(false);
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_video_select);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置宽度为match_parent
        window.setAttributes(lp);
        setupContent(dialog);
        return dialog;
    }

    public final void setupContent(Dialog dialog) {
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        // The header takes the name and total from the first episode's zhuanji, so the list must
        // hold at least one episode. For example, a name "A" with total 12 gives "A 丨 全12集".
        tvTitle.setText(detailBean.getList().get(0).getZhuanji().getName() + " 丨 全" + detailBean.getList().get(0).getZhuanji().getTotal() +"集");

        RecyclerView rvList = dialog.findViewById(R.id.rvList);
        rvList.setAdapter(adapter);

        // The adapter shows detailBean's list itself, so click positions and selectedIndex index
        // that same list.
        adapter.submitList(detailBean.getList());

        dialog.findViewById(R.id.ivClose).setOnClickListener(this::onCloseClick);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<MapExploreVideoBean>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<MapExploreVideoBean, ?> adapter, @NonNull View view, int position) {
                MapExploreVideoBean videoBean = adapter.getItems().get(position);
                // The bean and its position are reported before dismissing. The position is the
                // same kind of index that setDetailAndIndex takes for selectedIndex.
                callback.onVideoSelected(videoBean, position);
                dismiss();
            }
        });
    }

    private void onCloseClick(View view) {
        dismiss();
    }
}
