/*
 * Maps one row of the Room table trackStart: a track's type, start and end times, distance,
 * duration and start and end addresses, plus a generated integer key.
 */
package com.belrarex.wxmap.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "trackStart")
data class TrackStartBean(
    @ColumnInfo(name = "type")
    var type: String,
    @ColumnInfo(name = "startTime")
    var startTime: Long,
    @ColumnInfo(name = "endTime")
    var endTime: Long,
    @ColumnInfo(name = "distance")
    var distance: Float,
    @ColumnInfo(name = "during")
    var during: Int,
    @ColumnInfo(name = "startAddress")
    val startAddress: String,
    @ColumnInfo(name = "endAddress")
    var endAddress : String,
    @ColumnInfo(name = "id")
    val id : String
    ) : Serializable{
    /**
     * Room's real primary key. Leaving it at 0 makes Room assign the next value on insert; it is
     * separate from the string id the DAO queries by.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "uniId")
    var uniId : Int = 0
}
