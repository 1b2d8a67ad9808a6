/*
 * Shows the shop introduction layout in a window without a title bar. Any tap on the content
 * container closes the screen, and the shop image is positioned using a bottom margin passed in by
 * the caller through the Intent.
 */
package com.selterel.tga.clean.hometab.tabpersonal;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.selterel.tga.R;

public class PersonalShopIntroduceActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android rejects window features requested
        // after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_tabpersonal_shop_introduct);
        findViewById(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        View image = findViewById(R.id.iv_shop);
        // A missing extra gives a margin of 0; the cast below requires the image's parent to
        // supply MarginLayoutParams.
        int bottomMargin = getIntent().getIntExtra("shopIvBottomMargin",0);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) image.getLayoutParams();
        layoutParams.bottomMargin = bottomMargin;
        image.setLayoutParams(layoutParams);

    }
}
