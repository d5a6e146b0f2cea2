/*
 * Shows the user's notices in a list and shows ads around it. initView wires the back icon, shows
 * an interstitial, attaches the adapter and asks MeViewModel to fetch the notices. The observer
 * reveals the list and hides the empty text only when a non-empty list arrives, then hands the
 * list to the adapter. A banner is requested into bannerContainer on every resume. Leaving by the
 * back button or the back icon first posts a null value on "EVENT_CP_SELECT".
 */
package com.belrarex.wxmap.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.belrarex.wxmap.R
import com.belrarex.wxmap.base.BaseMvvmActivity
import com.belrarex.wxmap.bean.NoticeBean
import com.belrarex.wxmap.databinding.ActivityNoticeListBinding
import com.belrarex.wxmap.model.MeViewModel
import com.belrarex.wxmap.utlis.LiveEventBusCustom
import com.selvoto.base.ad.BannerCallback
import com.selvoto.base.ad.InterstitialCallback
import com.selvoto.base.ad.showBanner
import com.selvoto.base.ad.showInterstitial
import com.selvoto.base.util.AppMkHelper
import kotlinx.coroutines.launch

class NoticeListActivity : BaseMvvmActivity<ActivityNoticeListBinding, MeViewModel>() {
    /**
     * Reloaded from the stored "IS_AD_OPEN" flag on every onResume.
     */
    private var isAdOpen = false

    override fun getViewModelClass(): Class<MeViewModel> = MeViewModel::class.java

    override fun initView(savedInstanceState: Bundle?) {
        bindClicks()
        mBinding.run {
            rvList.setLayoutManager(LinearLayoutManager(this@NoticeListActivity))
            // noticeAdapter is a property initialized when the activity is constructed, so it
            // already exists by the time initView runs.
            rvList.setAdapter(noticeAdapter)
        }
        // The fetch is issued after the adapter is attached, so the first result has a list to
        // land in.
        viewModel.fetchNoticeList()
    }

    private fun bindClicks() {
        // The interstitial is requested once per initView; all its callbacks do nothing.
        showInterstitial(callback = object : InterstitialCallback {
            override fun onAdShow() {
            }

            override fun onAdFail(code: Int, message: String) {
            }

            override fun onAdClose() {
            }
        })
        mBinding.run { this.ivBack.setOnClickListener(this@NoticeListActivity::onCloseClick) }
    }

    override fun observeViewModel() {
        lifecycleScope.launch {
            viewModel.noticeListView.observe(this@NoticeListActivity) {
                it?.let {
                    // A null or empty list leaves the views as they were, so the empty text stays
                    // showing.
                    if(it.isNotEmpty()){
                        mBinding.run {
                            rvList.setVisibility(View.VISIBLE)
                            tvEmpty.setVisibility(View.GONE)
                        }
                        // submitList replaces the adapter's current items with the new list.
                        noticeAdapter.submitList(it)
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // Listeners on "EVENT_CP_SELECT" are notified before the activity closes; onCloseClick
        // does the same for the back icon.
        LiveEventBusCustom.get("EVENT_CP_SELECT").post(null)
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        isAdOpen = AppMkHelper.decodeBool2("IS_AD_OPEN")
        val container = mBinding.bannerContainer
        // Runs on every resume, so a banner is requested again each time the screen returns to the
        // foreground.
        showBanner(container, callback = object : BannerCallback {
            override fun onAdShow() {
            }

            override fun onAdFail(code: Int, message: String) {
            }

            override fun onAdClose() {
            }
        })
    }

    private val noticeAdapter = object :
        BaseQuickAdapter<NoticeBean, QuickViewHolder>() {
        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_notice_list, parent)
        }

        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: NoticeBean?
        ) {
            item?.let {
                // Each row shows created_at in tvDate and msg in tvContent; for a null item the
                // holder keeps whatever text it had.
                holder.setText(R.id.tvDate, it.created_at).setText(R.id.tvContent, it.msg)
            }
        }
    }

    private fun onCloseClick(view: View) {
        // Same notification as onBackPressed, so both exit paths post it.
        LiveEventBusCustom.get("EVENT_CP_SELECT").post(null)
        finish()
    }
}
