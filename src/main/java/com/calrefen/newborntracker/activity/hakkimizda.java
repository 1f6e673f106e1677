/*
 * About screen that shows the installed version and offers two buttons for writing to the same
 * support address; the buttons differ only in the subject line. Each button builds an ACTION_SEND
 * mail intent locked to one package, and starts it only if an activity resolves it. Otherwise it
 * shows a toast explaining that the mail app is needed. Up in the action bar finishes the screen.
 */
package com.calrefen.newborntracker.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.calrefen.newborntracker.R;
import com.calrefen.newborntracker.database.DAO;

public class hakkimizda extends AppCompatActivity {
	
	BootstrapButton emailButton, bugReportButton;
	TextView versionText;
	DAO dao;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView; the framework rejects a request
		// made after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.hakkimizda);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		dao = new DAO(this);
		dao.openWritableDatabase();

		versionText = findViewById( R.id.versionText);
		try {
			// Flag 0 is enough because only versionName is read. If versionName is null, the label
			// shows "V.null".
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			String version = pInfo.versionName;

			versionText.setText("V." + version);

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}



		emailButton = findViewById(R.id.emailButton);
		emailButton.setOnClickListener(new OnClickListener() {
		 
		  @Override
		  public void onClick(View v) {
			  Intent intent = new Intent(Intent.ACTION_SEND);
              // The message/rfc822 type asks for an email handler rather than any share target.
              intent.setType("message/rfc822");
              intent.putExtra(Intent.EXTRA_EMAIL, new String[] {
                   "support@mail.example"
              });
              intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " Telif Hakkı");
              // setPackage limits resolution to that single app. When it is not installed,
              // resolveActivity returns null and the toast branch runs instead.
              intent.setPackage("com.google.android.gm");
              if (intent.resolveActivity(getPackageManager()) != null) {
                   startActivity(intent);
                   
              } else {
               Toast.makeText(hakkimizda.this, " Bize mail atabilmeniz için Telefonunuzda Gmail uygulaması olması gerekir." ,
               Toast.LENGTH_LONG).show();
              }
		  }
		});
		
		bugReportButton = findViewById(R.id.bugReportButton);
		bugReportButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("message/rfc822");
				intent.putExtra(Intent.EXTRA_EMAIL, new String[] {
						"support@mail.example"
				});
				intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name)
                        + " Hata");
				intent.setPackage("com.google.android.gm");
				if (intent.resolveActivity(getPackageManager()) != null) {
					startActivity(intent);

				} else {
					Toast.makeText(hakkimizda.this, " Bize mail atabilmeniz için Telefonunuzda Gmail uygulaması olması gerekir." ,
							Toast.LENGTH_LONG).show();
				}
			}
		});
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home: {
                // Up closes this screen directly rather than going through back handling.
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
