/*
 * A header view for the recommended streams grid, whose content comes from the
 * search_recommend_head_view layout returned by getLayout.
 */
package com.selterel.tga.clean.search.searchresult.searchrec;

import android.content.Context;

import com.selterel.tga.R;
import com.selterel.tga.clean.base.layout.BaseLinearLayout;

public class SearchReHeadView extends BaseLinearLayout {
    public SearchReHeadView(Context context) {
        super(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.search_recommend_head_view;
    }
}
