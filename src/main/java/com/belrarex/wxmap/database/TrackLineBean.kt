/*
 * One row of the trackLine table with a type, a time, distance and during values, coordinates and
 * an address; several rows may share one id, which groups them.
 */
package com.belrarex.wxmap.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "trackLine")
data class TrackLineBean(


    @ColumnInfo(name = "type") var type: String,

    @ColumnInfo(name = "trackTime") var trackTime: Long,

    @ColumnInfo(name = "distance") val distance: Float,

    @ColumnInfo(name = "during") val during: Int,

    @ColumnInfo(name = "lng") val lng: Double,

    @ColumnInfo(name = "lat") val lat: Double,

    @ColumnInfo(name = "address") val address: String,

    @ColumnInfo(name = "id") val id: String

) : Serializable {

    /**
     * Left at 0 on insert so Room assigns the key; rows sharing an id stay distinct by this value.
     */
    @ColumnInfo(name = "uniId")
    @PrimaryKey(autoGenerate = true)
    var uniId = 0
}
