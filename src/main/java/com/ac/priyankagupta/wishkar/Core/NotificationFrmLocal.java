/*
 * Posts one notification for each reminder that AddReminderDaoImpl returns for today.
 * onHandleIntent runs on IntentService's worker thread. It first loads the saved emailid from the
 * "wishKARuser" preferences, then calls callNotif, which depends on that field being set. Each
 * reminder's id serves as both the PendingIntent request code and the notification id. Tapping
 * opens MainActivity when no emailid is stored, or ReminderActivity otherwise.
 */
package com.ac.priyankagupta.wishkar.Core;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.ac.priyankagupta.wishkar.Activities.MainActivity;
import com.ac.priyankagupta.wishkar.Activities.ReminderActivity;
import com.ac.priyankagupta.wishkar.DataModels.ReminderItem;
import com.ac.priyankagupta.wishkar.LocalDataBase.AddReminderDaoImpl;
import com.ac.priyankagupta.wishkar.R;

import java.util.ArrayList;
import java.util.Random;

public class NotificationFrmLocal extends IntentService {
    private String TAG = "Notification LOCAL";
    private String wishKARuser = "wishKARuser";
    private Intent resultIntent;
    private ArrayList<ReminderItem> todayReminders;
    String emailid;
    public NotificationFrmLocal() {
        super("Notification LOCAL");
    }

    /**
     * Must run after emailid is assigned, because a null emailid makes the equals call throw. A
     * null reminder list posts nothing, and an empty list loops zero times.
     */
    public void callNotif(){
      AddReminderDaoImpl addReminderDao = new AddReminderDaoImpl(this);
      todayReminders = addReminderDao.getTodayReminders();
      if (todayReminders != null){
          for (ReminderItem reminderItem : todayReminders){
              Random random = new Random();
              random.nextInt(9999 - 1000);
              NotificationCompat.Builder mBuilder;
              // The stored default is "", so an empty emailid means no value was ever saved.
              if(emailid.equals("")){
                  resultIntent = new Intent(this, MainActivity.class);
              }else {
                  resultIntent = new Intent(this, ReminderActivity.class);
              }
              // Using the reminder id as request code gives distinct reminders distinct
              // PendingIntents. FLAG_ONE_SHOT lets each be sent once.
              PendingIntent pendingIntent = PendingIntent.getActivity(this,
                      reminderItem.getId(), resultIntent, PendingIntent.FLAG_ONE_SHOT);
              NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
              // Uses the same "wishKar" channel id as the Firebase service, so local reminders and
              // push messages share one channel and its settings.
              if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                  int notificationChannelImportance = NotificationManager.IMPORTANCE_HIGH;
                  NotificationChannel notificationChannel = new NotificationChannel("wishKar", "wishKar", notificationChannelImportance);
                  notificationChannel.enableLights(true);
                  notificationChannel.setLightColor(Color.RED);
                  notificationChannel.enableVibration(true);
                  notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

                  notificationManager.createNotificationChannel(notificationChannel);
              }
              // The comparison is exact and case-sensitive. A reminder of type "BirthDay" gets the
              // title "Happy BirthDay" and the birthday icon, while any other type, such as
              // "Marriage Anniversary", gets "Happy Marriage Anniversary" and the anniversary
              // icon.
              if (reminderItem.getType().equals("BirthDay")){
                  mBuilder = new NotificationCompat.Builder(this, "wishKar").setContentTitle("Happy " + reminderItem.getType()).setContentText("Wish "+ reminderItem.getName()).setSmallIcon(R.drawable.birthday);
              }else {
                  mBuilder = new NotificationCompat.Builder(this, "wishKar").setContentTitle("Happy " + reminderItem.getType()).setContentText("Wish "+ reminderItem.getName()).setSmallIcon(R.drawable.aniversary);
              }
              mBuilder.setContentIntent(pendingIntent);
              // sound, vibration and lights
              mBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_LIGHTS);
              mBuilder.setAutoCancel(true);
              // The notification id is the reminder id, so posting the same reminder again
              // replaces its earlier notification instead of adding a second one.
              notificationManager.notify(reminderItem.getId(), mBuilder.build());
          }
      }

    }
    @Override
    protected void onHandleIntent(Intent intent) {
        Log.d(TAG, "INSIDE SERVICE");

        SharedPreferences user_preferences = getSharedPreferences(wishKARuser, MODE_PRIVATE);
        // Read on every run, so a change to the saved emailid takes effect the next time the
        // service handles an intent.
        emailid = user_preferences.getString("emailid", "");
        callNotif();
    }
}
