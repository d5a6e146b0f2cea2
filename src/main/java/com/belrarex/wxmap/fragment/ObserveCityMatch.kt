/*
 * Matches a geocoded address against the fragment's city list and hands the matched city's pinyin
 * to the view model, or an empty string when nothing matches. Municipality addresses are matched
 * on the province field and all others on the city field.
 */
package com.belrarex.wxmap.fragment

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.belrarex.wxmap.bean.CityChildBean
import com.belrarex.wxmap.bean.HistoryGeoBean

// 监听返回的地址数据，匹配对应城市的拼音
internal class ObserveCityMatch(private val fragment: HomeFragment) : (HistoryGeoBean?) -> Unit {
    override fun invoke(geoBean: HistoryGeoBean?) {
        geoBean?.let { bean ->
            var city = ""
            // The labelled run lets return@addressMatch leave forEach at the first match without
            // leaving invoke, so setCity still runs.
            run addressMatch@{
                fragment.cityChildren.forEach { childBean ->
                    val componentJson = Gson().toJson(bean.addressComponent)
                    val parser = JsonParser()
                    val element = parser.parse(componentJson)
                    // toString on a JSON string keeps its surrounding quotes, and contains still
                    // finds the name inside them.
                    val province = element.asJsonObject["province"].toString()
                    // 直辖市按省份匹配，其余按城市匹配
                    if (province.contains("市")) {
                        if (province.contains(childBean.nameCn)) {
                            // Example: the pinyin "bei jing shi" loses "shi" to become "bei jing
                            // ", then loses its spaces to become "beijing".
                            city = childBean.pinyin.removeSuffix("shi").replace(" ", "")
                            return@addressMatch
                        }
                    } else {
                        val cityText = element.asJsonObject["city"].toString()
                        if (cityText.contains(childBean.nameCn)) {
                            city = childBean.pinyin.removeSuffix("shi").replace(" ", "")
                            return@addressMatch
                        }
                    }
                }
            }
            fragment.viewModel.setCity(city)
        }
    }
}
