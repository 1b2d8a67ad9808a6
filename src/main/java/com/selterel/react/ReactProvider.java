package com.selterel.react;

import android.content.Context;

import com.selterel.react.action.ReactEventObserverAction;
import com.selterel.react.domain.usecase.history.ViewHistoryUseCase;
import com.selterel.tga.clean.react.QtReactNativeActivity;
import com.selterel.tga.core.router.RouterProvider;
import com.selterel.tga.core.router.RouterRequest;

/**
 * The "reactprovider" of the module router: "entry_rn_page" opens the React page numbered by its
 * "pageNo" data.
 */
public class ReactProvider implements RouterProvider {

    public static final String ENTRY_RN_PAGE = "entry_rn_page";

    private final ViewHistoryUseCase viewHistoryUseCase;
    private final ReactEventObserverAction reactEventObserverAction;

    public ReactProvider(ViewHistoryUseCase viewHistoryUseCase, ReactEventObserverAction reactEventObserverAction) {
        this.viewHistoryUseCase = viewHistoryUseCase;
        this.reactEventObserverAction = reactEventObserverAction;
    }

    @Override
    public void route(Context context, RouterRequest request) {
        if (ENTRY_RN_PAGE.equals(request.getAction())) {
            Object pageNo = request.getData().get("pageNo");
            QtReactNativeActivity.getInstance().withPageNo(Integer.parseInt(String.valueOf(pageNo))).start(context);
        }
    }
}
