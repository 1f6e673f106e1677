/*
 * Builds a menu screen of tappable rows, each opening another activity or a web page. onCreate
 * creates the DAO before onCreateView inflates the layout and attaches one click listener per row,
 * so the pregnancy row's listener always finds dao set. That row's link is picked from the device
 * language while the view is built, stored in a field, and read by its listener only when tapped.
 */
package app.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;

import androidx.fragment.app.Fragment;

import com.calrefen.newborntracker.R;
import com.calrefen.newborntracker.activity.OrtakFragmentActivity;
import com.calrefen.newborntracker.activity.dogum_cantasi;
import com.calrefen.newborntracker.activity.kiloTakip;
import com.calrefen.newborntracker.activity.tansiyontakip;
import com.calrefen.newborntracker.activity.tekmetakip;
import com.calrefen.newborntracker.database.DAO;
import com.calrefen.newborntracker.isimler.isimler;

import java.util.Locale;

public class ToolsFragment extends Fragment{

	private View rootView;

	private RelativeLayout weightLayout;
	private RelativeLayout reminderLayout;
	private RelativeLayout namesLayout;
	private RelativeLayout travelBagLayout;
	private RelativeLayout booksLayout;

	private RelativeLayout pregnancyLayout;
	private RelativeLayout bloodPressureLayout;
	DAO dao;
	/**
	 * Stays empty until onCreateView picks a link by language; the listener reads the field at
	 * click time, so the link chosen when the view was last built is the one opened.
	 */
	String pregnancyUrl= "";

	/** This is where you create your actual fragment*/
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Created here rather than in onCreateView so it already exists when any row listener
		// runs; no database is opened at this point.
		dao = new DAO(getActivity());

		getArguments();

	}
	/** This is where your all UI magic happens*/
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		//initializing the layout
		rootView = inflater.inflate(R.layout.daha_fazla_aktivitesi, container, false);

		weightLayout = rootView.findViewById(R.id.linearLayout2);
		weightLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), kiloTakip.class);
				startActivity(intent);
			}
		});

		reminderLayout = rootView.findViewById(R.id.linearLayout3);
		reminderLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), tekmetakip.class);
				startActivity(intent);
			}
		});

		namesLayout = rootView.findViewById(R.id.linearLayout5);
		namesLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), isimler.class);
				startActivity(intent);
			}
		});

		travelBagLayout = rootView.findViewById(R.id.linearLayout4);
		travelBagLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), dogum_cantasi.class);
				startActivity(intent);
			}
		});	

		booksLayout = rootView.findViewById(R.id.linearLayout1);
		booksLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), OrtakFragmentActivity.class);
				// Both extras are Strings, not ints, so the receiving side must read them with
				// string getters; an int getter would get its default value instead.
				intent.putExtra("tur", "7");
				intent.putExtra("kacinci", "1");
				startActivity(intent);
			}
		});

		bloodPressureLayout = rootView.findViewById(R.id.linearLayout9);
		bloodPressureLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), tansiyontakip.class);
				startActivity(intent);
			}
		});

		pregnancyLayout = rootView.findViewById(R.id.linearLayout8);
		TableRow pregnancyDividerLayout = rootView.findViewById(R.id.tableRow10);
		// Only the language code is compared, not the country, so any Turkish locale, such as
		// tr_TR, takes this branch. All four branches make the row visible; they differ only in
		// the link and in whether the divider row shows, which happens in this branch alone.
		if (Locale.getDefault().getLanguage().equals("tr"))  {
			pregnancyLayout.setVisibility(View.VISIBLE);
			pregnancyUrl = "http://qa.site-one.example/?ref=appuser";
			pregnancyDividerLayout.setVisibility(View.VISIBLE);
		} else if (Locale.getDefault().getLanguage().equals("en")) {
			pregnancyLayout.setVisibility(View.VISIBLE);
			pregnancyUrl = "http://qa.site-two.example/?ref=appuser";
			pregnancyDividerLayout.setVisibility(View.GONE);
		} else if (Locale.getDefault().getLanguage().equals("de")) {
			pregnancyLayout.setVisibility(View.VISIBLE);
			pregnancyUrl = "http://qa.site-three.example/?ref=appuser";
			pregnancyDividerLayout.setVisibility(View.GONE);
		} else {
			// Any other language, for example "fr", gets the same link as "en" with the divider
			// hidden.
			pregnancyUrl = "http://qa.site-two.example/?ref=appuser";
			pregnancyDividerLayout.setVisibility(View.GONE);
			pregnancyLayout.setVisibility(View.VISIBLE);
		}
		
		pregnancyLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The DAO is handed the activity as context and decides, from connectivity,
				// whether the link is opened.
				dao.openLinkIfConnected(getActivity(), pregnancyUrl);
			}
		});

		LinearLayout instagramFollowButton = rootView.findViewById(R.id.btnFollowInstagram);
		instagramFollowButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse("http://instagram.com/_u/example_account");
				Intent instagramIntent = new Intent(Intent.ACTION_VIEW, uri);

				// Pinning the package makes the intent resolve only to that one app, so
				// startActivity throws ActivityNotFoundException when it is absent instead of
				// showing a chooser; the catch below relies on this.
				instagramIntent.setPackage("com.instagram.android");

				try {
					startActivity(instagramIntent);
				} catch (ActivityNotFoundException e) {
					// Instagram app missing: open the profile in a browser instead
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("http://instagram.com/example_account")));
				}
			}
		});





		return rootView;
	}




}
