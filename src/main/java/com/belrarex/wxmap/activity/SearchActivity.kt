/*
 * Search landing screen that shows one configured banner and a list of suggestion entries, both
 * taken from HomeViewModel's search config. initView attaches the adapter and triggers
 * loadSearchConfig. The searchConfig observer then binds the first banner and submits the "more"
 * list. Taps on the banner or on any list item go through navigateByBanner, which picks a
 * destination from the entry's type and func and then closes this screen.
 */
package com.belrarex.wxmap.activity

import android.content.Context
import android.graphics.Outline
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.lzf.easyfloat.utils.DisplayUtils
import com.belrarex.wxmap.Constants
import com.belrarex.wxmap.MainActivity
import com.belrarex.wxmap.R
import com.belrarex.wxmap.base.BaseMvvmActivity
import com.belrarex.wxmap.bean.HomeBannerBean
import com.belrarex.wxmap.databinding.ActivitySearchBinding
import com.belrarex.wxmap.model.HomeViewModel
import kotlinx.coroutines.launch

class SearchActivity : BaseMvvmActivity<ActivitySearchBinding, HomeViewModel>() {


    /**
     * Each row shows the entry title and a hot marker that is visible only when is_hot equals 1; a
     * null item leaves the row unbound.
     */
    private val searchAdapter: BaseQuickAdapter<HomeBannerBean, QuickViewHolder> =
        object : BaseQuickAdapter<HomeBannerBean, QuickViewHolder>() {
            override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: HomeBannerBean?) {
                item?.run {
                    holder.setText(R.id.tvWord,title)
                    holder.setVisible(R.id.ivHot,is_hot==1)
                }
            }

            override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
                return QuickViewHolder(R.layout.item_search_list_adapter,parent)
            }
        }


    override fun initView(savedInstanceState: Bundle?) {
        mBinding.moreList.adapter=searchAdapter
        initListeners()
        viewModel.loadSearchConfig()
    }

    private fun bindBanner(bannerBean: HomeBannerBean) {
        Glide.with(this)
            .load(bannerBean.img)
            .into(mBinding.bannerImage)

        // A 10 dp corner radius, converted to pixels once and captured by the outline provider.
        var radius = DisplayUtils.dp2px(this,10f)
        mBinding.bannerImage.setOutlineProvider(object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The outline spans the view's current width and height, so the rounding follows
                // later size changes; setClipToOutline below is what makes it cut the image.
                outline.setRoundRect(
                    0, 0,
                    view.getWidth(), view.getHeight(),
                    radius
                )
            }
        })
        mBinding.bannerImage.setClipToOutline(true)

        mBinding.bannerImage.setOnClickListener {
            navigateByBanner(bannerBean)
        }
    }

    fun initListeners() {

        mBinding.backIcon.setOnClickListener {
            finish()
        }

        mBinding.searchText.setOnClickListener {

        }

        mBinding.changeLayout.setOnClickListener {

        }

        // The item is cast from the adapter's list and follows the same navigation path as a
        // banner tap.
        searchAdapter.setOnItemClickListener { adapter, view, position ->
            var bannerBean=adapter.items[position] as HomeBannerBean
            navigateByBanner(bannerBean)
        }
    }

    override fun observeViewModel() {
        lifecycleScope.launch {
            viewModel.searchConfig.observe(this@SearchActivity) { data ->
                data?.let { config ->
                    config.banner.firstOrNull()?.let { bindBanner(it) }
                    searchAdapter.submitList(config.more)
                }
            }
        }
    }

    fun navigateByBanner(bannerBean: HomeBannerBean){
        var func=bannerBean.func
        var type=bannerBean.type
        // Type 1 opens WebViewActivity with jump_url under "url". Type 3 opens MainActivity on a
        // tab chosen by func: func 3 gives tab index 1 and func 6 gives tab index 2.
        if (type==1){
            val bund = Bundle()
            bund.putString("url", bannerBean.jump_url)
            navigateTo(WebViewActivity::class.java,bund)
        }
        else if (type==3){
            when(func){
                3->{
                    val bund = Bundle()
                    bund.putInt(Constants.jumpTabIndexKey, 1)
                    navigateTo(MainActivity::class.java, bund)
                }
                6->{
                    val bund = Bundle()
                    bund.putInt(Constants.jumpTabIndexKey, 2)
                    navigateTo(MainActivity::class.java, bund)
                }
            }
        }
        // This runs for every entry, so an unmatched type or func closes the search screen without
        // opening anything.
        finish()
    }


    /**
     * Names the view model class this screen works with.
     */
    override fun getViewModelClass(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }
}
