package com.gallalor.compass;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start, not a test: Robolectric plays the phone. It opens the manifest's launcher activity
 * as the home screen would, with an orientation sensor, sends each heading of the system property
 * "headings" (degrees, comma separated), prints the labels the screen shows after each and saves
 * a picture of the screen as target/compass.png.
 * Run: mvn -B test -Dtest=Launch -Dheadings=0,45,123,300
 */
@RunWith(org.robolectric.RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The manifest's launcher intent, as the home screen sends it.
        Intent home = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(home.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, home);
        Activity screen = controller.get();
        SensorManager sensorManager = (SensorManager) screen.getSystemService(Context.SENSOR_SERVICE);
        // Added before setup(), so the screen starts with a sensor to listen to.
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowOf(sensorManager).addSensor(orientation);
        controller.setup();

        TextView degree = screen.findViewById(R.id.degree);
        TextView direction = screen.findViewById(R.id.direction);
        // Defaults to a single heading of 0. Float.parseFloat ignores surrounding spaces; trim()
        // only tidies the printed value.
        for (String heading : System.getProperty("headings", "0").split(",")) {
            shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(orientation).setValues(new float[] {Float.parseFloat(heading), 0, 0}).build());
            // Runs posted work so the labels show this heading before they are printed.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("heading " + heading.trim() + ": " + degree.getText() + " " + direction.getText());
        }

        View root = screen.getWindow().getDecorView();
        // The decor view's size after setup; native graphics mode gives the picture real pixels.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // Relative to the working directory; under Maven that is the project root, where target
        // exists.
        File file = new File("target/compass.png");
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved as " + file.getAbsolutePath());
    }
}
