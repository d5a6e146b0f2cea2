/*
 * Lets the user set a start and an end point, pick driving, cycling or walking, and compare routes
 * that AMapNavi calculates on its own, outside any running navigation. The start comes from the
 * first usable location fix or a start search event. The end comes from the lng/lat/address extras
 * or an end search event. Each change that leaves both points set calls planRoute; its callback
 * stores the path group, turns the paths into NaviRouteBean items, draws them and fills
 * routeAdapter. Tapping an item selects and draws only that path, and Start Navi passes the group,
 * mode and index to StartNaviActivity.
 */
package com.belrarex.wxmap.activity

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.navi.AMapNavi
import com.amap.api.navi.AMapNaviIndependentRouteListener
import com.amap.api.navi.enums.TravelStrategy
import com.amap.api.navi.model.AMapCalcRouteResult
import com.amap.api.navi.model.AMapNaviPathGroup
import com.amap.api.navi.model.NaviPoi
import com.amap.api.services.help.Tip
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.hjq.toast.Toaster
import com.belrarex.wxmap.R
import com.belrarex.wxmap.base.BaseMvvmActivity
import com.belrarex.wxmap.bean.LocationBean
import com.belrarex.wxmap.bean.NaviRouteBean
import com.belrarex.wxmap.databinding.ActivityDaoHangMapBinding
import com.belrarex.wxmap.model.AiCreateViewModel
import com.belrarex.wxmap.utlis.DeviceUtils
import com.belrarex.wxmap.utlis.HelperUtils
import com.belrarex.wxmap.utlis.LiveEventBusCustom
import com.belrarex.wxmap.utlis.dp2px
import com.belrarex.wxmap.utlis.ad.HelpConfig
import com.selvoto.base.ad.BannerCallback
import com.selvoto.base.ad.InterstitialCallback
import com.selvoto.base.ad.showBanner
import com.selvoto.base.ad.showInterstitial
import com.selvoto.base.util.AppMkHelper
import kotlinx.coroutines.launch

/**
 * The MapView gets onCreate, onResume, onPause, onSaveInstanceState and onDestroy from the
 * matching overrides below, and aMap is usable only after initView has assigned it.
 */
class DaoHangMapActivity :
    BaseMvvmActivity<ActivityDaoHangMapBinding, AiCreateViewModel>(){

    /**
     * Taken from mapView in initView; setupMyLocation dereferences it with !!, so it must run
     * after that assignment.
     */
    private var aMap: AMap? = null
    /**
     * Pixel width of each route card: a third of the screen width minus dp2px(60). For example, a
     * 1080 px screen with a 180 px margin gives (1080 - 180) / 3 = 300.
     */
    private var itemWidth = 0
    /**
     * Set false when planRoute starts; set true when a calculation answers, whether it succeeds or
     * fails, or when onResume finds a kept group. onStartNaviClick refuses to continue while it is
     * false.
     */
    private var routeCalculated = false
    private var isOverviewMode = true
    /**
     * Created lazily in initNavi from AMapNavi.getInstance and null until then, so every call on
     * it goes through ?.
     */
    private var aMapNavi: AMapNavi? = null

    // 起点和目的地
    private var startLocation: LocationBean? = null
    private var endLocation: LocationBean? = null

    // 布局相关
    private var isStartAtTop = true // 默认起点在上面
    /**
     * The two labels and the divider are built in code by setupInfoViews, not inflated;
     * updateInfoViewOrder re-adds these same three views in the order isStartAtTop picks.
     */
    private var startTextView: TextView? = null
    private var endTextView: TextView? = null
    private var dividerView: View? = null

    // 交通方式 1：表示驾车 2：表示骑行 3：表示步行
    private var travelMode = 1

    // 传入的终点数据
    private var initLng: String? = null
    private var initLat: String? = null
    private var initAddress: String? = null

    /**
     * The last successful result. It is null before any success, while a new calculation runs and
     * after a failure; onStartNaviClick and refreshRoutes both branch on that null.
     */
    private var naviPathGroup: AMapNaviPathGroup? = null
    /**
     * Holds one NaviRouteBean per path, in the same order as pathGroup.naviPaths, so a list index
     * is also the path index sent as selectedPathIndex.
     */
    private var naviRoutes: ArrayList<NaviRouteBean>? = null

    /**
     * Reset to 0 on every success and failure; changed only by tapping a route card.
     */
    private var selectedRouteIndex = 0 // 当前选中的路线索引


    //初始化
    override fun initView(savedInstanceState: Bundle?) {
        // The extras are read before setupMyLocation runs, because both its location callback and
        // the delayed fillDefaultEndpoint build the end point from them; without a lng extra, the
        // end has to come from search.
        initLng = intent.getStringExtra("lng")
        initLat = intent.getStringExtra("lat")
        initAddress = intent.getStringExtra("address")
        // An interstitial is requested on every creation with an empty callback, so its outcome
        // changes nothing on this screen.
        showInterstitial(callback = object : InterstitialCallback {})

        // Back press posts this event with null, and the observer ignores the payload; once this
        // screen is finishing, it shows no ad of its own.
        LiveEventBusCustom.get("EVENT_CP_SELECT").observe(this) { if (!isFinishing) showInterstitialAd(it) }
        // 初始化起点终点视图
        setupInfoViews()
        // 初始化导航
        initNavi()

        // Attached before any route can arrive, because the planRoute callback submits its lists
        // straight to this adapter.
        mBinding.rvList.adapter = routeAdapter

        // MapView.onCreate has to run before mapView.map is read just below.
        mBinding.mapView.onCreate(savedInstanceState)
        if (aMap == null) {
            aMap = mBinding.mapView.map
        }
        aMap?.mapType = AMap.MAP_TYPE_NORMAL
        aMap?.moveCamera(CameraUpdateFactory.zoomTo(17f))
        aMap?.uiSettings?.isZoomControlsEnabled = false
        val screenWidth = DeviceUtils.getScreenWidth(this)
        val margin = dp2px(60)
        // Computed here, before any route is bound; onBindViewHolder copies it into each card's
        // layout params.
        itemWidth = ((screenWidth - margin) / 3f).toInt()


        // 点击事件
        bindClickListeners()

        // 定位权限
        checkLocationPermission()

        // A Tip posted here replaces the start and plans a route if an end already exists; a null
        // payload is ignored inside the handler.
        LiveEventBusCustom.get("EVENT_NAVI_SEARCH_SELECT_START_LOCATION").observe(this) { onStartTipSelected(it)
        }

        // Same handling for the end point, through onEndTipSelected.
        LiveEventBusCustom.get("EVENT_NAVI_SEARCH_SELECT_END_LOCATION").observe(
            this
        ) { onEndTipSelected(it) }
    }

    override fun observeViewModel() {
        lifecycleScope.launch {
            viewModel.gmLoad.observe(this@DaoHangMapActivity) { pair ->
                // 广告加载完成
                pair?.let {
                    val rewardType = it.first
                    val gmLoad = it.second
                }
            }
        }
    }


    /**
     * 绑定点击事件
     */
    private fun bindClickListeners() {
        // 返回按钮
        mBinding.ivBack.setOnClickListener { onBackClick(it) }

        // 驾车模式
        mBinding.llCar.setOnClickListener { onDriveModeClick(it) }
        // 骑行模式
        mBinding.llBike.setOnClickListener { onBikeModeClick(it) }
        // 行走模式
        mBinding.llWalk.setOnClickListener{onWalkModeClick(it)}
        // 开始导航
        mBinding.tvStartNavi.setOnClickListener { onStartNaviClick(it) }


        // position indexes the adapter items, which are the naviRoutes beans, so it also serves as
        // the path index.
        routeAdapter.setOnItemClickListener { adapter, view, position ->
            onRouteItemClick(adapter,view,position)
        }

        //切换起点位置终点
        mBinding.ivChange.setOnClickListener { onSwapClick(it) }

        // 设置地图我的位置
        setupMyLocation()
    }


    /**
     * 私有方法：切换起点终点
     */
    private fun onSwapClick(view: View) {
        // 交换两个点的位置信息
        val temp = startLocation
        // Either point may be null, and planRoute then does nothing. For example, with only an end
        // set, the swap moves it to the start and leaves the end empty.
        startLocation = endLocation
        endLocation = temp

        // The labels keep their places and roles (the top one edits the start, the bottom one the
        // end), so their texts are swapped along with the points.
        val tempText = startTextView?.text
        startTextView?.text = endTextView?.text
        endTextView?.text = tempText
        //重新规划路线
        planRoute(travelMode)
    }

    /**
     * 私有方法：行走模式
     */
    private fun onWalkModeClick(view: View) {
        // travelMode is stored before planning because swap, search picks and onResume all plan
        // again with this field, not with the argument passed below.
        travelMode = 3
        isOverviewMode = false
        aMapNavi?.setIsNaviTravelView(true)
        mBinding.llCar.setBackgroundResource(0)
        mBinding.llBike.setBackgroundResource(0)
        // Only the chosen mode's pill gets the highlight background, and only its icon is made
        // visible.
        mBinding.llWalk.setBackgroundResource(R.drawable.shape_2979ff_r20_bg)
        mBinding.ivCar.visibility = View.INVISIBLE
        mBinding.ivBike.visibility = View.INVISIBLE
        mBinding.ivWalk.visibility = View.VISIBLE
        // planRoute does nothing until both points exist, so picking a mode early only affects
        // later plans.
        planRoute(3)
    }

    /**
     * 私有方法：骑行模式
     *
     */
    private fun onBikeModeClick(view: View) {
        // Same steps as walking but with mode 2; only the highlighted pill and icon differ.
        travelMode = 2
        isOverviewMode = false
        aMapNavi?.setIsNaviTravelView(true)
        mBinding.llCar.setBackgroundResource(0)
        mBinding.llBike.setBackgroundResource(R.drawable.shape_2979ff_r20_bg)
        mBinding.llWalk.setBackgroundResource(0)
        mBinding.ivCar.visibility = View.INVISIBLE
        mBinding.ivBike.visibility = View.VISIBLE
        mBinding.ivWalk.visibility = View.INVISIBLE
        planRoute(2)
    }

    /**
     * 私有方法：驾车模式
     *
     */
    private fun onDriveModeClick(view: View) {
        // Mode 1 is the only mode that passes false to setIsNaviTravelView, and in planRoute it
        // gets the literal strategy 10.
        travelMode = 1
        isOverviewMode = true
        aMapNavi?.setIsNaviTravelView(false)
        mBinding.llCar.setBackgroundResource(R.drawable.shape_2979ff_r20_bg)
        mBinding.llBike.setBackgroundResource(0)
        mBinding.llWalk.setBackgroundResource(0)
        mBinding.ivCar.visibility = View.VISIBLE
        mBinding.ivBike.visibility = View.INVISIBLE
        mBinding.ivWalk.visibility = View.INVISIBLE
        planRoute(1)
    }

    /**
     * 开始导航按钮
     */
    private fun onStartNaviClick(view: View) {
        // Blocks navigation while a calculation is pending.
        if (!routeCalculated) {
            Toaster.show("正在规划路线，请稍候...")
            return
        }
        // routeCalculated true with no group happens only after a failed calculation; the else
        // branch then plans again if both points exist.
        naviPathGroup?.let { pathGroup ->
            HelpConfig.currentPathGroup = pathGroup
            // 启动导航页面时传递导航类型和选中的路线索引
            val bundle = Bundle().apply {
                // naviType carries 1, 2 or 3 as set by the mode buttons; selectedPathIndex indexes
                // the group's naviPaths, which are in the same order as naviRoutes.
                putInt("naviType", travelMode)
                putInt("selectedPathIndex", selectedRouteIndex)
            }
            navigateTo(StartNaviActivity::class.java, bundle)
        } ?: run {
            Toaster.show("路径数据异常，请重新规划路线")
            // 尝试重新规划路线
            if (startLocation != null && endLocation != null) {
                planRoute(travelMode)
            }
        }
    }

    /**
     * Called from bindClickListeners and again after the permission is granted, so it can run
     * twice. Each run registers the location listener again and posts another fillDefaultEndpoint
     * 500 ms later on the calling thread's looper.
     */
    private fun setupMyLocation() {
        val locationStyle = MyLocationStyle()
        locationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE)
        aMap!!.myLocationStyle = locationStyle
        aMap!!.isMyLocationEnabled = true

        // 监听定位变化，设置起点
        aMap!!.setOnMyLocationChangeListener { location ->
            onMyLocationChanged(location)
        }

        // 延迟获取初始位置
        Handler().postDelayed({
            // 如果还没有获取到位置信息，使用默认信息
            fillDefaultEndpoint()
        }, 500)
    }

    /**
     * Uses only the first fix with a nonzero latitude: it becomes the start, fills the end from
     * the extras when no end was picked, plans if an end exists, and then unregisters the
     * listener. A fix with latitude 0.0 is skipped and the listener stays registered. Once a start
     * is set by any path, later fixes are ignored.
     */
    private fun onMyLocationChanged(location: Location?) {
        // 检查并导航自定义目的地
        if (startLocation == null && location != null) {
            if (location.latitude != 0.0) {
                startLocation = LocationBean(
                    location.longitude.toString(),
                    location.latitude.toString(),
                    17
                )

                startTextView?.text = "我的位置"
                //自定义目的地 (unless an end was already chosen in search)
                if (!TextUtils.isEmpty(initLng) && endLocation == null) {
                    endLocation = LocationBean(
                        initLng!!,
                        initLat!!,
                        17
                    )
                    endTextView?.text = initAddress
                }
                if (endLocation != null) {
                    mBinding.llNaviInfo.visibility = View.VISIBLE
                    // Plans with the travel mode chosen so far.
                    planRoute(travelMode)
                }

                // 移除监听器，避免重复触发
                aMap!!.setOnMyLocationChangeListener(null)
            }
        }
    }

    /**
     * 填充默认信息
     */
    private fun fillDefaultEndpoint() {
        // 如果还没有获取到位置信息，使用默认信息
        if (startLocation == null) {
            // Runs 500 ms after setupMyLocation; if a fix has already set the start, its label is
            // left alone.
            startTextView?.text = "请输入起点"
        }

        // 检查并导航自定义目的地
        if (!TextUtils.isEmpty(initLng) && endLocation == null) {
            // Sets only the end and its label, without planning or showing llNaviInfo; planning
            // waits for a later fix or a start pick.
            endLocation = LocationBean(
                initLng!!,
                initLat!!,
                17
            )
            endTextView?.text = initAddress
        }
    }

    /**
     * 私有方法：返回点击
     */
    private fun onBackClick(view: View) {
        // Posted once finishing, so observers of this event react to leaving the screen.
        finish()
        LiveEventBusCustom.get("EVENT_CP_SELECT").post(null)
    }

    private var isAdOpen = false

    //每次可见获取配置
    override fun onResume() {
        // onResume follows the return from any activity this screen opened, such as
        // StartNaviActivity or SearchAddressActivity, so route state is synced again each time.
        super.onResume()
        // 重新计算路线和刷新UI数据
        refreshRoutes()

        isAdOpen = AppMkHelper.instance.decodeBool2(
            "IS_AD_OPEN"
        )
        // A banner is requested into bannerContainer on every resume, and all three of its
        // callbacks are empty.
        showBanner(mBinding.bannerContainer, callback = object : BannerCallback {
            override fun onAdClose() {}

            override fun onAdFail(code: Int, message: String) {}

            override fun onAdShow() {}
        })
        // 调用地图onResume
        mBinding.mapView.onResume()
    }

    /**
     * Keeps a stored group and marks it ready, or plans again when there is none and both points
     * are set; then it redraws only the selected path. For example, with three routes and
     * selectedRouteIndex 2, the flags become false, false, true and only the third polyline is
     * drawn.
     */
    private fun refreshRoutes(){
        // 清除之前的导航数据
        aMapNavi?.stopNavi()

        // 重新初始化导航
        initNavi()

        // 重新设置路径组数据
        naviPathGroup?.let {
            // Puts this screen's group back into the shared HelpConfig holder, which
            // onStartNaviClick and the success callback also write.
            HelpConfig.currentPathGroup = it
            routeCalculated = true
        } ?: run {
            routeCalculated = false
            // 如果有起点和终点，重新规划路线
            if (startLocation != null && endLocation != null) {
                // When this branch runs, naviRoutes is null as well, because both start null and
                // are cleared together on failure. The redraw below is therefore skipped until the
                // asynchronous callback answers.
                planRoute(travelMode)
            }
        }

        // 同步选中状态并刷新路线列表
        naviRoutes?.let { routes ->
            if (routes.isNotEmpty()) {
                // 确保选中状态正确
                for (i in routes.indices) {
                    // The checked flags are rebuilt from selectedRouteIndex so that the cards and
                    // the polyline agree.
                    routes[i].checked = (i == selectedRouteIndex)
                }

                // 只绘制选中的路线
                drawRoutes(routes, selectedRouteIndex)
                routeAdapter.submitList(naviRoutes)
            }
        }
    }



    private fun requestLocationPermission() {
        // Fine and coarse location are both requested with code 1001; onRequestPermissionsResult
        // reads only the first answer, the fine one.
        ActivityCompat.requestPermissions(
            this,
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ),
            REQUEST_LOCATION_PERMISSION
        )
    }

    /**
     * Does nothing when fine location is already granted; in that case setupMyLocation has already
     * run from bindClickListeners.
     */
    private fun checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                // 可以显示一个对话框解释为什么需要定位权限
                requestLocationPermission()
            } else {
                // 直接请求权限
                requestLocationPermission()
            }
        }
    }

    /**
     * 私有方法：更新布局顺序
     */
    private fun updateInfoViewOrder() {
        // Removing all views first is required, because adding a view that still has a parent
        // throws. Views re-added without params keep the LayoutParams from setupInfoViews, so the
        // divider keeps its 1dp height and margins.
        mBinding.llStart.removeAllViews()

        if (isStartAtTop) {
            mBinding.llStart.addView(startTextView)
            mBinding.llStart.addView(dividerView)
            mBinding.llStart.addView(endTextView)
        } else {
            mBinding.llStart.addView(endTextView)
            mBinding.llStart.addView(dividerView)
            mBinding.llStart.addView(startTextView)
        }
    }

    // 设置收缩视图
    private fun setupInfoViews() {
        // 清空布局
        mBinding.llStart.removeAllViews()

        // 起点视图
        startTextView = TextView(this).apply {
            id = R.id.tvStart
            text = "我的位置"
            textSize = 16f
            setTextColor(resources.getColor(R.color.white))
        }
        val startParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        mBinding.llStart.addView(startTextView, startParams)

        dividerView = View(this).apply {
            setBackgroundColor(resources.getColor(R.color.color_485366))
        }
        // The divider has no content, so its height comes only from the 1dp params; the 12dp
        // margins space it from both labels.
        mBinding.llStart.addView(dividerView, LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            dp2px(1)
        ).apply {
            topMargin = this@DaoHangMapActivity.dp2px(12)
            bottomMargin = this@DaoHangMapActivity.dp2px(12)
        })

        // 设置终点视图
        endTextView = TextView(this).apply {
            id = R.id.tvEnd
            text = "请输入终点"
            textSize = 16f
            setTextColor(resources.getColor(R.color.white))
        }
        val endParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        mBinding.llStart.addView(endTextView, endParams)

        // Each label opens the search for its own role, wherever updateInfoViewOrder has placed
        // it.
        startTextView?.setOnClickListener {
            onStartSearchClick(it)
        }

        endTextView?.setOnClickListener {
            onEndSearchClick(it)
        }
    }



    private fun onStartSearchClick(view: View) {
        // isStart true marks a start search; onEndSearchClick sends false. This screen takes the
        // chosen point only through the observers in initView.
        val bundle = Bundle().apply {
            putBoolean("isStart",true)
        }
        navigateTo(SearchAddressActivity::class.java,bundle)
    }

    private fun onEndSearchClick(view: View) {
        val bundle = Bundle().apply {
            putBoolean("isStart",false)
        }
        navigateTo(SearchAddressActivity::class.java,bundle)
    }

    /**
     * The event payload is ignored; each call requests another interstitial with empty callbacks.
     */
    private fun showInterstitialAd(event: Any?) {
        showInterstitial(callback = object : InterstitialCallback {})
    }

    private fun onStartTipSelected(event: Any?) {
        // A null payload returns early, while a non-null payload that is not a Tip throws
        // ClassCastException. The Tip's point gives the coordinates and its name gives the label.
        val tip = event as Tip? ?: return
        startLocation = LocationBean(
            tip.point.longitude.toString(),
            tip.point.latitude.toString(),
            17
        )
        startTextView?.text = tip.name

        // 检查是否可以规划路径
        if (startLocation != null && endLocation != null) {
            mBinding.llNaviInfo.visibility = View.VISIBLE
            planRoute(travelMode)
        }
    }

    private fun onEndTipSelected(event: Any?) {
        // Mirrors onStartTipSelected for the end. An end picked here also stops
        // onMyLocationChanged and fillDefaultEndpoint from replacing it with the intent extras.
        val tip = event as Tip? ?: return
        endLocation = LocationBean(
            tip.point.longitude.toString(),
            tip.point.latitude.toString(),
            17
        )
        endTextView?.text = tip.name

        // 检查是否可以规划路径
        if (startLocation != null && endLocation != null) {
            mBinding.llNaviInfo.visibility = View.VISIBLE
            planRoute(travelMode)
        }
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        super.onBackPressed()
        LiveEventBusCustom.get("EVENT_CP_SELECT").post(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only stopNavi is called on the navigation object, so the AMapNavi instance from
        // getInstance stays alive; the route references are then dropped.
        mBinding.mapView.onDestroy()
        aMapNavi?.stopNavi()
        naviPathGroup = null
        naviRoutes = null
    }

    override fun onPause() {
        super.onPause()
        mBinding.mapView.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets MapView store its state in the same Bundle that initView later passes to
        // mapView.onCreate.
        mBinding.mapView.onSaveInstanceState(outState)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQUEST_LOCATION_PERMISSION -> {
                // Only grantResults[0], the fine-location answer, is checked, so granting coarse
                // alone lands in the else branch. An empty array, as when the request is
                // interrupted, also counts as denied.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 权限已授予，设置我的位置
                    setupMyLocation()
                } else {
                    // 权限被拒绝，可以显示提示或处理相应逻辑
                    Toaster.show("需要定位权限才能获取当前位置")
                    // 使用默认信息
                    startTextView?.text = "请输入起点"
                }
            }

        }
    }


    /**
     * 私有方法：绘制路线图层
     */
    private fun drawRoutes(list: ArrayList<NaviRouteBean>, selectedIndex: Int = -1) {
        // aMap.clear removes earlier polylines, so each call shows only the routes passed now.
        aMap?.clear()

        // 确定要绘制的路线列表
        // 如果 selectedIndex 是有效的，只绘制该索引的路线
        val routesToDraw = if (selectedIndex >= 0 && selectedIndex < list.size) {
            listOf(list[selectedIndex])
        } else {
            // 如果 selectedIndex 无效，绘制所有路线
            list
        }

        // 绘制路线
        for (route in routesToDraw) {
            val points = ArrayList<LatLng>()
            // Each coordList point is copied into a map LatLng, keeping latitude first.
            for (latLng in route.naviPath.coordList) {
                points.add(LatLng(latLng.latitude, latLng.longitude))
            }
            // Every drawn route uses the same 6dp width and colour, so routes drawn together are
            // not told apart by style.
            aMap?.addPolyline(
                PolylineOptions()
                    .addAll(points)
                    .width(dp2px(6).toFloat())
                    .color(resources.getColor(R.color.color_2979FF))
            )
        }
    }


    /**
     * Does nothing unless both points are set. Otherwise it resets the ready flag, clears the
     * group and asks AMapNavi for routes. The listener answers later and is the only place that
     * fills naviRoutes, so the old list and polylines stay shown until then.
     */
    private fun planRoute(type: Int) {
        if (startLocation != null && endLocation != null) {
            // 重置路线计算状态; the previous group is stale until this calculation answers
            routeCalculated = false
            naviPathGroup = null
            val startPoi = NaviPoi(
                "", LatLng(
                    startLocation!!.lat.toDouble(),
                    startLocation!!.lng.toDouble()
                ), ""
            )

            val endPoi = NaviPoi(
                "", LatLng(
                    endLocation!!.lat.toDouble(),
                    endLocation!!.lng.toDouble()
                ), ""
            )
            // type is the travel mode 1, 2 or 3. Driving passes the literal 10 as the strategy;
            // the other modes pass TravelStrategy.MULTIPLE.value.
            aMapNavi?.independentCalculateRoute(
                startPoi, endPoi, null,
                if (type == 1) 10 else TravelStrategy.MULTIPLE.value,
                type,
                object : AMapNaviIndependentRouteListener {
                    // Dropping the group and routes makes refreshRoutes plan again on the next
                    // resume; the old routes are cleared and the failure is shown. The calculation
                    // is over, so Start Navi finds no group, says so and plans again.
                    override fun onIndependentCalculateFail(result: AMapCalcRouteResult?) {
                        routeCalculated = true
                        naviPathGroup = null
                        naviRoutes = null
                        selectedRouteIndex = 0
                        aMap?.clear()
                        routeAdapter.submitList(null)
                        Toaster.show("路线规划失败，请重新规划路线")
                    }

                    override fun onIndependentCalculateSuccess(pathGroup: AMapNaviPathGroup?) {
                        // A null group is ignored, which leaves routeCalculated false, so Start
                        // Navi keeps showing the waiting toast.
                        if (pathGroup != null) {
                            //承接数据
                            naviPathGroup = pathGroup
                            HelpConfig.currentPathGroup = pathGroup
                            routeCalculated = true

                            val list = ArrayList<NaviRouteBean>()
                            // naviPaths and each path in it are asserted non-null with !!; a null
                            // in either throws inside this callback.
                            for (path in pathGroup.naviPaths!!) {
                                list.add(NaviRouteBean(false, path!!))
                            }

                            // 默认选择第一条路线
                            if (list.isNotEmpty()) {
                                selectedRouteIndex = 0
                                list[selectedRouteIndex].checked = true
                                naviRoutes = list
                                // 绘制全部路线
                                drawRoutes(naviRoutes!!, -1)
                                routeAdapter.submitList(naviRoutes)
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * 路线列表点击
     */
    private fun onRouteItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The adapter items are the same bean objects held in naviRoutes, so the flag changes
        // below also update naviRoutes, and position stays valid as selectedPathIndex.
        val clickedItem = adapter.items[position] as NaviRouteBean

        // 只需要同步选中状态即可，不需要重复绘制
        for (other in adapter.items) {
            (other as NaviRouteBean).checked = false
        }

        // 设置当前选中项
        clickedItem.checked = true

        // 记录选中的路线索引
        selectedRouteIndex = position

        // 直接调用drawRoutes更新显示
        naviRoutes?.let {
            // Passing position draws only the tapped path; tapping the second card draws
            // naviRoutes[1] alone.
            drawRoutes(it, position)
        }

        // 通知适配器数据变化
        adapter.notifyDataSetChanged()

    }

    /**
     * route 路线列表
     */
    private val routeAdapter = object : BaseQuickAdapter<NaviRouteBean, QuickViewHolder>() {
        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_navi_route_info_layout, parent)
        }

        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: NaviRouteBean?
        ) {
            item?.let {
                val llRoot = holder.getView<LinearLayout>(R.id.llRoot)
                val tvDuring = holder.getView<TextView>(R.id.tvDuring)
                val tvDistance = holder.getView<TextView>(R.id.tvDistance)
                val tvName = holder.getView<TextView>(R.id.tvName)
                val tvTrafficNum = holder.getView<TextView>(R.id.tvTrafficNum)

                // Casting to ConstraintLayout params means llRoot must sit inside a
                // ConstraintLayout; the width is changed in place before layout.
                val layoutParams = llRoot.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.width = itemWidth
                // allLength is divided by 1000 and shown with two decimals: 8760 becomes 8.76,
                // displayed as 8.76公里.
                val distance: Double = item.naviPath.allLength / 1000.0
                val formattedDistance = String.format("%.2f", distance)

                tvDuring.text = HelperUtils.formatDuration(item.naviPath.allTime)
                tvDistance.text = "$formattedDistance" + "公里"
                tvName.text = item.naviPath.amapNaviPath.labels

                // Only the checked flag picks the background, so callers must update the flags
                // before rebinding.
                if (item.checked) {
                    llRoot.setBackgroundResource(R.drawable.shape_navi_info_item_bg_check)
                } else {
                    llRoot.setBackgroundResource(R.drawable.shape_navi_info_item_bg)
                }

                tvTrafficNum.text = item.naviPath.stepsCount.toString()
            }
        }

    }

    private var lastRouteIndex = 0
    companion object {
        const val REWARD_AD_TYPE = "激励广告"
        const val BANNER_AD_TYPE = "Banner广告"
        const val INTERSTITIAL_AD_TYPE = "插屏广告"
        /**
         * This request code links requestLocationPermission to the matching branch in
         * onRequestPermissionsResult.
         */
        const val REQUEST_LOCATION_PERMISSION = 1001
    }

    /**
     * Called from initView and from every refreshRoutes; the null check keeps the first instance,
     * so later calls reuse it.
     */
    private fun initNavi() {
        if (aMapNavi == null) {
            aMapNavi = AMapNavi.getInstance(applicationContext)
        }
    }
    override fun getViewModelClass(): Class<AiCreateViewModel> = AiCreateViewModel::class.java

}
