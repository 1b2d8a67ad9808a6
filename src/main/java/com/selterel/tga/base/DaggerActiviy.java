/*
 * Abstract activity base that builds its dependency component from the app component and an
 * ActivityModule for this activity, before any view setup runs. The component is then released on
 * destroy. Subclasses supply the component by overriding createComponent.
 */
package com.selterel.tga.base;

import android.os.Bundle;
import androidx.annotation.NonNull;

import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.dagger.base.FragmentComponent;
import com.selterel.tga.clean.dagger.components.ActivityComponent;
import com.selterel.tga.clean.dagger.components.ComponentInjector;
import com.selterel.tga.clean.dagger.modules.ActivityModule;

public abstract class DaggerActiviy<C extends FragmentComponent> extends BaseActivity {

    C component;
    ComponentInjector injector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before initViews and the superclass onCreate, so an overriding initViews
        // can already reach the component.
        injectComponent();
        initViews();
        super.onCreate(savedInstanceState);
    }

    protected void initViews(){
    }

    public void injectComponent(){
        component = createComponent(App.getInstance().getAppComponent().plus(new ActivityModule(this)));
    }

    @NonNull
    public C createComponent(@NonNull ActivityComponent appComponent) {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both references are cleared after super.onDestroy so the finished activity no longer
        // holds its component.
        injector = null;
        component = null;
    }
}
