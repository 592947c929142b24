/*
 * Manages one SQLite file on external storage, kept in a folder named by the util_directory and
 * util_db strings. Its tables are described by parallel arrays, where entry i of tableNames,
 * columnNames, columnTypes and primaryKeys describes one table. The constructor makes the folder
 * and creates every table when the file cannot be opened; otherwise it upgrades the existing file
 * using getSchemaVersion. The query methods open the file read-only and keep that connection in
 * currentDb until close() is called. The write methods open it read-write for one call and close
 * it before returning. Without mounted storage dbPath stays null, so queries return null and
 * writes throw.
 */
package com.meldadex.scorecard.bet.util.database;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Environment;
import android.widget.Toast;

import com.meldadex.scorecard.bet.R;

import java.io.File;
import java.util.ArrayList;

public final class DatabaseHelper
{
	/**
	 * Stays null when external storage is not mounted, and every public method checks it.
	 */
	private String dbPath;
	private String dbName;
	private Activity activity;
	private String[] tableNames;
	private String[][] columnNames;
	private String[][] columnTypes;
	private String[][] primaryKeys;
	/**
	 * The connection opened by the latest query, kept open for its cursor and released by close().
	 */
	private SQLiteDatabase currentDb = null;
	
	public DatabaseHelper(Context context, 
	                      String dbName,
	                      String[] tableNames, 
	                      String[][] columnNames, 
	                      String[][] columnTypes,
	                      String[][] primaryKeys)
	{	
		// The context must be an Activity, or this cast throws ClassCastException.
		this.activity = (Activity)context;
		this.tableNames = tableNames;
		this.columnNames = columnNames;
		this.columnTypes = columnTypes;
		this.primaryKeys = primaryKeys;
		this.dbName = dbName;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
		{
			StringBuilder builder = new StringBuilder();
			File db = Environment.getExternalStorageDirectory();
			builder.append(db.toString()).append("/").append(this.activity.getString(R.string.util_directory)).append(this.activity.getString(R.string.util_db));
			// The file path is dbPath followed directly by dbName with no separator added, so
			// dbName names a file inside the folder only if dbPath ends with a separator.
			dbPath  = builder.toString();
			db = new File(dbPath);
			if (!db.exists())
			{
				db.mkdirs();
			}
			boolean dbExists = dbExists();
			if (!dbExists)
			{
				try
				{
					// CREATE_IF_NECESSARY makes the file. Any SQLite error here is swallowed, so
					// the constructor can return with tables missing.
					SQLiteDatabase database = SQLiteDatabase.openDatabase(new StringBuilder(dbPath).append(this.dbName).toString(), null, SQLiteDatabase.CREATE_IF_NECESSARY);
					try
					{
						createTables(database);
					}
					finally
					{
						database.close();
					}
				}
				catch (SQLiteException e)
				{
					//do nothing
				}
			}
			else
			{
				// A result of 2 means sqlite_master lists exactly three tables, and only
				// tableNames[2] is then created.
				if (getSchemaVersion() == 2)
				{
					try
					{						
						SQLiteDatabase database = SQLiteDatabase.openDatabase(new StringBuilder(dbPath).append(this.dbName).toString(), null, SQLiteDatabase.OPEN_READWRITE);
						try
						{
							createScoreTable(database);
						}
						finally
						{
							database.close();
						}
					}
					catch (SQLiteException e)
					{						
						//do nothing
					}
				}
				// getSchemaVersion is called again rather than reused. Once the table above has
				// been added, the count is no longer three, so the column check can ask for the
				// score_time upgrade.
				if (getSchemaVersion() == 1)
				{
					try
					{						
						SQLiteDatabase database = SQLiteDatabase.openDatabase(new StringBuilder(dbPath).append(this.dbName).toString(), null, SQLiteDatabase.OPEN_READWRITE);
						try
						{
							// Adds score_time and sets it to "0" on every row, since a null where
							// clause matches all rows. On failure the database is closed and the
							// error is rethrown to the outer catch, which ignores it.
							String add = "ALTER TABLE t_golf ADD COLUMN score_time TEXT; ";
							database.execSQL(add);
					        ContentValues values = new ContentValues();
					        values.put("score_time","0");
					        database.update("t_golf", values, null, null);
						}
						catch (SQLiteException e)
						{
							database.close();
							throw e;
						}
						database.close();
					}
					catch (SQLiteException e)
					{						
						//do nothing
					}
				}
			}
		}
		else
		{
			Toast.makeText(this.activity, this.activity.getString(R.string.util_no_sd), Toast.LENGTH_SHORT).show();	
		}		
	}
	
	private int getSchemaVersion()
	{
		// Reads the CREATE statement of every table in sqlite_master through queryRows, then calls
		// close() to release that read-only connection. A read error leaves the list empty.
		int result = 0;
		/*
		result = 0 ---> schema is up to date
		result = 1 ---> need to add score_time column to t_golf
		result = 2 ---> need to create the third table
		*/
		String[] columns = {"sql"};
		String selection = "type=?";
		String[] selectionArgs = {"table"};
		ArrayList list = new ArrayList();
		try
		{
			Cursor cursor = queryRows("sqlite_master", columns, selection, selectionArgs, null);
			if (cursor != null)
			{
				if (cursor.moveToFirst())
				{
					do
					{
						String sql = cursor.getString(cursor.getColumnIndex("sql"));
						list.add(sql);
					}
					while (cursor.moveToNext());
				}
				cursor.close();
			}
			this.close();	
		}
		catch (SQLiteException e)
		{		
		}
		
		// Exactly three tables gives 2. Any other count compares each declared table's columns
		// with its stored statement and gives 1 at the first missing column, or 0 if none is
		// missing.
		if (list.size() != 3)
		{
			for (int i = 0; i < tableNames.length; i++)
			{
				String table = tableNames[i];
				String sql = "";
				// Picks the first statement containing the table name as a substring. If none
				// does, sql keeps the last statement checked, or "" when the list is empty, and
				// every column then counts as missing.
				for (int j = 0; j < list.size(); j++)
				{
					sql = (String)list.get(j);					
					if (sql.indexOf(table) != -1)
					{
						break;
					}					
				}
				boolean isChanged = false;
				for (int k = 0; k < columnNames[i].length; k++)
				{
					String column = columnNames[i][k];
					// This is a plain substring test, so a column "score" is found inside a
					// statement that only has "score_time".
					if (sql.indexOf(column) == -1)
					{
						isChanged = true;
						break;
					}
				}
				if (isChanged)
				{
					return 1;
				}
			}
		}
		else
		{
			result = 2;
		}
		return result;
	}
	
	private void createTables(SQLiteDatabase database)
	{		
		// Builds one statement per table. Columns a INTEGER and b TEXT with key a give "create
		// table T(a INTEGER,b TEXT,PRIMARY KEY (a))". With keys a and b the key part is "PRIMARY
		// KEY (a,b)", and with no keys it is left out.
		for (int i = 0; i < tableNames.length; i++)
		{
			String create = "create table ";
			String table = tableNames[i];
			create = create + table + "(";
			for (int j = 0; j < columnNames[i].length; j++)
			{
				String column = columnNames[i][j];
				String type = columnTypes[i][j];
				create = create + column + " " + type + ",";
			}
			for (int ii = 0; ii < primaryKeys[i].length; ii++)
			{
				if (ii == 0)
				{
					create = create + "PRIMARY KEY (" + primaryKeys[i][ii] + (primaryKeys[i].length == 1 ? ")," : ",");
				}
				else if (ii == primaryKeys[i].length-1 && ii != 0)
				{
					create = create + primaryKeys[i][ii] + "),";
				}
				else
				{
					create = create + primaryKeys[i][ii] + ",";
				}
			}
			// Every column and the key clause end with a comma, so the last comma is cut before
			// the closing parenthesis.
			create = create.substring(0, create.length()-1);
			create = create + ")";
			try
			{
				// The first failing statement stops the loop, and tables created before it stay.
				database.execSQL(create);
			}
			catch (SQLException e)
			{
				throw e;
			}			
		}
	}
	
	/**
	 * Builds the statement the same way as createTables, but only for entry 2, so the schema
	 * arrays need at least three entries.
	 */
	private void createScoreTable(SQLiteDatabase database)
	{		
		String create = "create table ";
		String table = tableNames[2];
		create = create + table + "(";
		for (int j = 0; j < columnNames[2].length; j++)
		{
			String column = columnNames[2][j];
			String type = columnTypes[2][j];
			create = create + column + " " + type + ",";
		}
		for (int ii = 0; ii < primaryKeys[2].length; ii++)
		{
			if (ii == 0)
			{
				create = create + "PRIMARY KEY (" + primaryKeys[2][ii] + (primaryKeys[2].length == 1 ? ")," : ",");
			}
			else if (ii == primaryKeys[2].length-1 && ii != 0)
			{
				create = create + primaryKeys[2][ii] + "),";
			}
			else
			{
				create = create + primaryKeys[2][ii] + ",";
			}
		}
		create = create.substring(0, create.length()-1);
		create = create + ")";
		try
		{
			database.execSQL(create);
		}
		catch (SQLException e)
		{
			throw e;
		}					
	}
	
	/**
	 * Any SQLiteException counts as missing, so a file that exists but cannot be opened is treated
	 * as new and the constructor tries to create its tables.
	 */
	private boolean dbExists()
	{
		/**
		* Try to open database for read-only access, return true if can open and false if can't.
		*/
		SQLiteDatabase checkDB = null;
		boolean rtn = true;
		try
		{
			checkDB = SQLiteDatabase.openDatabase(new StringBuilder(dbPath).append(dbName).toString(), null, SQLiteDatabase.OPEN_READONLY);
		}
		catch (SQLiteException e)
		{
			//database doesn't exist yet.
		}
		if (checkDB != null)
		{
			checkDB.close();
		}
		return checkDB == null ? false : rtn; // true if can open, false if cannot.		
	}
	
	/**
	 * Closes only the connection of the most recent queryRows or rawQuery call, so call it after
	 * the cursor is closed.
	 */
	public final synchronized void close()
	{
		if (currentDb != null)
		{
			currentDb.close();
		}
	}
	
	/**
	* When finished with cursor object, close it. E.g., 
	* 
	* Cursor c = dbHelper.queryRows(...);
	* if (c != null) {
	*     // do something with the cursor
	*	  c.close();
	* }
	*/
	public final Cursor queryRows(String table, String[] columns, String selection, String[] selectionArgs, String orderBy)
	{
		// Returns null without storage. Otherwise the read-only connection is stored in currentDb
		// and stays open so the cursor can be read.
		Cursor cursor = null;
		if (dbPath == null)
		{
			return cursor;
		}
		try
		{
			this.currentDb = SQLiteDatabase.openDatabase(new StringBuilder(dbPath).append(dbName).toString(), null, SQLiteDatabase.OPEN_READONLY);
			if (this.currentDb != null)
			{				
				cursor = currentDb.query(table, columns, selection, selectionArgs, null, null, orderBy);
			}
		}
		catch (SQLiteException e)
		{
			throw e;
		}
		return cursor;
	}
	
	/**
	* When finished with cursor object, close it. E.g., 
	* 
	* Cursor c = dbHelper.rawQuery(...);
	* if (c != null) {
	*     // do something with the cursor
	*	  c.close();
	* }
	*/
	public final Cursor rawQuery(String sql, String[] selectionArgs)
	{
		// Handles the connection the same way as queryRows: null without storage, otherwise the
		// connection waits in currentDb for close().
		Cursor cursor = null;
		if (dbPath == null)
		{
			return cursor;
		}
		try
		{
			this.currentDb = SQLiteDatabase.openDatabase(new StringBuilder(dbPath).append(dbName).toString(), null, SQLiteDatabase.OPEN_READONLY);
			if (this.currentDb != null)
			{				
				cursor = currentDb.rawQuery(sql, selectionArgs);
			}
		}
		catch (SQLiteException e)
		{
			throw e;
		}
		return cursor;
	}

	/** Writes without external storage fail with the "no SD card" message, which callers show. */
	private void requireStorage()
	{
		if (dbPath == null)
		{
			throw new SQLiteException(activity.getString(R.string.util_no_sd));
		}
	}

	/**
	 * columns and columnValues are parallel, and every value is passed as a String. insertOrThrow
	 * raises on a constraint failure such as a duplicate key, and the finally block still closes
	 * the database.
	 */
	public final long insertRow(String table, String[] columns, String[] columnValues)
	{
		long rowId = -1;
		SQLiteDatabase database;
		requireStorage();
		try
		{
			database = SQLiteDatabase.openDatabase(new StringBuilder(dbPath).append(dbName).toString(), null, SQLiteDatabase.OPEN_READWRITE);
		}
		catch (SQLiteException e)
		{
			throw e;
		}
		ContentValues values = new ContentValues();
		for (int i = 0; i < columns.length; i++ )
		{
			// columnValues must have at least as many entries as columns.
			values.put(columns[i],columnValues[i]);
		}
		try
		{
			rowId = database.insertOrThrow(table, null, values);
		}
		finally
		{
			database.close();
		}
		return rowId;
	}
	
	/**
	 * Inserts a row, or replaces the row that clashes on a unique or primary key.
	 * SQLiteDatabase.replace returns -1 instead of throwing when it fails.
	 */
	public final long replaceRow(String table, String[] columns, String[] columnValues)
	{
		long rowId = -1;
		SQLiteDatabase database;
		requireStorage();
		try
		{
			database = SQLiteDatabase.openDatabase(new StringBuilder(dbPath).append(dbName).toString(), null, SQLiteDatabase.OPEN_READWRITE);
		}
		catch (SQLiteException e)
		{
			throw e;
		}
		ContentValues values = new ContentValues();
		for (int i = 0; i < columns.length; i++ )
		{
			values.put(columns[i],columnValues[i]);
		}
		rowId = database.replace(table, null, values);
		database.close();
		return rowId;
	}
	
	/**
	 * A null whereClause updates every row, and the method returns the number of rows changed.
	 */
	public final int updateRows(String table, String[] columns, String[] columnValues, String whereClause, String[] whereArgs)
	{
		int count = -1;
		SQLiteDatabase database;
		requireStorage();
		try
		{
			database = SQLiteDatabase.openDatabase(new StringBuilder(dbPath).append(dbName).toString(), null, SQLiteDatabase.OPEN_READWRITE);
		}
		catch (SQLiteException e)
		{
			throw e;
		}		
		ContentValues values = new ContentValues();
		for (int i = 0; i < columns.length; i++ )
		{
			values.put(columns[i],columnValues[i]);
		}
		count = database.update(table, values, whereClause, whereArgs);
		database.close();
		return count;
	}
	
	/**
	 * A null whereClause deletes every row, and the method returns the number of rows removed.
	 */
	public final int deleteRows(String table, String whereClause, String[] whereArgs)
	{
		int count = -1;
		SQLiteDatabase database;
		requireStorage();
		try
		{
			database = SQLiteDatabase.openDatabase(new StringBuilder(dbPath).append(dbName).toString(), null, SQLiteDatabase.OPEN_READWRITE);
		}
		catch (SQLiteException e)
		{
			throw e;
		}
		count = database.delete(table, whereClause, whereArgs);
		database.close();
		return count;
	}
}
