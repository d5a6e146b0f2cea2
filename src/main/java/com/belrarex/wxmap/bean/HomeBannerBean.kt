/*
 * Holds one entry's image, text, link and video strings plus integer type, position, func and
 * is_hot codes; as a plain class it compares by reference.
 */
package com.belrarex.wxmap.bean

class HomeBannerBean(
        val img:String,
        val button_text:String,
        val type:Int,
        val position:Int,
        val jump_url:String,
        val func:Int,
        val title:String,
        val tip:String,
        val is_hot:Int,
        val video_url:String,
        val cate_name:String,
        val target_id:String,
        ) {
}
