// Stand-in for the device's wallpaper service: a Robolectric shadow of WallpaperManager that keeps
// the bitmap handed to it. Robolectric's own shadow names an API 36 class and cannot load at
// SDK 35. Registered for every run in src/test/resources/robolectric.properties.
package stubs;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(WallpaperManager.class)
public class WallpaperServiceShadow {
    private Bitmap wallpaper;

    /** {@code setBitmap(Bitmap)} arrives here. */
    @Implementation
    protected int setBitmap(Bitmap fullImage, Rect visibleCropHint, boolean allowBackup, int which) {
        wallpaper = fullImage;
        return 1;
    }

    @Implementation
    protected Bitmap getBitmap() {
        return wallpaper;
    }
}
