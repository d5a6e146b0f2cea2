/*
 * Runs one purchase flow through MeViewModel's LiveData. onCreateDialog registers the observers
 * and then fetches the credit config, and updatePrices fills the three-column grid. confirmBuy
 * orders the pack at selected, and startWxPay keeps the order number and sends the signed PayReq
 * to WeChat. The "event_wx_pay" bus event then makes onWxPayEvent ask the server for that order's
 * state, and onPayState closes the sheet only on SUCCESS. selected and orderNum are the state
 * these steps share, and the adapter reads selected while binding to colour the chosen cell.
 */
package com.belrarex.wxmap.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.QuickViewHolder;
import com.hjq.toast.Toaster;
import com.belrarex.wxmap.R;
import com.belrarex.wxmap.bean.CreditConfig;
import com.belrarex.wxmap.bean.PayConfigBean;
import com.belrarex.wxmap.bean.WxPayBean;
import com.belrarex.wxmap.bean.WxPayState;
import com.belrarex.wxmap.model.MeViewModel;
import com.belrarex.wxmap.utlis.LiveEventBusCustom;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Bottom sheet for buying credits (宝贝): lists the packs of the credit config, orders the chosen
 * one through the credit WeChat order and pays it with WeChat. The purchase counts only once the
 * server reports the order paid; the callback hears the user's confirmation.
 */
public class BabyBuyDialogFragment extends DialogFragment {
    public Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onConfirm();
    }

    /**
     * One view model per dialog instance, created directly; its LiveData is observed with this
     * fragment as owner, so results stop arriving once the fragment is destroyed.
     */
    public MeViewModel viewModel = new MeViewModel();
    /** Index of the chosen pack in the adapter. */
    public int selected = 0;
    /** Order number of the last WeChat order, queried once WeChat reports the payment done. */
    public String orderNum = "";

    public BabyBuyDialogFragment() {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_baby_buy_layout);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        RecyclerView recyclerView = dialog.findViewById(R.id.rvList);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(priceAdapter);
        priceAdapter.setOnItemClickListener((adapter, view, position) -> {
            selected = position;
            // Every cell is rebound, not just the tapped one, because the cell chosen before must
            // lose its highlight too.
            adapter.notifyDataSetChanged();
        });
        dialog.findViewById(R.id.tvConfirm).setOnClickListener(view -> confirmBuy());
        dialog.findViewById(R.id.tvCancel).setOnClickListener(view -> dialog.dismiss());

        viewModel.getCreditConfigView().observe(this, this::updatePrices);
        viewModel.getCreditWxOrderView().observe(this, this::startWxPay);
        viewModel.getWxPayStateView().observe(this, this::onPayState);
        // WXPayEntryActivity posts here only when WeChat answers the payment with ERR_OK.
        LiveEventBusCustom.get("event_wx_pay").observe(this, event -> onWxPayEvent());

        // Fetched only after the observers above are in place, so the config result has a listener
        // when it arrives.
        viewModel.fetchCreditConfig();
        return dialog;
    }

    private void updatePrices(CreditConfig config) {
        if (config != null && config.getWxpay_conf() != null) {
            // A new list starts again at the first pack, since the old index may not exist in it.
            selected = 0;
            priceAdapter.submitList(config.getWxpay_conf());
        }
    }

    private void confirmBuy() {
        // Before the config arrives the list is empty, so a tap on confirm only shows a message.
        if (priceAdapter.getItems().isEmpty()) {
            Toaster.show("暂无可购买的宝贝套餐");
            return;
        }
        PayConfigBean bean = priceAdapter.getItems().get(selected);
        // The callback runs when the order is requested, before any payment result and whatever
        // that result turns out to be.
        if (callback != null) {
            callback.onConfirm();
        }
        viewModel.createCreditWxOrder(bean.getMoney(), bean.getCode());
    }

    private void startWxPay(WxPayBean bean) {
        // A null order result is ignored and leaves orderNum as it was.
        if (bean == null) {
            return;
        }
        orderNum = bean.getOrder_num();
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), bean.getAppId(), true);
        // The SDK handle is created and registered with the app id from the order each time, so
        // the id always comes from the server's response.
        api.registerApp(bean.getAppId());
        PayReq req = new PayReq();
        req.appId = bean.getAppId();
        req.partnerId = bean.getMchid();
        req.prepayId = bean.getPrepayId();
        req.packageValue = bean.getPackageValue();
        req.nonceStr = bean.getNonceStr();
        req.timeStamp = bean.getTimeStamp();
        req.sign = bean.getSign();
        api.sendReq(req);
    }

    private void onWxPayEvent() {
        // The bus event reaches every observer; an empty orderNum means this dialog never placed
        // an order, so nothing is queried.
        if (!orderNum.isEmpty()) {
            viewModel.queryWxPayState(orderNum);
        }
    }

    private void onPayState(WxPayState state) {
        if (state == null) {
            return;
        }
        // Any other trade state, or a missing one, keeps the sheet open for another attempt.
        if ("SUCCESS".equals(state.getTrade_state())) {
            Toaster.show("购买成功");
            dismiss();
        } else {
            Toaster.show("支付未完成");
        }
    }

    public BaseQuickAdapter<PayConfigBean, QuickViewHolder> priceAdapter = new BaseQuickAdapter<PayConfigBean, QuickViewHolder>() {
        @NonNull
        @Override
        public QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int i) {
            return new QuickViewHolder(R.layout.item_baby_price_layout, parent);
        }

        @Override
        public void onBindViewHolder(@NonNull QuickViewHolder holder, int i, @Nullable PayConfigBean item) {
            if (item != null) {
                // E.g. num 100 and money 6 show "100宝贝" and "¥6".
                holder.setText(R.id.tvNum, item.getNum() + "宝贝");
                holder.setText(R.id.tvMoney, "¥" + item.getMoney());
                // The chosen pack is filled with the app colour, the others stay white.
                boolean isSel = i == selected;
                Context context = holder.itemView.getContext();
                holder.itemView.setBackgroundColor(ContextCompat.getColor(context, isSel ? R.color.app_color : R.color.white));
                int textColor = ContextCompat.getColor(context, isSel ? R.color.white : R.color.black);
                ((TextView) holder.getView(R.id.tvNum)).setTextColor(textColor);
                ((TextView) holder.getView(R.id.tvMoney)).setTextColor(textColor);
            }
        }
    };
}
