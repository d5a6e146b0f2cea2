/*
 * Deletes the liked point with this id on the IO dispatcher, returning nothing to the caller.
 */
package com.belrarex.wxmap.model

import com.belrarex.wxmap.database.MyDataBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun deleteLikePoint(id: String) {
    return withContext(Dispatchers.IO) {
        MyDataBase.instance.likePointDao().deleteById(id)
    }
}
