/*
 * Robolectric tests that build MainActivity through its full lifecycle and check what it shows at
 * start and how it answers the drawer items, the back key, the banner's ad listener and the
 * options menu. Each test builds a fresh activity with start(). Drawer picks go through
 * pickDrawerItem, which returns the intent the pick started, or null when it started none.
 */
package com.renritro.pencil4;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The start, the drawer, the banner and the options menu. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity start() {
        // setup() runs create, start, post-create, resume and visible, so the views and listeners
        // checked below exist on return.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Intent pickDrawerItem(MainActivity activity, int id) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // Runs the navigation view's item handler as a tap would, without opening the drawer.
        nav.getMenu().performIdentifierAction(id, 0);
        // Taking the next started activity removes it from the queue, so each call sees only what
        // the latest pick started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startsFullScreenWithToolbarDrawerBannerAndGrid() {
        MainActivity activity = start();
        // A nonzero AND means the full-screen bit is set in the window's flags.
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertNotNull(activity.getSupportActionBar());
        // A navigation icon on the toolbar is taken as the sign that the drawer toggle is
        // attached.
        assertNotNull("drawer toggle", toolbar.getNavigationIcon());
        assertNotNull(activity.findViewById(R.id.adView));
        assertNotNull(activity.findViewById(R.id.imgWall));
        GridView grid = activity.findViewById(R.id.myGrid);
        // 116 is the count of drawing URLs the grid's adapter must hold.
        assertEquals(116, grid.getAdapter().getCount());
        // Robolectric reports an active network by default, so no dialog is expected.
        assertNull("no dialog while online", ShadowDialog.getLatestDialog());
    }

    @Test
    public void withoutNetworkShowsOppsDialogFirst() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // This must come before start(), so the activity sees no network while it is being
        // created.
        shadowOf(cm).setActiveNetworkInfo(null);
        start();
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Opps", dialog.getTitleText());
    }

    @Test
    public void aboutShowsLabelAndVersion() {
        MainActivity activity = start();
        // About starts no activity, so the pick returns null and its text shows in a dialog.
        assertNull(pickDrawerItem(activity, R.id.About));
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        // The check uses contains, so other text around the label and version does not fail it.
        assertTrue(message.getText().toString().contains("Pencil Drawing Wallpapers  v1.0"));
    }

    @Test
    public void shareRateAndFeedbackSendTheirIntents() {
        MainActivity activity = start();
        // The share text must end with this link, and the rate intent's data must equal it.
        String link = "https://play.google.com/store/apps/details?id=com.renritro.pencil4";

        Intent chooser = pickDrawerItem(activity, R.id.Share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A chooser intent carries the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(link));

        Intent rate = pickDrawerItem(activity, R.id.Rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(link, rate.getDataString());

        Intent feedback = pickDrawerItem(activity, R.id.Feedback);
        assertEquals(Intent.ACTION_VIEW, feedback.getAction());
        assertEquals("mailto", feedback.getData().getScheme());
    }

    @Test
    public void feedbackWithoutMailAppIsIgnored() {
        MainActivity activity = start();
        // With activity checks on, starting an intent that no installed activity resolves fails,
        // as the mailto intent does here. The pick must then start nothing and leave the activity
        // open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertNull(pickDrawerItem(activity, R.id.Feedback));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backClosesOpenDrawerFirst() {
        MainActivity activity = start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Passing false opens the drawer at once, without animation.
        drawer.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        for (int i = 0; i < 20; i++) { // nothing draws here, so the slide is stepped by hand
            // Twenty 50 ms steps give the closing slide one second of looper time. Each step is
            // followed by computeScroll to advance the drawer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
        // With the drawer already closed, back falls through and finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerShowsWhileLoadedAndHidesWhenClosed() {
        MainActivity activity = start();
        AdView banner = activity.findViewById(R.id.adView);
        // The banner stays invisible until an ad has loaded.
        assertEquals(View.INVISIBLE, banner.getVisibility());
        // The listener is called directly, so no ad request takes place.
        banner.getAdListener().onAdLoaded();
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.getAdListener().onAdClosed();
        assertEquals(View.INVISIBLE, banner.getVisibility());
    }

    @Test
    public void optionsMenuIsEmptyAndHandlesSettings() {
        MainActivity activity = start();
        RoboMenu menu = new RoboMenu(activity);
        assertTrue(activity.onCreateOptionsMenu(menu));
        // The menu stays empty, yet the settings id is still reported as handled.
        assertEquals(0, menu.size());
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings)));
    }
}
