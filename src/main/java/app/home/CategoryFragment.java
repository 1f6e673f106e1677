package app.home;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.SimpleCursorAdapter.ViewBinder;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calrefen.newborntracker.R;
import com.calrefen.newborntracker.activity.List_yazilar;
import com.calrefen.newborntracker.database.DAO;

/**
 * Shows the category rows returned by DAO.getCategories(); tapping a row opens List_yazilar for
 * the values shown in that row.
 */
public class CategoryFragment extends Fragment{

	private View rootView;
	private ListView listView;

	DAO dao;
	private Cursor cursor;
	private String[] columnNames;
	private SimpleCursorAdapter adapter;
	TextView categoryView, titleView;


	/**
	 * Passes the category as "kategori" and the title as "baslik". The slide animation is set
	 * after startActivity because overridePendingTransition applies to the transition just
	 * started.
	 */
	public void openList(String kategori, String baslik) {

		Intent i = new Intent(getActivity(), List_yazilar.class);
		i.putExtra("kategori", kategori);
		i.putExtra("baslik", baslik);
		startActivity(i);
		getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

	}

	/** This is where you create your actual fragment*/
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		dao = new DAO(getActivity());
		// The database is opened here so that getCategories() in onCreateView has an open
		// connection to query.
		dao.openWritableDatabase();

	}
	/** This is where your all UI magic happens*/
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		//initializing the layout
		// its a simply list layout with a listview in it.
		rootView = inflater.inflate(R.layout.tanitim_aktivitesi, container, false);

		listView = rootView.findViewById(R.id.listView1);
		cursor = dao.getCategories();
		// SimpleCursorAdapter needs the cursor to have a column named "_id". That same value is
		// bound to textVieww, so it is also what gets sent as the category.
		columnNames = new String[] { "_id", "kat_adi", "resim" };

		//		ressimden aldıgımız parcaları listedeki id lere göre yerlerine yerlestiriyoruz.
		int[] to = new int[] { R.id.textVieww, R.id.textView5, R.id.imageView1 };

		//		bu listelenecek veriler icin gerekli SimpleCursorAdapter nesnesini olusturuyorum, 
		//		cursor da dogrudan sqlite3 veritabani sorgusundaki verileri gorebiliyorum
		adapter = new SimpleCursorAdapter(getActivity(),
				R.layout.liste_tanitim, cursor, columnNames, to);

		//       dogrudan resimleri de listede göstermek icin ThumbnailBinder sınıfı bana imcare ediyor.
		adapter.setViewBinder(new ThumbnailBinder());

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The values come from the tapped row's views, so they are the bound text: the _id
				// value and kat_adi.
				categoryView = view.findViewById(R.id.textVieww); 
				titleView = view.findViewById(R.id.textView5);
				openList(categoryView.getText().toString(), titleView.getText().toString());

			}
		});

		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		cursor.close();
	}

	/**
	 * Only imageView1 is handled here. Returning false for the other views lets the adapter bind
	 * their text as usual.
	 */
	public class ThumbnailBinder implements ViewBinder {

		@Override
		public boolean setViewValue(View view, Cursor cursor, int columnIndex) {

			if (view.getId() == R.id.imageView1) {

				ImageView iView = (ImageView) view;

				// The resim column holds a drawable name. getIdentifier returns 0 when no drawable
				// has that name, and getDrawable(0) then throws, so the loading image is shown
				// instead.
				try {
					//VeriTabanından TEXT olan resim ismini vertabanından cekiyoruz. 
					String imgName = cursor.getString(columnIndex);
					//üretilen resimler vericekinden TEXT olduğu için onu resimlerimdeki ImageId ye donustumektuyum.
					int imgId = getResources().getIdentifier(imgName, "drawable",
							getActivity().getPackageName());

					iView.setImageDrawable(getResources().getDrawable(imgId));
				} catch (Exception e) {
					iView.setImageResource(R.drawable.loading);
				}

				// Returning true tells the adapter this view is already bound.
				return true;
			}

			return false;
		}

	}

}
