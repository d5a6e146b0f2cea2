/*
 * Suspend wrapper that returns the trackLineDao rows findAllById matches for the given tid.
 */
package com.belrarex.wxmap.model

import com.belrarex.wxmap.database.MyDataBase
import com.belrarex.wxmap.database.TrackLineBean

suspend fun loadAllTrackPoint(tid:String): List<TrackLineBean>? {
    return MyDataBase.instance.trackLineDao().findAllById(tid)
}
