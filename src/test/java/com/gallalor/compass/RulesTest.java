package com.gallalor.compass;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.gallalor.compass.photo.Gallery;
import com.gallalor.compass.util.Helper;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** The rules the jobs rest on: direction sectors, the photo crop and the background fall-back. */
public class RulesTest extends AppHarness {

    @Test
    public void directionSectorsTurnAtTheirBounds() {
        CompassView view = new CompassView(app());
        // Eight sectors of 45 degrees centred on their names: N covers 337 to 21.9, NE 22 to 66.9,
        // and so on. Each pair checks both sides of a bound.
        double[] degrees = {0, 21.9, 22, 66.9, 67, 111.9, 112, 156.9, 157, 201.9, 202, 246.9, 247, 291.9, 292, 336.9, 337, 359.9};
        String[] names = {"N", "N", "NE", "NE", "E", "E", "SE", "SE", "S", "S", "SW", "SW", "W", "W", "NW", "NW", "N", "N"};
        for (int i = 0; i < degrees.length; i++) {
            assertEquals("at " + degrees[i], names[i], view.getDirection(degrees[i]));
        }
    }

    /** A photo in three bands across its long side: red ends of a twelfth each, blue then green. */
    private static Bitmap bands(int width, int height) {
        // For 600x1200 a twelfth is 100: red rows 0..99, blue 100..599, green 600..1099, red
        // 1100..1199.
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.RED);
        Paint paint = new Paint();
        boolean wide = width > height;
        int length = Math.max(width, height);
        int across = Math.min(width, height);
        paint.setColor(Color.BLUE);
        canvas.drawRect(wide ? length / 12 : 0, wide ? 0 : length / 12,
                wide ? length / 2 : across, wide ? across : length / 2, paint);
        paint.setColor(Color.GREEN);
        canvas.drawRect(wide ? length / 2 : 0, wide ? 0 : length / 2,
                wide ? length * 11 / 12 : across, wide ? across : length * 11 / 12, paint);
        return photo;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cropKeepsTheMiddleAndTurnsWidePhotosUpright() {
        // 600x1200 for 480x800 keeps rows 100..1100: the red ends are cut off.
        Bitmap tall = Gallery.cropImage(bands(600, 1200), 480, 800);
        assertEquals(480, tall.getWidth());
        assertEquals(800, tall.getHeight());
        // At 0.8 scale, row 3 comes from about source row 104, just inside blue, and row 796 from
        // about 1095, just inside green.
        assertEquals(Color.BLUE, tall.getPixel(240, 3));
        assertEquals(Color.GREEN, tall.getPixel(240, 796));

        // 1200x600 is turned a quarter clockwise: its left end comes out on top.
        Bitmap wide = Gallery.cropImage(bands(1200, 600), 480, 800);
        // Turned upright, 1200x600 becomes 600x1200 and crops like the tall photo.
        assertEquals(480, wide.getWidth());
        assertEquals(800, wide.getHeight());
        assertEquals(Color.BLUE, wide.getPixel(240, 3));
        assertEquals(Color.GREEN, wide.getPixel(240, 796));
    }

    @Test
    public void backgroundFallsBackToUniverse() {
        // Index 2 maps to its bundled drawable; 9 is past the list and 5, the photo entry, has no
        // background.png here, so both give bg_universe.
        assertEquals(R.drawable.bg_wood_pale, resourceOf(Helper.getBackgroundDrawable(app(), 2)));
        assertEquals(R.drawable.bg_universe, resourceOf(Helper.getBackgroundDrawable(app(), 9)));
        assertEquals("no background.png", R.drawable.bg_universe, resourceOf(Helper.getBackgroundDrawable(app(), 5)));
    }
}
