/*
 * Room queries on the likePoint table, keyed by the id column rather than the generated uniId.
 */
package com.belrarex.wxmap.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface LikePointDao :BaseDao<LikePointBean>{

    /**
     * Returns the new row's rowid, which is the generated uniId.
     */
    @Insert
    fun insertPoint(likePoint: LikePointBean):Long

    /**
     * Room returns an empty list rather than null when the table is empty.
     */
    @Query("select * from likePoint")
    fun getAll():List<LikePointBean>?

    @Query("select * from likePoint where id = :id")
    fun findById(id:String):LikePointBean?

    @Query("delete from likePoint where id = :id")
    fun deleteById(id:String)

}
