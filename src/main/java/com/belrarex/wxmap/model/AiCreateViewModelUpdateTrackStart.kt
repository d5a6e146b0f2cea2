package com.belrarex.wxmap.model

import com.belrarex.wxmap.database.TrackStartBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AiCreateViewModel.updateTrackStart(
    lastTime: Long,
    distance: Float,
    duringTime: Int,
    endAddress: String,
    id: String
) {
    val bean: TrackStartBean? = withContext(Dispatchers.IO) {
        getTrackStartById(id)
    }
    // If no record matches id, bean is null, these assignments are skipped, and nothing is
    // updated.
    bean?.endTime = lastTime
    bean?.distance = distance
    bean?.during = duringTime
    bean?.endAddress = endAddress

    withContext(Dispatchers.IO) {
        bean?.let { updateTrackStartResult(it) }
    }
}
