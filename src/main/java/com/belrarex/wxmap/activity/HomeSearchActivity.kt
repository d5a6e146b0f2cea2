/*
 * Lists VR points read from a bundled JSON asset and, when the user submits a keyword from the
 * keyboard, replaces that list with AMap input-tip results. Tapping a VR point opens a dialog
 * whose confirm button opens VrMapDetailActivity; tapping a tip posts it on
 * EVENT_HOME_SEARCH_SELECT_LOCATION and closes the screen. When isAdOpen is false, both selections
 * are stored in the pending fields and run through performPendingAction. An interstitial is
 * requested in initView and on each EVENT_CP_SELECT event, a banner on every resume, and both
 * close paths post null on EVENT_CP_SELECT.
 */
package com.belrarex.wxmap.activity

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery
import com.amap.api.services.help.Tip
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.makeramen.roundedimageview.RoundedImageView
import com.belrarex.wxmap.R
import com.belrarex.wxmap.base.BaseMvvmActivity
import com.belrarex.wxmap.bean.VrSearchBean
import com.belrarex.wxmap.databinding.ActivityHomeSearchBinding
import com.belrarex.wxmap.model.HomeViewModel
import com.belrarex.wxmap.utlis.HelperUtils
import com.belrarex.wxmap.utlis.LiveEventBusCustom
import com.selvoto.base.ad.BannerCallback
import com.selvoto.base.ad.InterstitialCallback
import com.selvoto.base.ad.showBanner
import com.selvoto.base.ad.showInterstitial
import com.selvoto.base.util.AppMkHelper
import kotlinx.coroutines.launch

class HomeSearchActivity : BaseMvvmActivity<ActivityHomeSearchBinding, HomeViewModel>() {

	/**
	 * Set only in onResume from the stored flag, so it is false until the first resume. When true,
	 * the selection handlers act directly instead of going through pendingAction.
	 */
	private var isAdOpen = false

	// 待执行的动作：6 打开 VR 详情，11 回传选中的地点
	private var pendingAction: Int = 0

	/**
	 * Filled by the dialog's confirm button before dispatching, so action 6 has the url and title
	 * to open.
	 */
	private var pendingBundle: Bundle? = null

	/**
	 * Last tapped tip; this is the value posted as the selected location.
	 */
	private var selectedTip: Tip? = null

	/**
	 * Binds each VR point's cover into ivBg through Glide with every cache strategy on disk, plus
	 * its title; null items are left unbound.
	 */
	private val vrAdapter = object : BaseQuickAdapter<VrSearchBean, QuickViewHolder>() {
		override fun onCreateViewHolder( context: Context, parent: ViewGroup, viewType: Int ): QuickViewHolder {
			return QuickViewHolder( R.layout.item_home_search_layout, parent )
		}

		override fun onBindViewHolder( holder: QuickViewHolder, position: Int, item: VrSearchBean? ) {
			item ?: return
			val ivBg = holder.getView<RoundedImageView>( R.id.ivBg )
			val tvName = holder.getView<TextView>( R.id.tvName )
			Glide.with( context ).load( item.cover ).diskCacheStrategy( DiskCacheStrategy.ALL ).into( ivBg )
			tvName.text = item.title

		}

	};

	/**
	 * Shows one AMap tip per row, with its name and address.
	 */
	private val tipAdapter = object : BaseQuickAdapter<Tip, QuickViewHolder>() {
		override fun onCreateViewHolder( context: Context, parent: ViewGroup, viewType: Int ): QuickViewHolder {
			return QuickViewHolder( R.layout.item_home_search_new_layout, parent )
		}

		override fun onBindViewHolder( holder: QuickViewHolder, position: Int, item: Tip? ) {
			item ?: return
			val tvName = holder.getView<TextView>( R.id.tvName )
			val tvAddress = holder.getView<TextView>( R.id.tvAddress )
			tvName.text = item.name
			tvAddress.text = item.address

		}

	};

	override fun getViewModelClass(): Class<HomeViewModel> {
		return HomeViewModel::class.java
	}

	override fun initView( savedInstanceState: Bundle? ) {
		mBinding.apply {
			ivBack.setOnClickListener {
				onCloseButtonClick( it )
			}
		}

		LiveEventBusCustom.get( "EVENT_CP_SELECT" ).observe( this ) {
			onCpSelectEvent( it )
		}

		// Adapters are attached here, before loadVrPoints submits the asset list.
		mBinding.rvList.setAdapter( vrAdapter )
		mBinding.rvSearchList.setAdapter( tipAdapter )

		mBinding.run {

			// The interstitial's show, close and failure callbacks are all empty, so nothing here
			// waits for the ad.
			this@HomeSearchActivity.showInterstitial( callback = object : InterstitialCallback {
				override fun onAdShow() {

				}

				override fun onAdClose() {

				}

				override fun onAdFail( code: Int, message: String ) {

				}


			} )
		}

		loadVrPoints()
	}

	override fun observeViewModel() {
		lifecycleScope.launch {
			// 在生命周期协程中观察广告加载结果
			viewModel.gmLoad.observe( this@HomeSearchActivity ) { pair ->
				pair?.let {

					val type: Int = it.first
					val mload = it.second
				}
			}
		}
	}

	override fun onBackPressed() {
		// Listeners of EVENT_CP_SELECT receive null as the screen closes; the close button
		// does the same.
		super.onBackPressed()
		LiveEventBusCustom.get( "EVENT_CP_SELECT" ).post( null )
	}

	override fun onDestroy() {
		super.onDestroy()
	}


	/**
	 * Wires the search key and both item-click handlers, then fills vrAdapter from vr_points.json.
	 */
	private fun loadVrPoints() {
		mBinding.etWords.setOnEditorActionListener { v, actionId, event ->
			when (actionId) {
				EditorInfo.IME_ACTION_SEARCH -> {
					searchTips( mBinding.etWords.text.toString() )
					// Returning true consumes the search action; any other editor action returns
					// false and gets default handling.
					return@setOnEditorActionListener true;
				}
			}
			return@setOnEditorActionListener false;
		}


		vrAdapter.setOnItemClickListener { adapter, view, position ->
			showVrInfoDialog( adapter.items[position] )
		}

		tipAdapter.setOnItemClickListener { adapter, view, position ->
			selectedTip = adapter.items[position]
			if (isAdOpen){
				LiveEventBusCustom.get( "EVENT_HOME_SEARCH_SELECT_LOCATION" ).post( selectedTip )
				finish()
			}else {
				pendingAction = 11
				dispatchPendingAction()
			}

		}


		// 读取 Assets 中的 JSON 文件，转换为 VrSearchBean 列表并提交到适配器
		val jsonStr = HelperUtils.readAssetFile( this, "vr_points.json" )

		// An anonymous TypeToken subclass is what lets Gson see the element type VrSearchBean
		// despite generic erasure.
		val type = object : TypeToken<ArrayList<VrSearchBean>>() {}.type
		val list = Gson().fromJson<ArrayList<VrSearchBean>>( jsonStr, type )
		vrAdapter.submitList( list )
	}

	private fun dispatchPendingAction() {
		performPendingAction()
	}


	/**
	 * Action 6 opens the detail screen with pendingBundle; action 11 posts selectedTip and
	 * finishes. Any other value, including the initial 0, does nothing.
	 */
	private fun performPendingAction() {
		when (pendingAction) {
			6 -> navigateTo( VrMapDetailActivity::class.java, pendingBundle )
			11 -> {

				LiveEventBusCustom.get( "EVENT_HOME_SEARCH_SELECT_LOCATION" ).post( selectedTip )

				finish()
			}
		}
	}


	/**
	 * Builds the extras handed to VrMapDetailActivity under the keys "url" and "title".
	 */
	private fun buildDetailBundle( item: VrSearchBean ): Bundle {
		return Bundle().apply {
			putString( "url", item.url )
			putString( "title", item.title )
		}
	}

	// 展示 VR 点信息的对话框；仅点击确认按钮才执行后续跳转
	private fun showVrInfoDialog( item: VrSearchBean ) {
		// The window is taken before show(), and the custom layout is set after it; the
		// findViewById calls below depend on that layout being in place.
		val dialog = AlertDialog.Builder( this, R.style.DialogNoBackground ).create()
		val window = dialog?.window
		dialog?.show()
		window!!.setContentView( R.layout.dialog_vr_info )
		// Not cancelable, so the back key does not dismiss it; only the close button or confirm
		// does.
		dialog.setCancelable( false )

		val tvTitle = window.findViewById<TextView>( R.id.tvTitle )
		val tvDesc = window.findViewById<TextView>( R.id.tvDesc )
		val ivBg = window.findViewById<RoundedImageView>( R.id.ivBg )
		val btnGo = window.findViewById<View>( R.id.tvConfirm )
		val btnClose = window.findViewById<View>( R.id.ivClose )

		tvTitle.text = item.title
		tvDesc.text = item.desc
		// The dialog loads the item's background image, while the list row loads its cover.
		Glide.with( this ).load( item.background ).diskCacheStrategy( DiskCacheStrategy.ALL ).into( ivBg )

		btnClose.setOnClickListener { dialog.dismiss() }
		btnGo.setOnClickListener {
			val bundle = buildDetailBundle( item )
			pendingBundle = bundle
			if (isAdOpen) {
				navigateTo( VrMapDetailActivity::class.java, bundle )
			} else {
				pendingAction = 6
				dispatchPendingAction()
			}

			dialog.dismiss()
		}
	}

	/**
	 * The posted value is ignored. Both close paths call finish() before posting null, so when
	 * this screen's own observer gets that null, isFinishing stops a new interstitial.
	 */
	private fun onCpSelectEvent( value: Any? ) {
		if ( isFinishing ) return

		showInterstitial( callback = object : InterstitialCallback {
			override fun onAdShow() {

			}

			override fun onAdClose() {

			}

			override fun onAdFail( code: Int, message: String ) {

			}

		} )
	}


	private fun onCloseButtonClick( view: View ) {
		finish()
		LiveEventBusCustom.get( "EVENT_CP_SELECT" ).post( null )
	}


	/**
	 * The flag is re-read on every resume, so a change made while another screen was on top
	 * applies on return. The banner is also requested again each time.
	 */
	override fun onResume() {
		super.onResume()
		// 读取开关：IS_AD_OPEN
		isAdOpen = AppMkHelper.getBoolean( "IS_AD_OPEN" )

		showBanner( mBinding.bannerContainer, callback = object : BannerCallback {
			override fun onAdShow() {

			}

			override fun onAdClose() {

			}

			override fun onAdFail( code: Int, message: String ) {

			}
		} )


	}

	/**
	 * An empty city with cityLimit off searches without a city restriction. The request is
	 * asynchronous, and results arrive in onInputTipsResult.
	 */
	private fun searchTips(keyword: String) {
		val inputquery = InputtipsQuery(keyword, "")
		inputquery.cityLimit = false//不限制在当前城市
		val inputTips = Inputtips(this, inputquery)
		inputTips.setInputtipsListener { tipList, rcode ->
			onInputTipsResult(tipList, rcode)
		}
		inputTips.requestInputtipsAsyn()
	}

	/**
	 * rcode is not checked, and the list is submitted as given. The VR list, title and ivVip are
	 * hidden and the tip list shown; nothing here switches them back.
	 */
	private fun onInputTipsResult(tipList: List<Tip>?, rcode: Int) {
		tipAdapter.submitList( tipList )
		mBinding.rvList.visibility = View.GONE
		mBinding.tvTitle.visibility = View.GONE
		mBinding.ivVip.visibility = View.GONE
		mBinding.rvSearchList.visibility = View.VISIBLE

	}

	companion object {
		// 缓存的输入提示列表
		private var cachedTips: List<Tip>? = null

		/**
		 * Labels for the three ad types.
		 */
		const val rewardAdType = "激励广告";
		const val bannerAdType = "Banner广告";
		const val interstitialAdType = "插屏广告";

		fun getCachedTips(): List<Tip>? = cachedTips

		fun currentTips(): List<Tip>? = getCachedTips()

		// 清理缓存
		fun clearCachedTips() {
			cachedTips = null
		}

	}
}
