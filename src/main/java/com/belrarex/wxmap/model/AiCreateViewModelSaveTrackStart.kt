/*
 * Runs saveTrackStartResult on the IO dispatcher and drops its Long result, so callers only get
 * Unit.
 */
package com.belrarex.wxmap.model

import com.belrarex.wxmap.database.TrackStartBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AiCreateViewModel.saveTrackStart(bean: TrackStartBean) {
    withContext(Dispatchers.IO) {
        saveTrackStartResult(bean)
    }

}
