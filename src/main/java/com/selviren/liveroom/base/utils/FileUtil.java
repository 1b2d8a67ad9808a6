/*
 * Builds and checks a directory tree for animation files under the app's external files dir
 * ("yoyo/anim/zip" and "yoyo/anim/unzip"), extracts downloaded zips and CRC-checks them, and
 * deletes files and directories. The path getters chain through createDir, so when no storage root
 * is available every level returns an empty path instead of throwing. The class also removes a
 * legacy gift cache once, guarded by a saved flag, and writes bitmaps to PNG files.
 */
package com.selviren.liveroom.base.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.selviren.liveroom.YoyoExt;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;

public class FileUtil {
    /**
     * 检查外界存储是否可用
     */
    public static boolean isExternalStorageAvailable() {
        return android.os.Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Returns null when external storage is not mounted or context is null, and "" when the system
     * gives no external files dir. Otherwise it returns the absolute path of the "yoyo" dir, which
     * is created if missing.
     */
    public static String getPath(Context context) {
        String rootPath = null;
        if (isExternalStorageAvailable() && context != null) {
            File dir = context.getExternalFilesDir("yoyo");
            if (dir != null) {
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                rootPath = dir.getAbsolutePath();
            } else {
                rootPath = "";
            }
        }
        return rootPath;
    }

    /**
     * 获取动画根目录
     */
    public static String getAnimRootPath(Context context) {
        return createDir(FileUtil.getPath(context), "anim");
    }

    /**
     * 获取动画压缩文件目录
     */
    public static String getAnimZipPath(Context context) {
        return createDir(FileUtil.getAnimRootPath(context), "zip");
    }

    /**
     * 获取解压缩动画文件目录
     */
    public static String getAnimUnZipPath(Context context) {
        return createDir(FileUtil.getAnimRootPath(context), "unzip");
    }

    /**
     * 是否下载到本地了
     */
    public static boolean isAnimFileExist(Context context, String animName) {
        // The animation counts as present only if its unzip subdirectory exists and holds at least
        // one entry, so an existing but empty directory returns false.
        boolean isDownLoad = false;
        String animUnZipPath = FileUtil.getAnimUnZipPath(context);
        if (!TextUtils.isEmpty(animUnZipPath)) {
            animUnZipPath = animUnZipPath + File.separator + animName;
            File file = new File(animUnZipPath);
            if (file.exists() && file.isDirectory() && file.listFiles() != null && file.listFiles().length > 0) {
                isDownLoad = true;
            }
        }
        return isDownLoad;
    }

    /**
     * 根据给定的路径和文件夹名称,创建一个文件夹目录,并返回
     */
    public static String createDir(String mainDirPath, String dirName) {
        // TextUtils.isEmpty also catches null, so a null root from getPath yields "" here, and
        // each chained getter then passes "" on.
        if (TextUtils.isEmpty(mainDirPath)) {
            return "";
        }
        String path = mainDirPath + File.separator + dirName;
        File dir = new File(path);
        // The result of mkdirs is not checked, so the path is returned even if creation failed.
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return path;
    }

    /**
     * 解压文件
     *
     * @param inputFile
     * @param outputDir
     * @return
     */
    public static boolean unzipFile(String inputFile, String outputDir) {
        // Returns true on success. Any exception, including an unreadable zip or a write failure,
        // sets false and clears the output directory through delFile.
        boolean ret = true;
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(new File(inputFile));
            File file = new File(outputDir);
            if (!file.exists()) {
                // Only the last path component is created, with mkdir, so the parent of outputDir
                // must already exist.
                file.mkdir();
            }
            Enumeration en = zipFile.getEntries();
            ZipEntry entry = null;
            while (en.hasMoreElements()) {
                entry = (ZipEntry) en.nextElement();
                // Directory entries are skipped, so only file entries are written. Entries whose
                // names contain "../" are also skipped.
                if (entry != null && !entry.isDirectory() && !entry.getName().contains("../")) {//没有文件夹纯文件
                    BufferedInputStream bis = null;
                    BufferedOutputStream bos = null;
                    try {
                    bis = new BufferedInputStream(zipFile.getInputStream(entry));
                    // The entry name is appended to outputDir with no separator, so outputDir
                    // needs a trailing separator for files to land inside it. Example: outputDir
                    // "/x/unzip/gift/" and entry "a.png" give "/x/unzip/gift/a.png".
                    bos = new BufferedOutputStream(new FileOutputStream(outputDir + entry.getName()));
                    byte[] buffer = new byte[1024];
                    int readPos = 0;
                    while ((readPos = bis.read(buffer)) > 0) {
                        bos.write(buffer, 0, readPos);
                        bos.flush();
                    }
                    } finally {
                        // The nested finally blocks close the output stream first, and still close
                        // the input stream if that close throws.
                        try {
                            if (bos != null) {
                                bos.close();
                            }
                        } finally {
                            if (bis != null) {
                                bis.close();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            ret = false;
            e.printStackTrace();
            File file = new File(outputDir);
            if (file.exists()) {
                delFile(file);
            }
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    /**
     * 校验下载的zip文件和服务器返回的校验值是否一致
     */
    public static boolean verifyZip(String crc, String path) {
        // Returns false when the file is missing or reading fails. It returns true only when the
        // derived digest equals crc exactly.
        boolean isVerify = false;
        File file = new File(path);
        if (file.exists()) {
            CheckedInputStream cis = null;
            try {
                cis = new CheckedInputStream(new FileInputStream(file), new CRC32());
                byte[] buf = new byte[128];
                // The loop body is empty because reading alone feeds every byte through the CRC32
                // checksum.
                while (cis.read(buf) >= 0) {
                }
                // The CRC is written as lowercase hex without leading zeros after "0x", and a
                // fixed suffix is appended before hashing with DataUtil.md5. Example: a CRC value
                // of 255 becomes "0xff" followed by the suffix. Because only the local digest is
                // lowercased, crc must already be lowercase to match.
                String crcLoc = "0x" + Long.toHexString(cis.getChecksum().getValue()) + "99549f44044695707a564586d2d1aad6";
                crcLoc = DataUtil.md5(crcLoc);
                if (crcLoc.toLowerCase().equals(crc)) {
                    isVerify = true;
                }
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (cis != null) {
                    try {
                        cis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return isVerify;
    }

    /**
     * 删除文件
     */
    public static void delFile(File path) {
        // A file, or a directory with no entries, is deleted directly. Otherwise each child is
        // cleared recursively and then deleted.
        if (path.isFile() || path.list().length == 0) {
            path.delete();
            return;
        } else {
            for (File file : path.listFiles()) {
                delFile(file);
                file.delete();
            }
        }
    }

    /**
     * 删除旧版礼物在外部存储中的缓存目录
     */
    public static void delOldCacheFile() {
        LogUtil.e("FileUtil", "删除旧版礼物缓存目录:start");
        Context context = YoyoExt.getInstance().getApplicationContext();
        // The stored flag "yoyo_remove_gift_file" makes the cleanup run once. If external storage
        // is unavailable, the flag stays unset and the next call tries again.
        if (!YoyoExt.getInstance().getYoyoAgent().getBooleanSP(context, "yoyo_remove_gift_file", false)
                && FileUtil.isExternalStorageAvailable()) {
            String oldPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "com.selterel.tga" + File.separator + "yoyo";
            LogUtil.e("FileUtil", "删除旧版礼物缓存目录:" + oldPath);
            File oldFile = new File(oldPath);
            if (oldFile != null && oldFile.isDirectory()) {
                FileUtil.delFile(oldFile);
                Uri contentUri = Uri.parse("file://" + oldPath);
                Intent scanFileIntent;
                // From KitKat on, the media scanner is asked to rescan the path; older versions
                // get a media-mounted broadcast for it instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    scanFileIntent.setData(contentUri);
                } else {
                    scanFileIntent = new Intent(Intent.ACTION_MEDIA_MOUNTED, contentUri);
                }
                context.sendBroadcast(scanFileIntent);
            }
            // The flag is saved even when the old directory did not exist, so later calls only log
            // "removed".
            YoyoExt.getInstance().getYoyoAgent().saveBooleanSP(context, "yoyo_remove_gift_file", true);
            LogUtil.e("FileUtil", "删除旧版礼物缓存目录end");
        } else {
            LogUtil.e("FileUtil", "删除旧版礼物缓存目录:removed");
        }
    }

    /**
     * 根据bitMap生成图片保存到本地文件
     * @param bitmap
     * @param absPath
     */
    public static void saveBitmap(Bitmap bitmap, String absPath) {
        // A null bitmap or an empty path does nothing.
        if(bitmap != null && !TextUtils.isEmpty(absPath) ){
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(absPath);
                // PNG is lossless, so the quality value 100 has no effect here.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                // The stream is flushed and closed whether or not compress succeeded. A missing
                // parent directory surfaces as FileNotFoundException, which is printed and not
                // rethrown.
                if(fos != null){
                    try {
                        fos.flush();
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }
}
