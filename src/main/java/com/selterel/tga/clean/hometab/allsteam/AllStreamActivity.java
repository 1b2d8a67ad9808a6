/*
 * Opens a stream list for one category: start() packs sort order, title, display type and link
 * values into an Intent through QtAllStreamActivity, and initData() unpacks them, sets the title
 * and back arrow, and hosts an AllStreamFragment built from the same values except the title.
 */
package com.selterel.tga.clean.hometab.allsteam;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.selterel.tga.R;
import com.selterel.tga.clean.base.activity.DaggerActiviy;
import com.selterel.tga.clean.dagger.component.ActivityComponent;
import com.selterel.utils.android.StreamUtils;

public class AllStreamActivity extends DaggerActiviy<ActivityComponent> {

    /**
     * Package-private because QtAllStreamActivity.applyArgs assigns this and the next fields
     * directly.
     */
    String gameName;

    String hrefType;

    String sortBy;

    String hrefTarget;

    String displayType;

    AllStreamFragment fragment;

    @Override
    protected void initData(Bundle savedInstanceState) {
        QtAllStreamActivity.applyArgs(this);
        // Falls back to the loading text as the title when StreamUtils finds no game name.
        if (StreamUtils.isEmpty(gameName)) {
            gameName = getString(R.string.game_loading);
        }
        getTitleBar().setLeftDrawable(getResources().getDrawable(R.drawable.selector_back_arrow_black));
        setTitle(gameName);
        fragment = QtAllStreamFragment.getBuilder()
                .withHrefTarget(hrefTarget)
                .withSortBy(sortBy)
                .withHrefType(hrefType)
                .withDisplayType(displayType)
                .createFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_layout, fragment)
                .commitAllowingStateLoss();
    }


    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_stream_list);
    }

    @Override
    public void onRetry() {

    }

    @Override
    public String getClassName() {
        // hrefTarget "12" gives "cat_12_list"; a null hrefTarget gives "cat_null_list".
        return "cat_" + hrefTarget + "_list";
    }

    public static void start(Context context, String sortBy, String gameName, String displayType, String hrefType, String hrefTarget){
        // A null or empty sortBy becomes "views" before it reaches the Intent.
        sortBy = TextUtils.isEmpty(sortBy) ? "views" : sortBy;
        Intent intent = QtAllStreamActivity.getBuilder()
                .withHrefType(hrefType)
                .withGameName(gameName)
                .withSortBy(sortBy)
                .withHrefTarget(hrefTarget)
                .withDisplayType(displayType)
                .createIntent(context);
        // Android requires FLAG_ACTIVITY_NEW_TASK when a non-Activity context, such as the
        // application context, starts an activity.
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);

    }

    public void refresh() {
        // fragment is set only in initData, so earlier calls do nothing.
        if (null != fragment)
            fragment.refresh();
    }
}
