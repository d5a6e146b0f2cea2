/*
 * Shows a paged list of VR map entries alongside interstitial and banner ads, and opens
 * VrMapDetailActivity for the tapped entry. setupRefresh asks HomeViewModel for a page on first
 * load, pull-to-refresh and load-more. The vrMapList observer then either replaces or extends the
 * adapter's list, depending on the shared page field. An item click first stores the bean and its
 * Bundle in fields, then navigates with that Bundle. onResume rereads isAdOpen and asks for a
 * banner each time the screen comes back.
 */
package com.belrarex.wxmap.activity

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.belrarex.wxmap.base.BaseMvvmActivity
import com.belrarex.wxmap.bean.MapVrListBean
import com.belrarex.wxmap.databinding.ActivityVrMapBinding
import com.belrarex.wxmap.model.HomeViewModel
import com.belrarex.wxmap.utlis.LiveEventBusCustom
import com.selvoto.base.ad.BannerCallback
import com.selvoto.base.ad.InterstitialCallback
import com.selvoto.base.ad.showBanner
import com.selvoto.base.ad.showInterstitial
import com.selvoto.base.util.AppMkHelper
import kotlinx.coroutines.launch

class VrMapActivity : BaseMvvmActivity<ActivityVrMapBinding, HomeViewModel>() {

    companion object {
        const val AD_TYPE_INTERSTITIAL = "插屏广告"
        const val AD_TYPE_REWARD = "激励广告"
        const val AD_TYPE_BANNER = "Banner广告"
    }

    private var isAdOpen = false            // 广告开关
    /**
     * Only the value 6 is acted on, in navigateToDetail. The click handler sets it just before
     * calling tryNavigateToDetail, and nothing resets it.
     */
    private var pendingAction = 0           // 记录广告关闭前的操作
    private var selectedBean: MapVrListBean? = null  // 选中的地图数据
    private var detailBundle: Bundle? = null  // 缓存的Bundle

    /**
     * Holds the page last requested and is shared by setupRefresh and the vrMapList observer. It
     * must be set before loadVrMapList is called, because the observer reads it when the data
     * arrives.
     */
    private var page = 1


    private val bzAdapter = BzAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        // Shown once when the screen is created. All callbacks are empty, so the outcome changes
        // nothing here.
        showInterstitial(callback = object : InterstitialCallback {
            override fun onAdShow() {

            }
            override fun onAdFail(code: Int, message: String) {

            }
            override fun onAdClose() {

            }
        })

        // Each post of this event shows an interstitial, but not while this screen is closing:
        // the close button and back press post once it is finishing.
        LiveEventBusCustom.get("EVENT_CP_SELECT").observe(this) {
            if (isFinishing) return@observe
            showInterstitial(callback = object : InterstitialCallback {
                override fun onAdShow() {

                }
                override fun onAdFail(code: Int, message: String) {

                }
                override fun onAdClose() {

                }
            })
        }

        mBinding.closeButton.setOnClickListener {
            finish()
            LiveEventBusCustom.get("EVENT_CP_SELECT").post(null)
        }
        mBinding.recyclerView.adapter = bzAdapter

        setupRefresh()
        setupItemClick()
    }


    private fun buildDetailBundle(bean: MapVrListBean): Bundle {
        // Packs detail_url under the key url and name under the key title.
        return Bundle().apply { putString("url", bean.detail_url);putString("title", bean.name); }
    }

    /**
     * 统一跳转逻辑
     */
    private fun tryNavigateToDetail() {
        navigateToDetail()
    }


    /**
     * Reads the cached detailBundle, so the click handler must set that field first. Any
     * pendingAction other than 6 does nothing.
     */
    private fun navigateToDetail() {
        when (pendingAction) {
            6 -> navigateTo(VrMapDetailActivity::class.java, detailBundle)
        }
    }

    /**
     * 观察ViewModel数据变化
     */
    override fun observeViewModel() {
        // 监听广告加载状态
        lifecycleScope.launch {
            viewModel.gmLoad.observe(this@VrMapActivity) { data ->
                data?.let { (type, mload) ->
                    "广告加载完毕，类型: $type"
                }
            }
        }

        lifecycleScope.launch {
            viewModel.vrMapList.observe(this@VrMapActivity) {
                // A null or empty result is ignored, so the list stays unchanged. page is rolled
                // back after an empty load-more, so the next one asks for the same page again.
                if(it == null || it.list == null || it.list.size==0){
                    if(page>1) page--
                    return@observe
                }
                // Page 1 replaces the whole list (initial load or pull-to-refresh). Every later
                // page goes to addAll instead.
                if(page==1){
                    bzAdapter.submitList(it.list)
                }else{
                    bzAdapter.addAll(it.list)
                }
            }
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
        LiveEventBusCustom.get("EVENT_CP_SELECT").post(null)
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Reread on every resume, so a value changed while another screen was on top applies to
        // the next item click.
        isAdOpen = AppMkHelper.decodeBool2("IS_AD_OPEN")

        //展示banner
        showBanner(mBinding.bannerContainer, callback = object : BannerCallback {
            override fun onAdShow() {

            }
            override fun onAdFail(code: Int, message: String) {
            }

            override fun onAdClose() {
            }
        })
    }



    private fun setupItemClick() {
        // position indexes adapter.items, which is the list built by submitList and addAll in the
        // observer.
        bzAdapter.setOnItemClickListener{adapter, view, position ->
            selectedBean = adapter.items[position] as MapVrListBean

            // 构建参数
            detailBundle = buildDetailBundle(selectedBean!!)

            // Both branches open VrMapDetailActivity with the same bundle. With isAdOpen set this
            // happens directly; otherwise it goes through pendingAction 6 and navigateToDetail.
            if(isAdOpen){
                navigateTo(VrMapDetailActivity::class.java, detailBundle)
            }else{
                pendingAction = 6
                tryNavigateToDetail()
            }
        }
    }


    override fun getViewModelClass(): Class<HomeViewModel> = HomeViewModel::class.java

    private fun setupRefresh(){
        // First load runs with page still at 1, so the observer replaces the list.
        viewModel.loadVrMapList(page)
        // 下拉刷新监听
        mBinding.refreshLayout.setOnRefreshListener { refreshLayout ->
            page=1
            viewModel.loadVrMapList(page)
            // The indicator is closed as soon as the request is issued, without waiting for
            // vrMapList to deliver.
            mBinding.refreshLayout.finishRefresh()
        }
        // 上拉加载更多监听
        mBinding.refreshLayout.setOnLoadMoreListener { refreshLayout ->
            page++
            viewModel.loadVrMapList(page)
            // Example: after page 2 has loaded, this asks for 3. If page 3 comes back empty, the
            // observer sets page back to 2, so the next pull asks for 3 again.
            mBinding.refreshLayout.finishLoadMore()
        }

    }

}
