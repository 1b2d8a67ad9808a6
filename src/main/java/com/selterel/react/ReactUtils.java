/*
 * Small helpers around the JS bundle: getBundlePath asks BundleManager for the bundle file path
 * using the stored context, and computeMd5 hashes a file, with toHexString turning the 16 digest
 * bytes into 32 uppercase hex characters.
 */
package com.selterel.react;

import android.content.Context;

import com.selterel.react.bundle.BundleManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ReactUtils {

    private final Context context;

    public ReactUtils(Context context) {
        this.context = context;
    }

    public String getBundlePath() {
        return BundleManager.getJSBundleFile(context);
    }

    /**
     * Returns the uppercase hex MD5 of the file's contents, read in 256 KiB chunks. Returns null
     * when the MD5 algorithm is unavailable or the file cannot be opened or fully read.
     */
    public String computeMd5(File file) {
        FileInputStream fis = null;
        DigestInputStream dis = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            try {
                fis = new FileInputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            }
            dis = new DigestInputStream(fis, md);
            byte[] buffer = new byte[256 * 1024];
            // Reading through the stream feeds every byte into the digest
            try {
                // read returns -1 at end of file, which ends the loop; with this non-empty buffer
                // it never returns 0.
                while (dis.read(buffer) > 0) {
                    continue;
                }
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            md = dis.getMessageDigest();
            byte[] digest = md.digest();
            String md5 = toHexString(digest);
            return md5;
        } catch (NoSuchAlgorithmException e) {
            return null;
        } finally {
            // Each close is tried separately, so a failure in one, including a null stream left
            // when opening failed, neither skips the other nor escapes.
            try {
                dis.close();
            } catch (Exception ignored) {
            }
            try {
                fis.close();
            } catch (Exception ignored) {
            }
        }
    }

    public String toHexString(byte[] b) {
        char HEX_DIGITS[] = {'0', '1', '2', '3', '4', '5',
                '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        char[] buff = new char[b.length * 2];
        int current = 0;
        for (byte aB : b) {
            // The high nibble comes first: byte 0xAB (-85) widens to 0xFFFFFFAB, >>> 4 then & 0x0f
            // gives 0xA, the low nibble gives 0xB, so the pair is "AB".
            buff[current++] = HEX_DIGITS[aB >>> 4 & 0x0f];
            buff[current++] = HEX_DIGITS[aB & 0x0f];
        }
        return new String(buff);
    }
}
