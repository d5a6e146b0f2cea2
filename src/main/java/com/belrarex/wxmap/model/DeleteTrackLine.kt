/*
 * Deletes the track line with this id on the IO dispatcher and returns the DAO's Int result.
 */
package com.belrarex.wxmap.model

import com.belrarex.wxmap.database.MyDataBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun deleteTrackLine(id: String): Int {
    return withContext(Dispatchers.IO) {
        MyDataBase.instance.trackLineDao().deleteById(id)
    }
}
