/*
 * Shows a map explore page. On creation it asks HomeViewModel for explore data, and when the
 * mapExplore LiveData emits, the observer fills two album cards and two recommendation lists. It
 * also caches the two albums and the two rails' show_type values in fields, which the click
 * handlers read later. Every card or item click ends in openDetail, which starts
 * MapExploreDetailActivity with id, science_type_id and show_type extras.
 */
package com.belrarex.wxmap.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.belrarex.wxmap.R
import com.belrarex.wxmap.base.BaseMvvmActivity
import com.belrarex.wxmap.bean.ExploreAlbumListBean
import com.belrarex.wxmap.bean.ExploreRecommendListBean
import com.belrarex.wxmap.databinding.ActivityMapExploreBinding
import com.belrarex.wxmap.model.HomeViewModel
import kotlinx.coroutines.launch

/**
 * 地图发现界面
 * 展示地图相关的探索功能
 */
class MapExploreActivity : BaseMvvmActivity<ActivityMapExploreBinding, HomeViewModel>() {

    /**
     * Both albums stay null until the first emission, so a card tapped before data arrives does
     * nothing.
     */
    private var firstAlbum: ExploreAlbumListBean? = null
    private var secondAlbum: ExploreAlbumListBean? = null
    /**
     * Each show type defaults to 0 until the observer copies it from tuijian; an item click passes
     * the value of the rail it belongs to.
     */
    private var firstShowType = 0
    private var secondShowType = 0

    override fun getViewModelClass(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }

    /**
     * 初始化UI组件
     */
    override fun initView(savedInstanceState: Bundle?) {
        mBinding.ivBack.setOnClickListener { onBackClick(it) }
        // The adapters are property initializers, which run when the activity is constructed, so
        // they already exist here even though they are declared further down.
        mBinding.rvList1.adapter = firstAdapter
        mBinding.rvList2.adapter = secondAdapter
        // The request only starts the load; the results reach the screen later through the
        // observer registered in observeViewModel.
        loadExploreData()
        setupListeners()
    }

    /**
     * 观察ViewModel数据变化
     * 处理探索列表数据的加载完成
     */
    override fun observeViewModel() {
        lifecycleScope.launch {
            viewModel.mapExplore.observe(this@MapExploreActivity) {
                it?.let {
                    // The observer reads indices 0 and 1 of both album.list and tuijian, so each
                    // list is expected to hold at least two entries. Card 1 and rail 1 use index
                    // 0, and card 2 and rail 2 use index 1.
                    firstAlbum = it.album.list[0]
                    secondAlbum = it.album.list[1]
                    firstShowType = it.tuijian[0].show_type
                    secondShowType = it.tuijian[1].show_type
                    // tvTitle1 shows the album section title, tvTitle2 and tvTitle3 show each
                    // card's type_name, and tvTitle4 and tvTitle5 show the rail titles.
                    mBinding.tvTitle1.text = it.album.title
                    Glide.with(this@MapExploreActivity).load(it.album.list[0].thumbnail)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(mBinding.ivBg1)
                    mBinding.tvTitle2.text = it.album.list[0].type_name
                    Glide.with(this@MapExploreActivity).load(it.album.list[1].thumbnail)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(mBinding.ivBg2)
                    mBinding.tvTitle3.text = it.album.list[1].type_name
                    mBinding.tvTitle4.text = it.tuijian[0].title
                    mBinding.tvTitle5.text = it.tuijian[1].title
                    // submitList replaces each adapter's items, and the item click handlers index
                    // into those same items by position.
                    firstAdapter.submitList(it.tuijian[0].list)
                    secondAdapter.submitList(it.tuijian[1].list)
                }
            }
        }
    }

    /**
     * 设置视图监听器
     * 配置点击事件和交互逻辑
     */
    private fun setupListeners() {
        firstAdapter.setOnItemClickListener { adapter, view, position ->
            onFirstAdapterItemClick(adapter, view, position)
        }
        secondAdapter.setOnItemClickListener { adapter, view, position ->
            onSecondAdapterItemClick(adapter, view, position)
        }
        mBinding.ivBg1.setOnClickListener {
            onFirstCardClick(it)
        }
        mBinding.ivBg2.setOnClickListener {
            onSecondCardClick(it)
        }
    }

    private fun onFirstAdapterItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A recommended item sends 0 as science_type_id. For example, tapping position 2 in the
        // first rail opens the id of items[2] with firstShowType.
        openDetail((adapter.items[position] as ExploreRecommendListBean).id, 0, firstShowType)
    }

    private fun onSecondAdapterItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        openDetail((adapter.items[position] as ExploreRecommendListBean).id, 0, secondShowType)
    }

    private fun onFirstCardClick(view: View) {
        // Album cards always send 0 as show_type and pass the album's own science_type_id.
        firstAlbum?.let { openDetail(it.id, it.science_type_id, 0) }
    }

    private fun onSecondCardClick(view: View) {
        secondAlbum?.let { openDetail(it.id, it.science_type_id, 0) }
    }

    /**
     * A recommended video opens by its id and its rail's show_type; an album card by its id and
     * science_type_id.
     */
    private fun openDetail(id: Int, scienceTypeId: Int, showType: Int) {
        // The extras keys id, science_type_id and show_type are the names the detail screen
        // receives.
        navigateTo(MapExploreDetailActivity::class.java, Bundle().apply {
            putInt("id", id); putInt("science_type_id", scienceTypeId); putInt("show_type", showType)
        })
    }

    /**
     * 加载探索数据
     * 调用ViewModel获取探索内容
     */
    private fun loadExploreData() {
        viewModel.loadMapExploreList()
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * The two adapters differ only in their item layout. Each binds the thumbnail through Glide
     * with DiskCacheStrategy.ALL and shows remark as the name.
     */
    private val firstAdapter = object : BaseQuickAdapter<ExploreRecommendListBean, QuickViewHolder>() {
        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_map_explore1_layout, parent)
        }

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ExploreRecommendListBean?) {
            // A null item binds nothing, so the holder keeps whatever it showed before.
            item?.let {
                val ivBg = holder.getView<RoundedImageView>(R.id.ivBg)
                val tvName = holder.getView<TextView>(R.id.tvName)
                Glide.with(context).load(it.thumbnail)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(ivBg)
                tvName.text = it.remark
            }
        }

    }

    private val secondAdapter = object : BaseQuickAdapter<ExploreRecommendListBean, QuickViewHolder>() {
        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_map_explore2_layout, parent)
        }

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ExploreRecommendListBean?) {
            item?.let {
                val ivBg = holder.getView<RoundedImageView>(R.id.ivBg)
                val tvName = holder.getView<TextView>(R.id.tvName)
                Glide.with(context).load(it.thumbnail)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(ivBg)
                tvName.text = it.remark
            }
        }
    }

}
