/*
 * Screen for creating a reminder. The user picks a category, a month and a day from list dialogs
 * filled from MyData's lists and types a name. The add button then checks each field and saves a
 * ReminderItem through AddReminderDaoImpl before opening ReminderActivity. The month has to be
 * chosen before the day, because the day list depends on the month and choosing a month clears any
 * earlier day. The back arrow and the back key both open a new ReminderActivity, and a banner ad
 * is loaded when the screen is created.
 */
package com.ac.priyankagupta.wishkar.Activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ac.priyankagupta.wishkar.Core.MyData;
import com.ac.priyankagupta.wishkar.DataModels.ReminderItem;
import com.ac.priyankagupta.wishkar.LocalDataBase.AddReminderDaoImpl;
import com.ac.priyankagupta.wishkar.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class AddReminderActivity extends AppCompatActivity {
    /**
     * The text of these views holds the current choices. Empty text means nothing has been chosen
     * yet, and both getDate and the add button's checks rely on that.
     */
    TextView type,date,month,addreminder;
    EditText name;
    String[] typeArr;
    String[] dateArr;
    String[] monthArr;
    /**
     * Day lists for the different month groups, filled in onCreate and picked by getDate from the
     * month text.
     */
    String[] febdateArray, minusdateArray;
    private ImageView back;
    private AdView mAdView;
    /**
     * Chooses the day list from the month text. The months named in the first branch use dateArr,
     * text equal to "Feburary" uses febdateArray, and any other month uses minusdateArray. If no
     * month has been picked, only a toast is shown and no dialog opens.
     */
    private void getDate() {
        if (month.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(getApplicationContext(), "Please select reminder month first.", Toast.LENGTH_LONG).show();
        } else {
            // The match ignores case, so "january" goes down this branch just as "January" does.
            if (month.getText().toString().equalsIgnoreCase("January") ||
                    month.getText().toString().equalsIgnoreCase("March") ||
                    month.getText().toString().equalsIgnoreCase("May") ||
                    month.getText().toString().equalsIgnoreCase("July") ||
                    month.getText().toString().equalsIgnoreCase("August") ||
                    month.getText().toString().equalsIgnoreCase("October") ||
                    month.getText().toString().equalsIgnoreCase("December")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Select Date");
                builder.setItems(dateArr, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Writes the tapped entry into the date field as the displayed day.
                        date.setText(dateArr[which]);
                    }
                });
                builder.create().show();
            } else if (month.getText().toString().equalsIgnoreCase("Feburary")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Select Date");
                builder.setItems(febdateArray, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        date.setText(dateArr[which]);
                    }
                });
                builder.create().show();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Select Date");
                builder.setItems(minusdateArray, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        date.setText(dateArr[which]);
                    }
                });
                builder.create().show();
            }
        }
    }

    /**
     * Opens the month picker built from monthArr. The chosen entry becomes the text that getDate
     * later compares.
     */
    private void getMonth() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Month");
        builder.setItems(monthArr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                month.setText(monthArr[which]);
                // Clears the day so that a day picked from the previous month's list is dropped
                // and must be picked again from the new month's list.
                date.setText("");
            }
        });
        builder.create().show();
    }

    /**
     * Opens the category picker. The chosen entry is stored as the reminder's type when it is
     * saved.
     */
    private void getType() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Category");
        builder.setItems(typeArr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                type.setText(typeArr[which]);
            }
        });
        builder.create().show();
    }

    @Override
    public void onBackPressed() {
        // Routes the back key through the back arrow's listener, so both open ReminderActivity
        // instead of simply leaving this screen.
        back.performClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_reminder);

        // Starts the ads SDK with an empty completion callback. The banner request below is sent
        // without waiting for that callback.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        back = findViewById(R.id.back);
        // Copies each shared MyData list into an array, because setItems takes an array of
        // entries. This must run before any picker opens, or the dialogs would have no items.
        typeArr = new String[MyData.TypeArray.size()];
        typeArr = MyData.TypeArray.toArray(typeArr);
        dateArr = new String[MyData.dateArray.size()];
        dateArr = MyData.dateArray.toArray(dateArr);
        minusdateArray = new String[MyData.minusdateArray.size()];
        minusdateArray = MyData.minusdateArray.toArray(minusdateArray);
        febdateArray = new String[MyData.febdateArray.size()];
        febdateArray = MyData.febdateArray.toArray(febdateArray);
        monthArr = new String[MyData.monthArray.size()];
        monthArr = MyData.monthArray.toArray(monthArr);
        type = findViewById(R.id.type);
        date = findViewById(R.id.date);
        month = findViewById(R.id.month);
        name = findViewById(R.id.name);
        addreminder = findViewById(R.id.addreminder);
        type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getType();
            }
        });
        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDate();
            }
        });
        month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMonth();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a new ReminderActivity and finishes this screen, with a slide-to-the-right
                // animation that marks going back.
                Intent intent = new Intent(AddReminderActivity.this, ReminderActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
        addreminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the fields in a fixed order: category, month, day, then name. Only the
                // first empty one is reported, so a form with every field empty shows only the
                // category message.
                if (type.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Please select reminder category first.", Toast.LENGTH_LONG).show();
                } else if (month.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Please select reminder month.", Toast.LENGTH_LONG).show();

                } else if (date.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Please select reminder date.", Toast.LENGTH_LONG).show();

                } else if (name.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Please select reminder name.", Toast.LENGTH_LONG).show();

                } else {
                    ReminderItem item = new ReminderItem();
                    // The date text comes from the day pickers, so parsing it turns an entry such
                    // as "15" into the number 15 stored on the item.
                    item.setDate(Integer.parseInt(date.getText().toString()));
                    item.setMonth(month.getText().toString());
                    item.setName(name.getText().toString());
                    item.setType(type.getText().toString());
                    // Saves through a new DAO built on the application context. Only after that
                    // does the screen open ReminderActivity with the forward slide animation.
                    new AddReminderDaoImpl(getApplicationContext()).save(item);
                    Intent intent = new Intent(AddReminderActivity.this, ReminderActivity.class);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();


        // Every menu selection is passed on to the superclass's handling.
        return super.onOptionsItemSelected(item);
    }
}
