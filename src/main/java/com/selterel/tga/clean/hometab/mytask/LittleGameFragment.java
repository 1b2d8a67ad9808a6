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
 * Fragment for the first task tab; MyTaskActivity's pager builds it for page 0 through
 * LittleGameProvider.builder().
 */
@QtInject
public class LittleGameFragment extends DaggerFragment {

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
        return R.layout.fragment_little_game;
    }

    @Override
    protected void initViews() {
        // The layout is shared with MobileGameFragment, so this label is the only thing that tells
        // the two tabs apart.
        test.setText("小游戏");
    }


}
