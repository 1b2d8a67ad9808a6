/*
 * Maps each raw value, cast to a String, to a new YiZhanModel through createModel, which
 * subclasses may override.
 */
package com.selterel.livecore.live.yizhan;

import com.selterel.livearch.viewmodel.MapViewModel;
import com.selterel.livecore.domain.model.YiZhanModel;

public class YiZhanViewModel extends MapViewModel {
    @Override
    protected Object convert(Object o) {
        return createModel((String) o);
    }


    protected YiZhanModel createModel(String url) {
        return new YiZhanModel();
    }

}
