/*
 * Shows up to four titled text entries, fetched as JSON from a configured URL and chosen by the
 * angle held in Constants. Unlocking or starting the fragment hides the blur, unlock and share
 * views and starts a worker thread that downloads the JSON. On an HTTP 200 reply the text is
 * posted to a Handler. The Handler picks the entry keyed by the angle, keeps that key as the share
 * id and fills the title and content views. The share button sends a web page link built from that
 * id.
 */
package com.belrarex.wxmap.fragment

import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonParser
import com.belrarex.wxmap.Constants
import com.belrarex.wxmap.R
import com.belrarex.wxmap.base.BaseFragment
import com.belrarex.wxmap.databinding.FragmentLpJdBinding
import com.belrarex.wxmap.model.AiCreateViewModel
import com.belrarex.wxmap.utlis.WxShareHelper
import com.selvoto.base.util.AppMkHelper
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.launch

class LpJdFragment : BaseFragment<FragmentLpJdBinding,AiCreateViewModel>() {

    companion object {
        const val REWARD_AD_NAME = "激励广告"

        const val INTERSTITIAL_AD_NAME = "插屏广告"

        const val BANNER_AD_NAME = "Banner屏广告"
    }

    /**
     * Set from the angle when data arrives, so a share made before that sends share_id=0.
     */
    var shareId = 0

    override fun getViewModelClass(): Class<AiCreateViewModel> {

        return AiCreateViewModel::class.java
    }

    /**
     * Reloaded from storage on every resume and on startOperate.
     */
    var adOpen = false

    override fun clickListener() {
        mBinding.btnShare.setOnClickListener{
            // With shareId 330 the link ends in share_id=330.
            val url = "https://share.example/zycqwxmap/analysis/share?type=2&share_id="+shareId

            WxShareHelper.shareWebPage(url,"我分享了罗盘解读，快来看一看吧~","掌上卫星地图",BitmapFactory.decodeResource(resources, R.drawable.ic_logo))
        }

        mBinding.btnUnlock.setOnClickListener{
            // Stage 13 is the only value refreshViews acts on.
            stage = 13
            refreshUi()
        }
    }

    private fun refreshUi(){
        refreshViews()
    }

    /** 为 13 时隐藏按钮、模糊背景并加载解读数据 */
    private var stage = 0

    private fun refreshViews() {
        // Any other stage leaves the views as they are.
        if (stage == 13 ){
            mBinding.blurView.visibility = View.GONE
            mBinding.btnUnlock.visibility = View.GONE
            mBinding.btnShare.visibility = View.GONE


            blurBackground()
            fetchData()
        }
    }

    private fun fetchData() {
        // The request runs off the calling thread and reports back only through the handler.
        Thread { loadJsonData() }.start()
    }

    private fun loadJsonData() {
        val jsonUrl = Constants.readJsonUrl
        requestJson(jsonUrl)
    }

    private var paused = false

    /**
     * Reads the whole body line by line and drops the line breaks. Any exception, including a null
     * or malformed URL, is caught, and nothing is posted, so the views keep their current text.
     */
    private fun requestJson(jsonUrl: String?) {
        try {
            val url = URL(jsonUrl)
            val connection = url.openConnection() as HttpURLConnection
            connection.requestMethod = "GET"

            val responseCode = connection.responseCode
            // Any status other than 200 ends the request without a message.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                val inputStream = connection.inputStream
                val reader = BufferedReader(InputStreamReader(inputStream))
                val response = StringBuilder()
                var line: String?
                while ((reader.readLine().also { line = it }) != null) {
                    response.append(line)
                }
                reader.close()
                inputStream.close()
                connection.disconnect()

                val jsonResponse = response.toString()

                // 成功时更新 UI
                val message = Message()
                message.what = 101
                message.obj = jsonResponse
                handler.sendMessage(message)
            }
        } catch (e: Exception) {
            e.toString()
        }
    }

    /**
     * The Handler is bound to the looper of the thread that constructs the fragment. handleMessage
     * therefore runs there, not on the worker thread. Only what 101 is handled, and every other
     * message returns false.
     */
    var handler: Handler = Handler(object : Handler.Callback{
        override fun handleMessage(message: Message): Boolean {
            when(message.what) {
                101 -> {
                    // Negative angles are moved into 0..360, so -30 becomes 330. toInt then
                    // truncates, so 45.7 gives 45 and the key "45".
                    var angle = Constants.luopanAngle
                    if (angle <0){
                        angle = 360f + angle;
                    }
                    shareId = angle.toInt()
                    // The response must hold a JSON object under that key, or this line throws.
                    val map = JsonParser().parse(message.obj as String).asJsonObject[shareId.toString()].asJsonObject
                    val keys = map.keySet()
                    val list: MutableList<String> = ArrayList()
                    for (key in keys) {
                        list.add(key)
                    }
                    for (i in list.indices) {
                        val title = list[i]
                        val content = map[title].asString
                        // Keys are taken in the order keySet returns them, and any key past the
                        // fourth is not shown.
                        when (i) {

                            0 -> {
                                mBinding.tvTitle1.text = title
                                mBinding.tvContent1.text = content
                            }

                            1 -> {
                                mBinding.tvTitle2.text = title
                                mBinding.tvContent2.text = content
                            }

                            2 -> {
                                mBinding.tvTitle3.text = title
                                mBinding.tvContent3.text = content
                            }

                            3 -> {
                                mBinding.tvTitle4.text = title
                                mBinding.tvContent4.text = content
                            }

                        }

                    }
                    return true
                }
            }
            return false
        }

    })


    override fun observeViewModel() {
        lifecycleScope.launch {
            // 监听广告加载完毕的结果
            viewModel.gmLoad.observe(this@LpJdFragment) {
                // Null values are skipped.
                it ?: return@observe
                val pair = it
                val adType = pair.first.toInt()
                val mLoad = pair.second
                val adText = "广告加载完毕，类型: $adType"
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is read again on each resume, so a change made elsewhere is picked up on
        // return.
        adOpen = AppMkHelper.instance.decodeBool("IS_AD_OPEN")
    }

    /** 模糊背景 */
    private fun blurBackground() {

        val viewGroup =
            requireActivity().window.decorView.findViewById(android.R.id.content) as ViewGroup
        val windowBackground = requireActivity().window.decorView.background

        // The blur draws the activity's content view, with the window background as the clear
        // colour and a radius of 3.
        mBinding.blurView
            .setupWith(viewGroup)
            .setFrameClearDrawable(windowBackground)
            .setBlurRadius(3f) // 设置模糊半径

    }

    fun release() {}

    override fun startOperate() {

        adOpen = com.gcwl.common.utlis.AppMkHelper.getBoolean("IS_AD_OPEN")
        // Either value of the flag hides the three views and starts the fetch.
        if (adOpen){
            mBinding.blurView.visibility = View.GONE
            mBinding.btnUnlock.visibility = View.GONE
            mBinding.btnShare.visibility = View.GONE
            fetchData()
        }else{
            mBinding.blurView.visibility = View.GONE
            mBinding.btnUnlock.visibility = View.GONE
            mBinding.btnShare.visibility = View.GONE
            fetchData()
        }

    }
}
