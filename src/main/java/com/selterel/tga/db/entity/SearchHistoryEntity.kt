package com.selterel.tga.db.entity

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.Date

/**
 * The unique index on content turns a REPLACE insert into a move-to-front. SQLite allows several
 * rows whose content is NULL.
 */
@Keep
@Entity(tableName = "search_history", indices = [Index(value = ["content"],unique = true)])
data class SearchHistoryEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    @ColumnInfo(name = "date")
    val data: Date? = Date(),

    @ColumnInfo(name = "type")
    val type: Int? = 1,

    @ColumnInfo(name = "content")
    val content: String?
)
