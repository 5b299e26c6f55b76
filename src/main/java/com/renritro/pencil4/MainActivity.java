/*
 * Shows a full-screen gallery of remote drawings in a grid and previews the tapped one in a large
 * image view. From there the user can set it as the device wallpaper, save it to the public
 * Pictures folder, or read its attribution. onCreate fills two parallel lists, imageUrls and
 * InfoArrayList, whose indices must stay aligned, because one grid position indexes both. A grid
 * tap records the position in selected_image at once, but in currentIndex only after the preview
 * has loaded. The set and save buttons read currentIndex, while the info button reads
 * selected_image. Interstitial ads are requested on every fourth grid tap and every second
 * set-wallpaper tap, and saving passes a Glide-decoded bitmap to the saveImage AsyncTask, which
 * writes a PNG and asks the media scanner to index it.
 */
package com.renritro.pencil4;

import android.Manifest;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.valdesekamdem.library.mdtoast.MDToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Also acts as the navigation drawer's item listener, registered on the NavigationView in
 * onCreate, so drawer taps arrive in onNavigationItemSelected.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    //ads
    private AdView mAdView;
    /**
     * One interstitial shared by grid taps and the set-wallpaper button; each trigger reloads it
     * and replaces its AdListener, so whichever load finishes shows itself through
     * displayInterstitial.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Counts grid taps in this activity instance; an ad is requested when the value before
     * incrementing is divisible by 4, so taps 1, 5, 9 (counter 0, 4, 8) trigger one.
     */
    private int mAdCounter = 0;
    /**
     * Counts set-wallpaper taps with modulus 2 instead, so taps 1, 3, 5 (counter 0, 2, 4) request
     * an interstitial.
     */
    private int mAdCounter2 = 0;

    //***************
    int currentIndex = 0;
    /**
     * The thumbnail grid; its adapter holds only the URL list, so attributions never reach the
     * grid itself.
     */
    GridView grid;
    /**
     * Large preview view; a grid tap restarts the click animation on it once the new image is
     * ready.
     */
    ImageView imageWallp;
    /**
     * URL at index i pairs with the attribution text at index i of InfoArrayList.
     */
    ArrayList<String> imageUrls;
    ArrayList<String> InfoArrayList;
    /**
     * Set on every tap before loading starts, so after a failed or unfinished load it can differ
     * from currentIndex; the info dialog uses this one.
     */
    int selected_image = 0;
    /**
     * Screen height in pixels from onCreate; used with width as the target size of bitmaps decoded
     * for saving.
     */
    int height;
    int width;
    /**
     * True only when an active network exists and reports itself connected; no active network at
     * all, such as in airplane mode, gives false.
     */
    private boolean isNetworkAvailable() {
        // Cast needed because getSystemService returns Object for the connectivity service name.
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    /**
     * Only checks the storage write permission; asking for it is left to requestPermission, and
     * only the API 23+ save path calls either.
     */
    private boolean checkPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }


    // SHOW INTERSTITIAL ADS
    public void displayInterstitial() {

        // show() runs only when a load has finished; otherwise the call does nothing. Callers
        // invoke it from onAdLoaded, so the ad is normally ready.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }

    }//

    /**
     * Same key string as COUNTER_INTERSTITIAL_ADS2, but the two are written to different
     * preference files ("interstetial" and "interstetial2"), so the stored values do not overwrite
     * each other.
     */
    private final String COUNTER_INTERSTITIAL_ADS = "ad_counter";
    /**
     * Paired with the "interstetial2" preference file in the set-wallpaper handler.
     */
    final private String COUNTER_INTERSTITIAL_ADS2 = "ad_counter";
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before content is set; setContentView runs further
        // down, and calling requestWindowFeature after it would throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Hides the status bar so the preview and grid take the whole screen.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        //check for internet ****
        if (!isNetworkAvailable()) { // method
            // Only a warning: setup continues either way, so the grid and listeners are still
            // built while offline.
            new SweetAlertDialog(MainActivity.this, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                    .setTitleText("Opps")
                    .setContentText("There is no internet connection. Try to cennect to Internet then try again")
                    .setCustomImage(R.mipmap.internet)
                    .show();
        }

        // The super call comes after the window flags and the offline dialog but before
        // setContentView, which needs the activity initialised.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The toolbar becomes the action bar so the drawer toggle below can attach its indicator
        // to it.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Links the hamburger icon on the toolbar to the drawer; the two string resources describe
        // the open and closed states for accessibility.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // Makes the indicator match the drawer's current state, which may be restored open after
        // recreation.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);


        // Banner ad from the layout; its visibility follows the listener below rather than the
        // load call.
        mAdView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        // Shows the banner only once an ad has loaded, and hides it again when the user returns
        // from a clicked ad.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();

                mAdView.setVisibility(View.INVISIBLE);

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mAdView.setVisibility(View.VISIBLE);


            }
        });


        // Screen size in pixels, read once here; the save handlers later use these values as the
        // bitmap target size.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;


        // Both lists are filled in lockstep below: each imageUrls.add is followed by one
        // InfoArrayList.add, so dropping or reordering one half of a pair shifts every later
        // attribution by one position.
        imageUrls = new ArrayList<String>();
        InfoArrayList = new ArrayList<String>();


        // Index 0: the image previewed at startup and the default for both currentIndex and
        // selected_image.
        imageUrls.add("https://i.imgur.com/PGYICrV.jpg");
        InfoArrayList.add("by Designchapel (2002) - The Design Chapel — Robert Lindström");

        imageUrls.add("https://i.imgur.com/udAgB3n.jpg");
        InfoArrayList.add("Sin Miedo a las Alturas Drawing by Samuel Bonilla ");

        imageUrls.add("https://i.imgur.com/gRFGM8a.jpg");
        InfoArrayList.add("Saatchi Art: La obsesión Painting by David Scholes ");


        imageUrls.add("https://i.imgur.com/K4Pi8xG.jpg");
        InfoArrayList.add("Enigma by ~jUnity (pencil drawing) | Hijab");

        imageUrls.add("https://i.imgur.com/mwM6sGB.jpg");
        InfoArrayList.add("by Unknown");


        imageUrls.add("https://i.imgur.com/BND5a7X.jpg");
        InfoArrayList.add("by Unknows");


        imageUrls.add("https://i.imgur.com/IJUNxj3.jpg");
        InfoArrayList.add("by Jori0506");

        imageUrls.add("https://i.imgur.com/IwSVcZs.jpg");
        InfoArrayList.add("by Sara ZIN*");


        imageUrls.add("https://i.imgur.com/afx9kpj.jpg");
        InfoArrayList.add("by unknown ");

        imageUrls.add("https://i.imgur.com/OCcWfrH.jpg");
        InfoArrayList.add("by unknown  ");

        imageUrls.add("https://i.imgur.com/JmW6zRa.jpg");
        InfoArrayList.add("by unknown");

        imageUrls.add("https://i.imgur.com/wajiT8J.jpg");
        InfoArrayList.add("by unknown");

        imageUrls.add("https://i.imgur.com/N5BUqgm.jpg");
        InfoArrayList.add("by unknown");

        imageUrls.add("https://i.imgur.com/9wGk1fx.jpg");
        InfoArrayList.add("by Laszlo Gulyas - Lány hegedűvel (Girl with Violin)");

        imageUrls.add("https://i.imgur.com/n0bnQHu.jpg");
        InfoArrayList.add("by unknown");


        imageUrls.add("https://i.imgur.com/OZu3TZW.jpg");
        InfoArrayList.add("by ღThe Woman İllusrationsღ ");

        imageUrls.add("https://i.imgur.com/Sv8f8Pc.jpg");
        InfoArrayList.add("by unknown");

        imageUrls.add("https://i.imgur.com/ib5mgzL.jpg");
        InfoArrayList.add("by unknown");

        imageUrls.add("https://i.imgur.com/vF1Fa93.jpg");
        InfoArrayList.add("by unknown");


        imageUrls.add("https://i.imgur.com/9SaVqw6.jpg");
        InfoArrayList.add("by Silvie Mahdal - The Art of Pencil");

        imageUrls.add("https://i.imgur.com/WnOjNHv.png");
        InfoArrayList.add("by Guy Denning ");


        imageUrls.add("https://i.imgur.com/rHKb4q8.jpg");
        InfoArrayList.add("by unknown ");

        imageUrls.add("https://i.imgur.com/DGv0Fav.png");
        InfoArrayList.add("by unknown");

        imageUrls.add("https://i.imgur.com/ftAYp5e.png");
        InfoArrayList.add("by J U L I A N E (@julianeberge)");

        imageUrls.add("https://i.imgur.com/VuuhipE.png");
        InfoArrayList.add("by Desenhos Realistas por Charles Laveso");

        imageUrls.add("https://i.imgur.com/YvZilRW.jpg");
        InfoArrayList.add("by unknown");

        imageUrls.add("https://i.imgur.com/NhL19pH.png");
        InfoArrayList.add("by Jason Siew — Illustrious World");

        imageUrls.add("https://i.imgur.com/HjHR90Z.jpg");
        InfoArrayList.add("by unknown");

        imageUrls.add("https://i.imgur.com/uKizmoS.jpg");
        InfoArrayList.add("Emeraude Toubia by ObscuredOrchid ");

        imageUrls.add("https://i.imgur.com/s1bESJ3.png");
        InfoArrayList.add("Digital Illustrations by Janusz Jurek  ");

        imageUrls.add("https://i.imgur.com/W9Z7fy5.jpg");
        InfoArrayList.add("by unknown ");

        imageUrls.add("https://i.imgur.com/BbxPqbs.jpg");
        InfoArrayList.add("by unknown");

        imageUrls.add("https://i.imgur.com/3f6JRqr.png");
        InfoArrayList.add("by unknown");


        imageUrls.add("https://i.imgur.com/PC7oQLM.jpg");
        InfoArrayList.add("by husam waleed (@7usam86) ");


        imageUrls.add("https://i.imgur.com/J8mMo6g.png");
        InfoArrayList.add("by Peter Xiao");

        imageUrls.add("https://i.imgur.com/6JkgMgV.jpg");
        InfoArrayList.add("by unknown");

        imageUrls.add("https://i.imgur.com/1IGLOyF.jpg");
        InfoArrayList.add("by unknown");


        imageUrls.add("https://i.imgur.com/qSaDJPH.png");
        InfoArrayList.add("by Hiba-tan (Hiba)");

        imageUrls.add("https://i.imgur.com/6Jny7rM.jpg");
        InfoArrayList.add(" Nakiri Erina Fan art full by Johnmichaelfelecio on DeviantArt");

        imageUrls.add("https://i.imgur.com/w01pJJb.jpg");
        InfoArrayList.add("by unknown");

        imageUrls.add("https://i.imgur.com/B4nlUxi.jpg");
        InfoArrayList.add("by unknown");

        imageUrls.add("https://i.imgur.com/jyGTmlO.jpg");
        InfoArrayList.add("by unknown");

        imageUrls.add("https://i.imgur.com/r2LaP6U.png");
        InfoArrayList.add("Smile by Ladowska on DeviantArt");

        imageUrls.add("https://i.imgur.com/GQZuKrb.png");
        InfoArrayList.add("by Cameron Mark (@cameronmarkart)");

        imageUrls.add("https://i.imgur.com/hb8P5wV.jpg");
        InfoArrayList.add("by unknown");

        imageUrls.add("https://i.imgur.com/LaXjqsh.jpg");
        InfoArrayList.add("Aeolian by wlop ");

        imageUrls.add("https://i.imgur.com/2gZtt7e.jpg");
        InfoArrayList.add("'Shadows ' - Ramón Nuñez  ");

        imageUrls.add("https://i.imgur.com/hoLh0uQ.jpg");
        InfoArrayList.add("- Art stuff (@kjiang37 ");

        imageUrls.add("https://i.imgur.com/YfoyiWJ.jpg");
        InfoArrayList.add("by unknown ");

        imageUrls.add("https://i.imgur.com/QVJzxHQ.jpg");
        InfoArrayList.add("Trudy Good images ");

        imageUrls.add("https://i.imgur.com/O2Dv6Tf.jpg");
        InfoArrayList.add("by Elly Smallwood | 2014");

        imageUrls.add("https://i.imgur.com/xoCmq5K.jpg");
        InfoArrayList.add("Pin by Rich Westover on Cast Drawings ");

        imageUrls.add("https://i.imgur.com/3pFIk3a.jpg");
        InfoArrayList.add("by unknown");

        imageUrls.add("https://i.imgur.com/Uq9Dbe4.jpg");
        InfoArrayList.add("\u0500\u0467\u0148\u0454 \u0467\u025e\u044f\u0131\u029f (@daneabril) | Twitter or  Anastasiia Zhyrnova \u2022 (anastasiiazhyrnova) on Pinterest");

        imageUrls.add("https://i.imgur.com/7LIGZzM.jpg");
        InfoArrayList.add("sketch of girl with glasses. Having bad backache it hurts ");

        imageUrls.add("https://i.imgur.com/s3jFBze.jpg");
        InfoArrayList.add("Pin by Janet Iannarone on Musa Celik Artist ");

        imageUrls.add("https://i.imgur.com/WNIFKKa.jpg");
        InfoArrayList.add("by unknown ");

        imageUrls.add("https://i.imgur.com/hMC1S2Z.jpg");
        InfoArrayList.add("ArtStation - Study, Tim Liu ");

        imageUrls.add("https://i.imgur.com/jBSpupT.jpg");
        InfoArrayList.add("by ArtStation - Tim Liu");

        imageUrls.add("https://i.imgur.com/ckucaSj.jpg");
        InfoArrayList.add("Mesmerizing Hyper-Realistic Pencil Portraits");

        imageUrls.add("https://i.imgur.com/c01KoY4.jpg");
        InfoArrayList.add("Saatchi Art: Ilona Drawing by Kirsty McKenzie");

        imageUrls.add("https://i.imgur.com/Gh0aylo.jpg");
        InfoArrayList.add("by Michal Suffczynski");

        imageUrls.add("https://i.imgur.com/ttmTTwx.jpg");
        InfoArrayList.add("by unknown ");

        imageUrls.add("https://i.imgur.com/yUBo5TV.jpg");
        InfoArrayList.add("baby blue Drawing by LOUI JOVER ");

        imageUrls.add("https://i.imgur.com/dEgFLUl.jpg");
        InfoArrayList.add("by unknown");

        imageUrls.add("https://i.imgur.com/LFseMbh.jpg");
        InfoArrayList.add("Mink - 'Glory Of Life' (Chris Cox Club Anthem) by chriscox ");


        imageUrls.add("https://i.imgur.com/m8J1Uvh.jpg");
        InfoArrayList.add("anime female black leggings by unknown ");

        imageUrls.add("https://i.imgur.com/Oz8mYi9.jpg");
        InfoArrayList.add("Fashion ILustration Black and White | Fashion illustrations ");

        imageUrls.add("https://i.imgur.com/pVzBKAO.jpg");
        InfoArrayList.add("by sashajoe.deviantart.com");

        imageUrls.add("https://i.imgur.com/Hf7wEG9.jpg");
        InfoArrayList.add("by sashajoe.deviantart.com ");

        imageUrls.add("https://i.imgur.com/TOlbGMA.jpg");
        InfoArrayList.add("Mike Creighton, female character portrait drawing. ");

        imageUrls.add("https://i.imgur.com/SvmKtJJ.jpg");
        InfoArrayList.add("Girl. Sketch by sashajoe.deviantart.com");

        imageUrls.add("https://i.imgur.com/3qWRH8c.jpg");
        InfoArrayList.add("Creepy Drawings | Scary girl by DetailedExpressions ");

        imageUrls.add("https://i.imgur.com/Y5ITgrN.jpg");
        InfoArrayList.add("Agnes Cecile Lines Hold The Memories  ");


        imageUrls.add("https://i.imgur.com/42TzEcT.jpg");
        InfoArrayList.add("By Brooke Rothshank ");

        imageUrls.add("https://i.imgur.com/RIP3bX7.jpg");
        InfoArrayList.add("by unknown ");

        imageUrls.add("https://i.imgur.com/pTChlTQ.jpg");
        InfoArrayList.add("fever by agnes-cecile");

        imageUrls.add("https://i.imgur.com/E49ZYJd.png");
        InfoArrayList.add("by  Romel de la Torre  ");


        imageUrls.add("https://i.imgur.com/NR8YjBM.jpg");
        InfoArrayList.add("by Harumi Hironaka ");


        imageUrls.add("https://i.imgur.com/dccjQps.jpg");
        InfoArrayList.add("by Yanjun Cheng");


        imageUrls.add("https://i.imgur.com/aJArxr2.jpg");
        InfoArrayList.add("by CHARCOAL ");

        imageUrls.add("https://i.imgur.com/WFhzRol.jpg");
        InfoArrayList.add("Jessica Biel ");

        imageUrls.add("https://i.imgur.com/MtWAfF2.jpg");
        InfoArrayList.add("by Shawn Lin ");


        imageUrls.add("https://i.imgur.com/YmVCfXa.jpg");
        InfoArrayList.add("by KLAUDIA PAVLICKO");


        imageUrls.add("https://i.imgur.com/M7ti7uu.jpg");
        InfoArrayList.add("by Cherri(@cherririi) ");

        imageUrls.add("https://i.imgur.com/9zjBPQx.jpg");
        InfoArrayList.add("by Andrey Samarin");


        imageUrls.add("https://i.imgur.com/2fXFOL9.jpg");
        InfoArrayList.add("by Efrain Malo");


        imageUrls.add("https://i.imgur.com/Jx0d0A5.jpg");
        InfoArrayList.add("by  Efrain Malo");

        imageUrls.add("https://i.imgur.com/rjKHsFG.png");
        InfoArrayList.add("by James Mylne");


        imageUrls.add("https://i.imgur.com/e06YTU3.jpg");
        InfoArrayList.add("by unknown");


        imageUrls.add("https://i.imgur.com/RWOVyvp.jpg");
        InfoArrayList.add("by unknown");


        imageUrls.add("https://i.imgur.com/STvDFjq.jpg");
        InfoArrayList.add("by unknwon");


        imageUrls.add("https://i.imgur.com/xLacCwS.png");
        InfoArrayList.add("Pin by Исидора Димитријевић ");


        imageUrls.add("https://i.imgur.com/BPL2uVP.jpg");
        InfoArrayList.add("by unknown");


        imageUrls.add("https://i.imgur.com/g7xRIMX.jpg");
        InfoArrayList.add("by unknown");

        imageUrls.add("https://i.imgur.com/InbTfmx.png");
        InfoArrayList.add("Pin by Mary Anita on Shades of Yellow ");


        imageUrls.add("https://i.imgur.com/OpBaRrx.jpg");
        InfoArrayList.add("by  Ana Santos");


        imageUrls.add("https://i.imgur.com/9BMqXU3.png");
        InfoArrayList.add("by unknown");


        imageUrls.add("https://i.imgur.com/RLV2gjz.jpg");
        InfoArrayList.add("by Kuvshinov Ilya ");


        imageUrls.add("https://i.imgur.com/BPyFBpE.jpg");
        InfoArrayList.add("by Tomasz-Mro ");


        imageUrls.add("https://i.imgur.com/2q7uEKj.jpg");
        InfoArrayList.add("by  Casey Baugh");


        imageUrls.add("https://i.imgur.com/J62Cm5d.jpg");
        InfoArrayList.add("by unknown chineese");


        imageUrls.add("https://i.imgur.com/RampaW4.png");
        InfoArrayList.add("by Vetyr ");

        imageUrls.add("https://i.imgur.com/7nZqVtm.jpg");
        InfoArrayList.add("by Reina Yamada");

        imageUrls.add("https://i.imgur.com/kGZtVEA.jpg");
        InfoArrayList.add("by unknown");


        imageUrls.add("https://i.imgur.com/i8qxz6j.jpg");
        InfoArrayList.add("by Erick Centeno");


        imageUrls.add("https://i.imgur.com/JRY5q1p.jpg");
        InfoArrayList.add("by unknown");


        imageUrls.add("https://i.imgur.com/ysDwm4T.jpg");
        InfoArrayList.add("by unknown");

        imageUrls.add("https://i.imgur.com/MJeYJcS.jpg");
        InfoArrayList.add("by nastya kusakina");

        imageUrls.add("https://i.imgur.com/reZG5Ki.jpg");
        InfoArrayList.add("by unknown");

        imageUrls.add("https://i.imgur.com/nsMB0JQ.png");
        InfoArrayList.add("by  Guy Denning");


        imageUrls.add("https://i.imgur.com/1qy6Lvq.jpg");
        InfoArrayList.add("by unknown");


        imageUrls.add("https://i.imgur.com/YZNRQw8.jpg");
        InfoArrayList.add("by Masato Tsuchiya ");


        imageUrls.add("https://i.imgur.com/MujEylD.jpg");
        InfoArrayList.add("by Aykut Aydoğdu ");


        imageUrls.add("https://i.imgur.com/aa2xX63.jpg");
        InfoArrayList.add("by unknown");


        imageUrls.add("https://i.imgur.com/T6oHTHw.jpg");
        InfoArrayList.add("by Erick Centeno ");


        // The adapter gets the URL list only; notifyDataSetChanged is called again from load
        // callbacks and scroll changes to redraw the cells.
        final CustomGrid adapter = new CustomGrid(this, imageUrls);
        grid = findViewById(R.id.myGrid);


        grid.setAdapter(adapter);
        adapter.notifyDataSetChanged();


        // Declared final so the anonymous listeners and Glide callbacks below can capture them.
        final FloatingActionButton DownWall = findViewById(R.id.DownWall);
        final FloatingActionButton SetWall = findViewById(R.id.SetWall);
        final FloatingActionButton WallInfo = findViewById(R.id.wallpInfo);

        imageWallp = findViewById(R.id.imgWall);

        // Preloads image 0 into the preview; the set and save buttons become visible only after it
        // arrives. Glide caches both the source and transformed images, so a later tap on the same
        // cell can skip the network.
        Glide.with(getApplicationContext())
                .load(imageUrls.get(0))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
                .animate(R.anim.image_click)
                .listener(new RequestListener() {


                    // Returning false lets Glide go on with its default handling; on failure at
                    // startup the buttons keep the visibility the layout gives them.
                    @Override
                    public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                        return false;
                    }

                    // Returning false here still lets Glide place the image into the view; the
                    // callback only adds the button and grid updates.
                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                        DownWall.setVisibility(View.VISIBLE);
                        SetWall.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();

                        return false;
                    }
                })

                .into((ImageView) findViewById(R.id.imgWall));


//*****************
        final AdRequest interstitialRequest = new AdRequest.Builder()
                .build();
        // Created once; the same built AdRequest is reused for every later load from both the grid
        // and the set-wallpaper button.
        mInterstitialAd = new InterstitialAd(MainActivity.this);
        // Ad unit ID for the interstitial, required before the first loadAd call.
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");


        // A tap updates selected_image, may request an interstitial, stores the tap counter, and
        // then loads the tapped image into the preview.
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, final int position, long id) {

                // Opened on each tap; only the counter value is written to it here.
                final SharedPreferences preferences = getSharedPreferences("interstetial", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();

                selected_image = position; // get selected image position

                // With taps counted from 0, the values 0, 4, 8 start an ad load; the ad appears
                // later, when its onAdLoaded callback runs.
                if (mAdCounter % 4 == 0) {

                    mInterstitialAd.loadAd(interstitialRequest);
                    // Replaces any listener set by an earlier tap or by the set-wallpaper button,
                    // so only this newest load triggers a show.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {

                            displayInterstitial();
                        }
                    });
                    mAdCounter++;

                } else {
                    mAdCounter++;
                }
                // commit() writes the value synchronously on the UI thread before the image load
                // starts.
                editor.putInt(COUNTER_INTERSTITIAL_ADS, mAdCounter);
                editor.commit();


                // Loads the tapped URL into the same preview view, cancelling any earlier request
                // Glide still has pending on it.
                Glide.with(getApplicationContext())
                        .load(imageUrls.get(position))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .animate(R.anim.image_click)
                        .listener(new RequestListener() {
                            // On failure the set and save buttons are hidden while currentIndex
                            // keeps its previous value.
                            @Override
                            public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                                DownWall.setVisibility(View.GONE);
                                SetWall.setVisibility(View.GONE);
                                return false;
                            }


                            // Success re-shows the buttons, replays the click animation and only
                            // now moves currentIndex, so set and save act on the image actually on
                            // screen.
                            @Override
                            public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                                DownWall.setVisibility(View.VISIBLE);
                                SetWall.setVisibility(View.VISIBLE);
                                imageWallp.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.image_click));
                                currentIndex = position;
                                adapter.notifyDataSetChanged();


                                return false;
                            }
                        })

                        .into((ImageView) findViewById(R.id.imgWall));


            }
        });


        //**********REFRESH GRID ON SCROLL STATE CHANGE******
        grid.setOnScrollListener(new AbsListView.OnScrollListener() {

            // Redraws the grid whenever scrolling starts, stops or flings; per-scroll updates in
            // onScroll are ignored.
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
            }
        });


        //**** INFO CLICK
        WallInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text comes from InfoArrayList at selected_image, the last tapped position, even
                // if that image failed to load. For example, a tap on cell 3 shows the fourth
                // attribution.
                new SweetAlertDialog(MainActivity.this, SweetAlertDialog.NORMAL_TYPE)
                        .setTitleText("About this Wallpaper:")
                        .setContentText(InfoArrayList.get(selected_image))
                        .setCustomImage(R.mipmap.internet)
                        .show();
            }
        });
//*********

        SetWall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Shown at once as feedback, before any ad or image work starts.
                final MDToast mdToast = MDToast.makeText(getApplicationContext(), "Processing....", MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
                mdToast.show();

                // Separate preference file from the grid's, so both counters keep the same key
                // without sharing a value.
                final SharedPreferences preferences2 = getSharedPreferences("interstetial2", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor2 = preferences2.edit();

                // Even values before incrementing (0, 2, 4) request an interstitial, so the first
                // tap and every second one after it load an ad.
                if (mAdCounter2 % 2 == 0) {


                    mInterstitialAd.loadAd(interstitialRequest);
                    // Overwrites the grid handler's listener as well, since both share the one
                    // InterstitialAd.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {

                            displayInterstitial();
                        }
                    });
                    mAdCounter2++;

                } else {
                    mAdCounter2++;
                }
                // Stored under "ad_counter" in the second preference file.
                editor2.putInt(COUNTER_INTERSTITIAL_ADS2, mAdCounter2);
                editor2.commit();


                // On devices below API 15 the tap only shows the toast and may load an ad; no
                // wallpaper is set.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    // The no-argument SimpleTarget asks Glide for the image at its original size;
                    // the cached source from the preview load can be reused.
                    Glide.with(getApplicationContext()) // context
                            .load(imageUrls.get(currentIndex)) // image url
                            .asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(new SimpleTarget() {
                                @Override
                                public void onResourceReady(Object resource, GlideAnimation glideAnimation) {

                                    //***
                                    DisplayMetrics metrics = new DisplayMetrics();
                                    // Screen size is read again here, not taken from the width and
                                    // height fields.
                                    getWindowManager().getDefaultDisplay().getMetrics(metrics);

                                    int mheight = metrics.heightPixels;
                                    int mwidth = metrics.widthPixels;
                                    //***

                                    try {
                                        WallpaperManager myWallpaperManager
                                                = WallpaperManager.getInstance(getApplicationContext());
                                        // setBitmap replaces the system wallpaper with the decoded
                                        // image; suggestDesiredDimensions then hints the launcher
                                        // to use the screen size.
                                        myWallpaperManager.setBitmap((Bitmap) resource);
                                        myWallpaperManager.suggestDesiredDimensions(mwidth, mheight);

                                        // Shown only after setBitmap returned without an
                                        // IOException.
                                        final MDToast mdToast = MDToast.makeText(getApplicationContext(), "Wallpaper changed", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
                                        mdToast.show();

                                    } catch (IOException e) {
                                        // An IOException from the wallpaper manager is reported
                                        // twice to the user, once as a plain toast and once as an
                                        // error MDToast.
                                        e.printStackTrace();
                                        Toast.makeText(getApplicationContext(), "error", Toast.LENGTH_SHORT).show();
                                        MDToast.makeText(getApplicationContext(), "error occured", MDToast.LENGTH_SHORT, MDToast.TYPE_ERROR).show();
                                    }
                                }
                            });
                }

            }
        });


//SAVE WALLPAPER
        DownWall.setOnClickListener(new View.OnClickListener() {

            // Chooses a save path by API level: 15 to 19 save directly, 23 and up check the
            // runtime permission first, and 20 to 22 save directly. The ranges do not overlap, so
            // at most one branch runs.
            @Override
            public void onClick(View view) {
                // check android vercion
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                    // Decodes the current image at screen size and passes it to saveImage, which
                    // writes it on a background thread.
                    Glide.with(getApplicationContext()) // context
                            .load(imageUrls.get(currentIndex)) // image url
                            .asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(new SimpleTarget(width, height) {
                                @Override
                                public void onResourceReady(Object resource, GlideAnimation glideAnimation) {


                                    new saveImage().execute((Bitmap) resource); // execute task
                                }
                            });
                }
                // The return at its end skips the API 20–22 branch below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Without the permission the handler requests it and returns without saving
                    // anything on this tap.
                    if (checkPermission()) {

                        // Same screen-sized decode as the other branches; the file writing happens
                        // in saveImage.
                        Glide.with(getApplicationContext()) // context
                                .load(imageUrls.get(currentIndex)) // image url
                                .asBitmap()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)

                                .into(new SimpleTarget(width, height) {
                                    @Override
                                    public void onResourceReady(Object resource, GlideAnimation glideAnimation) {

                                        new saveImage().execute((Bitmap) resource); // execute task
                                    }

                                });


                    } else {
                        // Opens the system permission prompt for storage writes.
                        requestPermission(); // Code for permission

                    }
                    return;
                }

                // API 20 to 22, where no runtime permission check is made.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    // Decodes at the screen size captured in onCreate and hands the bitmap to
                    // saveImage.
                    Glide.with(getApplicationContext()) // context
                            .load(imageUrls.get(currentIndex)) // image url
                            .asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(new SimpleTarget(width, height) {
                                @Override
                                public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
                                    new saveImage().execute((Bitmap) resource); // execute task
                                }
                            });
                    return;
                }


            }
        });


    }


// ****** GO BACK

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first, and only leaves the activity when the drawer is
        // already closed.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any items, so the options menu shows nothing of its own.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only action_settings is handled, by returning true with no action; every other id goes
        // to the superclass.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Builds a non-cancelable About dialog with an empty ImageView above the text.
        if (id == R.id.About) {


            final AlertDialog.Builder alert = new AlertDialog.Builder(this);
            final ImageView imageView = new ImageView(this);


            // The message includes the application label read from the package manager, followed
            // by a fixed version string.
            alert.setTitle("About")
                    .setView(imageView)
                    .setMessage("\ndeveloped by Alex Sample." + "\n" + "\n" + "Copyright © 2018\n" + "\n" + getApplicationInfo().loadLabel(getApplicationContext().getPackageManager()) + "" + "  v1.0" + "\n")
                    .setNegativeButton("Cancel", null)

            ;


            // Taps outside and the back key do not close the dialog; only the Cancel button does.
            alert.setCancelable(false);
            final AlertDialog alertDialog = alert.create();

            alertDialog.show();

        } else if (id == R.id.Share) {

            // Shares a text with a store link built from this package name through the system
            // chooser.
            final String appPackageName = getPackageName().toString();
            final String shareBody = "Donwload the best Pencil Drawing Wallpaers from the link below:\nhttps://play.google.com/store/apps/details?id=" + appPackageName;
            final Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "test");
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(shareIntent, "share"));
        } else if (id == R.id.Rate) {
            final String appPackageName = getPackageName().toString();
            // Opens the store page for this package through ACTION_VIEW, leaving it to whichever
            // app handles the link.
            final Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName);
            final Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(myAppLinkToMarket);
        } else if (id == R.id.Feedback) {
            final Intent feedback;
            try {
                // Opens a mail app through a mailto URI with a preset subject; if no app handles
                // it, the ActivityNotFoundException is caught and nothing else happens.
                feedback = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + "feedback@mail.example"));
                feedback.putExtra(Intent.EXTRA_SUBJECT, "FeedBack, Pencil Drawing Wallpapers ");
                startActivity(feedback);
            } catch (ActivityNotFoundException anfe) {
            }

        } else {
            // Every other item only closes the drawer; the branches above leave it open.
            final DrawerLayout drawer = findViewById(R.id.drawer_layout);
            drawer.closeDrawer(GravityCompat.START);
        }


        // Returning true marks the tapped item as selected in the navigation view.
        return true;
    }


    /**
     * Request code 1 identifies this request when the system returns the user's answer.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }


    //************** ASYNC TASK TO SAVE WALLPAPER ****************
    public class saveImage extends AsyncTask<Bitmap, Void, String> {
        ProgressDialog pd;

        /**
         * Runs off the UI thread: makes sure Pictures/pov exists, writes the bitmap there as
         * pov<millis>.png and returns the absolute path, or null on any failure.
         */
        @Override
        protected String doInBackground(Bitmap... params) {
            // Bitmap to save
            Bitmap bitmap = params[0];
            FileOutputStream outStream = null;
            // Name the Folder where the image will save
            String filepath = null;
            File dest = null;
            // Millisecond timestamp in the file name keeps repeated saves from overwriting each
            // other.
            String time = String.valueOf(System.currentTimeMillis());
            // Folder under the public Pictures directory of external storage.
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "pov/");
            boolean isDirectoryCreated;
            // it this is the path is not exists the system will create a new folder with the name
            if (!dir.exists()) {
                // If mkdirs fails, dest and filepath stay null, so the FileOutputStream
                // constructor throws and the catch below leads to the null return.
                isDirectoryCreated = dir.mkdirs();
            } else {
                // directory already exists
                isDirectoryCreated = true;
            }

            if (isDirectoryCreated) {
                dest = new File(dir, "pov" + time + ".png");
                filepath = dest.getAbsolutePath();
            }

            try {
                // Opening the stream creates the file, or truncates it if one with that name
                // already exists.
                outStream = new FileOutputStream(dest);
                // PNG is lossless, so Android ignores the quality value 100 for this format.
                // compress() reports a failed write by returning false, not by throwing.
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream)) {
                    throw new IOException("PNG not written");
                }
                // Closed before the scan so the media scanner reads a complete file.
                outStream.close();
                // let the media scanner pick up the saved file
                galleryAddPic(filepath);
                // Reaching this line means the PNG was fully written; the path goes to
                // onPostExecute.
                return filepath;

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached only after an exception: null tells onPostExecute that nothing was saved.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);


            final MDToast mdToast = s == null
                    ? MDToast.makeText(MainActivity.this, "error occured", MDToast.LENGTH_SHORT, MDToast.TYPE_ERROR)
                    : MDToast.makeText(MainActivity.this, "Wallpaper saved", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
            mdToast.show();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            final MDToast mdToast = MDToast.makeText(MainActivity.this, "DOWNLOADING ...", MDToast.LENGTH_SHORT, MDToast.TYPE_INFO);
            mdToast.show();


        }


    }

    /**
     * Broadcasts a media-scan request for the saved file, so gallery apps list it without waiting
     * for a full rescan. It is called from doInBackground, i.e. off the UI thread.
     */
    private void galleryAddPic(String mPath) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(mPath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        this.sendBroadcast(mediaScanIntent);
    }
}
