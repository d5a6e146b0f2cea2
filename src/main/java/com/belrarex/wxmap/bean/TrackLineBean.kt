/*
 * Pairs a list of Double lists with a String id; inner list sizes are never checked.
 */
package com.belrarex.wxmap.bean

import java.util.ArrayList

data class TrackLineBean(val positions: ArrayList<ArrayList<Double>>, val id: String)
