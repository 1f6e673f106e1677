/*
 * Lists names of type "9" from the local database, under a horizontal Gallery of filter titles.
 * fillList or fillListSearch turns cursor rows into NameItem entries in names, and
 * FavoriteNameAdapter displays them. Tapping a row opens isimler_detay with the value the adapter
 * reports. Picking a filter rewrites queryAbout and queryOrder and calls resetList, which refills
 * names and jumps to the top, while onResume refills without scrolling.
 */
package app.namelist;

import android.annotation.SuppressLint;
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

public class AltNameListFragment extends Fragment {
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
    private String type = "9";
    /**
     * Never reassigned in this class, so every query gets an empty title and type "2".
     */
    private String queryTitle = "";
    private String queryType = "2";
    private String queryAbout = "";
    /**
     * Starts at "0", the value the most popular entry also selects, so the first fills match that
     * entry.
     */
    private String queryOrder = "0";
    /**
     * Cleared and refilled in place rather than replaced, so the list object given to the adapter
     * in onCreateView stays the one being refilled.
     */
    private List names = new ArrayList();

    /**
     * Set once the first visible-time reset has run and never cleared here, so later visibility
     * hints skip resetList.
     */
    boolean isViewAlreadyAddedSlide = false;


    /**
     * Appends one NameItem per cursor row without clearing names, so callers clear it first.
     * Columns read: 0 id, 1 name, 2 text shown with "..." appended, 4 type code. Any exception
     * ends the fill and is dropped, leaving the rows added so far.
     */
    private void fillList() {
        try {

            Cursor result = manager.getArticlesByCategoryAndTitle(type, queryTitle, queryType, queryAbout, queryOrder);

            while (result.moveToNext()) {
                int wordId = result.getInt(0);
                String wordName = result.getString(1);
                String wordAbout = result.getString(2) + "...";
                int wordType = result.getInt(4);

                // This path leaves the star field empty; only fillListSearch derives it from
                // column 6.
                String wordFavori = "";

                // Type code 7 maps to "kz", 9 to "unisex2", and anything else, for example 3, to
                // "erk".
                NameItem item = new NameItem(wordName, String.valueOf(wordId), wordAbout, wordFavori, (wordType == 7) ? "kz" : ((wordType == 9) ? "unisex2" : "erk")) {
                };

                names.add(item);
            }
            result.close();

        } catch (Exception ignored) {
        }


    }

    /**
     * Same row mapping as fillList but from searchArticlesLimited, and it also reads column 6;
     * used only for the first fill in onCreateView.
     */
    private void fillListSearch() {
        try {
            Cursor result = manager.searchArticlesLimited(type, queryTitle, queryType, queryAbout, queryOrder);

            while (result.moveToNext()) {
                int wordId = result.getInt(0);
                String wordName = result.getString(1);
                String wordAbout = result.getString(2) + "...";
                int wordType = result.getInt(4);

                // Column 6 equal to 0 gives "btn_star_big_off"; any other value, say 1, gives
                // "btn_star_big_on".
                String wordFavori = (result.getInt(6) == 0) ? "btn_star_big_off" : "btn_star_big_on";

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
     * Used after a filter change and on first visibility: refills from fillList, jumps to row 0,
     * then tells the adapter.
     */
    private void resetList() {
        names.clear();

        fillList();

        recyclerView.scrollToPosition(0);

        recyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Like resetList but keeps the scroll position; runs on every onResume.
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

        manager.openWritableDatabase();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.namefiltershownoimages, container, false);

        filterGallery = rootView.findViewById(R.id.gallery);

        filterAdapter = new FilterAdapter(getActivity());

        filterGallery.setAdapter(filterAdapter);

        AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // FilterAdapter.getItem returns the title string, so toString yields the displayed
                // title.
                selectedFilter = parent.getItemAtPosition(position).toString();

                // Chosen for "most popular" to clear the filter and set queryOrder to "0"; any
                // other entry sets "1".
                if (selectedFilter.equals(getString(R.string.most_popular))) {
                    selectedFilter = "";

                    queryOrder = "0";
                } else {
                    queryOrder = "1";
                }
                // The chosen title, or "" for most popular, is what fillList sends as the about
                // argument.
                queryAbout = selectedFilter;

                resetList();
            }
        }
        ;

        filterGallery.setOnItemClickListener(onItemClickListener);


        // Creating recyclerview
        recyclerView = rootView.findViewById(R.id.name_list);
        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        // Fills names before the adapter exists so it starts with these rows; onResume, which
        // follows onCreateView, then replaces them through refreshList and fillList.
        fillListSearch();

        recyclerAdapter = new FavoriteNameAdapter(getActivity(), names, new ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(getActivity(), isimler_detay.class);
                // FavoriteNameAdapter hands over the name's row id, not the position.
                intent.putExtra("isimId", String.valueOf(position));
                startActivity(intent);
                // Called right after startActivity so the slide animations apply to the transition
                // just started.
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            @SuppressLint("InflateParams") View v = inflater.inflate(R.layout.filtersmall, null);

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

        if (isVisibleToUser) {
            // One reset per instance, once onCreateView has run, as it uses recyclerView and
            // recyclerAdapter.
            if (!isViewAlreadyAddedSlide && recyclerView != null) {

                resetList();

                isViewAlreadyAddedSlide = true;
            }
        }
    }
}
