package com.selterel.tga.clean.navigator;

import android.app.Activity;
import android.content.Context;

import com.selterel.tga.core.AppModule;
import com.selterel.tga.core.ServiceInit;
import com.selterel.tga.core.router.RouterProvider;
import com.selterel.tga.core.router.RouterRequest;

/**
 * The app's module that answers the other modules' "navigate_provider" requests: the ways out of
 * the room's panels to the user's pages (the medal page from the chat input's medal tab, the
 * nobility page from the room's nobility tab).
 */
public class NavigateModule extends AppModule {

    public static final String PROVIDER = "navigate_provider";

    @Override
    public void onCreate() {
        super.onCreate();
        ServiceInit.registerProvider(PROVIDER, new NavigateProvider());
    }

    static class NavigateProvider implements RouterProvider {
        @Override
        public void route(Context context, RouterRequest request) {
            if (!(context instanceof Activity)) {
                return;
            }
            Activity activity = (Activity) context;
            String action = request.getAction();
            if ("goToMedal".equals(action)) {
                new LoginNavigator().openMedals(activity);
            } else if ("navigateToNoble".equals(action)) {
                new LoginNavigator().openNoble(activity);
            }
        }
    }
}
