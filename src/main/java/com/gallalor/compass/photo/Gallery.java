/*
 * Picks a photo on the device and turns it into a bitmap of an exact size. startGallery launches a
 * chooser for any image type, and the activity's result Intent goes to getImagePath to get a file
 * path. getGalleryCropScaledPhoto then decodes that file, subsampled toward the target size by
 * scaleDecodeFile, and centre-crops and scales it with cropImage. The only shared state is the log
 * tag.
 */
package com.gallalor.compass.photo;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class Gallery {

    private static String TAG = Gallery.class.getSimpleName();

    /**
     * Returns a new bitmap of exactly width x height holding the centred part of sbitmap that has
     * the target's aspect ratio.
     */
    public static Bitmap cropImage(Bitmap sbitmap, int width, int height) {

        int w = sbitmap.getWidth();//宽
        int h = sbitmap.getHeight();//高
        Rect rect = new Rect();// 创建一个矩形

        Log.d(TAG, "dst image: wxh " + width + ", " + height);
        Log.d(TAG, "external src image: wxh " + w + ", " + h);

        boolean bRotate = false;
        int tmp = 0;

        // work in portrait orientation, landscape sources are rotated afterwards
        if (w > h) {
            bRotate = true;
            tmp = w;
            w = h;
            h = tmp;
        }

        // Compares aspect ratios without dividing: the condition holds when the target is
        // relatively wider than the source, so full width is kept and height is cropped. Example:
        // a 1000x600 source for a 300x400 target becomes w=600, h=1000 after the swap. Then
        // 300*1000=300000 exceeds 600*400=240000, so tmp=600*400/300=800 and the rect covers rows
        // 100 to 900 over the full width of 600.
        if (width * h > w * height)
        {
            // crop height
            tmp = (w * height) / width;
            rect.left = 0;
            rect.right = w;
            rect.top = (h - tmp) / 2;
            rect.bottom = rect.top + tmp;
        } else {
            // crop width
            tmp = (width * h) / height;
            rect.left = (w - tmp) / 2;
            rect.right = rect.left + tmp;
            rect.top = 0;
            rect.bottom =  h;
        }

        Matrix matrix = new Matrix();// 矩阵
        // Scales so that the cropped width becomes the target width; in the example 300/600 = 0.5
        // turns the 600x800 region into 300x400.
        float scaleFactor = (float) width / (rect.right - rect.left);
        matrix.postScale(scaleFactor, scaleFactor);// 设置缩放倍数
        if (bRotate)
        {
            // Transposes the portrait-frame rect back into the source's landscape coordinates
            // (example: left 100, right 900, top 0, bottom 600). The 90-degree rotation then turns
            // the scaled 400x300 result into 300x400.
            Rect rc = new Rect(rect);
            rect.left = rc.top;
            rect.right = rc.bottom;
            rect.top = rc.left;
            rect.bottom = rc.right;

            matrix.postRotate(90);
        }

        Bitmap dstbmp = Bitmap.createBitmap(sbitmap, rect.left, rect.top,
                rect.width(), rect.height(), matrix, true);

        // Drawing onto a bitmap created at exactly width x height fixes the output size, so a
        // pixel gained by integer rounding is clipped and a pixel lost is left transparent.
        Bitmap croppedImage = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(croppedImage);

        canvas.drawBitmap(dstbmp, 0, 0, null);

        // The intermediate bitmap is released once its pixels have been drawn into croppedImage.
        dstbmp.recycle();

        return croppedImage;
    }

    public static Bitmap getGalleryCropScaledPhoto(final String imagePath,final int viewWidth,final int viewHeight) {

        Bitmap unscaledBitmap = scaleDecodeFile(imagePath, viewWidth,
                viewHeight);
        // A missing or undecodable file gives no bitmap, and so no cropped photo.
        if (unscaledBitmap == null) {
            return null;
        }

        Bitmap croppedBitmap = cropImage(unscaledBitmap, viewWidth, viewHeight);
        // The decoded source is recycled after cropping, so only the returned bitmap stays usable.
        unscaledBitmap.recycle();
        return croppedBitmap;
    }

    public static String getImagePath(Activity activity, Intent data) {
        // data must carry a URI, because its string form is taken without a null check.
        Uri uri = data.getData();
        String imagePath = null;
        if (uri.toString().startsWith("file:///mnt/")) {
            imagePath = uri.toString().replace("file:///mnt", "");
        } else {
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = activity.getContentResolver().query(uri, filePathColumn, null, null,
                    null);

            if (cursor != null) {
                // The path stays null when the query gives no cursor or no rows.
                if (cursor.moveToFirst()) {
                    int column_index = cursor.getColumnIndex(filePathColumn[0]);
                    imagePath = cursor.getString(column_index);
                }
                cursor.close();
            }
        }
        return imagePath;
    }

    // decodes image and scales it to reduce memory consumption
    public static Bitmap scaleDecodeFile(String path, int width, int height) {

        Bitmap unscaledbmp = null;

        try {
            // decode image size
            File f = new File(path);
            BitmapFactory.Options o = new BitmapFactory.Options();
            // The first pass only reads the image dimensions into o and allocates no pixels; the
            // file is then opened a second time for the real decode.
            o.inJustDecodeBounds = true;
            try (FileInputStream in = new FileInputStream(f)) {
                BitmapFactory.decodeStream(in, null, o);
            }

            int cur_width = o.outWidth;
            int cur_height = o.outHeight;
            int scale = 1; // 初始化默认原比例显示

            // 根据屏的大小和图片大小计算出缩放比例
            while (true) {
                // Each round halves both dimensions while the halves still cover the target and
                // adds one to scale. A 4000x3000 file for 1000x750 passes twice (2000x1500, then
                // 1000x750) and stops at 500x375, leaving scale at 3.
                if ((cur_width / 2) >= width && (cur_height / 2) >= height) {
                    cur_width /= 2;
                    cur_height /= 2;
                    scale++;
                } else
                    break;
            }

            // decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            try (FileInputStream in = new FileInputStream(f)) {
                unscaledbmp = BitmapFactory.decodeStream(in, null, o2);
            }

        } catch (IOException e) {
            Log.e(TAG, e.getMessage(), e);
        }

        // Null when the file cannot be opened or read, or when decodeStream cannot read its data
        // as an image.
        return unscaledbmp;
    }

    /**
     * The result arrives in the activity's onActivityResult under requestCode, and its Intent is
     * what getImagePath expects.
     */
    public static void startGallery(Activity activity, int requestCode) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"),
                requestCode);
    }

}
