/*
 * Groups token, id, expiry, signature and client strings with two boolean options.
 */
package com.belrarex.wxmap.bean

data class WebBean(
    val tdToken: String,
    val id: String,
    val expire: String,
    val hexSign: String,
    val client: String,
    val useNotification: Boolean,
    val limitStyle: Boolean
) {
}
