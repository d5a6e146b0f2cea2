/*
 * Inserts a TrackStartBean with the track start DAO from MyDataBase.instance and returns that DAO
 * call's Long result.
 */
package com.belrarex.wxmap.model

import com.belrarex.wxmap.database.MyDataBase
import com.belrarex.wxmap.database.TrackStartBean

suspend fun AiCreateViewModel.saveTrackStartResult(bean: TrackStartBean) : Long{
    val dao = MyDataBase.instance.trackStartDao()
    return dao.insertTrack(bean)
}
