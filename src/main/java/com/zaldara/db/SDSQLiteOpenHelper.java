/*
 * Opens a per-user SQLite database under the app's internal files directory and caches one handle
 * for reuse. getWritableDatabase opens or creates the file. Inside one transaction it runs
 * onCreate when the stored version is 0, or onUpgrade when the version differs from the
 * constructor's, and then it calls onOpen. getReadableDatabase reuses any open handle and tries a
 * second open only when the writable path throws SQLiteException. Both share mIsInitializing, so a
 * callback that reenters them fails fast.
 */
package com.zaldara.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.zaldara.MyApplication;
import com.zaldara.utils.UtilTools;

import java.io.File;

/**
 * 功 能：在应用files目录下按用户创建数据库
 */

public abstract class SDSQLiteOpenHelper {

	private static final String TAG = SDSQLiteOpenHelper.class.getSimpleName();
	private final Context mContext;
	private final String mName;
	private final CursorFactory mFactory;
	private final int mNewVersion;
	private SQLiteDatabase mDatabase = null;
	private boolean mIsInitializing = false;

	/**
	 * Rewritten by every getDatabasePath call with the current user's directory, ending in a
	 * slash.
	 */
	public String EXTERN_PATH = null;

	public SDSQLiteOpenHelper(Context context, String name,
			CursorFactory factory, int version) {
		// A fresh file reports version 0, so 0 is reserved to trigger onCreate below.
		if (version < 1) {
			throw new IllegalArgumentException(
					"Version must be >= 1, was " + version);
		}

		mContext = context;
		mName = name;
		mFactory = factory;
		mNewVersion = version;
	}

	public synchronized SQLiteDatabase getWritableDatabase() {
		// A cached handle that is open but read-only is not reused here; a writable one replaces
		// it below.
		if (mDatabase != null && mDatabase.isOpen() && !mDatabase.isReadOnly()) {
			return mDatabase; // The database is already opened for business
		}

		// synchronized is reentrant, so a callback such as onCreate calling back in on the same
		// thread would get past the lock; this flag stops it.
		if (mIsInitializing) {
			throw new IllegalStateException(
					"getWritableDatabase called recursively");
		}

		boolean success = false;
		SQLiteDatabase db = null;
		try {
			mIsInitializing = true;
			if (mName == null) {
				db = SQLiteDatabase.create(null);
			} else {
				db = SQLiteDatabase.openOrCreateDatabase(getDatabasePath(mName)
						.getPath(), mFactory);
			}
			int version = db.getVersion();
			if (version != mNewVersion) {
				// Schema work and the version stamp commit together: if onCreate or onUpgrade
				// throws, the transaction rolls back, the version stays put and the next open
				// retries.
				db.beginTransaction();
				try {
					if (version == 0) {
						onCreate(db);
					} else {
						onUpgrade(db, version, mNewVersion);
					}
					db.setVersion(mNewVersion);
					db.setTransactionSuccessful();
				} finally {
					db.endTransaction();
				}
			}
			onOpen(db);
			success = true;
			return db;
		} finally {
			mIsInitializing = false;
			// On success the old cached handle is closed and swapped out; on failure only the new
			// handle is closed, leaving the cache as it was.
			if (success) {
				if (mDatabase != null) {
					try {
						mDatabase.close();
					} catch (Exception e) {
					}
				}
				mDatabase = db;
			} else {
				if (db != null)
					db.close();
			}
		}
	}

	public synchronized SQLiteDatabase getReadableDatabase() {
		if (mDatabase != null && mDatabase.isOpen()) {
			return mDatabase; // The database is already opened for business
		}

		if (mIsInitializing) {
			throw new IllegalStateException(
					"getReadableDatabase called recursively");
		}

		try {
			return getWritableDatabase();
		} catch (SQLiteException e) {
			// An in-memory database has no file to reopen, so the failure is rethrown.
			if (mName == null)
				throw e; // Can't open a temp database read-only!
			Log.e(TAG, "Couldn't open " + mName
					+ " for writing (will try read-only):", e);
		}

		SQLiteDatabase db = null;
		try {
			mIsInitializing = true;
			String path = getDatabasePath(mName).getPath();
			db = SQLiteDatabase.openDatabase(path, mFactory,
					SQLiteDatabase.OPEN_READWRITE);
			// This path never runs onUpgrade, so a version mismatch throws; db is then not yet in
			// mDatabase and the finally block closes it.
			if (db.getVersion() != mNewVersion) {
				throw new SQLiteException(
						"Can't upgrade read-only database from version "
								+ db.getVersion() + " to " + mNewVersion + ": "
								+ path);
			}
			onOpen(db);
			Log.w(TAG, "Opened " + mName + " in read-only mode");
			mDatabase = db;
			return mDatabase;
		} finally {
			mIsInitializing = false;
			if (db != null && db != mDatabase)
				db.close();
		}
	}

	public synchronized void close() {
		if (mIsInitializing)
			throw new IllegalStateException("Closed during initialization");

		if (mDatabase != null && mDatabase.isOpen()) {
			mDatabase.close();
			mDatabase = null;
		}
	}

	/**
	 * 功能：得到files/zaldara/userid下的目录
	 */
	public File getDatabasePath(String dbfile) {
		// The folder sits under internal files, so it is rebuilt for the current user whether or
		// not external storage is mounted.
		String path = mContext.getFilesDir().getAbsolutePath();// 获得路径+"/files"

		UtilTools.getMyApplication(mContext.getApplicationContext());
		// Example: files dir /data/x/files and userid 42 give /data/x/files/zaldara/42/; userid is
		// read on each call, so switching user changes the path for the next open.
		EXTERN_PATH = path + "/zaldara/" + MyApplication.userid + "/";
		File newPath = new File(EXTERN_PATH);
		if (!newPath.exists()) { // 如果该目录不存在，就创建
			newPath.mkdirs();
		}
		// Each user's database file ends up at files/zaldara/<userid>/<dbfile>.
		return new File(EXTERN_PATH + dbfile);
	}

	public abstract void onCreate(SQLiteDatabase db);

	public abstract void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion);

	public void onOpen(SQLiteDatabase db) {
	}
}
