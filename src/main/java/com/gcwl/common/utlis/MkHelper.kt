/*
 * Each member forwards one to one to the wrapped store, so defaults, missing-key results and the
 * value types put accepts are whatever that store's methods give.
 */
package com.gcwl.common.utlis

/**
 * The maker's key-value helper, over the same MMKV store as the base library's
 * [com.selvoto.base.util.MkHelper] it wraps, so a value written through one is read through the other.
 */
open class MkHelper(private val store: com.selvoto.base.util.MkHelper) {
    fun getString(key: String): String = store.decodeString2(key)
    fun getBoolean(key: String, default: Boolean = false): Boolean = store.decodeBool2(key, default)
    fun getInt(key: String, default: Int): Int = store.decodeInt2(key, default)
    fun put(key: String, value: Any?) = store.encodeValue(key, value)
    fun clearAll() = store.clearAll2()
}
