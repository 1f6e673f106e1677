/*
 * Shows a three-page tabbed screen, with a material list, a content list and a checklist, above a
 * banner ad area. onCreate opens the DAO's writable database, fills TabPagerAdapter through
 * setupPages, and binds the ViewPager to the TabLayout. It then asks dao.isBanner100AdEnabled
 * which ad path to take. On the banner path, loadBannerAd waits for a layout pass so it can size a
 * Yandex banner from the container's measured width. If that banner also fails, showFallbackAd
 * runs, so a failure at each step moves to the next view in the chain.
 */
package com.calrefen.newborntracker.activity;

import app.home.ChecklistFragment;
import app.home.ContentListFragment;
import app.home.MaterialListFragment;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.material.tabs.TabLayout;
import com.calrefen.newborntracker.R;
import com.calrefen.newborntracker.database.DAO;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

import java.util.ArrayList;
import java.util.List;

public class dogum_cantasi extends AppCompatActivity {

	DAO dao;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private BannerAdView bannerAdView;
    private FrameLayout adContainer;

    /**
     * Index of the page selected at start; 0 opens the first page added in setupPages.
     */
    int currentPage = 0;
    private int[] tabIcons = {R.drawable.icon_dogum_cantasi,
            R.drawable.ic_dogum_cantasi_yetiskin_2,
            R.drawable.ic_fas_book_dogum_cantasi,
            R.drawable.icon_dogum_cantasi_ctrl_w};
    /**
     * Built while the activity object is constructed, so it already exists when onCreate calls
     * setupPages on it.
     */
    TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());;

    /**
     * Back is handled on key release by finishing at once; returning true consumes the event, so
     * the default back handling in super does not also run.
     */
    @Override
    public boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }
    
	// Holds the tab fragments together with their titles
	class TabPagerAdapter extends FragmentPagerAdapter {

		/**
		 * fragments and titles are parallel lists, and index i of one belongs to index i of the
		 * other. addFragment is the only place that adds to them, and it always adds to both,
		 * which keeps them aligned.
		 */
		private final List<Fragment> fragments = new ArrayList<>();
		private final List<String> titles = new ArrayList<>();
		 
		public TabPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		public void addFragment(Fragment fragment, String title) {
			fragments.add(fragment);
			titles.add(title);

		}

		@Override
		public int getCount() {
			// The page count is the number of addFragment calls, which is three after setupPages.
			return fragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			// Returns the instance stored by addFragment rather than building a new one. A
			// position past the end throws IndexOutOfBoundsException from List.get.
			return fragments.get(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// TabLayout.setupWithViewPager reads the tab labels from here.
			return titles.get(position);
		}

	}

	/**
	 * Does nothing when adContainer is null. Otherwise the sizing waits for the next global layout
	 * pass, when the container has been measured.
	 */
	private void loadBannerAd() {
		if (adContainer != null) {
			adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					// The listener removes itself first, so the size is set and the ad requested
					// once, not again on every later layout pass.
					adContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);

					// Banner Ad View'ı bul
					bannerAdView = findViewById(R.id.bannerAdView);

					if (bannerAdView != null) {
						// Ekran boyutlarını al
						android.util.DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
						// Pixels divided by density give dp. For example, 2400 px at density 3.0
						// is 800 dp, and dividing by 10 below makes the banner 80 dp tall.
						int screenHeightDp = Math.round(displayMetrics.heightPixels / displayMetrics.density);
						int adWidth = adContainer.getWidth();
						// A container that still reports width 0 falls back to the full screen
						// width in pixels.
						if (adWidth == 0) {
							adWidth = displayMetrics.widthPixels;
						}
						// For example, a 1080 px container at density 3.0 gives 360 dp. That width
						// goes to inlineSize together with the height.
						int adWidthDp = Math.round(adWidth / displayMetrics.density);

						// Ekran yüksekliğinin %10'u kadar yükseklik
						int adHeight = screenHeightDp / 10;
						BannerAdSize adSize = BannerAdSize.inlineSize(bannerAdView.getContext(), adWidthDp, adHeight);

						// Reklam boyutunu belirle
						bannerAdView.setAdSize(adSize);

						// Ad Unit ID'sini belirle
						String adUnitId = "YOUR_AD_UNIT_ID";
						bannerAdView.setAdUnitId(adUnitId);

						// Reklam event listener'ını ayarla
						bannerAdView.setBannerAdEventListener(new BannerAdEventListener() {
							@Override
							public void onAdLoaded() {
								// Reklam başarıyla yüklendi
								Log.d("testpage", "Banner reklam y\u00c3\u00bcklendi");
							}

							// This is the only callback here that does more than log: a failed
							// banner hands over to the older AdView.
							@Override
							public void onAdFailedToLoad(@NonNull AdRequestError error) {
								// Reklam yüklenemedi
								Log.d("testpage", "Banner reklam y\u00c3\u00bcklenemedi: " + error.getDescription());
								// Fallback olarak eski banner reklamına geç
								showFallbackAd();
							}

							@Override
							public void onAdClicked() {
								// Reklama tıklandı
								Log.d("testpage", "Banner reklama t\u00c4\u00b1kland\u00c4\u00b1");
							}

							@Override
							public void onLeftApplication() {
								// Uygulamadan çıkıldı
								Log.d("testpage", "Uygulamadan \u00c3\u00a7\u00c4\u00b1k\u00c4\u00b1ld\u00c4\u00b1");
							}

							@Override
							public void onReturnedToApplication() {
								// Uygulamaya geri dönüldü
								Log.d("testpage", "Uygulamaya geri d\u00c3\u00b6n\u00c3\u00bcld\u00c3\u00bc");
							}

							@Override
							public void onImpression(@Nullable ImpressionData impressionData) {
								// Reklam gösterimi kaydedildi
								Log.d("testpage", "Banner g\u00c3\u00b6sterildi");
							}
						});

						// Reklam isteği oluştur ve yükle
						AdRequest adRequest = new AdRequest.Builder().build();
						// The request is sent only after the size, unit id and listener are set,
						// so a failure is reported to the listener above.
						bannerAdView.loadAd(adRequest);
					}
				}
			});
		}
	}

	/**
	 * Reached two ways: directly from onCreate when the flag is false, and from the banner's
	 * failure callback. It shows the AdView with id adView and requests an ad for it.
	 */
	private void showFallbackAd() {
		// Fallback olarak eski banner reklamını göster
		AdView adView = findViewById(R.id.adView);
		adView.setVisibility(View.VISIBLE);
		adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
	}

	// Add Fragments to Tabs
	private void setupPages(ViewPager viewPager) {

		// The order of these calls fixes the tab positions: 0 is materials, 1 is contents and 2 is
		// checklists.
		pagerAdapter.addFragment(new MaterialListFragment(), getString(R.string.kategori_materyaller));
		pagerAdapter.addFragment(new ContentListFragment(), getString(R.string.kategori_icerikler));
		pagerAdapter.addFragment(new ChecklistFragment(), getString(R.string.kategori_kontrol_listeleri));

		// The adapter is attached only after all pages are added, so the pager sees all three from
		// the start.
		viewPager.setAdapter(pagerAdapter);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dogum_cantasi);
       
       // dao nesnesini tanımlıyoruz
       dao = new DAO(this);
       // The database must be open before isBanner100AdEnabled is asked further down.
       dao.openWritableDatabase();
       ActionBar actionBar = getSupportActionBar();

		// The Up arrow this enables arrives in onOptionsItemSelected as android.R.id.home.
		actionBar.setDisplayHomeAsUpEnabled(true);

       // ViewPager tanımla
		viewPager = findViewById( R.id.viewpager );

        setupPages(viewPager);

        // A limit of 10 is larger than the three pages, so every page stays alive once it has been
        // created and is not rebuilt on swipe.
        viewPager.setOffscreenPageLimit(10);

        viewPager.setCurrentItem(currentPage);


        // TabLayout tanımla
        tabLayout = findViewById(R.id.tabs);
        // Tab labels come from TabPagerAdapter.getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {}

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {}

            @Override
            public void onPageSelected(int position) {
            }
        });

		boolean isAdState = dao.isBanner100AdEnabled(this);
		AdManagerAdView adView;

		// Reklam gösterme mantığı - önce Ad Manager, yüklenemezse Yandex banner
		adContainer = findViewById( R.id.adContainer );
		// When isBanner100AdEnabled reports true the Ad Manager view is tried first, and the banner is loaded
		// only if that request fails; otherwise the older banner view is shown at once.
		if (isAdState) {
			// The try covers the view lookup and the request. If either throws, only a log entry
			// is written and no other ad path is started.
			try {
				// Önce Google Mobile Ads dene
				adView = findViewById(R.id.adManagerView);
				adView.setVisibility(View.VISIBLE);
				AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
				adView.loadAd(adRequest);
				
				// Eğer reklam yüklenemezse Banner Ads dene
				adView.setAdListener(new AdListener() {
					@Override
					public void onAdFailedToLoad(LoadAdError adError) {
						// Google Mobile Ads yüklenemedi, Banner Ads dene
						adView.setVisibility(View.GONE);
						loadBannerAd();
					}
				});
			} catch (Exception e) {
				Log.e("reklam", "dogum cantasi reklam hatasi");
			}
		}
		else{
			// Aksi halde eski banner reklamını göster
			showFallbackAd();

		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()){

	        case android.R.id.home: {
	            // Up runs the default back behaviour.
	            onBackPressed();
	            return true;
	        }
	    }
		return super.onOptionsItemSelected(item);
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated, so the options menu stays empty.
        return true;
    }

}
