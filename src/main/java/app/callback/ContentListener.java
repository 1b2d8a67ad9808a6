/*
 * Callback handed the refresh layout once its content is ready.
 */
package app.callback;

import androidx.annotation.NonNull;

public interface ContentListener {
    void onContentReady(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout);
}
