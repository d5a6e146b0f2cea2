/*
 * Plays one explore video and its details, with a dialog for switching to other entries in the
 * same list. The activity reads three ids from the launching intent and asks HomeViewModel to load
 * the detail. The observer stores the result in detailBean, starts the first entry through the
 * app's proxy URL and fills the author, content and series labels. Tapping the series row opens
 * SelectVideoDialogFragment with that stored bean and selectedIndex; its callback updates the
 * index, plays the picked entry and rewrites the same labels. Lifecycle callbacks pause, resume
 * and stop the VideoView, and a completion listener restarts it so each clip loops.
 */
package com.belrarex.wxmap.activity

import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.belrarex.wxmap.BaseApplication
import com.belrarex.wxmap.base.BaseMvvmActivity
import com.belrarex.wxmap.bean.MapExploreDetailBean
import com.belrarex.wxmap.bean.MapExploreVideoBean
import com.belrarex.wxmap.databinding.ActivityMapExploreDetailBinding
import com.belrarex.wxmap.dialog.SelectVideoDialogFragment
import com.belrarex.wxmap.model.HomeViewModel
import kotlinx.coroutines.launch

class MapExploreDetailActivity :
    BaseMvvmActivity<ActivityMapExploreDetailBinding, HomeViewModel>() {

    /**
     * videoId, scienceTypeId and showType come from intent extras, default to 0 when absent, and
     * are passed unchanged to loadMapExploreDetail.
     */
    private var videoId = 0
    private var scienceTypeId = 0
    private var showType = 0
    /**
     * Null until the first detail arrives; the observer sets it and the dialog reads it.
     */
    private var detailBean: MapExploreDetailBean? = null
    /**
     * Starts at 0 to match the first entry the observer plays; only the dialog callback changes
     * it.
     */
    private var selectedIndex = 0

    override fun getViewModelClass(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.apply {
            ivBack.setOnClickListener { onBackClick(it) }
        }
        videoId = intent.getIntExtra("id", 0)
        scienceTypeId = intent.getIntExtra("science_type_id", 0)
        showType = intent.getIntExtra("show_type", 0)
        // Called after the extras are read so the request carries them.
        loadDetail()
        bindClicks()
    }

    private fun bindClicks() {
        mBinding.apply {
            tvReport.setOnClickListener { onReportClick(it) }
            rlCate.setOnClickListener { onSelectClick(it) }
        }
    }

    override fun observeViewModel() {
        lifecycleScope.launch {
            viewModel.mapExploreDetail.observe(this@MapExploreDetailActivity) {
                it?.let { data ->
                    detailBean = data
                    // Only the entry at index 0 is played and shown here; the labels below read
                    // the same entry.
                    playVideo(data.list[0].video_url)
                    mBinding.apply {
                        tvAuthor.text = "@${detailBean?.list?.get(0)?.author}"
                        tvContent.text = detailBean?.list?.get(0)?.video_content
                        // With no zhuanji on the first entry the series row is hidden; otherwise,
                        // for a name "A" and total 12, the label reads "A 丨 全12集".
                        if (detailBean?.list?.get(0)?.zhuanji == null) {
                            rlCate.visibility = View.GONE
                        } else {
                            rlCate.visibility = View.VISIBLE
                            tvCateName.text =
                                "${detailBean?.list?.get(0)?.zhuanji?.name} 丨 全${detailBean?.list?.get(0)?.zhuanji?.total}集"
                        }
                    }
                }
            }
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    override fun onPause() {
        super.onPause()
        if (mBinding.videoView.isPlaying) {
            mBinding.videoView.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // Restarts the playback that onPause paused.
        mBinding.videoView.start()
    }

    override fun onStop() {
        super.onStop()
        if (mBinding.videoView.isPlaying) {
            // Playback is stopped only if the view is still playing at this point.
            mBinding.videoView.stopPlayback()
        }
    }

    private fun loadDetail() {
        viewModel.loadMapExploreDetail(videoId, scienceTypeId, showType)
    }

    private fun playVideo(url: String) {
        // The VideoView loads the URL returned by the proxy from BaseApplication, not the raw
        // video URL.
        val proxyUrl = BaseApplication.instance.getProxy(this).getProxyUrl(url)
        mBinding.videoView.setVideoPath(proxyUrl)
        // Listeners are set again on each call, so a later call replaces those from an earlier
        // one.
        mBinding.videoView.setOnPreparedListener { onVideoPrepared(it) }
        mBinding.videoView.setOnCompletionListener { onVideoCompleted(it) }
        mBinding.videoView.start()
    }

    private fun onVideoPrepared(player: MediaPlayer) {
        // Fills the view while keeping the aspect ratio, cropping whatever overflows.
        player.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
    }

    private fun onVideoCompleted(player: MediaPlayer) {
        // Starting again on completion makes the clip loop.
        mBinding.videoView.start()
    }

    private fun showSelectDialog() {
        val dialog = SelectVideoDialogFragment()
        // The dialog gets the current bean and index so it knows which entry is playing.
        dialog.setDetailAndIndex(detailBean, selectedIndex)
        dialog.setCallback(object : SelectVideoDialogFragment.Callback {
            override fun onVideoSelected(item: MapExploreVideoBean, index: Int) {
                selectedIndex = index
                playVideo(item.video_url)
                mBinding.apply {
                    // Refreshes the three labels the observer set, using the chosen entry instead
                    // of the first.
                    tvCateName.text = "${item.zhuanji.name} 丨 全${item.zhuanji.total}集"
                    tvAuthor.text = "@${item.author}"
                    tvContent.text = item.video_content
                }
            }
        })
        dialog.show(supportFragmentManager, "SelectVideoDialogFragment")
    }

    private fun onSelectClick(view: View) {
        showSelectDialog()
    }

    private fun onReportClick(view: View) {
    }
}
