// Stand-in for LoadSir 1.3.8 (com.kingja.loadsir:loadsir), not served on Maven Central: wraps the target view and swaps
// the registered state views in over it.
package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadService<T> {
    private final FrameLayout layout;
    private final View content;
    private final Callback.OnReloadListener listener;
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private Callback current;

    LoadService(View target, Callback.OnReloadListener listener, List<Callback> registered) {
        this.content = target;
        this.listener = listener;
        this.layout = new FrameLayout(target.getContext());
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            parent.removeView(target);
            parent.addView(layout, index, lp);
        }
        layout.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        for (Callback callback : registered) {
            callbacks.put(callback.getClass(), callback);
        }
    }

    private Callback get(Class<? extends Callback> cls) {
        Callback callback = callbacks.get(cls);
        if (callback == null) {
            try {
                callback = cls.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException(e);
            }
            callbacks.put(cls, callback);
        }
        return callback;
    }

    public void showSuccess() {
        showCallback(SuccessCallback.class);
    }

    public void showCallback(Class<? extends Callback> cls) {
        if (current != null) {
            current.onDetach();
            current = null;
        }
        for (int i = layout.getChildCount() - 1; i >= 0; i--) {
            if (layout.getChildAt(i) != content) {
                layout.removeViewAt(i);
            }
        }
        if (cls == SuccessCallback.class) {
            content.setVisibility(View.VISIBLE);
            return;
        }
        Callback callback = get(cls);
        content.setVisibility(callback.getSuccessVisible() ? View.VISIBLE : View.INVISIBLE);
        callback.setCallback(null, layout.getContext(), listener);
        View view = callback.getRootView();
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        layout.addView(view);
        current = callback;
        callback.onAttach(layout.getContext(), view);
    }

    public LoadService<T> setCallBack(Class<? extends Callback> cls, Transport transport) {
        Callback callback = get(cls);
        callback.setCallback(null, layout.getContext(), listener);
        transport.order(layout.getContext(), callback.getRootView());
        return this;
    }

    public FrameLayout getLoadLayout() {
        return layout;
    }
}
