package com.belrarex.wxmap.bean

/** One line of the new-members ticker: who, and what they did. */
data class MemberInfo(val name: String, val text: String)
