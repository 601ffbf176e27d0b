package com.gallalor.compass.crop;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.gallalor.compass.R;
import com.gallalor.compass.photo.Gallery;
import com.gallalor.compass.util.ImageUtil;

/**
 * Crop screen for the photo background. It loads the photo in the intent's data scaled down,
 * crops it to outputX x outputY and shows it. Save stores it as the background file and returns
 * RESULT_OK, discard returns RESULT_CANCELED, and a photo that can't be decoded returns
 * RESULT_DECODE_FAILED.
 */
public class CropImageActivity extends Activity {

    /**
     * Distinct from RESULT_OK (-1) and RESULT_CANCELED (0), so the caller can tell an undecodable
     * photo from a discard.
     */
    public static final int RESULT_DECODE_FAILED = -5;

    private Bitmap mCroppedImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int width = getIntent().getIntExtra("outputX", 0);
        int height = getIntent().getIntExtra("outputY", 0);
        Bitmap bitmap = ImageUtil.scaleBitmap(this, getIntent().getData(), width, height);
        // Finishes before setContentView, so no layout is shown and the save button can never see
        // a null image.
        if (bitmap == null) {
            setResult(RESULT_DECODE_FAILED);
            finish();
            return;
        }
        mCroppedImage = Gallery.cropImage(bitmap, width, height);
        // Only mCroppedImage is used from here on, so the scaled copy's pixels are freed at once.
        bitmap.recycle();

        setContentView(R.layout.activity_cropimage);
        ((ImageView) findViewById(R.id.image)).setImageBitmap(mCroppedImage);
        findViewById(R.id.save).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean saved = ImageUtil.saveImage(CropImageActivity.this, mCroppedImage, null);
                // A failed save answers RESULT_CANCELED, the same as discard.
                setResult(saved ? RESULT_OK : RESULT_CANCELED);
                finish();
            }
        });
        findViewById(R.id.discard).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

}
