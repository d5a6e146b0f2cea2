/*
 * Looks up one liked point by id through the database singleton's DAO, returning its nullable
 * result.
 */
package com.belrarex.wxmap.model

import com.belrarex.wxmap.database.LikePointBean
import com.belrarex.wxmap.database.MyDataBase

suspend fun queryLikePointById(id: String): LikePointBean? {

    return MyDataBase.instance.likePointDao().findById(id)
}
