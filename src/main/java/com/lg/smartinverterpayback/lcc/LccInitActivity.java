/*
 * Startup screen for the LCC screens: it builds the database manager, checks its version and then
 * opens the database through a handler message. Once the manager reports through
 * mCreateDBListener, an LccFireStoreTask runs with the same manager, and its result drives the
 * next move. On success the screen waits 800 ms and opens either the locale screen or the main
 * screen, depending on the stored first-enter flag. On failure it shows a toast and closes.
 */
package com.lg.smartinverterpayback.lcc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.awhp.util.Config;
import com.lg.smartinverterpayback.lcc.setting.LccLocaleActivity;
import com.lg.smartinverterpayback.lcc.sqlite.LccDBManager;
import com.lg.smartinverterpayback.lcc.sqlite.LccFireStoreTask;

public class LccInitActivity extends AppCompatActivity {

	private static final String TAG = "LccInitActivity";

	private LccDBManager mLccDBManager;
	private LccFireStoreTask mLccFireStoreTask;

	private static final int MSG_DB_SQL_CREATE = 1;
	private static final int MSG_FINISH = 2;

	/**
	 * Both messages go through this main-thread handler: MSG_DB_SQL_CREATE opens the database, and
	 * MSG_FINISH schedules the 800 ms delayed move to the next screen.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_DB_SQL_CREATE :
					mLccDBManager.openDB();
					break;

				case MSG_FINISH :
					Log.d(TAG, "MSG_FINISH ");
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							Intent intent;
							// A false flag sends the user to locale setup first; only a true flag
							// goes straight to the main screen.
							if (!mLccFirstEnter) {
								intent = new Intent(mContext, LccLocaleActivity.class);
							} else {
								intent = new Intent(mContext, LccMainActivity.class);
							}
							startActivity(intent);
							// Finishing here drops this screen, so pressing back on the next
							// screen does not come back to it.
							finish();
							overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
						}
					}, 800);

					break;
			}
		}
	};

	/**
	 * The task starts only after the manager calls back, so the data step always follows the
	 * database step.
	 */
	private LccDBManager.CreateDBListener mCreateDBListener = new LccDBManager.CreateDBListener() {

		@Override
		public void onPostExecuteDB() {
			mLccFireStoreTask = new LccFireStoreTask(mContext, mLccDBManager, mListener);
			mLccFireStoreTask.execute();
		}
	};

	private LccFireStoreTask.LccFireStoreTaskResultListener mListener = new LccFireStoreTask.LccFireStoreTaskResultListener() {

		@Override
		public void onResult(boolean isSuccess) {
			Log.d(TAG, "DB update Finish ");
			// Only success moves on; a failure closes this screen without opening any other.
			if (isSuccess) {
				mHandler.sendEmptyMessage(MSG_FINISH);
			} else {
				Toast.makeText(mContext, "Fail to load data", Toast.LENGTH_SHORT).show();
				finish();
			}
		}

		@Override
		public void onProgress(int progress) {
		}
	};

	private Context mContext;

	private boolean mLccFirstEnter;

	private ProgressBar mProgressBar;
	private View mProgressLayout;
	private TextView mProgressText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_awhp_splash);
		mContext = this;

		mLccDBManager = new LccDBManager(mContext);
		// The listener is registered before the version check and the open, so a callback fired
		// during either still reaches mCreateDBListener.
		mLccDBManager.addListener(mCreateDBListener);
		mLccDBManager.checkDBVersion(mContext);

		// The flag is read here, before MSG_FINISH can run, and is only used later inside the
		// delayed runnable.
		mLccFirstEnter = Config.getBoolean("LCC_FIRST_ENTER", mContext);

		mProgressLayout = findViewById(R.id.progress_layout);
		mProgressBar = findViewById(R.id.progress_bar);
		mProgressText = findViewById(R.id.progress_title);
		mProgressLayout.setVisibility(View.VISIBLE);

		// OpenHelper 생성후 DB 오픈하도록
		mHandler.sendEmptyMessage(MSG_DB_SQL_CREATE);
	}

	@Override
	protected void onDestroy() {
		// The guard and the reset to null keep a repeated destroy from closing the database twice.
		if (mLccDBManager != null) {
			mLccDBManager.closeDB();
			mLccDBManager = null;
		}
		super.onDestroy();
	}
}
