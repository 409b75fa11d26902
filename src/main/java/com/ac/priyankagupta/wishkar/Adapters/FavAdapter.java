/*
 * Lists saved favourites, each showing an image loaded from a stored content URI string, the name
 * and type joined by a space, and a date. A URI string equal to "null" in any case, or one whose
 * load throws IOException, shows the no_image drawable instead. The delete icon opens a custom
 * confirm dialog. Yes removes the item by id through AddfavDaoImpl, drops it from the list and
 * redraws; no only dismisses. The dialog and its view sit in fields that each tap replaces.
 */
package com.ac.priyankagupta.wishkar.Adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ac.priyankagupta.wishkar.DataModels.FavouriteItem;
import com.ac.priyankagupta.wishkar.LocalDataBase.AddfavDaoImpl;
import com.ac.priyankagupta.wishkar.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FavAdapter extends RecyclerView.Adapter<FavAdapter.MyViewHolder>{

    Context context;
    /**
     * Holds the most recently built confirm dialog, so the yes and no listeners can dismiss it.
     */
    AlertDialog dialog;
    View view;
    private TextView text;
    private ArrayList<FavouriteItem> dataSet;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageViewIcon,delete;
        RelativeLayout layout;
        TextView wish,date;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageViewIcon = (ImageView) itemView.findViewById(R.id.imageView);
            this.layout=(RelativeLayout)itemView.findViewById(R.id.lay2);
            this.wish=(TextView) itemView.findViewById(R.id.wish);
            this.date=(TextView) itemView.findViewById(R.id.date);
            this.delete=(ImageView) itemView.findViewById(R.id.delete);
        }
    }

    public FavAdapter(Context context, ArrayList<FavouriteItem> data) {
        this.dataSet = data;
        this.context = context;
    }

    @Override
    public FavAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fav_itemlayout, parent, false);
        MyViewHolder myViewHolder=new MyViewHolder(v);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int listPosition) {
        ImageView imageViewIcon = holder.imageViewIcon;

        // getUri must not be null, because it is logged and then has equalsIgnoreCase called on
        // it; a missing image is stored as the text "null".
        Log.d("URI",dataSet.get(listPosition).getUri());

        Bitmap bitmap=null;
        if (!dataSet.get(listPosition).getUri().equalsIgnoreCase("null")){
            boolean run=true;
            try {
                // getBitmap loads the full-size image through the content resolver on every bind;
                // an IOException, such as from a missing or unreadable file, clears run.
                bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), Uri.parse(dataSet.get(listPosition).getUri()));
            }catch (IOException e){
                run=false;
                e.printStackTrace();
            }
            // fall back to the placeholder when the image could not be loaded
            if(!(run==true)){
                bitmap=BitmapFactory.decodeResource(context.getResources(),R.drawable.no_image);
            }

        }else{
            Log.d("URI","null null");
            bitmap=BitmapFactory.decodeResource(context.getResources(),R.drawable.no_image);
        }

        imageViewIcon.setImageBitmap(bitmap);
        // Name and type are joined with one space, e.g. "Happy" and "Birthday" give "Happy
        // Birthday".
        holder.wish.setText(dataSet.get(listPosition).getName()+" "+dataSet.get(listPosition).getType());
        holder.date.setText(dataSet.get(listPosition).getDate());

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh dialog view is inflated on each tap and stored in the view and dialog
                // fields, so the inner listeners dismiss the dialog from the latest tap.
                LayoutInflater layoutInflater = LayoutInflater.from(context);
                view=layoutInflater.inflate(R.layout.custom_alert,null);
                Button no=(Button)view.findViewById(R.id.btnno);
                Button yes=(Button)view.findViewById(R.id.btnyes);
                dialog=new AlertDialog.Builder(context).create();
                // The transparent window background lets the custom_alert layout's own shape show,
                // and the popup animation style is set before show.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().getAttributes().windowAnimations = R.style.animation_popup ;
                // Touches outside the dialog do not cancel it, so it normally closes through yes
                // or no.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setView(view);
                dialog.show();

                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The database row is deleted first, then the list entry at the bound
                        // position; notifyDataSetChanged rebinds every row, so each listener
                        // captures its new position after the shift.
                        AddfavDaoImpl addfavDao=new AddfavDaoImpl(context);
                        addfavDao.delete(dataSet.get(listPosition).getId());
                        dataSet.remove(listPosition);
                        notifyDataSetChanged();
                        dialog.dismiss();

                    }
                });

                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                // Runs as soon as the dialog is shown, before any choice is made, and logs the id
                // that yes would delete.
                Log.d("DELETE ID",""+dataSet.get(listPosition).getId());
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }


    /**
     * Appends to the list passed to the constructor and redraws all rows.
     */
    public void addAll(List<FavouriteItem> items){
        dataSet.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Empties the same list, leaving a blank view until addAll is called again.
     */
    public void clearDataSource(){
        dataSet.clear();
        notifyDataSetChanged();
    }
}
