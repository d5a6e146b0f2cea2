/*
 * Inserts a TrackLineBean with the track line DAO from MyDataBase.instance and returns that DAO
 * call's Long result.
 */
package com.belrarex.wxmap.model

import com.belrarex.wxmap.database.MyDataBase
import com.belrarex.wxmap.database.TrackLineBean

suspend fun AiCreateViewModel.saveTrackPointResult(bean: TrackLineBean) : Long{
    val dao = MyDataBase.instance.trackLineDao()
    return dao.insertTrack(bean)
}
