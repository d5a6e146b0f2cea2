/*
 * Exposes the base library's app store through the maker's helper; decodeBool reads with a default
 * of false.
 */
package com.gcwl.common.utlis

/** The app's store: the same as [com.selvoto.base.util.AppMkHelper]. */
object AppMkHelper : MkHelper(com.selvoto.base.util.AppMkHelper) {
    val helper: AppMkHelper get() = this

    fun decodeBool(key: String): Boolean = getBoolean(key)
}
