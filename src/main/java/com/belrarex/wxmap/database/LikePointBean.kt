/*
 * One row of the likePoint table, Serializable so it can be passed whole; coordinates are stored
 * as strings and lookups go by the id column.
 */
package com.belrarex.wxmap.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "likePoint")
data class LikePointBean(

    @ColumnInfo(name = "title") var title: String,

    @ColumnInfo(name = "icon") var icon: String,

    @ColumnInfo(name = "lng") val lng: String,

    @ColumnInfo(name = "lat") val lat: String,

    @ColumnInfo(name = "address") val address: String,

    @ColumnInfo(name = "id") val id: String

) : Serializable {

    /**
     * Left at 0 on insert so Room assigns the key; the id column carries no unique constraint.
     */
    @ColumnInfo(name = "uniId")
    @PrimaryKey(autoGenerate = true)
    var uniId = 0
}
