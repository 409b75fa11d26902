/*
 * Lists reminders with name, day and month, and an icon chosen by type: the birthday drawable for
 * "BirthDay" and the aniversary drawable for any other type. The state given at construction
 * decides whether the edit and delete icons show, and only state 3 shows them. Edit opens
 * EditReminderActivity with the reminder id and finishes the hosting ReminderActivity. Delete asks
 * for confirmation, removes the reminder through AddReminderDaoImpl and from this list, then
 * reloads the upcoming and today lists from the database. New adapters in states 2 and 1 are then
 * set on the static recycler views of Upcomings and Todays.
 */
package com.ac.priyankagupta.wishkar.Adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ac.priyankagupta.wishkar.Activities.EditReminderActivity;
import com.ac.priyankagupta.wishkar.Activities.ReminderActivity;
import com.ac.priyankagupta.wishkar.DataModels.ReminderItem;
import com.ac.priyankagupta.wishkar.Fragments.Todays;
import com.ac.priyankagupta.wishkar.Fragments.Upcomings;
import com.ac.priyankagupta.wishkar.LocalDataBase.AddReminderDao;
import com.ac.priyankagupta.wishkar.LocalDataBase.AddReminderDaoImpl;
import com.ac.priyankagupta.wishkar.R;

import java.util.ArrayList;
import java.util.List;

public class ReminderAdapter extends RecyclerView.Adapter<ReminderAdapter.ViewHolder> {
    Context context;
    AlertDialog dialog;
    View view;
    private TextView text;
    private ArrayList<ReminderItem> dataSet;
    /**
     * Selects the screen mode: 3 shows edit and delete, and 1 and 2 are the values used when this
     * adapter rebuilds the today and upcoming lists.
     */
    private int state;
    private int[] mDataSetTypes;
    private ArrayList<ReminderItem> todayReminders;
    private ArrayList<ReminderItem> upcomingReminders;

    public interface OnStartDragListener {

        /**
         * Called when a view is requesting a start of a drag.
         *
         * @param viewHolder The holder of the view to drag.
         */
        void onStartDrag(RecyclerView.ViewHolder viewHolder);
    }

    /**
     * Base holder used as the adapter's type parameter; onBindViewHolder casts every holder to
     * MyViewHolder, the only kind onCreateViewHolder creates.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }

    }

    public static class MyViewHolder extends ViewHolder {
        ImageView imageViewIcon,edit,delete;
        RelativeLayout lay2;
        TextView text,date;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.text = (TextView) itemView.findViewById(R.id.text);
            this.date=(TextView) itemView.findViewById(R.id.date);
            this.edit = (ImageView) itemView.findViewById(R.id.edit);
            this.delete=(ImageView)itemView.findViewById(R.id.delete);
            this.imageViewIcon = (ImageView) itemView.findViewById(R.id.imageView);
            this.lay2 = (RelativeLayout) itemView.findViewById(R.id.lay2);
        }
    }

    public ReminderAdapter(Context context, ArrayList<ReminderItem> data, int state) {
        this.dataSet = data;
        this.context = context;
        this.state=state;
    }


    @Override
    public ReminderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.reminder_item_layout, parent, false);
        ViewHolder vh = new MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int listPosition) {

        final TextView text = ((MyViewHolder) holder).text;
        TextView date = ((MyViewHolder) holder).date;
        ImageView imageViewIcon = ((MyViewHolder) holder).imageViewIcon;

        ImageView edit=((MyViewHolder)holder).edit;
        ImageView delete=((MyViewHolder)holder).delete;

        text.setText(dataSet.get(listPosition).getName());
        // Day and month are joined with one space, e.g. "12" and "March" give "12 March".
        date.setText(dataSet.get(listPosition).getDate()+" "+dataSet.get(listPosition).getMonth());

        // The icon id is written back into the item on every bind. The match is case-sensitive, so
        // "birthday" gets the aniversary drawable, and getType must not be null.
        if (dataSet.get(listPosition).getType().equals("BirthDay")){
            Log.d("TYPE",dataSet.get(listPosition).getType());
            dataSet.get(listPosition).setImg(R.drawable.birthday);
        }else {
            dataSet.get(listPosition).setImg(R.drawable.aniversary);
        }
        imageViewIcon.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), dataSet.get(listPosition).getImg()));

        // edit and delete are only offered in state 3
        if(state==3){
            edit.setVisibility(View.VISIBLE);
            delete.setVisibility(View.VISIBLE);
        }else{
            edit.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
        }

        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, EditReminderActivity.class);
                // The id travels as the extra "reminderid", which the edit screen must read under
                // that key. The cast that finishes the host requires a ReminderActivity context;
                // any other Context throws ClassCastException after the edit screen has started.
                intent.putExtra("reminderid",dataSet.get(listPosition).getId());
                context.startActivity(intent);
                ((ReminderActivity)context).finish();
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh custom_alert view is inflated on each tap and kept in the view field, so
                // the yes and no buttons belong to this tap's dialog.
                LayoutInflater layoutInflater = LayoutInflater.from(context);
                view=layoutInflater.inflate(R.layout.custom_alert,null);
                Button no=(Button)view.findViewById(R.id.btnno);
                Button yes=(Button)view.findViewById(R.id.btnyes);

                // The yes listener is attached before dialog is created below; this works because
                // it reads the dialog field only when clicked, which is after show.
                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AddReminderDao addReminderDao= new AddReminderDaoImpl(context);
                        // The database row is deleted first, then the list entry at the bound
                        // position, then every row is redrawn so the remaining listeners rebind
                        // with their new positions.
                        addReminderDao.delete(dataSet.get(listPosition).getId());
                        dataSet.remove(listPosition);
                        notifyDataSetChanged();
                        dialog.dismiss();

                        // Both tab lists are rebuilt from the database after the delete, so a
                        // reminder removed here also leaves the other tabs. Their recycler views
                        // are reached through static fields, which must already be set or
                        // NullPointerException follows.
                        AddReminderDao addReminderDaoU=new AddReminderDaoImpl(context);
                        upcomingReminders=addReminderDaoU.getUpcomingReminders();
                        ReminderAdapter adapter2=new ReminderAdapter(context,upcomingReminders,2);
                        Upcomings.recyclerView.setAdapter(adapter2);

                        addReminderDaoU=new AddReminderDaoImpl(context);

                        // getTodayReminders is read through the DAO that did the delete; the new
                        // state 1 adapter hides edit and delete on that tab.
                        todayReminders=addReminderDao.getTodayReminders();
                        ReminderAdapter adapter=new ReminderAdapter(context,todayReminders,1);
                        Todays.recyclerView.setAdapter(adapter);

                    }
                });
                // The transparent background lets the custom layout's shape show; touches outside
                // do not cancel, so the dialog normally closes through yes or no.
                dialog=new AlertDialog.Builder(context).create();
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().getAttributes().windowAnimations = R.style.animation_popup ;
                dialog.setCanceledOnTouchOutside(false);
                dialog.setView(view);
                dialog.show();

                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                // Runs as soon as the dialog is shown, before any choice, and logs the id that yes
                // would delete.
                Log.d("DELETE ID",""+dataSet.get(listPosition).getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }


    /**
     * Appends to the list passed to the constructor and redraws all rows; state is unchanged.
     */
    public void addAll(List<ReminderItem> items){
        dataSet.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Empties the same list and redraws, leaving no rows until addAll is called.
     */
    public void clearDataSource(){
        dataSet.clear();
        notifyDataSetChanged();
    }




}
