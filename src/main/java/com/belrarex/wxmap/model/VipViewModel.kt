package com.belrarex.wxmap.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.gcwl.common.utlis.UserMKHelper
import com.hjq.toast.Toaster
import com.hjq.umeng.UmengClient
import com.belrarex.wxmap.BaseApplication
import com.belrarex.wxmap.base.BaseViewModel
import com.belrarex.wxmap.base.baseHeaderMap
import com.belrarex.wxmap.base.basePostBody
import com.belrarex.wxmap.base.toRequestBody
import com.belrarex.wxmap.bean.AliPayBean
import com.belrarex.wxmap.bean.EventReportBean
import com.belrarex.wxmap.bean.PayConf
import com.belrarex.wxmap.bean.UserVisitorBean
import com.belrarex.wxmap.bean.WxPayBean
import com.belrarex.wxmap.bean.WxPayState
import com.belrarex.wxmap.utlis.DeviceUtils
import com.belrarex.wxmap.utlis.HelperUtils
import com.selvoto.base.util.GetChannelUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The paywall's data: pay plans, Alipay and WeChat orders and their state as the server reports
 * it, the user's info (VIP state) and the paywall's reports. An order counts as paid only when the
 * server says so; the user's VIP state is read from the server afterwards.
 */
class VipViewModel : BaseViewModel() {

    private val payConfigData = MutableLiveData<PayConf?>(null)
    fun getPayConfigData(): LiveData<PayConf?> = payConfigData

    // Orders and pay states are one-off events: no replay, so a screen that observes again does
    // not start the same payment twice.
    private val wxPayData = MutableSharedFlow<WxPayBean?>(extraBufferCapacity = 1)
    fun getWxPayData(): Flow<WxPayBean?> = wxPayData

    private val wxPayStateData = MutableSharedFlow<WxPayState?>(extraBufferCapacity = 1)
    fun getWxPayStateData(): Flow<WxPayState?> = wxPayStateData

    private val aliPayData = MutableSharedFlow<AliPayBean?>(extraBufferCapacity = 1)
    fun getAliPayData(): Flow<AliPayBean?> = aliPayData

    private val aliPayStateData = MutableSharedFlow<AliPayBean?>(extraBufferCapacity = 1)
    fun getAliPayStateData(): Flow<AliPayBean?> = aliPayStateData

    private val userInfoData = MutableLiveData<UserVisitorBean?>(null)
    fun getUserInfoData(): LiveData<UserVisitorBean?> = userInfoData

    /** Set when the user's info cannot be read after a payment, so the paywall still moves on. */
    private val jumpMainData = MutableLiveData<Boolean?>(null)
    fun getJumpMainData(): LiveData<Boolean?> = jumpMainData

    private fun userId() = UserMKHelper.getString("APP_USER_ID")

    /** 获取支付配置 */
    fun requestPayConfig(type: Int) {
        safeLaunch(viewModelScope, {
            retrofitManager.getApiService().getPayConfig(
                baseHeaderMap(),
                hashMapOf("user_id" to userId(), "type" to type.toString())
            )
        }, {
            it.data?.let { conf -> payConfigData.value = conf }
        }, {
            it.message
        })
    }

    /** 创建支付宝订单: the plan is named by its code and money. */
    fun createAliPayOrder(money: String, code: String) {
        safeLaunch(viewModelScope, {
            retrofitManager.getApiService().createAliPayOrder(baseHeaderMap(), basePostBody().apply {
                put("user_id", userId())
                put("money", money)
                put("code", code)
            }.toRequestBody())
        }, {
            val order = it.data
            if (it.isSuccess && order != null) {
                aliPayData.tryEmit(order)
            } else {
                Toaster.show(it.msg)
            }
        }, {
            it.message
        })
    }

    /** 创建微信支付订单 */
    fun createWxPayOrder(money: String, code: String) {
        safeLaunch(viewModelScope, {
            retrofitManager.getApiService().createWxOrder(baseHeaderMap(), basePostBody().apply {
                put("user_id", userId())
                put("money", money)
                put("code", code)
            }.toRequestBody())
        }, {
            val order = it.data
            if (it.isSuccess && order != null) {
                wxPayData.tryEmit(order)
            } else {
                Toaster.show(it.msg)
            }
        }, {
            it.message
        })
    }

    /** 查询支付宝订单状态: a state arrives only when the server reports the order paid. */
    fun queryAliPayState(orderNum: String) {
        safeLaunch(viewModelScope, {
            retrofitManager.getApiService().confirmAliPay(baseHeaderMap(), basePostBody().apply {
                put("user_id", userId())
                put("order_num", orderNum)
            }.toRequestBody())
        }, {
            val state = it.data
            if (it.isSuccess && state != null) {
                aliPayStateData.tryEmit(state)
            } else {
                Toaster.show(it.msg)
            }
        }, {
            it.message
        })
    }

    /** 查询微信订单状态: trade_state as the server reports it. */
    fun queryWxPayState(orderNum: String) {
        safeLaunch(viewModelScope, {
            retrofitManager.getApiService().confirmWxPay(baseHeaderMap(), basePostBody().apply {
                put("user_id", userId())
                put("order_num", orderNum)
            }.toRequestBody())
        }, {
            it.data?.let { state -> wxPayStateData.tryEmit(state) }
        }, {
            it.message
        })
    }

    /** 获取用户信息 (v1/user/visitor), which carries the VIP state and date. */
    fun requestUserInfo() {
        safeLaunch(viewModelScope, {
            retrofitManager.getApiService().getUserVisitor(baseHeaderMap(), basePostBody().apply {
                put("androdid", DeviceUtils.getAndroidId())
                put("oaid", UmengClient.getOaid().toString())
                put("packageName", BaseApplication.context.packageName)
                put("channel", GetChannelUtils.instance.channel())
                put("bddid", UserMKHelper.getString("bddid"))
                put("sign", "")
            }.toRequestBody())
        }, {
            val info = it.data
            if (it.isSuccess && info != null) {
                userInfoData.value = info
            } else {
                jumpMainData.value = true
            }
        }, {
            jumpMainData.value = true
        })
    }

    /** Reports a step of the purchase (1 = buy tapped, 2 = paid) for a pay source. */
    fun reportPayStep(step: String, source: String) {
        reportEvent(EventReportBean("pay_step", "pay", step, "", arrayListOf(source)))
    }

    /** Reports when the paywall was shown (attribution report: guide page load time). */
    fun reportVipGuideTime(guidePageLoadTime: String, inHomeTime: String) {
        val uid = userId()
        safeLaunch(viewModelScope, {
            retrofitManager.getApiService().reportAttribution(
                baseHeaderMap(),
                hashMapOf(
                    "uid" to uid,
                    "guide_page_load_time" to guidePageLoadTime,
                    "in_home_time" to inHomeTime
                )
            )
        }, { }, {
            it.message
        })
    }

    /** 事件上报 */
    fun reportEvent(event: EventReportBean) {
        event.event_time = HelperUtils.getCurrentDateTime()
        val eventList = arrayListOf(event)
        safeLaunch(viewModelScope, {
            retrofitManager.getApiService().reportEvent(baseHeaderMap(), basePostBody().apply {
                put("user_id", userId())
                put("events", eventList)
                put("identity", DeviceUtils.getAndroidId())
            }.toRequestBody())
        }, { }, {
            it.message
        })
    }
}
