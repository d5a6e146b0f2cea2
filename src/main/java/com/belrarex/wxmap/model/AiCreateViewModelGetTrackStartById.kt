/*
 * Fetches one TrackStartBean by its string ID through the trackStartDao of the shared
 * MyDataBase.instance.
 */
package com.belrarex.wxmap.model

import com.belrarex.wxmap.database.MyDataBase
import com.belrarex.wxmap.database.TrackStartBean

/**
 * Passes the DAO result through, null included, with no dispatcher switch.
 */
suspend fun AiCreateViewModel.getTrackStartById(id: String) : TrackStartBean?{
 return   MyDataBase.instance.trackStartDao().findById(id)
}
