/*
 * Opens the named SQLite database at version 1 without creating any tables: onCreate and onUpgrade
 * only log. Write-ahead logging is turned off each time a connection opens.
 */
package com.lg.smartinverterpayback.lcc.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;

public class LccDBHelper extends SQLiteOpenHelper {

	private static final String TAG = "LccDBHelper";

	private static final int DATABASE_VERSION = 1;

	public LccDBHelper(Context context, String dbName) {
		super(context, dbName, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.i(TAG, "LccDBHelper onCreate");
	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
		db.disableWriteAheadLogging();
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.i(TAG, "LccDBHelper onUpgrade" + oldVersion);
		// Any version change only runs onCreate, which just logs, so the schema is not touched.
		if (oldVersion != newVersion) {
			onCreate(db);
		}

	}

	public boolean checkDataBase() {
		Log.d(TAG, "checkDataBase()");
		boolean checkDB = false;

		// Checks a fixed file path, independent of the dbName passed to the constructor.
		String filePath = "/data/data/com.lg.smartinverterpayback/databases/awhp.sqlite";
		File f = new File(filePath);
		checkDB = f.exists();

		return checkDB;
	}

}
