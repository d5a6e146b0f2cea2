/*
 * Category entry holding a tag and a subscript; as a plain class, its equality is by reference.
 */
package com.belrarex.wxmap.bean

class VideoCateBean (val tag:String,val subscript:String)
