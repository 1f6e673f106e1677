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

/**
 * Lists the "Bebek" (baby) items in the current language; tapping a row toggles its bag mark,
 * as MaterialListFragment does for the mother's items.
 */
public class ContentListFragment extends Fragment {

    DAO dao;
    BabyTrackerStore helper;
    int[] viewIds;
    int selectedPosition = 0;

    private ListView contentList;

    private Cursor contentCursor;

    private String[] columns;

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
        View rootView = inflater.inflate(R.layout.material_list_fragment, container, false);
        contentList = (ListView) rootView.findViewById(R.id.list);
        contentCursor = dao.getNodeCursorByType("Bebek");
        columns = new String[]{"_id", "malzeme" + dao.getLanguageSuffix(), "aciklama" + dao.getLanguageSuffix(), "_id"};
        viewIds = new int[]{R.id.title, R.id.detail, R.id.category_icon, R.id.materialfavori};
        refreshList();
        return rootView;
    }

    public class ContentCursorBinder implements SimpleCursorAdapter.ViewBinder {

        @Override
        public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
            if (view.getId() == R.id.materialfavori) {
                ImageView favoriImageIcon = (ImageView) view;
                if (helper.isBagFavorite(cursor.getString(columnIndex)))
                    favoriImageIcon.setImageResource(R.drawable.ic_favorite_pressed_light);
                else
                    favoriImageIcon.setImageResource(R.drawable.ic_favorite_border_white_24dp);
                return true;
            }
            return false;
        }
    }

    private void refreshList() {
        SimpleCursorAdapter contentAdapter = new SimpleCursorAdapter(getActivity(), R.layout.material_list_row, contentCursor, columns, viewIds);
        contentAdapter.setViewBinder(new ContentCursorBinder());
        contentList.setAdapter(contentAdapter);

        contentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedPosition = position;
                String itemId = ((TextView) view.findViewById(R.id.title)).getText().toString();
                String itemName = ((TextView) view.findViewById(R.id.detail)).getText().toString();

                // 3 marks the item as packed and 0 clears the mark.
                if (helper.isBagFavorite(itemId)) {
                    helper.updateFavorite(itemId, 0);
                    Snackbar.make(view, "\"" + itemName + "\"" + getString(R.string.deletePositiveButton1stPart),
                            Snackbar.LENGTH_SHORT).show();
                } else {
                    helper.updateFavorite(itemId, 3);
                    Snackbar.make(view, "\"" + itemName + "\"" + getString(R.string.deletePositiveButton2ndPart),
                            Snackbar.LENGTH_SHORT).show();
                }
                refreshList();
            }
        });

        contentList.setSelection(selectedPosition);
    }
}
