/*
 * Provides one shared Room database for the search history table and a LiveData flag that becomes
 * true once the database exists. getInstance builds the database under double-checked locking and
 * then checks for the database file on disk. If the file is already there, it posts true at once.
 * Otherwise Room's create callback posts true when the schema is first made, which happens when
 * Room first opens the database. The callback calls getInstance itself, so it relies on the
 * instance field being assigned before that first open.
 */
package com.selterel.tga.db

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.selterel.tga.db.converter.DateConverter
import com.selterel.tga.db.dao.SearchHistoryDao
import com.selterel.tga.db.entity.SearchHistoryEntity
import java.io.File

@Database(entities = [SearchHistoryEntity::class], version = 3)
@TypeConverters(DateConverter::class)
abstract class AppDatabase : RoomDatabase() {

    abstract fun getSearchHistoryDao(): SearchHistoryDao

    companion object {

        /**
         * Volatile makes the assignment inside the lock visible to threads that read the field
         * without taking the lock.
         */
        @Volatile
        private var instance: AppDatabase? = null

        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {

            }
        }

        @VisibleForTesting
        val databaseName: String = "dm-db"

        /**
         * The outer null check skips locking once the singleton exists. The inner check stops two
         * threads that both passed the outer check from each building a database.
         */
        fun getInstance(context: Context): AppDatabase {
            if (instance == null) {
                synchronized(AppDatabase::class.java) {
                    if (instance == null) {
                        instance = buildDatabase(context.applicationContext)
                        // The file check runs only for the call that built the instance, so it
                        // posts at most once from this path.
                        instance!!.checkDatabaseFile(context.applicationContext)
                    }
                }
            }
            return instance!!
        }

        private fun buildDatabase(appContext: Context): AppDatabase {
            return Room.databaseBuilder(appContext, AppDatabase::class.java, databaseName)
                .addCallback(DatabaseCreateCallback(appContext))
                .build()
        }

        private class DatabaseCreateCallback(private val appContext: Context) :
            RoomDatabase.Callback() {
            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)
                // Runs only when Room creates the schema. By then the singleton is assigned, so
                // this returns the same instance and marks it created.
                getInstance(appContext).postCreated()
            }
        }
    }


    /**
     * It holds no value until one of the two paths posts true, and nothing here ever sets it to
     * false.
     */
    private val createdLiveData = MutableLiveData<Boolean>()
    val dbCreated: LiveData<Boolean> get() = createdLiveData

    private fun checkDatabaseFile(context: Context) {
        val dbFile: File = context.getDatabasePath(databaseName)
        val created = dbFile.exists()

        if (created) {
            postCreated()
        }
    }

    private fun postCreated() {
        // postValue is used because the create callback need not run on the main thread.
        createdLiveData.postValue(true)
    }

}
