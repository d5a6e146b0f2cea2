/*
 * Holds one non-null share_id string; equality and hashing compare only it.
 */
package com.belrarex.wxmap.bean

data class SaveContentBean(val share_id: String)
