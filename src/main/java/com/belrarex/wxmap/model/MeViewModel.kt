/*
 * Gathers the network actions behind the user's account area: login, WeChat binding, Alipay
 * signing, credits and credit payment, materials, event and ad reporting, and weather. Each public
 * method builds a request from values kept in UserMKHelper and from device identifiers, runs it
 * through safeLaunch on viewModelScope, and writes the reply into a private LiveData whose public
 * *View name points at the same object. Requests take two shapes: plain ones from baseHeaderMap
 * and basePostBody, and signed ones from baseHeaderMaps and basePostBodys that add a seconds
 * timestamp and a sign from SignUtils. Most requests share the user id stored under APP_USER_ID,
 * and the login and bind paths write login flags back into that store. Calls do not depend on each
 * other, and for any field a later reply overwrites an earlier one.
 */
package com.belrarex.wxmap.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.gcwl.common.utlis.UserMKHelper
import com.hjq.toast.Toaster
import com.hjq.umeng.UmengClient
import com.belrarex.wxmap.BaseApplication
import com.belrarex.wxmap.base.BaseViewModel
import com.belrarex.wxmap.base.baseHeaderMap
import com.belrarex.wxmap.base.baseHeaderMaps
import com.belrarex.wxmap.base.basePostBody
import com.belrarex.wxmap.base.basePostBodys
import com.belrarex.wxmap.base.build
import com.belrarex.wxmap.base.toRequestBody
import com.belrarex.wxmap.bean.CreditConfig
import com.belrarex.wxmap.bean.CreditDetailBean
import com.belrarex.wxmap.bean.DayWeather
import com.belrarex.wxmap.bean.EventReportBean
import com.belrarex.wxmap.bean.GMload
import com.belrarex.wxmap.bean.HourWeather
import com.belrarex.wxmap.bean.LoginBean
import com.belrarex.wxmap.bean.MsgStateBean
import com.belrarex.wxmap.bean.MyCreditBean
import com.belrarex.wxmap.bean.NoticeBean
import com.belrarex.wxmap.bean.OwnAiInfoBean
import com.belrarex.wxmap.bean.SexBean
import com.belrarex.wxmap.bean.SignInfoBean
import com.belrarex.wxmap.bean.SignStateBean
import com.belrarex.wxmap.bean.SucaiBean
import com.belrarex.wxmap.bean.UserProfile
import com.belrarex.wxmap.bean.UserVisitorBean
import com.belrarex.wxmap.bean.WxLoginResponse
import com.belrarex.wxmap.bean.WxPayBean
import com.belrarex.wxmap.bean.WxPayState
import com.belrarex.wxmap.bean.BaseModel
import com.belrarex.wxmap.utlis.DeviceUtils
import com.selvoto.base.util.GetChannelUtils
import com.belrarex.wxmap.utlis.HelperUtils
import com.belrarex.wxmap.utlis.SignUtils
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * 我的页面 ViewModel
 * 负责获取用户信息、签约信息、微信登录等业务逻辑
 */
class MeViewModel : BaseViewModel() {

    // --- 内部状态流 ---

    /**
     * 用户信息流
     * 作用：存储从服务器获取的用户基本信息，供UI层侧观察
     */
    private val _userProfile = MutableLiveData<UserProfile?>(null)
    /**
     * Both names refer to one MutableLiveData that starts at null, so an observer gets null at
     * once and must handle it before the first reply arrives. Writing through either name changes
     * the same value.
     */
    val userProfileView: MutableLiveData<UserProfile?> = _userProfile

    /**
     * 微信登录响应流
     * 作用：存储微信登录接口返回的结果
     */
    private val _wxLoginResponse = MutableLiveData<WxLoginResponse?>(null)
    /**
     * Only fetchWxLogin fills this field, and a reply with null data leaves the earlier response
     * in place.
     */
    val wxLoginResponseView: MutableLiveData<WxLoginResponse?> = _wxLoginResponse

    // GM 广告加载结果
    private val _gmLoadResult = MutableLiveData<Pair<Int, GMload>>()
    /**
     * This field starts with no value, so observers hear nothing until loadGm succeeds. The Int in
     * each Pair is the types tag given to loadGm, so one observer can tell which call a GMload
     * answers: loadGm(3, ...) emits Pair(3, data).
     */
    val gmLoadResultView: LiveData<Pair<Int, GMload>> = _gmLoadResult

    private val _gmShowedState = MutableLiveData<BaseModel?>(null)
    val gmShowedStateView: MutableLiveData<BaseModel?> = _gmShowedState

    private val _gmClickedState = MutableLiveData<BaseModel?>(null)
    val gmClickedStateView: MutableLiveData<BaseModel?> = _gmClickedState

    private val _gmCompletedState = MutableLiveData<BaseModel?>(null)
    val gmCompletedStateView: MutableLiveData<BaseModel?> = _gmCompletedState

    private val _gmErrorState = MutableLiveData<BaseModel?>(null)
    val gmErrorStateView: MutableLiveData<BaseModel?> = _gmErrorState

    /**
     * Outcome of bindWx. Success is a single object. Failure carries the text shown to the user,
     * taken from the server message or from the thrown error.
     */
    sealed class BindWxState {
        object Success : BindWxState()
        data class Failure(val message: String) : BindWxState()
    }

    /**
     * This field has no initial value and is written with postValue, which may be called from any
     * thread. If several posts land before the main thread runs, observers receive only the last
     * one.
     */
    private val _bindWxState = MutableLiveData<BindWxState>()
    val bindWxStateView: LiveData<BindWxState> = _bindWxState


    /**
     * 微信登录成功的标志
     * 作用：主要用于通知UI层侧已经微信登录成功了。
     */
    val _wxLoginSuccess = MutableLiveData<Boolean?>(null)
    /**
     * Only wxLogin writes here, and only true, when the reply succeeds and has data. A failed
     * login leaves the value as it was.
     */
    val wxLoginSuccessView: MutableLiveData<Boolean?> = _wxLoginSuccess

    /**
     * 取消微信登录的标志
     * 作用：主要用于通知UI层侧已经取消微信登录成功了。
     */
    private val _wxCancelLogin = MediatorLiveData<LoginBean?>()
    /**
     * A MediatorLiveData with no sources added behaves like a plain mutable holder. Unlike the
     * fields that start at null, it sends nothing to observers until cancelWxLogin receives data.
     */
    val wxCancelLoginView: MediatorLiveData<LoginBean?> = _wxCancelLogin

    /**
     * 取消了支付宝签约
     * 作用：主要用于通知UI层侧已经取消了支付宝签约成功了。
     */
    private val _signCancelState = MediatorLiveData<Boolean?>()
    /**
     * Only cancelSign writes here, and it writes true only on a successful reply. A failure is
     * shown as a toast, never as false.
     */
    val signCancelState: MediatorLiveData<Boolean?> = _signCancelState

    /**
     * 签约了支付宝的数据
     * 作用：主要用于通知UI层侧已经取了支付宝签约信息了
     */
    private val _signInfo = MediatorLiveData<SignInfoBean?>()
    /**
     * Only fetchSignInfo writes here. It starts without a value and keeps the old one when a reply
     * has null data.
     */
    val signInfo: MediatorLiveData<SignInfoBean?> = _signInfo

    /**
     * 获取了公告的数据
     * 作用：主要用于通知UI层侧已经获取了公告的数据
     */
    private val _noticeList = MediatorLiveData<ArrayList<NoticeBean>?>()
    /**
     * Each fetchNoticeList reply that carries data replaces the whole list here.
     */
    val noticeListView: MediatorLiveData<ArrayList<NoticeBean>?> = _noticeList

    /**
     * 获取了消息状态的数据
     * 作用：主要用于通知UI层侧已经获取了消息状态的数据
     */
    private val _msgState = MediatorLiveData<MsgStateBean?>()
    /**
     * Only fetchMsgStatus writes here; a reply with null data or no reply leaves the value as it
     * was.
     */
    val msgStateView: MediatorLiveData<MsgStateBean?> = _msgState

    /**
     * 获取了签约作为的数据
     * 作用：主要用于通知UI层侧已经获取了签约状态的数据
     */
    private val _signState = MutableLiveData<SignStateBean?>(null)
    /**
     * fetchSignState writes the reply data here. A reply with null data keeps the previous state,
     * so observers may see an older status.
     */
    val signStateView: MutableLiveData<SignStateBean?> = _signState

    /**
     * 游客模式的数据
     * 作用：游客模式的数据
     */
    private val _userVisitor = MutableLiveData<UserVisitorBean?>(null)
    /**
     * Only fetchVisitor fills this field, and only when its reply carries data.
     */
    val userVisitorView: MutableLiveData<UserVisitorBean?> = _userVisitor

    /**
     * 手机号登录的结果
     * 作用：手机号登录的结果
     */
    val _phoneLoginState = MutableLiveData<Boolean?>(null)
    /**
     * loginByPhone writes true on a successful reply with data and false on any unsuccessful
     * reply, so both outcomes differ from the starting null.
     */
    val phoneLoginStateView: MutableLiveData<Boolean?> = _phoneLoginState

    /**
     * 验证码发送的状态
     * 作用：验证码发送的状态
     */
    val _smsCodeSent = MutableLiveData<Boolean?>(null)
    /**
     * Only sendSmsCode sets this, and only to true; a failed send is shown as a toast and leaves
     * the value as it was.
     */
    val smsCodeSentView: MutableLiveData<Boolean?> = _smsCodeSent

    /**
     * 取消手机号和用户之间的绑定
     * 作用：取消手机号和用户之间的绑定的结果
     */
    val _cancelMobileDone = MutableLiveData<Boolean?>(null)
    /**
     * cancelMobile sets this to true when the unbind succeeds with data; it is never reset here.
     */
    val cancelMobileDoneView: MutableLiveData<Boolean?> = _cancelMobileDone

    /**
     * 更新用户的性别
     * 作用：更新用户的性别
     */
    val _sexState = MutableLiveData<SexBean?>(null)
    /**
     * Holds the SexBean returned by updateUserSex after a successful update.
     */
    val sexStateView: MutableLiveData<SexBean?> = _sexState

    /**
     * 获取素材的数据
     * 作用：获取素材的数据
     */
    val _materialList = MutableLiveData<ArrayList<SucaiBean>?>(null)
    /**
     * Each fetchMaterialList call replaces this list rather than adding to it, so a caller paging
     * through results must keep the earlier pages itself.
     */
    val materialListView: MutableLiveData<ArrayList<SucaiBean>?> = _materialList

    /**
     * 上传素材的状态
     * 作用：上传素材的状态
     */
    private val _upMaterialState = MediatorLiveData<Boolean?>()
    /**
     * upMaterial sets true on success with data and false on any unsuccessful reply. This field
     * has no starting value.
     */
    val upMaterialStateView: MediatorLiveData<Boolean?> = _upMaterialState



    /**
     * 删除图片的状态
     * 作用：删除图片的状态
     */
    val _deleteImageDone = MutableLiveData<Boolean?>(null)
    /**
     * Set to true by deleteImages only when deletion succeeds and the reply carries data.
     */
    val deleteImageDoneView: MutableLiveData<Boolean?> = _deleteImageDone

    /**
     * 已生成视频的列表
     * 作用：已生成视频的列表。
     */
    val _ownAiInfoList = MutableLiveData<List<OwnAiInfoBean>?>(null)
    /**
     * Each fetchOwnAiInfo reply replaces this list. A page-2 reply therefore replaces page 1's
     * items, and paging has to be merged by the caller.
     */
    val ownAiInfoListView: MutableLiveData<List<OwnAiInfoBean>?> = _ownAiInfoList

    /**
     * 我对应的积分数据
     * 作用：我对应的积分数据
     */
    val _myCredit = MutableLiveData<MyCreditBean?>(null)
    /**
     * Filled by fetchMyCredit when its reply carries data.
     */
    val myCreditView: MutableLiveData<MyCreditBean?> = _myCredit

    /**
     * 我对应的积分列表
     * 作用：我对应的积分列表
     */
    val _creditDetailList = MutableLiveData<ArrayList<CreditDetailBean>?>(null)
    /**
     * Holds only the latest fetchCreditDetailList reply, so switching type replaces the list for
     * the previous type.
     */
    val creditDetailListView: MutableLiveData<ArrayList<CreditDetailBean>?> = _creditDetailList

    /**
     * 获取积分的配置
     * 作用：获取积分的配置
     */
    val _creditConfig = MutableLiveData<CreditConfig?>(null)
    /**
     * Filled by fetchCreditConfig; a failed or empty reply keeps the last config.
     */
    val creditConfigView: MutableLiveData<CreditConfig?> = _creditConfig


    /**
     * 上传事件的状态
     * 作用：上传事件的状态
     */
    private val _eventReportState = MutableLiveData<Boolean?>(null)
    /**
     * reportEvent sets this to true when a reply has data, whatever its success flag; nothing here
     * sets false.
     */
    val eventReportStateView: MutableLiveData<Boolean?> = _eventReportState

    /**
     * 逐小时天气数据
     */
    val _hourWeatherList = MutableLiveData<ArrayList<HourWeather>?>(null)
    /**
     * Unlike most fields, this one is assigned straight from the reply, so a reply whose hourly
     * list is null clears it to null.
     */
    val hourWeatherListView: MutableLiveData<ArrayList<HourWeather>?> = _hourWeatherList

    /**
     * 逐天天气数据
     */
    val _dayWeatherList = MutableLiveData<ArrayList<DayWeather>?>(null)
    /**
     * Assigned straight from result.daily, so a reply without daily data clears any earlier
     * forecast.
     */
    val dayWeatherListView: MutableLiveData<ArrayList<DayWeather>?> = _dayWeatherList


    /**
     * 获取积分的配置。
     * 作用：获取积分的配置
     */
    fun fetchCreditConfig() {
        // safeLaunch receives three lambdas. The first builds and sends the request, the second
        // gets the reply, and the third handles failures. Here the third is empty, so a failed
        // call changes nothing and shows no message.
        safeLaunch(viewModelScope, {
            val api = retrofitManager.getApiService()
            //构建 Headers
            val headers = baseHeaderMap()
            //构建 body
            val map = basePostBody().apply {
                // The credit and payment endpoints key the stored user id as mid, while the other
                // endpoints key it as user_id.
                put("mid", UserMKHelper.getString("APP_USER_ID"))
            }
            val body = map.toRequestBody()
            // As the last expression of the request lambda, this call's value is what the lambda
            // returns. In the reply lambda, a reply with null data keeps the old config.
            api.getCreditConfig(headers, body)

        }, { result ->
            result?.data?.let { _creditConfig.value = it }
        }, { })
    }

    /**
     * 获取我对应的积分数据
     * 作用：获取我对应的积分数据
     */
    fun fetchMyCredit() {
        // Same shape as fetchCreditConfig, sent to getMyCredit with only the user id in the body.
        safeLaunch(viewModelScope, {
            val api = retrofitManager.getApiService()
            //构建 Headers
            val headers = baseHeaderMap()
            //构建 body
            val map = basePostBody().apply {
                put("mid", UserMKHelper.getString("APP_USER_ID"))
            }
            val body = map.toRequestBody()
            api.getMyCredit(headers, body)

        }, { result ->
            result?.data?.let { _myCredit.value = it }
        }, { })
    }

    /**
     * 获取我对应的积分明细
     * 作用：获取第一页最多 100 条积分明细
     */
    fun fetchCreditDetailList(type: Int) {
        // type picks which kind of credit entries the server returns. Each call replaces
        // creditDetailList even when type changes.
        safeLaunch(viewModelScope, {
            val api = retrofitManager.getApiService()
            //构建 Headers
            val headers = baseHeaderMap()
            //构建 body
            val map = basePostBody().apply {
                put("mid", UserMKHelper.getString("APP_USER_ID"))
                put("type", type)
                // Page and size are fixed at 1 and 100, so at most the first 100 entries come back
                // and no later page is ever asked for.
                put("page", 1)
                put("size", 100)
            }
            val body = map.toRequestBody()
            api.getCreditDetail(headers, body)

        }, { result ->
            result?.data?.let { _creditDetailList.value = it }
        }, { })
    }

    /**
     * 上传素材
     * 作用：上传素材
     */
    fun upMaterial(file: File) {

        // asRequestBody reads the file when OkHttp writes the request, not here, so the file must
        // still exist when the upload is sent. The declared media type is video/mp4 for every file
        // passed in.
        val requestBody = file.asRequestBody("video/mp4".toMediaTypeOrNull())
        // The multipart body is built before safeLaunch, so the user id is read at call time. FORM
        // makes this multipart/form-data, with the file under the part name image and the user id
        // as a text part.
        val multipartBody = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("image", file.name, requestBody)
            .addFormDataPart("user_id", UserMKHelper.getString("APP_USER_ID"))
            .build()

        safeLaunch(viewModelScope, {
            val api = retrofitManager.getApiService()
            //构建 Headers
            val headers = baseHeaderMap()
            // The request carries the multipart body with plain headers and no JSON. In the reply
            // lambda, the server message is toasted on every reply. A successful reply with null
            // data sets no state at all.
            api.uploadMaterial(headers, multipartBody)

        }, { result ->
            if (result.isSuccess) {
                result.data?.let { _upMaterialState.value = true }
            } else {
                _upMaterialState.value = false
            }
            Toaster.show(result.msg)
        }, { })
    }

    /**
     * GM 广告上报点击行为
     * @param adClass 广告类型
     * @param tid 广告id
     * @param ecpm 广告价格
     * @param type 类型
     */
    fun reportGmClicked(adClass: String, tid: String, ecpm: String, type: String) {
        // The ad reports use the signed request shape: baseHeaderMaps, basePostBodys, a seconds
        // timestamp and a sign added last.
        safeLaunch(viewModelScope, {
            val api = retrofitManager.getApiService()
            //构建 Headers
            val headers = baseHeaderMaps()
            //构建 body
            val map = basePostBodys().apply {
                put("class", adClass)
                put("tid", tid)
                // channel is the literal "1" in the load, click, complete and show reports. The
                // error report does not send it.
                put("channel", "1")
                put("ecpm", ecpm)
                put("type", type)
                // 添加时间戳和签名
                val timestamp = (System.currentTimeMillis() / 1000).toString()
                // This is seconds since the epoch, as text: 1,234,567 ms becomes 1234 after the
                // integer division, then "1234".
                put("timestamp", timestamp)

                // signObject is handed the map with every field put so far, the timestamp
                // included. sign is added only after that, so a field moved below this line would
                // be left out of what signObject sees.
                val sign = SignUtils.signObject(this)
                put("sign", sign)
            }
            // toRequestBody runs after apply has finished, so the body includes the sign.
            val body = map.toRequestBody()
            api.reportAdClicked(headers, body)

        }, { result ->
            if (result.isSuccessYc() && result.data != null) {

            }
        }, { })
    }

    /**
     * GM 广告上报完成观看行为
     * @param adClass 广告类型
     * @param tid 广告id
     * @param ecpm 广告价格
     * @param type 类型
     */
    fun reportGmCompleted(adClass: String, tid: String, ecpm: String, type: String) {
        // Same signed request as reportGmClicked, with the same fields in the same order, sent to
        // reportAdCompleted.
        safeLaunch(viewModelScope, {
            val api = retrofitManager.getApiService()
            //构建 Headers
            val headers = baseHeaderMaps()
            //构建 body
            val map = basePostBodys().apply {
                put("class", adClass)
                put("tid", tid)
                put("channel", "1")
                put("ecpm", ecpm)
                put("type", type)
                // 添加时间戳和签名
                val timestamp = (System.currentTimeMillis() / 1000).toString()
                put("timestamp", timestamp)

                val sign = SignUtils.signObject(this)
                put("sign", sign)
            }
            val body = map.toRequestBody()
            api.reportAdCompleted(headers, body)

        }, { result ->
            if (result.isSuccessYc() && result.data != null) {

            }
        }, { })
    }

    /**
     * GM 广告上报报错行为
     * @param error 报错信息
     * @param adClass 广告类型
     * @param type 类型
     * @param code 错误码
     */
    fun reportGmError(error: String, adClass: String, type: String, code: String) {
        // Unlike the other ad reports, this one sends error and code and leaves out tid, ecpm and
        // channel.
        safeLaunch(viewModelScope, {
            val api = retrofitManager.getApiService()
            //构建 Headers
            val headers = baseHeaderMaps()
            //构建 body
            val map = basePostBodys().apply {
                put("error", error)
                put("class", adClass)
                put("type", type)
                put("code", code)
                // 添加时间戳和签名
                val timestamp = (System.currentTimeMillis() / 1000).toString()
                put("timestamp", timestamp)

                val sign = SignUtils.signObject(this)
                put("sign", sign)
            }
            val body = map.toRequestBody()
            api.reportAdError(headers, body)

        }, { result ->
            if (result.isSuccessYc() && result.data != null) {

            }
        }, { })
    }

    /**
     * GM 广告上报获取广告行为
     * @param types 回传给观察者的标识
     * @param adClass 广告类型
     * @param type 类型
     */
    fun loadGm(types: Int, adClass: String, type: String) {
        // types is never sent to the server; it only tags the result. When isSuccessYc holds and
        // data is non-null, gmLoadResult gets Pair(types, data). Otherwise nothing is emitted.
        safeLaunch(viewModelScope, {
            val api = retrofitManager.getApiService()
            //构建 Headers
            val headers = baseHeaderMaps()
            //构建 body
            val map = basePostBodys().apply {
                put("class", adClass)
                put("channel", "1")
                put("type", type)
                // 添加时间戳和签名
                val timestamp = (System.currentTimeMillis() / 1000).toString()
                put("timestamp", timestamp)

                val sign = SignUtils.signObject(this)
                put("sign", sign)
            }
            val body = map.toRequestBody()
            api.reportAdLoad(headers, body)

        }, { result ->
            if (result.isSuccessYc()) {
                result.data?.let { _gmLoadResult.value = Pair(types, it) }
            }
        }, { })
    }

    /**
     * GM 广告上报广告展示行为
     * @param adClass 广告类型
     * @param tid 广告id
     * @param ecpm 广告价格
     * @param platformname 平台名
     * @param type 类型
     */
    fun reportGmShown(adClass: String, tid: String, ecpm: String, platformname: String, type: String) {
        // The show report is the only request here that also sends platformname.
        safeLaunch(viewModelScope, {
            val api = retrofitManager.getApiService()
            //构建 Headers
            val headers = baseHeaderMaps()
            //构建 body
            val map = basePostBodys().apply {
                put("class", adClass)
                put("tid", tid)
                put("channel", "1")
                put("ecpm", ecpm)
                put("platformname", platformname)
                put("type", type)
                // 添加时间戳和签名
                val timestamp = (System.currentTimeMillis() / 1000).toString()
                put("timestamp", timestamp)

                val sign = SignUtils.signObject(this)
                put("sign", sign)
            }
            val body = map.toRequestBody()
            api.reportAdShowed(headers, body)

        }, { result ->
            if (result.isSuccessYc() && result.data != null) {

            }
        }, { })
    }



    /**
     * 更新用户的信息（性别）。
     * 作用：更新用户的性别
     */
    fun updateUserSex(sex: Int) {
        // On success with data, the returned SexBean is emitted. On failure only the server
        // message is shown, and sexState keeps its value.
        safeLaunch(viewModelScope, {
            val api = retrofitManager.getApiService()
            //构建 Headers
            val headers = baseHeaderMap()
            //构建 body
            val map = basePostBody().apply {
                put("user_id", UserMKHelper.getString("APP_USER_ID"))
                put("sex", sex)
            }
            val body = map.toRequestBody()
            api.updateUserInfo(headers, body)

        }, { result ->
            if (result.isSuccess) {
                result.data?.let { _sexState.value = it }
            } else {
                Toaster.show(result.msg)
            }
        }, { })
    }

    /**
     * 展示已生成视频列表。
     * 作用：展示已生成视频列表。
     */
    fun fetchOwnAiInfo(page: Int, task_type: Int) {
        // This is the only request here sent without a header map. page_size is fixed at 20, and
        // each page replaces ownAiInfoList.
        safeLaunch(viewModelScope, {
            val api = retrofitManager.getApiService()
            //构建 body
            val map = basePostBody().apply {
                put("user_id", UserMKHelper.getString("APP_USER_ID"))
                put("page", page)
                put("page_size", 20)
                put("task_type", task_type)
            }
            val body = map.toRequestBody()
            api.getOwnAiInfo(body)
        }, { result ->
            result.data?.let { _ownAiInfoList.value = it }
        }, { })
    }


    /**
     * 发起手机号登录流程。
     * 作用：获取用户登录的数据。
     */
    fun loginByPhone(phone_num: String, sms_code: String) {
        // The body carries device and install identifiers along with the phone number and SMS
        // code. On failure, phoneLoginState becomes false and the server message is toasted.
        safeLaunch(viewModelScope, {
            val api = retrofitManager.getApiService()
            //构建 Headers
            val headers = baseHeaderMap()
            //构建 body
            val map = basePostBody().apply {
                put("androdid", DeviceUtils.getAndroidId())
                put("phone_num", phone_num)
                put("sms_code", sms_code)
                put("oaid", UmengClient.getOaid().toString())
                put("packageName", BaseApplication.context.packageName)
                put("channel", GetChannelUtils.getChannel())
                put("sign", "")
            }
            val body = map.toRequestBody()
            api.phoneLogin(headers, body)
        }, { result ->
            if (result.isSuccess) {
                // Both login flags are stored before the data check. A successful reply with null
                // data therefore still marks the user as logged in, but phoneLoginState is not
                // set.
                UserMKHelper.put("APP_IS_WX_LOGIN", true)
                UserMKHelper.put("APP_IS_PHONE_LOGIN", true)
                result.data?.let { _phoneLoginState.value = true }
            } else {
                _phoneLoginState.value = false
                Toaster.show(result.msg)
            }
        }, { })
    }

    /**
     * 发起微信登录流程。
     * 作用：用微信授权码登录。
     */
    fun wxLogin(wxCode: String) {
        // Unlike loginByPhone, this request also sends the stored user id, sets only the WeChat
        // flag on success, and does not emit false on failure.
        safeLaunch(viewModelScope, {
            val api = retrofitManager.getApiService()
            //构建 Headers
            val headers = baseHeaderMap()
            //构建 body
            val map = basePostBody().apply {
                put("androdid", DeviceUtils.getAndroidId())
                put("wx_code", wxCode)
                put("oaid", UmengClient.getOaid().toString())
                put("packageName", BaseApplication.context.packageName)
                put("channel", GetChannelUtils.getChannel())
                put("user_id", UserMKHelper.getString("APP_USER_ID"))
                put("sign", "")
            }
            val body = map.toRequestBody()
            api.wxLogin(headers, body)
        }, { result ->
            if (result.isSuccess) {
                // The flag is stored even when data is null; the success LiveData changes only
                // when data is present.
                UserMKHelper.put("APP_IS_WX_LOGIN", true)
                result.data?.let { _wxLoginSuccess.value = true }
            } else {
                Toaster.show(result.msg)
            }
        }, { })
    }



    /**
     * 获取验证码
     * 作用：获取用户验证码
     */
    fun sendSmsCode(phone_num : String) {
        // Because of the safe call on result, a null reply goes to the else branch, where
        // Toaster.show receives null as the message.
        safeLaunch(viewModelScope, {
            val api = retrofitManager.getApiService()
            //构建 Headers
            val headers = baseHeaderMap()
            //构建 body
            val map = basePostBody().apply {
                put("phone_num", phone_num)
                put("sign", "")
            }
            val body = map.toRequestBody()
            api.getSmsCode(headers, body)
        }, { result ->
            if (result?.isSuccess == true) {
                result.data?.let { _smsCodeSent.value = true }
            } else {
                Toaster.show(result?.msg)
            }
        }, { })
    }

    /**
     * 取消手机号和用户之间的绑定。
     * 作用：取消手机号和用户之间的绑定的结果
     */
    fun cancelMobile() {
        // The unbind request takes the stored user id as its only field. Failures are toasted, and
        // cancelMobileDone is not changed.
        safeLaunch(viewModelScope, {
            val api = retrofitManager.getApiService()
            //构建 Headers
            val headers = baseHeaderMap()
            //构建 body
            val map = basePostBody().apply {
                put("user_id", UserMKHelper.getString("APP_USER_ID"))
            }
            val body = map.toRequestBody()
            api.cancelMobile(headers, body)
        }, { result ->
            if (result.isSuccess) {
                result.data?.let { _cancelMobileDone.value = true }
            } else {
                Toaster.show(result.msg)
            }
        }, { })
    }

    /**
     * 删除图片。
     * 作用：删除图片。
     */
    fun deleteImages(ids: ArrayList<Int>) {
        // All ids go in one request under the key id, together with the stored user id.
        safeLaunch(viewModelScope, {
            val api = retrofitManager.getApiService()
            val headers = baseHeaderMap()
            //构建 body
            val map = basePostBody().apply {
                put("user_id", UserMKHelper.getString("APP_USER_ID"))
                put("id", ids)
            }
            val body = map.toRequestBody()
            api.deleteImage(headers, body)
        }, { result ->
            if (result.isSuccess) {
                result.data?.let { _deleteImageDone.value = true }
            }
            // The server message is toasted whether or not the deletion succeeded.
            Toaster.show(result.msg)
        }, { })
    }

    /**
     * 上报事件数据
     * 作用：上报事件数据
     */
    fun reportEvent(event: EventReportBean) {
        // The caller's event object is stamped in place before sending. Passing the same object
        // again overwrites its time with the new one.
        event.event_time = HelperUtils.getCurrentDateTime()
        // Events are always sent as a list, here holding a single element, under the key events.
        val eventList = ArrayList<EventReportBean>()
        eventList.add(event)

        safeLaunch(viewModelScope, {
            val api = retrofitManager.getApiService()
            //构建 Headers
            val headers = baseHeaderMap()
            //构建 body
            val map = basePostBody().apply {
                put("user_id", UserMKHelper.getString("APP_USER_ID"))
                put("events", eventList)
                // identity is the Android id, so events can be grouped by device as well as by
                // user_id.
                put("identity", DeviceUtils.getAndroidId())
            }
            val body = map.toRequestBody()
            api.reportEvent(headers, body)

        }, { result ->
            if (result.data != null) {
                // Only the presence of data is checked, not the success flag.
                _eventReportState.value = true
            }
        }, { })
    }

    /**
     * 获取15天逐天的天气数据
     * 作用：逐天获取天气数据
     */
    fun fetch15DaysWeather(location: String) {
        // The location goes in a map argument, not a request body, with plain headers. The reply's
        // daily list is assigned even when null.
        safeLaunch(viewModelScope, {
            val api = retrofitManager.getApiService()
            val headers = baseHeaderMap()
            api.getDailyWeather(headers, mutableMapOf("location" to location))

        }, { result ->
            _dayWeatherList.value = result.daily
        }, { })
    }

    /**
     * 获取小时级的天气数据
     * 作用：前24小时逐小时获取天气数据
     */
    fun fetch24HoursWeather(location: String) {
        // Same shape as fetch15DaysWeather; the reply's hourly list replaces hourWeatherList
        // unconditionally.
        safeLaunch(viewModelScope, {
            val api = retrofitManager.getApiService()
            val headers = baseHeaderMap()
            api.getHourlyWeather(headers, mutableMapOf("location" to location))
        }, { result ->
            _hourWeatherList.value =  result.hourly
        }, { })
    }

    /**
     * 绑定微信。
     * 作用：用授权码绑定微信，结果通过 bindWxStateView 通知。
     */
    fun bindWx(code: String) {
        // Only this method handles its own failures, and it posts instead of setting, so every
        // outcome reaches bindWxState: a successful reply, a failed reply, or a thrown error.
        safeLaunch(viewModelScope, {
            val api = retrofitManager.getApiService()
            //构建 Headers
            val headers = baseHeaderMaps()
            //构建 body
            val map = basePostBodys().apply {
                put("code", code)
                // 添加时间戳和签名
                val timestamp = (System.currentTimeMillis() / 1000).toString()
                put("timestamp", timestamp)

                val sign = SignUtils.signObject(this)
                put("sign", sign)
            }
            val body = map.toRequestBody()
            api.bindWx(headers, body)
        }, { result ->
            if (result.isSuccessYc()) {
                // The same WeChat login flag that wxLogin sets is stored here before Success is
                // posted, so anything reading the store after Success sees the user as bound.
                UserMKHelper.put("APP_IS_WX_LOGIN", true)
                Toaster.show(result.msg)
                _bindWxState.postValue(BindWxState.Success)
            } else {
                Toaster.show(result.msg)
                // A failed reply shows the server message and posts it in Failure, so observers
                // receive the same text as the toast.
                _bindWxState.postValue(BindWxState.Failure(result.msg))
            }
        }, {
            it.message.toString()
            // If the thrown error has no message, the fixed text 绑定失败 is used, so Failure always
            // carries a string.
            _bindWxState.postValue(BindWxState.Failure(it.message ?: "绑定失败"))
        })
    }


    /**
     * 获取用户信息。
     * 作用：获取用户信息。
     */
    fun fetchUserProfile() {
        // The signed header variant is paired with build() here instead of basePostBodys. The
        // profile is replaced only when the reply carries data.
        safeLaunch(viewModelScope, {
            val api = retrofitManager.getApiService()
            //构建 Headers
            val headers = baseHeaderMaps()
            //构建 body
            val map = build()
            // toMutableMap copies whatever build() returned into a new mutable map, which becomes
            // the API argument.
            api.getUserProfile(headers, map.toMutableMap())

        }, { result ->
            result.data?.let { _userProfile.value = it }
        }, { })
    }

    /**
     * 获取游客数据
     * 作用：获取游客数据。
     */
    fun fetchVisitor() {
        safeLaunch(viewModelScope, {
            val api = retrofitManager.getApiService()
            //构建 Headers
            val headers = baseHeaderMap()
            //构建 body
            val map = basePostBody().apply {
                put("androdid", DeviceUtils.getAndroidId())
                put("oaid", UmengClient.getOaid().toString())
                put("packageName", BaseApplication.context.packageName)
                put("channel", GetChannelUtils.getChannel())
                put("bddid", UserMKHelper.getString("bddid"))
                put("sign", "")
            }
            val body = map.toRequestBody()
            api.getUserVisitor(headers, body)

        }, { result ->
            result.data?.let { _userVisitor.value = it }
        }, { })
    }

    /**
     * 发起微信登录流程。
     * 作用：获取用户登录的数据。
     */
    fun fetchWxLogin(code: String) {

        // Unlike wxLogin, this passes the code through build with the signed header variant,
        // stores no login flag, and keeps the whole WxLoginResponse.
        safeLaunch(viewModelScope, {
            val api = retrofitManager.getApiService()
            //构建 Headers
            val headers = baseHeaderMaps()
            //构建 body
            val map = build("code" to code)
            // build receives "code" to code as its only pair; the copied map is what
            // getWechatLogin is given.
            api.getWechatLogin(headers, map.toMutableMap())
        }, { result ->
            result.data?.let { _wxLoginResponse.value = it }
        }, { })
    }

    /**
     * 取消当前用户与微信的绑定关系。
     * 作用：取消当前用户与微信的绑定关系。
     */
    fun cancelWxLogin(userId: Int) {
        // The caller's userId is used here, not the stored APP_USER_ID, so the caller chooses
        // which account is unbound.
        safeLaunch(viewModelScope, {
            val api = retrofitManager.getApiService()
            //构建 Headers
            val headers = baseHeaderMap()
            //构建 body
            val map = basePostBody().apply {
                put("user_id", userId)
                put("oaid", UmengClient.getOaid().toString())
                put("packageName", BaseApplication.context.packageName)
                put("sign", "")
            }
            val body = map.toRequestBody()
            api.cancelWxLogin(headers, body)
        }, { response ->
            response?.data?.let {
                _wxCancelLogin.value = it
            }
        }, { })
    }

    /**
     * 查询用户是否已经签约成功。
     * 作用：查询用户是否已经签约成功。
     */
    fun fetchSignState() {
        // A successful reply with null data, or a failed one, leaves signState unchanged and shows
        // no message.
        safeLaunch(viewModelScope, {
            val api = retrofitManager.getApiService()
            //构建 Headers
            val headers = baseHeaderMap()
            //构建 body
            val map = basePostBody().apply {
                put("user_id", UserMKHelper.getString("APP_USER_ID"))
            }
            val body = map.toRequestBody()
            api.getSignStatus(headers, body)
        }, { response ->
            response.data?.let {
                _signState.value = it
            }
        }, { })
    }

    /**
     * 查询支付宝协议号
     * 作用：查询签约信息。
     */
    fun fetchSignInfo() {
        // The same request body as fetchSignState, sent to getAliPaySignInfo. Only non-null data
        // reaches signInfo.
        safeLaunch(viewModelScope, {
            val api = retrofitManager.getApiService()
            //构建 Headers
            val headers = baseHeaderMap()
            //构建 body
            val map = basePostBody().apply {
                put("user_id", UserMKHelper.getString("APP_USER_ID"))
            }
            val body = map.toRequestBody()
            api.getAliPaySignInfo(headers, body)
        }, { response ->
            response.data?.let {
                _signInfo.value = it
            }
        }, { })
    }

    /**
     * 取消用户签约。
     * 作用：取消用户签约。
     */
    fun cancelSign(sign_id: Int) {
        // sign_id picks which signing to cancel. On success signCancelState becomes true; on
        // failure only the server message is toasted.
        safeLaunch(viewModelScope, {
            val api = retrofitManager.getApiService()
            //构建 Headers
            val headers = baseHeaderMap()
            //构建 body
            val map = basePostBody().apply {
                put("user_id", UserMKHelper.getString("APP_USER_ID"))
                put("sign_id", sign_id)
            }
            val body = map.toRequestBody()
            api.cancelAliPaySign(headers, body)
        }, { response ->
            if (response.isSuccess) {
                _signCancelState.value = true
            } else {
                Toaster.show(response.msg)
            }
        }, { })
    }

    /**
     * 用户公告
     * 作用：用户公告的请求流程。
     */
    fun fetchNoticeList() {
        // The notice list is requested for the stored user id and replaced whole whenever the
        // reply carries data.
        safeLaunch(viewModelScope, {
            val api = retrofitManager.getApiService()
            //构建 Headers
            val headers = baseHeaderMap()
            //构建 body
            val map = basePostBody().apply {
                put("user_id", UserMKHelper.getString("APP_USER_ID"))
            }
            val body = map.toRequestBody()
            api.getNoticeList(headers, body)
        }, { response ->
            response.data?.let {
                _noticeList.value = it
            }
        }, { })
    }

    /**
     * 用户消息
     * 作用：用户消息的请求流程。
     */
    fun fetchMsgStatus() {
        // The safe call on response means a null reply is dropped without touching msgState.
        safeLaunch(viewModelScope, {
            val api = retrofitManager.getApiService()
            //构建 Headers
            val headers = baseHeaderMap()
            //构建 body
            val map = basePostBody().apply {
                put("user_id", UserMKHelper.getString("APP_USER_ID"))
            }
            val body = map.toRequestBody()
            api.getMsgStatus(headers, body)
        }, { response ->
            response?.data?.let {
                _msgState.value = it
            }
        }, { })
    }

    /**
     * 拉取素材列表。
     * 作用：拉取素材列表。
     */
    fun fetchMaterialList(page: Int, size: Int) {
        // page and size come from the caller and are sent as given; each reply with data replaces
        // materialList.
        safeLaunch(viewModelScope, {
            val api = retrofitManager.getApiService()
            //构建 Headers
            val headers = baseHeaderMap()
            //构建 body
            val map = basePostBody().apply {
                put("user_id", UserMKHelper.getString("APP_USER_ID"))
                put("page", page)
                put("size", size)
            }
            val body = map.toRequestBody()
            api.getMaterialList(headers, body)
        }, { response ->
            response.data?.let {
                _materialList.value = it
            }
        }, { })
    }

    /**
     * 积分微信支付订单，拿到后由界面拉起微信支付
     */
    val _creditWxOrder = MutableLiveData<WxPayBean?>(null)
    /**
     * Only createCreditWxOrder sets this field, and it starts at null, so an observer must skip
     * that initial null before it opens payment.
     */
    val creditWxOrderView: MutableLiveData<WxPayBean?> = _creditWxOrder

    /**
     * 微信支付结果，服务器查询所得
     */
    val _wxPayState = MutableLiveData<WxPayState?>(null)
    /**
     * Only queryWxPayState sets this, from the server's reply rather than from the client's
     * payment callback.
     */
    val wxPayStateView: MutableLiveData<WxPayState?> = _wxPayState

    /**
     * 创建积分微信支付订单。
     * 作用：按所选积分套餐的金额和编码下单。
     */
    fun createCreditWxOrder(money: String, code: String) {
        // The order is emitted only when the reply succeeds and carries data; otherwise the server
        // message is toasted. A thrown error shows a fixed retry message instead of staying silent
        // like most methods here.
        safeLaunch(viewModelScope, {
            val api = retrofitManager.getApiService()
            val headers = baseHeaderMap()
            val map = basePostBody().apply {
                put("mid", UserMKHelper.getString("APP_USER_ID"))
                put("money", money)
                put("code", code)
            }
            api.createCreditWxOrder(headers, map.toRequestBody())
        }, { result ->
            if (result.isSuccess && result.data != null) {
                _creditWxOrder.value = result.data
            } else {
                Toaster.show(result.msg)
            }
        }, { Toaster.show("下单失败，请稍后重试") })
    }

    /**
     * 查询微信支付结果。
     * 作用：微信回调支付完成后，向服务器确认订单是否已支付。
     */
    fun queryWxPayState(orderNum: String) {
        // orderNum goes to the server under order_num. The reply's success flag is not checked, so
        // any non-null WxPayState is emitted, whatever state it holds, for the UI to inspect.
        safeLaunch(viewModelScope, {
            val api = retrofitManager.getApiService()
            val headers = baseHeaderMap()
            val map = basePostBody().apply {
                put("mid", UserMKHelper.getString("APP_USER_ID"))
                put("order_num", orderNum)
            }
            api.confirmWxPay(headers, map.toRequestBody())
        }, { result ->
            result.data?.let { _wxPayState.value = it }
        }, { })
    }
}
