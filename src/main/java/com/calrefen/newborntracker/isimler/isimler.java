/*
 * Hosts the names section: a ViewPager of four fragments tied to an icon-only TabLayout, a banner
 * ad, and an options menu whose search action opens activity_isimler_arama. TabPagerAdapter holds
 * fragments and titles in two parallel lists. setupViewPager fills them before the adapter is
 * attached. setupWithViewPager then creates one tab per page, and only after that can
 * setupTabIcons give each tab its icon. The tab and page listeners set in onCreate have empty
 * bodies.
 */
package com.calrefen.newborntracker.isimler;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.namelist.AltNameListFragment;
import app.namelist.NameListFragment;
import app.namelist.NameListFragment2;
import app.namelist.SearchNameFragment;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.material.tabs.TabLayout;
import com.calrefen.newborntracker.R;
import com.calrefen.newborntracker.database.DAO;

import java.util.ArrayList;
import java.util.List;

public class isimler extends AppCompatActivity{
    DAO dao;

    /**
     * Index of the page shown first; 0 is the SearchNameFragment page.
     */
    int currentPage = 0;
    /**
     * One icon per tab, matched by index to the order in which setupViewPager adds fragments.
     */
    private int[] tabIcons = {
            R.drawable.ic_action_name,
            R.drawable.ic_sayi,
            R.drawable.ic_cinsiyet,
            R.drawable.ic_action1
    };
    String selectedGenderId = "3";
    String selectedOrigin = "Hepsi";
    String selectedLanguage = "2";
    String searchTerm =  "";
    private boolean showAds = false;
    private boolean showTabs = false;
    private boolean adsEnabled = false;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
    String[] kindLabels = new String[]{"KÄ±z", "Erkek", "Unisex", "Hepsi"};
    String[] languageLabels = new String[]{
            "Hepsi",
            "T\u00c3\u00bcrk\u00c3\u00a7e",
            "Arap\u00c3\u00a7a",
            "K\u00c3\u00bcrt\u00c3\u00a7e",
            "Osmanl\u00c4\u00b1ca",
            "Fars\u00c3\u00a7a",
            "Avrupa",
            "Bulgar",
            "\u00c3\u2021erkez",
            "Ermenice",
            "Frans\u00c4\u00b1zca",
            "G\u00c3\u00bcrc\u00c3\u00bcce",
            "Hint\u00c3\u00a7e",
            "\u00c4\u00b0branice",
            "\u00c4\u00b0ngilizce",
            "\u00c4\u00b0spanyolca",
            "\u00c4\u00b0talyanca",
            "Latince",
            "Lazca",
            "Mo\u00c4\u0178olca",
            "Yunanca",
            "Di\u00c4\u0178er",};
    String[] genderLabels = new String[]{"\u00c4\u00b0slami K\u00c4\u00b1z", "\u00c4\u00b0slami Erkek", "Farketmez"};
    isimler instance = null;
    ArrayList nameList = new ArrayList();


    /**
     * Requires four existing tabs. They are created by setupWithViewPager from the adapter's four
     * pages, so calling this earlier would get null tabs.
     */
    private void setupTabIcons() {
        this.tabLayout.getTabAt(0).setIcon(this.tabIcons[0]);
        this.tabLayout.getTabAt(1).setIcon(this.tabIcons[1]);
        this.tabLayout.getTabAt(2).setIcon(this.tabIcons[2]);
        this.tabLayout.getTabAt(3).setIcon(this.tabIcons[3]);
    }


    /**
     * The order of these calls fixes each fragment's tab position. Every title is empty, so the
     * tabs show only their icons.
     */
    private void setupViewPager(ViewPager viewPager) {


        // Page 0, the one currentPage selects at start.
        this.pagerAdapter.addFragment(new SearchNameFragment(), "");
        this.pagerAdapter.addFragment(new NameListFragment2(), "");
        this.pagerAdapter.addFragment(new AltNameListFragment(), "");
        this.pagerAdapter.addFragment(new NameListFragment(), "");

        // The adapter is filled before it is attached, so the pager sees all four pages when it
        // first asks for the count.
        viewPager.setAdapter(this.pagerAdapter);
    }

    /**
     * addFragment appends to both lists together, keeping index i of fragments and titles on the
     * same page.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        private final List fragments = new ArrayList();
        private final List titles = new ArrayList();

        public void addFragment(Fragment fragment, String title) {
            this.fragments.add(fragment);
            this.titles.add(title);
        }

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The casts are needed because the lists are raw; an index past the fourth page
            // throws.
            return (Fragment) this.fragments.get(position);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Returns the empty strings from setupViewPager, which setupWithViewPager uses as tab
            // text.
            return (CharSequence) this.titles.get(position);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_isimler);
        this.dao = new DAO(this);
        this.dao.openWritableDatabase();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        this.viewPager = findViewById(R.id.mViewPagerIsimler);
        setupViewPager(this.viewPager);
        // A limit of 10 is above the four pages, so each page stays alive once created instead of
        // being destroyed while swiping.
        this.viewPager.setOffscreenPageLimit(10);
        this.viewPager.setCurrentItem(this.currentPage);
        this.tabLayout = findViewById(R.id.tabLayout_isimler);
        // Must follow setAdapter, since it builds the tabs from the adapter's pages.
        this.tabLayout.setupWithViewPager(this.viewPager);
        setupTabIcons();
        // All three callbacks do nothing, and neither do the page-change callbacks below;
        // switching pages relies on the link made by setupWithViewPager.
        this.tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }
        });
        this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }
        });

        // Shows the banner and loads it with a default request with no targeting set.
        final AdManagerAdView mAdView = findViewById(R.id.adView);
        mAdView.setVisibility(View.VISIBLE);
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_isimler, menu);
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back finishes the activity straight away.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyUp(keyCode, event);
        }
        finish();
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow behaves like the back button.
        if (id == android.R.id.home){
            onBackPressed();
            return true;
        }

        // The search menu item opens the name search screen.
        if (id == R.id.action_search){
            Intent i = new Intent(this, activity_isimler_arama.class);
            startActivity(i);

            return true;
        }

        return super.onOptionsItemSelected(item);
    }




    /**
     * Both lifecycle overrides only call through to the superclass.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
