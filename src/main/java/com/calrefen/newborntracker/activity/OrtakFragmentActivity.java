package com.calrefen.newborntracker.activity;

import app.fragment.BabyInfoFragment;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calrefen.newborntracker.R;
import com.calrefen.newborntracker.database.DAO;
import com.viewpagerindicator.TabPageIndicator;

/**
 * Detail pager shared by the drawer, the home cards, the tools screen and the weekly
 * notification. The String extras "tur" (1 to 8) and "kacinci" pick the kind of pages and the one
 * shown first; every page is a BabyInfoFragment, which reads the same extras from this Intent.
 */
public class OrtakFragmentActivity extends AppCompatActivity {

    DAO dao;
    private ViewPager viewPager;
    private TabPageIndicator indicator;
    private String[] pages;
    private String unitLabel;
    int tur;

    // Pages per tur, following the rows the pages read: days of pregnancy, weeks, months.
    private static final int[] PAGE_COUNTS = {0, 280, 40, 10, 40, 40, 40, 0, 40};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ortak_fragment_activity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        dao = new DAO(this);
        dao.openWritableDatabase();
        viewPager = findViewById(R.id.viewpager);
        indicator = findViewById(R.id.indicator);
        showPages();
    }

    /**
     * The notification opens this screen with SINGLE_TOP, so a running instance gets the new
     * extras here and rebuilds its pages from them.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without this, getIntent keeps the first extras and the new pages would not show.
        setIntent(intent);
        showPages();
    }

    private void showPages() {
        Bundle extras = getIntent().getExtras();
        // Both extras must be numeric Strings; a missing extra or an int extra makes this line
        // throw.
        tur = Integer.parseInt(extras.getString("tur"));
        int kacinci = Integer.parseInt(extras.getString("kacinci"));
        // The title array is indexed from 0, so tur 1 takes its first entry.
        setTitle(getResources().getStringArray(R.array.ortak_basliklar)[tur - 1]);
        if (tur == 1) {
            unitLabel = getString(R.string.gebelik_gunu);
        } else if (tur == 3) {
            unitLabel = getString(R.string.bebeklik_ayi);
        } else {
            unitLabel = getString(R.string.bebeklik_haftasi);
        }

        if (tur == 7) {
            // Books: one page per title of category 6, in the order the DAO gives them.
            Cursor cursor = dao.getTitlesByCategory("6");
            pages = new String[cursor.getCount()];
            for (int i = 0; i < pages.length; i++) {
                cursor.moveToPosition(i);
                pages[i] = cursor.getString(cursor.getColumnIndex("baslik"));
            }
            cursor.close();
        } else {
            // tur indexes PAGE_COUNTS directly; entry 0 is padding, and tur 7 takes its pages from
            // the DAO instead.
            pages = new String[PAGE_COUNTS[tur]];
            for (int i = 0; i < pages.length; i++) {
                pages[i] = String.valueOf(i + 1);
            }
        }

        viewPager.setAdapter(new PagesAdapter());
        // kacinci counts from 1; values outside the pages open the nearest end.
        int start = Math.max(0, Math.min(kacinci, pages.length) - 1);
        indicator.setViewPager(viewPager, start);
        // Refreshes the tabs after the pages were replaced.
        indicator.notifyDataSetChanged();
    }

    /**
     * Called by the pages that carry their own banner below the text (tur 1 and 5).
     */
    public void hideAllBanners() {
        findViewById(R.id.ortakAdContainer).setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    class PagesAdapter extends FragmentStatePagerAdapter {

        PagesAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            // The argument is the page label: a number for most kinds, the book title for tur 7.
            return BabyInfoFragment.newInstance(pages[position]);
        }

        @Override
        public int getCount() {
            return pages.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (tur == 7) {
                return pages[position];
            }
            // For example, page "3" becomes "3" + its ordinal suffix + " " + the week label.
            return pages[position] + dao.getOrdinalSuffix(pages[position]) + " " + unitLabel;
        }
    }
}
