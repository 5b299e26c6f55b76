/*
 * Robolectric tests that run MainActivity against a local HTTPS host serving three single-colour
 * pictures. They check the start, grid taps, the info dialog, setting the wallpaper and saving to
 * Pictures/pov. One host starts before the first test and stops after the last. Each test builds
 * its own activity with start(), which waits until the set button shows. The waits step the main
 * looper in short turns, because Glide loads on its own threads and posts results back to the main
 * thread.
 */
package com.renritro.pencil4;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import stubs.PictureHost;

/** Start, browse, view, info, set and save on pictures that the picture host stand-in serves. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF) // Conscrypt breaks the JDK's TLS, on which the host and Glide run
public class PicturesTest {
    /**
     * Static, so one server, bound once, serves every test in the class.
     */
    private static PictureHost host;
    private MainActivity activity;

    @BeforeClass
    public static void serveThreeDrawings() throws Exception {
        // Files carry the names the app's URLs end with, because the host serves by the last path
        // segment.
        Path folder = Files.createTempDirectory("pictures");
        picture(folder, "PGYICrV.jpg", 0xFF0000); // drawing 0
        picture(folder, "udAgB3n.jpg", 0x00FF00); // drawing 1
        picture(folder, "gRFGM8a.jpg", 0x0000FF); // drawing 2; drawing 3 is not held
        // The host reads the folder on each request, so the files must stay in place until
        // stopHost.
        host = new PictureHost(folder);
    }

    @AfterClass
    public static void stopHost() {
        host.close();
    }

    private static void picture(Path folder, String name, int rgb) throws Exception {
        // A 64 by 64 image of one colour, so any pixel read back names the drawing it came from.
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        // ImageIO writes PNG data whatever the name ends with; image decoders identify the format
        // from the bytes.
        ImageIO.write(image, "png", folder.resolve(name).toFile());
    }

    /** Runs the main looper until {@code done} holds or the tries run out; tells whether it holds. */
    static boolean runUntil(BooleanSupplier done, int tries) throws InterruptedException {
        // The condition is checked before each step, so the loop stops as soon as it holds. The 20
        // ms sleep lets background threads progress between idles.
        for (int i = 0; i < tries && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checked once more, so a condition that became true during the last step still counts.
        return done.getAsBoolean();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // 500 tries of at least 20 ms each allow about ten seconds before the test fails.
        assertTrue(runUntil(done, 500));
    }

    private void start() throws InterruptedException {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The set button turning visible is taken as the sign that the first drawing has loaded.
        await(() -> activity.findViewById(R.id.SetWall).getVisibility() == View.VISIBLE);
    }

    private void tap(int position) {
        GridView grid = activity.findViewById(R.id.myGrid);
        // Calls the grid's item click handler directly, with the position as both position and id.
        grid.performItemClick(null, position, position);
    }

    private int adCounter(String file) {
        // -1 means the counter was never written to that preferences file.
        return activity.getSharedPreferences(file, Context.MODE_PRIVATE).getInt("ad_counter", -1);
    }

    @Test
    public void startShowsFirstDrawingAndGridThumbnails() throws Exception {
        start();
        ImageView viewer = activity.findViewById(R.id.imgWall);
        assertNotNull(viewer.getDrawable());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.DownWall).getVisibility());
        GridView grid = activity.findViewById(R.id.myGrid);
        assertTrue(grid.getChildCount() > 0);
        // Only the first cell is awaited; the other cells may still be loading.
        await(() -> ((ImageView) grid.getChildAt(0)).getDrawable() != null);
    }

    @Test
    public void tapLoadsDrawingAndFailedLoadHidesSetAndSave() throws Exception {
        start();
        tap(1);
        // The index is awaited rather than read at once, so it reflects the finished load and not
        // just the tap.
        await(() -> activity.currentIndex == 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.SetWall).getVisibility());
        assertEquals(1, adCounter("interstetial"));

        tap(3); // not on the host: 404
        await(() -> activity.findViewById(R.id.SetWall).getVisibility() == View.GONE);
        assertEquals(View.GONE, activity.findViewById(R.id.DownWall).getVisibility());
        // A failed load leaves the index at the last drawing shown, yet the counter still rises,
        // from 1 to 2.
        assertEquals(1, activity.currentIndex);
        assertEquals(2, adCounter("interstetial"));
    }

    @Test
    public void infoShowsSelectedAttribution() throws Exception {
        start();
        tap(2);
        // The info dialog is opened straight after the tap, without waiting for the load.
        activity.findViewById(R.id.wallpInfo).performClick();
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("About this Wallpaper:", dialog.getTitleText());
        assertEquals("Saatchi Art: La obsesión Painting by David Scholes ", dialog.getContentText());
    }

    @Test
    public void setMakesCurrentDrawingTheWallpaper() throws Exception {
        start();
        tap(2);
        await(() -> activity.currentIndex == 2);
        activity.findViewById(R.id.SetWall).performClick();
        // The first toast appears on the click, before the picture arrives.
        assertEquals("Processing....", ShadowToast.getTextOfLatestToast());
        assertEquals(1, adCounter("interstetial2"));
        WallpaperManager wallpapers = WallpaperManager.getInstance(activity.getApplicationContext());
        await(() -> wallpapers.getBitmap() != null);
        // Drawing 2 was filled with 0x0000FF, so the pixel must be opaque blue, 0xFF0000FF.
        assertEquals(Color.BLUE, wallpapers.getBitmap().getPixel(10, 10));
        assertEquals("Wallpaper changed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveWithoutPermissionOnlyRequestsIt() throws Exception {
        start();
        activity.findViewById(R.id.DownWall).performClick();
        // The click only asks for the permission, with request code 1, and creates no pov folder.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "pov").exists());
    }

    @Test
    public void saveWritesPngAndAsksMediaScanner() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // The permission is granted before start, so the check made on the click passes.
        shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        start();
        activity.findViewById(R.id.DownWall).performClick();
        await(() -> ShadowToast.showedToast("Wallpaper saved"));
        assertTrue(ShadowToast.showedToast("DOWNLOADING ..."));

        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "pov").listFiles();
        assertEquals(1, saved.length);
        // One file, named pov, then digits, then .png.
        assertTrue(saved[0].getName().matches("pov\\d+\\.png"));
        byte[] head = Files.readAllBytes(saved[0].toPath());
        // A PNG file starts with byte 0x89 followed by the ASCII letters PNG in bytes 1 to 3.
        assertEquals("PNG", new String(head, 1, 3));

        // The first broadcast must be the media scanner request for the saved file's URI.
        Intent scan = shadowOf(application).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved[0]), scan.getData());
    }

    @Test
    public void saveThatCannotWriteShowsError() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // A plain file named pov takes the folder's place, so the save cannot create the folder or
        // write into it.
        assertTrue(new File(pictures, "pov").createNewFile()); // a file where the folder goes
        start();
        activity.findViewById(R.id.DownWall).performClick();
        await(() -> ShadowToast.showedToast("error occured"));
        assertFalse(ShadowToast.showedToast("Wallpaper saved"));
    }
}
