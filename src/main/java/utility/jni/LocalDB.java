/*
 * SQLite wrapper for native code: init records a database name, table name and create-table SQL,
 * then _init_db opens the database through DBOpenHelper using the Cocos2dx activity context.
 * insert, set and remove act on the recorded table, query and queryr run raw SQL, and close or
 * destory release the connection. Calling init again closes any open connection before reopening.
 * Every data method except remove returns -1 or null when no database is open.
 */
package utility.jni;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;

public class LocalDB {
	private final String TAG = "Cocos2dxLocalDB";
    /**
     * Default database name used by the two-argument init, until the three-argument init replaces
     * it.
     */
    private String DATABASE_NAME = "cache.F0FEAE3.sqlite";
    private String TABLE_NAME = "data";
    private String CREATE_TABLE_SQL = "";
    
    /**
     * Stays 1, and onUpgrade only logs, so no upgrade changes the schema.
     */
    private final int DATABASE_VERSION = 1;
    
    /**
     * Database helper class.
     */
    private class DBOpenHelper extends SQLiteOpenHelper {
        public DBOpenHelper(Context context, String name,
        		SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs only when the database file is first created; setCreateTableSql must be called
            // before the database is opened for the SQL to be set.
            db.execSQL(mCreateTableSql);
        }
        
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
            		+ newVersion + ", which will destroy all old data");
        }
        
        public String getTableName() {
        	return mTableName;
        }
        
        public void setCreateTableSql(String tableName, String sql) {
        	mTableName = tableName;
            mCreateTableSql = sql;
        }
        
        private String mCreateTableSql = "";
        private String mTableName = "";
    }
    
    public LocalDB() {
    	mDatabaseOpenHelper = null;
    	mDatabase = null;
    }
    
    public boolean _init_db() throws SQLiteException {
    	// Returns false without opening anything when no activity context exists yet.
    	if (Cocos2dxActivity.getContext() == null)
    		return false;

    	// Releases an earlier connection so that re-initialising replaces it instead of leaving it
    	// open.
    	if (mDatabase != null) {
    		close();
    	}
    	mDatabaseOpenHelper = 
                new DBOpenHelper(Cocos2dxActivity.getContext(), DATABASE_NAME, null, DATABASE_VERSION);
    	mDatabaseOpenHelper.setCreateTableSql(TABLE_NAME, CREATE_TABLE_SQL);
        try {
            // Falls back to a read-only database if a writable one cannot be opened, in which case
            // later inserts fail.
            mDatabase = mDatabaseOpenHelper.getWritableDatabase();
        } catch (SQLiteException ex) {
        	mDatabase = mDatabaseOpenHelper.getReadableDatabase();
        }
    	
    	Log.d(TAG, "init db " + DATABASE_NAME + " finished.");
    	
    	if (CREATE_TABLE_SQL != "") {
    		try {
    			// Runs the create SQL again after opening, so a database file that already exists
    			// also gets the table; SQLiteException is swallowed.
    			mDatabase.execSQL(CREATE_TABLE_SQL);
    		} catch (SQLiteException ex) {
			}
    	}
    	return true;
    }
    
    public void close() {
    	if (mDatabase == null) return;
    	
    	mDatabase.close();
    	mDatabase = null;
    }
    
    public void destory() {
    	// Behaves the same as close.
    	if (mDatabase == null) return;
    	
    	mDatabase.close();
    	mDatabase = null;
    }
    
    public boolean init(String tableName, String tableSQL) {
    	// Keeps the current DATABASE_NAME, which is the default unless an earlier three-argument
    	// init changed it.
    	return init(DATABASE_NAME, tableName, tableSQL);
    }
    
    public boolean init(String dbName, String tableName, String tableSQL) {
    	if (Cocos2dxActivity.getContext() == null)
    		return false;
    	
    	// Stored before _init_db because it reads these fields when building the helper.
    	DATABASE_NAME = dbName;
    	TABLE_NAME = tableName;
    	CREATE_TABLE_SQL = tableSQL;
    	return _init_db();
    }
    
    public long insert(ContentValues initialValues) {
        if (mDatabase == null) {
        	Log.w(TAG, "insert values while using null database!");
        	return -1;
        }
        // Returns the new row id, or -1 when SQLite reports an error.
        return mDatabase.insert(TABLE_NAME, null, initialValues);
    }
    
    public Cursor query(String sql) {
        if (mDatabase == null) {
        	Log.w(TAG, "query sql:" + sql +  " while using null database!");
        	return null;
        }
        return mDatabase.rawQuery(sql, null);
    }
    
    public Cursor queryr(String rawSql) {
        if (mDatabase == null) {
        	Log.w(TAG, "queryr sql:" + rawSql +  " while using null database!");
        	return null;
        }
        // Behaves the same as query.
        return mDatabase.rawQuery(rawSql, null);
    }
    
    public int remove(String where) {
        try {
        	// The where text is appended verbatim: "id=3" gives "DELETE from data WHERE id=3". If
        	// no database is open, the exception is caught and -1 is returned.
        	String deleteSql = "DELETE from " + TABLE_NAME + " WHERE " + where ;
        	mDatabase.execSQL(deleteSql);
        } catch (Exception e) {
        	e.printStackTrace();
        	return -1;
        } 
        return 0;
     }
    
    public int set(ContentValues initialValues) {
        if (mDatabase == null) {
        	Log.w(TAG, "set values while using null database!");
        	return -1;
        }

        // replace returns a row id or -1, which is mapped to 0 for success and -1 for failure.
        long ret = mDatabase.replace(TABLE_NAME, null, initialValues);
        return (ret >= 0) ? 0 : -1;
    }
    
    private SQLiteDatabase mDatabase;
    private DBOpenHelper mDatabaseOpenHelper;
}
