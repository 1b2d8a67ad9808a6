/*
 * Thin static wrappers that pass a native handle to native methods and cast what they return to
 * QueenRenderTargetBean types.
 */
package com.taobao.android.libqueen.util;

public class QueenDebugUtil {

    private static native byte[] nGetAirImage(long nativeHandle);

    private static native Object nGetAirImageBean(long nativeHandle);

    private static native Object[] nGetAllRenderTarget(long nativeHandle);

    public static byte[] getAirImage(long nativeHandle) {
        return nGetAirImage(nativeHandle);
    }

    public static QueenRenderTargetBean getAirImageBean(long nativeHandle) {
        // The cast throws ClassCastException if the native result is another type.
        return (QueenRenderTargetBean) nGetAirImageBean(nativeHandle);
    }

    public static QueenRenderTargetBean[] getAllRenderTargets(long nativeHandle) {
        // The cast needs the native side to create an array whose component type is
        // QueenRenderTargetBean; a plain Object[] would throw ClassCastException even if it holds
        // beans.
        return (QueenRenderTargetBean[]) nGetAllRenderTarget(nativeHandle);
    }
}
