/*
 * Runs an onboarding guide in a ViewPager2 that the user steps through with a single next button,
 * then opens MainActivity. initView picks three or four pages from the stored APP_IS_GUIYIN flag
 * and Constants.isFirstLaunch, and the same condition later picks which step method handles each
 * tap. A page-change callback keeps the position field in step with the pager. Each step method
 * reads that field to advance one page, swap the title and tip text, start the next page's
 * VideoView, pause the current one and move the wide indicator dot forward; on the last page it
 * opens MainActivity and finishes.
 */
package com.belrarex.wxmap.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.VideoView
import androidx.viewpager2.widget.ViewPager2
import com.gcwl.common.utlis.UserMKHelper
import com.belrarex.wxmap.Constants
import com.belrarex.wxmap.MainActivity
import com.belrarex.wxmap.R
import com.belrarex.wxmap.adapter.MyViewPager2Adapter
import com.belrarex.wxmap.base.BaseMvvmActivity
import com.belrarex.wxmap.databinding.ActivityGuideLayoutBinding
import com.belrarex.wxmap.ext.dp2px
import com.belrarex.wxmap.model.SplashViewModel

class GuideActivity: BaseMvvmActivity<ActivityGuideLayoutBinding, SplashViewModel>() {

    /**
     * Mirrors the pager's selected page and is written only by the page-change callback; the step
     * methods switch on it to decide what the next tap does.
     */
    private var position = 0

    /**
     * Read once in initView and checked again on every tap, so the page count and the step method
     * in use are chosen by the same condition.
     */
    private var guiyin = false

    override fun getViewModelClass(): Class<SplashViewModel> = SplashViewModel::class.java

    override fun initView(savedInstanceState: Bundle?) {
        guiyin = UserMKHelper.getBoolean("APP_IS_GUIYIN", false)

        // Four pages only when this is not the first launch and the flag is true, for example
        // isFirstLaunch=false and guiyin=true; every other combination gets three.
        val adapter = if (!Constants.isFirstLaunch && guiyin) {
            MyViewPager2Adapter(listOf(0,1,2,3))
        } else {
            MyViewPager2Adapter(listOf(0,1,2))
        }

        mBinding.viewPager2.adapter = adapter

        // Swiping is off, so pages change only through ivNext and the text, dots and videos
        // changed by the step methods stay matched to the shown page.
        mBinding.viewPager2.isUserInputEnabled = false

        if (!Constants.isFirstLaunch && guiyin) {
            mBinding.rlDot4.visibility = View.VISIBLE
            // A limit at least as large as the page count keeps every page's view laid out, which
            // the getChildAt lookups in the step methods rely on to find each page's VideoView.
            mBinding.viewPager2.offscreenPageLimit = 4
        } else {
            mBinding.rlDot4.visibility = View.GONE
            mBinding.viewPager2.offscreenPageLimit = 3
        }

        // Setting currentItem in a step method fires this callback, so position moves from 0 to 1
        // after the first tap and the next tap takes the following branch.
        mBinding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                this@GuideActivity.position = position
            }
        })

        // The condition must match the one used for the adapter, or a four-page pager would be
        // driven by the three-step logic and finish one page early.
        mBinding.ivNext.setOnClickListener {
            if (!Constants.isFirstLaunch && guiyin) {
                showGuiyinStep()
            } else {
                showStandardStep()
            }
        }
    }

    override fun observeViewModel() {}

    // Three-page guide: moves to the next page, starts its video and pauses the current one.
    private fun showStandardStep() {
        // Each branch acts on the page being left; a position outside 0..2 matches no branch and
        // the tap does nothing.
        when (position) {
            0 -> {
                // getChildAt(0) is ViewPager2's internal RecyclerView, and its child at index n is
                // taken as page n, so moving from page 0 starts the video at index 1 and pauses
                // the one at index 0.
                mBinding.viewPager2.currentItem = position + 1
                mBinding.tvGuideTitle.text = "车道级导航"
                mBinding.tvGuideTip.text =
                    "依托卫星米级定位，精准锁定当前车道！实时规避拥堵、施工路段，新手也从容。"
                ((mBinding.viewPager2.getChildAt(0) as ViewGroup).getChildAt(
                    1
                ).findViewById<VideoView>(R.id.videoView).start())
                ((mBinding.viewPager2.getChildAt(0) as ViewGroup).getChildAt(
                    0
                ).findViewById<VideoView>(R.id.videoView).pause())

                // The dot of the page being left shrinks to 6dp with the guide dot shape, while
                // the next page's dot widens to 20dp, so the wide dot marks the current page.
                mBinding.viewDot1.setBackgroundResource(R.drawable.shape_bg_guide_dot)
                var layoutParams = mBinding.viewDot1.layoutParams as RelativeLayout.LayoutParams
                layoutParams.width = dp2px(this, 6)
                mBinding.viewDot1.layoutParams = layoutParams

                mBinding.viewDot2.setBackgroundResource(R.drawable.shape_btn_common)
                layoutParams = mBinding.viewDot2.layoutParams as RelativeLayout.LayoutParams
                layoutParams.width = dp2px(this, 20)
                mBinding.viewDot2.layoutParams = layoutParams

            }

            1 -> {
                mBinding.viewPager2.currentItem = position + 1
                mBinding.tvGuideTitle.text = "历史影像记录"
                mBinding.tvGuideTip.text = "时间轴不同年份的地图场景，追溯家乡旧貌、考证地理变迁，找回童年记忆里的老地标。"
                ((mBinding.viewPager2.getChildAt(0) as ViewGroup).getChildAt(
                    2
                ).findViewById<VideoView>(R.id.videoView).start())
                ((mBinding.viewPager2.getChildAt(0) as ViewGroup).getChildAt(
                    1
                ).findViewById<VideoView>(R.id.videoView).pause())

                mBinding.viewDot2.setBackgroundResource(R.drawable.shape_bg_guide_dot)
                var layoutParams = mBinding.viewDot2.layoutParams as RelativeLayout.LayoutParams
                layoutParams.width = dp2px(this, 6)
                mBinding.viewDot2.layoutParams = layoutParams

                mBinding.viewDot3.setBackgroundResource(R.drawable.shape_btn_common)
                layoutParams = mBinding.viewDot3.layoutParams as RelativeLayout.LayoutParams
                layoutParams.width = dp2px(this, 20)
                mBinding.viewDot3.layoutParams = layoutParams

            }

            // Both values of isFirstLaunch lead to MainActivity.
            2 -> {
                if (Constants.isFirstLaunch) {
                    navigateTo(MainActivity::class.java)
                } else {
                    navigateTo(MainActivity::class.java)
                }
                // finish() closes the guide after navigateTo so it is not left behind
                // MainActivity.
                finish()
            }
        }
    }

    // Four-page guide with the extra compass page.
    private fun showGuiyinStep() {
        // Same steps as the three-page guide, with one extra page inserted before the history
        // page, so each later title, video index and dot moves up by one.
        when (position) {
            0 -> {
                mBinding.viewPager2.currentItem = position + 1
                mBinding.tvGuideTitle.text = "车道级导航"
                mBinding.tvGuideTip.text =
                    "依托卫星米级定位，精准锁定当前车道！实时规避拥堵、施工路段，新手也从容。"
                ((mBinding.viewPager2.getChildAt(0) as ViewGroup).getChildAt(
                    1
                ).findViewById<VideoView>(R.id.videoView).start())
                ((mBinding.viewPager2.getChildAt(0) as ViewGroup).getChildAt(
                    0
                ).findViewById<VideoView>(R.id.videoView).pause())

                mBinding.viewDot1.setBackgroundResource(R.drawable.shape_bg_guide_dot)
                var layoutParams = mBinding.viewDot1.layoutParams as RelativeLayout.LayoutParams
                layoutParams.width = dp2px(this, 6)
                mBinding.viewDot1.layoutParams = layoutParams

                mBinding.viewDot2.setBackgroundResource(R.drawable.shape_btn_common)
                layoutParams = mBinding.viewDot2.layoutParams as RelativeLayout.LayoutParams
                layoutParams.width = dp2px(this, 20)
                mBinding.viewDot2.layoutParams = layoutParams

            }

            1 -> {
                mBinding.viewPager2.currentItem = position + 1
                mBinding.tvGuideTitle.text = "专业罗盘测算"
                mBinding.tvGuideTip.text =
                    "融合传统罗盘与现代定位技术，内置磁偏角校正。辨方向、测方位，操作简单且数据精准。"
                ((mBinding.viewPager2.getChildAt(0) as ViewGroup).getChildAt(
                    2
                ).findViewById<VideoView>(R.id.videoView).start())
                ((mBinding.viewPager2.getChildAt(0) as ViewGroup).getChildAt(
                    1
                ).findViewById<VideoView>(R.id.videoView).pause())

                mBinding.viewDot2.setBackgroundResource(R.drawable.shape_bg_guide_dot)
                var layoutParams = mBinding.viewDot2.layoutParams as RelativeLayout.LayoutParams
                layoutParams.width = dp2px(this, 6)
                mBinding.viewDot2.layoutParams = layoutParams

                mBinding.viewDot3.setBackgroundResource(R.drawable.shape_btn_common)
                layoutParams = mBinding.viewDot3.layoutParams as RelativeLayout.LayoutParams
                layoutParams.width = dp2px(this, 20)
                mBinding.viewDot3.layoutParams = layoutParams

            }

            2 -> {
                // Page 2 leads to page 3, the last page, whose dot is viewDot4 in rlDot4; that
                // container is shown only in this four-page mode.
                mBinding.viewPager2.currentItem = position + 1
                mBinding.tvGuideTitle.text = "历史影像记录"
                mBinding.tvGuideTip.text =
                    "时间轴不同年份的地图场景，追溯家乡旧貌、考证地理变迁，找回童年记忆里的老地标。"
                ((mBinding.viewPager2.getChildAt(0) as ViewGroup).getChildAt(
                    3
                ).findViewById<VideoView>(R.id.videoView).apply {
                    start()
                })
                ((mBinding.viewPager2.getChildAt(0) as ViewGroup).getChildAt(
                    2
                ).findViewById<VideoView>(R.id.videoView).pause())

                mBinding.viewDot3.setBackgroundResource(R.drawable.shape_bg_guide_dot)
                var layoutParams = mBinding.viewDot3.layoutParams as RelativeLayout.LayoutParams
                layoutParams.width = dp2px(this, 6)
                mBinding.viewDot3.layoutParams = layoutParams

                mBinding.viewDot4.setBackgroundResource(R.drawable.shape_btn_common)
                layoutParams = mBinding.viewDot4.layoutParams as RelativeLayout.LayoutParams
                layoutParams.width = dp2px(this, 20)
                mBinding.viewDot4.layoutParams = layoutParams
            }

            // Reached only after stepping through all four pages; like the three-page guide it
            // opens MainActivity and closes this screen.
            3 -> {
                if (Constants.isFirstLaunch) {
                    navigateTo(MainActivity::class.java)
                } else {
                    navigateTo(MainActivity::class.java)
                }
                finish()
            }
        }
    }
}
