/*
 * Image button that appears only while interaction data of type 1 grants permission, shows a
 * one-time guide through LinkMicListener, and opens an InteractPopWindow above itself when tapped.
 * The data wiring happens in the constructor and only when the context is a
 * LifecycleRegistryOwner; otherwise only the click works. The guide's shown state is stored in
 * AppDataStore under a key built from the context's class name.
 */
package com.selterel.livecore.linkmic;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LifecycleRegistryOwner;
import androidx.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.selterel.livearch.rx.ComposeTransformer;
import com.selterel.livearch.viewmodel.DataCallback;
import com.selterel.livearch.viewmodel.ViewModelProvider;
import com.selterel.livecore.domain.model.RoomModel;
import com.selterel.livecore.linkmic.data.UserInteractViewModel;
import com.selterel.livecore.live.room.RoomViewModel;
import com.selterel.basedomain.entity.clean.UserInterActData;
import com.selterel.tga.data.AppDataStore;
import com.selterel.utils.android.LogUtil2;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class LinkMicImageView extends ImageView implements LifecycleObserver, View.OnClickListener {

    InteractPopWindow popWindow;

    /**
     * True until the first permitted, non-empty data passes the guide check, so the check succeeds
     * at most once per view instance.
     */
    private boolean firstData = true;
    private boolean guideShown;
    /**
     * setShowGuide(false) clears this, which turns off both the guide and its click handling.
     */
    private boolean guideEnabled = true;
    private io.reactivex.disposables.Disposable guideTimer;
    private LinkMicListener listener;
    private LifecycleRegistry lifecycle;
    private int roomId;

    public LinkMicImageView(Context context) {
        this(context, null);
    }

    public LinkMicImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinkMicImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        observeData();
        bindClick();
    }

    private void observeData() {
        if (getContext() instanceof LifecycleRegistryOwner) {
            lifecycle = ((LifecycleRegistryOwner) getContext()).getLifecycle();
            lifecycle.addObserver(this);
            final UserInteractViewModel interactViewModel = ViewModelProvider.get(getContext(), UserInteractViewModel.class);
            interactViewModel.observer((LifecycleRegistryOwner) getContext(), new DataCallback<UserInterActData>() {
                @Override
                public void run(UserInterActData userData) {
                    if (userData == null) {
                        return;
                    }
                    if (userData.getType() == 1) {
                        LogUtil2.log("isHasPermission=" + userData.isHasPermission());
                        if (userData.isHasPermission()) {
                            setVisibility(View.VISIBLE);
                            // The guide check runs 100 ms later on the UI thread, after the view
                            // has been made visible.
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showGuideIfNeeded(userData);
                                }
                            }, 100);
                        } else {
                            setVisibility(View.GONE);
                        }
                    }
                }
            });

            final RoomViewModel roomViewModel = ViewModelProvider.get(getContext(), RoomViewModel.class);
            if (roomViewModel != null) {
                roomViewModel.subscribe(getContext(), new DataCallback<RoomModel>() {
                    @Override
                    public void run(RoomModel data) {
                        // Latest room id; each new popup receives it.
                        roomId = data.getRoomId();
                    }
                });
            }
        }
    }

    private void bindClick() {
        setOnClickListener(this);
    }

    public void setShowGuide(boolean show) {
        guideEnabled = show;
    }

    private void showGuideIfNeeded(UserInterActData data) {
        if (!guideEnabled) {
            return;
        }
        // Data without permission or items returns here before firstData is cleared, so a later
        // valid delivery can still show the guide.
        if (!firstData || !data.isHasPermission() || data.getDatas() == null || data.getDatas().size() == 0) {
            return;
        }
        firstData = false;
        // Example: for a context class named RoomActivity the key is KEY_LinkMic_RoomActivity.
        String key = String.format("KEY_LinkMic_" + getContext().getClass().getSimpleName());
        guideShown = AppDataStore.getInstance().getStore().getBoolean(key);
        LogUtil2.log("checkGuide=" + key + "|isShowed=" + guideShown);
        if (!guideShown) {
            if (listener != null) {
                listener.onGuideToggle(true);
            }

            // After five minutes the guide is hidden and marked shown for this view only; the
            // stored flag is written only in onClick.
            guideTimer = Observable.timer(5, TimeUnit.MINUTES).compose(new ComposeTransformer<Long>()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(@NonNull Long aLong) throws Exception {
                    guideShown = true;
                    if (listener != null) {
                        listener.onGuideToggle(false);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Runs on any click while guideShown is false and the guide is enabled. It cancels the
        // timer, hides the guide and persists the flag so later screens of this class skip it.
        if (!guideShown && guideEnabled) {
            if (guideTimer != null) {
                guideTimer.dispose();
            }
            if (listener != null) {
                listener.onGuideToggle(false);
            }
            String key = String.format("KEY_LinkMic_" + getContext().getClass().getSimpleName());
            guideShown = true;
            AppDataStore.getInstance().getStore().putValue(key, guideShown);
        }

        // Each click builds a new popup; popWindow keeps only the latest for dismissPopWindow.
        popWindow = new InteractPopWindow(getContext(), 0, roomId);
        popWindow.show(LinkMicImageView.this);
    }

    public void dismissPopWindow() {
        if (popWindow != null) {
            popWindow.dismiss();
        }
    }

    /**
     * Returns the host's registry, or null when the context is not a LifecycleRegistryOwner.
     */
    public LifecycleRegistry getLifecycle() {
        return lifecycle;
    }

    public void setLinkMicImageListener(LinkMicListener listener) {
        this.listener = listener;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy() {
        LogUtil2.log("LinkMicImageView :dispose");
        if (guideTimer != null) {
            guideTimer.dispose();
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // show computes the popup's height from the orientation and its position from the anchor's
        // screen location, so the popup is closed when the configuration changes.
        super.onConfigurationChanged(newConfig);
        dismissPopWindow();
    }

    public interface LinkMicListener {
        void onGuideToggle(boolean show);
    }

}
