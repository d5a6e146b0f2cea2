/*
 * Pairs one Double list with a String id; the list size is not checked here.
 */
package com.belrarex.wxmap.bean

import java.util.ArrayList

data class TrackPointBean(val positions: ArrayList<Double>, val id: String)
