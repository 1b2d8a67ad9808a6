/*
 * Fills the search box and cancel button fields of SearchResultActivity by id and nulls them again
 * on unbind.
 */
package com.selterel.tga.clean.search.searchresult;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;
import com.selterel.tga.view.ClearEditText;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
    this.target = target;

    // Required lookups: a missing or wrongly typed view fails here instead of leaving null.
    target.mInputKeyWordsEdt = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'mInputKeyWordsEdt'", ClearEditText.class);
    target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.cancelBtn, "field 'mBtnCancel'", Button.class);
  }

  @Override
  public void unbind() {
    SearchResultActivity target = this.target;
    // Unbinding twice throws, because the target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputKeyWordsEdt = null;
    target.mBtnCancel = null;
  }
}
