package com.lg.smartinverterpayback.inverter.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.lg.smartinverterpayback.awhp.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Places a prebuilt SQLite file from the app's assets at the app's database path and opens it.
 * createDatabase picks one of three paths. If no file exists, it creates an empty one through
 * getReadableDatabase, closes it and overwrites it with the asset. If a file exists but the
 * DATABASE_CODE preference is below 1, it deletes the file and copies the asset again. Otherwise
 * it opens the file read-write into indentDataBase. onCreate and onUpgrade are empty because the
 * schema comes with the asset.
 */
public class ClientTableHelper extends SQLiteOpenHelper {

    public static final String DATABASE_PATH = AppConfig.DATA_DIRECTORY + "/databases/";

    public static final int DATABASE_VERSION = 1;

    private String databaseName = "";
    private final String dbPath; // derived from the Context (the fixed DATABASE_PATH is wrong off the default user)
    private final Context indentContext;

    private SQLiteDatabase indentDataBase;

    private SharedPreferences prefs;
    SharedPreferences.Editor editor;

    public ClientTableHelper(Context context, String dbName, SQLiteDatabase.CursorFactory factory, int version) {
        // The factory and version arguments are ignored; the helper always registers
        // DATABASE_VERSION with no cursor factory.
        super(context, dbName, null, DATABASE_VERSION);
        this.databaseName = dbName;
        this.indentContext = context;
        // dbName is both the file name on the device and the asset name that copyDataBase reads.
        this.dbPath = context.getDatabasePath(dbName).getPath();
        prefs = this.indentContext.getSharedPreferences(this.indentContext.getPackageName(), Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void createDatabase() throws IOException {
        boolean dbExist = checkDataBase();
        if (dbExist) {
            Log.v("DB Exists", "db exists");
            // Reads 0 when the key was never written, which forces one fresh copy on a device that
            // already has the file.
            int DataBase = prefs.getInt(AppConfig.DATABASE_CODE, 0);
            if (DataBase < 1) {
                try {
                    // Closes the helper's connection before the file under it is deleted and
                    // replaced.
                    close();
                    FileUtil.deleteFile(dbPath);
                    copyDataBase();

                } catch (IOException e) {
                    e.printStackTrace();
                    throw new Error("Error copying database");
                }
            } else {
                openDataBase();

            }
        } else {
            // Opening through the helper creates the database directory and an empty file, so the
            // FileOutputStream in copyDataBase has somewhere to write. The connection is closed
            // before the copy overwrites the file.
            this.getReadableDatabase();

            try {
                this.close();
                copyDataBase();
            } catch (IOException e) {
                e.printStackTrace();
                // An IOException is rethrown as an Error, which handlers that catch only Exception
                // do not catch.
                throw new Error("Error copying database");
            }
        }
    }

    public void openDataBase() throws SQLException {
        String myPath = dbPath;

        // OPEN_READWRITE without a create flag fails if the file is missing; createDatabase only
        // reaches this call after checkDataBase has found the file.
        indentDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);

    }

    private boolean checkDataBase() {
        SQLiteDatabase checkDB = null;
        try {

            String myPath = dbPath;
            File database = new File(myPath);

            // Checks only that the file exists, not that it is a complete or valid database.
            return database.exists();

        } catch (SQLiteException e) {

        }
        return checkDB != null ? true : false;
    }

    private void copyDataBase() throws IOException {

        String outFileName = dbPath;

        OutputStream myOutput = new FileOutputStream(outFileName);

        InputStream myInput = indentContext.getAssets().open(databaseName);

        // Copies in 1024-byte chunks until read reports the end of the stream.
        byte[] buffer = new byte[1024];
        int length = 0;
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        myInput.close();
        myOutput.flush();
        myOutput.close();

        // The flag is committed only after the whole file is copied, so a copy that fails is
        // made again on the next start.
        editor.putInt(AppConfig.DATABASE_CODE, 1);
        editor.commit();

    }
}
