package com.selterel.tga.clean.search;

import android.text.SpannableStringBuilder;

import com.selterel.basedomain.entity.Stream;

import java.util.List;

/**
 * What SearchPresenter tells the search screen: the recommended streams, the preview and follow
 * state of a stream's row and the suggestions for the typed input.
 */
public interface SearchView {

    void renderList(List<Stream> list, boolean loadMore);

    void onRequestFinished(boolean empty);

    void updateStreamUrl(String url, int position, int html);

    void updatePlayerStatus(boolean success, int index);

    void setPlayerStatus2(int index, int status);

    void updateItemState(int position, int action, int isPlaying);

    void resetItemState(int position, int action);

    void showError(int from, String error);

    void onLoadError(String message, int action, int position);

    void onAssociateResult(List<SpannableStringBuilder> result, String input, boolean fromCache);

    void onAssociateError(Throwable throwable, boolean fromCache);

    void onAssociateFailed(int code, String message);
}
