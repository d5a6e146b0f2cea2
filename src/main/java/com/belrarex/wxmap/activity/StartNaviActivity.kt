/*
 * Runs turn-by-turn navigation on the route group an earlier screen left in
 * HelpConfig.currentPathGroup. initView shows an interstitial ad and sets the travel mode and
 * voice options on the AMapNavi instance. It then selects the route index from the intent and
 * starts navigation with that group. Finally it clears the shared field, so each stored group is
 * used once. The navi view's lifecycle is forwarded from onCreate, onPause, onResume and
 * onDestroy. Cancelling from the view or pressing back posts null on "EVENT_CP_SELECT" before
 * closing.
 */
package com.belrarex.wxmap.activity

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.amap.api.navi.AMapNavi
import com.amap.api.navi.AMapNaviViewListener
import com.amap.api.navi.model.AMapTravelInfo
import com.belrarex.wxmap.base.BaseMvvmActivity
import com.belrarex.wxmap.databinding.ActivityStartNaviBinding
import com.belrarex.wxmap.model.AiCreateViewModel
import com.belrarex.wxmap.utlis.LiveEventBusCustom
import com.belrarex.wxmap.utlis.ad.HelpConfig
import com.selvoto.base.ad.InterstitialCallback
import com.selvoto.base.ad.showInterstitial
import kotlinx.coroutines.launch

/**
 * 导航界面
 */
class StartNaviActivity : BaseMvvmActivity<ActivityStartNaviBinding, AiCreateViewModel>() {

    companion object {
        const val REWARD_AD_TYPE = "激励广告"
        const val BANNER_AD_TYPE = "Banner广告"
        const val INTERSTITIAL_AD_TYPE = "插屏广告"
    }

    private var navi: AMapNavi? = null
    private var naviStarted = false
    private var naviType = 0

    override fun getViewModelClass() = AiCreateViewModel::class.java
    
    override fun initView(savedInstanceState: Bundle?) {

        // 获取导航相关数据
        val naviType = intent.getIntExtra("naviType", 1)
        val selectedPathIndex = intent.getIntExtra("selectedPathIndex", 0)

        // The navi view gets the saved state before any other view call; the matching onResume,
        // onPause and onDestroy calls below complete that contract.
        mBinding.naviView.onCreate(savedInstanceState)

        showInterstitial(callback = object : InterstitialCallback {})
        // getInstance hands back a shared navigator, so the settings made below are applied to
        // that instance rather than to a per-screen copy.
        navi = AMapNavi.getInstance(this)
        // 根据导航类型设置出行方式
        when (naviType) {
            1 -> navi?.setTravelInfo(AMapTravelInfo(1))
            2 -> navi?.setTravelInfo(AMapTravelInfo(4))
            3 -> navi?.setTravelInfo(AMapTravelInfo(3))
        }

        navi?.setEmulatorNaviSpeed(60)
        navi?.setUseInnerVoice(true, false)

        // 关闭导航视图的设置菜单
        val options=mBinding.naviView.viewOptions

        options.setSettingMenuEnabled(false)

        mBinding.naviView.setViewOptions(options)


        val pathGroup = HelpConfig.currentPathGroup

        // 使用选中的路线索引
        if (pathGroup != null) {
            // 确保索引有效

            if (selectedPathIndex >= 0 && selectedPathIndex < pathGroup.pathCount) {
                // Reached only when 0 ≤ index < pathCount; with pathCount 3, an index of 3 or -1
                // skips this and the group keeps its existing selection.
                pathGroup.selectRouteWithIndex(selectedPathIndex)
                "已选择路线索引: $selectedPathIndex"

            }
        }

        // 启动导航
        val result = navi?.startNaviWithPath(1, pathGroup)

        // Cleared right after starting, so a later launch sees null unless a previous screen
        // stores a fresh group.
        HelpConfig.currentPathGroup=null
        "开始导航: $result"

        // 设置导航视图监听
        setNaviViewListener()
    }

  private fun setNaviViewListener() {
      mBinding.naviView.setAMapNaviViewListener(object : AMapNaviViewListener{
          override fun onNaviSetting() {

          }

          // Cancelling from the navi view posts the same null event as the back press, then closes
          // the screen.
          override fun onNaviCancel() {
              LiveEventBusCustom.get("EVENT_CP_SELECT").post(null)
              this@StartNaviActivity.finish()
          }

          override fun onNaviBackClick(): Boolean {
              return false
          }

          override fun onNaviMapMode(mode: Int) {

          }

          override fun onNaviTurnClick() {

          }

          override fun onNextRoadClick() {

          }

          override fun onScanViewButtonClick() {

          }

          override fun onLockMap(locked: Boolean) {

          }

          override fun onNaviViewLoaded() {

          }

          override fun onMapTypeChanged(mapType: Int) {

          }

          override fun onNaviViewShowMode(showMode: Int) {

          }


      })
    }


    override fun observeViewModel() {
        // 观察广告加载完成事件
        lifecycleScope.launch {
            // The observer is bound to this activity's lifecycle, so LiveData removes it when the
            // screen is destroyed.
            viewModel.gmLoad.observe(this@StartNaviActivity) { data ->
                data?.let {
                    val adType = it.first
                    val gmload = it.second
                    "广告加载完成，类型: $adType"
                }

            }
        }
    }



    override fun onBackPressed() {
        // 如果用户通过物理返回键或系统返回手势退出，也触发取消选择事件
        LiveEventBusCustom.get("EVENT_CP_SELECT").post(null)
        super.onBackPressed() // 调用父类方法执行默认的返回操作（例如 finish()）
    }
    /**
     * stopNavi halts the shared navigator, which would otherwise keep guiding after this screen is
     * gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        mBinding.naviView.onDestroy()
        navi?.stopNavi()
    }

    override fun onPause() {
        super.onPause()
        mBinding.naviView.onPause()
    }

    override fun onResume() {
        super.onResume()
        mBinding.naviView.onResume()
    }

    /**
     * Left empty, so reaching inactivity triggers nothing on this screen.
     */
    override fun onInactivityReached() {}
}
