/*
 * Room access to trackLine rows grouped by the shared id column: insert one row, read a whole
 * group, or delete it.
 */
package com.belrarex.wxmap.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface TrackLineDao:BaseDao<TrackLineBean>{

    @Insert
    fun insertTrack(trackLine:TrackLineBean):Long

    /**
     * Returns every row with this id; the list is empty when none match.
     */
    @Query("select * from trackLine where id = :id")
    fun findAllById(id:String):List<TrackLineBean>?

    @Query("delete from trackLine where id = :id")
    fun deleteById(id:String):Int
}
