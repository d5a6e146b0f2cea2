/*
 * Wraps one history tag string; data class equality compares only that tag.
 */
package com.belrarex.wxmap.bean

data class HistorySearchBean(val historyTag: String)
