/*
 * An activity that hosts ActWebViewFragment in R.id.content. setupLayout copies the intent url
 * into the public url field through QtActWebViewActivity and creates the fragment. initData then
 * passes the url on, relying on setupLayout having run first.
 */
package com.selterel.tga.clean.liveroom.webview;

import android.os.Bundle;

import com.selterel.tga.R;
import com.selterel.tga.clean.base.activity.BaseActivity;
import com.selterel.utils.android.LogUtil2;

public class ActWebViewActivity extends BaseActivity {

    public String url;

    private ActWebViewFragment fragment;

    @Override
    protected void setupLayout() {
        LogUtil2.debug("ActWebViewActivity");
        QtActWebViewActivity.injectArgs(this);
        setContentView(R.layout.layout_actwebview);
        fragment = new ActWebViewFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The fragment may not have its view yet; loadUrl stores the url so the fragment's
        // initData loads it.
        fragment.loadUrl(url);
    }
}
