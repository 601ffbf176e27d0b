/*
 * Reads images into bitmaps and writes bitmaps out to storage. scaleBitmap decodes a content URI
 * in two passes, first for size and then subsampled toward the requested dimensions. saveImage
 * stores a bitmap as PNG in the app's private files directory, and with no name it writes the file
 * Helper loads as the custom background.
 */
package com.gallalor.compass.util;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.gallalor.compass.Constants;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ImageUtil {

    private ImageUtil() {

    }

    /**
     * 将bitmap按指定大小缩放 。
     */
    public static Bitmap scaleBitmap(Context context, Uri bitmapUri, int width, int height) {

        Bitmap resizeBmp = null;
        ContentResolver contentResolver = context.getContentResolver();
        BitmapFactory.Options boundLoadOpts = new BitmapFactory.Options();
        boundLoadOpts.inJustDecodeBounds = true;
        InputStream inputStream = null;
        InputStream boundIs = null;
        try {
            // The URI is opened twice because the bounds pass consumes its stream; both streams
            // are closed in finally, and any close error is ignored.
            boundIs = contentResolver.openInputStream(bitmapUri);
            BitmapFactory.decodeStream(boundIs, null, boundLoadOpts);

            int curWidth = boundLoadOpts.outWidth;
            int curHeight = boundLoadOpts.outHeight;
            int scale = 1;

            // 根据屏的大小和图片大小计算出缩放比例
            while (true) {
                // The same halving search as Gallery.scaleDecodeFile: scale grows by one for each
                // halving that still covers the target.
                if ((curWidth / 2) >= width && (curHeight / 2) >= height) {
                    curWidth /= 2;
                    curHeight /= 2;
                    scale++;
                } else {
                    break;
                }
            }

            BitmapFactory.Options resizeOpts = new BitmapFactory.Options();
            resizeOpts.inSampleSize = scale;
            boundLoadOpts.inPreferredConfig = Bitmap.Config.RGB_565;

            inputStream = contentResolver.openInputStream(bitmapUri);
            resizeBmp = BitmapFactory.decodeStream(inputStream, null, resizeOpts);

        } catch (Exception e) {
            // Any failure, including a URI that cannot be opened, is logged and leaves resizeBmp
            // null.
            GlobalUtil.logE(context, e.toString(), e);
        } finally {
            if (boundIs != null) {
                try {
                    boundIs.close();
                } catch (IOException e0) {

                }
            }

            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e1) {

                }
            }
        }

        return resizeBmp;

    }

    public static boolean saveImage(Context context, Bitmap bitmap, String fileName) {
        if (bitmap == null) {
            return false;
        }

        // A null name falls back to the default background file, and FileOutputStream replaces any
        // earlier content of that file.
        if (fileName == null) {
            fileName = Constants.DEFAULT_BACKGROUND_IMAGE_NAME;
        }

        try {
            File imageFile = new File(context.getFilesDir(), fileName);

            BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(imageFile));

            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();

            // Reached only after the stream has been flushed and closed without error; each
            // failure path logs and returns false.
            return true;

        } catch (FileNotFoundException e) {
            GlobalUtil.logE(context, fileName + " not found", e);
        } catch (IOException e) {

            GlobalUtil.logE(context, e.toString(), e);
        }

        return false;
    }

}
