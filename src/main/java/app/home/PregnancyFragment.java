/*
 * Shows a home screen for an ongoing pregnancy, built from a stored last period date and the
 * current time. onCreate opens the DAO and the BabyTrackerStore, and onCreateView uses them to
 * work out day, week and month counts, fill text and image views for that week, and send card taps
 * to other activities with extras. The device language picks a site link and an RSS feed URL. When
 * a network is present, StatusCheckTask checks that the feed URL answers before FeedLoadTask reads
 * it into a RecyclerView whose item taps open rewritten links.
 */
package app.home;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Months;
import org.joda.time.Weeks;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import app.database.BabyTrackerStore;
import feed.FeedAdapter;
import feed.FeedItem;
import feed.FeedReader;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.calrefen.newborntracker.R;
import com.calrefen.newborntracker.activity.OrtakFragmentActivity;
import com.calrefen.newborntracker.activity.kiloTakip;
import com.calrefen.newborntracker.activity.tansiyontakip;
import com.calrefen.newborntracker.activity.tekmetakip;
import com.calrefen.newborntracker.activity.videoizle;
import com.calrefen.newborntracker.database.DAO;
import com.calrefen.newborntracker.siniflar.TypeWriter;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Locale;

public class PregnancyFragment extends Fragment {

    private View rootView;

    ProgressBar feedProgress;
    private FeedReader feedParser;
    private RecyclerView feedList;
    FeedAdapter feedAdapter;
    private List feedItems;
    private ImageView babyImage;

    private TextView heightText;

    private TextView weightText;

    private RelativeLayout weightButton;

    private RelativeLayout kickTrackButton;

    private RelativeLayout bloodPressureButton;

    String videoId;

    private FrameLayout progressContainer;


    private LinearLayout monthCard;
    private RelativeLayout weekCard;
    private LinearLayout symptomCard;
    private LinearLayout tipsCard;
    private RelativeLayout sizeCard;

    private LinearLayout weightCard;

    private TextView fruitNameText;
    private TextView weekdayText;
    /**
     * Start values only; onCreateView always overwrites homeUrl and feedUrl from the device
     * language before either is used.
     */
    String homeUrl= "http://qa-tr.example";
    private String feedUrl = "https://qa-tr.example/feed/qa.rss";

    /**
     * Both stores are created in onCreate, so they exist before onCreateView reads settings,
     * counts and week content from them.
     */
    DAO database;
    BabyTrackerStore prefs;

    /**
     * Needs an attached activity for getSystemService; it returns true only when an active network
     * exists and is connected or connecting.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) this.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting());
    }


    private RelativeLayout appLinkLayout;

    private TextView weekLabelText;
    private TextView nameTitleText;
    private TextView bodyTitleText;
    private TextView sizeTitleText;
    private TextView monthText;
    private TextView weekNumberText;
    private TextView stageTitleText;
    private TextView dueDateTitleText;
    private TextView dayCountText;
    private TextView trimesterText;
    private TextView trimesterTitleText;
    private TextView motherTitleText;
    private TextView ageText;
    private TextView ageDetailText;
    private TextView dueDayText;
    private TextView dueDayDetailText;
    private TextView sizeText;
    private TextView babyNameText;




    private TypeWriter typeWriter;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened writable here, before the view is built, because every lookup in onCreateView and
        // the click handlers goes through this DAO.
        database = new DAO(getActivity());
        database.openWritableDatabase();
        prefs = new BabyTrackerStore(getActivity());
        prefs.ensureDatabase();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.activity_home, container, false);
        this.rootView=rootView;



        final Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "JosefinSans-Light.ttf" );


        final DateTimeFormatter formatter = DateTimeFormat.forPattern("dd.MM.yyyy");

        final DateTime now = DateTime.now();

        // The stored last period date must match "dd.MM.yyyy"; any other format makes Joda's
        // parseDateTime throw and the view is never built.
        final DateTime lastPeriod = formatter.parseDateTime(prefs.getLastPeriodDate());
        // Whole months are counted from zero, so one is added: at 100 days about three full months
        // have passed and ay becomes 4.
        final int ay= Months.monthsBetween(lastPeriod,now).getMonths()+1;
        // hafta and gun are whole weeks and whole days since the last period date; at gun = 100,
        // hafta is 14.
        final int hafta = Weeks.weeksBetween(lastPeriod,now).getWeeks();
        final int gun = Days.daysBetween(lastPeriod,now).getDays();



        typeWriter = this.rootView.findViewById(R.id.tv_type);
        typeWriter.setText("");
        typeWriter.setCharacterDelay(80);
        // Days left until day 280, used in the greeting; at gun = 100 this is "180", and it goes
        // negative past day 280.
        String imdi = String.valueOf(280 - gun);
        String motherName = prefs.getSetting("anne_isim");
        String babyName = prefs.getSetting("bebe_isim");
        String mesajimiz = this.getString(R.string.merhaba, motherName, imdi, babyName);
        // Runs past day 285 or once "alan1" is already "1"; since it saves "alan1" as "1", every
        // later onCreateView takes this branch too, shows the dogumlayout section and cancels the
        // alarm again.
        if(gun>285||prefs.getSetting("alan1").equals("1")) {
            prefs.saveSetting("alan1", "1");
            prefs.saveSetting("alan2", "3");
            ((LinearLayout)rootView.findViewById(R.id.dogumlayout)).setVisibility(View.VISIBLE);
            prefs.cancelAlarm(getContext());
        }
        // Starts the animation only after the branch above, so the message is set up the same way
        // on both paths.
        typeWriter.animateText(mesajimiz);


        heightText = rootView.findViewById(R.id.tv_cm_detail);
        // Height and weight come from the DAO row for the current hafta, with unit text added
        // here.
        heightText.setText(database.getVerilerValue(String.valueOf(hafta), "boyu")+" cm");
        weightText = rootView.findViewById(R.id.tv_kg_detail);
        weightText.setText(database.getVerilerValue(String.valueOf(hafta), "agirlik")+" gr");
        trimesterTitleText = rootView.findViewById(R.id.tv_trimester_title);
        trimesterTitleText.setTypeface(font);
        motherTitleText = rootView.findViewById(R.id.tv_mom);
        motherTitleText.setTypeface(font);
        stageTitleText = rootView.findViewById(R.id.tv_week_title);
        stageTitleText.setTypeface(font);
        dueDateTitleText = rootView.findViewById(R.id.tv_due_date_title);
        dueDateTitleText.setTypeface(font);
        nameTitleText = rootView.findViewById(R.id.tv_name_title);
        nameTitleText.setTypeface(font);
        bodyTitleText = rootView.findViewById(R.id.tv_size_title);
        bodyTitleText.setTypeface(font);
        sizeTitleText = rootView.findViewById(R.id.showSizeTitle);
        sizeTitleText.setTypeface(font);
        trimesterText = rootView.findViewById(R.id.tv_trimester_number);
        // Trimester from whole weeks: below 14 gives "1", 14 to 26 gives "2", 27 and up gives "3";
        // hafta = 14 shows "2".
        if (hafta < 14)
            trimesterText.setText("1");
        else if (hafta < 27)
            trimesterText.setText("2");
        else
            trimesterText.setText("3");


        dayCountText = rootView.findViewById(R.id.tv_week_detail);
        // Day count with its ordinal suffix from the DAO, both built from the same string of gun.
        dayCountText.setText(String.valueOf(gun)+database.getOrdinalSuffix(String.valueOf(gun)));
        dayCountText.setTypeface(font);
        weekLabelText = rootView.findViewById(R.id.tv_week_short_title);
        weekLabelText.setTypeface(font);
        weekNumberText = rootView.findViewById(R.id.tv_week_number);
        weekNumberText.setText(String.valueOf(hafta));
        ageText = rootView.findViewById(R.id.tv_week);
        ageText.setText(getString(R.string.haftaDegistir, String.valueOf(hafta)+database.getOrdinalSuffix(String.valueOf(hafta))));
        ageText.setTypeface(font);
        monthText = rootView.findViewById(R.id.tv_month_text);
        // Month text uses ay, which already has the +1 from above.
        monthText.setText(getString(R.string.gebeliknumarisiniayagore,String.valueOf(ay)+database.getOrdinalSuffix(String.valueOf(ay))));
        monthText.setTypeface(font);

        ageDetailText = rootView.findViewById(R.id.showWeek);
        ageDetailText.setText(getString(R.string.haftaVer, String.valueOf(hafta)+database.getOrdinalSuffix(String.valueOf(hafta))));
        ageDetailText.setTypeface(font);
        weekdayText = rootView.findViewById(R.id.tv_number_day);
        // Days into the current week, 0 to 6; gun = 100 gives 2.
        weekdayText.setText(String.valueOf(gun % 7));
        dueDayText = rootView.findViewById(R.id.tv_due_day);
        // Formats the stored last period date through the DAO, and the next view shows the zodiac
        // sign the DAO gives for that formatted date.
        dueDayText.setText(database.formatDate(prefs.getLastPeriodDate()));
        dueDayDetailText = rootView.findViewById(R.id.tv_due_day_detail);
        dueDayDetailText.setText(database.getZodiacSignForDate(database.formatDate(prefs.getLastPeriodDate())));
        fruitNameText = rootView.findViewById(R.id.tv_fruit);
        fruitNameText.setText(database.getBabyWeekField(String.valueOf(hafta), "mey_ismi"));
        babyNameText = rootView.findViewById(R.id.babyWeek);
        babyNameText.setText(this.getString(R.string.bebeLiMesajı, String.valueOf(prefs.getSetting("bebe_isim"))));
        babyNameText.setTypeface(font);
        sizeText = rootView.findViewById(R.id.showWeekData);
        // Body text is the DAO article matched on the week number and "5".
        sizeText.setText(database.getArticleByExactTitle(String.valueOf(hafta), "5"));






        //BUTONLAR//////////////////////////////////////////////////////////////////////////
        weightButton = rootView.findViewById(R.id.kilotakip);
        // This and the next two buttons open their tracking activities with no extras.
        weightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), kiloTakip.class);
                startActivity(i);
            }
        });

        kickTrackButton = rootView.findViewById(R.id.tekmetakip);
        kickTrackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), tekmetakip.class);
                startActivity(i);
            }
        });

        bloodPressureButton = rootView.findViewById(R.id.tansiyontakip);
        bloodPressureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), tansiyontakip.class);
                startActivity(i);
            }
        });


        appLinkLayout = rootView.findViewById(R.id.ohm);
        // Language picks the site link and feed URL; this must run before StatusCheckTask below,
        // because its background work reads feedUrl. Every branch makes the link row visible.
        if (Locale.getDefault().getLanguage().equals("tr")) {
            appLinkLayout.setVisibility(View.VISIBLE);
            homeUrl="http://qa-tr.example/?ref=appuser";
            feedUrl = "https://qa-tr.example/feed/qa.rss";
        } else if (Locale.getDefault().getLanguage().equals("en")) {
            appLinkLayout.setVisibility(View.VISIBLE);
            homeUrl="http://qa-en.example/?ref=hafta-home";
            feedUrl = "https://qa-en.example/feed/activity.rss";
        } else if (Locale.getDefault().getLanguage().equals("de")) {
            appLinkLayout.setVisibility(View.VISIBLE);
            homeUrl="http://qa-de.example/?ref=hafta-home";
            feedUrl = "https://qa-de.example/feed/activity.rss";
        }else{
            homeUrl="http://qa-en.example/?ref=appuser";
            feedUrl = "https://qa-en.example/feed/qa.rss";
            appLinkLayout.setVisibility(View.VISIBLE);
        }
        appLinkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads homeUrl at tap time, so it gets the value chosen for the language above.
                database.openLinkIfConnected(getContext(),homeUrl);
            }
        });

        //RESİMLER////////////////////////////////////////////////////////////////////
        babyImage = rootView.findViewById(R.id.showWeekPhoto);
        // Image name comes from the week's DAO row; getIdentifier returns 0 when no drawable has
        // that name.
        int resID1 = getResources().getIdentifier(database.getBabyWeekField(String.valueOf(hafta), "resim_adi"), "drawable", getActivity().getPackageName());

        // Requested size handed to the DAO's sampled decoder for the week photo.
        final int reqWidth = 340;
        int reqHeight = 130;
        babyImage.setImageBitmap(
             DAO.decodeSampledBitmapFromResource(getResources(), resID1, reqWidth, reqHeight));

        // Second image is found by a name built from "zz_aa" plus hafta, so each week needs its
        // own drawable.
        int resID2 = getResources().getIdentifier("zz_aa" + hafta, "drawable", getActivity().getPackageName());
        ImageView month = rootView.findViewById(R.id.showMonthPhoto);
        month.setImageBitmap(
                DAO.decodeSampledBitmapFromResource(getResources(), resID2, 700, 700));

        //PROGRESSBARIMIZ///////////////////////////////////////////
        progressContainer= rootView.findViewById(R.id.progressContainer);
        final RoundCornerProgressBar progress1 = rootView.findViewById(R.id.progress_1);
        // Bar runs over 280 days; primary progress is gun and the secondary bar sits five days
        // ahead, 105 at gun = 100.
        progress1.setMax(280);
        progress1.setProgress(gun);

        progress1.setSecondaryProgress(gun+5);
        TextView yüzde=rootView.findViewById(R.id.yüzde);

        // Integer percent of 280 days, rounded down: gun = 100 gives 10000 / 280 = 35, shown as
        // "%35".
        yüzde.setText("%" + (gun * 100) / 280);

        weekCard=rootView.findViewById(R.id.weekLinearLayout);
        weekCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OrtakFragmentActivity gets "tur" for the kind of content and "kacinci" for the
                // index; tur 1 is sent with gun, while the cards below send hafta, ay or hafta-3.
                Intent i = new Intent(getActivity(), OrtakFragmentActivity.class);
                i.putExtra("tur","1");
                i.putExtra("kacinci",String.valueOf(gun));
                startActivity(i);
            }
        });
        // Same target and extras as the week card, so both areas open the same day page.
        LinearLayout gunlayout=rootView.findViewById(R.id.gunlayout);
        gunlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), OrtakFragmentActivity.class);
                i.putExtra("tur","1");
                i.putExtra("kacinci",String.valueOf(gun));
                startActivity(i);
            }
        });
        weightCard=rootView.findViewById(R.id.weightLinearLayout);
        weightCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), OrtakFragmentActivity.class);
                i.putExtra("tur","2");
                i.putExtra("kacinci",String.valueOf(hafta));
                startActivity(i);
            }
        });



        monthCard=rootView.findViewById(R.id.showMonthLinearLayout);
        monthCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), OrtakFragmentActivity.class);
                i.putExtra("tur","3");
                // The month card is the one card keyed by ay.
                i.putExtra("kacinci",String.valueOf(ay));
                startActivity(i);
            }
        });


        symptomCard=rootView.findViewById(R.id.symptomLinearLayout);

        symptomCard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), OrtakFragmentActivity.class);
                i.putExtra("tur","4");
                i.putExtra("kacinci",String.valueOf(hafta));
                startActivity(i);

            }
        });
        tipsCard=rootView.findViewById(R.id.tipsLinearLayout);

        tipsCard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), OrtakFragmentActivity.class);
                i.putExtra("tur","5");
                i.putExtra("kacinci",String.valueOf(hafta));
                startActivity(i);

            }
        });
        ImageView showWeekPhoto=rootView.findViewById(R.id.showWeekPhoto);
        showWeekPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), OrtakFragmentActivity.class);
                i.putExtra("tur","8");
                // The week photo sends hafta minus three, so week 14 opens index 11 under tur 8.
                i.putExtra("kacinci",String.valueOf(hafta-3));
                startActivity(i);
            }
        });

        sizeCard=rootView.findViewById(R.id.sizeLinearLayout);

        sizeCard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), OrtakFragmentActivity.class);
                i.putExtra("tur","6");
                i.putExtra("kacinci",String.valueOf(hafta));
                startActivity(i);

            }
        });



        // videoId is stored but not used in this view setup.
        videoId = database.getYoutubeVideoId(hafta);
        // The video row passes hafta as "kategori" to videoizle, not the stored videoId.
        RelativeLayout video = rootView.findViewById(R.id.videolayout);

        video.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), videoizle.class);
                i.putExtra("kategori",String.valueOf(hafta));
                startActivity(i);

            }
        });


///////Market resimi
        ImageView market = rootView.findViewById(R.id.marketresmi);
        // The Play Store image picks a package by language; Turkish gets the ".tr" listing and
        // other languages not caught by the middle branch get the general one.
        if (Locale.getDefault().getLanguage().equals("tr")) {
            market.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("market://details?id=com.example.childlog.tr"));
                    startActivity(i);
                }
            });

        }else if(Locale.getDefault().getLanguage().equals("de")||Locale.getDefault().getLanguage().equals("tr")){
            // This branch only swaps the image and sets no click listener.
            market.setImageResource(R.drawable.msmspregnancy);

        }
        else{
            market.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("market://details?id=com.example.childlog"));
                    startActivity(i);
                }
            });

        }
        ////RSS FEED////////////////////////////////////////////////////////////////////////////////

        feedProgress = rootView.findViewById(R.id.progress);
        feedList = rootView.findViewById(R.id.listView);
        final Context activityContext = getActivity();


          final TableRow rssLink = rootView.findViewById(R.id.rsslayout);
        // Feed loading is two steps: with a network, StatusCheckTask checks the URL first; with
        // none, the RSS row is hidden at once and no request is made.
        if (isNetworkConnected()) {
            new StatusCheckTask(activityContext, rootView).execute();
        }else{
            rssLink.setVisibility(View.GONE);
        }

    return rootView;
    }
    /**
     * Shared between StatusCheckTask and the fragment; it starts at 404, and when the request
     * throws before a code is read it keeps its last value, which on a first run hides the RSS
     * row.
     */
    int responseCode = 404;
    /**
     * Checks on a background thread whether feedUrl answers, then on the main thread either starts
     * FeedLoadTask or hides the RSS row.
     */
    private class StatusCheckTask extends AsyncTask<Void, Void, Void> {
        private View rootView;
        public StatusCheckTask(Context context, View rootView) {
            this.rootView = rootView;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {


                // Reads feedUrl when the task runs, so the language branch in onCreateView must
                // already have set it.
                URL url = new URL(feedUrl);

                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                connection.connect();
                // Only the status code is kept; the body is never read and the connection is
                // closed right after.
                responseCode = connection.getResponseCode();
                connection.disconnect();



            } catch (Exception e) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Any code below 400 counts as reachable, so 2xx and 3xx answers go on to load the
            // feed.
            if (responseCode < 400) {
                // Passes the fragment's own rootView field, not the view held by this task.
                new FeedLoadTask(getActivity(), PregnancyFragment.this.rootView).execute();
            }else{
                ((TableRow)PregnancyFragment.this.rootView.findViewById(R.id.rsslayout)).setVisibility(View.GONE);
            }
        }
    }


    /**
     * Reads the feed with FeedReader on a background thread, then on the main thread puts the
     * items into feedList with FeedAdapter and hides the progress bar.
     */
    private class FeedLoadTask extends AsyncTask<Void, Void, Void> {

        private Context context;
        private View rootView;
        private Exception loadError;

        public FeedLoadTask(Context context, View rootView) {
            this.context = context;
            this.rootView = rootView;
        }

        @Override
        protected void onPreExecute() {
            // Progress is shown on the main thread before loading starts and hidden at the end of
            // onPostExecute.
            feedProgress.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {


                // Creates the reader and starts it; the loop below waits until its loading flag
                // turns false before the items are read.
                feedParser = new FeedReader(feedUrl, context);
                feedParser.start();

                // busy-wait until the reader has finished loading
                while (feedParser.loading) ;

                // The first item is dropped; with three items only items 1 and 2 remain, and an
                // empty list makes subList(1, 0) throw into the catch below.
                feedItems = feedParser.getItems().subList(1, feedParser.getItems().size());


            } catch (Exception e) {
                // This runs on the background thread, so the failure is kept here and shown by
                // onPostExecute on the main thread; the adapter then gets no data.
                loadError = e;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (loadError != null)
                Toast.makeText(getActivity(), String.valueOf(loadError), Toast.LENGTH_SHORT).show();
            // The adapter gets whatever feedItems holds, so after a load error it is the value
            // from before this run.
            feedAdapter = new FeedAdapter(getActivity(), feedItems);

            LinearLayoutManager lmm = new LinearLayoutManager(context);
            feedList.setLayoutManager(lmm);
            feedList.setAdapter(feedAdapter);
            // Item taps go to the shared itemClickListener, which looks items up in the same
            // feedItems list.
            feedAdapter.setOnItemClickListener(itemClickListener);
            super.onPostExecute(aVoid);
            feedProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Finds the tapped item from the ViewHolder stored in the view's tag and opens its link with a
     * "ref=appuser" query instead of its own.
     */
    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // getAdapterPosition is used as an index into feedItems, so the adapter's order must
            // match that list.
            int pos = ((RecyclerView.ViewHolder)v.getTag()).getAdapterPosition();
            String link = ((FeedItem) feedItems.get(pos)).getLink();
            String nLink;
            // A link like "page?show=7" splits on "show=" into "page?" and "7" and becomes
            // "page?ref=appuser"; a link without "?show" such as "page" becomes
            // "page/?ref=appuser".
            if(link.contains("?show")){
                String[] links = link.split("show=");
                nLink=links[0]+"ref=appuser";}
            else{nLink=link+"/"+"?ref=appuser";}
            // The rewritten link opens through the DAO's custom tab helper with the hosting
            // activity.
            database.openCustomTab(getActivity(), nLink);


        }
    };








}
