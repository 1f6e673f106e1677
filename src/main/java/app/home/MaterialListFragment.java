/*
 * Shows a list of bag items of one node type, with a heart icon on each row that a tap turns on or
 * off. onCreate opens the DAO database and prepares the BabyTrackerStore. onCreateView then
 * queries the rows and calls refreshList, which builds a new SimpleCursorAdapter over that cursor.
 * MaterialCursorBinder draws the heart from helper.isBagFavorite, and the click handler flips the
 * mark through helper.updateFavorite. It then rebuilds the adapter so the icon is redrawn.
 * Subclasses can override nodeType to list another type.
 */
package app.home;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.database.BabyTrackerStore;

import com.google.android.material.snackbar.Snackbar;
import com.calrefen.newborntracker.R;
import com.calrefen.newborntracker.database.DAO;

public class MaterialListFragment extends Fragment {

    DAO dao;
    BabyTrackerStore helper;
    TextView titleView,detailView;
    int[] viewIds;
    /**
     * Holds the row tapped last; refreshList scrolls back to it, so rebuilding the adapter does
     * not jump to the top.
     */
    int selectedPosition = 0;

    private View rootView;

    private ListView materialList;

    private Cursor materialCursor;

    private String[] columns;

    private SimpleCursorAdapter materialAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dao = new DAO(getActivity());
        dao.openWritableDatabase();
        helper = new BabyTrackerStore(getActivity());
        helper.ensureDatabase();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.material_list_fragment, container, false);
        materialList = rootView.findViewById(R.id.list);
        materialCursor = dao.getNodeCursorByType(nodeType());
        // The two middle names are a base name plus the DAO language suffix, so the cursor must
        // hold those suffixed columns; "_id" is listed twice, once for the title text and once for
        // the heart.
        columns = new String[]{"_id","malzeme" + dao.getLanguageSuffix(), "aciklama"+ dao.getLanguageSuffix(), "_id"};

        // Matched by position with columns: _id to title, the two text columns to detail and
        // category_icon, and _id again to the heart image.
        viewIds = new int[]{R.id.title, R.id.detail, R.id.category_icon, R.id.materialfavori};
        refreshList();
        return rootView;

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /** Marks changed on the other tabs show when this page is shown again. */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView has found the list, hence the null check.
        if (isVisibleToUser && materialList != null) {
            refreshList();
        }
    }

    /** The dugumcantasi type this list shows: the mother's items. */
    protected String nodeType() {
        return "Anne";
    }

    public class MaterialCursorBinder implements SimpleCursorAdapter.ViewBinder {

        @Override
        public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
            // Only the heart is drawn here, keyed by the row's _id; returning false for every
            // other view keeps SimpleCursorAdapter's default text binding.
            if (view.getId() == R.id.materialfavori) {
                ImageView favoriImageIcon = (ImageView) view;
                String itemId = cursor.getString(columnIndex);
                if (helper.isBagFavorite(itemId))
                    favoriImageIcon.setImageResource(R.drawable.ic_favorite_pressed_light);
                else
                    favoriImageIcon.setImageResource(R.drawable.ic_favorite_border_white_24dp);

                return true;
            }
            return false;
        }
    }

    private void refreshList() {
        materialAdapter = new SimpleCursorAdapter(getActivity(), R.layout.material_list_row, materialCursor, columns, viewIds);
        materialAdapter.setViewBinder(new MaterialCursorBinder());

        materialList.setAdapter(materialAdapter);

        materialList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                selectedPosition = position;
                titleView = view.findViewById(R.id.title);
                detailView = view.findViewById(R.id.detail);

                // The title view shows the row's _id, the same key the binder uses. A marked item
                // is set to 0 and any other item to 3.
                if(helper.isBagFavorite(titleView.getText().toString())) {
                    helper.updateFavorite(titleView.getText().toString(), 0);
                    Snackbar.make(view, "\"" + detailView.getText().toString()+ "\"" + getString(R.string.deletePositiveButton1stPart),
                            Snackbar.LENGTH_SHORT).show();

                }
                else {
                    helper.updateFavorite(titleView.getText().toString(), 3);
                    Snackbar.make(view, "\"" + detailView.getText().toString()+ "\"" + getString(R.string.deletePositiveButton2ndPart),
                            Snackbar.LENGTH_SHORT).show();

                }
                // Rebuilding the adapter runs the binder again for the visible rows, which is what
                // swaps the heart icon.
                refreshList();
            }
        });

        materialList.setSelection(selectedPosition);
    }
}
