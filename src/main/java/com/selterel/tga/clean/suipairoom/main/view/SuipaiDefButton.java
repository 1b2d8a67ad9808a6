/*
 * Route button for the live room that opens a RoutePopUpWindow below itself and relabels itself
 * when a route is picked. Route data arrives through setDefinitionList, which also sets visibility
 * from whether the list has entries. It also arrives through updateDefinitions, the DefinitionView
 * callback, after showDefinitionMenu asks the injected presenter to load routes. A pick in the
 * popup sets the main or backup label and passes the Definition to the DefinitionSelectedListener.
 * The popup can also change this view's visibility through onVisibilityChanged.
 */
package com.selterel.tga.clean.suipairoom.main.view;

import android.content.Context;
import androidx.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.calvavel.player.data.Definition;
import cn.calvavel.player.data.DefinitionList;

import com.selterel.tga.R;
import com.selterel.tga.clean.base.layout.DaggerRelativeLayout;
import com.selterel.tga.clean.base.mvp.MvpPresenter;
import com.selterel.tga.clean.di.component.FragmentComponent;
import com.selterel.tga.clean.di.module.ComponentBuilder;
import com.selterel.tga.clean.di.module.ComponentProvider;

import javax.inject.Inject;

public class SuipaiDefButton extends DaggerRelativeLayout implements DefinitionView{

    @BindView(R.id.btn_def)
    TextView btnDef;

    @Inject
    DefinitionPresenter presenter;

    private RoutePopUpWindow popUpWindow;
    private DefinitionSelectedListener routeListener;
    private int definitionIndex;
    /**
     * Set by setShow; while it is false, setVisiable always hides the button.
     */
    private boolean showable;
    public interface DefinitionSelectedListener {
        void onDefinitionSelected(Definition definition);
    }

    @NonNull
    @Override
    public FragmentComponent createComponent(@NonNull ComponentProvider componentProvider) {
        return buildComponent(componentProvider);
    }

    @Override
    public MvpPresenter providePresenter() {
        return getPresenter();
    }

    public SuipaiDefButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuipaiDefButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The popup is created in the constructor, so it exists before any route list arrives.
        initPopUpWindow();
    }

    @NonNull
    public ComponentBuilder buildComponent(@NonNull ComponentProvider provider) {
        ComponentBuilder builder = provider.buildDefinitionComponent();
        // Injection fills presenter; showDefinitionMenu does nothing while presenter is null.
        builder.inject(this);
        return builder;
    }

    public DefinitionPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayout() {
        return R.layout.btn_suipai_def;
    }

    public void setDefinitionList(DefinitionList urls) {
        if (urls != null) {
            // A null list is ignored entirely. Otherwise the button is hidden when getDefinitions
            // is null or empty, though the popup's visibility callback that follows can change it
            // again.
            if (urls.getDefinitions() == null || urls.getDefinitions().size() == 0) {
                setVisibility(GONE);
            } else {
                setVisibility(VISIBLE);
            }
            popUpWindow.setDefinitionList(urls);
        }
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        btnDef.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showDefinitionMenu();
            }
        });
    }

    @Override
    public void updateDefinitions(DefinitionList definitions) {
        if (popUpWindow != null) {
            popUpWindow.setDefinitionList(definitions);
        }
    }

    private void showDefinitionMenu() {
        if (popUpWindow != null && presenter != null) {
            // The popup is shown first, then the presenter is asked to load routes for
            // definitionIndex.
            popUpWindow.show(this);
            presenter.loadDefinitions(definitionIndex);
        }
    }

    private void initPopUpWindow() {
        if (popUpWindow == null) {
            popUpWindow = new RoutePopUpWindow(getContext());
            popUpWindow.setListener(new RoutePopUpWindow.RouteListener() {
                @Override
                public boolean onRouteSelected(int index, Definition url) {
                    if (index == 0) {
                        btnDef.setText("主线");
                    } else if (index == 1) {
                        btnDef.setText("备线");
                    }
                    if (routeListener != null) {
                        routeListener.onDefinitionSelected(url);
                    }
                    return false;
                }

                @Override
                public void onVisibilityChanged(int visibility) {
                    setVisibility(visibility);
                }
            });
        }
    }

    /**
     * The button ends up visible only when setShow(true) has been called and the orientation is
     * portrait. The first VISIBLE call in this branch is always overridden by the check that
     * follows.
     */
    public void setVisiable(boolean isPortrait) {
        if (!showable)
            setVisibility(GONE);
        else {
            setVisibility(VISIBLE);
            if (isPortrait) {
                setVisibility(VISIBLE);
            } else {
                setVisibility(GONE);
            }
        }
    }

    public void setShow(boolean visiable) {
        this.showable = visiable;
    }

    public void setOnRouteSelectedListener(DefinitionSelectedListener listener) {
        this.routeListener = listener;
    }
}
