/*
 * Stores favourites in MyData.TABLE_FAVOURITE with the same open, run, close pattern as the
 * reminder DAO: each method opens through DatabaseHelpers.createOrOpenDatabase and closes both the
 * handle and the helper before it returns.
 */
package com.ac.priyankagupta.wishkar.LocalDataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ac.priyankagupta.wishkar.Core.MyData;
import com.ac.priyankagupta.wishkar.DataModels.FavouriteItem;

import java.util.ArrayList;

public class AddfavDaoImpl implements AddfavDao{
    private DatabaseHelpers helpers ;
    public static String TAG = "Favourite LIST";
    String[] dateArr;
    String[] monthArr;

    public AddfavDaoImpl(Context context) {
        helpers = DatabaseHelpers.getInstance(context);
    }

    public void delete(int id) {
        SQLiteDatabase databaseReader = helpers.createOrOpenDatabase();
        // The int id is concatenated into the DELETE; an id with no row removes nothing and
        // nothing is reported.
        String queryDeleyeReminder = "DELETE FROM " + MyData.TABLE_FAVOURITE + " WHERE id="+id;
        databaseReader.execSQL(queryDeleyeReminder);
        databaseReader.close();
        helpers.close();
    }

    @Override
    public ArrayList<FavouriteItem> getAllFavs() {
        SQLiteDatabase databaseReader = helpers.createOrOpenDatabase();
        // An empty table yields an empty list rather than null.
        ArrayList<FavouriteItem> transactionItems = new ArrayList<>();
        // There is no ORDER BY, so rows come back in whatever order SQLite scans them.
        String getAllReminders = "Select * from " + MyData.TABLE_FAVOURITE ;
        Cursor cursor = databaseReader.rawQuery(getAllReminders,  null);

        if(cursor != null){
            if(cursor.getCount() > 0){
                cursor.moveToFirst();
                while(!cursor.isAfterLast()){
                    FavouriteItem favouriteItem = new FavouriteItem();
                    favouriteItem.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    favouriteItem.setType(cursor.getString(cursor.getColumnIndex("type")));
                    // Here date is read as a string, unlike the integer date in the reminder
                    // table.
                    favouriteItem.setDate(cursor.getString(cursor.getColumnIndex("date")));
                    favouriteItem.setName(cursor.getString(cursor.getColumnIndex("name")));
                    // The uri is stored and read back as plain text; nothing here checks that it
                    // parses.
                    favouriteItem.setUri(cursor.getString(cursor.getColumnIndex("uri")));
                    transactionItems.add(favouriteItem);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }
        databaseReader.close();
        helpers.close();

        return transactionItems;
    }

    @Override
    public long save(FavouriteItem favouriteItem) {
        // Makes sure the database file exists at the helper's path before getWritableDatabase
        // below opens it.
        helpers.createOrOpenDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put("type",favouriteItem.getType());
        contentValues.put("name",favouriteItem.getName());
        contentValues.put("date", favouriteItem.getDate());
        contentValues.put("uri",favouriteItem.getUri());


        SQLiteDatabase databaseWriter = helpers.getWritableDatabase();
        // Returns the new row id, or -1 when the insert fails.
        long retValue = databaseWriter.insert(MyData.TABLE_FAVOURITE,null,contentValues);

        Log.i(TAG,"Add Favourite : "+ retValue);
        databaseWriter.close();
        helpers.close();
        return retValue;
    }


}
