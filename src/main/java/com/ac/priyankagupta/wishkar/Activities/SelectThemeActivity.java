/*
 * Reads the category index stored as "pos" in the "wishKARuser" preferences and takes that row of
 * THEMES. Each drawable in the row is wrapped in a DataModel1 and shown in a two-column grid
 * through CustomThemeAdapter. The stored value must be a decimal string for an index from 0 to 24,
 * because THEMES has 25 rows. The row order must stay in step with MyData.nameArray, or a category
 * would open another category's pictures.
 */
package com.ac.priyankagupta.wishkar.Activities;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ac.priyankagupta.wishkar.Adapters.CustomThemeAdapter;
import com.ac.priyankagupta.wishkar.Core.MyData;
import com.ac.priyankagupta.wishkar.DataModels.DataModel1;
import com.ac.priyankagupta.wishkar.R;

import java.util.ArrayList;

/**
 * Shows the theme pictures of the category stored as "pos"; a tap opens the wish card on it.
 */
public class SelectThemeActivity extends BaseAppCompatActivity {

    /** The theme pictures of each category, in MyData.nameArray's order. */
    static final Integer[][] THEMES = {MyData.bdayimgArray, MyData.anniimgArray, MyData.loveArray,
            MyData.missArray, MyData.sorryArray, MyData.thankArray, MyData.cngArray, MyData.newArray,
            MyData.lohriArray, MyData.reArray, MyData.vaArray, MyData.holiArray, MyData.fArray,
            MyData.mArray, MyData.rakhiArray, MyData.edArray, MyData.indArray, MyData.shivArray,
            MyData.navArray, MyData.janArray, MyData.karArray, MyData.dusArray, MyData.diwaliArray,
            MyData.doojArray, MyData.chArray};
    private String wishKARuser = "wishKARuser";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_theme);
        // When nothing is stored, the default "0" selects the first row of THEMES.
        String pos = getSharedPreferences(wishKARuser, MODE_PRIVATE).getString("pos", "0");
        ArrayList<DataModel1> data = new ArrayList<>();
        // parseInt throws on a non-numeric value, and the array access throws for an index outside
        // 0..24. For "2", the loop adds one DataModel1 for each picture in MyData.loveArray.
        for (Integer image : THEMES[Integer.parseInt(pos)]) {
            data.add(new DataModel1(image));
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        // Two columns per row, so six pictures fill three rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(new CustomThemeAdapter(this, data));
        setBackTo(HomeActivity.class);
    }
}
