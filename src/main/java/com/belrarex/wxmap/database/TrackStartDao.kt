/*
 * Room DAO for trackStart that inserts rows, finds or deletes them by string id, and lists them.
 */
package com.belrarex.wxmap.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface TrackStartDao : BaseDao<TrackStartBean> {

    /**
     * Returns the new rowid, which equals the generated uniId.
     */
    @Insert
    fun insertTrack(bean: TrackStartBean): Long

    @Query("select * from trackStart where id = :id")
    fun findById(id : String): TrackStartBean?

    @Query("delete from trackStart where id = :id")
    fun deleteById(id : String) : Int

    /**
     * Newest track first, by startTime.
     */
    @Query("select * from trackStart order by startTime desc")
    fun findAll(): MutableList<TrackStartBean>?
}
