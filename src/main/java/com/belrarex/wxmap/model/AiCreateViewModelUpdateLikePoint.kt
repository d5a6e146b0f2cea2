/*
 * Runs updateLikePointResult on the IO dispatcher and drops its Int result, so callers only get
 * Unit.
 */
package com.belrarex.wxmap.model

import com.belrarex.wxmap.database.LikePointBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AiCreateViewModel.updateLikePoint(bean: LikePointBean) {
    withContext(Dispatchers.IO) {
        updateLikePointResult(bean)
    }

}
