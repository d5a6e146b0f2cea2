/*
 * Pairs a fixed form_str with isOk, the only reassignable field here.
 */
package com.belrarex.wxmap.bean

data class SendIdCardBean(val form_str: String, var isOk: Boolean)
