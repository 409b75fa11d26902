/*
 * Binds a list of DataModel entries into RecyclerView cards in two layouts, choosing the layout
 * for each row from a parallel int array of view types. onCreateViewHolder inflates cards_layout
 * with MyViewHolder for type 0 and cards_layout2 with MyViewHolder2 for any other type.
 * onBindViewHolder then fills the name, image and colours from the entry at the same position.
 * Tapping a card's lay2 area opens SelectThemeActivity, stores the tapped position under "pos" in
 * the private preferences file named by wishKARuser, and finishes the hosting HomeActivity. addAll
 * and clearDataSource change the backing list and redraw every row.
 */
package com.ac.priyankagupta.wishkar.Adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ac.priyankagupta.wishkar.Activities.HomeActivity;
import com.ac.priyankagupta.wishkar.Activities.SelectThemeActivity;
import com.ac.priyankagupta.wishkar.DataModels.DataModel;
import com.ac.priyankagupta.wishkar.R;

import java.util.ArrayList;
import java.util.List;

public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.ViewHolder>{

    Context context;
    private TextView text;
    private ArrayList<DataModel> dataSet;
    /**
     * Indexed by adapter position in getItemViewType, so it needs at least as many entries as
     * dataSet; 0 selects the first card layout and any other value selects the second.
     */
    private int[] mDataSetTypes;

    /**
     * Name of the private preferences file that receives the tapped position; code that reads
     * "pos" must open the file under this same name.
     */
    private String wishKARuser = "wishKARuser";

    public CustomAdapter(Context context, ArrayList<DataModel> data, int[] dataSetTypes) {
        this.dataSet = data;
        this.context = context;
        this.mDataSetTypes = dataSetTypes;
    }

    /**
     * Common base type, so one adapter can hand out either holder; it holds no views itself, and
     * binding casts down by view type.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }


    }

    /**
     * Holder for type 0 rows; it looks up the card's views once, so binding does not search the
     * view tree again for each row.
     */
    public static class MyViewHolder extends ViewHolder {
        TextView textViewName;
        ImageView imageViewIcon,next;
        RelativeLayout lay2;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.textViewName = (TextView) itemView.findViewById(R.id.text);
            this.next = (ImageView) itemView.findViewById(R.id.next);
            this.imageViewIcon = (ImageView) itemView.findViewById(R.id.imageView);
            this.lay2=(RelativeLayout)itemView.findViewById(R.id.lay2);
        }
    }


    /**
     * Holder for non-zero types built on cards_layout2; its ids match MyViewHolder's except that
     * left takes the place of next.
     */
    public static class MyViewHolder2 extends ViewHolder {
        TextView text;
        ImageView imageView,left;
        RelativeLayout lay2;

        public MyViewHolder2(View itemView) {
            super(itemView);
            this.text = (TextView) itemView.findViewById(R.id.text);
            this.left = (ImageView) itemView.findViewById(R.id.left);
            this.imageView = (ImageView) itemView.findViewById(R.id.imageView);
            this.lay2=(RelativeLayout)itemView.findViewById(R.id.lay2);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // RecyclerView calls this before creating or binding a row; if the array is shorter than
        // the list, the missing positions throw ArrayIndexOutOfBoundsException.
        return mDataSetTypes[position] ;
    }


    // Create new views (invoked by the layout manager)
    @Override
    public CustomAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                       int viewType) {
        // create a new view
        View v;

        // Example: with types {0,1,0}, rows 0 and 2 use cards_layout and row 1 uses cards_layout2.
        if (viewType == 0) {
             // Passing false keeps the inflated card out of parent, because RecyclerView attaches
             // the view itself.
             v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cards_layout, parent, false);
             ViewHolder vh = new MyViewHolder(v);
            return vh;
        } else {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cards_layout2, parent, false);
            ViewHolder vh = new MyViewHolder2(v);
            return vh;
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int listPosition) {

        // The branch follows the holder's own view type, which matches the class built in
        // onCreateViewHolder for types 0 and 1, so each cast below holds.
        if (holder.getItemViewType() == 0) {
            final TextView textViewName = ((MyViewHolder) holder).textViewName;
            ImageView imageViewIcon = ((MyViewHolder) holder).imageViewIcon;

            // Three separate fields of the entry are used: getImgcolor fills behind the icon,
            // getImage is a drawable resource id, and getColor fills lay2.
            textViewName.setText(dataSet.get(listPosition).getName());
            imageViewIcon.setBackgroundColor(dataSet.get(listPosition).getImgcolor());
            imageViewIcon.setImageResource(dataSet.get(listPosition).getImage());

            ((MyViewHolder) holder).lay2.setBackgroundColor(dataSet.get(listPosition).getColor());

            ((MyViewHolder) holder).lay2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The context must be a HomeActivity, because the listener finishes it through
                    // a cast; with any other Context that cast throws ClassCastException after
                    // SelectThemeActivity has started and the position has been saved.
                    Intent inte= new Intent(context, SelectThemeActivity.class);
                    context.startActivity(inte);
                    SharedPreferences.Editor editor = context.getSharedPreferences(wishKARuser, Context.MODE_PRIVATE).edit();
                    // The position is stored as decimal text, so tapping row index 2 stores "2";
                    // readers must parse it back to a number.
                    editor.putString("pos",""+listPosition);
                    editor.apply();
                    editor.commit();
                    ((HomeActivity)context).finish();
                    ((HomeActivity)context).overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
                }
            });

        } else if (holder.getItemViewType() == 1) {
            TextView text = ((MyViewHolder2) holder).text;
            ImageView imageView = ((MyViewHolder2) holder).imageView;

            text.setText(dataSet.get(listPosition).getName());
            imageView.setBackgroundColor(dataSet.get(listPosition).getImgcolor());
            imageView.setImageResource(dataSet.get(listPosition).getImage());
            ((MyViewHolder2) holder).lay2.setBackgroundColor(dataSet.get(listPosition).getColor());

            ((MyViewHolder2) holder).lay2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same steps as the type 0 listener; only the transition differs, sliding in
                    // from the right and out to the left instead of the reverse.
                    Intent inte= new Intent(context, SelectThemeActivity.class);
                    context.startActivity(inte);
                    SharedPreferences.Editor editor = context.getSharedPreferences(wishKARuser, Context.MODE_PRIVATE).edit();
                    editor.putString("pos",""+listPosition);
                    editor.apply();
                    editor.commit();
                    ((HomeActivity)context).finish();
                    ((HomeActivity)context).overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from dataSet alone, so mDataSetTypes must grow with it whenever addAll
        // adds entries.
        return dataSet.size();
    }


    /**
     * Appends to the list reference stored by the constructor, so the caller's list changes too,
     * and redraws all rows rather than only the added range.
     */
    public void addAll(List<DataModel> items){
        dataSet.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Empties that same list but leaves the types array as it is, so a later fill must still match
     * the array position by position.
     */
    public void clearDataSource(){
        dataSet.clear();
        notifyDataSetChanged();
    }



}
