/*
 * Maps Date to epoch milliseconds and back so Room can store it as a nullable long column; null
 * maps to null.
 */
package com.selterel.tga.db.converter

import androidx.room.TypeConverter
import java.util.Date

object DateConverter {

    @TypeConverter
    fun toDate(timestamp: Long?): Date? {
        return timestamp?.let { Date(it) }
    }

    @TypeConverter
    fun toTimestamp(date: Date?): Long? {
        return date?.time?.toLong()
    }
}
