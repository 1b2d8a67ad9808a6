package app.callback;

import androidx.annotation.NonNull;

public interface SetupListener {
    void onInitialize(@NonNull n1.f_2 refreshLayout);
}
