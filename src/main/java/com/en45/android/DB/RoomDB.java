/*
 * Keeps one process-wide Room database named lightener; getInstance builds it on the first call
 * and returns that same object afterwards.
 */
package com.en45.android.DB;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.en45.android.DB.dao.CardDao;

abstract public class RoomDB extends RoomDatabase {
//     Singleton
    private static RoomDB instance;
    private static String databaseName = "lightener";
    public abstract CardDao getCardDao();
    public synchronized static RoomDB getInstance(Context context){
        if(instance == null){
            // Allows queries on the main thread; a version change without a migration drops and
            // recreates the tables.
            instance = Room.databaseBuilder(context.getApplicationContext(),RoomDB.class,databaseName)
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build();

        }
        return instance;
    }
}
