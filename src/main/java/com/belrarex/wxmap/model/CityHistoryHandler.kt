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
     * The bean is turned back into JSON, and cityName is the top-level key that holds the history
     * array; a reply without it (an unknown city, an error answer) lists no years.
     */
    override fun invoke(bean: Any?) {
        //注意这里的数据结构，需要取出正确的数据格式
        val jsonArray =
            JsonParser().parse(Gson().toJson(bean)).asJsonObject[cityName]?.toString()
        val listType: Type = CityHistoryListType().type
        val cityHistoryJson: ArrayList<CityHistoryBean> =
            Gson().fromJson(jsonArray, listType) ?: arrayListOf()
        val cityHistories = arrayListOf<CityHistoryBean>()
        cityHistoryJson.forEach {
            it.cityName = cityName
            cityHistories.add(it)
        }
        // The newest year is checked; an empty array checks none.
        cityHistories.firstOrNull()?.checked = true

        viewModel.cityHistory.value = cityHistories

    }

}
