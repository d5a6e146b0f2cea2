package com.belrarex.wxmap.model

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.belrarex.wxmap.bean.CityHistoryBean
import java.lang.reflect.Type

/**
 * 获取城市历史 成功
 */
internal class CityHistoryHandler(
    private val cityName: String,
    private val viewModel: AiCreateViewModel
) : (Any?) -> Unit {
    /**
     * The bean is turned back into JSON, and cityName must be a top-level key that holds the
     * history array.
     */
    override fun invoke(bean: Any?) {
        //注意这里的数据结构，需要取出正确的数据格式
        val jsonArray =
            JsonParser().parse(Gson().toJson(bean)).asJsonObject[cityName].toString()
        val listType: Type = CityHistoryListType().type
        val cityHistoryJson: ArrayList<CityHistoryBean> =
            Gson().fromJson(jsonArray, listType)
        val cityHistories = arrayListOf<CityHistoryBean>()
        cityHistoryJson.forEach {
            it.cityName = cityName
            cityHistories.add(it)
        }
        // Assumes at least one entry, because an empty array throws here.
        cityHistories[0].checked = true

        viewModel.cityHistory.value = cityHistories

    }

}
