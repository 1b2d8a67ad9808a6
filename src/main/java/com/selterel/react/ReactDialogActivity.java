/*
 * Shows a React Native page as a full-screen, dialog-style activity. initView sets up the window
 * before the layout is applied. initData sizes the container to the screen, wires the root view
 * and loading view, and hands the initial props to dataLoader. afterInit registers a listener that
 * reveals the root view once the React context is ready, and onDestroy removes that listener. When
 * agreementType is 13, the initial props are replaced by a JSON object built from a value fetched
 * synchronously through the router. The page number and props arrive through
 * QtReactDialogActivity.applyArgs, and getLaunchOptions passes the page number on to dataLoader.
 */
package com.selterel.react;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.e;
import com.qtinject.andjump.api.DebugFlags;
import com.selterel.react.base.react.ReactActivity;
import com.selterel.react.data.provider.DataProvider;
import com.selterel.react.mvp.presenter.ReactDialogPresenter;
import com.selterel.tga.core.ServiceInit;
import com.selterel.tga.core.router.RouterRequest;
import com.selterel.tga.core.router.RouterResponse;
import com.selterel.utils.android.ScreenUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动弹窗
 */
public class ReactDialogActivity extends ReactActivity<ReactDialogPresenter>
    implements DefaultHardwareBackBtnHandler, e {

  ReactOption dataLoader;
  DataProvider dataProvider;

  public DataProvider getDataProvider() {
    return dataProvider;
  }

  RelativeLayout containerView;
  ReactRootView reactRootView;
  View loadingView;

  String initialProps;

  /**
   * Set from the pageNo launch argument by QtReactDialogActivity. It also selects the launch
   * options in getLaunchOptions.
   */
  int agreementType;

  private String agreementValue = "";

  public void loadAgreement() {
    RouterResponse.Result result = ServiceInit.getInstance().route(this, new RouterRequest.Builder()
        .provider("navigate_provider")
        .action("reactDataGet").build()
    ).call();
    // A null result keeps agreementValue as the empty string, so the props then carry an empty
    // agreementResponse.
    if (result != null) {
      agreementValue = (String) result.getData().get("result_agreement");
    }
  }

  @Override public void initInject() {
    super.initInject();
    getPresenter().attachView(this);
    DebugFlags.inject(this);
  }

  @Override public String getPageName() {
    return super.getPageName();
  }


  private void adjustContainerSize() {
    // The container's layout params must be FrameLayout params, meaning its parent in the layout
    // is a FrameLayout; otherwise this cast throws.
    FrameLayout.LayoutParams layoutParams = ((FrameLayout.LayoutParams) containerView.getLayoutParams());
    layoutParams.width = ScreenUtil.getInstance().getScreenWidth();
    layoutParams.height = ScreenUtil.getInstance().getScreenHeight();
    containerView.setLayoutParams(layoutParams);
  }

  @Override protected void initView() {
    // requestWindowFeature must be called before setContentView, so the window flags are set first
    // in this method.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.react_activity_react_dialog);
  }

  @Override protected void initData(Bundle savedInstanceState) {
    containerView = (RelativeLayout) findViewById(R.id.view_container);
    adjustContainerSize();
    reactRootView = (ReactRootView) findViewById(R.id.rv_main);
    loadingView = findViewById(R.id.loadingView);

    // When this check passes, the root view is shown at once. Otherwise it stays hidden behind the
    // loading view until the listener added in afterInit fires.
    if (getReactInstanceManager().d()) {
      reactRootView.setVisibility(View.VISIBLE);
      loadingView.setVisibility(View.GONE);
    }

    reactRootView.setEventListener(new ReactRootView.ReactRootViewEventListener() {
      @Override public void onAttachedToReactInstance(ReactRootView rootView) {
        // The window behind the dialog is dimmed only once the root view attaches to a React
        // instance.
        getWindow().setDimAmount(0.3f);
      }
    });
    //协议页面：获取原生协议内容并作为页面参数
    if (agreementType == 13) {
      loadAgreement();
      JSONObject jsonObject = new JSONObject();
      try {
        jsonObject.put("agreementResponse", agreementValue);
      } catch (JSONException e) {
        e.printStackTrace();
      }
      // For this page type, any initialProps passed in the Intent is discarded and replaced by the
      // JSON object.
      initialProps = jsonObject.toString();
    }
    dataLoader.setPageParams(initialProps);
  }

  private ReactInstanceManager.ReactInstanceEventListener reactInstanceEventListener;

  @Override protected void afterInit() {
    super.afterInit();
    reactInstanceEventListener = new ReactInstanceManager.ReactInstanceEventListener() {
      @Override public void onReactContextInitialized(ReactContext reactContext) {
        reactRootView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
      }
    };
    getReactInstanceManager().addReactInstanceEventListener(reactInstanceEventListener);
  }

  @Override protected void onDestroy() {
    // Removing the listener before super.onDestroy stops it from touching this activity's views
    // after they are gone.
    if (reactInstanceEventListener != null) {
      getReactInstanceManager().removeReactInstanceEventListener(reactInstanceEventListener);
      reactInstanceEventListener = null;
    }
    super.onDestroy();
  }

  @Override public Bundle getLaunchOptions() {
    return dataLoader.getLaunchOptions(agreementType);
  }

  @Override public ReactRootView getReactRootView() {
    return reactRootView;
  }
}
