/*
 * Shows one article-style page whose kind comes from the hosting activity's intent: pregnancy or
 * baby week information, other articles, a birth announcement, book notes or weekly food notes.
 * onCreate parses the intent's "tur" value into type, maps it to a DAO category and derives week
 * from content. onCreateView then loads the HTML text from the DAO, rewrites its headings, may
 * split long text across two text views, and fills the title, images and ad views according to
 * type. For types below 4, a Timer posts slideRunnable through handler to advance the image pager,
 * and onDestroyView replaces that timer. content and week are saved and restored when the fragment
 * is recreated.
 */
package app.fragment;

import app.database.BabyTrackerStore;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.adapter.ImagePagerAdapter;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.material.snackbar.Snackbar;
import com.calrefen.newborntracker.R;
import com.calrefen.newborntracker.activity.OrtakFragmentActivity;
import com.calrefen.newborntracker.database.DAO;
import com.viewpagerindicator.TabPageIndicator;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

/**
 * Fields fill in lifecycle order: onCreate sets dao, preferences, type, category and week, and
 * onCreateView reads them to build the view fields, so onCreateView relies on onCreate having run.
 */
public final class BabyInfoFragment extends Fragment {
   DAO dao;
   int[] imageIds;
   String emptyText = "";
   /**
    * Restored from "gecenHafta", then overwritten in onCreate for types 1 to 5 and 8; other types
    * keep the restored value, or 0.
    */
   private int week;
   String imageNames;
   int childIndex = 0;
   TextView adFallbackText;
   private TextView contentText;
   private TextView contentSubText;
   private TextView titleText;
   private View rootView;
   /**
    * Parsed from the intent's "tur" extra; every branch in onCreate and onCreateView is chosen by
    * this value.
    */
   int type = 0;
   /**
    * Category passed to the DAO lookups; stays 1 for any type that onCreate does not map.
    */
   int category = 1;
   private String weekLabel = "hafta";
   BabyTrackerStore preferences;
   /**
    * fullText is the heading-rewritten article; shortText goes to contentText and restText to
    * contentSubText, and restText is empty unless the text was split.
    */
   private String fullText;
   private String shortText;
   private String restText;
   private LinearLayout extraLayout;
   private ImagePagerAdapter imageAdapter;
   private TextView lengthText;
   private TextView weightText;
   private ViewPager imagePager;
   private TextView lengthLabel;
   private TextView weightLabel;
   /**
    * The Yandex banner views are looked up only inside the containers' first global layout
    * callback, in loadBannerAd250 and loadBannerAd250Alt.
    */
   private BannerAdView bannerAd250;
   private BannerAdView bannerAd250Alt;
   private FrameLayout adContainer;
   private FrameLayout altAdContainer;
   
   /**
    * Maps each h1, h2 and h3 heading to h6, so that every rewritten heading renders at one small
    * size inside the article text.
    */
   private String fixHeadings(String content) {
      content = content.replace("<h2>", "<h6>");
      content = content.replace("</h2>", "</h6>");
      content = content.replace("<h1>", "<h3>");
      content = content.replace("</h1>", "</h3>");
      // This runs after the h1 step, so an h1 goes to h3 and then to h6; for example, "<h1>A</h1>"
      // becomes "<h3>A</h3>" and then "<h6>A</h6>". If this step ran first, h1 headings would end
      // as h3.
      content = content.replace("<h3>", "<h6>");
      content = content.replace("</h3>", "</h6>");
      return content;
   }
   /**
    * Returns the index at which the article is cut into shortText and restText, searching only
    * after the first 200 characters.
    */
   private int findSplitIndex(String text) {
      final int MIN_POSITION = 200;
      // önce </p>, sonra <br><br>, <br> ve <br /> aranır; son çeyreğe düşen konum kullanılmaz, hiçbiri yoksa metnin sonu alınır
      int splitIndex;
      // Requires text of at least 200 characters, or substring throws; the only caller reaches
      // this only when fullText.length() is 200 or more.
      String rest = text.substring(MIN_POSITION, text.length());
      splitIndex = rest.indexOf("</p>");
      // indexOf gives the first occurrence, so a match past three quarters of rest means no usable
      // match of that tag. Example: rest length 800 gives a limit of 600; "</p>" at 700 is
      // rejected, and "<br><br>" at 150 is kept.
      if (splitIndex > rest.length() * 3 / 4) {
         splitIndex = -1;
      }
      if (splitIndex == -1) {
         splitIndex = rest.indexOf("<br><br>");
      }
      if (splitIndex > rest.length() * 3 / 4) {
         splitIndex = -1;
      }

      if (splitIndex == -1) {
         splitIndex = rest.indexOf("<br>");
      }
      if (splitIndex > rest.length() * 3 / 4) {
         splitIndex = -1;
      }

      if (splitIndex == -1) {
         splitIndex = rest.indexOf("<br />");
      }
      if (splitIndex > rest.length() * 3 / 4) {
         splitIndex = -1;
      }

      if (splitIndex == -1) {
         // With no usable tag, the split falls at the end of the text, leaving restText empty.
         splitIndex = rest.length();
      }
      // Shifts the index from rest back into text, so in the example above 150 becomes 350; the
      // matched tag then begins restText.
      splitIndex = splitIndex + MIN_POSITION;
      return splitIndex;

   }
   /**
    * Defers loading the Yandex 300x250 banner until adContainer has been laid out; it is called
    * when the in-text Google ad fails.
    */
   private void loadBannerAd250() {
      try {
         Log.d("reklam", "loadBannerAdYandex250 reklam denendi");
         if (adContainer != null) {
            adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
               @Override
               public void onGlobalLayout() {
                  // Unregisters on the first call, because global layout callbacks repeat on every
                  // layout pass and the banner must be set up and loaded only once.
                  adContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                  try {
                     bannerAd250 = rootView.findViewById(R.id.banner250);
                     Log.d("reklam", "mBannerAdView250 sorun yok");
                  } catch (Exception e) {
                     bannerAd250 = null;
                     Log.d("reklam", "mBannerAdView250 null geldi");
                  }
                  if (bannerAd250 != null) {
                     bannerAd250.setAdSize(BannerAdSize.fixedSize(bannerAd250.getContext(), 300, 250));
                     bannerAd250.setAdUnitId("YOUR_YANDEX_AD_UNIT_ID");
                     bannerAd250.setBannerAdEventListener(new BannerAdEventListener() {
                        @Override
                        public void onAdLoaded() {
                           Log.d("reklam", "loadBannerAdYandex250 reklam y\u00c3\u00bcklendi");
                           // Load and failure both hide the fallback text, so it never stays on
                           // screen once the banner has finished.
                           adFallbackText.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdFailedToLoad(AdRequestError error) {
                           Log.d("reklam", "loadBannerAdYandex250 reklam y\u00c3\u00bcklenemedi: " + error.getDescription());
                           adFallbackText.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdClicked() {
                           Log.d("reklam", "loadBannerAdYandex250 reklama t\u00c4\u00b1kland\u00c4\u00b1");
                        }

                        @Override
                        public void onLeftApplication() {
                           Log.d("reklam", "Uygulamadan \u00c3\u00a7\u00c4\u00b1k\u00c4\u00b1ld\u00c4\u00b1");
                        }

                        @Override
                        public void onReturnedToApplication() {
                           Log.d("reklam", "Uygulamaya geri d\u00c3\u00b6n\u00c3\u00bcld\u00c3\u00bc");
                        }

                        @Override
                        public void onImpression(ImpressionData impressionData) {
                           Log.d("reklam", "loadBannerAdYandex250 g\u00c3\u00b6sterildi");
                        }
                     });
                     // Create an ad request.
                     AdRequest adRequest = new AdRequest.Builder()
                             .build();

                     // Start loading the ad in the background.
                     bannerAd250.loadAd(adRequest);
                  }
               }
            });
         }
      } catch (Exception e)  {
         // Covers only the registration above; the layout callback runs later, outside this try.
         adFallbackText.setVisibility(View.GONE);
      }
   }
   /**
    * Works like loadBannerAd250 but for altAdContainer and banner250alt; it is called when the
    * below-text Ad Manager ad fails for types 1 and 5.
    */
   private void loadBannerAd250Alt() {
      Log.d("reklam", "loadBannerAdYandex250Alt reklam denendi");
      if (altAdContainer != null) {
         altAdContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
               altAdContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
               try {
                  bannerAd250Alt = rootView.findViewById(R.id.banner250alt);
                  Log.d("reklam", "mBannerAdView250Alt sorun yok");
               } catch (Exception e) {
                  bannerAd250Alt = null;
                  Log.d("reklam", "mBannerAdView250Alt null geldi");
               }
               if (bannerAd250Alt != null) {
                  bannerAd250Alt.setAdSize(BannerAdSize.fixedSize(bannerAd250Alt.getContext(), 300, 250));
                  bannerAd250Alt.setAdUnitId("YOUR_YANDEX_AD_UNIT_ID");
                  bannerAd250Alt.setBannerAdEventListener(new BannerAdEventListener() {
                     @Override
                     public void onAdLoaded() {
                        Log.d("reklam", "loadBannerAdYandex250Alt reklam y\u00c3\u00bcklendi");
                        adFallbackText.setVisibility(View.GONE);
                     }

                     @Override
                     public void onAdFailedToLoad(AdRequestError error) {
                        Log.d("reklam", "loadBannerAdYandex250Alt reklam y\u00c3\u00bcklenemedi: " + error.getDescription());
                        adFallbackText.setVisibility(View.GONE);
                     }

                     @Override
                     public void onAdClicked() {
                        Log.d("reklam", "loadBannerAdYandex250Alt reklama t\u00c4\u00b1kland\u00c4\u00b1");
                     }

                     @Override
                     public void onLeftApplication() {
                        Log.d("reklam", "Uygulamadan \u00c3\u00a7\u00c4\u00b1k\u00c4\u00b1ld\u00c4\u00b1");
                     }

                     @Override
                     public void onReturnedToApplication() {
                        Log.d("reklam", "Uygulamaya geri d\u00c3\u00b6n\u00c3\u00bcld\u00c3\u00bc");

                     }

                     @Override
                     public void onImpression(ImpressionData impressionData) {
                        Log.d("reklam", "loadBannerAdYandex250Alt g\u00c3\u00b6sterildi");
                     }
                  });
                  // Create an ad request.
                  AdRequest adRequest = new AdRequest.Builder()
                          .build();

                  // Start loading the ad in the background.
                  bannerAd250Alt.loadAd(adRequest);
               }
            }
         });
      }
   }
   /**
    * The concatenation turns a null argument into the four-character text "null"; other values are
    * kept as given.
    */
   public static BabyInfoFragment newInstance(String content) {
      BabyInfoFragment fragment = new BabyInfoFragment();
      fragment.content = "" + content;
      return fragment;
   }

   /**
    * Placeholder for a fragment built without newInstance; onCreate replaces it from saved state
    * when there is any.
    */
   private String content = "???";

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Marks the fragment as not visible to the user until its host sets the hint again.
      this.setUserVisibleHint(false);


         // If opening the database throws, one more attempt is made with a fresh DAO; a second
         // failure propagates out of onCreate.
         try {
            this.dao = new DAO(this.getActivity());
            this.dao.openWritableDatabase();
         } catch (Exception e) {
            this.dao = null;
            this.dao = new DAO(this.getActivity());
            this.dao.openWritableDatabase();
         }
         try {
            this.preferences = new BabyTrackerStore(this.getActivity());
            this.preferences.ensureDatabase();
         } catch (Exception e) {
            this.preferences = null;
            this.preferences = new BabyTrackerStore(this.getActivity());
            this.preferences.ensureDatabase();
         }


      // Restores the values written by onSaveInstanceState under the same keys, so content
      // survives recreation.
      if (savedInstanceState != null) {
         week = savedInstanceState.getInt("gecenHafta");
         this.content = savedInstanceState.getString("mContent");
      }

      // The intent must carry "tur" and "kacinci" as numeric strings; missing extras throw a
      // NullPointerException and non-numeric text a NumberFormatException.
      Intent intent = this.getActivity().getIntent();
      this.type = Integer.parseInt(intent.getExtras().getString("tur"));
      this.childIndex = Integer.parseInt(intent.getExtras().getString("kacinci"));
         Log.d("reklam", "gelen tur:" + this.type);
      // Maps type to category: 1 to 3, 2 to 1, 3 to 2, 4 to 4, 5 to 5, 7 to 6 and 8 to 19.
      if (this.type == 1) {
         this.weekLabel = this.getString(R.string.gebelik_gunu);
         this.category = 3;
         // Here content is read as a day count, which the DAO converts to a week.
         this.week = this.dao.getWeekFromDays(this.content);

         } else if (this.type == 2) {

         this.weekLabel = this.getString(R.string.bebeklik_haftasi);
         this.category = 1;
         this.week = Integer.parseInt(this.content);

         } else if (this.type == 3) {

         this.weekLabel = this.getString(R.string.bebeklik_ayi);
         this.category = 2;
         // Content is a month count turned into days at 30 per month minus 7; for example, "2"
         // gives 53 days, which is then converted to a week.
         this.week = this.dao.getWeekFromDays(String.valueOf(Integer.parseInt(this.content) * 30 - 7));

      } else if (this.type == 4) {

         this.category = 4;
         this.week = this.dao.getWeekFromDays(this.content);
         TabPageIndicator indicator = this.getActivity().findViewById(R.id.indicator);

      } else if (this.type == 5) {

         this.category = 5;
         this.week = this.dao.getWeekFromDays(this.content);

      } else if (this.type == 7) {

         // Books derive no week, so week keeps its restored value or 0.
         this.category = 6;

      } else if (this.type == 8) {

         this.category = 19;
            this.week = Integer.parseInt(this.content);

      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The later lookups all read from rootView, so it must be inflated first.
      this.rootView = inflater.inflate(R.layout.content_articles, container, false);
      adContainer = this.rootView.findViewById(R.id.adContainer);
      altAdContainer = this.rootView.findViewById(R.id.adContainerAlt);
      adFallbackText = rootView.findViewById(R.id.adFallbackText);
      this.contentText = this.rootView.findViewById(R.id.textview_content);
      this.contentSubText = this.rootView.findViewById(R.id.textview_content_sub);

      // Type 7 reads a book by title and category, type 8 reads the week's description field, and
      // every other type reads an article by exact title.
      if (this.type == 7) {
         this.fullText = this.dao.getArticleByTitleAndCategory(this.content, String.valueOf(this.category));
      }else if (this.type == 8) {
         this.fullText = this.dao.getBabyWeekField(String.valueOf(this.week), "aciklama").trim();
      } else {
         this.fullText = this.dao.getArticleByExactTitle(this.content, String.valueOf(this.category));
      }
      // fullText must not be null here, because fixHeadings calls replace on it.
      this.fullText = this.fixHeadings(this.fullText);
         // Types 1 and 5 show the whole text in one view and use the ad slot below it instead of
         // the in-text slot.
         if (this.type == 5 || this.type == 1) {
            // altta gösterilebilir sadece
            this.shortText = this.fullText.trim();
            this.restText = "";
            this.contentSubText.setVisibility(View.GONE);
            ((OrtakFragmentActivity) this.getActivity()).hideAllBanners();
            // The DAO flag chooses between an Ad Manager view and a plain Google AdView.
            if (dao.isBanner250AdEnabled(getActivity())) {
               try {
                  AdManagerAdView adManagerAdView = rootView.findViewById(R.id.adManagerAdView_yazi_alti);
                  adManagerAdView.setVisibility(View.VISIBLE);
                  AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                  adManagerAdView.loadAd(adRequest);
                  adManagerAdView.setAdListener(new AdListener() {
                     @Override
                     public void onAdLoaded() {
                        adFallbackText.setVisibility(View.GONE);
                     }

                     @Override
                     public void onAdFailedToLoad(LoadAdError loadAdError) {
                        adFallbackText.setVisibility(View.GONE);
                        Log.d("reklam", "adManagerAdView_yazi_alti y\u00c3\u00bcklenemedi");
                        // On failure, falls back to the Yandex banner in the alternate container.
                        loadBannerAd250Alt();
                     }
                  });
               } catch (Exception e) {
                  // reklam açılamazsa sayfa reklamsız gösterilir
               }
            } else {
               // This branch sets no listener and never shows adFallbackText.
               AdView googleBannerView = rootView.findViewById(R.id.adView_yazi_alti);
               googleBannerView.setVisibility(View.VISIBLE);
               com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
               googleBannerView.loadAd(adRequest);
            }
         } else if (this.type == 6 || this.type == 8) {
            this.shortText = fullText.trim();
            this.restText = "";
            this.contentSubText.setVisibility(View.GONE);
         } else {
            // Text under 200 characters is not split, because findSplitIndex needs at least 200.
            if (fullText.length() < 200) {
               this.shortText = fullText.trim();
               this.restText = "";
               this.contentSubText.setVisibility(View.GONE);
               // Shown until the ad either loads or fails; both listeners hide it again.
               adFallbackText.setVisibility(View.VISIBLE);
               if (dao.isBanner250AdEnabled(getActivity())) {
                  Log.d("reklam","reklam_banner250_admanager_acikmi" + dao.isBanner250AdEnabled(this.getActivity()));
                  try {
                     AdManagerAdView adManagerAdView = rootView.findViewById(R.id.adManagerAdView_yazi_ici);
                     adManagerAdView.setVisibility(View.VISIBLE);
                     AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                     adManagerAdView.loadAd(adRequest);
                     adManagerAdView.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                           adFallbackText.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                           adFallbackText.setVisibility(View.GONE);
                           Log.d("reklam", "adManagerAdView_yazi_ici y\u00c3\u00bcklenemedi");
                           // On failure, falls back to the Yandex banner in adContainer.
                           loadBannerAd250();
                        }
                     });
                  } catch (Exception e) {
                     // reklam açılamazsa sayfa reklamsız gösterilir
                  }
               } else {
                  Log.d("reklam", "admob 250 reklam geldi" + dao.isBanner250AdEnabled(this.getActivity()));
                  AdView googleBannerView = rootView.findViewById(R.id.adView_yazi_ici);
                  googleBannerView.setVisibility(View.VISIBLE);
                  com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
                  googleBannerView.loadAd(adRequest);
                  googleBannerView.setAdListener(new AdListener() {
                     @Override
                     public void onAdLoaded() {
                        adFallbackText.setVisibility(View.GONE);
                     }

                     @Override
                     public void onAdFailedToLoad(LoadAdError loadAdError) {

                        adFallbackText.setVisibility(View.GONE);
                     }

                  });
               }
            }else {
               // Uses the same view id as adFallbackText, so it finds the same view.
               TextView adText2 = this.rootView.findViewById(R.id.adFallbackText);
               adText2.setVisibility(View.VISIBLE);
               // For a 1000-character article whose first usable "<br><br>" sits 150 characters
               // after position 200, the split is at 350: shortText holds 0 to 349 and restText
               // holds 350 onward.
               int splitIndex = findSplitIndex(fullText);
               this.shortText = fullText.substring(0, splitIndex);
               this.restText = fullText.substring(splitIndex, fullText.length());
               if (dao.isBanner250AdEnabled(getActivity())) {

                  try {
                     AdManagerAdView adManagerAdView = rootView.findViewById(R.id.adManagerAdView_yazi_ici);
                     adManagerAdView.setVisibility(View.VISIBLE);
                     AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                     adManagerAdView.loadAd(adRequest);
                     adManagerAdView.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                           adText2.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                           adText2.setVisibility(View.GONE);
                           Log.d("reklam", "adManagerAdView_yazi_ici y\u00c3\u00bcklenemedi");
                           loadBannerAd250();
                        }
                     });
                  } catch (Exception e) {
                     // reklam açılamazsa sayfa reklamsız gösterilir
                  }

               } else {
                  AdView googleBannerView = this.rootView.findViewById(R.id.adView_yazi_ici);
                  googleBannerView.setVisibility(View.VISIBLE);
                  com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
                  googleBannerView.loadAd(adRequest);
                  googleBannerView.setAdListener(new AdListener() {
                     @Override
                     public void onAdLoaded() {
                        adText2.setVisibility(View.GONE);
                     }

                     @Override
                     public void onAdFailedToLoad(LoadAdError loadAdError) {
                        adText2.setVisibility(View.GONE);
                     }

                  });
               }

            }
      }




      // Both parts are parsed as HTML with flags 0, the legacy mode.
      if (this.type == 7) {
         this.contentText.setText(Html.fromHtml(this.shortText, 0));

            this.contentSubText.setText(Html.fromHtml(this.restText, 0));

      }else if (this.type == 8) {
            // Type 8 reads the description again and sets it as plain text, so its markup is
            // neither parsed nor heading-rewritten.
            this.contentText.setText(this.dao.getBabyWeekField(String.valueOf(this.week), "aciklama").trim());
      } else {
         this.contentText.setText(Html.fromHtml(this.shortText, 0));

            this.contentSubText.setText(Html.fromHtml(this.restText, 0));

      }

      // The same asset font is applied to both header views and later to titleText.
      Typeface typeface = Typeface.createFromAsset(this.getActivity().getAssets(), "JosefinSans-Light.ttf");
      TextView headerTitle = this.rootView.findViewById(R.id.article_title);
      TextView headerSubtitle = this.rootView.findViewById(R.id.textview_content_subtitle);
      headerTitle.setTypeface(typeface);
      headerSubtitle.setTypeface(typeface);
      // Types below 4 show the title with a week label, length and weight values, and the image
      // slideshow.
      if (this.type < 4) {
         // Hamilelik Takip veya Bebeklik Takip Bilgileri Açılmış ise
         this.titleText = this.rootView.findViewById(R.id.textview_content_title);
         this.titleText.setText(this.content + this.dao.getOrdinalSuffix(this.content) + " " + this.weekLabel + " " + this.getString(R.string.bilgi));
         this.titleText.setTypeface(typeface);
         this.lengthText = this.rootView.findViewById(R.id.textview_boy);
         // Length and weight are read for the derived week, not for content, which may be a day or
         // month count.
         this.lengthText.setText(this.dao.getVerilerValue(String.valueOf(this.week), "boyu") + " cm");
         this.weightText = this.rootView.findViewById(R.id.textview_kilo);
         this.weightText.setText(this.dao.getVerilerValue(String.valueOf(this.week), "agirlik") + " gr");
         this.lengthLabel = this.rootView.findViewById(R.id.textView3);
         this.weightLabel = this.rootView.findViewById(R.id.textView4);
         // Week 19 or lower shows only lengthLabel; week 20 or higher shows only weightLabel.
         if (this.week < 20) {
            this.lengthLabel.setVisibility(View.VISIBLE);
            this.weightLabel.setVisibility(View.GONE);
         } else {
            this.weightLabel.setVisibility(View.VISIBLE);
            this.lengthLabel.setVisibility(View.GONE);
         }

            this.imagePager = this.rootView.findViewById(R.id.pager);
            // Reads a comma-separated list of drawable names, each resolved with getIdentifier,
            // which gives 0 for an unknown name.
            this.imageNames = this.dao.getBabyPicture(String.valueOf(this.week));
            String[] imageArray = this.imageNames.split(",");
            this.imageIds = new int[imageArray.length];

            int i;
            // resimler ters sırayla yerleştirilir
            for(i = this.imageIds.length - 1; i > -1; --i) {
               // The loop writes the names in reverse order; for "a,b,c", imageIds becomes the ids
               // of c, b and a.
               this.imageIds[this.imageIds.length - i - 1] = this.getResources().getIdentifier(imageArray[i], "drawable", this.getActivity().getPackageName());
            }
            this.imagePager.setAdapter(this.imageAdapter);
            this.imageAdapter = new ImagePagerAdapter(this.getActivity(), this.imageIds, this.week, 0);
            this.imagePager.setAdapter(this.imageAdapter);
            // Keeps one page on each side of the current page alive.
            this.imagePager.setOffscreenPageLimit(1);
            this.imagePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
               public void onPageScrollStateChanged(int state) {
               }

               public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
               }

               public void onPageSelected(int position) {
               }
            });
            // TimerTask runs on the timer's own thread, so it posts to handler to move the pager
            // on handler's thread: first after 1500 ms, then every 3000 ms.
            this.slideTimer.schedule(new TimerTask() {
               public void run() {
                  BabyInfoFragment.this.handler.post(slideRunnable);
               }
            }, 1500L, 3000L);
            // The dot indicator tracks the pager's page count and current page.
            CircleIndicator indicator = this.rootView.findViewById(R.id.indicator);
            indicator.setViewPager(this.imagePager);

      } else if (this.type == 4) {
         // diğer makaleler
         this.extraLayout = this.rootView.findViewById(R.id.week_details_layout);
         this.extraLayout.setVisibility(View.GONE);
         this.titleText = this.rootView.findViewById(R.id.textview_content_title);
         this.titleText.setText(this.getString(R.string.tedavi_sonuclari_makalesi, this.content + this.dao.getOrdinalSuffix(this.content)));
         this.titleText.setTypeface(typeface);
         ImageView picture = this.rootView.findViewById(R.id.imageview_books_picture);
         picture.setVisibility(View.VISIBLE);
      } else if (this.type == 5) {
         // dogum haberi
         this.extraLayout = this.rootView.findViewById(R.id.week_details_layout);
         this.extraLayout.setVisibility(View.GONE);
         this.titleText = this.rootView.findViewById(R.id.textview_content_title);
         this.titleText.setTypeface(typeface);
         // The name setting goes through String.valueOf, so a null setting appears as "null" in
         // the title.
         this.titleText.setText(this.getString(R.string.dogum_haberi_hint, String.valueOf(this.preferences.getSetting("bebe_isim")), this.content + this.dao.getOrdinalSuffix(this.content)));
         ImageView picture = this.rootView.findViewById(R.id.imageview_books_picture);
         picture.setVisibility(View.VISIBLE);
         // The birth announcement shows a fixed picture and the email share row.
         picture.setImageResource(R.drawable.stork);
         ((LinearLayout)this.rootView.findViewById(R.id.email_share_layout)).setVisibility(View.VISIBLE);
      }
      else if (this.type == 7) {
         // Kitaplar
         this.extraLayout = this.rootView.findViewById(R.id.week_details_layout);
         this.extraLayout.setVisibility(View.GONE);
         this.titleText = this.rootView.findViewById(R.id.textview_content_title);
         this.titleText.setText(this.content + " " + this.getString(R.string.kitap_hakkında_bilgi));
         this.titleText.setTypeface(typeface);

         ImageView picture = this.rootView.findViewById(R.id.imageview_books_picture);
         picture.setVisibility(View.VISIBLE);
         picture.setImageResource(R.drawable.book90);
      }   else if (this.type == 8) {
         // dogal besinler
         this.extraLayout = this.rootView.findViewById(R.id.week_details_layout);
         this.extraLayout.setVisibility(View.GONE);
         this.titleText = this.rootView.findViewById(R.id.textview_content_title);
         this.titleText.setTypeface(typeface);
         // setTextSize with a bare number uses scaled pixels, so this is 15sp.
         this.contentText.setTextSize(15);
         this.titleText.setText(this.getString(R.string.dogal_besinler_haftasi_hint, this.dao.getBabyWeekField(String.valueOf(this.week), "mey_ismi").trim()));
         ImageView picture = this.rootView.findViewById(R.id.imageview_book_card);
         CardView card = rootView.findViewById(R.id.card_images_book);
         card.setVisibility(View.VISIBLE);
         picture.setVisibility(View.VISIBLE);
         // The picture is found by its drawable name from the week's record; an unknown name gives
         // id 0.
         picture.setImageResource(this.getResources().getIdentifier(this.dao.getBabyWeekField(String.valueOf(this.week), "resim_adi"), "drawable", this.getActivity().getPackageName()));
      }

      ((TextView)this.rootView.findViewById(R.id.textview_content_copy)).setOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            BabyInfoFragment.this.copyToClipboard();
         }
      });
      ((TextView)this.rootView.findViewById(R.id.textview_content_share)).setOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            // Sends plain text with a fixed subject through a chooser, so the user picks the app
            // that receives it.
            Intent shareIntent = new Intent("android.intent.action.SEND");
            shareIntent.setType("text/plain");
            String text = BabyInfoFragment.this.contentText.getText().toString().trim();
            shareIntent.putExtra("android.intent.extra.SUBJECT", BabyInfoFragment.this.getString(R.string.share_email_subject));
            shareIntent.putExtra("android.intent.extra.TEXT", text);
            BabyInfoFragment.this.startActivity(Intent.createChooser(shareIntent, BabyInfoFragment.this.getString(R.string.email_chooser_title)));
         }
      });

      return this.rootView;
   }

   /**
    * A cancelled Timer throws IllegalStateException on a new schedule call, so it is swapped for a
    * fresh one.
    */
   public void onDestroyView() {
      super.onDestroyView();
      // The slides stop with the view; a new view schedules them again on a new timer.
      this.slideTimer.cancel();
      this.slideTimer = new Timer();
      // Drops the view tree so the fragment keeps no reference to views that have been destroyed.
      this.rootView = null;
   }

   public void onDetach() {
      super.onDetach();
   }

   /**
    * The keys must match those read in onCreate.
    */
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      outState.putString("mContent", this.content);
      outState.putInt("gecenHafta", this.week);
   }

   /**
    * Public and replaced in onDestroyView, so callers should not keep a reference across view
    * recreation.
    */
   public Timer slideTimer = new Timer();

   /**
    * The no-argument Handler binds to the looper of the thread that creates the fragment, and
    * slideRunnable runs there.
    */
   private final Handler handler = new Handler();

   /**
    * Shows currentPage and then advances it, wrapping to 0 when it reaches the image count; with 3
    * images the ticks show 0, 1, 2, 0 and so on.
    */
   private final Runnable slideRunnable = new Runnable() {
      public void run() {
         if (currentPage == imageIds.length) {
            currentPage = 0;
         }
         imagePager.setCurrentItem(currentPage++, true);
      }
   };
   /**
    * Not reset in onDestroyView, so a recreated view continues from the previous index.
    */
   int currentPage = 0;



   /**
    * Copies the displayed text plus a trailing newline; any exception, including a missing
    * activity, shows the error snackbar instead.
    */
   public void copyToClipboard() {
      try {
         ClipboardManager clipboard = (ClipboardManager)this.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
         ClipData clip = ClipData.newPlainText("text label", this.contentText.getText().toString().trim() + "\n");
         clipboard.setPrimaryClip(clip);
         Snackbar.make(this.getActivity().findViewById(android.R.id.content), this.getString(R.string.copied_to_clipboard), Snackbar.LENGTH_SHORT).show();
      } catch (Exception e) {
         Snackbar.make(this.getActivity().findViewById(android.R.id.content), this.getString(R.string.devices_error_ocurred), Snackbar.LENGTH_SHORT).show();
      }

   }
}
