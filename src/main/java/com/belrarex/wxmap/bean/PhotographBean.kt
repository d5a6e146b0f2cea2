/*
 * Maps one picture entry, with its image, thumbnail and title, from JSON through Gson.
 */
package com.belrarex.wxmap.bean

import com.google.gson.annotations.SerializedName

data class PhotographBean(
    @SerializedName("data_type") val dataType: Int,
    @SerializedName("id") val id: Int,
    @SerializedName("image") val image: String,
    @SerializedName("thumbnail") val thumbnail: String,
    @SerializedName("title") val title: String
)
