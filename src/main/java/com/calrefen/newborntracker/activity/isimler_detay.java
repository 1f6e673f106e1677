/*
 * Detail screen for one name record, chosen by the isimId intent extra. It shows the heading, the
 * HTML meaning, the origin, a category label and a favorite toggle, with a list of related names
 * below. onCreate runs the same three-step ad chain as the tabbed screen, bumps a usage counter,
 * then calls showRecord and loadNames(0) in that order. The order matters because loadNames cuts
 * its search text from the heading that showRecord sets. Three buttons reload the list in other
 * modes, and tapping a row replaces this screen with a new one for that row's id.
 */
package com.calrefen.newborntracker.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.calrefen.newborntracker.R;
import com.calrefen.newborntracker.database.DAO;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

import app.database.BabyTrackerStore;

import java.util.Locale;

public class isimler_detay extends AppCompatActivity{
	TextView titleText, meaningText, secondaryText, pictureText, nameText,
			originText, categoryText;
    ImageView favoriteIcon;
    BabyTrackerStore favoriteStore;
	BootstrapButton startsWithButton, endsWithButton, bothEndsButton;
	DAO dao;

	private BannerAdView bannerAdView;
	private FrameLayout adContainer;
	
	/**
	 * Cursor columns shown in each list row, paired by position with the view ids in loadNames.
	 */
	private String[] columnNames;
	private SimpleCursorAdapter listAdapter;
	private String heading;
	private String body;
	private String categoryId;
	private String category;
	private String imageName;
	/**
	 * First set from the intent extra, then overwritten by showRecord with the _id of the record
	 * it read. The favorite toggle and article text use that value.
	 */
	private String isimId = "";
	/**
	 * The cursor behind the current list adapter. Each loadNames call replaces it and closes the
	 * previous one.
	 */
	Cursor c;
	ListView listView;
	
	/**
	 * Expects at least one row; when several rows come back, the last one's values win. With no
	 * rows, categoryId stays null and Integer.parseInt throws. The cursor is closed here, so the
	 * caller must not reuse it.
	 */
	private void showRecord(Cursor c) {
		while (c.moveToNext()) {
			heading = c.getString(c.getColumnIndex("baslik"));
			body = c.getString(c.getColumnIndex("yazi_icerik"));
			category = c.getString(c.getColumnIndex("kate"));
			categoryId = c.getString(c.getColumnIndex("kat_id"));
			imageName = c.getString(c.getColumnIndex("resim"));
			isimId = c.getString(c.getColumnIndex("_id"));

		}
		c.close();

		// Maps the numeric category: 7 gives the betik label, 8 gives the etimoloji label, and
		// anything else gives bulunmuyor. For example, kat_id "8" shows etimoloji. A non-numeric
		// value throws NumberFormatException.
		if (Integer.parseInt(categoryId) == 7) {
			categoryId = getString(R.string.betik);
		} else if (Integer.parseInt(categoryId) == 8) {
			categoryId = getString(R.string.etimoloji);
		} else {
			categoryId = getString(R.string.bulunmuyor);
		}
		titleText.setText(heading);
		// The body read from the cursor is replaced by the text getArticleById returns for the same id.
		body = dao.getArticleById(isimId);
		// categoryText shows the mapped label from kat_id, while originText shows the raw kate
		// column.
		categoryText.setText(categoryId);
		originText.setText(category);
		pictureText.setText(imageName);
		// FROM_HTML_MODE_LEGACY is an API 24 constant. The body is parsed as HTML, so its tags
		// format the text.
		meaningText.setText(Html.fromHtml(body, Html.FROM_HTML_MODE_LEGACY));
		// For example, a heading "Elif" gives a title of "Elif" followed by a space and the anlami
		// string.
		getSupportActionBar().setTitle(heading + " " + getString(R.string.anlami));
	}

    /**
     * Any row returned by queryFavorite counts as a favorite; no rows means not a favorite. The
     * cursor is closed before the icon changes.
     */
    private void updateFavoriteIcon() {
        boolean isFavorite = false;
        Cursor c = favoriteStore.queryFavorite(isimId);
        if (c.moveToFirst()) {
            isFavorite = true;
        }
        c.close();
        if (isFavorite) {
            favoriteIcon.setImageResource(R.drawable.icon_add_to_fav_fill);
        } else {
            favoriteIcon.setImageResource(R.drawable.icon_add_to_fav);
        }
    }

 
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.isimler_detay);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		dao = new DAO(this);
		dao.openWritableDatabase();
        // ensureDatabase runs before any queryFavorite call on favoriteStore.
        favoriteStore = new BabyTrackerStore(this);
        favoriteStore.ensureDatabase();

		adContainer = findViewById( R.id.adContainer );
		boolean isAdState = dao.isBanner100AdEnabled(this);
		AdManagerAdView adManagerAdView;

		if (isAdState) {
			try {
				// Önce Google Mobile Ads dene
				adManagerAdView = findViewById(R.id.adManagerView);
				adManagerAdView.setVisibility(View.VISIBLE);
				AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
				adManagerAdView.loadAd(adRequest);
				
				// Eğer reklam yüklenemezse Banner Ads dene
				adManagerAdView.setAdListener(new AdListener() {
					@Override
					public void onAdFailedToLoad(LoadAdError adError) {
						// Google Mobile Ads yüklenemedi, Banner Ads dene
						adManagerAdView.setVisibility(View.GONE);
						loadBannerAd();
					}
				});
			} catch (Exception e) {
				Log.e("reklam", "isimler detay reklam hatasi");
			}
		}
		else{
			showFallbackAd();
		}

        // Runs once for each creation of this screen, including the new instance opened from a
        // list tap.
        dao.incrementUsageCounter(this);

        Intent intent = getIntent();
		// Must be read before updateFavoriteIcon and showRecord, which both use it. If the extra
		// is absent, the value is null.
		isimId = intent.getStringExtra("isimId");

        titleText = findViewById(R.id.startText);
        meaningText = findViewById(R.id.meaningText);
        categoryText = findViewById(R.id.categoryText);
        originText = findViewById(R.id.originText);
        secondaryText = findViewById(R.id.seoData);
        pictureText = findViewById(R.id.pictureText);
   
        startsWithButton = findViewById(R.id.startsWithButton);
        endsWithButton = findViewById(R.id.endsWithButton);
        bothEndsButton = findViewById(R.id.bothEndsButton);
        
        String language = Locale.getDefault().getLanguage();
		// Only when the default locale's language is Turkish are the secondary and picture texts
		// hidden.
		if (language.equals("tr")) {
			secondaryText.setVisibility(View.GONE);
            pictureText.setVisibility(View.GONE);

		}

        favoriteIcon = findViewById(R.id.fav_image);
        // This runs before showRecord, so it checks the id that came in the intent.
        updateFavoriteIcon();

		// showRecord must come before loadNames, since loadNames needs heading to be set.
		showRecord(dao.getArticleCursorById(isimId));
		listView = findViewById(R.id.list_item_data);

		// Execute the query and populate
		loadNames(0);
		
		startsWithButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				loadNames(1);
				
			}
		});
		
		endsWithButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				loadNames(2);
				
			}
		});
		
		bothEndsButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				loadNames(3);
				
			}
		});

        // This is the same fav_image view as favoriteIcon, looked up again as an ImageButton to
        // attach the click handler.
        ImageButton favImageButton = findViewById(R.id.fav_image);
        favImageButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Toggles the favorite. If a row exists, the flag is set to 0 and the outline icon
                // is shown; otherwise the flag is set to 1 and the filled icon is shown.
                Cursor c = favoriteStore.queryFavorite(isimId);
                if (c.moveToNext()) {
                    favoriteStore.updateFavorite(isimId, 0);
                    favoriteIcon.setImageResource(R.drawable.icon_add_to_fav);
                    Toast.makeText(isimler_detay.this,
                            getString(R.string.kalp_silindi), Toast.LENGTH_SHORT)
                            .show();

                } else {
                    favoriteStore.updateFavorite(isimId, 1);
                    Toast.makeText(isimler_detay.this,
                            getString(R.string.kalp_eklendi), Toast.LENGTH_SHORT)
                            .show();
                    favoriteIcon.setImageResource(R.drawable.icon_add_to_fav_fill);
                }
                c.close();
            }

        });
	}
	
	// Lists names related to the current one: 0 = same start and end, 1 = same start,
	// 2 = same end, 3 = same first and last letter
	private void loadNames(int mode){
		
		try {
			
		// Takes the first and last three characters; for "Elif" that is "Eli" and "lif". A heading
		// shorter than three characters makes substring throw. The empty catch then leaves the
		// list as it was, with c unchanged.
		String prefix = heading.substring(0, 3);
		String suffix = heading.substring(heading.length() - 3);
		// The old cursor is kept so it can be closed only after the list has switched to the new
		// adapter. Closing it earlier would leave the old adapter reading a closed cursor.
		Cursor oldCursor = c;
		if (mode == 0){
		c = dao.getRandomDistinctTitles(prefix, suffix);}
		else if (mode == 1){
		// Mode 1 passes the three-letter prefix with "ilk"; mode 2 passes the suffix with "son".
		c = dao.getRandomArticles(prefix, "ilk");}
		else if (mode == 2){
		c = dao.getRandomArticles(suffix, "son");}
		else if (mode == 3){
		// Mode 3 uses single letters; for "Elif" that is "E" and "f".
		c = dao.getRandomArticlesByPrefixAndSuffix(heading.substring( 0, 1),
		heading.substring(
		heading.length() - 1));	}
		
		// _id fills text_id and baslik fills text1. SimpleCursorAdapter needs the cursor to have
		// an _id column.
		columnNames = new String[] { "_id", "baslik" };

		int[] to = new int[] { R.id.text_id,
				R.id.text1 };

		listView.setFocusable(false);
		listAdapter = new SimpleCursorAdapter(this,
				R.layout.list_iceriksiz, c, columnNames, to);
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(new ListView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				// The tapped row's record id is read from its text_id view.
				nameText = v
						.findViewById(R.id.text_id);

				// This screen finishes before the new one starts, so back from the new screen
				// skips it. The new instance repeats the whole onCreate flow for the tapped id.
				finish();
				Intent intent = new Intent(isimler_detay.this, isimler_detay.class);

				intent.putExtra("isimId", nameText.getText().toString());
				startActivity(intent);
			}
		});
		ListViewHelper.setListViewHeightBasedOnChildren(listView);
		// The previous list's cursor is closed once the list holds the new adapter.
		if (oldCursor != null) {
			oldCursor.close();
		}
			   
		}catch (Exception e){
			
		}
		
	}

	/**
	 * Same sizing as elsewhere. For example, 1600 px at density 2.0 is 800 dp tall, so the banner
	 * gets 80 dp. A 720 px container gives 360 dp of width.
	 */
	private void loadBannerAd() {
		// Ekran boyutuna göre reklam boyutunu ayarla ve reklamı yükle
		if (adContainer != null) {
			adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					// The listener removes itself, so sizing and loading happen on the first
					// layout pass only.
					adContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);

					// Banner Ad View'ı bul
					bannerAdView = findViewById(R.id.bannerAdView);

					if (bannerAdView != null) {
						// Ekran boyutlarını al
						android.util.DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
						int screenHeightDp = Math.round(displayMetrics.heightPixels / displayMetrics.density);
						int adWidth = adContainer.getWidth();
						// A width of 0 means the container has not been measured yet, so the
						// screen width is used.
						if (adWidth == 0) {
							adWidth = displayMetrics.widthPixels;
						}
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
						com.yandex.mobile.ads.common.AdRequest adRequest = new com.yandex.mobile.ads.common.AdRequest.Builder().build();
						bannerAdView.loadAd(adRequest);
					}
				}
			});
		}
	}

	/**
	 * Called directly when the ad flag is false, and again when the Yandex banner fails.
	 */
	private void showFallbackAd() {
		// Fallback olarak eski banner reklamını göster
		AdView adView = findViewById(R.id.adView);
		adView.setVisibility(View.VISIBLE);
		adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
	}

	/**
	 * Both Up and the back key end here: the screen finishes and a fade animation replaces the
	 * default transition.
	 */
	private void closeScreen()
	{
		finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home: {
				closeScreen();
				return true;
			}

		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
		// Back is handled on key release and consumed, so the default back handling does not also
		// run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			closeScreen();
			return true;
		} else {
			return super.onKeyUp(keyCode, event);
		}
	}


    @Override
    protected void onStart() {
    	
        super.onStart();
    }

    @Override
    protected void onStop() {
    	
        super.onStop();
    }

}
