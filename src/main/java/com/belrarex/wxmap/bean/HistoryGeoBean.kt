/*
 * Serves as GSBaseResponse.regeocode; addressComponent is typed Any, so any JSON value fits there.
 */
package com.belrarex.wxmap.bean

data class HistoryGeoBean(
        val addressComponent:Any,
        val formatted_address:String,
) {
}
