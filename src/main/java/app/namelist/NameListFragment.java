/*
 * Lists the favorite names in a fast-scroll RecyclerView through FavoriteNameAdapter, with a
 * category gallery above the list and an empty view shown when the query returns no rows. The
 * names list is shared with the adapter: loadNames appends rows, and reloadAndScrollToTop clears
 * the list, refills it, scrolls to the top and notifies the adapter. onCreateView fills the list
 * once and builds the adapter, and onResume rebuilds the list so that favorite changes made
 * elsewhere appear when the fragment returns.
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

public class NameListFragment extends Fragment {

    private String selectedCategory = "";
    private String genderCode = "0";
    private String nameFilter = "";
    private String orderCode = "2";
    private String categoryFilter = "";
    private String filterEnabled = "0";
    
    DAO database;
    
    FastScrollRecyclerView recyclerView;
    private List nameItems = new ArrayList<>();
    FavoriteNameAdapter adapter;

    TextView emptyView;
    Gallery categoryGallery; 
    CategoryAdapter categoryAdapter;

    View rootView;
    boolean loaded = false;

    


    @Override
    public void onCreate(Bundle savedInstaceState){
        super.onCreate(savedInstaceState);
        // The DAO is opened here so it is ready before onCreateView calls loadNames.
        database = new DAO(getActivity());
        database.openWritableDatabase();
        

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstantState){
        rootView = inflater.inflate(R.layout.name_list_activity2, container, false);

        emptyView = rootView.findViewById(R.id.empty_view);
        categoryGallery = rootView.findViewById(R.id.category_list);
        categoryAdapter = new CategoryAdapter(getActivity());
        categoryGallery.setAdapter(categoryAdapter);

        categoryGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedCategory = parent.getItemAtPosition(position).toString();

                if(selectedCategory.equals(getString(R.string.all_names))){
                    selectedCategory = "";
                    filterEnabled = "0";
                }
                filterEnabled = "1";

                categoryFilter = selectedCategory;
                // This uses recyclerView and adapter, which are both set later in onCreateView;
                // gallery taps can only arrive after that method returns.
                reloadAndScrollToTop();

            }
        });

        recyclerView = rootView.findViewById(R.id.nameList);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        // Loading before the adapter is built means the adapter starts with these rows and keeps
        // this same list object.
        loadNames();


        adapter = new FavoriteNameAdapter(getActivity(), nameItems, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {


                // position is the name's database id, because FavoriteNameAdapter passes the
                // parsed id here; it is sent as the "isimId" extra.
                Intent openDetail = new Intent(getActivity(), isimler_detay.class);
                openDetail.putExtra("isimId", String.valueOf(position));
                startActivity(openDetail);
                getActivity().overridePendingTransition(R.anim.slide_in_up_infinite, R.anim.slide_to_top);
            }

        });

        recyclerView.setAdapter(adapter);

        return rootView;

    }

    @Override
    public void onResume() {
        super.onResume();

        
       // Runs after onCreateView, so both fields used here are set; clearing first keeps the rows
       // loaded in onCreateView from appearing twice.
       reloadAndScrollToTop();
       
    }

    private void loadNames(){
        // Any exception during the read is caught and ignored, so the list keeps the rows added
        // before it and the empty view keeps its previous visibility.
        try {

            Cursor cursor = this.database.getFavoriteArticles();
               int rowCount = 0;
            while (cursor.moveToNext()) {
                rowCount = rowCount + 1;

                int id = cursor.getInt(0);
                String name = cursor.getString(1);
                String short_name = (cursor.getString(1) + "...");
                int gender = cursor.getInt(4);
                // Column 0 is the id, 1 the name and 4 the gender code: 7 maps to "kz", 9 to
                // "unisex2" and any other value to "erk", names the adapter resolves as drawables.
                String icon = gender == 7 ? "kz" : (gender == 9 ? "unisex2" : "erk");
                NameItem nameItem = new NameItem(name, String.valueOf(id), short_name, "", icon) {
                };
                this.nameItems.add(nameItem);
               

            }
            cursor.close();
            if (rowCount > 0) {
                emptyView.setVisibility(View.INVISIBLE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){}
    }

    private void reloadAndScrollToTop(){
        this.nameItems.clear();

        this.loadNames();

        this.recyclerView.scrollToPosition(0);

        this.adapter.notifyDataSetChanged();
    }

   

   /**
    * Visibility hints from a pager arrive separately from the lifecycle. This hint can come before
    * onCreateView; the reload then waits for onResume, as recyclerView is still null.
    */
   @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);


            if (isVisibleToUser && !loaded && recyclerView != null) {
                this.reloadAndScrollToTop();
            }
        }

    /**
     * Supplies the strings of the names_category array to the gallery; each getView call inflates
     * a fresh row and sets its label.
     */
    public class CategoryAdapter extends BaseAdapter {

        Context context;
        String[] categories;

        CategoryAdapter(Context c) {

            categories = getResources().getStringArray(R.array.names_category);
            context = c;

        }

        @Override
        public int getCount() {
            return categories.length;
        }

        @Override
        public Object getItem(int position) {
            return categories[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.category_list_item,null);
            TextView itemBase = v.findViewById(R.id.category_name);
            itemBase.setText(categories[position]);
            return v;

        }
    }
}
