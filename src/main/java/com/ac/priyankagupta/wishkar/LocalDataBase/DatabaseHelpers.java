/*
 * Keeps the app's SQLite database as a file under WishKAR/database on external storage rather than
 * in the app's private database folder. createOrOpenDatabase checks for that file and, the first
 * time, copies a prebuilt database of the same name from the app's assets. It then opens the file
 * read-write into mDatabase, which the DAOs use and later release through close(). The
 * SQLiteOpenHelper base gets the same absolute path with version 1, so getWritableDatabase and
 * onCreate work on that file too.
 */
package com.ac.priyankagupta.wishkar.LocalDataBase;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.ac.priyankagupta.wishkar.Core.MyData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseHelpers extends SQLiteOpenHelper {


    private final Context mContext;
    private SQLiteDatabase mDatabase;
    private static DatabaseHelpers dataBaseRef = null;
    private static String DB_NAME = MyData.WishKARRemainder;
    private static String DB_NAME1 = Environment.getExternalStorageDirectory()+"/WishKAR/database/"+DB_NAME;
    private final String TAG="DatabaseHelpers class";

    private final String USER_ID = "userId";


    public DatabaseHelpers(Context context) {
        super(context, DB_NAME1, null, 1);
        mContext = context;

    }

    /**
     * Returns true when the file already exists as a regular file and opens read-write, or when
     * the asset copy leaves a file at the path.
     */
    private boolean checkDataBase1() {
        boolean status = false;
        SQLiteDatabase checkDB = null;
        try {
            String dbPath1 = DB_NAME1;
            File file = new File(dbPath1);
            if( file.exists() && !file.isDirectory() )
            {
                // Opening and at once closing checks that the file is a usable SQLite database. An
                // SQLiteException here skips status = true and lands in the outer catch.
                checkDB = SQLiteDatabase.openDatabase(dbPath1, null, SQLiteDatabase.OPEN_READWRITE);
                status = true;
                Log.i(TAG,		" Database exist in sd card : " + checkDB);
                checkDB.close();
            }
            else {

                File dir=new File(Environment.getExternalStorageDirectory()+ "/WishKAR/database/");
                // Creates the missing parent folders, without which the FileOutputStream in the
                // copy could not be created.
                dir.mkdirs();

                Log.i(TAG,		"Media Scanner Null pointer excpetion.." + mContext);
                MediaScannerConnection.scanFile(mContext,new String[] { dir.toString() }, null, null);

                File imagefile=new File(DB_NAME1);

                Log.i(TAG,		"Media Scanner Null pointer excpetion.." + mContext);
                Log.i(TAG,		"Media Scanner Null pointer excpetion.." + checkDB);
                try {
                    Log.i(TAG,		"INSIDE TRY block");
                    this.copyDataBase1();
                    status = imagefile.exists();
                    Uri fileContentUri = Uri.fromFile(imagefile);

                    Intent mediascan= new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileContentUri);

                    mContext.sendBroadcast(mediascan);
                } catch (Exception e) {
                    Log.i(TAG,		" INSIDE EXCEPTION New Database is created " + e.toString());
                    e.printStackTrace();
                }
            }


        } catch (SQLiteException e) {
            Log.i("",		"DatabaseHelpers class Data base exist : " + e.toString());

        }

        return status;
    }


    /**
     * Copies the database from the local assets-folder to the database path
     * on external storage, from where it can be accessed and handled.
     * This is done by transfering bytestream.
     * */
    private void copyDataBase1() {
        Log.d(TAG,"INSIDE copyy");
        Log.i(TAG,		"Coppying data base1 .." + mContext);
        try {

            // The asset must carry the name DB_NAME; a missing asset throws before any output file
            // is created, and the catch below only logs it.
            InputStream myInput = mContext.getAssets().open(DB_NAME);
            Log.i(TAG,		"Coppying data base2 .." + mContext);
            // Path to the database file
            File dbPath=new File(DB_NAME1);
            Log.i(TAG,		"Coppying data base3 .." + mContext);
            // Open the db file as the output stream
            OutputStream myOutput = new FileOutputStream(dbPath);


            // transfer bytes from the input file to the output file
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at the end of the stream, which ends the loop; each pass writes up
            // to 1024 bytes.
            while ((length = myInput.read(buffer))>0){
                myOutput.write(buffer, 0, length);
                Log.i(TAG,		"Coppying data basee inprogress .." + length);
            }

            // Close the streams
            myOutput.flush();
            myOutput.close();
            myInput.close();

        } catch (Exception e) {
            Log.i(TAG,		"Coppying data base exc.." + e.toString());
        }

    }

    /**
     * Returns dataBaseRef when it is non-null; no method here assigns it, so each DAO gets a new
     * helper.
     */
    public static DatabaseHelpers getInstance(Context context) {
        if(dataBaseRef!=null) {
            return dataBaseRef;
        }
        return new DatabaseHelpers(context);
    }

    @Override
    public synchronized void close() {
        if (mDatabase != null){
            mDatabase.close();
        }
        super.close();
    }

    /**
     * If the check fails, mDatabase is returned as it was, which is null if nothing has been
     * opened yet.
     */
    public SQLiteDatabase createOrOpenDatabase() {
        boolean dbExist = checkDataBase1(); // Check database are present in database path

        if(dbExist){
            Log.i(TAG,		" Create db1 :" + dbExist);
            openDataBase1();  // Open database
        }
        return mDatabase;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        checkDataBase1();

        Log.i("",		"On Create is calling...");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i("","onUpgrade is calling...");
    }

    public void openDataBase1() {
        mDatabase = SQLiteDatabase.openDatabase(DB_NAME1, null,  SQLiteDatabase.OPEN_READWRITE);
        Log.i(TAG,		" Data base is open : " + mDatabase);
    }

}
