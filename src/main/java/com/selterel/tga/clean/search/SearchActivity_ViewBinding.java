/*
 * Binds the two views of SearchActivity from the inflated layout and releases them again; unbind
 * works once, since it clears the target and any second call throws.
 */
package com.selterel.tga.clean.search;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;
import com.selterel.tga.view.ClearEditText;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.target = target;

        // A view missing from the layout or of the wrong type fails here, naming the field in the
        // message.
        target.mInputKeyWordsEdt = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'mInputKeyWordsEdt'", ClearEditText.class);
        target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.cancelBtn, "field 'mBtnCancel'", Button.class);
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before its view fields are nulled, so a later unbind hits the
        // check above.
        this.target = null;

        target.mInputKeyWordsEdt = null;
        target.mBtnCancel = null;
    }
}
