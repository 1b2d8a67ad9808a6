/*
 * Declares Room queries on search_history: a live list of the five rows with the highest ids,
 * deletion by exact content, insertion, and clearing the table.
 */
package com.selterel.tga.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.selterel.tga.db.entity.SearchHistoryEntity

@Dao
interface SearchHistoryDao {


    @Query("select * from search_history order by id DESC limit 5")
    fun getRecentHistory(): LiveData<List<SearchHistoryEntity>>

    @Query("delete from search_history where content = :kw")
    suspend fun deleteByContent(kw: String)

    /**
     * The unique content index makes REPLACE delete any row with the same keyword. With id 0 a new
     * id is generated, so a repeated search moves to the top of getRecentHistory. The new row id
     * is returned.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: SearchHistoryEntity): Long

    @Query("delete from search_history")
    suspend fun clearAll()

}
