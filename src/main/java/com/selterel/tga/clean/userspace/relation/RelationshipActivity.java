/*
 * Hosts a single relation list. It reads targetUid and pageType from the launch Intent, sets a
 * title to match, and places a TabRelationListFragment for the same values into the content view.
 */
package com.selterel.tga.clean.userspace.relation;

import android.os.Bundle;

import com.selterel.tga.R;
import com.selterel.tga.clean.base.activity.DaggerActiviy;
import com.selterel.tga.clean.dagger.component.ActivityComponent;
import com.selterel.tga.data.cache.UserCache;

public class RelationshipActivity extends DaggerActiviy<ActivityComponent> {

    String targetUid;
    int pageType;
    UserCache userCache;

    @Override
    public void initComponent() {
        createSubComponent().inject(this);
    }

    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_relationship);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Runs first, so the switch and the new fragment see the launch values rather than field
        // defaults.
        QtRelationshipActivity.injectArgs(this);
        // 0 selects the fans titles and 1 the follow titles. Comparing the cached user's uid with
        // targetUid picks the own-list or other-user wording. Any other value leaves the title
        // unchanged.
        switch (pageType) {
            case 0:
                if (userCache.getUser().getUid().equals(targetUid)) {
                    getTitleBar().setTitleText("我的粉丝");
                } else {
                    getTitleBar().setTitleText("Ta的粉丝");
                }
                break;
            case 1:
                if (userCache.getUser().getUid().equals(targetUid)) {
                    getTitleBar().setTitleText("我的关注");
                } else {
                    getTitleBar().setTitleText("Ta的关注");
                }
                break;

        }
        TabRelationListFragment fragment = QtTabRelationListFragment.getInstance().withUserId(targetUid)
                .withPageType(pageType).createFragment();

        // replace swaps out any fragment already in the container instead of stacking a second
        // one.
        getSupportFragmentManager().beginTransaction().replace(R.id.activity_content_view, fragment)
                .commitAllowingStateLoss();
    }
}
