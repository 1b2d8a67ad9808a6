/*
 * Holds the latest HornData in the base class's liveData; setData and postHornData both set it
 * synchronously with setValue rather than posting it.
 */
package com.selterel.livecore.live.horn.data;

import com.selterel.livearch.viewmodel.BaseViewModel;

public class HornDataViewModel extends BaseViewModel<HornData> {

    @Override
    public void setData(HornData hornData) {
        postHornData(hornData);
    }

    public void postHornData(HornData hornData){
        liveData.setValue(hornData);
    }
}
