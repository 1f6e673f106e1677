/*
 * Builds one list of the packed items by walking the mother's and the baby's item rows from DAO
 * and keeping those whose ids BabyTrackerStore reports as bag favourites. refreshList rebuilds the
 * cursor and adapter on creation, on resume and when the page becomes visible. Tapping a row
 * clears the item's mark through the same store and rebuilds the list, so the row disappears.
 */
package app.home;

import android.database.Cursor;
import android.database.MatrixCursor;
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

/**
 * Lists the mother's and the baby's items that are marked as packed ("canta" rows in favoriler).
 * Tapping a row removes its mark. The list is rebuilt whenever the page is shown, so marks set on
 * the other tabs appear here.
 */
public class ChecklistFragment extends Fragment {

    DAO dao;
    BabyTrackerStore helper;
    int[] viewIds;

    private ListView checkList;

    private String[] columns;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dao = new DAO(getActivity());
        // dao supplies the item rows and their localised columns, while helper holds the packed
        // marks read in getPackedItems and cleared on tap; both are opened here so they are ready
        // before the first refreshList.
        dao.openWritableDatabase();
        helper = new BabyTrackerStore(getActivity());
        helper.ensureDatabase();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.material_list_fragment, container, false);
        checkList = rootView.findViewById(R.id.list);
        // columns and viewIds pair by index. The id goes to R.id.title, the name to R.id.detail
        // and the description to R.id.category_icon, and the second "_id" feeds the favourite
        // icon, which the view binder draws itself.
        columns = new String[]{"_id", "malzeme" + dao.getLanguageSuffix(), "aciklama" + dao.getLanguageSuffix(), "_id"};
        viewIds = new int[]{R.id.title, R.id.detail, R.id.category_icon, R.id.materialfavori};
        // refreshList is also reached from setUserVisibleHint, which can run before this method;
        // the null check there covers that case.
        refreshList();
        return rootView;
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
            refreshList();
        }
    }

    /**
     * Collects the packed items of both lists into one cursor with the same columns.
     */
    private Cursor getPackedItems() {
        // Only the first three columns exist here; the fourth entry of columns is "_id" again,
        // which the adapter resolves to column 0 by name. An "_id" column is required by
        // CursorAdapter.
        MatrixCursor packed = new MatrixCursor(new String[]{columns[0], columns[1], columns[2]});
        // Mother's items are collected first, so they list above the baby's.
        for (String tur : new String[]{"Anne", "Bebek"}) {
            Cursor items = dao.getNodeCursorByType(tur);
            if (items.getCount() > 0) {
                // The loop reads a row before moving, so it depends on the DAO cursor already
                // sitting on its first row when it is not empty.
                do {
                    String itemId = items.getString(items.getColumnIndex(columns[0]));
                    if (helper.isBagFavorite(itemId)) {
                        packed.addRow(new Object[]{itemId, items.getString(items.getColumnIndex(columns[1])), items.getString(items.getColumnIndex(columns[2]))});
                    }
                } while (items.moveToNext());
            }
            items.close();
        }
        return packed;
    }

    private void refreshList() {
        if (checkList == null) {
            return;
        }
        SimpleCursorAdapter checkAdapter = new SimpleCursorAdapter(getActivity(), R.layout.material_list_row, getPackedItems(), columns, viewIds);
        checkAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
                // Every row here is packed, so the favourite icon is always drawn as pressed;
                // returning false for the other views keeps the adapter's default text binding.
                if (view.getId() == R.id.materialfavori) {
                    ((ImageView) view).setImageResource(R.drawable.ic_favorite_pressed_light);
                    return true;
                }
                return false;
            }
        });
        checkList.setAdapter(checkAdapter);

        checkList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The title view holds the item's _id, which is bound from columns[0], not a
                // display title.
                String itemId = ((TextView) view.findViewById(R.id.title)).getText().toString();
                String itemName = ((TextView) view.findViewById(R.id.detail)).getText().toString();
                // A value of 0 clears the mark; the refresh that follows rebuilds the cursor
                // without this item.
                helper.updateFavorite(itemId, 0);
                Snackbar.make(view, "\"" + itemName + "\"" + getString(R.string.deletePositiveButton1stPart),
                        Snackbar.LENGTH_SHORT).show();
                refreshList();
            }
        });
    }
}
