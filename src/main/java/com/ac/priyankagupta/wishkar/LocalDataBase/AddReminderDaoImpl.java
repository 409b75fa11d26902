/*
 * Implements AddReminderDao over SQLite. Each method asks the shared DatabaseHelpers for an open
 * handle via createOrOpenDatabase, runs one SQL statement against MyData.TABLE_REMINDER, maps any
 * rows to ReminderItem objects, and then closes both the handle and the helper. Because every call
 * ends by closing, no connection is held between calls, and each method reopens and rechecks the
 * database file. The today and upcoming queries turn the device calendar into the month and date
 * strings stored in the table by indexing MyData.monthArray and MyData.dateArray, which they copy
 * into the monthArr and dateArr fields.
 */
package com.ac.priyankagupta.wishkar.LocalDataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ac.priyankagupta.wishkar.Core.MyData;
import com.ac.priyankagupta.wishkar.DataModels.ReminderItem;

import java.util.ArrayList;
import java.util.Calendar;

/**This class will retrieve reminders, upcoming
 * reminders and present day reminders
 *
 */
public class AddReminderDaoImpl implements AddReminderDao{
    /**
     * Obtained once in the constructor; its close() also closes the handle that
     * createOrOpenDatabase returns.
     */
    private DatabaseHelpers helpers ;
    public static String TAG = "TRANSACTION LIST";
    /**
     * Scratch copies of MyData.dateArray and MyData.monthArray, refilled at the start of each
     * date-based query.
     */
    String[] dateArr;
    String[] monthArr;

    public AddReminderDaoImpl(Context context) {
        helpers = DatabaseHelpers.getInstance(context);
    }

    /**This method will delete selected reminder
     * from reminder list and local database
     * @param id is reminder id
     * */
    public void delete(int id) {

        Log.d("DELETE","calling");
        SQLiteDatabase databaseReader = helpers.createOrOpenDatabase();
        // The numeric id is concatenated into the statement; execSQL returns nothing, so an id
        // with no row deletes zero rows and the caller gets no signal.
        String queryDeleyeReminder = "DELETE FROM " + MyData.TABLE_REMINDER + " WHERE id="+id;
        Log.d("QUERY",queryDeleyeReminder);
        databaseReader.execSQL(queryDeleyeReminder);
        databaseReader.close();

        // Also closes any handle the helper itself opened through getWritableDatabase.
        helpers.close();
    }

    /** This method will retrieve all reminders
     * from local database
     * @return arraylist of type ReminderItem class
     *  */
    @Override
    public ArrayList<ReminderItem> getAllReminders() {
        SQLiteDatabase databaseReader = helpers.createOrOpenDatabase();
        ArrayList<ReminderItem> transactionItems = new ArrayList<>();
        // Rows come back sorted by name; an empty table yields an empty list, never null.
        String getAllReminders = "Select * from " + MyData.TABLE_REMINDER + " ORDER BY name";
        Cursor cursor = databaseReader.rawQuery(getAllReminders,  null);
        if(cursor != null){
            // The getCount check skips the moveToFirst and isAfterLast walk for an empty result;
            // the cursor is still closed below.
            if(cursor.getCount() > 0){
                cursor.moveToFirst();
                while(!cursor.isAfterLast()){
                    ReminderItem reminderItem = new ReminderItem();
                    reminderItem.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    reminderItem.setType(cursor.getString(cursor.getColumnIndex("type")));
                    // The date column is read as an int while month is read as a string, matching
                    // the types that ReminderItem's setters take.
                    reminderItem.setDate(cursor.getInt(cursor.getColumnIndex("date")));
                    reminderItem.setName(cursor.getString(cursor.getColumnIndex("name")));
                    reminderItem.setMonth(cursor.getString(cursor.getColumnIndex("month")));
                    transactionItems.add(reminderItem);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }
        databaseReader.close();
        helpers.close();
        return transactionItems;
    }

    /** This method will retrieve reminder
     * from local database on the basis of given id
     * @param id is reminder id
     * @return the matching ReminderItem, or null if none is found
     *  */
    @Override
    public ReminderItem getRemainderById(long id) {
        SQLiteDatabase databaseReader = helpers.createOrOpenDatabase();
        ReminderItem reminderItem = null;
        String getAllReminders = "Select * from " + MyData.TABLE_REMINDER + " where id='"+id+"'";
        Cursor cursor = databaseReader.rawQuery(getAllReminders,  null);
        if(cursor != null){
            if(cursor.getCount() > 0){
                reminderItem = new ReminderItem();
                cursor.moveToFirst();
                // Every row writes into the same ReminderItem, so if several rows matched, the
                // last row's values would be returned.
                while(!cursor.isAfterLast()){
                    reminderItem.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    reminderItem.setType(cursor.getString(cursor.getColumnIndex("type")));
                    reminderItem.setDate(cursor.getInt(cursor.getColumnIndex("date")));
                    reminderItem.setName(cursor.getString(cursor.getColumnIndex("name")));
                    reminderItem.setMonth(cursor.getString(cursor.getColumnIndex("month")));
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }
        databaseReader.close();
        helpers.close();
        return reminderItem;
    }

    /** This method will retrieve present day reminders
     * from local database
     * @return arraylist of type ReminderItem class
     *  */
    @Override
    public ArrayList<ReminderItem> getTodayReminders() {
        SQLiteDatabase databaseReader = helpers.createOrOpenDatabase();

        // Calendar.getInstance() gives the current time in the default time zone.
        Calendar calendar = Calendar.getInstance();
        monthArr = new String[MyData.monthArray.size()];
        monthArr = MyData.monthArray.toArray(monthArr);

        dateArr = new String[MyData.dateArray.size()];
        dateArr = MyData.dateArray.toArray(dateArr);
        // getting list of reminder of current date and month
        int monthInt = calendar.get(Calendar.MONTH);
        // Calendar.MONTH is zero-based, so it indexes monthArr directly: on 15 March monthInt is 2
        // and the third entry of monthArr is used.
        String month = monthArr[monthInt];
        // DAY_OF_MONTH starts at 1, hence the minus one: the 15th reads dateArr[14]. dateArr needs
        // at least 31 entries for every day of the month to resolve.
        String date = dateArr[calendar.get(Calendar.DAY_OF_MONTH)-1];
        Log.d(TAG,month + " " + date);
        ArrayList<ReminderItem> transactionItems = new ArrayList<>();
        // Both values are compared as quoted strings, so the stored date and month must match the
        // text of the array entries.
        String getAllReminders = "Select * from " + MyData.TABLE_REMINDER + " where date='"+date+"' AND month='"+month+"' ORDER BY name";
        Cursor cursor = databaseReader.rawQuery(getAllReminders,  null);
        if(cursor != null){
            if(cursor.getCount() > 0){
                cursor.moveToFirst();
                while(!cursor.isAfterLast()){
                    ReminderItem reminderItem = new ReminderItem();
                    reminderItem.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    reminderItem.setType(cursor.getString(cursor.getColumnIndex("type")));
                    reminderItem.setDate(cursor.getInt(cursor.getColumnIndex("date")));
                    reminderItem.setName(cursor.getString(cursor.getColumnIndex("name")));
                    reminderItem.setMonth(cursor.getString(cursor.getColumnIndex("month")));
                    transactionItems.add(reminderItem);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }
        databaseReader.close();
        helpers.close();

        return transactionItems;
    }

    /** This method will retrieve upcoming reminders
     * from local database
     * @return arraylist of type ReminderItem class
     *  */
    @Override
    public ArrayList<ReminderItem> getUpcomingReminders() {
        SQLiteDatabase databaseReader = helpers.createOrOpenDatabase();

        Calendar calendar = Calendar.getInstance();
        monthArr = new String[MyData.monthArray.size()];
        monthArr = MyData.monthArray.toArray(monthArr);

        dateArr = new String[MyData.dateArray.size()];
        dateArr = MyData.dateArray.toArray(dateArr);
        // getting all information of current date month and
        //upcoming month
        int monthInt = calendar.get(Calendar.MONTH);
        // wraps from the last month back to the first
        int nextMonthInt = (calendar.get(Calendar.MONTH) +1) % monthArr.length;
        String month = monthArr[monthInt];
        String nextMonth = monthArr[nextMonthInt];
        // Same date lookup as in getTodayReminders. parseInt then requires the dateArr entry to be
        // numeric text; otherwise it throws NumberFormatException.
        String date = dateArr[calendar.get(Calendar.DAY_OF_MONTH)-1];
        int currentDate = Integer.parseInt(date);
        Log.d(TAG,month + " " + currentDate);
        ArrayList<ReminderItem> transactionItems = new ArrayList<>();
        // SQL gives AND higher precedence than OR, so this matches rows later than today in the
        // current month plus every row of the next month. On 15 March that means dates 16 and up
        // in March and all of April.
        String upcomingCondition = " where date >"+currentDate+" AND month='"+month+"' OR month='"+nextMonth+"'";
        String getAllReminders = "Select * from " + MyData.TABLE_REMINDER + upcomingCondition + " ORDER BY name";
        Cursor cursor = databaseReader.rawQuery(getAllReminders,  null);
        Log.d(TAG,"QUERYSelect * from " + MyData.TABLE_REMINDER + upcomingCondition);
        if(cursor != null){
            if(cursor.getCount() > 0){
                cursor.moveToFirst();
                while(!cursor.isAfterLast()){
                    ReminderItem reminderItem = new ReminderItem();
                    reminderItem.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    reminderItem.setType(cursor.getString(cursor.getColumnIndex("type")));
                    reminderItem.setDate(cursor.getInt(cursor.getColumnIndex("date")));
                    reminderItem.setName(cursor.getString(cursor.getColumnIndex("name")));
                    reminderItem.setMonth(cursor.getString(cursor.getColumnIndex("month")));
                    transactionItems.add(reminderItem);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }
        databaseReader.close();
        helpers.close();

        return transactionItems;
    }

    /**This method will save current reminder
     *
     * @param reminderItem which contains information
     * regarding reminder
     *
     */
    @Override
    public long save(ReminderItem reminderItem) {
        helpers.createOrOpenDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put("type",reminderItem.getType());
        contentValues.put("name",reminderItem.getName());
        contentValues.put("date", reminderItem.getDate());
        contentValues.put("month",reminderItem.getMonth());


        // createOrOpenDatabase above runs the existence check and asset copy first, so the file at
        // the helper's path is in place before the SQLiteOpenHelper base opens its own writable
        // handle here.
        SQLiteDatabase databaseWriter = helpers.getWritableDatabase();
        //inserting values to local database
        long retValue = databaseWriter.insert(MyData.TABLE_REMINDER,null,contentValues);

        // insert returns the new row id, or -1 if the insert failed, and that value is passed back
        // to the caller unchanged.
        Log.i(TAG,"Add Reminder : "+ retValue);
        databaseWriter.close();
        helpers.close();
        return retValue;
    }

    /**
     * Writes the four fields over the row whose id equals reminderItem.getId(). The id itself is
     * not put into contentValues, so it never changes.
     */
    @Override
    public long update(ReminderItem reminderItem) {
        helpers.createOrOpenDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put("type",reminderItem.getType());
        contentValues.put("name",reminderItem.getName());
        contentValues.put("date", reminderItem.getDate());
        contentValues.put("month",reminderItem.getMonth());


        SQLiteDatabase databaseWriter = helpers.getWritableDatabase();
        // update returns the number of rows changed, which is 0 when no row has that id; the int
        // is widened to long to fit the interface.
        int retValue = databaseWriter.update(MyData.TABLE_REMINDER,contentValues,"id="+reminderItem.getId(),null);
        Log.d(TAG," Update Reminder : "+ retValue);
        databaseWriter.close();
        helpers.close();
        return retValue;
    }
}
