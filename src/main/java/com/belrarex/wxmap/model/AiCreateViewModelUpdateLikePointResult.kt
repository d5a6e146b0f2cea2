/*
 * Updates a LikePointBean with the like point DAO and returns that DAO call's Int result.
 */
package com.belrarex.wxmap.model

import com.belrarex.wxmap.database.LikePointBean
import com.belrarex.wxmap.database.MyDataBase

suspend fun AiCreateViewModel.updateLikePointResult(bean: LikePointBean) : Int {
    return MyDataBase.instance.likePointDao().update(bean)
}
