package com.selterel.tga.clean.search;

import android.text.SpannableStringBuilder;

import java.util.List;

/**
 * What SearchPresenter tells the search screen: the preview state of a recommended stream's row and
 * the suggestions for the typed input.
 */
public interface SearchView {

    void updateItemState(int position, int action, int isPlaying);

    void resetItemState(int position, int action);

    void showError(int from, String error);

    void onLoadError(String message, int action, int position);

    void onAssociateResult(List<SpannableStringBuilder> result, String input, boolean fromCache);

    void onAssociateError(Throwable throwable, boolean fromCache);

    void onAssociateFailed(int code, String message);
}
