/*
 * Opens the SDK's SQLite database file through the platform helper, using a context from
 * Game2SDKParms, and defines the table and column names SDKSQLiteManager builds its SQL from. On
 * first creation of the file, onCreate checks sqlite_master for each of the two tables and creates
 * any it finds missing. The schema version is fixed at 1 and onUpgrade is empty, so existing
 * databases get no migration.
 */
package com.valrevia.Utility;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class SDKSQLiteOpenHelper extends SQLiteOpenHelper
{
	private static String DataBase_Name = "ccid.ltd_o4games_loginAccount.db"; // 数据库名
	private static int VERSION = 1; // 版本号
	public static String Table_Name = "loginAccount"; // 表名
	public static String TableOrder_Name = "OrderInfo"; // Google order-info uploadTable

	/**
	 * Column names for the account table; the order table's columns are written as literals in
	 * both classes instead.
	 */
	public static String ID = "_id";
	public static String UserName = "username";
	public static String Password = "password";
	public static String ServerName = "servername";
	public static String ServerID = "serverid";
	/**
	 * Holds the last save time as datetime text, which readLastLogin and readAllLogin sort on.
	 */
	public static String IsLastLogin = "logindate";

	/**
	 * Game2SDKParms must already hold a context when this runs, because the helper is created with
	 * it.
	 */
	public SDKSQLiteOpenHelper()
	{
		//创建数据库
		super(Game2SDKParms.getInstance().GetContext(), DataBase_Name, null, VERSION);
	}
	

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// 可操作底层的数据库sql语言，直接执行建表语句就可以了
		 Log.v("valreviaSQLiteManager", "tests#onCreate#1"); 
		 boolean isDo=true; //是否创建表
		 // Reads SQLite's catalog of schema objects; a count above zero means the table already
		 // exists.
		 Cursor tableCursor= db.rawQuery("select count(1) from sqlite_master where type='table' and name='"+Table_Name+"'",null);
		 if(tableCursor.moveToNext() && tableCursor.getInt(0)>0)
		 {
			 isDo=false;  
		 }
		 tableCursor.close();
		 
		 Log.v("valreviaSQLiteManager", "tests#onCreate#2#"+isDo); 
		 if(isDo)
		 {
	
			db.execSQL("CREATE TABLE "					
					+ Table_Name						
					+ "(" + ID
					+ " INTEGER PRIMARY KEY AUTOINCREMENT," 
					+ UserName + " VARCHAR," 
					+ Password + " VARCHAR,"					
					+ ServerName + " VARCHAR," 
					+ ServerID + " VARCHAR," 
					+ IsLastLogin + " DATETIME)");
		}
		 // Same catalog check for the order table; SDKSQLiteManager.createOrderTable repeats it
		 // later for databases that lack this table.
		 tableCursor= db.rawQuery("select count(1) from sqlite_master where type='table' and name='"+TableOrder_Name+"'",null);
		 if(tableCursor.moveToNext() && tableCursor.getInt(0)>0)
		 {
			 isDo=false;  
		 }
		 tableCursor.close();
	
		 Log.v("valreviaSQLiteManager", "tests#onCreate#33#"+isDo); 
		 if(isDo)
		 {
	
			db.execSQL("CREATE TABLE "
					+ TableOrder_Name						
					+ "(" + ID
					+ " INTEGER PRIMARY KEY AUTOINCREMENT," 
					+" o4gamesOrderNo VARCHAR,nAccountID VARCHAR"
					+",googleOrderNo VARCHAR,ggPackageName VARCHAR"
					+",ggSKU VARCHAR"
					+",ggOrderState VARCHAR"
					+", ggOrderPayTime VARCHAR"
					+",ggToken VARCHAR)");
		}
	}


	/**
	 * With VERSION at 1 the platform does not call this for an existing database unless the
	 * version is raised.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{

	}


	@Override
	public void onOpen(SQLiteDatabase db)
	{
		super.onOpen(db);
	}
}
