/*
 * Shared Room insert, update and delete for any entity type; each DAO subinterface fixes T.
 */
package com.belrarex.wxmap.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Update

@Dao
interface BaseDao<T>{

    @Insert
    fun insert(bean: T)

    /**
     * Matches rows by primary key and returns how many were changed, zero when none match.
     */
    @Update
    fun update(bean: T):Int

    @Delete
    fun delete(bean: T)
}
