/*
 * Form screen that either creates a new saved point from the coordinates and address passed in the
 * intent, or edits an existing one identified by the pointId extra. With a pointId, fillForm asks
 * the view model for the stored point, and the likePoints observer fills the form and keeps the
 * bean in likePoint for the later save. Without one, the form is prefilled from the intent extras.
 * Saving inserts or updates through the view model, posts the bean on a LiveEventBusCustom event,
 * then closes the screen. typeCode is shared by the type dialog callback, the observer and the
 * save handler.
 */
package com.belrarex.wxmap.activity

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.hjq.toast.Toaster
import com.google.gson.Gson
import com.belrarex.wxmap.base.BaseMvvmActivity
import com.belrarex.wxmap.bean.LpStyleBean
import com.belrarex.wxmap.database.LikePointBean
import com.belrarex.wxmap.databinding.ActivitySaveLikeBinding
import com.belrarex.wxmap.dialog.LikeTypeDialogFragment
import com.belrarex.wxmap.model.AiCreateViewModel
import com.belrarex.wxmap.utlis.HelperUtils
import com.belrarex.wxmap.utlis.LiveEventBusCustom
import kotlinx.coroutines.launch

class SaveLikeActivity : BaseMvvmActivity<ActivitySaveLikeBinding, AiCreateViewModel>() {


    /**
     * Location extras read in initView; only the create path uses them, and it asserts them
     * non-null when building the new bean.
     */
    var lng: String?=null
    var lat: String?=null
    var address: String?=null
    /**
     * A non-empty pointId selects edit mode over create mode in both fillForm and the save
     * handler.
     */
    var pointId: String? = null

    var likePoint: LikePointBean? = null

    /**
     * Icon type code written onto the bean; starts as "001" for new points and is replaced by the
     * loaded point's icon or by the dialog pick.
     */
    var typeCode: String="001"

    /**
     * The extras must be read before initListeners and fillForm, since both branch on pointId.
     */
    override fun initView(savedInstanceState: Bundle?) {
        lng=intent.getStringExtra("lng")
        lat=intent.getStringExtra("lat")
        address=intent.getStringExtra("address")
        pointId=intent.getStringExtra("pointId")

        mBinding.backIcon.setOnClickListener {
            finish()
        }

        initListeners()
        fillForm()
    }

    fun initListeners() {
        mBinding.saveText.setOnClickListener {
            // An empty name shows a toast and keeps the screen open without saving.
            if (TextUtils.isEmpty(mBinding.nameInput.text)){
                Toaster.show("名称不能为空")
                return@setOnClickListener
            } else{
                if (TextUtils.isEmpty(pointId)){
                    // The new point's id is "poi" followed by System.currentTimeMillis().
                    var bean=LikePointBean(mBinding.nameInput.text.toString(),typeCode,lng!!,lat!!,address!!,"poi"+ System.currentTimeMillis())
                    viewModel.saveLikePoint(bean)
                    LiveEventBusCustom.get("EVENT_SAVE_LIKE_POINT").post(bean)
                }else{
                    // likePoint is only set once the detail query's observer fires, so a save
                    // before it arrives does nothing and the form stays open.
                    if (likePoint==null) return@setOnClickListener
                    // Only the title and icon change on edit; the coordinates and address keep the
                    // loaded values.
                    likePoint?.title=mBinding.nameInput.text.toString()
                    likePoint?.icon=typeCode
                    viewModel.updateLikePoint(likePoint!!)
                    LiveEventBusCustom.get("EVENT_UPDATE_LIKE_POINT").post(likePoint)
                }
                // Reached from both branches, right after the view model call and event post are
                // issued.
                finish()
            }
        }

        mBinding.typeLayout.setOnClickListener {
            showLikeTypeDialog()
        }
    }

    fun fillForm(){
        if (!TextUtils.isEmpty(pointId)){
            // The result arrives later through likePoints in observeViewModel, not as a return
            // value here.
            viewModel.queryLikePointDetail(pointId!!)
        }else{
            mBinding.nameInput.setText("兴趣点${HelperUtils.getMinuteSecondText()}")
            mBinding.lngText.setText(lng)
            mBinding.latText.setText(lat)
            mBinding.addressText.setText(address)
        }
    }

    override fun observeViewModel() {
        lifecycleScope.launch {
            // Null values from the view model are ignored, leaving the form as it was.
            viewModel.likePoints.observe(this@SaveLikeActivity){
                if (it!=null){
                    likePoint=it
                    // Keeping the stored code means a save without reopening the dialog keeps the
                    // original type.
                    typeCode=it.icon
                    // The stored type shows as picked: the like_type.json entry its code numbers.
                    Gson().fromJson(HelperUtils.readAssetFile(this@SaveLikeActivity, "like_type.json"), Array<LpStyleBean>::class.java)
                        .firstOrNull { style -> style.id == it.icon.toIntOrNull() }?.let { style ->
                            mBinding.typeIcon.setImageResource(resources.getIdentifier(style.image, "mipmap", packageName))
                            mBinding.typeText.text = style.name
                        }
                    mBinding.nameInput.setText(it.title)
                    mBinding.lngText.setText(it.lng)
                    mBinding.latText.setText(it.lat)
                    mBinding.addressText.setText(it.address)
                }
            }
        }
    }

    fun showLikeTypeDialog(){
        var dialog= LikeTypeDialogFragment()
        dialog.setCallback(object : LikeTypeDialogFragment.Callback{
            override fun onStyleSelected(bean: LpStyleBean) {
                // The style's image name is resolved to a mipmap resource id at runtime;
                // getIdentifier returns 0 when no such resource exists.
                var drawableId=resources.getIdentifier(bean.image,"mipmap",packageName)
                mBinding.typeIcon.setImageResource(drawableId)
                mBinding.typeText.setText(bean.name)
                // type code is the style id zero-padded to three digits
                if (bean.id<10){
                    // For example, id 7 gives "007" and id 12 gives "012".
                    typeCode="00"+bean.id
                }else{
                    typeCode="0"+bean.id
                }
            }
        })
        dialog.show(supportFragmentManager,"LikeTypeDialogFragment")
    }

    /**
     * Names the view model class this screen works with.
     */
    override fun getViewModelClass(): Class<AiCreateViewModel> {
        return AiCreateViewModel::class.java
    }
}
