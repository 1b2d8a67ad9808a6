package com.selterel.tga.clean.react.view.ptr;

import android.view.LayoutInflater;
import android.view.View;

import cn.calvavel.ptrlayout.PluPtrHeaderView;
import cn.calvavel.ptrlayout.PtrFrameLayout;
import cn.calvavel.ptrlayout.PtrState;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.common.SystemClock;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.views.scroll.ReactScrollView;
import com.selterel.tga.R;
import com.selterel.utils.android.Logger;

import java.util.Map;

/**
 * Bridges PtrFrameLayout into React Native: JS creates it under the name "PtrFrameLayout", sends
 * start_refresh and receives onRefresh.
 */
public class ReactPtrLayout extends ViewGroupManager<PtrFrameLayout> {
    private static final int START_REFRESH = 1;
    private static final int STOP_REFRESH = 2;
    private static final int FAILED_REFRESH = 3;
    /**
     * Static, so it is shared by every layout this manager creates; it holds the last header
     * offset reported by any of them, and -1 until the first report.
     */
    public static int current_ptr_offset = -1;
    /**
     * Reassigned on each createViewInstance, so it points at the header of the most recently
     * created layout; updateTimeKey goes to the header inside the given layout.
     */
    private PluPtrHeaderView pluPtrHeaderView;
    /**
     * Set by addView when a ReactScrollView child arrives, in any layout; it stays null if the
     * content is some other view. handleStartRefresh scrolls the given layout's own child.
     */
    private ReactScrollView mReactScrollView;

    /**
     * Return the name of this {@link ViewManager}. This will be the name used to reference this
     * view type from JavaScript when creating views.
     */
    @Override
    public String getName() {
        return "PtrFrameLayout";
    }

    /**
     * Return a new instance of the main {@link View} of this {@link ViewManager} initialized with
     * the given context.
     *
     * @param reactContext The context that will be passed into the constructor of the created View
     *                     instance
     */
    @Override
    protected PtrFrameLayout createViewInstance(ThemedReactContext reactContext) {
        PtrFrameLayout layout = (PtrFrameLayout) LayoutInflater.from(reactContext).inflate(R.layout.view_react_ptr, null);
        pluPtrHeaderView = (PluPtrHeaderView) layout.findViewById(R.id.phv_headerView);
        // Mirrors the header offset into the static field so other code can read how far the
        // header is pulled.
        pluPtrHeaderView.setHeaderOffsetChangeListener(new PluPtrHeaderView.HeaderOffsetChangeListener() {
            @Override
            public void onOffsetChange(int offset) {
                current_ptr_offset = offset;
            }
        });
        return layout;
    }

    /**
     * Scrolls the child back to the top before autoRefresh so the header is visible while it
     * refreshes.
     */
    private void handleStartRefresh(PtrFrameLayout view) {
        for (int i = view.getChildCount() - 1; i >= 0; i--) {
            if (view.getChildAt(i) instanceof ReactScrollView) {
                ((ReactScrollView) view.getChildAt(i)).smoothScrollTo(0, 0);
                break;
            }
        }
        view.autoRefresh();
    }

    @Override
    protected void addEventEmitters(final ThemedReactContext reactContext, final PtrFrameLayout view) {
        super.addEventEmitters(reactContext, view);
        // PtrFrameLayout fires onRefresh for both a user pull and autoRefresh; each one reaches JS
        // as a topRefresh event for this view's id.
        view.setOnRefreshListener(new PtrFrameLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reactContext.getNativeModule(UIManagerModule.class).getEventDispatcher().dispatchEvent(
                        new RefreshEvent(view.getId(), SystemClock.nanoTime()));
            }
        });
    }

    /**
     * Returns a {@link Map} of the names of non-bubbling event types that this {@link ViewManager}
     * produces to a corresponding {@link Map} of the JS-side attributes used to register the
     * events.
     */
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Maps the native "topRefresh" event name to the JS prop onRefresh; the name must match
        // the one RefreshEvent is dispatched with.
        return MapBuilder.<String, Object>builder()
                .put("topRefresh", MapBuilder.of("registrationName", "onRefresh"))
                .build();
    }

    /**
     * Sets the 'updateTimeKey' prop marked by the @ReactProp annotation.
     *
     * @param ptrFrameLayout (the View instance)
     * @param updateTimeKey     (the new value of the 'updateTimeKey' property)
     */
    @ReactProp(name = "updateTimeKey")
    public void setUpdateTimeKey(PtrFrameLayout ptrFrameLayout, String updateTimeKey) {
        ((PluPtrHeaderView) ptrFrameLayout.findViewById(R.id.phv_headerView)).setSaveUpdateTimeKey(updateTimeKey);
    }

    /**
     * Sets the 'disableRefresh' prop marked by the @ReactProp annotation.
     *
     * @param ptrFrameLayout (the View instance)
     * @param isDisableRefresh     (the new value of the 'disableRefresh' property)
     */
    @ReactProp(name = "disableRefresh")
    public void setDisableRefresh(PtrFrameLayout ptrFrameLayout, boolean isDisableRefresh) {
        ptrFrameLayout.setRefreshDisabled(isDisableRefresh);
    }

    /**
     * Return a {@link Map} of command names that map to integer IDs. These integer IDs are then
     * delivered back to corresponding {@link ViewManager#receiveCommand(View, int, ReadableArray)}
     * calls.
     */
    @Override
    public Map<String, Integer> getCommandsMap() {
        // Only start_refresh is exported, so JS can look up ID 1 here.
        return MapBuilder.of(
                "start_refresh",
                START_REFRESH);
    }

    /**
     * Interprets commands sent from JS sent to invoke actions on the native view.
     *
     * @param ptrFrameLayout The view to process the command for
     * @param commandId      The ID of the command to be processed
     * @param args           Optional arguments for the command
     */
    @Override
    public void receiveCommand(PtrFrameLayout ptrFrameLayout, int commandId, ReadableArray args) {
        Logger.info("setRefresh" + commandId);
        switch (commandId) {
            case START_REFRESH: {
                // Ignores repeated start commands while a refresh is running, so autoRefresh is
                // not re-triggered.
                if (!ptrFrameLayout.isRefreshing()) {
                    handleStartRefresh(ptrFrameLayout);
                }
                break;
            }
            case STOP_REFRESH: {
                ptrFrameLayout.refreshComplete(PtrState.REFRESH_SUCCESS);
                break;
            }
            case FAILED_REFRESH: {
                ptrFrameLayout.refreshComplete(PtrState.REFRESH_FAILURE);
                break;
            }
        }
    }

    @Override
    public void addView(PtrFrameLayout parent, View child, int index) {
        // Let the superclass add the child first; onChildAdded runs once it is attached.
        super.addView(parent, child, index);
        if (child instanceof ReactScrollView) {
            this.mReactScrollView = (ReactScrollView) child;
        }

        parent.onChildAdded();
    }

}
