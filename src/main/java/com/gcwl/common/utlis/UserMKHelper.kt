/*
 * The many write aliases all go to put, and the read aliases go to getString or getBoolean, so any
 * two of them touch the same key in the same way.
 */
package com.gcwl.common.utlis

/** The user's store: the same as [com.selvoto.base.util.UserMKHelper]. */
object UserMKHelper : MkHelper(com.selvoto.base.util.UserMKHelper) {
    @JvmField
    val mkHelper: MkHelper = this
    val instance: UserMKHelper get() = this

    fun encode(key: String, value: Any?) = put(key, value)
    fun saveString(key: String, value: String?) = put(key, value)
    fun saveBoolean(key: String, value: Boolean) = put(key, value)
    fun setBoolean(key: String, value: Boolean) = put(key, value)
    fun decodeBool(key: String, default: Boolean): Boolean = getBoolean(key, default)
    fun decodeString(key: String): String = getString(key)
    fun getValue(key: String): String = getString(key)
    fun getLocalObject(key: String): String = getString(key)
}
