/*
 * Video item record with category, display, request and link fields; it is Serializable, so it can
 * be written out with Java serialization.
 */
package com.belrarex.wxmap.bean

import java.io.Serializable

/**
 * There are no defaults and no data-class equality; only isSel is var, so selection changes in
 * place.
 */
class VideoBean (val itemid: Int,val  catid: Int,val  cat_name: String,
                 val id: Int,val  show_type: String,val  img: String,
                 val action_id: String,val  type: String,val  request_api: String,
                 val category: String,val  adapter: Boolean,val  video_type: Boolean,
                 val  cat_type: Int,val  keyword: String,val  title: String,
                 val  link: ArrayList<String>,var isSel:Boolean,val num:Int):Serializable
