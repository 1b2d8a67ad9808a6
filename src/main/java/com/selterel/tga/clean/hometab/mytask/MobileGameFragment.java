package com.selterel.tga.clean.hometab.mytask;

import androidx.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;

import com.selterel.tga.R;
import com.selterel.tga.clean.base.fragment.DaggerFragment;
import com.selterel.tga.clean.dagger.base.BaseComponent;
import com.selterel.tga.clean.dagger.fragment.FragmentComponent;
import com.selterel.tga.clean.dagger.fragment.FragmentInjector;
import com.qtinject.andjump.api.QtInject;

/**
 * Fragment for the second task tab; MyTaskActivity's pager builds it for page 1 through
 * MobileGameProvider.builder().
 */
@QtInject
public class MobileGameFragment extends DaggerFragment {

    @BindView(R.id.test)
    TextView test;

    @Override
    public BaseComponent createInjector(@NonNull FragmentComponent component) {
        return buildInjector(component);
    }

    /**
     * Injects this fragment and returns the injector, which createInjector hands back as its
     * BaseComponent.
     */
    public FragmentInjector buildInjector(@NonNull FragmentComponent component) {
        final FragmentInjector injector = component.fragmentInjector();
        injector.inject(this);
        return injector;
    }

    @Override
    protected int getLayoutId() {
        // Reuses the little-game layout; only the text set in initViews differs between the two
        // tabs.
        return R.layout.fragment_little_game;
    }

    @Override
    protected void initViews() {
        test.setText("手游");
    }
}
