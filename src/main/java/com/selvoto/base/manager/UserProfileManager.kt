package com.selvoto.base.manager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.selvoto.base.bean.UserProfile

/**
 * UserProfile 全局管理器：负责缓存、内存与 LiveData 分发。
 */
object UserProfileManager {

    /** 当前用户资料缓存（可为空，退出后需要置空）。 */
    var currentProfile: UserProfile? = null
        private set(value) {
            field = value
            // postValue works from any thread but delivers later on the main thread. When several
            // updates arrive quickly, observers may see only the last one.
            _profileLiveData.postValue(value)
        }

    private val _profileLiveData: MutableLiveData<UserProfile?> = MutableLiveData()

    /**
     * 对外暴露的 LiveData。
     * - Observer 生效（Activity/Fragment 至少在 STARTED）后获取最新值。
     * - Observer 暂停后不会收到更新，下次生效立即补发最新值。
     */
    val profileLiveData: LiveData<UserProfile?>
        get() = _profileLiveData

    /** 清空缓存（例如登出）。 */
    fun clear() {
        currentProfile = null // setter 会触发 postValue(null)
    }

    /** 更新用户资料并分发。 */
    fun updateProfile(profile: UserProfile) {
        currentProfile = profile
    }
}
