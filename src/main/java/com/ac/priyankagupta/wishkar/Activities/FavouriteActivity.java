/*
 * Shows the stored favourites as a vertical list. onCreate reads every row once through
 * AddfavDaoImpl, gives that list to FavAdapter with this activity as its context, and sets
 * HomeActivity as the back target.
 */
package com.ac.priyankagupta.wishkar.Activities;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ac.priyankagupta.wishkar.Adapters.FavAdapter;
import com.ac.priyankagupta.wishkar.LocalDataBase.AddfavDaoImpl;
import com.ac.priyankagupta.wishkar.R;

/** Lists the favourite wish cards; each can be deleted from its row. */
public class FavouriteActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        // Without a layout manager the RecyclerView lays out no rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new FavAdapter(this, new AddfavDaoImpl(this).getAllFavs()));
        setBackTo(HomeActivity.class);
    }
}
