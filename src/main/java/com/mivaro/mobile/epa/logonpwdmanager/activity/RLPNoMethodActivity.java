/*
 * Shows a static screen, titled for password recovery, that RLPChooseActivity and
 * RLPManagerActivity open when the method query fails with response code 3589.
 */
package com.mivaro.mobile.epa.logonpwdmanager.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.logonpwdmanager.R;

public class RLPNoMethodActivity extends Activity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rlp_activity_no_method);
        TextView title = findViewById(R.id.rlp_activity_title);
        title.setText("找回登录密码");
        // The back icon is the screen's only action.
        findViewById(R.id.rlp_img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
