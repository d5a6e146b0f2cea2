/*
 * Wraps a single String id, which alone decides equality and hash code.
 */
package com.belrarex.wxmap.bean

data class TrackInitBean(val id: String)
