/*
 * Supplies app identity values and relays HTTP POST results to a native method. getSystemValue
 * returns either the package name or a lowercase hex MD5 of the first signing certificate, which
 * getSignatureMd5 builds with md5Hex. sendPostRequest posts through the shared HttpClient and
 * passes the status code and body to nNotifyResponse along with the native handle of the engine
 * stored by setEngine. That engine is one static field shared by every request, so setEngine must
 * run before responses arrive or they are dropped.
 */
package com.taobao.android.libqueen.license;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import androidx.annotation.Keep;
import androidx.annotation.RestrictTo;

import com.taobao.android.libqueen.QueenEngine;
import com.taobao.android.libqueen.helper.HttpClient;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import app.util.storage.ContextHolder;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class LicenseHelper {

    /**
     * Read by the response callbacks when they fire, not when the request is sent; while it is
     * null, results are discarded.
     */
    private static QueenEngine engine;
    private static final char[] hexDigits = new char[]{'0', '1', '2', '3', '4',
            '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Returns an empty string when there is no context, no signature, or any exception such as an
     * unknown package; only the first signature is hashed.
     */
    private static String getSignatureMd5() {
        String md5 = "";
        Context context = ContextHolder.getContext();
        if (null == context) {
            return md5;
        }
        try {
            // 获取包管理器
            PackageManager pm = context.getPackageManager();
            // 当前应用的包名
            String packageName = context.getPackageName();
            // 返回包括在包中的签名信息
            int flags = PackageManager.GET_SIGNATURES;
            PackageInfo packageInfo = pm.getPackageInfo(packageName, flags);
            // 签名信息
            Signature[] signatures = packageInfo.signatures;
            if (null != signatures && signatures.length > 0) {
                byte[] cert = signatures[0].toByteArray();
                // 解析签名证书指纹
                md5 = md5Hex(cert);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5;
    }


    /**
     * An MD5 digest is 16 bytes, so the fixed loop bound matches j and the result is 32 lowercase
     * hex characters; returns null if the digest cannot be created.
     */
    private static String md5Hex(byte[] value) {
        try {
            MessageDigest e = MessageDigest.getInstance("MD5");
            e.update(value);
            byte[] md = e.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < 16; i++) {
                byte byte0 = md[i];
                // >>> binds tighter than &, so for byte 0xA3 the sign-extended int 0xFFFFFFA3
                // shifts to 0x0FFFFFFA and masks to 0xA, giving 'a', then the low nibble gives
                // '3'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void setEngine(QueenEngine engine) {
        LicenseHelper.engine = engine;
    }

    @Keep
    public static String getSystemValue(int systemValueIndex) {
        // 0: package name, 1: MD5 of the signing certificate
        switch (systemValueIndex) {
            case 0:
                return (ContextHolder.getContext() != null) ? ContextHolder.getContext().getPackageName() : null;
            case 1:
                return getSignatureMd5();
            default:
                break;
        }
        return null;
    }

    @Keep
    public static void sendGetRequest(String url) {
        throw new RuntimeException("I am not implemented!");
    }

    /**
     * Only Content-Type is set as a header; a failure reaches nNotifyResponse with an empty body.
     */
    @Keep
    public static void sendPostRequest(String url, String contentType, String body, boolean isHttpS) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", contentType);
        if (isHttpS) {
            HttpClient.getInstance().enableHttps();
        }
        HttpClient.getInstance().post(url, headers, body, new HttpClient.HttpCallback() {
            @Override
            public void onFailure(int responseCode) {
                if (engine != null) {
                    nNotifyResponse(engine.getNativeHandle(), responseCode, "");
                }
            }

            @Override
            public void onResponse(int responseCode, String content) {
                if (engine != null) {
                    nNotifyResponse(engine.getNativeHandle(), responseCode, content);
                }
            }

        });
    }

    private static native long nNotifyResponse(long nativeHandle, int responseCode, String body);
}
