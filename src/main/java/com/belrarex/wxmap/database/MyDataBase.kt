/*
 * One Room database holding three entity tables and handing out a DAO for each; the instance is
 * built when the companion is first touched, so BaseApplication.context must be set by then.
 */
package com.belrarex.wxmap.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.belrarex.wxmap.BaseApplication

@Database(entities = [LikePointBean::class,TrackLineBean::class,TrackStartBean::class], version = 1,exportSchema = false)
abstract class MyDataBase: RoomDatabase() {

    companion object{

        private const val DATABASE_NAME = "cqwxdt_db"

        /**
         * build() leaves main-thread queries disallowed, so DAO calls must run off the UI thread.
         */
        val instance: MyDataBase = Room.databaseBuilder(BaseApplication.context,
            MyDataBase::class.java,
            DATABASE_NAME).build()
    }

    abstract fun likePointDao(): LikePointDao

    abstract fun trackLineDao():TrackLineDao

    abstract fun trackStartDao():TrackStartDao
}
