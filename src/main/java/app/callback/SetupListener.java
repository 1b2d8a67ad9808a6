/*
 * Callback handed the refresh layout when it is initialized.
 */
package app.callback;

import androidx.annotation.NonNull;

public interface SetupListener {
    void onInitialize(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout);
}
