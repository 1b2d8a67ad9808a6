package com.selterel.tga.clean.hometab.mytask;

import androidx.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;

import com.selterel.tga.R;
import com.selterel.tga.clean.base.fragment.DaggerFragment;
import com.selterel.tga.clean.dagger.component.CommonActivityComponent;
import com.selterel.tga.clean.dagger.component.ComponentBuilder;
import com.qtinject.andjump.api.QtInject;

/**
 * Fragment for the second task tab; MyTaskActivity's pager builds it for page 1.
 */
@QtInject
public class MobileGameFragment extends DaggerFragment {

    @BindView(R.id.test)
    TextView test;

    @Override
    public CommonActivityComponent createComponent(@NonNull ComponentBuilder component) {
        return buildInjector(component);
    }

    /**
     * Builds the fragment's component, which createComponent hands back; nothing here is injected.
     */
    public CommonActivityComponent buildInjector(@NonNull ComponentBuilder component) {
        return component.build();
    }

    @Override
    protected int getLayoutId() {
        // Reuses the little-game layout; only the text set in initViews differs between the two
        // tabs.
        return R.layout.fragment_little_game;
    }

    @Override
    protected void initData() {
        test.setText("手游");
    }
}
