/*
 * Keeps isSel, showSel and type mutable, while status, url, id and cover stay fixed.
 */
package com.belrarex.wxmap.bean

class WorkItem(
    val status: String,
    val url: String,
    var isSel: Boolean,
    var showSel: Boolean,
    val id: String,
    val cover: String,
    var type: String
) {
}
