/*
 * Lists saved motion tracks from AiCreateViewModel and lets the user pick, delete or export one.
 * Picking a row posts its TrackStartBean on EVENT_DRAW_TRACK_LINE and closes the screen, while
 * leaving through ivBack or the back key posts null on EVENT_CP_SELECT instead. Export runs in
 * steps: the row's export button asks the view model for that track's points, and the trackLines
 * observer stores them in trackPoints. The permission check then either writes the KML at once or
 * waits for onRequestPermissionsResult, which reads the same stored points. Any non-null
 * completeStateData value reloads the list.
 */
package com.belrarex.wxmap.activity

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.belrarex.wxmap.R
import com.belrarex.wxmap.base.BaseMvvmActivity
import com.belrarex.wxmap.database.TrackStartBean
import com.belrarex.wxmap.databinding.ActivityTrackListBinding
import com.belrarex.wxmap.model.AiCreateViewModel
import com.belrarex.wxmap.utlis.HelperUtils
import com.belrarex.wxmap.utlis.KmlExporter
import com.belrarex.wxmap.utlis.LiveEventBusCustom
import com.belrarex.wxmap.utlis.WxShareHelper

import com.selvoto.base.ad.BannerCallback
import com.selvoto.base.ad.InterstitialCallback
import com.selvoto.base.ad.showBanner
import com.selvoto.base.ad.showInterstitial
import com.selvoto.base.util.AppMkHelper

import java.io.File

import kotlinx.coroutines.launch

/**
 * 运动轨迹记录页面。
 *
 * 功能：
 * 展示已保存的轨迹记录；
 * 支持点击某条轨迹后通过事件回传并关闭页面；
 * 支持把当前轨迹数据导出为 KML 文件并调用微信分享。
 */
class TrackListActivity : BaseMvvmActivity<ActivityTrackListBinding, AiCreateViewModel>() {
    /**
     * Written from the stored IS_AD_OPEN flag on every onResume.
     */
    var adOpen: Boolean = false
    /**
     * Kept as a field because export can be deferred until the permission result arrives; each
     * inner list is [lng, lat] and is replaced whole by each new trackLines result.
     */
    private var trackPoints = ArrayList<ArrayList<Double>>()
    lateinit var kmlExporter: KmlExporter
    /**
     * Matched in onRequestPermissionsResult so that only this activity's storage request triggers
     * an export.
     */
    private val storagePermissionRequestCode = 1001

    override fun getViewModelClass(): Class<AiCreateViewModel> = AiCreateViewModel::class.java

    /**
     * 历史轨迹列表适配器。
     * 支持查看轨迹信息，以及删除和导出单条轨迹。
     */
    private val trackAdapter = object : BaseQuickAdapter<TrackStartBean, QuickViewHolder>() {
        // Rebinds both click listeners each time a row is bound, so a recycled holder always acts
        // on the id of its current item; null items leave the row's old text in place.
        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: TrackStartBean?) {
            item?.let { data ->
                val distanceKm = data.distance / 1000
                holder.setText(R.id.tvTime, "轨迹记录 ${HelperUtils.formatTimestamp(data.startTime)}")
                holder.setText(R.id.tvType, data.type)
                holder.setText(R.id.tvDistance, "里程：${HelperUtils.roundFloat(distanceKm, 2)}km")
                holder.setText(R.id.tvDuring, "耗时：${HelperUtils.formatHms(data.during)}")
                holder.setText(R.id.tvStartAddress, data.startAddress)
                holder.setText(R.id.tvEndAddress, data.endAddress)
                holder.setText(R.id.tvStartTime, HelperUtils.formatTimestamp(data.startTime))
                holder.setText(R.id.tvEndTime, HelperUtils.formatTimestamp(data.endTime))
                val tvDel = holder.getView<TextView>(R.id.tvDel)
                // Only asks the view model to delete; the list reloads when completeStateData
                // later emits a non-null value.
                tvDel.setOnClickListener { viewModel.deleteTrackStartById(data.id) }
                val tvDaochu = holder.getView<TextView>(R.id.tvDaochu)
                tvDaochu.setOnClickListener {
                    // Starts the export chain: the result comes back through the trackLines
                    // observer, not as a return value.
                    viewModel.getAllTrackPoint(data.id)
                }

            }
        }

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_track_layout, parent)

        }
    }

    /**
     * 页面初始化入口。
     * 设置返回按钮、列表适配器和 KML 导出工具，并加载轨迹数据。
     */
    override fun initView(savedInstanceState: Bundle?) {
        // Shown once per creation, before any listeners or data are set up.
        showInterstitial(callback = object : InterstitialCallback {})
        mBinding.ivBack.setOnClickListener {
            // Posts null rather than a track, so listeners can tell a plain exit from a selection.
            LiveEventBusCustom.get("EVENT_CP_SELECT").post(null)
            this.finish()
        }
        mBinding.rvList.adapter = trackAdapter;

        //实例化KML导出工具
        kmlExporter = KmlExporter(this)

        // Must run after the adapter is attached, since it loads the data that fills rvList.
        bindAdapterAndLoad()

    }

    /**
     * 列表点击事件与数据加载。
     * 点击后将所选轨迹通过事件发送出去并关闭当前页面；随后加载全部轨迹列表。
     */
    private fun bindAdapterAndLoad() {
        trackAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.items[position]
            // Sends the tapped TrackStartBean itself; EVENT_CP_SELECT is not posted on this path.
            LiveEventBusCustom.get("EVENT_DRAW_TRACK_LINE").post(item)
            this@TrackListActivity.finish()
        }
        viewModel.loadAllTrackLines()

    }

    /**
     * 监听轨迹点坐标和轨迹列表数据变化。
     */
    override fun observeViewModel() {
        lifecycleScope.launch {
            // 监听当前选中轨迹的所有坐标点：
            // 结果返回后组装成坐标点集合，
            // 并且立即走到下一步权限校验和导出流程。
            viewModel.trackLines.observe(this@TrackListActivity) {
                // Each point becomes [lng, lat]; for example a point with lat 39.9 and lng 116.4
                // is stored as [116.4, 39.9], the longitude-first order KML coordinates use.
                it?.let {
                    val points = ArrayList<ArrayList<Double>>()
                    it.forEach {
                        val list = arrayListOf<Double>();
                        list.add(it.lng)
                        list.add(it.lat)
                        points.add(list);
                    }
                    trackPoints = points
                    // Runs on every new trackLines value, so each export tap leads to one export
                    // or permission prompt.
                    checkPermissionAndExport()
                }

            }
        }
        lifecycleScope.launch {
            //监听轨迹列表数据
            viewModel.trackStartsView.observe(this@TrackListActivity) {
                it?.let {
                    // Replaces the whole list, so deleted tracks disappear once the reload
                    // finishes.
                    trackAdapter.submitList(it)
                }

            }
        }

        lifecycleScope.launch {
            // 监听完成状态：
            // 状态变化后重新加载轨迹列表数据，
            // 保证页面展示最新的运动轨迹记录。
            viewModel.completeStateData.observe(this@TrackListActivity) {
                it?.let {
                    // Reloads from the view model instead of editing the adapter list in place.
                    viewModel.loadAllTrackLines()

                }

            }
        }
    }

    override fun onBackPressed() {
        // Mirrors the ivBack handler so both ways out post the same null event.
        LiveEventBusCustom.get("EVENT_CP_SELECT").post(null)
        super.onBackPressed()
    }

    /**
     * KML 导出入口。
     * - 这里将已生成的 trackPoints 包装为 Placemark（POLYGON 走面）并导出为 KML 文件
     * - 生成完成后通过 FileProvider 分享到微信
     */
    fun exportKml() {
        val coordinatesBuilder = StringBuilder()

        // Builds "lng,lat " pairs; [[116.4, 39.9], [116.5, 40.0]] becomes "116.4,39.9 116.5,40.0 "
        // with a trailing space.
        trackPoints.forEach { point ->
            coordinatesBuilder.append(point[0]).append(",").append(point[1]).append(" ")
        }

        val placemarks =
            listOf(
                KmlExporter.Placemark(
                    "掌上卫星地图",
                    "运动轨迹",
                    KmlExporter.PlacemarkType.POLYGON,
                    coordinatesBuilder.toString(),
                )
            )

        // A null path means the write failed and leads to the toast below instead of a share.
        val exportedFilePath = kmlExporter.export(placemarks, "掌上卫星地图_运动轨迹")
        if (exportedFilePath != null) {
            // The authority string must match the FileProvider declared for the app, or
            // getUriForFile throws.
            val fileUri = FileProvider.getUriForFile(
                this,
                "com.belrarex.wxmap.fileprovider",
                File(exportedFilePath)
            )
            // 授予微信读取该内容 URI 的权限
            grantUriPermission("com.tencent.mm", fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // Shares the content URI as a string, titled with the .kml file name.
            WxShareHelper.shareUrl(fileUri.toString(), "运动轨迹.kml", "掌上卫星地图")
        } else {
            Toast.makeText(this, "KML导出失败", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 权限校验与导出入口。
     * Android 11 起不再授予旧的存储写权限，导出写入应用自己的目录，直接导出；
     * 更早的系统仅在已授予存储权限后执行 KML 导出；否则展示说明弹窗引导用户开启权限。
     */
    private fun checkPermissionAndExport() {
        // On API 29 without the permission, the dialog is shown; on API 30 or above the check is
        // skipped and export runs directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            showPermissionDialog()
        } else {
            exportKml()
        }
    }

    fun showPermissionDialog() {
        // Uses the dialog only as a shell; the standard AlertDialog content is replaced by the
        // custom layout below.
        val dialog = AlertDialog.Builder(this, R.style.DialogNoBackground).create()
        val window = dialog.window
        // show() comes before setContentView so the custom layout replaces the dialog's own
        // content instead of being replaced by it when the dialog first builds its view.
        dialog.show()
        window!!.setContentView(R.layout.dialog_show_location_permission)
        // Can only be left through the two buttons below, so there is no cancel path that skips
        // the dismiss calls.
        dialog.setCancelable(false)

        val tvTitle = window.findViewById<TextView>(R.id.tvTitle)
        val tvDesc = window.findViewById<TextView>(R.id.tvDesc)
        tvTitle.text = "开启存储权限"
        tvDesc.text = "为了让您能够保存并导出运动轨迹文件，建议您开启存储权限"

        window.findViewById<View>(R.id.ivConfirm).setOnClickListener {
            // The answer arrives in onRequestPermissionsResult, which runs exportKml with the
            // points already stored.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
                storagePermissionRequestCode
            )
            dialog.dismiss()
        }

        window.findViewById<View>(R.id.ivClose).setOnClickListener {
            // Closing without granting simply ends the flow; nothing is exported and no toast
            // appears.
            dialog.dismiss()
        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == storagePermissionRequestCode) {
            // grantResults is empty if the request was interrupted, which is treated as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                exportKml()
            } else {
                Toast.makeText(this, "需要存储权限才能导出KML", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        adOpen = AppMkHelper.decodeBool2("IS_AD_OPEN")
        // Shown again on every resume; all three callbacks are left empty.
        showBanner(mBinding.bannerContainer, callback = object : BannerCallback {
            override fun onAdShow() {
            }

            override fun onAdFail(code: Int, message: String) {
            }


            override fun onAdClose() {

            }

        })
    }
}
