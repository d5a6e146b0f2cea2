/*
 * Describes one ad slot; its ad type supplies the report key and description used in report data.
 */
package com.selvoto.base.bean

data class AdPositionBean(
    val positionId: String,       // 广告代码位ID
    val positionName: String,     // 广告代码位描述（用于上报）
    val adType: AdType,
    val debuggable: Boolean = false
) {
    fun getReportKey(): String = adType.reportKey() // 上报用的键名，由广告类型决定

    /**
     * Builds a new map on each call; debuggable is left out of it.
     */
    fun toReportMap(): Map<String, Any> {
        return mapOf(
            "ad_type" to adType.name,
            "ad_type_desc" to adType.description(),
            "report_key" to getReportKey(),
            "position_id" to positionId,
            "position_name" to positionName
        )
    }
}
