/*
 * Captures the List<PhotographBean> type so Gson can deserialize that generic list.
 */
package com.belrarex.wxmap.model

import com.google.gson.reflect.TypeToken
import com.belrarex.wxmap.bean.PhotographBean

class ImageListTypeToken : TypeToken<List<PhotographBean>>()
