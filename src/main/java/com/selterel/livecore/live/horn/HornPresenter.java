/*
 * Keeps a thread-safe FIFO of horn messages for the horn view. The constructor subscribes to
 * HornDataViewModel. Type 1 messages are queued and the view is asked to show the next one, type 2
 * clears the queue and hides the view, and other types are ignored. The view pulls messages one at
 * a time through pollHorn.
 */
package com.selterel.livecore.live.horn;

import androidx.lifecycle.LifecycleRegistry;

import com.selterel.livearch.presenter.BasePresenter;
import com.selterel.livearch.viewmodel.DataCallback;
import com.selterel.livearch.viewmodel.ViewModelProvider;
import com.selterel.livecore.live.horn.data.HornData;
import com.selterel.livecore.live.horn.data.HornDataViewModel;
import com.selterel.utils.android.LogUtil2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HornPresenter extends BasePresenter<HornView> {
    /**
     * A synchronized list. Callers that combine a size check with a removal also lock it
     * explicitly.
     */
    List<HornData> queue = Collections.synchronizedList(new ArrayList<HornData>());
    public HornPresenter(LifecycleRegistry lifecycleRegistry, HornView hornView) {
        super(lifecycleRegistry, hornView);

        ViewModelProvider.get(hornView.getContext(), HornDataViewModel.class).subscribe(hornView.getContext(), new DataCallback() {
            @Override
            public void run(Object data) {
                handle((HornData) data);
            }

            public  void handle(HornData hornData) {
                // Messages arriving while no view is attached are dropped, not queued.
                if (!isViewAttached()) {
                    return;
                }
                if (hornData == null) {
                    return;
                }
                switch (hornData.getType()) {
                    case 1:
                        queue.add(hornData);
                        // init returns at once if an animation is running, so the message waits
                        // its turn.
                        getView().init();
                        break;
                    case 2:
                        // The queue is emptied before hide, so the poll from the cancel callback
                        // finds nothing.
                        clearQueue();
                        getView().hide();
                        break;
                }
            }
        });

    }

    private void clearQueue(){
        synchronized (queue){
            queue.clear();
        }
    }

    public HornData pollHorn(){
        // Returns null and leaves the queue untouched when no view is attached.
        if(!isViewAttached()){
            return null;
        }
        // Holding the list lock makes the size check and the removal one step against concurrent
        // adds and clears.
        synchronized (queue){
            LogUtil2.debug("HornData size=" + queue.size());
            if(queue == null || queue.size() == 0){
                return null;
            }
            try {
                return queue.remove(0);
            }catch (Exception e){
                e.printStackTrace();
                return null;
            }
        }
    }
}
