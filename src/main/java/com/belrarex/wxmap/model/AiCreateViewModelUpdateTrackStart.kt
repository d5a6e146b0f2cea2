package com.belrarex.wxmap.model

import com.belrarex.wxmap.database.TrackStartBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateTrackStart(
    lastTime: Long,
    distance: Float,
    duringTime: Int,
    endAddress: String,
    id: String
) {
    val bean: TrackStartBean? = withContext(Dispatchers.IO) {
        databaseUtils.saveResult(id)
    }
    // If no record matches id, bean is null, these assignments are skipped, and null is still
    // passed to updateResult.
    bean?.endTime = lastTime
    bean?.distance = distance
    bean?.during = duringTime
    bean?.endAddress = endAddress

    withContext(Dispatchers.IO) {
        databaseUtils.updateResult(bean)
    }
}
