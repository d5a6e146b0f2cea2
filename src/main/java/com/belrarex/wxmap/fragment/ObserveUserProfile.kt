/*
 * Copies each non-null profile into local storage and the avatar view. APP_IS_WX_LOGIN is set true
 * only when is_bind_wx is 1, and the avatar is loaded only when headimg is non-empty.
 */
package com.belrarex.wxmap.fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.gcwl.common.utlis.UserMKHelper
import com.belrarex.wxmap.bean.UserProfile
import android.text.TextUtils

// 监听用户信息数据变化，获取到数据更新界面
internal class ObserveUserProfile(val fragment: HomeFragment) : (UserProfile?) -> Unit {
    override fun invoke(profile: UserProfile?) {
        if (profile != null) {
            if (profile.is_bind_wx == 1) {
                UserMKHelper.put("APP_IS_WX_LOGIN", true)
            } else {
                UserMKHelper.put("APP_IS_WX_LOGIN", false)
            }
            if (!TextUtils.isEmpty(profile.headimg)) {
                // requireContext throws if the fragment is not attached when a profile arrives.
                val requestManager = Glide.with(fragment.requireContext())
                requestManager.load(profile.headimg).diskCacheStrategy(DiskCacheStrategy.ALL).into(fragment.mBinding.ivAvatar)
            }
        }
    }
}
