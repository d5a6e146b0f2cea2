/*
 * Shows the saved liked points as a list where each row can be deleted, or tapped to send the
 * chosen point to listeners through the event bus and close the screen. Start-up attaches the
 * adapter and click handler, shows an interstitial and asks the view model to load all points. The
 * observed liked-points LiveData then fills the adapter, and any non-null flag-state value
 * triggers another full load. Leaving by the back icon or the back key posts EVENT_CP_SELECT with
 * a null payload before finishing.
 */
package com.belrarex.wxmap.activity

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.hjq.toast.Toaster
import com.belrarex.wxmap.R
import com.belrarex.wxmap.base.BaseMvvmActivity
import com.belrarex.wxmap.database.LikePointBean
import com.belrarex.wxmap.databinding.ActivityPointListBinding
import com.belrarex.wxmap.model.AiCreateViewModel
import com.belrarex.wxmap.utlis.LiveEventBusCustom
import com.selvoto.base.ad.BannerCallback
import com.selvoto.base.ad.InterstitialCallback
import com.selvoto.base.ad.showBanner
import com.selvoto.base.ad.showInterstitial
import com.selvoto.base.util.AppMkHelper
import kotlinx.coroutines.launch

class PointListActivity : BaseMvvmActivity<ActivityPointListBinding, AiCreateViewModel>() {

    /**
     * Row adapter built with the item layout; each bound row shows the point title and wires its
     * own delete button.
     */
    private val bzAdapter =
        object : BaseQuickAdapter<LikePointBean, QuickViewHolder>() {
            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): QuickViewHolder {
                return QuickViewHolder(R.layout.item_point_layout, parent)
            }

            override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: LikePointBean?) {
                item?.let {
                    holder.setText(R.id.tvName, item.title)
                    // The toast is shown before deletion, and the deleted item is posted so other
                    // screens can react; the row itself only disappears when the view model's list
                    // LiveData emits again.
                    holder.getView<TextView>(R.id.tvDel).setOnClickListener {
                        Toaster.show("删除成功")
                        viewModel.deletePointById(item.id)
                        LiveEventBusCustom.get("EVENT_DEL_LIKE_POINT").post(item)
                    }
                }
            }
        }

    override fun getViewModelClass(): Class<AiCreateViewModel> = AiCreateViewModel::class.java

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.backIcon.setOnClickListener {
            // The event carries no point, which tells listeners that nothing was selected.
            LiveEventBusCustom.get("EVENT_CP_SELECT").post(null)
            finish()
        }
        showInterstitial(callback = object : InterstitialCallback {
            override fun onAdShow() {
            }
            override fun onAdClose() {
            }
            override fun onAdFail(code: Int, message: String) {
            }
        })
        mBinding.list.adapter = bzAdapter
        setupAdapterClick()

        // 请求对应的点位信息
        viewModel.loadAllPoints()
    }

    private fun setupAdapterClick() {
        // 列表的点击事件
        bzAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.items[position] as LikePointBean
            // 发出回调
            LiveEventBusCustom.get("EVENT_FLY_TO_LIKE_POINT").post(item)
            // The item is posted before finishing, so listeners receive it while this screen
            // closes.
            finish()
        }
    }

    var pointIndex = 0
    private var isAdOpen = false

    override fun observeViewModel() {
        lifecycleScope.launch {
            viewModel.gmLoad.observe(this@PointListActivity) {
                it?.let { (loadAdType, mLoad) ->
                    "广告加载完毕，类型: $loadAdType"
                }
            }
        }
        lifecycleScope.launch {
            // Each emission replaces the whole list through submitList, and null emissions are
            // ignored.
            viewModel.getLikePointsView().observe(this@PointListActivity) {
                it?.let { likePoints ->
                    bzAdapter.submitList(likePoints)
                }
            }
        }
        lifecycleScope.launch {
            // The flag's value is not inspected, so any non-null update reloads every point.
            viewModel.getFlagState().observe(this@PointListActivity) { it ->
                it?.let {
                    viewModel.loadAllPoints()
                }
            }
        }
    }

    override fun onBackPressed() {
        // Posts the same null selection event as the back icon, so both exits notify listeners
        // alike.
        LiveEventBusCustom.get("EVENT_CP_SELECT").post(null)
        super@PointListActivity.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        isAdOpen = AppMkHelper.instance.decodeBool2("IS_AD_OPEN")
        // The banner is requested again on every resume into the same container.
        showBanner(mBinding.bannerContainer, callback = object : BannerCallback {
            override fun onAdShow() {
            }
            override fun onAdClose() {
            }
            override fun onAdFail(code: Int, message: String) {
            }
        })
    }

    companion object {
        const val rewardAdName = "激励广告"
        const val bannerAdName = "Banner广告"
        const val interstitialAdName = "插屏广告"
    }

}
