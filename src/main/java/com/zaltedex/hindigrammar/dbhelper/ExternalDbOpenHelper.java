/*
 * Copies a prebuilt database file from the app's assets into its databases directory, then opens
 * that file through SQLCipher with the given password. The copy happens only when the helper is
 * constructed and no file of that name exists yet. Because the constructor sets the shared path
 * and name and performs the copy, openDataBase can run right after it. close releases the handle
 * that openDataBase returned and then closes the superclass's own handle.
 */
package com.zaltedex.hindigrammar.dbhelper;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteOpenHelper;

public class ExternalDbOpenHelper extends SQLiteOpenHelper {

	//The Android's default system path of your application database.
	private static String DB_PATH ;

	private static final int DB_VERSION = 1;

	private static  String DB_NAME ;

	private SQLiteDatabase	mDataBase;

	private final Context mContext;
	String PASSWORD;

	public ExternalDbOpenHelper(Context context,String db_name,String password) {
		super(context, db_name, null, DB_VERSION);
		final String dataDir = context.getApplicationInfo().dataDir;
		DB_PATH = dataDir + "/databases/";
		this.mContext = context;
		DB_NAME=db_name;
		PASSWORD=password;
		copyDataBase();


	}
	public Cursor rawQuery(String query,String [] queryarguments){
		// Goes through the superclass's getWritableDatabase, which is a handle separate from
		// mDataBase.
		return	getWritableDatabase().rawQuery(query, queryarguments);
	}
	private boolean	 checkDataBase() {
		final File dbFile = new File(DB_PATH + DB_NAME);
		// Only existence is checked, so a file that is already present is never replaced by the
		// asset.
		return dbFile.exists();
	}
	private void copyDataBase() {
		if (!checkDataBase()) {
			try {
				// This will copy the database from assets directory
				copyDBFile();
			} catch (IOException e) {
				// The IOException becomes an unchecked Error, which is thrown out of the
				// constructor.
				throw new Error("ErrorCopyingDataBase");
			}

		}

	}
	private void copyDBFile() throws IOException {
		// On a fresh install the databases folder does not exist yet.
		new File(DB_PATH).mkdirs();
		final InputStream mInput = mContext.getAssets().open(DB_NAME);
		final OutputStream mOutput = new FileOutputStream(DB_PATH + DB_NAME);
		final byte[] mBuffer = new byte[1024];
		int mLength;
		while ((mLength = mInput.read(mBuffer)) > 0) {
			mOutput.write(mBuffer, 0, mLength);
		}
		mOutput.flush();
		mOutput.close();
		mInput.close();
	}

	public SQLiteDatabase openDataBase() throws SQLException {
		// The native library is loaded before the SQLCipher open, and PASSWORD is passed as the
		// database key.
		System.loadLibrary("sqlcipher");
		mDataBase = SQLiteDatabase.openOrCreateDatabase(DB_PATH + DB_NAME,
				PASSWORD, null, null, null);

		return mDataBase;
	}
	@Override
	public synchronized void close() {

		if (mDataBase != null){
			mDataBase.close();
		}
		super.close();

	}
	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
