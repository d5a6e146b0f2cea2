/*
 * Ties the map page, the device sensors and the view models together. startOperate loads the page,
 * starts AMap location and asks for the map token. Every script goes through callJs, which holds
 * scripts in pendingJs until onPageFinished; page events come back on the JavaBridge thread and
 * are posted to onMapEvent. View-model results are observed through watch into the Observe*
 * handlers, which share the public fields below with this class, while bus events from other
 * screens feed markers, tracks and locations. Only one mode panel shows at a time through
 * showPanel, and every compass reading passes through applyAngle.
 */
package com.belrarex.wxmap.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.location.Location
import android.os.Build
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.AMap
import com.amap.api.maps.MapView
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.services.help.Tip
import com.belrarex.wxmap.Constants
import com.belrarex.wxmap.R
import com.belrarex.wxmap.activity.DaoHangMapActivity
import com.belrarex.wxmap.activity.HomeSearchActivity
import com.belrarex.wxmap.activity.JieDuActivity
import com.belrarex.wxmap.activity.MapExploreActivity
import com.belrarex.wxmap.activity.TrackListActivity
import com.belrarex.wxmap.activity.UserInfoActivity
import com.belrarex.wxmap.activity.VrMapActivity
import com.belrarex.wxmap.activity.WebViewActivity
import com.belrarex.wxmap.base.BaseFragment
import com.belrarex.wxmap.bean.ArrowAngleBean
import com.belrarex.wxmap.bean.BaiduCenterBean
import com.belrarex.wxmap.bean.CityChildBean
import com.belrarex.wxmap.bean.CityHistoryBean
import com.belrarex.wxmap.bean.ClickPointBean
import com.belrarex.wxmap.bean.DayWeather
import com.belrarex.wxmap.bean.DiaodianListBean
import com.belrarex.wxmap.bean.DiaodianWebBean
import com.belrarex.wxmap.bean.HourWeather
import com.belrarex.wxmap.bean.LocationBean
import com.belrarex.wxmap.bean.LongPressBean
import com.belrarex.wxmap.bean.MapLayerBean
import com.belrarex.wxmap.bean.MapTokenBean
import com.belrarex.wxmap.bean.PointBean
import com.belrarex.wxmap.bean.ShowHistoryBean
import com.belrarex.wxmap.bean.ShowWeatherBean
import com.belrarex.wxmap.bean.TrackInitBean
import com.belrarex.wxmap.bean.TrackPointBean
import com.belrarex.wxmap.bean.WebBean
import com.belrarex.wxmap.database.LikePointBean
import com.belrarex.wxmap.database.TrackStartBean
import com.belrarex.wxmap.databinding.FragmentHomeBinding
import com.belrarex.wxmap.dialog.EditLikeInfoDialogFragment
import com.belrarex.wxmap.dialog.FishingInfoDialogFragment
import com.belrarex.wxmap.dialog.LikeInfoDialogFragment
import com.belrarex.wxmap.dialog.LuoPanStyleDialogFragment
import com.belrarex.wxmap.dialog.SelectMapLayerDialogFragment
import com.belrarex.wxmap.dialog.TrackRecordDialogFragment
import com.belrarex.wxmap.dialog.TrackTypeDialogFragment
import com.belrarex.wxmap.model.AiCreateViewModel
import com.belrarex.wxmap.model.MeViewModel
import com.belrarex.wxmap.utlis.HelperUtils
import com.belrarex.wxmap.utlis.KmlExporter
import com.belrarex.wxmap.utlis.LiveEventBusCustom
import com.belrarex.wxmap.utlis.WebAppInterface
import com.belrarex.wxmap.utlis.WxShareHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.gcwl.common.utlis.UserMKHelper
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.hjq.toast.Toaster
import com.selvoto.base.ad.showBanner
import com.selvoto.base.ad.showInterstitial
import com.selvoto.base.net.BackendRedirect
import java.io.File
import java.net.URL

/**
 * The home map: a WebView page (assets/map/index.html) driven by JavaScript calls, with the
 * layer, zoom, 3D, locate and grid controls, the compass (luopan) overlay, historical imagery by
 * city and year, street view, weather, favourite points, fishing spots and track recording. The
 * page reports map events back through WebAppInterface.queryMapCenterCoordinates(method, json).
 */
class HomeFragment : BaseFragment<FragmentHomeBinding, AiCreateViewModel>() {

    override fun getViewModelClass(): Class<AiCreateViewModel> = AiCreateViewModel::class.java

    // ---- state the Observe* handlers read and write ----
    val hotCityNames: ArrayList<String> = HelperUtils.getCityList()
    /**
     * Empty until the city list has been loaded once; enterHistory uses that to choose between
     * loading the list and locating the current city.
     */
    val cityChildren = ArrayList<CityChildBean>()
    internal val cityChildAdapter = HotCityAdapter()
    internal val yearHistoryAdapter = HomeFragmentYearAdapter()
    /**
     * Null until the first AMap fix; locate, weather, fishing spots, the track start and the
     * weather dialog all wait for it.
     */
    var currentLocation: LocationBean? = null
    /**
     * The spots of the last search; a tap on a spot marker is matched against these ids, and an id
     * not found here opens nothing.
     */
    var fishingPoints = ArrayList<DiaodianListBean>()
    var streetWeatherAddress = ""
    /**
     * An empty string means there is no street view at the map centre, and a tap on the street
     * panel then only shows a message.
     */
    var streetViewUrl = ""
    /**
     * False when a track is loaded for drawing from EVENT_DRAW_TRACK_LINE, true when the record
     * dialog loads it for export; both go through getAllTrackPoint.
     */
    var isTrackSyncSucceed = false
    /**
     * exportKml writes element 0, a comma and element 1 of each entry as one KML coordinate.
     */
    var trackPositions = ArrayList<ArrayList<Double>>()
    /**
     * Id of the track being recorded, sent with every point to the page and to the record dialog.
     */
    var trackId = ""

    // ---- map page ----
    private var pageReady = false
    /**
     * Scripts asked for before onPageFinished; they run in the order they were added, and then the
     * list is emptied.
     */
    private val pendingJs = ArrayList<String>()
    /**
     * The layer handed to the layer dialog as the current choice and updated from its callback.
     */
    private var currentLayer = 1
    private var is3D = false
    private var showJwx = false
    private var showLike = false
    private var streetOn = false
    private var weatherOn = false
    private var weatherInfoRequested = false
    /**
     * The long press waiting for its address; onLikeAddressReady opens the favourite dialog for
     * it, and closing that dialog clears it.
     */
    private var pendingLongPress: LongPressBean? = null

    // ---- location, compass and camera ----
    private var locationMap: AMap? = null
    /**
     * Last raw orientation reading in degrees, before declination is added.
     */
    private var azimuth = 0f
    /**
     * Degrees added to azimuth to get the dial angle; set by the plus and minus buttons and by the
     * text field.
     */
    private var declination = 0f
    /**
     * Angle the dial shows, as returned by HelperUtils.normalizeAngle; also copied into Constants
     * each time it changes.
     */
    private var luopanAngle = 0f
    /**
     * While true and gestures are off, each sensor reading turns the dial.
     */
    private var autoRotate = true
    private var fingerRotate = false
    /**
     * True from startRealtimeCamera until stopRealtimeCamera; openCamera refuses to open once it
     * is false.
     */
    private var isShiJing = false
    @Suppress("DEPRECATION")
    private var camera: Camera? = null

    // ---- track recording ----
    private var isRecording = false
    /**
     * The record dialog of the last started track.
     */
    private var trackDialog: TrackRecordDialogFragment? = null

    /**
     * Serves only the hourly and daily lists of the weather dialog; created lazily with this
     * fragment as owner.
     */
    private val meViewModel by lazy { ViewModelProvider(this)[MeViewModel::class.java] }

    /** 二十四山, each 15°, 壬 centred on 345°. */
    private val mountains = "子癸丑艮寅甲卯乙辰巽巳丙午丁未坤申庚酉辛戌乾亥壬"

    /**
     * Wires every control once; toggles keep their state in the fields above, and most mode
     * buttons show a banner before switching panel.
     */
    override fun clickListener() {
        mBinding.ivAvatar.setOnClickListener { startActivity(Intent(requireContext(), UserInfoActivity::class.java)) }
        mBinding.ivVipTag.setOnClickListener { startActivity(Intent(requireContext(), UserInfoActivity::class.java)) }
        mBinding.llSearch.setOnClickListener { startActivity(Intent(requireContext(), HomeSearchActivity::class.java)) }
        mBinding.llDh.setOnClickListener { startActivity(Intent(requireContext(), DaoHangMapActivity::class.java)) }
        mBinding.llVr.setOnClickListener { startActivity(Intent(requireContext(), VrMapActivity::class.java)) }
        mBinding.llTansuo.setOnClickListener { startActivity(Intent(requireContext(), MapExploreActivity::class.java)) }
        mBinding.llLayer.setOnClickListener { showLayerDialog() }
        mBinding.llLayer1.setOnClickListener { showLayerDialog() }
        mBinding.ivAdd.setOnClickListener { callJs("zoomIn") }
        mBinding.ivReduce.setOnClickListener { callJs("zoomOut") }
        mBinding.ll3D.setOnClickListener {
            is3D = !is3D
            mBinding.iv3D.setImageResource(if (is3D) R.mipmap.ic_home_2d else R.mipmap.ic_home_3d)
            // Goes straight to evaluateJavascript so that Switch3DResultCallback receives the
            // result; the flag is sent as the text 'true' or 'false'.
            mBinding.mapWebView.evaluateJavascript("switch3D('$is3D')", Switch3DResultCallback())
        }
        mBinding.llLocation.setOnClickListener { locate() }
        mBinding.llLocation1.setOnClickListener { locate() }
        mBinding.llJwx.setOnClickListener {
            showJwx = !showJwx
            mBinding.ivJwx.setImageResource(if (showJwx) R.mipmap.ic_home_jwx_sel else R.mipmap.ic_home_jwx)
            // Runs as showGraticule('true') or showGraticule('false') through callJs.
            callJs("showGraticule", showJwx)
        }
        mBinding.ivClose.setOnClickListener {
            mBinding.ivBanner.visibility = View.GONE
            mBinding.ivClose.visibility = View.GONE
        }

        // historical imagery
        mBinding.llLishi.setOnClickListener {
            requireActivity().showBanner(mBinding.bannerContainer, callback = HistoryBannerCallback())
            enterHistory()
        }
        mBinding.ivHistoryBack.setOnClickListener {
            // The historical layer is cleared on the page before the normal controls come back.
            callJs("clearHistoryMap")
            showPanel(null)
        }
        mBinding.tvHotCity.setOnClickListener {
            mBinding.rvList.visibility = if (mBinding.rvList.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        cityChildAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.items[position]
            mBinding.rvList.visibility = View.GONE
            mBinding.tvHotCity.text = item.nameCn
            // City pinyin is reduced to the form compared with history city names: "bei jing shi"
            // loses the trailing shi and its spaces and becomes "beijing".
            viewModel.setCity(item.pinyin.removeSuffix("shi").replace(" ", ""))
        }
        yearHistoryAdapter.setOnItemClickListener { adapter, _, position ->
            adapter.items.forEach { it.checked = false }
            adapter.items[position].checked = true
            adapter.notifyDataSetChanged()
            showCityHistoryMap(adapter.items[position])
        }

        // street view
        mBinding.llJiejing.setOnClickListener {
            streetOn = !streetOn
            mBinding.ivJiejing.setImageResource(if (streetOn) R.mipmap.ic_home_jiejing_sel else R.mipmap.ic_home_jiejing_unsel)
            mBinding.llStreet.visibility = if (streetOn) View.VISIBLE else View.GONE
            if (streetOn) {
                requireActivity().showBanner(mBinding.bannerContainer, callback = StreetViewBannerCallback())
                // Asks the page for its centre; the answer comes back as the mapCenter event.
                callJs("queryMapCenter", "mapCenter")
            }
        }
        mBinding.llStreet.setOnClickListener {
            if (streetViewUrl.isEmpty()) {
                Toaster.show("当前位置暂无街景")
            } else {
                startActivity(Intent(requireContext(), WebViewActivity::class.java).putExtra("title", "街景").putExtra("url", streetViewUrl))
            }
        }

        // weather
        mBinding.llTianqi.setOnClickListener {
            weatherOn = !weatherOn
            if (weatherOn) {
                viewModel.getWeather()
                // Stays true until an address comes back, so only the address that answers this
                // tap opens the weather dialog.
                weatherInfoRequested = true
                // Without a fix only a message shows, although the weather layer was already
                // requested above.
                currentLocation?.let { viewModel.getWeatherAddress(it) } ?: Toaster.show("正在定位，请稍后")
            } else {
                callJs("clearWeather")
            }
        }

        // favourite points
        mBinding.llLike.setOnClickListener {
            showLike = !showLike
            mBinding.ivLike.isSelected = showLike
            // Turning favourites on loads all stored points; turning them off only removes the
            // markers from the page.
            if (showLike) viewModel.getAllPoints() else callJs("clearPoiMarkers")
        }

        // fishing spots
        mBinding.llDiaodian.setOnClickListener {
            // The panel's visibility is the on/off state of this button.
            if (mBinding.clDiaodian.visibility == View.VISIBLE) {
                callJs("clearDiaodianMarkers")
                showPanel(null)
            } else {
                requireActivity().showBanner(mBinding.bannerContainer, callback = FishingSpotsBannerCallback())
                showPanel(mBinding.clDiaodian)
                searchFishingPoints()
            }
        }
        mBinding.ivSearchDiaodian.setOnClickListener { searchFishingPoints() }

        // tracks
        mBinding.llTrack.setOnClickListener {
            requireActivity().showBanner(mBinding.bannerContainer, callback = TrackBannerCallback())
            showPanel(mBinding.clTrack)
        }
        mBinding.ivCloseTrack.setOnClickListener { showPanel(null) }
        mBinding.tvMyTrack.setOnClickListener { startActivity(Intent(requireContext(), TrackListActivity::class.java)) }
        mBinding.tvStartTrack.setOnClickListener {
            // A second start is refused while isRecording is set; the type dialog's choice then
            // starts the recording under the type's name.
            if (isRecording) {
                Toaster.show("轨迹记录中")
            } else if (currentLocation == null) {
                Toaster.show("正在定位，请稍后")
            } else {
                val dialog = TrackTypeDialogFragment()
                dialog.setCallback { type -> startTrackRecord(type.name) }
                dialog.show(childFragmentManager, "trackType")
            }
        }

        // compass / luopan
        mBinding.llLuopan.setOnClickListener { enterLuoPan(null) }
        mBinding.llLuopan1.setOnClickListener { enterLuoPan(null) }
        mBinding.llZnz.setOnClickListener { enterLuoPan(R.mipmap.compass1_2) }
        mBinding.ivLuoPanBack.setOnClickListener {
            // The camera is released before the panel hides, so the preview does not keep running
            // behind the map.
            stopRealtimeCamera()
            showPanel(null)
        }
        mBinding.llStyle.setOnClickListener {
            val dialog = LuoPanStyleDialogFragment()
            // style.image is a mipmap name; a name with no resource gives 0 and leaves the dial
            // image as it was.
            dialog.setCallback { style ->
                val res = resources.getIdentifier(style.image, "mipmap", requireContext().packageName)
                if (res != 0) mBinding.ivLuoPan.setImageResource(res)
            }
            dialog.show(childFragmentManager, "luoPanStyle")
        }
        mBinding.ivAuto.setOnClickListener {
            // Turning auto rotation back on also switches gestures off, so the sensor alone turns
            // the dial again.
            autoRotate = !autoRotate
            if (autoRotate) setFingerRotate(false)
            mBinding.tvAuto.text = if (autoRotate) "自动" else "锁定"
        }
        mBinding.llShouShi.setOnClickListener { setFingerRotate(!fingerRotate) }
        mBinding.llXiPianJiao.setOnClickListener { toggle(mBinding.llCpj) }
        // Each tap moves the declination by one degree and turns the dial at once from the last
        // azimuth.
        mBinding.ivAddCPJ.setOnClickListener { setDeclination(declination + 1) }
        mBinding.ivReduceCpj.setOnClickListener { setDeclination(declination - 1) }
        // Text that is not a number is ignored; returning false leaves the editor's own action to
        // run as well.
        mBinding.etCpj.setOnEditorActionListener { v, _, _ ->
            v.text.toString().toFloatOrNull()?.let { setDeclination(it) }
            false
        }
        mBinding.llTianXin.setOnClickListener { toggle(mBinding.rlTx) }
        mBinding.llZx.setOnClickListener { toggle(mBinding.ivZx) }
        mBinding.llZuoXiang.setOnClickListener { toggle(mBinding.tvZuo); toggle(mBinding.tvXiang) }
        mBinding.llAlpha.setOnClickListener { toggle(mBinding.llSeekBar) }
        mBinding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress 40 gives alpha 0.4 and the label 40%.
                mBinding.ivLuoPan.alpha = progress / 100f
                mBinding.tvProgress.text = "$progress%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        mBinding.llFull.setOnClickListener { setLuoPanFull(true) }
        mBinding.ivFull.setOnClickListener { setLuoPanFull(false) }
        mBinding.llShiJing.setOnClickListener {
            // A second press while the camera runs stops it; otherwise the camera needs the CAMERA
            // permission first.
            if (isShiJing) {
                stopRealtimeCamera()
            } else if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                startRealtimeCamera()
            } else {
                // MainActivity answers request 1002 with startRealtimeCamera().
                ActivityCompat.requestPermissions(requireActivity(), arrayOf(Manifest.permission.CAMERA), 1002)
            }
        }
        mBinding.llJieDu.setOnClickListener {
            Constants.luopanAngle = luopanAngle
            Constants.currentLocation = currentLocation
            startActivity(Intent(requireContext(), JieDuActivity::class.java))
        }
    }

    /**
     * Every LiveData is observed with the view's lifecycle, so the handlers stop when the view is
     * destroyed and are registered again with the next view.
     */
    override fun observeViewModel() {
        watch(viewModel.gmLoad, ObserveLoadStatus.INSTANCE)
        // Handlers built with this fragment read and write its public fields and methods.
        watch(viewModel.mapToken, ObserveMapToken(this))
        watch(viewModel.userProfile, ObserveUserProfile(this))
        watch(viewModel.cityList, HomeFragmentCityFilter(this))
        watch(viewModel.historyGeo, ObserveCityMatch(this))
        watch(viewModel.cityHistory, ObserveCityHistory(this))
        watch(viewModel.baiduResultCenter, ObserveBaiduCenter(this))
        // streetBean has two observers: this handler and the inline one below, which sets the
        // views for the case with no street view.
        watch(viewModel.streetBean, ObserveStreetView(this))
        // No street view near the centre: the default picture, and a tap only says so.
        viewModel.streetBean.observe(viewLifecycleOwner) { street ->
            if (street == null) streetViewUrl = ""
            mBinding.ivStreetThumb.visibility = if (street == null) View.GONE else View.VISIBLE
            mBinding.ivStreetDefault.visibility = if (street == null) View.VISIBLE else View.GONE
            mBinding.tvStreetNoName.text = if (street == null) "暂无街景" else "点击查看街景"
        }
        watch(viewModel.stringList, ObserveStreetUrls(this))
        watch(viewModel.historyGeoThird, ObserveHistoryWeather(this))
        watch(viewModel.historyGeo2, ObserveHistoryLike(this))
        watch(viewModel.likePointList, ObservePoiMarkers(this))
        watch(viewModel.diaodianList, ObserveFishingPoints(this))
        watch(viewModel.trackLineList, ObserveTrackLines(this))
        // The weather dialog's lists fill when these arrive, even if the dialog opened earlier.
        meViewModel.hourWeatherListView.observe(viewLifecycleOwner) { hourAdapter.submitList(it) }
        meViewModel.dayWeatherListView.observe(viewLifecycleOwner) { dayAdapter.submitList(it) }

        // what other screens post
        LiveEventBusCustom.get("EVENT_HOME_SEARCH_SELECT_LOCATION", Tip::class.java).observe(viewLifecycleOwner) { tip ->
            tip?.point?.let { showLocationOnMap(LocationBean(it.longitude.toString(), it.latitude.toString(), 17)) }
        }
        // Saving or editing a favourite elsewhere turns the favourites layer on and adds that
        // point's marker.
        LiveEventBusCustom.get("EVENT_SAVE_LIKE_POINT", LikePointBean::class.java).observe(viewLifecycleOwner) { it?.let { reloadLikePoints(it) } }
        LiveEventBusCustom.get("EVENT_UPDATE_LIKE_POINT", LikePointBean::class.java).observe(viewLifecycleOwner) { it?.let { reloadLikePoints(it) } }
        // A deleted favourite loses only its own marker, found by id.
        LiveEventBusCustom.get("EVENT_DEL_LIKE_POINT", LikePointBean::class.java).observe(viewLifecycleOwner) { point ->
            point?.let { callJs("removePoiMarker", PointBean(it.id)) }
        }
        LiveEventBusCustom.get("EVENT_FLY_TO_LIKE_POINT", LikePointBean::class.java).observe(viewLifecycleOwner) { point ->
            point ?: return@observe
            reloadLikePoints(point)
            showLocationOnMap(LocationBean(point.lng, point.lat, 17))
        }
        LiveEventBusCustom.get("EVENT_DRAW_TRACK_LINE", TrackStartBean::class.java).observe(viewLifecycleOwner) { track ->
            track ?: return@observe
            // Loaded for drawing, not export: the flag is false here, and onExport sets it to true
            // before the same request.
            isTrackSyncSucceed = false
            viewModel.getAllTrackPoint(track.id)
        }
        // Screens post this when they close: an interstitial on the way back to the map.
        LiveEventBusCustom.get("EVENT_CP_SELECT").observe(viewLifecycleOwner) {
            requireActivity().showInterstitial(callback = ReturnInterstitialCallback())
        }
    }

    /**
     * The adapters are set before any city or year result can arrive; the map token is requested
     * last, and an initMap call made before the page loads waits in pendingJs.
     */
    override fun startOperate() {
        mBinding.rvList.adapter = cityChildAdapter
        mBinding.rvYearList.adapter = yearHistoryAdapter
        initMapWebView()
        startLocation()
        viewModel.getMapToken()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so the VIP tag, the banner and the profile follow
        // changes made on other screens.
        updateUserViews()
        // Enabling again hands the current fix over, e.g. once location permission was granted.
        locationMap?.isMyLocationEnabled = true
        // Sensor strings that are not numbers are dropped; each number becomes the new azimuth.
        HelperUtils.startOrientationSensor(requireContext()) { data -> data.toFloatOrNull()?.let { onAzimuth(it) } }
    }

    override fun onPause() {
        super.onPause()
        // Sensor and camera stop while the screen is hidden; the camera stays off after resuming
        // until it is turned on again.
        HelperUtils.stopOrientationSensor()
        stopRealtimeCamera()
    }

    private fun updateUserViews() {
        mBinding.ivVipTag.visibility = if (UserMKHelper.getBoolean("APP_IS_VIP", false)) View.VISIBLE else View.GONE
        requireActivity().showBanner(mBinding.bannerContainer, callback = HomeFragmentUpdateUserViewsCallback())
        viewModel.getUserProfile()
    }

    /**
     * handler is typed (Nothing) -> Unit so that any one-argument function fits; it is then called
     * with the LiveData's values without a check, so its parameter type has to match what the
     * LiveData holds or dispatch fails with ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    private fun watch(live: LiveData<*>, handler: (Nothing) -> Unit) {
        (live as LiveData<Any?>).observe(viewLifecycleOwner, HomeFragmentObserver(handler as (Any?) -> Unit))
    }

    // ---- the map page ----

    @SuppressLint("SetJavaScriptEnabled")
    private fun initMapWebView() {
        mBinding.mapWebView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            allowFileAccess = true
            useWideViewPort = true
            loadWithOverviewMode = true
        }
        // The page calls android.queryMapCenterCoordinates(method, json); "android" is the name of
        // the JavaScript object it sees.
        mBinding.mapWebView.addJavascriptInterface(object : WebAppInterface() {
            @JavascriptInterface
            override fun queryMapCenterCoordinates(method: String, params: String) {
                // Called on the WebView's JavaBridge thread.
                mBinding.mapWebView.post { onMapEvent(method, params) }
            }
        }, "android")
        mBinding.mapWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // onPageFinished can run more than once; after the first time pageReady stays true
                // and the cleared list has nothing to replay.
                pageReady = true
                pendingJs.forEach { mBinding.mapWebView.evaluateJavascript(it, null) }
                pendingJs.clear()
            }
        }
        mBinding.mapWebView.loadUrl("file:///android_asset/map/index.html")
    }

    /** Calls the page function [name] with [arg] as a JSON string, once the page has loaded. */
    private fun callJs(name: String, arg: Any? = null) {
        // No arg gives name(); otherwise the arg's JSON is put in single quotes with backslashes
        // doubled and single quotes escaped, so the page receives the JSON text as a string, e.g.
        // callJs("showGraticule", true) runs showGraticule('true').
        val json = if (arg == null) "" else "'" + Gson().toJson(arg).replace("\\", "\\\\").replace("'", "\\'") + "'"
        val js = "$name($json)"
        if (pageReady) mBinding.mapWebView.evaluateJavascript(js, null) else pendingJs.add(js)
    }

    /** What the page reports: the map centre (BD09), a long press, a tap on a favourite or on a fishing spot. */
    private fun onMapEvent(method: String, params: String) {
        val gson = Gson()
        // Method names not listed here are ignored.
        when (method) {
            "mapCenter" -> {
                val center = gson.fromJson(params, BaiduCenterBean::class.java)
                // BD09Center's numbers are joined as text, e.g. 116.4 and 39.9 become
                // "116.4,39.9".
                viewModel.getBaiduZuobiao(center.BD09Center.joinToString(","))
            }
            "longPress" -> {
                // The press is kept until its address comes back through onLikeAddressReady.
                pendingLongPress = gson.fromJson(params, LongPressBean::class.java)
                viewModel.getFormatAddress(pendingLongPress)
            }
            "clickPoint" -> {
                val dialog = EditLikeInfoDialogFragment()
                dialog.setData(gson.fromJson(params, ClickPointBean::class.java), currentLocation)
                // When the dialog reports a point, the marker with that point's pid is removed
                // from the page.
                dialog.setCallback { point -> callJs("removePoiMarker", PointBean(point.pid)) }
                dialog.show(childFragmentManager, "editLikeInfo")
            }
            "clickDiaodian" -> {
                val spot = gson.fromJson(params, DiaodianWebBean::class.java)
                fishingPoints.firstOrNull { it.id == spot.id }?.let { item ->
                    val dialog = FishingInfoDialogFragment()
                    dialog.setItem(item)
                    dialog.setCallback(HomeFragmentDdInfoCallback())
                    dialog.show(childFragmentManager, "fishingInfo")
                }
            }
        }
    }

    fun onMapTokenReceived(token: MapTokenBean) {
        callJs("initMap", WebBean(token.td_token, token.secret_id, token.request_time, token.sign, "android", false, token.low_ad_style == 1))
    }

    fun showLocationOnMap(location: LocationBean) {
        callJs("showLocation", location)
    }

    private fun locate() {
        currentLocation?.let { showLocationOnMap(it) } ?: Toaster.show("正在定位，请稍后")
    }

    private fun showLayerDialog() {
        val dialog = SelectMapLayerDialogFragment()
        dialog.setSelectedLayer(currentLayer)
        dialog.setCallback { layer ->
            currentLayer = layer
            callJs("changeMapLayer", MapLayerBean(layer))
        }
        dialog.show(childFragmentManager, "mapLayer")
    }

    /** Shows one of the mode panels (null: the normal controls). */
    private fun showPanel(panel: View?) {
        // Every panel but the chosen one is hidden, so at most one mode is on screen; null hides
        // all four.
        listOf(mBinding.clHistory, mBinding.clLuoPan, mBinding.clDiaodian, mBinding.clTrack).forEach {
            it.visibility = if (it == panel) View.VISIBLE else View.GONE
        }
        // History and luopan cover the normal controls and bring their own.
        mBinding.clNormal.visibility =
            if (panel == mBinding.clHistory || panel == mBinding.clLuoPan) View.GONE else View.VISIBLE
    }

    private fun toggle(view: View) {
        view.visibility = if (view.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    // ---- location ----

    private fun startLocation() {
        val activity = requireActivity()
        // Location setup below goes ahead without waiting for the answer.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                1001
            )
        }
        // The device fix comes from AMap's my-location source (GCJ-02, as LocationBean expects).
        locationMap = MapView(activity, null).map.apply {
            myLocationStyle = MyLocationStyle().myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE)
            setOnMyLocationChangeListener { onMyLocationChanged(it) }
            isMyLocationEnabled = true
        }
    }

    private fun onMyLocationChanged(location: Location?) {
        // A null location or a latitude of exactly 0 counts as no fix yet and changes nothing.
        if (location == null || location.latitude == 0.0) return
        // Only the first fix centres the map and asks for the weather address; later fixes move
        // just the arrow and the track.
        val first = currentLocation == null
        val bean = LocationBean(location.longitude.toString(), location.latitude.toString(), 17)
        currentLocation = bean
        Constants.currentLocation = bean
        if (first) {
            showLocationOnMap(bean)
            viewModel.getWeatherAddress(bean)
        }
        callJs("setArrowAngle", ArrowAngleBean(bean.lng, bean.lat, azimuth.toDouble()))
        // paused is null when there is no dialog, and null fails == false, so points are added
        // only while a dialog exists and is not paused.
        if (isRecording && trackDialog?.paused == false) {
            trackDialog?.onLocationUpdate(location.altitude, bean, trackId)
            // The same point goes to the dialog with its altitude and to the page's track line,
            // both tagged with trackId.
            callJs("addTrackPoint", TrackPointBean(arrayListOf(location.longitude, location.latitude), trackId))
        }
    }

    // ---- historical imagery ----

    private fun enterHistory() {
        showPanel(mBinding.clHistory)
        if (cityChildren.isEmpty()) {
            // The city list goes through HomeFragmentCityFilter, which then locates the city.
            viewModel.getAllCity()
        } else {
            // Once the cities are known, the current fix picks the city; a null location is passed
            // on as it is.
            viewModel.queryCityByLocation(currentLocation)
        }
    }

    fun showCityHistoryMap(history: CityHistoryBean) {
        // Checks the city whose reduced pinyin equals history.cityName, e.g. "shang hai shi"
        // matches "shanghai", and unchecks all the others.
        cityChildren.forEach { it.checked = it.pinyin.removeSuffix("shi").replace(" ", "") == history.cityName }
        cityChildren.firstOrNull { it.checked }?.let { mBinding.tvHotCity.text = it.nameCn }
        cityChildAdapter.notifyDataSetChanged()
        // Only the first tile string is sent, or an empty one when there are no tiles.
        callJs("showHistoryMap", ShowHistoryBean(history.tiles.firstOrNull() ?: "", history.bounds, history.cityName, history.year))
    }

    // ---- weather ----

    /** Runs on a background thread: reads the colour scale of the weather layer and shows it. */
    fun onJsonUrlRequested(jsonUrl: String) {
        // A failed download ends here, and nothing is shown.
        val text = try {
            URL(BackendRedirect.url(jsonUrl)).readText()
        } catch (e: Exception) {
            return
        }
        // Text that is not a JSON object still reaches the page, with no colours and with empty
        // start and interval values.
        val config = try {
            JsonParser.parseString(text).asJsonObject
        } catch (e: Exception) {
            null
        }
        val colors = ArrayList<Any>()
        config?.getAsJsonArray("colors")?.forEach { colors.add(it) }
        val bean = ShowWeatherBean(
            streetWeatherAddress, text, "gust", colors,
            config?.get("startValue")?.asString ?: "", config?.get("interval")?.asString ?: ""
        )
        // Handed back to the WebView's thread, and dropped if weather was switched off while the
        // file loaded.
        mBinding.mapWebView.post { if (weatherOn) callJs("showWeather", bean) }
    }

    fun onWeatherInfoRequested(address: String) {
        // Cleared on first use, so one tap opens at most one dialog, and an address that arrives
        // while the flag is false opens none.
        if (weatherInfoRequested) {
            weatherInfoRequested = false
            showWeatherDialog(address)
        }
    }

    private val hourAdapter = object : BaseQuickAdapter<HourWeather, QuickViewHolder>() {
        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: HourWeather?) {
            item ?: return
            holder.setText(R.id.tvHour, HelperUtils.getHourLabel(item.fxTime))
                .setText(R.id.tvTemp, item.temp + "°")
                .setText(R.id.tvDesc, item.text)
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
            QuickViewHolder(R.layout.item_hour_weather, parent)
    }

    private val dayAdapter = object : BaseQuickAdapter<DayWeather, QuickViewHolder>() {
        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: DayWeather?) {
            item ?: return
            holder.setText(R.id.tvWeek, HelperUtils.getWeekdayName(item.fxDate))
                .setText(R.id.tvDate, HelperUtils.formatMonthDay(item.fxDate))
                .setText(R.id.tvTemp, "${item.tempMin}~${item.tempMax}°")
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
            QuickViewHolder(R.layout.item_day_weather, parent)
    }

    private fun showWeatherDialog(address: String) {
        // Without a fix there is no place to forecast, so no dialog opens.
        val location = currentLocation ?: return
        val dialog = AlertDialog.Builder(requireContext(), R.style.DialogNoBackground).create()
        // show comes before setContentView because an AlertDialog installs its own content when
        // first shown, which would replace content set earlier.
        dialog.show()
        val window = dialog.window!!
        window.setContentView(R.layout.dialog_map_weather)
        window.findViewById<TextView>(R.id.tvAddress).text = address
        window.findViewById<RecyclerView>(R.id.rvListToday).adapter = hourAdapter
        window.findViewById<RecyclerView>(R.id.rvListDays).adapter = dayAdapter
        window.findViewById<View>(R.id.ivClose).setOnClickListener { dialog.dismiss() }
        // Both forecasts take "lng,lat"; their lists arrive through the observers in
        // observeViewModel and fill the adapters set above.
        meViewModel.fetch24HoursWeather("${location.lng},${location.lat}")
        meViewModel.fetch15DaysWeather("${location.lng},${location.lat}")
    }

    // ---- favourites ----

    /** Shows the point's marker from the posted bean: its database write may still be running. */
    private fun reloadLikePoints(point: LikePointBean) {
        // Favourites are turned on to match the marker being added.
        showLike = true
        mBinding.ivLike.isSelected = true
        callJs("addPoiMarkers", listOf(point))
    }

    fun onLikeAddressReady(address: String) {
        // Does nothing when no long press is waiting.
        val point = pendingLongPress ?: return
        val dialog = LikeInfoDialogFragment()
        dialog.setData(point, address, currentLocation)
        dialog.setCallback(object : LikeInfoDialogFragment.Callback {
            override fun onPointPicked(point: LongPressBean) {}
            override fun onClose() {
                // Once cleared, a later address result without a new press opens nothing.
                pendingLongPress = null
            }
        })
        dialog.show(childFragmentManager, "likeInfo")
    }

    // ---- fishing spots ----

    private fun searchFishingPoints() {
        currentLocation?.let { viewModel.getDiaodianList(it) } ?: Toaster.show("正在定位，请稍后")
    }

    fun onFishingPointsReceived(points: ArrayList<DiaodianListBean>) {
        // An empty result still goes to the page, as an empty marker list.
        if (points.isEmpty()) Toaster.show("附近暂无钓点")
        // location is "lng,lat": "120.1,30.2" gives a marker at 120.1, 30.2, and entries without a
        // comma are left out.
        val markers = points.mapNotNull { p ->
            val lngLat = p.location.split(",")
            if (lngLat.size < 2) null else DiaodianWebBean(lngLat[0], lngLat[1], p.id)
        }
        callJs("addDiaodianMarkers", markers)
    }

    // ---- tracks ----

    private fun startTrackRecord(type: String) {
        // The current time in milliseconds, as text, gives each recording its own id.
        trackId = System.currentTimeMillis().toString()
        isRecording = true
        // The page starts a new line for this id before any point is sent for it.
        callJs("initTrackLine", TrackInitBean(trackId))
        val dialog = TrackRecordDialogFragment()
        dialog.setTrackId(trackId)
        dialog.trackType = type
        dialog.setCallback(object : TrackRecordDialogFragment.Callback {
            override fun onExport(trackId: String) {
                // Export does not end the recording; the flag marks the coming point result as an
                // export.
                isTrackSyncSucceed = true
                viewModel.getAllTrackPoint(trackId)
            }

            override fun onDelete(trackId: String) {
                // Delete also removes the drawn line from the page, while close only stops adding
                // points.
                isRecording = false
                callJs("clearTrackLine")
            }

            override fun onClose() {
                isRecording = false
            }
        })
        trackDialog = dialog
        dialog.show(childFragmentManager, "trackRecord")
    }

    /**
     * The points of a track are ready for export: storage permission first (request 1003), below
     * Android 11; later ones grant none, and the app's own folder needs none.
     */
    fun onStorageExportRequested() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(requireActivity(), arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1003)
        } else {
            exportKml()
        }
    }

    /** Writes trackPositions as a KML file and shares it to WeChat. */
    fun exportKml() {
        val coordinates = StringBuilder()
        // Each position becomes element 0, a comma, element 1 and a space, e.g. "120.1,30.2 ".
        trackPositions.forEach { coordinates.append(it[0]).append(",").append(it[1]).append(" ") }
        val placemarks = listOf(
            KmlExporter.Placemark("掌上卫星地图", "运动轨迹", KmlExporter.PlacemarkType.POLYGON, coordinates.toString())
        )
        val path = KmlExporter(requireContext()).export(placemarks, "掌上卫星地图_运动轨迹")
        if (path != null) {
            // The file is shared through a content URI, and the authority has to match the app's
            // FileProvider declaration.
            val uri = FileProvider.getUriForFile(requireContext(), "com.belrarex.wxmap.fileprovider", File(path))
            // WeChat's package gets read access to that URI so it can open the file.
            requireContext().grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            WxShareHelper.shareUrl(uri.toString(), "运动轨迹.kml", "掌上卫星地图")
        } else {
            Toast.makeText(requireContext(), "KML导出失败", Toast.LENGTH_SHORT).show()
        }
    }

    // ---- compass / luopan ----

    private fun enterLuoPan(image: Int?) {
        requireActivity().showBanner(mBinding.bannerContainer, callback = LuoPanBannerCallback())
        // null keeps the dial image already shown.
        if (image != null) mBinding.ivLuoPan.setImageResource(image)
        showPanel(mBinding.clLuoPan)
        // The last angle is shown at once, before the next sensor reading arrives.
        applyAngle(luopanAngle)
    }

    private fun onAzimuth(value: Float) {
        azimuth = value
        // E.g. a reading of 100 with a declination of -5 turns the dial to 95.
        if (autoRotate && !fingerRotate) applyAngle(value + declination)
        // The map arrow gets the raw reading, without declination.
        currentLocation?.let { callJs("setArrowAngle", ArrowAngleBean(it.lng, it.lat, value.toDouble())) }
    }

    /** Turns the dial so that [angle] (degrees from north) faces the top of the screen. */
    private fun applyAngle(angle: Float) {
        luopanAngle = HelperUtils.normalizeAngle(angle)
        Constants.luopanAngle = luopanAngle
        // The dial turns against the heading: at 30° it rotates by -30° so that the 30° mark sits
        // at the top.
        mBinding.ivLuoPan.rotation = -luopanAngle
        mBinding.tvZxAngle.text = String.format("%.1f°", luopanAngle)
        mBinding.tvCjAngle.text = String.format("磁北 %.1f°", azimuth)
        // At 0° the facing mountain is 子, and the sitting one, at 180°, is 午.
        mBinding.tvXiang.text = "向" + mountainAt(luopanAngle)
        mBinding.tvZuo.text = "坐" + mountainAt(luopanAngle + 180)
    }

    /**
     * Each mountain covers 7.5° on either side of its centre: 355° gives (355 + 7.5) / 15 = 24.17,
     * index 24, folded by % 24 to 0, 子; 10° gives index 1, 癸.
     */
    private fun mountainAt(angle: Float): Char =
        mountains[((HelperUtils.normalizeAngle(angle) + 7.5f) / 15f).toInt() % 24]

    private fun setDeclination(value: Float) {
        declination = value
        mBinding.tvCpj.text = "磁偏角 ${value}°"
        // The field is rewritten only when its text differs, so typing 3 shows 3.0, and a button
        // press updates the field too.
        if (mBinding.etCpj.text.toString() != value.toString()) mBinding.etCpj.setText(value.toString())
        // The dial follows the last azimuth at once, even with auto rotation off.
        applyAngle(azimuth + declination)
    }

    private fun setFingerRotate(on: Boolean) {
        fingerRotate = on
        mBinding.ivFinger.isSelected = on
        mBinding.tvFinger.text = if (on) "手势开" else "手势"
        // -luopanAngle is the dial's current rotation and the gesture's starting point; reported
        // angles that are not numbers are ignored.
        HelperUtils.setupRotationTouch(mBinding.ivLuoPan, on, -luopanAngle) { data ->
            data.toFloatOrNull()?.let { applyAngle(it) }
        }
    }

    private fun setLuoPanFull(full: Boolean) {
        mBinding.llLuoPanTop.visibility = if (full) View.GONE else View.VISIBLE
        mBinding.llLuoPanBottom.visibility = if (full) View.GONE else View.VISIBLE
        // ivFull is the only way back out of full screen.
        mBinding.ivFull.visibility = if (full) View.VISIBLE else View.GONE
    }

    // ---- realtime camera (实景) ----

    @Suppress("DEPRECATION")
    fun startRealtimeCamera() {
        isShiJing = true
        mBinding.textureView.visibility = View.VISIBLE
        mBinding.tvShiJing.text = "关闭实景"
        val textureView = mBinding.textureView
        val surface = textureView.surfaceTexture
        // Opens at once when the surface already exists; otherwise the listener opens the camera
        // when the surface appears.
        if (textureView.isAvailable && surface != null) {
            openCamera(surface)
        } else {
            textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) = openCamera(surface)
                override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}
                // Returning true lets the TextureView release the surface once the camera is
                // stopped.
                override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                    stopRealtimeCamera()
                    return true
                }

                override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun openCamera(surface: SurfaceTexture) {
        // Nothing opens if the camera was stopped before the surface appeared, or if a camera is
        // already open.
        if (!isShiJing || camera != null) return
        try {
            // Camera.open() gives the first back-facing camera, or null when there is none, and
            // camera then stays null.
            camera = Camera.open()?.apply {
                setDisplayOrientation(90)
                setPreviewTexture(surface)
                startPreview()
            }
        } catch (e: Exception) {
            // A failure leaves camera null and only shows a message.
            Toaster.show("相机打开失败")
        }
    }

    @Suppress("DEPRECATION")
    private fun stopRealtimeCamera() {
        // Leaves the camera alone when none is open; the view reset below runs only when realtime
        // mode was on.
        camera?.run {
            stopPreview()
            release()
        }
        camera = null
        if (isShiJing) {
            isShiJing = false
            mBinding.textureView.visibility = View.GONE
            mBinding.tvShiJing.text = "实景"
        }
    }
}
