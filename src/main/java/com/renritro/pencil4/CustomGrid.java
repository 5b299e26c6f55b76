/*
 * Supplies a grid with one cell per URL in the given list and fills each cell with that URL's
 * picture through Glide. getCount, getItem and getView all index the same list. A cell is built
 * once and sized from the screen density. When the grid hands back a recycled cell, only its image
 * request is replaced.
 */
package com.renritro.pencil4;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

/**
 * The drawings grid's adapter: one cell per URL, showing that drawing's thumbnail.
 */
public class CustomGrid extends BaseAdapter {
    private final Context mContext;
    /**
     * Held as passed in, so positions index straight into the caller's list.
     */
    private final ArrayList<String> imageUrls;

    public CustomGrid(Context c, ArrayList<String> imageUrls) {
        mContext = c;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a drawing only while the list keeps its
        // order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            imageView = new ImageView(mContext);
            // This is 100 dp in pixels: at density 2.0 the cell is 200 px tall, and its width
            // fills the column.
            int size = (int) (100 * mContext.getResources().getDisplayMetrics().density);
            // AbsListView.LayoutParams is the params type that a GridView's children carry.
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            // A recycled cell already has its size and scale type, so only its image changes
            // below.
            imageView = (ImageView) convertView;
        }

        // Glide clears any earlier request on the same ImageView first, so a recycled cell does
        // not show the previous position's picture. ALL keeps both the fetched and the resized
        // data on disk.
        Glide.with(mContext)
                .load(imageUrls.get(position))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
        return imageView;
    }
}
