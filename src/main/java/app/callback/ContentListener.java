package app.callback;

import androidx.annotation.NonNull;

public interface ContentListener {
    void onContentReady(@NonNull n1.f_2 refreshLayout);
}
