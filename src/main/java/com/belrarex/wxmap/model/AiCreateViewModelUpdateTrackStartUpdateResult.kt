/*
 * Updates a TrackStartBean with the track start DAO from MyDataBase.instance and returns the DAO's
 * Int result.
 */
package com.belrarex.wxmap.model

import com.belrarex.wxmap.database.MyDataBase
import com.belrarex.wxmap.database.TrackStartBean

suspend fun AiCreateViewModel.updateTrackStartResult(bean: TrackStartBean) : Int{
    val dao = MyDataBase.instance.trackStartDao()
    return dao.update(bean)
}
