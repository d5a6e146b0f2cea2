/*
 * Supplies MkHelper with a multi-process MMKV instance named "app".
 */
package com.selvoto.base.util

import com.tencent.mmkv.MMKV

object AppMkHelper : MkHelper() {
    override fun getStorage(): MMKV {
            return MMKV.mmkvWithID("app", MMKV.MULTI_PROCESS_MODE)
        }
}
