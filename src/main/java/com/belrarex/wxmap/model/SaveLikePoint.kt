/*
 * Inserts one liked point through the database singleton's DAO. The insert runs on the IO
 * dispatcher, so the calling coroutine's thread does not do the database work.
 */
package com.belrarex.wxmap.model

import com.belrarex.wxmap.database.LikePointBean
import com.belrarex.wxmap.database.MyDataBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveLikePoint(content : LikePointBean) {

    withContext(Dispatchers.IO) {
        MyDataBase.instance.likePointDao().insert(content)
    }.toString()
}
