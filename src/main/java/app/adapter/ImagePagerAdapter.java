/*
 * Supplies a ViewPager with one ImageView page per entry of imageIds, so the page count is the
 * array length. Each page is built fresh in instantiateItem, added to the container and returned
 * as its own key. isViewFromObject compares that key by identity, and destroyItem removes the same
 * view again.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Pages through the week's pictures, one ImageView per drawable id. An id of 0 (no drawable of
 * that name) gives an empty page.
 */
public class ImagePagerAdapter extends PagerAdapter {
    private final Context context;
    private final int[] imageIds;
    private final int week;
    private final int mode;

    public ImagePagerAdapter(Context context, int[] imageIds, int week, int mode) {
        this.context = context;
        this.imageIds = imageIds;
        this.week = week;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return imageIds.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view itself, so a plain identity check
        // is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // FIT_CENTER scales the whole picture into the page and keeps its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (imageIds[position] != 0) {
            imageView.setImageResource(imageIds[position]);
        }
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
