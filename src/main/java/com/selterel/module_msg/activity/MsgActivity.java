/*
 * Plain activity that only sets its content view to the ac_msg layout and has no logic of its own.
 */
package com.selterel.module_msg.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.selterel.module_msg.R;

public class MsgActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_msg);
    }
}
