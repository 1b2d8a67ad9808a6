/*
 * Observes UserInterActData on UserInteractViewModel from the moment it is constructed and hands
 * the view only type-1 data that grants permission. It also reports interaction on/off switches to
 * link-mic stats.
 */
package com.selterel.livecore.linkmic.data;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LifecycleRegistryOwner;

import com.selterel.livearch.presenter.BasePresenter;
import com.selterel.livearch.viewmodel.DataCallback;
import com.selterel.livearch.viewmodel.ViewModelProvider;
import com.selterel.livecore.linkmic.InteractView;
import com.selterel.livecore.stats.AdvertStats;
import com.selterel.basedomain.entity.clean.UserInterActData;
import com.selterel.utils.android.LogUtil2;

public class InteractPresenter extends BasePresenter<InteractView> {

    public InteractPresenter(LifecycleRegistry lifecycle, InteractView view) {
        super(lifecycle, view);
        // The view's context must be a LifecycleRegistryOwner, or this cast throws while the
        // presenter is being built. The observation is tied to that owner's lifecycle.
        ViewModelProvider.get(view.getContext(), UserInteractViewModel.class).observer((LifecycleRegistryOwner) view.getContext(), new DataCallback() {
            @Override
            public void run(Object data) {
                handleData((UserInterActData) data);
            }

            private void handleData(UserInterActData data) {
                if (!isViewAttached() || data == null) {
                    return;
                }
                // Only type 1 with hasPermission true reaches the view. Denied type-1 data is
                // logged with the current thread name and dropped, and other types are ignored
                // silently.
                if (data.getType() == 1) {
                    boolean hasPermission = data.isHasPermission();
                    LogUtil2.debug("InteractPresenter=" + hasPermission + "|" + Thread.currentThread().getName());
                    if (hasPermission) {
                        getView().onUserInteractData(data);
                    }
                }
            }
        });
    }

    /**
     * A room id of 0 reports nothing. Type 0 maps to enable 1 and any other type maps to 0; for
     * example, reportInteract(3, 88) reports room 88 with enable 0.
     */
    public void reportInteract(int type, int roomId) {
        if (roomId == 0) {
            return;
        }
        int enable = type == 0 ? 1 : 0;
        AdvertStats.LinkMicStats.reportInteractSwitch(roomId, enable);
    }
}
