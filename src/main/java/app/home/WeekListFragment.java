/*
 * Lists week rows from dao.getBabyImages and opens videoizle for the row that is tapped. The
 * adapter maps "hafta" to the detail view and "_id" to the week view, where WeekCursorBinder
 * replaces the raw value with dao.getOrdinalSuffix. The cursor is queried in onCreateView and
 * closed in onDestroyView, so each new view gets a fresh cursor.
 */
package app.home;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calrefen.newborntracker.R;
import com.calrefen.newborntracker.activity.videoizle;
import com.calrefen.newborntracker.database.DAO;

public class WeekListFragment extends Fragment {

    DAO dao;
    TextView titleView,weekView;
    private View rootView;

    private ListView weekList;

    private Cursor weekCursor;

    private String[]
            cursorColumns;

    private SimpleCursorAdapter weekAdapter;
    private int selectedWeek;

    String selectedVideo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dao = new DAO(getActivity());
        // Opened here so the query in onCreateView has a database to read.
        dao.openWritableDatabase();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.week_list_fragment, container, false);

        weekList = rootView.findViewById(R.id.list);
        weekCursor = dao.getBabyImages();
        cursorColumns = new String[]{"hafta", "_id"};

        int[] viewIds = new int[]{R.id.detail, R.id.week};

        weekAdapter = new SimpleCursorAdapter(getActivity(), R.layout.weeks_list_row, weekCursor, cursorColumns, viewIds);
        weekAdapter.setViewBinder(new WeekCursorBinder());

        weekList.setAdapter(weekAdapter);
        weekList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                titleView = view.findViewById(R.id.title);
                weekView = view.findViewById(R.id.detail);
                // The detail view holds the "hafta" value, so parsing throws NumberFormatException
                // if that text is not a number.
                selectedWeek = Integer.parseInt(weekView.getText().toString());
                // The video id lookup uses the same position-plus-3 key that is sent as the extra
                // below.
                selectedVideo = dao.getYoutubeVideoId(position + 3);
                // The category sent to videoizle is the row position plus 3, so the first row
                // sends "3".
                int kategori = position+3;
                Intent intent = new Intent(getActivity(), videoizle.class);
                intent.putExtra("kategori",String.valueOf(kategori));
                startActivity(intent);

            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        weekCursor.close();
    }

    public class WeekCursorBinder implements SimpleCursorAdapter.ViewBinder {

        @Override
        public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
            // Only the week view is rewritten; other views return false and keep the adapter's
            // default text binding. If getOrdinalSuffix throws, the row shows the fixed fallback
            // text instead.
            if (view.getId() == R.id.week) {
                TextView weekTextView = (TextView) view;
                try {


                    String week = cursor.getString(columnIndex);
                    weekTextView.setText(dao.getOrdinalSuffix(week));
                } catch (Exception ex) {
                    weekTextView.setText("t");
                }
                return true;
            }
            return false;
        }
    }

}
