package com.selterel.utils.android;

import com.selterel.utils.common.NumberUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Reading streams to text, number parsing and phone number checks and masking. */
public final class StreamUtils {

    private StreamUtils() {
    }

    /** The whole stream as UTF-8 text; the caller closes the stream. Null stream or a read error gives "". */
    public static String readString(InputStream in) {
        if (in == null) {
            return "";
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    public static String read(InputStream in) {
        return readString(in);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing to do
            }
        }
    }

    public static boolean isEmpty(Object value) {
        return StringUtil.isEmpty(value);
    }

    public static int toInt(Object value) {
        return StringUtil.toInt(value);
    }

    public static int toInt(Object value, int defaultValue) {
        return StringUtil.toInt(value, defaultValue);
    }

    public static int parseInt(Object value, int defaultValue) {
        return StringUtil.parseInt(value, defaultValue);
    }

    public static Integer toInteger(Object value) {
        return StringUtil.toInteger(value);
    }

    public static boolean isPhoneNumber(String phone) {
        return NumberUtils.isMobile(phone);
    }

    public static boolean isMobileNumber(String phone) {
        return NumberUtils.isMobile(phone);
    }

    public static String maskPhoneNumber(String phone) {
        return StringUtil.maskPhone(phone);
    }
}
