/*
 * Shows names of type "7" from the local database in a fast-scroll list, with a Gallery of filter
 * titles above it. fillList and fillListSearch turn cursor rows into NameItem entries in names,
 * which FavoriteNameAdapter displays; a row tap launches isimler_detay. A filter tap stores the
 * title as queryAbout, sets queryOrder and calls resetList, while onResume calls refreshList,
 * which refills without moving the scroll. Both refills go through fillList, so the star state
 * they show comes from column 6.
 */
package app.namelist;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.calrefen.newborntracker.R;
import com.calrefen.newborntracker.activity.isimler_detay;
import com.calrefen.newborntracker.database.DAO;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class NameListFragment2 extends Fragment {
    //Database
    DAO manager;

    //Views
    View rootView;
    FastScrollRecyclerView recyclerView;
    FavoriteNameAdapter recyclerAdapter;

    Gallery filterGallery;
    FilterAdapter filterAdapter;

    //variables
    private String selectedFilter = "";
    /**
     * Passed first to both DAO queries; "7" in this fragment.
     */
    private String type = "7";
    private String queryTitle = "";
    private String queryType = "2";
    private String queryAbout = "";
    /**
     * The default "0" equals what the most popular entry sets, so the first queries behave as if
     * it were chosen.
     */
    private String queryOrder = "0";
    /**
     * Holds the NameItem rows; emptied with clear() and refilled, never reassigned, so the adapter
     * built in onCreateView keeps getting this same object.
     */
    private List names = new ArrayList();

    /**
     * Becomes true after the first reset triggered by a visibility hint, and nothing here sets it
     * back.
     */
    boolean isViewAlreadyAddedSlide = false;

    /**
     * Adds rows to names without clearing; resetList and refreshList clear it first. Reads id from
     * column 0, name from 1, text from 2 with "..." added, type from 4 and star from 6. An
     * exception stops the loop silently, keeping rows already added.
     */
    private void fillList() {
        try {

            Cursor result = manager.getArticlesByCategoryAndTitle(type, queryTitle, queryType, queryAbout, queryOrder);

            while (result.moveToNext()) {
                int wordId = result.getInt(0);
                String wordName = result.getString(1);
                String wordAbout = result.getString(2) + "...";
                int wordType = result.getInt(4);
                // 0 in column 6 yields "btn_star_big_off"; any other value, for example 1, yields
                // "btn_star_big_on".
                String wordFavori = (result.getInt(6) == 0) ? "btn_star_big_off" : "btn_star_big_on";

                // Type 7 becomes "kz", 9 becomes "unisex2", and any other code such as 5 becomes
                // "erk".
                NameItem item = new NameItem(wordName, String.valueOf(wordId), wordAbout, wordFavori, (wordType == 7) ? "kz" : ((wordType == 9) ? "unisex2" : "erk")) {};

                names.add(item);

            }
            result.close();

        } catch (Exception e) {
        }

    }


    /**
     * Used once, by onCreateView, for the rows the adapter starts with; its items carry an empty
     * star field.
     */
    private void fillListSearch() {
        try {
            Cursor result = manager.searchArticlesLimited(type, queryTitle, queryType, queryAbout, queryOrder);

            while (result.moveToNext()) {
                int wordId = result.getInt(0);
                String wordName = result.getString(1);
                String wordAbout = result.getString(1) + "...";
                int wordType = result.getInt(4);

                String wordFavori = "";

                NameItem item = new NameItem(wordName, String.valueOf(wordId), wordAbout, wordFavori, (wordType == 7) ? "kz" : ((wordType == 9) ? "unisex2" : "erk")) {
                };

                names.add(item);
            }
            result.close();

        } catch (
                Exception ignored) {

        }
    }

    /**
     * Run on filter taps and on the first visible hint; unlike refreshList it also returns the
     * list to row 0.
     */
    private void resetList() {
        names.clear();

        fillList();

        recyclerView.scrollToPosition(0);

        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Run on every onResume; same refill as resetList, but the scroll position is kept.
     */
    private void refreshList() {
        names.clear();

        fillList();

        recyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        manager = new DAO(getActivity());

        // The handle must be open before onCreateView, whose fillListSearch call queries it.
        manager.openWritableDatabase();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.namefilter, container, false);

        filterGallery = rootView.findViewById(R.id.gallery);

        filterAdapter = new FilterAdapter(getActivity());

        filterGallery.setAdapter(filterAdapter);

        AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItem returns the title string, so this is the text of the entry the user
                // tapped.
                selectedFilter = parent.getItemAtPosition(position).toString();

                // The "most popular" entry clears the filter text and sets the order to "0"; every
                // other entry sets "1".
                if (selectedFilter.equals(getString(R.string.most_popular))) {
                    selectedFilter = "";

                    queryOrder = "0";
                } else {
                    queryOrder = "1";
                }
                // The title, or "" after a most popular tap, becomes the about argument of the
                // next query.
                queryAbout = selectedFilter;

                resetList();
            }
        }
        ;

        filterGallery.setOnItemClickListener(onItemClickListener);


        // Creating recyclerview
        recyclerView = rootView.findViewById(R.id.name_list);
        recyclerView.setHasFixedSize(true);

        // Setting the layout
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        // Runs before the adapter exists; the lifecycle then reaches onResume, whose refreshList
        // swaps these rows for fillList's.
        fillListSearch();

        recyclerAdapter = new FavoriteNameAdapter(getActivity(), names, new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(getActivity(), isimler_detay.class);
                // FavoriteNameAdapter hands over the tapped name's row id in place of the
                // position.
                intent.putExtra("isimId", String.valueOf(position));
                startActivity(intent);
                // Must follow startActivity for the slide pair to apply to this launch.
                getActivity().overridePendingTransition(R.anim.transition_slide_in_left, R.anim.transition_slide_out_left);
            }
        });

        recyclerView.setAdapter(recyclerAdapter);

        return rootView;

    }


    public class FilterAdapter extends BaseAdapter {
        Context context;
        String[] titles;

        FilterAdapter(Context c) {
            context = c;
            // Loaded once per adapter; getResources needs the fragment attached, which holds when
            // onCreateView constructs it.
            titles = getResources().getStringArray(R.array.gallery_titles);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Object getItem(int position) {
            return titles[position];
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id; the click listener reads the item text instead.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View v = inflater.inflate(R.layout.filtersmall, null);
            TextView tvPhotoTitle = v.findViewById(R.id.tvPhotoTitle);
            tvPhotoTitle.setText(titles[position]);
            return v;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        refreshList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The hint can arrive before onCreateView; the views are still null then, so the reset is
        // left to a later hint and onResume fills the list.
        if (isVisibleToUser) {
            if (isViewAlreadyAddedSlide == false && recyclerView != null) {

                resetList();

                isViewAlreadyAddedSlide = true;
            }
        }
    }
}
