/*
 * Shows a bottom sheet with the user's credit balance and a record list the user can filter, with
 * the data supplied by a MeViewModel. onCreateDialog registers the LiveData observers, binds the
 * views and then starts both requests. Results come back into updateCredit and updateRecords. The
 * three tabs set type to 0, 1 or -1 and fetch the record list again. The buy button reports the
 * last loaded total to the Callback, while the open and close buttons only dismiss the sheet.
 */
package com.belrarex.wxmap.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.QuickViewHolder;
import com.gcwl.common.utlis.UserMKHelper;
import com.belrarex.wxmap.Constants;
import com.belrarex.wxmap.R;
import com.belrarex.wxmap.activity.WebViewActivity;
import com.belrarex.wxmap.bean.CreditDetailBean;
import com.belrarex.wxmap.bean.MyCreditBean;
import com.belrarex.wxmap.model.MeViewModel;

import java.util.ArrayList;

public class MyBabyDialogFragment extends DialogFragment {
    public Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onScoreSelected(int score);
    }

    /**
     * Built together with the fragment instance, so a new fragment starts with a new model and
     * fetches again.
     */
    public MeViewModel viewModel = new MeViewModel();
    /**
     * Record filter passed to fetchCreditDetailList: 0 for the tvAll tab, 1 for tvIn and -1 for
     * tvOut. It starts at 0, so the first load uses the tvAll filter.
     */
    public int type = 0;
    /**
     * Copied from the last credit result and passed on by confirmBuy. It stays 0 until that result
     * arrives.
     */
    public int total = 0;

    public TextView moneyText;
    public TextView vipNumText;
    public TextView buyNumText;
    public TextView giveNumText;
    public RecyclerView recyclerView;

    public MyBabyDialogFragment() {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_my_baby_layout);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置宽度为match_parent
        window.setAttributes(lp);

        observeViewModel();
        setupViews(dialog);

        loadData();

        return dialog;
    }

    public final void setupViews(Dialog dialog) {
        // The stored APP_IS_VIP flag is read once, while the views are set up. When it is true,
        // rlOpen is hidden; when it is false or unset, rlOpen is shown.
        boolean isOpen = UserMKHelper.INSTANCE.getBoolean("APP_IS_VIP", false);

        moneyText = dialog.findViewById(R.id.tvMoney);
        vipNumText = dialog.findViewById(R.id.tvVipNum);
        buyNumText = dialog.findViewById(R.id.tvBuyNum);
        giveNumText = dialog.findViewById(R.id.tvGiveNum);
        recyclerView = dialog.findViewById(R.id.rvList);

        recyclerView.setAdapter(recordAdapter);

        RelativeLayout rlOpen = dialog.findViewById(R.id.rlOpen);
        if (isOpen) {
            rlOpen.setVisibility(View.GONE);
        } else {
            rlOpen.setVisibility(View.VISIBLE);
        }

        TextView tvRule = dialog.findViewById(R.id.tvRule);
        // setFlags replaces all paint flags with the underline flag alone, and the next line adds
        // anti-aliasing back.
        tvRule.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvRule.getPaint().setAntiAlias(true);

        TextView tvAll = dialog.findViewById(R.id.tvAll);
        TextView tvIn = dialog.findViewById(R.id.tvIn);
        TextView tvOut = dialog.findViewById(R.id.tvOut);

        // Each tab handler receives all three tabs, so it can highlight its own tab and clear the
        // background of the other two.
        tvAll.setOnClickListener(view -> this.selectAllTab(tvAll, tvIn, tvOut, view));
        tvIn.setOnClickListener(view -> this.selectInTab(tvAll, tvIn, tvOut, view));
        tvOut.setOnClickListener(view -> this.selectOutTab(tvAll, tvIn, tvOut, view));

        tvRule.setOnClickListener(this::showRule);
        dialog.findViewById(R.id.rlOpen).setOnClickListener(view -> onOpenClick(dialog, view));
        dialog.findViewById(R.id.tBuy).setOnClickListener(view -> this.confirmBuy(dialog, view));
        dialog.findViewById(R.id.ivClose).setOnClickListener(view -> onCloseClick(dialog, view));
    }

    /**
     * Changing tabs fetches the list again instead of filtering the rows already loaded. The
     * result replaces the adapter contents through updateRecords. Tapping the tab that is already
     * selected also fetches again.
     */
    private void selectAllTab(TextView tvAll, TextView tvIn, TextView tvOut, View view) {
        type = 0;
        viewModel.fetchCreditDetailList(type);
        tvAll.setBackgroundResource(R.drawable.shape_bg_white10_r30);
        tvIn.setBackgroundResource(0);
        tvOut.setBackgroundResource(0);
    }

    private void selectInTab(TextView tvAll, TextView tvIn, TextView tvOut, View view) {
        type = 1;
        viewModel.fetchCreditDetailList(type);
        tvAll.setBackgroundResource(0);
        tvIn.setBackgroundResource(R.drawable.shape_bg_white10_r30);
        tvOut.setBackgroundResource(0);
    }

    private void selectOutTab(TextView tvAll, TextView tvIn, TextView tvOut, View view) {
        type = -1;
        viewModel.fetchCreditDetailList(type);
        tvAll.setBackgroundResource(0);
        tvIn.setBackgroundResource(0);
        tvOut.setBackgroundResource(R.drawable.shape_bg_white10_r30);
    }

    public final void observeViewModel() {
        // The fragment is the lifecycle owner, so values are delivered only while it is at least
        // started, and the observers are removed when it is destroyed.
        viewModel.getMyCreditView().observe(this, this::updateCredit);
        viewModel.getCreditDetailListView().observe(this, this::updateRecords);
    }

    public final void loadData() {
        // Both requests start together, and the credit summary and the record list each arrive
        // through their own observer, in no fixed order.
        viewModel.fetchMyCredit();
        viewModel.fetchCreditDetailList(type);
    }

    private void updateCredit(MyCreditBean bean) {
        if (bean != null) {
            // The total is kept for confirmBuy as well as displayed. A null bean leaves both the
            // field and the texts unchanged.
            this.total = bean.getTotal();
            // Adding the number to an empty string turns it into text. Passing an int alone would
            // select setText(int), which expects a string resource id.
            moneyText.setText("" + bean.getTotal());
            vipNumText.setText("会员宝贝 " + bean.getVip_num());
            buyNumText.setText("购买宝贝 " + bean.getBuy_num());
            giveNumText.setText("赠送宝贝 " + bean.getGive_num());
        }
    }

    private void showRule(View view) {
        // Opens the rule page in WebViewActivity, passing the title and the URL from Constants as
        // the title and url extras.
        Intent intent = new Intent(this.getActivity(), WebViewActivity.class);
        intent.putExtra("title", "宝贝规则");
        intent.putExtra("url", Constants.INSTANCE.getCreditRuleUrl());
        this.startActivity(intent);
    }

    private void updateRecords(ArrayList<CreditDetailBean> page) {
        // A null result is ignored, and the adapter keeps the list it last showed; an empty one
        // empties it (a filter with no records).
        if (page != null) {
            recordAdapter.submitList(page);
        }
    }


    /**
     * Static and given the dialog: it closes the sheet without calling the Callback.
     */
    public static void onOpenClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    private void confirmBuy(Dialog dialog, View view) {
        // Reports the stored total rather than a value chosen in this sheet. Before the credit
        // result arrives, it reports 0.
        this.callback.onScoreSelected(this.total);
        dialog.dismiss();
    }

    public static void onCloseClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    public BaseQuickAdapter<CreditDetailBean, QuickViewHolder> recordAdapter = new BaseQuickAdapter<CreditDetailBean, QuickViewHolder>() {
        @NonNull
        @Override
        public QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int i) {
            return new QuickViewHolder(R.layout.item_buy_baby_record, parent);
        }

        @Override
        public void onBindViewHolder(@NonNull QuickViewHolder holder, int i, @Nullable CreditDetailBean item) {
            if (item != null) {
                holder.setText(R.id.tvTitle, item.getContent());
                holder.setText(R.id.tvTime, item.getCreate_time());
                // Type 1 shows the score as it is, and every other type adds a minus sign. For
                // example, type 1 with score 20 shows "20", and type -1 with score 20 shows "-20".
                holder.setText(R.id.tvNum, item.getType() == 1 ? item.getScore() + "" : "-" + item.getScore());
            }
        }
    };
}
