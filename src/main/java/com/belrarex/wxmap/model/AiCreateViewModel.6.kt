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
import com.belrarex.wxmap.base.toBodyValue
import com.belrarex.wxmap.base.toRequestBody
import com.belrarex.wxmap.base.toRequestBodyNoCompress
import com.belrarex.wxmap.bean.BaseModel
import com.belrarex.wxmap.bean.CreateVideoBean
import com.belrarex.wxmap.bean.DanceMakeProgressBean
import com.belrarex.wxmap.bean.DanceMakeResultBean
import com.belrarex.wxmap.bean.FaceMovie
import com.belrarex.wxmap.bean.GMload
import com.belrarex.wxmap.bean.HomeXieZhenConfig
import com.belrarex.wxmap.bean.PhotographBean
import com.belrarex.wxmap.bean.UserProfile
import com.belrarex.wxmap.bean.VideoBean
import com.belrarex.wxmap.utlis.DeviceUtils
import com.belrarex.wxmap.utlis.GetChannelUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AiCreateViewModel : BaseViewModel() {

    private val _userProfile = MutableLiveData<UserProfile?>(null)
    val userProfile get() = _userProfile

    private val _gmLoadResult = MutableLiveData<Pair<Int, GMload>>()
    val gmLoad: LiveData<Pair<Int, GMload>> get() = _gmLoadResult


    private val _baseModel = MutableLiveData<BaseModel?>(null)
    val baseModelView get() = _baseModel

    val baseModelActionLive get() = _baseModel2

    private val _baseModel3 = MutableLiveData<BaseModel?>(null)
    val baseModelState get() = _baseModel3

    private val _videoList = MutableLiveData<ArrayList<VideoBean>?>(null)
    val videoList get() = _videoList

    private val _videoListResult = MutableLiveData<ArrayList<VideoBean>?>(null)
    val videoListResult get() = _videoListResult


    /**
     * 消耗积分
     */
    fun creditConsume() {
        safeLaunch(viewModelScope, {
            retrofitManager
                .b()
                .consumeCredit(
                    headers = baseHeaderMap(),
                    body = basePostBody().apply {
                        put("mid", UserMKHelper.instance.getString("APP_USER_ID"))
                        put("androdid", DeviceUtils.getAndroidId())
                        put("oaid", UmengClient.getOaid().toString())
                        put("type", "姓氏头像")
                    }.toRequestBody()
                )
        }, {
            // A success with null data posts nothing. A failure posts a bean with ok false that
            // carries the response code and message.
            if (it.isSuccess) {
                it.data?.apply {
                    ok = true
                    _createVideo.value = this
                }
            } else {
                _createVideo.value = CreateVideoBean(
                    ok = false, code = it.code, message = it.msg
                )
            }
        }, onError = {

        })
    }


    private val _faceMovie = MutableLiveData<FaceMovie?>(null)


    private val _photographList = MutableLiveData<List<PhotographBean>>()
    val photographList get() = _photographList


    val homeConfigLive get() = _homeConfig

    /**
     * 写真配置
     */
    private val _homeXieZhenConfig = MutableLiveData<HomeXieZhenConfig?>(null)


    val xieZhenResultLive get() = _xieZhenResult

    /**
     * 获取舞蹈制作结果:舞蹈
     */
    private val _danceMakeResult = MutableLiveData<DanceMakeResultBean?>(null)
    val danceMakeResultData get() = _danceMakeResult

    fun danceMake(cacheDir: File, file: File, videoUrl: String, itemId: String) {
        safeLaunch(viewModelScope, {
            retrofitManager
                .b()
                .danceMake(
                    appenKey = file.toRequestBodyNoCompress(),
                    appenVideoPath = videoUrl.toBodyValue(),
                    itemId = itemId.toBodyValue()
                )
        }, {
            // The returned bean is marked ok before posting, so observers check ok instead of
            // testing each field.
            if (it.isSuccess) {
                it.data?.apply {
                    ok = true
                    _danceMakeResult.value = this
                }
            } else {
                // Failure builds its own result bean so the code and message reach the same
                // observer as a success.
                _danceMakeResult.value = DanceMakeResultBean(
                    photoUrl = "",
                    ok = false,
                    code = it.code,
                    message = it.msg
                )
            }
        }, {
        })
    }

    /*****进度条*/
    private val _danceMakeProgress = MutableLiveData<DanceMakeProgressBean?>(null)
    val danceMakeProgressLive get() = _danceMakeProgress


    /*****mapToken*/
    val mapToken get() = _mapToken


    fun JgLogin(jg_code:String) {
        safeLaunch(viewModelScope, {
            retrofitManager
                .b()
                .jgLogin(
                    headers = baseHeaderMap(),
                    body = basePostBody().apply {
                        put("user_id", UserMKHelper.instance.getString("APP_USER_ID"))
                        put("androdid", DeviceUtils.getAndroidId())
                        put("jg_code", jg_code)
                        put("channel", GetChannelUtils.getChannel())
                        put("packageName", BaseApplication.getInstance().packageName)
                        put("oaid", UmengClient.getOaid().toString())
                        put("sign", "")
                    }.toRequestBody()
                )
        }, {
            if (it.isSuccess) {
                Toaster.show("登录成功")
                // Both login flags are stored on any successful response, even when data is null.
                // The secondary flag below turns true only when data is present.
                UserMKHelper.instance.setBoolean(
                    "APP_IS_WX_LOGIN", true
                )
                UserMKHelper.instance.setBoolean(
                    "APP_IS_PHONE_LOGIN", true
                )
                if (it.data != null) {
                    _booleanFlagSecondary.value = true
                }
            } else {
                // On failure, false is posted before the message toast, so observers can tell a
                // rejected login from one not yet answered.
                _booleanFlagSecondary.value = false
                Toaster.show(it.msg)
            }
        }, {
        })
    }

    fun deletePointById(id: String) {
        viewModelScope.launch(Dispatchers.Main) {
            // Both deletes run on the IO dispatcher, and the LiveData is set back on Main, where
            // value assignment is allowed.
            withContext(Dispatchers.IO) {
                deletePointSaveResult(id)
            }
            // This is set to true once the delete returns, whatever its result, so it signals
            // completion rather than success.
            _booleanFlagThird.value = true
        }
    }


    val lookUpResult get() = _lookUp


    fun deleteTrackStartById(id: String) {
        viewModelScope.launch(Dispatchers.Main) {
            val i = withContext(Dispatchers.IO) {
                deleteTrackStartSaveResult(id)
            }
            // The second removal runs only after the first delete reports a count above zero, and
            // the flag is posted only when both counts are above zero. Otherwise nothing is
            // posted, so observers never receive false from this call.
            if (i > 0) {
                val i = withContext(Dispatchers.IO) {
                    deleteTrackStartRemove(id)
                }
                if (i > 0) {
                    _booleanFlagFourth.value = true
                }
            }
        }
    }

    private val _mkAlias = MutableLiveData<BaseModel?>(null)
    val mkAliasLive get() = _mkAlias

}
