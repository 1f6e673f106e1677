/*
 * Shows a list of titles for one category read through DAO, lets the user narrow it with a
 * SearchView, and opens yazilar_detay for a tapped row. onCreate opens the database, chooses an ad
 * path, reads the "kategori" and "baslik" extras and binds the category's cursor to the ListView
 * through a SimpleCursorAdapter. Each search query replaces both the cursor and the adapter and
 * closes the previous cursor, and onDestroy closes whichever cursor is current. Ads are tried in
 * order: an Ad Manager banner first, then a Yandex banner if that fails, then an AdMob AdView if
 * Yandex fails or if the Ad Manager path is turned off.
 */
package com.calrefen.newborntracker.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.calrefen.newborntracker.R;
import com.calrefen.newborntracker.database.DAO;
import app.database.BabyTrackerStore;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

/**
 * Activity holding the category list; the cursor, adapter and category fields are shared between
 * onCreate, the search listener and onDestroy.
 */
public class List_yazilar extends AppCompatActivity {

    TextView titleView;
    TextView idView;
    DAO database;
    BabyTrackerStore config;


    ListView listView;

    private SimpleCursorAdapter cursorAdapter;

    /**
     * Set from the "kategori" extra in onCreate and passed to every search, so results stay within
     * the same category.
     */
    private String category = "";
    private String title;
    /**
     * The cursor the list currently shows; the search callbacks swap it for a new one and close
     * the old one, so this field is the one onDestroy has to close.
     */
    private Cursor cursor;
    /**
     * Column names bound in order to the two TextViews; kept as a field so the search callbacks
     * build adapters with the same mapping.
     */
    private String[] from;

    private SearchView search;
    Intent intent;

    private BannerAdView bannerView;
    private FrameLayout adContainer;
    /**
     * Finishes with a left-in, right-out slide, the reverse of the animation used when a row opens
     * the detail screen.
     */
    private void closeScreen() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
    /**
     * Does anything only when adContainer was found, which onCreate does only when the "reklam"
     * setting is 1.
     */
    private void loadYandexBanner() {
        if (adContainer != null) {
            // ViewTreeObserver ile düzen tamamlandıktan sonra reklam yükleme
            adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Tekrar oluşturulmasını önlemek için listener'ı kaldır
                    adContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // The listener is removed before the work so the banner is set up once, even
                    // though global layout fires again on later layout passes; running after
                    // layout also means adContainer.getWidth() has a measured value.
                    bannerView = findViewById(R.id.yandexBannerView);
                    if (bannerView != null) {

                        // Ekran heightPixelsını al
                        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                        // Screen height is converted to dp and one tenth of it becomes the banner
                        // height; for example 1920 px at density 3.0 gives 640 dp and a 64 dp
                        // banner, with integer division dropping any remainder.
                        int heightPixels = displayMetrics.heightPixels;

                        // Ekran yoğunluğunu al
                        float density = displayMetrics.density;

                        // Ekran heightPixelsını dp cinsine dönüştür
                        int height = Math.round(heightPixels / density);

                        // FrameLayout genişliğini al, yoksa tam ekran genişliğini kullan
                        int adWidthPixels = adContainer.getWidth();
                        // A width of 0 means the container has not been measured, so the full
                        // screen width is used instead; 1080 px at density 3.0 becomes 360 dp.
                        if (adWidthPixels == 0) {
                            adWidthPixels = displayMetrics.widthPixels;
                        }

                        // FrameLayout genişliğini dp cinsine dönüştür
                        int adWidthDp = Math.round(adWidthPixels / density);

                        // Banner yüksekliği ekran yüksekliğinin onda biri
                        int bannerHeight = height / 10;

                        // Banner boyutunu ayarla
                        BannerAdSize bannerSize = BannerAdSize.inlineSize(bannerView.getContext(), adWidthDp, bannerHeight);
                        bannerView.setAdSize(bannerSize);

                        // Yandex banner block Id'sini ayarla
                        bannerView.setAdUnitId("YANDEX_AD_UNIT_ID");

                        // Reklam etkinlik dinleyicisini ayarla
                        bannerView.setBannerAdEventListener(new BannerAdEventListener() {
                            // The load, click, leave, return and impression callbacks only log;
                            // the failure callback is the one that changes behaviour.
                            @Override
                            public void onAdLoaded() {
                                // Reklam yüklendi
                                Log.d("testpage", "Banner reklam y\u00c3\u00bcklendi");
                            }

                            // A Yandex failure moves on to the AdMob view, the last step of the ad
                            // chain.
                            @Override
                            public void onAdFailedToLoad(@NonNull AdRequestError error) {
                                // Reklam yüklenirken hata
                                Log.d("testpage", "Banner reklam y\u00c3\u00bcklenemedi: " + error.getDescription());
                                // Yedek reklamı yükle
                                loadFallbackAd();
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
                                // Reklam gösterildi
                                Log.d("testpage", "Banner g\u00c3\u00b6sterildi");
                            }
                        });

                        // Reklam isteği oluştur ve yükle
                        AdRequest adRequest = new AdRequest.Builder().build();
                        // If the yandexBannerView id is not in the layout, no Yandex request is
                        // made and no fallback follows.
                        bannerView.loadAd(adRequest);
                    }
                }
            });
        }
    }

    /**
     * Makes the AdMob view with id adViewLD visible and requests a default ad; reached from a
     * Yandex failure or directly from onCreate when isBanner100AdEnabled returns false.
     */
    private void loadFallbackAd() {
        // Yedek reklamı (AdMob) göster
        AdView adView = findViewById(R.id.adViewLD);
        adView.setVisibility(View.VISIBLE);
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    /**
     * Order matters here: the window feature request comes before setContentView, and the database
     * must be open before the ad check and the title query use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_list_yazilar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        database = new DAO(this);
        database.openWritableDatabase();

        config = new BabyTrackerStore(this);
        // ensureDatabase runs before getSetting reads the "reklam" value below; only a value that
        // parses to 1 turns on the ad chain.
        config.ensureDatabase();

        // Reklam
        if (Integer.parseInt(config.getSetting("reklam")) == 1) {

            // The container is looked up only when ads are on, which is what lets loadYandexBanner
            // do its work later.
            adContainer = findViewById(R.id.adContainer);
            if (database.isBanner100AdEnabled(this)) {

                try {
                    AdManagerAdView adManagerAdView = findViewById(R.id.adViewLdIlacText);
                    adManagerAdView.setVisibility(View.VISIBLE);

                    AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                    adManagerAdView.loadAd(adRequest);

                    // When the Ad Manager request fails, its view is hidden so it takes no space
                    // and the Yandex banner is tried in its place.
                    adManagerAdView.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // Reklam yüklenemediğinde yapılacak işlemler
                            adManagerAdView.setVisibility(View.GONE); // AdManagerAdView'i gizle
                            loadYandexBanner(); // Yandex reklamı yükle
                        }
                    });
                } catch (Exception ignored) {
                    // Any exception while setting up the Ad Manager view lands here and is only
                    // logged; neither Yandex nor AdMob is tried in that case.
                    Log.e("reklam", "isimler detay reklam hatasi");
                }
            } else {
                loadFallbackAd();
            }

        }

        intent = getIntent();
        category = intent.getStringExtra("kategori");
        title = intent.getStringExtra("baslik");
        // String.valueOf turns a missing extra into the text "null" instead of throwing.
        getSupportActionBar().setTitle(String.valueOf(intent.getStringExtra("baslik")));
        listView = findViewById(R.id.lsttext);

        // SimpleCursorAdapter needs an "_id" column in the cursor, which the from array below
        // names first.
        cursor = database.getTitlesByCategory(category);

        from = new String[] {"_id","baslik"};
        int[] to = new int[] {R.id.textBaslik,R.id.textId};

        cursorAdapter = new SimpleCursorAdapter(this, R.layout.activity_isimlerim_text_ornek, cursor, from, to);

        listView.setAdapter(cursorAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {

                // textBaslik holds the "_id" column, so its text is what is passed on as the "id"
                // extra.
                idView = v.findViewById(R.id.textBaslik);
                titleView = v.findViewById(R.id.textId);


                // The "id" extra comes from the row's textBaslik view, and "baslik" carries this
                // screen's title rather than the row's own text.
                Intent intent = new Intent(List_yazilar.this, yazilar_detay.class);
                intent.putExtra("id", idView.getText().toString());
                intent.putExtra("baslik", title);

                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }

        });

    }
    // Search
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_isimler_text, menu);
        // Hooks the search widget to this activity's searchable configuration and keeps it
        // expanded rather than shown as an icon.
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        search = (SearchView) menu.findItem(R.id.action_search).getActionView();
        search.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        search.setIconifiedByDefault(false);

        SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {

            // Runs on every keystroke; the text is upper-cased before it goes to searchTitles
            // together with the current category.
            @Override
            public boolean onQueryTextChange(String newText) {
                cursorAdapter.getFilter().filter(newText);
                System.out.println("on text chnge text: "+newText);

                Cursor oldCursor = cursor;
                cursor = database.searchTitles(category,newText.toUpperCase());

                int[] to = new int[] {R.id.textBaslik,R.id.textId};


                // Every text change builds a new cursor and adapter. The previous cursor is
                // closed once the list holds the new adapter.
                cursorAdapter = new SimpleCursorAdapter(List_yazilar.this, R.layout.activity_isimlerim_text_ornek, cursor, from, to);
                listView.setAdapter(cursorAdapter);
                // Closing only after setAdapter means the list never holds a closed cursor, and
                // each keystroke leaves just one open cursor behind.
                oldCursor.close();


                return true;
            }

            // Same swap as onQueryTextChange, but the query goes to searchTitles as typed, while
            // the adapter filter gets the upper-cased text.
            @Override
            public boolean onQueryTextSubmit(String query) {
                cursorAdapter.getFilter().filter(query.toUpperCase());

                Cursor oldCursor = cursor;
                cursor = database.searchTitles(category,query);

                int[] to = new int[] {R.id.textBaslik,R.id.textId};


                cursorAdapter = new SimpleCursorAdapter(List_yazilar.this, R.layout.activity_isimlerim_text_ornek, cursor, from, to);
                listView.setAdapter(cursorAdapter);
                oldCursor.close();


                return true;
            }
        };
        search.setOnQueryTextListener(queryTextListener);

        // A title of "Search" opens the screen straight into search: the action view is expanded,
        // the query is set to empty, and the field is given focus.
        if(title.equals("Search"))
        {
            menu.findItem(R.id.action_search).expandActionView();
            search.onActionViewExpanded();
            search.setQuery("", true);
            search.setFocusable(true);
            search.setIconified(false);
            search.requestFocusFromTouch();
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        // The back key finishes with closeScreen's slide animation and consumes the event by
        // returning true; any other key goes to the default handling.
        switch (keyCode) {
            default:
                break;
            case KeyEvent.KEYCODE_BACK:
                closeScreen();
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The Up button finishes with the same animation as back; when the title is "Search",
            // closeScreen runs two more times.
            case android.R.id.home:
                closeScreen();
                if(title.equals("Search"))
                {
                    closeScreen();
                    closeScreen();
                }
                return true;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Closes the cursor that is current at this point; earlier ones were closed as each search
     * replaced them.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cursor.close();
    }

}
