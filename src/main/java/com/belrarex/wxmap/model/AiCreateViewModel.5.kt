package com.belrarex.wxmap.model

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.MutableLiveData
import com.gcwl.common.utlis.UserMKHelper
import com.hjq.umeng.UmengClient
import com.belrarex.wxmap.base.BaseViewModel
import com.belrarex.wxmap.base.basePostBody
import com.belrarex.wxmap.base.toRequestBody
import com.belrarex.wxmap.bean.BaiduResultCenterBean
import com.belrarex.wxmap.bean.BaseModel
import com.belrarex.wxmap.bean.CardResultBean
import com.belrarex.wxmap.bean.CityHistoryBean
import com.belrarex.wxmap.bean.ConverPhoto
import com.belrarex.wxmap.bean.CreateVideoBean
import com.belrarex.wxmap.bean.DanceMakeProgressBean
import com.belrarex.wxmap.bean.DiaodianListBean
import com.belrarex.wxmap.bean.FaceMovie
import com.belrarex.wxmap.bean.GSBaseResponse
import com.belrarex.wxmap.bean.HistoryGeoBean
import com.belrarex.wxmap.bean.HomeXieZhenConfig
import com.belrarex.wxmap.bean.OldPicFixBean
import com.belrarex.wxmap.bean.UserProfile
import com.belrarex.wxmap.bean.VideoBean
import com.belrarex.wxmap.bean.XiezhenResultBean
import com.belrarex.wxmap.database.LikePointBean
import com.belrarex.wxmap.database.TrackLineBean
import com.belrarex.wxmap.database.TrackStartBean
import com.belrarex.wxmap.utlis.DeviceUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

class AiCreateViewModel : BaseViewModel() {
    private val _userProfile = MutableLiveData<UserProfile>(null)
    val userProfile: MutableLiveData<UserProfile> = _userProfile

    private val _baseResult = MutableLiveData<BaseModel>(null)
    val baseResult: MutableLiveData<BaseModel> = _baseResult

    private val _submitResult = MutableLiveData<BaseModel>(null)
    val submitResult: MutableLiveData<BaseModel> = _submitResult

    private val _requestResult = MutableLiveData<BaseModel>(null)
    val requestResult: MutableLiveData<BaseModel> = _requestResult

    val videoList: MutableLiveData<ArrayList<VideoBean>> = _videoList

    private val _moreVideoList = MutableLiveData<ArrayList<VideoBean>>(null)
    val moreVideoList: MutableLiveData<ArrayList<VideoBean>> = _moreVideoList

    val cardResult: MutableLiveData<CardResultBean> = _cardResult

    private val _faceMovie = MutableLiveData<FaceMovie>(null)

    private val _converPhoto = MutableLiveData<ConverPhoto>(null)

    private val _ageChangeResult = MutableLiveData<OldPicFixBean>(null)
    val ageChangeResult: MutableLiveData<OldPicFixBean> = _ageChangeResult

    private val _oldPicFix = MutableLiveData<OldPicFixBean>(null)
    val oldPicFix: MutableLiveData<OldPicFixBean> = _oldPicFix

    private val _xieZhenConfig = MutableLiveData<HomeXieZhenConfig>(null)
    val xieZhenConfig: MutableLiveData<HomeXieZhenConfig> = _xieZhenConfig

    private val _xiezhenResult = MutableLiveData<XiezhenResultBean>(null)

    val danceMakeProgress: MutableLiveData<DanceMakeProgressBean> = _danceMakeProgress

    val diaodianList: MutableLiveData<ArrayList<DiaodianListBean>> = _diaodianList

    val historyGeo: MutableLiveData<HistoryGeoBean> = _historyGeo

    private val _message = MutableLiveData<String>(null)

    val cityHistory: MutableLiveData<ArrayList<CityHistoryBean>> = _cityHistory

    val baiduResultCenter: MutableLiveData<BaiduResultCenterBean> = _baiduResultCenter

    // 历史记录
    val historyGeoDetail: MutableLiveData<HistoryGeoBean> = _historyGeoDetail

    private val _trackLineList = MutableLiveData<List<TrackLineBean>>(null)

    // 轨迹记录列表
    val trackLineList: MutableLiveData<List<TrackLineBean>> = _trackLineList

    private val _stateFlag = MutableLiveData<Boolean>(null)
    val stateFlag: MutableLiveData<Boolean> = _stateFlag

    // 更新点赞点
    fun updateLikePoint(bean: LikePointBean) {
        // Database writes run on the IO dispatcher, and the caller is not told when they finish.
        viewModelScope.launch(Dispatchers.IO) {
            trackDatabase.updateLikePoint(bean)
        }
    }

    // 保存点赞点
    fun saveLikePoint(bean: LikePointBean) {
        viewModelScope.launch(Dispatchers.IO) {
            trackDatabase.saveLikePoint(bean)
        }
    }

    /**
     * Returns the largest power of two that keeps both decoded sides at or above the request, for
     * example 2000x1500 with 500x500 gives 2, decoding to 1000x750, because a factor of 4 would
     * make the width 375.
     */
    fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        // 获取图像的原始高度和宽度
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1

        // An image already within the requested size on both sides keeps a factor of 1.
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2

            // 计算最大的inSampleSize值，该值是2的幂，并且保持输出图像的宽度和高度都不小于请求的宽度和高度
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }

    fun saveTrackStart(bean: TrackStartBean) {
        viewModelScope.launch(Dispatchers.IO) {
            trackDatabase.saveTrackStart(bean)
        }
    }

    // 更新轨迹起始点为终止点
    fun updateTrackStart(id: String, lastTime: Long, distance: Float, duringTime: Int, endAddress: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The DAO takes id last, after the fields being updated, which is a different order
            // from this method's parameters.
            trackDatabase.updateTrackStart(lastTime, distance, duringTime, endAddress, id)
        }
    }
    // 保存轨迹点
    fun saveTrackPoint(bean: TrackLineBean) {
        viewModelScope.launch(Dispatchers.IO) {
            trackDatabase.saveTrackPoint(bean)
        }
    }
    //个人信息保存
    fun saveUserData(image: String, title: String, type: String) {
        val userId = UserMKHelper.getValue("APP_USER_ID")
        // Only non-null data reaches rawResult, and errors are dropped by the empty handler.
        safeLaunch(
            viewModelScope,
            { retrofitManager.getApiService().saveUserData(type, title, userId, image) },
            { response: GSBaseResponse<Any> ->
                response.data?.let { rawResult.postValue(it) }
            },
            { }
        )
    }
    //年龄变换
    fun ageChange(cacheDir: File, file: File, age: String) {
        safeLaunch(
            viewModelScope,
            {
                // Compression runs inside the request block, so it runs on safeLaunch's coroutine
                // rather than the caller's thread.
                val image = compressImage(cacheDir, file.absolutePath)
                retrofitManager.getApiService().ageChange(image, age)
            },
            { bean: GSBaseResponse<OldPicFixBean> ->
                if (bean.isSuccess) {
                    // A success without data leaves ageChangeResult unchanged.
                    bean.data?.let { data ->
                        data.ok = true
                        _ageChangeResult.value = data
                    }
                } else {
                    // A failure posts a result with ok false that carries the server code and
                    // message for observers.
                    _ageChangeResult.value = OldPicFixBean("", false, bean.code, bean.msg)
                }
            },
            { }
        )
    }

    /** 图片压缩：采样到约 500 像素后按质量压缩到 100KB 以内 */
    @Throws(IOException::class)
    fun compressImage(cacheDir: File, imagePath: String?): File? {
        val options = BitmapFactory.Options()
        // This first pass reads only the image dimensions into options and decodes no pixels.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imagePath, options)
        // Sampling is fixed at 500x500, so neither side drops below 500 pixels unless the source
        // is already smaller.
        options.inSampleSize = calculateInSampleSize(options, 500, 500)
        options.inJustDecodeBounds = false
        val bitmap = BitmapFactory.decodeFile(imagePath, options)
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        // Quality steps down from 100 by 10 and stops at 10, so an image still over the limit at
        // 10 is written as it is.
        var quality = 100
        // Integer division means anything up to 103423 bytes counts as 100 KB and ends the loop.
        while (stream.toByteArray().size / 1024 > 100 && quality > 10) {
            stream.reset()
            quality -= 10
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
        }
        // The timestamp goes in the suffix, and the file is removed only when the JVM exits.
        val file = File.createTempFile("image_", "${System.currentTimeMillis()}_temp", cacheDir)
        file.deleteOnExit()
        // A write failure returns null instead of throwing, so callers get either a complete file
        // or null.
        return try {
            val output = FileOutputStream(file)
            output.write(stream.toByteArray())
            output.flush()
            output.close()
            file
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 清除消息
     */
    fun clearMessage() {
        // Setting null makes observers receive null, which marks that no message is pending.
        _message.value = null
    }

    fun convertPhoto(base64Image: String) {
        safeLaunch(viewModelScope,
            {
                val json = JSONObject()
                val array = JSONArray()
                array.put(base64Image)
                json.put("images_list", array)
                json.put("androdid", DeviceUtils.getAndroidId())
                json.put("oaid", UmengClient.getOaid())
                // The request is a JSON body carrying the image as a single-element images_list
                // plus the two device identifiers.
                val body = json.toString().toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
                retrofitManager.getApiService().convertPhoto(body)
            },
            { bean: GSBaseResponse<ConverPhoto> ->
                if (bean.isSuccess) {
                    // As in ageChange, a success without data posts nothing.
                    bean.data?.let { data ->
                        data.ok = true
                        _converPhoto.value = data
                    }
                } else {
                    _converPhoto.value = ConverPhoto("", false, bean.code, bean.msg)
                }
            },
            { })
    }

    /**
     * Create Video
     */
    fun createVideo(keyword: String, imageFile: File) {
        safeLaunch(viewModelScope,
            { retrofitManager.getApiService().createVideo(keyword, imageFile) },
            { bean: GSBaseResponse<CreateVideoBean> ->
                if (bean.isSuccess) {
                    // The same rule holds here: failures post a bean with ok false, and a success
                    // without data posts nothing.
                    bean.data?.let { data ->
                        data.ok = true
                        _createVideo.value = data
                    }
                } else {
                    _createVideo.value = CreateVideoBean(false, bean.code, bean.msg)
                }
            },
            { }
            )
    }

    @Throws(InterruptedException::class)
    fun xiezhenMake(cacheDir: File, file: File, img: String) {
        val photoList = arrayListOf<String>()
        // Blocks the calling thread until the uploads finish, so photoList is filled before the
        // request below reads it.
        runBlocking { uploadXiezhenImages(cacheDir, file, img, photoList) }

        safeLaunch(
            viewModelScope,
            {
                val service = retrofitManager.getApiService()
                // The shared base body comes first and the user, image and device fields are added
                // to it.
                val map = basePostBody()
                map["user_id"] = UserMKHelper.getValue("APP_USER_ID")
                map["images_list"] = photoList
                map["androdid"] = DeviceUtils.getAndroidId()
                map["oaid"] = UmengClient.getOaid().toString()
                service.xiezhenMake(map.toRequestBody())
            },
            { bean: GSBaseResponse<XiezhenResultBean> ->
                if (bean.isSuccess) {
                    bean.data?.let { data ->
                        data.ok = true
                        _xiezhenResult.value = data
                    }
                } else {
                    _xiezhenResult.value = XiezhenResultBean("", false, bean.code, bean.msg)
                }
            },
            { })
        }
}
