/*
 * Lists names that match a gender code, name filter, order code and optional category, shown
 * through FavoriteNameAdapter so each row has a favorite star. The query inputs live in fields. A
 * category tap updates them and calls reloadAndScrollToTop. onResume calls refreshNames, which
 * reloads the same way but keeps the scroll position, so returning from a detail screen leaves the
 * list where it was. Both methods rebuild the list shared with the adapter and then notify it.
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

import app.database.BabyTrackerStore;

import com.calrefen.newborntracker.R;
import com.calrefen.newborntracker.activity.isimler_detay;
import com.calrefen.newborntracker.database.DAO;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SearchNameFragment extends Fragment {


    private String selectedCategory = "";
    /**
     * In the shown code the gender code, name filter and order code keep these starting values and
     * are passed as strings to every query.
     */
    private String genderCode = "8";
    private String nameFilter = "";
    private String orderCode = "2";
    private String categoryFilter = "";
    private String filterEnabled = "0";
    
    DAO database;
    BabyTrackerStore favoritesStore;
    FastScrollRecyclerView recyclerView;
    private List nameItems = new ArrayList<>();
    FavoriteNameAdapter adapter;


    Gallery categoryGallery; 
    CategoryAdapter categoryAdapter;

    View rootView;

    @Override
    public void onCreate(Bundle savedInstaceState){
        super.onCreate(savedInstaceState);
        database = new DAO(getActivity());
        database.openWritableDatabase();
        

        favoritesStore = new BabyTrackerStore(getActivity());
        favoritesStore.ensureDatabase();



    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstantState){
        rootView = inflater.inflate(R.layout.name_list_activity, container, false);
        categoryGallery = rootView.findViewById(R.id.category_list);
        categoryAdapter = new CategoryAdapter(getActivity());
        categoryGallery.setAdapter(categoryAdapter);

        categoryGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedCategory = parent.getItemAtPosition(position).toString();

                // The all_names entry maps to an empty categoryFilter.
                if(selectedCategory.equals(getString(R.string.all_names))){
                    selectedCategory = "";
                    filterEnabled = "0";
                }

                filterEnabled = "1";

                categoryFilter = selectedCategory;
                reloadAndScrollToTop();

            }
        });

        // An exception from any step in this block is caught, the steps after it are skipped, and
        // the view is still returned.
        try{
            recyclerView = rootView.findViewById(R.id.nameList);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setItemAnimator(new DefaultItemAnimator());


            // Loading before the adapter is created means its first layout already has rows; it
            // keeps this same list object.
            loadNames();


            adapter = new FavoriteNameAdapter(getActivity(), nameItems, new ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {


                    // position is the name's database id, passed by FavoriteNameAdapter, and
                    // becomes the "isimId" extra.
                    Intent openDetail = new Intent(getActivity(), isimler_detay.class);
                    openDetail.putExtra("isimId", String.valueOf(position));
                    startActivity(openDetail);
                    getActivity().overridePendingTransition(R.anim.slide_in_up_infinite, R.anim.slide_to_top);
                }

            });

            recyclerView.setAdapter(adapter);}

catch(Exception e){

}

        return rootView;

    }

    @Override
    public void onResume() {
        super.onResume();



       // Clearing inside refreshNames keeps the rows loaded in onCreateView from appearing twice,
       // and leaving out the scroll keeps the user's place.
       refreshNames();

    }

    private void loadNames(){
        // The filter fields are passed in this order: gender, name, order, category, enabled flag.
        Cursor cursor = this.database.getArticlesByCategoryAndTitle(this.genderCode, this.nameFilter, this.orderCode, this.categoryFilter, this.filterEnabled);
          while (cursor.moveToNext()) {
            int id = cursor.getInt(0);
            String name = cursor.getString(1);
            String short_name = (cursor.getString(1) + "...");
            int gender = cursor.getInt(4);
			int ekle = cursor.getInt(6);
            // Columns and icon mapping are the same as in NameListFragment: 0 is the id, 1 the
            // name, 4 the gender code; 7 maps to "kz", 9 to "unisex2" and other values to "erk".
            String icon = gender == 7 ? "kz" : (gender == 9 ? "unisex2" : "erk");
            NameItem nameItem = new NameItem(name, String.valueOf(id), short_name, "", icon) {
            };
            this.nameItems.add(nameItem);
        }
        cursor.close();

    }

    private void reloadAndScrollToTop(){
        this.nameItems.clear();

        this.loadNames();

        this.recyclerView.scrollToPosition(0);

        this.adapter.notifyDataSetChanged();
    }

    private void refreshNames(){
       
        this.nameItems.clear();

        this.loadNames();
       

        this.adapter.notifyDataSetChanged();




    }

 


    /**
     * The category source and row layout match NameListFragment: strings from names_category, with
     * one freshly inflated row per getView call.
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
