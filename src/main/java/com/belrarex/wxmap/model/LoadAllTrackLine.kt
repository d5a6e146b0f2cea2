/*
 * Suspend wrapper that returns trackStartDao().findAll() from the shared MyDataBase instance,
 * which may be null.
 */
package com.belrarex.wxmap.model

import com.belrarex.wxmap.database.MyDataBase
import com.belrarex.wxmap.database.TrackStartBean

suspend fun loadAllTrackLine(): MutableList<TrackStartBean>? {
    return MyDataBase.instance.trackStartDao().findAll()
}
