/*
 * Keeps an ordered list of Data resources and passes each lifecycle call to all of them in
 * insertion order. onStart loads and then binds each resource. reload unbinds all of them before
 * rebinding any. onClose unbinds and destroys each one, then empties the list, so later calls
 * reach nothing.
 */
package com.selviren.liveroom.room.resource;

import com.selviren.liveroom.room.base.Data;

import java.util.ArrayList;
import java.util.List;

public class DataImpl {
    final List<Data> mDataContainer = new ArrayList<>();

    /**
     * A null array leaves the container empty, and null entries are skipped.
     */
    public DataImpl(Data[] dataImpl) {
        if(null != dataImpl){
            for(Data data: dataImpl){
                if (null != data){
                    mDataContainer.add(data);
                }
            }
        }
    }

    /**
     * Runs in two passes: every resource unbinds before the first one binds again.
     */
    public void reload(){
        for (Data data:mDataContainer){
            if(data != null)
                data.unBind();
        }
        for(Data data:mDataContainer){
            if(data != null)
                data.onBind();
        }
    }

    public void onClose() {
        for (Data data:mDataContainer){
            if(data != null){
                data.unBind();
                data.onDestory();
            }
        }
        mDataContainer.clear();
    }
    public void onStart() {
        for (Data data:mDataContainer){
            if(data != null){
                data.loadData();
                data.onBind();
            }
        }
    }

    public void onPause() {
        for(Data data:mDataContainer){
            if(data != null){
                data.onPause();
            }
        }
    }

    public void onResume() {
        for(Data data:mDataContainer){
            if(null != data){
                data.onResume();
            }
        }
    }

}
