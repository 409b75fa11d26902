/*
 * Hosts three reminder tabs in a ViewPager and a button to add a reminder. The static reminderList
 * builds the RecyclerView that each tab fragment returns. It gives ReminderAdapter that tab's
 * reminders and a state number that selects the tab's behaviour. The add button replaces this
 * screen with AddReminderActivity, so this screen is not left under it on the back stack.
 */
package com.ac.priyankagupta.wishkar.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ac.priyankagupta.wishkar.Adapters.ReminderAdapter;
import com.ac.priyankagupta.wishkar.Adapters.UpdateViewPagerAdapter;
import com.ac.priyankagupta.wishkar.DataModels.ReminderItem;
import com.ac.priyankagupta.wishkar.R;

import java.util.ArrayList;

/** Reminders in three tabs: today's, upcoming and all; all can be edited and deleted. */
public class ReminderActivity extends BaseAppCompatActivity {

    /**
     * Builds a tab's list of reminders; state 1 is today's, 2 upcoming, 3 all (see ReminderAdapter).
     */
    public static RecyclerView reminderList(LayoutInflater inflater, ViewGroup container, ArrayList<ReminderItem> reminders, int state) {
        // attachToRoot is false because the fragment returns this view and its container attaches
        // it; attaching it here as well would add it twice.
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_reminders, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // The adapter takes the inflater's context, so the list uses the context of the fragment
        // that builds it.
        recyclerView.setAdapter(new ReminderAdapter(inflater.getContext(), reminders, state));
        return recyclerView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // The count 3 matches the three titles given, one page per tab.
        pager.setAdapter(new UpdateViewPagerAdapter(getSupportFragmentManager(), new CharSequence[]{"Today", "Upcoming", "All"}, 3));
        findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ReminderActivity.this, AddReminderActivity.class));
                finish();
                // The slide animation is set after startActivity and finish, which is where
                // overridePendingTransition has to be called to take effect.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
        setBackTo(HomeActivity.class);
    }
}
