package com.ac.priyankagupta.wishkar.Activities;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ac.priyankagupta.wishkar.Fragments.HomeFragment;
import com.ac.priyankagupta.wishkar.R;
import com.yalantis.contextmenu.lib.ContextMenuDialogFragment;
import com.yalantis.contextmenu.lib.MenuObject;
import com.yalantis.contextmenu.lib.MenuParams;
import com.yalantis.contextmenu.lib.interfaces.OnMenuItemClickListener;
import com.yalantis.contextmenu.lib.interfaces.OnMenuItemLongClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen. It hosts HomeFragment in R.id.container and a menu dialog fragment that receives
 * this activity in initMenuFragment; item clicks arrive in onMenuItemClick.
 */
public class HomeActivity extends AppCompatActivity implements OnMenuItemClickListener, OnMenuItemLongClickListener
{
    private FragmentManager fragmentManager;

    private ContextMenuDialogFragment mMenuDialogFragment;

    private String sharetext;

    private void initToolbar()
    {
        Toolbar toolbar=(Toolbar)findViewById(R.id.toolbar);

        TextView toolbarTitle=(TextView)findViewById(R.id.text_view_toolbar_title);

        setSupportActionBar(toolbar);

        toolbarTitle.setText("wishKAR");
    }


    /**
     * The order of additions sets the positions used in onMenuItemClick: 0 close, 1 My Favorites,
     * 2 Reminders, 3 Rate Us, 4 Share Us, 5 Create Custom Card. Reordering here requires updating
     * those branches.
     */
    private List<MenuObject> getMenuObjects()
    {
        List<MenuObject> menuObjects = new ArrayList<>();

        MenuObject close = new MenuObject();
        close.setResource(R.drawable.close_nav);
        close.setDividerColor(getResources().getColor(R.color.nav_separator));
        close.setBgColor(getResources().getColor(R.color.nav_background));

        MenuObject wishing = new MenuObject("My Favorites");
        wishing.setResource(R.drawable.nav_fav);
        wishing.setColor(getResources().getColor(R.color.nav_background));
        wishing.setDividerColor(getResources().getColor(R.color.nav_separator));
        wishing.setBgColor(getResources().getColor(R.color.nav_background));

        MenuObject reminders = new MenuObject("Reminders");

        Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.nav_reminder);

        reminders.setDrawable(new BitmapDrawable(getResources(), b));

        reminders.setDividerColor(getResources().getColor(R.color.nav_separator));
        reminders.setBgColor(getResources().getColor(R.color.nav_background));

        MenuObject link = new MenuObject("Rate Us");
        link.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.nav_rate));
        link.setDividerColor(getResources().getColor(R.color.nav_separator));
        link.setBgColor(getResources().getColor(R.color.nav_background));

        MenuObject share = new MenuObject("Share Us");
        share.setResource(R.drawable.nav_share);
        share.setDividerColor(getResources().getColor(R.color.nav_separator));
        share.setBgColor(getResources().getColor(R.color.nav_background));

        MenuObject setting = new MenuObject("Settings");
        setting.setResource(R.drawable.nav_settings);
        setting.setDividerColor(getResources().getColor(R.color.nav_separator));
        setting.setBgColor(getResources().getColor(R.color.nav_background));

        MenuObject createcard = new MenuObject("Create Custom Card");
        createcard.setResource(R.drawable.create_card);
        createcard.setDividerColor(getResources().getColor(R.color.nav_separator));
        createcard.setBgColor(getResources().getColor(R.color.nav_background));

        menuObjects.add(close);
        menuObjects.add(wishing);
        menuObjects.add(reminders);
        menuObjects.add(link);
        menuObjects.add(share);
        menuObjects.add(createcard);

        return menuObjects;
    }

    private void initMenuFragment()
    {
        MenuParams menuParams = new MenuParams();

        // Height comes from the toolbar dimension; the cast to int drops any fractional pixel.
        menuParams.setActionBarSize((int) getResources().getDimension(R.dimen.tool_bar_height));
        menuParams.setMenuObjects(getMenuObjects());
        menuParams.setClosableOutside(false);
        menuParams.setAnimationDuration(50);

        mMenuDialogFragment = ContextMenuDialogFragment.newInstance(menuParams);
        mMenuDialogFragment.setItemClickListener(this);
    }

    /**
     * The fragment's class name is both its tag and its back-stack name. When
     * popBackStackImmediate returns true for that name, nothing new is added.
     */
    protected void addFragment(Fragment fragment, boolean addToBackStack, int containerId) {
        invalidateOptionsMenu();
        String backStackName = fragment.getClass().getName();
        boolean fragmentPopped = fragmentManager.popBackStackImmediate(backStackName, 0);
        if (!fragmentPopped){
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(containerId, fragment, backStackName).setTransition(0);
            if (addToBackStack) {
                ft.addToBackStack(backStackName);
            }
            ft.commit();
        }
    }


    /**
     * The branches are independent ifs on position. Position 0 (close) and any position above 5 do
     * nothing here.
     */
    @Override
    public void onMenuItemClick(View clickedView, int position)
    {
        if (position==2)
        {
            Intent i=new Intent(HomeActivity.this, ReminderActivity.class);
            startActivity(i);
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }

        if (position==1)
        {
            Intent i=new Intent(HomeActivity.this, FavouriteActivity.class);
            startActivity(i);
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }

        if (position==3)
        {
            try
            {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.wishkar")));
            }
            catch (ActivityNotFoundException e)
            {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.wishkar")));
            }
        }

        if (position==4)
        {
            // The chooser is built around this email intent. Apps found for text/plain whose
            // package names contain the listed substrings are added as extra labeled entries. If
            // several packages contain "android.email", the last one found is set.
            Intent email = new Intent();
            email.setAction(Intent.ACTION_SEND);
            email.putExtra(Intent.EXTRA_TEXT, sharetext);
            email.setType("message/rfc822");
            //Get the package manager.
            PackageManager pm = getPackageManager();
            //Pass the send action Intent to the package manager to query for processes to take action on that intent.
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            //Choose plain text as the type of content being sent via the intent.
            sendIntent.setType("text/plain");
            //Wrap the email intent in a chooser intent.
            Intent openInChooser = Intent.createChooser(email, "Share via");
            //Query the package manager for any activities that can process the action we are looking for - send intent
            List<ResolveInfo> resInfo = pm.queryIntentActivities(sendIntent, 0);
            //Declare a new list of LabeledIntents.
            List<LabeledIntent> intentList = new ArrayList<>();
            //Loop through the list of resolved activities.
            for (int i = 0; i < resInfo.size(); i++) {
                // Extract the current resolved activity.
                ResolveInfo ri = resInfo.get(i);
                //Store the package name of the application.
                String packageName = ri.activityInfo.packageName;
                //Check whether the package is the email application.
                if (packageName.contains("android.email")) {
                    //Set the package of the email intent to the email application.
                    email.setPackage(packageName);
                }
                //Check if the package is of facebook, twitter, whatsapp or gmail.
                else if (packageName.contains("twitter") || packageName.contains("facebook") || packageName.contains("android.gm") || packageName.contains("com.whatsapp")) {
                    //Create a new intent.
                    Intent intent = new Intent();
                    //Set the component to the current resolved activity - with both the package and class name.
                    intent.setComponent(new ComponentName(packageName, ri.activityInfo.name));
                    //Set the action to send.
                    intent.setAction(Intent.ACTION_SEND);
                    //Set the type to text.
                    intent.setType("text/plain");
                    // Twitter, Facebook and WhatsApp get plain text. Gmail gets the same text but
                    // is retyped as message/rfc822.
                    if (packageName.contains("twitter") || packageName.contains("facebook") || packageName.contains("whatsapp")) {
                        //Place the extended text in the intent.
                        intent.putExtra(Intent.EXTRA_TEXT, sharetext);
                    } else if (packageName.contains("android.gm")) { // If it is gmail...
                        //Place the extended text in the gmail intent.
                        intent.putExtra(Intent.EXTRA_TEXT, sharetext);

                        intent.setType("message/rfc822");
                    }
                    //Add the new intent into the intent list.
                    intentList.add(new LabeledIntent(intent, packageName, ri.loadLabel(pm), ri.icon));
                }
            }
            //Put the list of intents that we have created, into the chooser intent extras.
            openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new LabeledIntent[intentList.size()]));
            //And finally, start the chooser intent.
            startActivity(openInChooser);
        }

        if (position==5)
        {
            Intent i=new Intent(HomeActivity.this, CustomThemeActivity.class);
            startActivity(i);
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    @Override
    public void onMenuItemLongClick(View clickedView, int position) {

    }

    /**
     * Back first closes the menu when it is showing; only otherwise does it finish the activity.
     */
    @Override
    public void onBackPressed() {

        if (mMenuDialogFragment != null && mMenuDialogFragment.isAdded()) {
            mMenuDialogFragment.dismiss();
        } else {
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Must be set before the menu can fire the share branch, which reads it.
        sharetext = "Send wishing card to your loving ones from here. https://play.google.com/store/apps/details?id=com.example.wishkar";

        // Must be assigned before addFragment, which uses it.
        fragmentManager = getSupportFragmentManager();

        initToolbar();

        initMenuFragment();

        addFragment(new HomeFragment(), true, R.id.container);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        if (id == R.id.context_menu)
        {
            // The menu is shown only when no fragment with that tag is found, so repeated taps do
            // not stack copies.
            if (fragmentManager.findFragmentByTag(ContextMenuDialogFragment.TAG) == null) {
                mMenuDialogFragment.show(fragmentManager, ContextMenuDialogFragment.TAG);
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
