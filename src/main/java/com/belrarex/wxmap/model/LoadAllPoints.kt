/*
 * Suspend wrapper that returns likePointDao().getAll() from the shared MyDataBase instance.
 */
package com.belrarex.wxmap.model

import com.belrarex.wxmap.database.LikePointBean
import com.belrarex.wxmap.database.MyDataBase

suspend fun loadAllPoints(): List<LikePointBean>? {
    return MyDataBase.instance.likePointDao().getAll()
}
