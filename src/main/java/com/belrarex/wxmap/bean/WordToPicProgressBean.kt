/*
 * Pairs a task status string with the file URL string it reports.
 */
package com.belrarex.wxmap.bean

data class WordToPicProgressBean(
    val task_status: String,
    val file_url: String
) {
}
