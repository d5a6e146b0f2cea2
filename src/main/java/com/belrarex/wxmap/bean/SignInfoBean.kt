/*
 * Holds five read-only fields; being a data class, instances compare by all five values.
 */
package com.belrarex.wxmap.bean

data class SignInfoBean(val sign_date:String,val status:Int,val is_cancel:Boolean,val sign_id:Int,val last_day:String)
