package com.ac.priyankagupta.wishkar.LocalDataBase;

import com.ac.priyankagupta.wishkar.DataModels.ReminderItem;

import java.util.ArrayList;

public interface AddReminderDao {
    /** This abstract method will save current reminder
     * @param reminderItem which contains information
     * regarding reminder
     *
     */
    long save(ReminderItem reminderItem);
    long update(ReminderItem reminderItem);
    /**This abstract method will delete selected reminder
     * from reminder list and local database
     * @param id is reminder id
     * */
    void delete(int id);
    /**This abstract method will retrieve all reminders
     * from local database
     * @return arraylist of type ReminderItem class*/
    ArrayList<ReminderItem> getAllReminders();

    ReminderItem getRemainderById(long id);

    /**This abstract method will retrieve upcoming reminders
     * from local database
     * @return arraylist of type ReminderItem class*/
    ArrayList<ReminderItem> getUpcomingReminders();
    /**This abstract method will retrieve present date reminders
     * from local database
     * @return arraylist of type ReminderItem class
     * */
    ArrayList<ReminderItem> getTodayReminders();


}
