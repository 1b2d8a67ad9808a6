package com.selterel.tga.net.api;

import com.selterel.utils.android.LogUtil2;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Response;

/**
 * Answer of an ApiClient call, delivered on the main thread. The type argument of the subclass
 * decides how the body is read: String (or none) gets the text, ResponseBody the raw body, any
 * other type the JSON read into it.
 */
public class ApiCallback<T> {

    public void success(T t, Response response) throws Exception {
        LogUtil2.debug("api success: " + t);
    }

    /**
     * status is the HTTP code, or -1 when no answer came (error then holds the exception).
     */
    public void failure(int status, Object error) throws Exception {
        LogUtil2.debug("api failure " + status + ": " + error);
    }

    Type bodyType() {
        for (Class<?> c = getClass(); c != null && c != ApiCallback.class; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == ApiCallback.class) {
                return ((ParameterizedType) t).getActualTypeArguments()[0];
            }
        }
        return String.class;
    }
}
