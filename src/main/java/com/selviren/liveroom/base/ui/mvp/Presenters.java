package com.selviren.liveroom.base.ui.mvp;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Creates the presenter a view class names as its type argument, e.g.
 * {@code StarFragment extends BaseMvpFragment<StarPresenter>} gets a new StarPresenter.
 */
final class Presenters {

    private Presenters() {
    }

    static <P> P create(Class<?> viewCls, Class<?> presenterBase) {
        for (Class<?> c = viewCls; c != null && c != Object.class; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) t).getActualTypeArguments()) {
                    if (arg instanceof Class && presenterBase.isAssignableFrom((Class<?>) arg)) {
                        try {
                            @SuppressWarnings("unchecked")
                            P p = (P) ((Class<?>) arg).newInstance();
                            return p;
                        } catch (InstantiationException | IllegalAccessException e) {
                            throw new IllegalStateException("Cannot create presenter " + arg, e);
                        }
                    }
                }
            }
        }
        throw new IllegalStateException("No presenter type argument on " + viewCls.getName());
    }
}
