/*
 * Passes the launching intent's data URI, which may be null, to SchemeJumper, then finishes at
 * once without showing a layout.
 */
package com.selterel.tga

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.selterel.tga.scheme.SchemeJumper

class SchemeFilterActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uri = intent.data
        SchemeJumper.handleUri(this, uri)
        finish() // 处理完直接销毁自己
    }
}
