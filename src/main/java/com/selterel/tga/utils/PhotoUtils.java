/*
 * Groups the device's JPEG and PNG images by parent folder using one MediaStore query, sorted by
 * most recently modified first. The result map is keyed by absolute folder path, plus one
 * catch-all entry keyed by a fixed label. Each photo is added both to its folder's list and to the
 * catch-all list, in query order.
 */
package com.selterel.tga.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.selterel.basedomain.entity.Photo;
import com.selterel.basedomain.entity.PhotoFloder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoUtils {

    public static Map<String, PhotoFloder> getPhotos(Context context) {
        Map<String, PhotoFloder> mGruopMap = new HashMap<String, PhotoFloder>();
        PhotoFloder photoFloder = new PhotoFloder();
        photoFloder.setName("所有图片");
        photoFloder.setDirPath("所有图片");
        photoFloder.setPhotoList(new ArrayList<Photo>());
        // The catch-all entry is added before the query, so it is present even when the cursor is
        // null or no images match.
        mGruopMap.put("所有图片", photoFloder);
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver mContentResolver = context.getContentResolver();
        Cursor cursor = mContentResolver.query(
                mImageUri,
                null,
                MediaStore.Images.Media.MIME_TYPE + " in(?, ?)",
                new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED
                        + " desc");
        if(cursor != null){
            // DATA holds each image's file path, the only column read per row.
            int dataColumnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(dataColumnIndex);
                File parentFile = new File(path).getParentFile();
                // A path with no parent, such as a bare file name, is skipped entirely, so it is
                // not added to the catch-all either.
                if (parentFile == null) {
                    continue;
                }
                String dirPath = parentFile.getAbsolutePath();
                if (mGruopMap.containsKey(dirPath)) {
                    Photo photo = new Photo(path);
                    mGruopMap.get(dirPath).getPhotoList().add(photo);
                    mGruopMap.get("所有图片").getPhotoList().add(photo);
                    continue;
                } else {
                    PhotoFloder photoFloder1 = new PhotoFloder();
                    List<Photo> chileList = new ArrayList<Photo>();
                    Photo photo = new Photo(path);
                    chileList.add(photo);
                    photoFloder1.setPhotoList(chileList);
                    photoFloder1.setDirPath(dirPath);
                    // The name is the last path segment: "/sdcard/DCIM/Camera" gives "Camera".
                    photoFloder1.setName(dirPath.substring(dirPath.lastIndexOf(File.separator) + 1, dirPath.length()));
                    mGruopMap.put(dirPath, photoFloder1);
                    mGruopMap.get("所有图片").getPhotoList().add(photo);
                }
            }
            } finally {
                // Closing in finally releases the cursor even if reading a row throws.
                cursor.close();
            }
        }
        return mGruopMap;
    }


}
