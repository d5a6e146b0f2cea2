/*
 * Runs the app's network calls for the home screens and publishes each result in its own LiveData.
 * Every load or report method passes three lambdas to safeLaunch on viewModelScope: one builds the
 * request, one handles the reply and one receives the error. Map, list and config calls send the
 * stored APP_USER_ID through baseHeaderMap and basePostBody. The ad calls use baseHeaderMaps and
 * basePostBodys instead and sign the body with SignUtils. The feedback call first shrinks each
 * picked image into a JPEG in the cache folder, then sends the images and text in one multipart
 * form.
 */
package com.belrarex.wxmap.model

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.gcwl.common.utlis.UserMKHelper
import com.hjq.toast.Toaster
import com.belrarex.wxmap.base.BaseViewModel
import com.belrarex.wxmap.base.baseHeaderMap
import com.belrarex.wxmap.base.baseHeaderMaps
import com.belrarex.wxmap.base.basePostBody
import com.belrarex.wxmap.base.basePostBodys
import com.belrarex.wxmap.base.toRequestBody
import com.belrarex.wxmap.bean.BaseModel
import com.belrarex.wxmap.bean.EventReportBean
import com.belrarex.wxmap.bean.GMload
import com.belrarex.wxmap.bean.GSBaseResponse
import com.belrarex.wxmap.bean.HomeListBean
import com.belrarex.wxmap.bean.MapExploreBean
import com.belrarex.wxmap.bean.MapExploreDetailBean
import com.belrarex.wxmap.bean.MapVrBean
import com.belrarex.wxmap.bean.SearchConfigBean
import com.belrarex.wxmap.utlis.DeviceUtils
import com.belrarex.wxmap.utlis.HelperUtils
import com.belrarex.wxmap.utlis.SignUtils
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class HomeViewModel : BaseViewModel() {
    /**
     * Starts as null, so an observer added before the first reply gets null; a reply whose data is
     * null leaves the last list in place.
     */
    private val wanfalistMutable = MutableLiveData<ArrayList<HomeListBean>>(null)
    val wanfalist: MutableLiveData<ArrayList<HomeListBean>>
        get() = wanfalistMutable

    /**
     * Sends the stored user id and publishes the returned list; the reply itself may be null,
     * which the `?.` chain allows for.
     */
    fun loadWanfalist() {
        safeLaunch(viewModelScope, {
            retrofitManager.getApiService().getWanfalList(baseHeaderMap(),
                basePostBody().apply {
                    put("user_id", UserMKHelper.getString("APP_USER_ID"))
                }.toRequestBody())
        }, { data ->
            data?.data?.let { wanfalistMutable.value = it }
        }, {
            it.message
        })
    }


    private val searchConfigMutable = MutableLiveData<SearchConfigBean>(null)
    val searchConfig: MutableLiveData<SearchConfigBean>
        get() = searchConfigMutable

    /**
     * Publishes the search config only when the reply carries data, so a failed or empty reply
     * keeps the old value.
     */
    fun loadSearchConfig() {
        safeLaunch(viewModelScope, {
            retrofitManager.getApiService().getSearchConfig(baseHeaderMap(),
                basePostBody().apply {
                    put("user_id", UserMKHelper.getString("APP_USER_ID"))
                }.toRequestBody())
        }, { data ->
            data.data?.let { searchConfigMutable.value = it }
        }, {
            it.message
        })
    }


    private val vrMapListMutable = MutableLiveData<MapVrBean>(null)
    val vrMapList: MutableLiveData<MapVrBean>
        get() = vrMapListMutable

    fun loadVrMapList(page: Int) {
        safeLaunch(viewModelScope,
            { retrofitManager.getApiService().getMaterial(baseHeaderMap(), mutableMapOf("page" to "$page")) },
            { data ->
                data.data?.let { vrMapListMutable.value = it }
            }, {
                it.message
            })
    }

    private val mapExploreMutable = MutableLiveData<MapExploreBean>(null)
    val mapExplore: MutableLiveData<MapExploreBean>
        get() = mapExploreMutable

    fun loadMapExploreList() {
        safeLaunch(viewModelScope, {
            retrofitManager.getApiService().getMapExploreList(baseHeaderMap())
        }, { data ->
            data?.data?.let { mapExploreMutable.value = it }
        }, {
            it.message
        })
    }

    private val mapExploreDetailMutable = MutableLiveData<MapExploreDetailBean>(null)
    val mapExploreDetail: MutableLiveData<MapExploreDetailBean>
        get() = mapExploreDetailMutable

    /**
     * All three ids go into the JSON body next to the user id; the reply replaces the single
     * detail value, so a later call for another item overwrites the earlier one.
     */
    fun loadMapExploreDetail(id:Int,science_type_id:Int,show_type:Int) {
        safeLaunch(viewModelScope, {
            retrofitManager.getApiService().getMapExploreDetail(baseHeaderMap(), basePostBody().apply {
                put("user_id", UserMKHelper.getString("APP_USER_ID"))
                put("id",id)
                put("science_type_id",science_type_id)
                put("show_type",show_type)
            }.toRequestBody())
        }, { data ->
            data.data?.let { mapExploreDetailMutable.value = it }
        }, {
            it.message
        })
    }


    /**
     * A MediatorLiveData with no initial value, so observers get nothing until a submission ends
     * with true or false.
     */
    private val feedbackResultMutable = MediatorLiveData<Boolean>()
    val feedbackResult: MediatorLiveData<Boolean>
        get() = feedbackResultMutable

    /**
     * The images are decoded, compressed and written on the calling thread before the request
     * starts. The false at the early return is written with setValue, so this must be called on
     * the main thread. If any image fails, the method returns at once and no request is sent.
     */
    fun addFeedback(cacheDir: File, content: String, mobile: String, list: ArrayList<File>) {
        val builder: MultipartBody.Builder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
        for (i in list.indices) {
            val MEDIA_TYPE_PNG: MediaType? = "image/png".toMediaTypeOrNull()
            val fileBody: RequestBody = RequestBody.create(
                MEDIA_TYPE_PNG, saveCompressedImage(
                    cacheDir,
                    list[i].absolutePath
                ) ?: run {
                    // An image that cannot be read or written fails the submission.
                    feedbackResultMutable.value = false
                    return
                }
            )
            // Parts are named image1, image2, ... in list order; the filename sent is the original
            // path, but the bytes come from the compressed copy.
            builder.addFormDataPart("image${i + 1}", list[i].path, fileBody)
        }
        builder.addFormDataPart("user_id", UserMKHelper.getString("APP_USER_ID"))
        builder.addFormDataPart("content", content)
        builder.addFormDataPart("mobile", mobile)
        builder.addFormDataPart("sign", "")
        // A reply that is not successful sets false and shows the server's msg as a toast; true is
        // set only on success.
        safeLaunch(viewModelScope, {
            retrofitManager.getApiService().addFeedback(baseHeaderMap(), builder.build())
        }, {
            if (it.isSuccess) {
                feedbackResultMutable.value = true
            } else {
                feedbackResultMutable.value = false

                Toaster.show(it.msg)
            }

        }, {
            it.message
        })
    }


    /**
     * Doubles the sample size while both halved sides, divided by it, still reach the requested
     * size. For a 4000x3000 image and 500x500, the halves are 2000x1500. Sizes 1 and 2 pass, and 4
     * gives 500x375, which fails on height, so the result is 4 and the decoded image is about
     * 1000x750.
     */
    fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1
        // An image no larger than the request on both sides keeps a sample size of 1 and is
        // decoded at full size.
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    // 保存压缩后的图片
    fun saveCompressedImage(cacheDir: File, imagePath: String?): File? {
        // The first decode only reads the bounds into options; the second decodes the pixels with
        // the sample size chosen from those bounds.
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imagePath, options)
        options.inSampleSize = calculateInSampleSize(options, 500, 500)
        options.inJustDecodeBounds = false
        // null (no file is made) when the file is no image the decoder can read.
        val bitmap = BitmapFactory.decodeFile(imagePath, options) ?: return null

        // JPEG quality starts at 100 and drops by 10 while the output is over 100 KB,
        // integer-divided by 1024.
        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
        var quality = 100
        // The loop stops at quality 10 at the latest, so a large image can still end up over 100
        // KB.
        while (byteArrayOutputStream.toByteArray().size / 1024 > 100 && quality > 10) {
            byteArrayOutputStream.reset()
            quality = quality - 10
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream)
        }
        // The timestamp forms the suffix passed to createTempFile, which adds its own unique part,
        // so calls in the same millisecond still get different files.
        val file = File.createTempFile(
            "image_", System.currentTimeMillis().toString() + "_temp",
            cacheDir
        )
        // The temp file is only removed when the JVM exits normally; until then it stays in
        // cacheDir.
        file.deleteOnExit()
        // A write error is printed and reported as null, which addFeedback treats like an
        // unreadable image.
        try {
            FileOutputStream(file).use { fos ->
                fos.write(byteArrayOutputStream.toByteArray())
                fos.flush()
            }
            return file
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Only ever set to true; no path in this class sets it back or sets false.
     */
    private val eventReportResultMutable = MutableLiveData<Boolean>(null)
    val eventReportResult: MutableLiveData<Boolean>
        get() = eventReportResultMutable

    fun reportEvent(event: EventReportBean) {
        // Stamps the time on the caller's own object, so the passed event is changed as well.
        event.event_time = HelperUtils.getCurrentDateTime()
        // The server takes a list of events, so the single event is wrapped in a one-item list.
        val eventList = ArrayList<EventReportBean>()
        eventList.add(event)
        safeLaunch(viewModelScope, {
            retrofitManager.getApiService().reportEvent(baseHeaderMap(), basePostBody().apply {
                put("user_id", UserMKHelper.getString("APP_USER_ID"))
                put("events", eventList)
                // The device's Android id is sent along with the user id.
                put("identity", DeviceUtils.getAndroidId())
            }.toRequestBody())
        }, {
            // Any non-null data counts as success; the content of data is not read.
            it.data?.let {
                eventReportResultMutable.value = true
            }
        }, {
            it.message
        })
    }

    /**
     * Exposed only as read-only LiveData; the Int in the pair is the caller's types value, which
     * is not sent and only tells the observer which request the reply belongs to.
     */
    private val gmLoadMutable = MutableLiveData<Pair<Int, GMload>>()
    val gmLoad: LiveData<Pair<Int, GMload>>
        get() = gmLoadMutable

    fun loadGMLoad(types: Int, adClass: String, type: String) {
        safeLaunch(viewModelScope, {
            retrofitManager.getApiService().reportAdLoad(baseHeaderMaps(), basePostBodys().apply {
                put("class", adClass)
                put("channel","1")
                put("type", type)
                // The timestamp is in whole seconds.
                put("timestamp", (System.currentTimeMillis() / 1000).toString())
                // The argument is evaluated before put runs, so SignUtils signs a map that holds
                // every field but sign; a field added after this line would be sent but left out
                // of the signature.
                put("sign", SignUtils.signObject(this))
            }.toRequestBody())
        }, {
            // Data is published only when isSuccessYc holds and data is non-null; otherwise gmLoad
            // keeps its last pair.
            if (it.isSuccessYc()) {
                it.data?.let {
                    gmLoadMutable.value = Pair(types, it)
                }
            }
        }, {
            it.message
        })
    }

    private val gmShowedResultMutable = MutableLiveData<BaseModel>(null)
    val gmShowedResult: MutableLiveData<BaseModel>
        get() = gmShowedResultMutable

    /**
     * Sends the same signed fields as the other ad reports, with platformname added; the sign is
     * again computed over all fields put before it.
     */
    fun reportGMShowed(adClass: String, tid: String, ecpm: String, platformname: String, type: String) {
        safeLaunch(viewModelScope, {
            retrofitManager.getApiService().reportAdShowed(baseHeaderMaps(), basePostBodys().apply {
                put("class", adClass)
                put("tid", tid)
                put("channel","1")
                put("ecpm", ecpm)
                put("platformname", platformname)
                put("type", type)
                put("timestamp", (System.currentTimeMillis() / 1000).toString())
                put("sign", SignUtils.signObject(this))
            }.toRequestBody())
        }, {
            if (it.isSuccessYc()) {
                it.data?.let {
                }
            }
        }, {
            it.message
        })
    }

    private val gmClickedResultMutable = MutableLiveData<BaseModel>(null)
    val gmClicked: MutableLiveData<BaseModel>
        get() = gmClickedResultMutable

    /**
     * The click report carries class, tid, channel, ecpm and type, signed the same way as the load
     * report.
     */
    fun reportGMClicked(adClass: String, tid: String, ecpm: String, type: String) {
        safeLaunch(viewModelScope, {
            retrofitManager.getApiService().reportAdClicked(baseHeaderMaps(), basePostBodys().apply {
                put("class", adClass)
                put("tid", tid)
                put("channel","1")
                put("ecpm", ecpm)
                put("type", type)
                put("timestamp", (System.currentTimeMillis() / 1000).toString())
                put("sign", SignUtils.signObject(this))
            }.toRequestBody())
        }, {
            if (it.isSuccessYc()) {
                it.data?.let {
                }
            }
        }, {
            it.message
        })
    }

    private val gmCompletedResultMutable = MutableLiveData<BaseModel>(null)
    val gmCompleted: MutableLiveData<BaseModel>
        get() = gmCompletedResultMutable

    /**
     * The completion report sends the same fields as the click report but goes to
     * reportAdCompleted.
     */
    fun reportGMCompleted(adClass: String, tid: String, ecpm: String, type: String) {
        safeLaunch(viewModelScope, {
            retrofitManager.getApiService().reportAdCompleted(baseHeaderMaps(), basePostBodys().apply {
                put("class", adClass)
                put("tid", tid)
                put("channel","1")
                put("ecpm", ecpm)
                put("type", type)
                put("timestamp", (System.currentTimeMillis() / 1000).toString())
                put("sign", SignUtils.signObject(this))
            }.toRequestBody())
        }, {
            if (it.isSuccessYc()) {
                it.data?.let {
                }
            }
        }, {
            it.message
        })
    }

    private val gmErrorResultMutable = MutableLiveData<BaseModel>(null)
    val gmError: MutableLiveData<BaseModel>
        get() = gmErrorResultMutable

    /**
     * The error report sends no channel, tid or ecpm; error and code are signed together with
     * class, type and timestamp.
     */
    fun reportGMError(error: String, adClass: String, type: String, code: String) {
        safeLaunch(viewModelScope, {
            retrofitManager.getApiService().reportAdError(baseHeaderMaps(), basePostBodys().apply {
                put("error", error)
                put("class", adClass)
                put("type", type)
                put("code", code)
                put("timestamp", (System.currentTimeMillis() / 1000).toString())
                put("sign", SignUtils.signObject(this))
            }.toRequestBody())
        }, {
            if (it.isSuccessYc()) {
                it.data?.let {
                }
            }
        }, {
            it.message
        })
    }
}
