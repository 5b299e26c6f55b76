/*
 * Launches MainActivity against the host serving the folder named by the pictures property and
 * waits for the main picture and every shown thumbnail. It then draws the whole window into a PNG
 * under target. Try-with-resources closes the host even if a step throws.
 */
package com.renritro.pencil4;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.Duration;

import stubs.PictureHost;

/**
 * The start with pictures, as the host would do it: serves the folder given as -Dpictures=DIR on
 * the picture host stand-in, launches MainActivity, and writes its window to target/start.png.
 * Not a test: run it with {@code mvn test -Dtest=Start -Dpictures=DIR}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class Start {
    @Test
    public void start() throws Exception {
        // Without the pictures property, getProperty returns null and Paths.get throws before the
        // host starts.
        try (PictureHost host = new PictureHost(Paths.get(System.getProperty("pictures")))) {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            ImageView viewer = activity.findViewById(R.id.imgWall);
            GridView grid = activity.findViewById(R.id.myGrid);
            // The result of runUntil is ignored, so the snapshot is taken even if loading has not
            // finished after 250 tries.
            PicturesTest.runUntil(() -> viewer.getDrawable() != null && thumbnailsShown(grid), 250);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // ends the fade-in

            View window = activity.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size; ARGB_8888 keeps full colour and
            // alpha.
            Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            // Drawing the view tree onto a real bitmap relies on the native graphics mode set
            // above.
            window.draw(new Canvas(shot));
            // The path is relative to the working directory, normally the project root under
            // Maven.
            File png = new File("target/start.png").getAbsoluteFile();
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value of 100 has no effect.
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("MainActivity's window: " + png);
        }
    }

    /**
     * Returns true for a grid with no children, since no cell fails the check. The cast holds
     * because the adapter creates ImageView cells.
     */
    private static boolean thumbnailsShown(GridView grid) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((ImageView) grid.getChildAt(i)).getDrawable() == null) {
                return false;
            }
        }
        return true;
    }
}
