package com.mivaro.fpinterface;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class Common {

    public static final String SDK_VERSION="1.4.3";//sdk版本号

    private final static char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

    /**
     * 将字节数组转换为16进制字符串表示
     */
    public static String toHexString(byte[] b) {
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (int i = 0; i < b.length; i++) {
            sb.append(HEX_DIGITS[(b[i] & 0xf0) >>> 4]);
            sb.append(HEX_DIGITS[b[i] & 0x0f]);
        }
        return sb.toString();
    }

    /**
     * 获取文件md5，失败时返回null
     */
    public static String md5sum(String fileLocation) {
        String value = null;

        byte[] buffer = new byte[1024];
        MessageDigest messageDigest = null;
        InputStream fis = null;
        try {
            fis = new FileInputStream(fileLocation);
            messageDigest = MessageDigest.getInstance("MD5");
            int len = 0;
            while ((len = fis.read(buffer)) > 0) {
                messageDigest.update(buffer, 0, len);
            }
            fis.close();

            value = Common.toHexString(messageDigest.digest());
        } catch (Exception e) {

        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                }
            }
        }

        return value;
    }
}
