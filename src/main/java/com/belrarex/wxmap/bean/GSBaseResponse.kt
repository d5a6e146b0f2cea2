/*
 * Gson fills each field from the JSON key named in its SerializedName annotation; keys missing
 * from a response leave that field at its default of null.
 */
package com.belrarex.wxmap.bean

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class GSBaseResponse<T> : BaseModel() {
    @SerializedName("regeocode")
    var regeocode: HistoryGeoBean? = null
    @SerializedName("pois")
    var pois: ArrayList<DiaodianListBean>? = null
    /**
     * The only field typed by T, so each caller picks the shape of "data".
     */
    @SerializedName("data")
    var data: T? = null
    @SerializedName("result")
    var result: WeatherBean? = null
    @SerializedName("daily")
    var daily: ArrayList<DayWeather>? = null
    @SerializedName("hourly")
    var hourly: ArrayList<HourWeather>? = null
    @SerializedName("results")
    var results
            : ArrayList<LookUpBean>? = null
}
