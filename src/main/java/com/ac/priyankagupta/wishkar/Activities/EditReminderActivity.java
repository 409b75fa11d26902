/*
 * Lets the user edit one stored reminder. onCreate loads it by the "reminderid" extra, fills the
 * category, name, month and day fields, and wires each picker field to a list dialog. Month and
 * day are linked: picking a month clears the day, and the day list offered depends on the month
 * text. Saving checks that every field is non-empty, writes a new ReminderItem with the same id
 * through AddReminderDaoImpl.update, and returns to ReminderActivity. Back makes the same return
 * without saving.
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

public class EditReminderActivity extends AppCompatActivity
{
    /**
     * The month text decides which day list getDate offers, and addreminder acts as the save
     * button.
     */
    TextView type, date, month, addreminder;
    EditText name;
    /**
     * Copied from MyData lists in onCreate; dateArr is also the array every day pick is read from.
     */
    String[] typeArr, dateArr, monthArr, febdateArray, minusdateArray;
    private ImageView back;
    /**
     * Row key of the reminder being edited, taken from the launch Intent and reused on save so
     * update targets the same row.
     */
    private int id;

    /**
     * The loaded reminder, used only to prefill the fields; saving builds a fresh item rather than
     * changing this one.
     */
    ReminderItem reminderItem;

    /**
     * Shows a day list chosen by month: the seven listed months get dateArr, "Feburary" gets
     * febdateArray, and any other non-empty month gets minusdateArray. An empty month only shows a
     * toast.
     */
    private void getDate()
    {
        if (month.getText().toString().equalsIgnoreCase(""))
        {
            Toast.makeText(getApplicationContext(), "Please select reminder month first.", Toast.LENGTH_LONG).show();
        }
        else
        {
            // Month names are matched ignoring case, so "july" also counts. A month outside these
            // seven and not "Feburary" falls to minusdateArray.
            if (!month.getText().toString().equalsIgnoreCase("January") && !month.getText().toString().equalsIgnoreCase("March") && !month.getText().toString().equalsIgnoreCase("May") && !month.getText().toString().equalsIgnoreCase("July")
                    && !month.getText().toString().equalsIgnoreCase("August") && !month.getText().toString().equalsIgnoreCase("October") && !month.getText().toString().equalsIgnoreCase("December"))
            {
                // Matched against the spelling "Feburary" as written; a month list using another
                // spelling would go to the minusdateArray branch instead.
                if (month.getText().toString().equalsIgnoreCase("Feburary"))
                {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Select Date");
                    builder.setItems(febdateArray, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // which is the position tapped in febdateArray's list; the text stored
                            // is dateArr at that same position.
                            date.setText(dateArr[which]);
                        }
                    });
                    builder.create().show();
                }
                else
                {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Select Date");
                    builder.setItems(minusdateArray, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Same position lookup as above, here over the list shown from
                            // minusdateArray.
                            date.setText(dateArr[which]);
                        }
                    });
                    builder.create().show();
                }
            }
            else
            {
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Select Date");
                builder.setItems(dateArr, new DialogInterface.OnClickListener() {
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
     * Picking a month blanks the day, so a day chosen for another month can't stay, for example 31
     * kept after switching to a shorter month.
     */
    private void getMonth()
    {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Month");
        builder.setItems(monthArr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                month.setText(monthArr[which]);
                date.setText("");
            }
        });
        builder.create().show();
    }

    private void getType()
    {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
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
        // Routes the system back key through the back icon's listener, so both open
        // ReminderActivity and finish this screen.
        back.performClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_reminder);
        back=(ImageView)findViewById(R.id.back);

        // Each array is filled by toArray because its length matches the list, and the returned
        // array is assigned back.
        typeArr=new String[MyData.TypeArray.size()];
        typeArr= MyData.TypeArray.toArray(typeArr);

        dateArr=new String[MyData.dateArray.size()];
        dateArr= MyData.dateArray.toArray(dateArr);

        minusdateArray=new String[MyData.minusdateArray.size()];
        minusdateArray= MyData.minusdateArray.toArray(minusdateArray);

        febdateArray=new String[MyData.febdateArray.size()];
        febdateArray= MyData.febdateArray.toArray(febdateArray);

        monthArr=new String[MyData.monthArray.size()];
        monthArr=MyData.monthArray.toArray(monthArr);

        type=(TextView)findViewById(R.id.type);
        date=(TextView)findViewById(R.id.date);
        month=(TextView)findViewById(R.id.month);
        name=(EditText) findViewById(R.id.name);
        addreminder=(TextView)findViewById(R.id.addreminder);

        type.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                getType();
            }
        });

        date.setOnClickListener(new View.OnClickListener()
        {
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

        Intent event = getIntent();

        // Defaults to 0 when the extra is absent.
        id=event.getIntExtra("reminderid",0);

        AddReminderDaoImpl addReminderDao = new AddReminderDaoImpl(EditReminderActivity.this);
        reminderItem = addReminderDao.getRemainderById(id);

        type.setText(reminderItem.getType());
        name.setText(reminderItem.getName());
        month.setText(reminderItem.getMonth());
        // The stored day is an int, so it is turned into text here and parsed back with
        // Integer.parseInt on save.
        date.setText(reminderItem.getDate()+"");

        back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(EditReminderActivity.this, ReminderActivity.class);
                startActivity(i);
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });

        // Checks run in the order category, month, day, name, and only the first empty one is
        // reported.
        addreminder.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (type.getText().toString().equalsIgnoreCase(""))
                {
                    Toast.makeText(getApplicationContext(),"Please select reminder category first.",Toast.LENGTH_LONG).show();
                }
                else if (month.getText().toString().equalsIgnoreCase(""))
                {
                    Toast.makeText(getApplicationContext(),"Please select reminder month.",Toast.LENGTH_LONG).show();
                }
                else if (date.getText().toString().equalsIgnoreCase(""))
                {
                    Toast.makeText(getApplicationContext(),"Please select reminder date.",Toast.LENGTH_LONG).show();
                }
                else if (name.getText().toString().equalsIgnoreCase(""))
                {
                    Toast.makeText(getApplicationContext(),"Please select reminder name.",Toast.LENGTH_LONG).show();
                }
                else
                {
                    // This local item shadows the field. All five values, including the original
                    // id, come from the current field texts.
                    ReminderItem reminderItem=new ReminderItem();
                    reminderItem.setDate(Integer.parseInt(date.getText().toString()));
                    reminderItem.setMonth(month.getText().toString());
                    reminderItem.setName(name.getText().toString());
                    reminderItem.setType(type.getText().toString());
                    reminderItem.setId(id);

                    // Uses the application context, while the load in onCreate used the activity.
                    AddReminderDaoImpl addReminderDao=new AddReminderDaoImpl(getApplicationContext());
                    addReminderDao.update(reminderItem);

                    Intent i=new Intent(EditReminderActivity.this, ReminderActivity.class);
                    startActivity(i);
                    // Calling finish after startActivity drops this screen from the stack, so
                    // backing out of ReminderActivity does not land on the edit form again.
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
        // Returning true lets the inflated menu_main items be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }
}
