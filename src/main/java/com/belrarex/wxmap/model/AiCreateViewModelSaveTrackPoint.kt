/*
 * Runs saveTrackPointResult on the IO dispatcher and drops its Long result, so callers only get
 * Unit.
 */
package com.belrarex.wxmap.model

import com.belrarex.wxmap.database.TrackLineBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AiCreateViewModel.saveTrackPoint(bean: TrackLineBean) {
    withContext(Dispatchers.IO) {
        saveTrackPointResult(bean)
    }

}
