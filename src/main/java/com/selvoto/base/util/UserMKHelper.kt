/*
 * Binds MkHelper to the MMKV instance with ID "user", opened in multi-process mode.
 */
package com.selvoto.base.util

import com.tencent.mmkv.MMKV

/**
 * The user's store (token, sign key, profile), beside [AppMkHelper]'s "app" store.
 */
object UserMKHelper : MkHelper() {
    override fun getStorage(): MMKV = MMKV.mmkvWithID("user", MMKV.MULTI_PROCESS_MODE)
}
