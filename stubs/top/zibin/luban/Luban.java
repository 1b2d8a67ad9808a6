// Stand-in for Luban (top.zibin:Luban, not served): image compression. A plain stand-in: every image comes
// back as it is, as if already small enough.
package top.zibin.luban;

import android.content.Context;

import java.io.File;

public final class Luban {
    private String path;
    private OnCompressListener listener;

    private Luban() {
    }

    public static Luban with(Context context) {
        return new Luban();
    }

    public Luban load(String path) {
        this.path = path;
        return this;
    }

    public Luban ignoreBy(int kb) {
        return this;
    }

    public Luban filter(CompressionPredicate predicate) {
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        if (listener == null) return;
        listener.onStart();
        if (path == null) listener.onError(new IllegalArgumentException("no image"));
        else listener.onSuccess(new File(path));
    }
}
