package com.belrarex.wxmap.model

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.belrarex.wxmap.bean.GSBaseResponse
import com.belrarex.wxmap.bean.WeatherBean

class GetWeatherHandler(private val curHour: String, private val model: AiCreateViewModel) :
    (GSBaseResponse<WeatherBean>) -> Unit {
    override fun invoke(bean: GSBaseResponse<WeatherBean>) {
        parseHourlyUrls(bean)
    }

    private fun parseHourlyUrls(bean: GSBaseResponse<WeatherBean>) {
        // Serializes urls back to JSON so its entries can be looked up by key; a null urls becomes
        // JsonNull.
        val jsonElement = JsonParser().parse(Gson().toJson(bean.result?.urls))
        // With {"08":["a","b"]} and curHour "08", this yields ["a","b"]. An answer without urls
        // (an error answer) or without this hour delivers no list.
        val curJsonArray = (jsonElement as? JsonObject)?.get(curHour) ?: return
        val list = Gson().fromJson<ArrayList<String>>(
            curJsonArray.toString(),
            WeatherUrlListTypeToken().type
        )
        // Assigns value directly, so this must run on the main thread.
        model.stringList.value = list
    }
}
