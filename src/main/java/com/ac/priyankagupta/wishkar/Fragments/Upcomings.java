/*
 * The tab of upcoming reminders. Each time its view is created, it reads them again through
 * AddReminderDaoImpl.getUpcomingReminders and builds the list with state 2 through
 * ReminderActivity.reminderList.
 */
package com.ac.priyankagupta.wishkar.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ac.priyankagupta.wishkar.Activities.ReminderActivity;
import com.ac.priyankagupta.wishkar.LocalDataBase.AddReminderDaoImpl;

/** The tab of upcoming reminders. ReminderAdapter refills recyclerView after a delete. */
public class Upcomings extends Fragment {

    /**
     * Static, and replaced on each onCreateView, so it points at the most recently created list.
     * It stays null until this tab's view has been created once.
     */
    public static RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = ReminderActivity.reminderList(inflater, container, new AddReminderDaoImpl(getActivity()).getUpcomingReminders(), 2);
        return recyclerView;
    }
}
