/*
 * Exposes a pull-to-refresh PtrFrameLayout to React Native under the name PtrFrameLayout.
 * createPtrLayout inflates the layout, keeps its header and records every header offset change in
 * the static headerOffset. Children added from JS go through addViewToLayout, which notes the last
 * c child and updates the layout's content view. JS drives refreshing with numbered commands
 * handled in handleCommand. Each native refresh is reported back as an event, which the exported
 * constants route to the onRefresh prop.
 */
package com.selterel.react.view.ptr;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.calvavel.ptrlayout.PluPtrHeaderView;
import cn.calvavel.ptrlayout.PtrFrameLayout;
import cn.calvavel.ptrlayout.PtrState;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.common.d;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.views.scroll.c;
import com.selterel.react.R;
import com.selterel.utils.android.LogUtil2;

import java.util.Map;

public class ReactPtrLayout extends ViewGroupManager {

    /**
     * Holds the header of the most recently created layout; each createPtrLayout call overwrites
     * it.
     */
    private PluPtrHeaderView headerView;
    private c scrollView;

    @Override
    public void receiveCommand(View root, int commandId, ReadableArray args) {
        PtrFrameLayout ptrFrameLayout = (PtrFrameLayout) root;
        handleCommand(ptrFrameLayout,commandId,args);
    }

    @Override
    public void addView(ViewGroup parent, View child, int index) {
        PtrFrameLayout ptrFrameLayout = (PtrFrameLayout) parent;
        addViewToLayout(ptrFrameLayout,child, index);
    }

    @Override
    protected void addEventEmitters(ThemedReactContext reactContext, View view) {
        PtrFrameLayout ptrFrameLayout = (PtrFrameLayout) view;
        setupRefreshListener(reactContext, ptrFrameLayout);
    }

    @Override
    protected View createViewInstance(ThemedReactContext reactContext) {
        return createPtrLayout(reactContext);
    }

    @Override
    public String getName() {
        return "PtrFrameLayout";
    }

    protected PtrFrameLayout createPtrLayout(ThemedReactContext reactContext){
        PtrFrameLayout frameLayout = (PtrFrameLayout) LayoutInflater.from(reactContext).inflate(R.layout.react_view_react_ptr,null);
        // If the inflated layout lacks phv_headerView, the listener call on the next line throws.
        headerView = (PluPtrHeaderView)frameLayout.findViewById(R.id.phv_headerView);
        headerView.setHeaderOffsetChangeListener(new PluPtrHeaderView.OnHeaderOffsetChangeListener() {
            @Override
            public void onHeaderOffsetChanged(int headerViewOffsetTop) {
                // 记录头部偏移值
                headerOffset = headerViewOffsetTop;
            }
        });
        return frameLayout;
    }

    private void startRefresh(PtrFrameLayout frameLayout){
        // Walks the children from last to first and scrolls only the first c it finds back to 0,0
        // before autoRefresh is called.
        for (int i = frameLayout.getChildCount() - 1; i >= 0; i--) {
            View child = frameLayout.getChildAt(i);
            if (child instanceof c) {
                ((c) child).smoothScrollTo(0,0);
                break;
            }
        }
        frameLayout.autoRefresh();
    }

    /**
     * 下拉刷新事件监听  -- ptrlayout回调刷新事件 ,发送event事件到js == onRefresh
     */
    protected void setupRefreshListener(final ThemedReactContext reactContext, final PtrFrameLayout  frameLayout) {
        // Keeps the base class emitters before adding the refresh listener.
        super.addEventEmitters(reactContext, frameLayout);
        // Each refresh creates a RefreshEvent tagged with this layout's view id and sends it
        // through the UIManagerModule event dispatcher; the constants exported below map
        // topRefresh to the JS onRefresh prop.
        frameLayout.setOnRefreshListener(new PtrFrameLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 发送事件
                RefreshEvent event = new RefreshEvent(
                        frameLayout.getId(),
                        d.b());
                reactContext.getNativeModule(UIManagerModule.class)
                        .getEventDispatcher()
                        .dispatchEvent(event);
            }
        });
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        return MapBuilder.<String, Object>builder().put(
                "topRefresh",
                MapBuilder.of("registrationName", "onRefresh"))
                .build();
    }


    // 内部更新时间saveUpdateTimeKey
    @ReactProp(name = "updateTimeKey")
    public void setUpdateTimeKey(PtrFrameLayout root, final String key){
        // Writes to the header inside root.
        ((PluPtrHeaderView) root.findViewById(R.id.phv_headerView)).setSaveUpdateTimeKey(key);
    }

    @ReactProp(name = "disableRefresh")
    public void setDisableRefresh(PtrFrameLayout root, final boolean disable){
        // Passes the JS boolean straight to the layout, so true turns pull-to-refresh off and
        // false turns it back on.
        root.disableRefresh(disable);
    }

    @Override
    public Map<String, Integer> getCommandsMap() {
        return MapBuilder.of("start_refresh", 1);
    }

    // js 端刷新命令 , 1为开始刷新
    public void handleCommand(PtrFrameLayout ptrFrameLayout, int commandId, ReadableArray args) {
        LogUtil2.log("setRefresh" + commandId);
        // Ids other than 1, 2 and 3 have no effect; getCommandsMap lists only start_refresh as 1.
        switch (commandId) {
            case 1:
                // Ignores a start request while a refresh is already running, so autoRefresh is
                // not triggered twice.
                if(!ptrFrameLayout.isRefreshing()){
                    startRefresh(ptrFrameLayout);
                }
                break;
            case 2: // 刷新成功
                ptrFrameLayout.refreshComplete(PtrState.REFRESH_SUCCESS);
                break;
            case 3: // 刷新失败
                ptrFrameLayout.refreshComplete(PtrState.REFRESH_FAILURE);
                break;

        }

    }

    /**
     * Shared by every instance and written by each header's offset listener; it stays -1 until the
     * first offset change.
     */
    public static int headerOffset = -1;

    public void addViewToLayout(PtrFrameLayout parent, View child, int atIndex){
        super.addView(parent, child, atIndex);
        // Remembers the last added child of type c.
        if(child instanceof c){
            scrollView = (c) child;
        }
        // Runs after every add, whatever the child's type, so the layout is told about each new
        // child.
        parent.updateContentView();
    }
}
