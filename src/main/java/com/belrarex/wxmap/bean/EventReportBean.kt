/*
 * Describes one event by key, type and name, with an optional result and optional string params.
 */
package com.belrarex.wxmap.bean

import java.util.ArrayList

data class EventReportBean(
    val event_key: String,
    val event_type: String,
    val event_name: String,
    val event_result: String? = null,
    val event_params: ArrayList<String>? = null
) {
    /**
     * Because it is declared in the body, it is left out of equals, hashCode and copy, and stays
     * null until it is set.
     */
    var event_time: String? = null
}
