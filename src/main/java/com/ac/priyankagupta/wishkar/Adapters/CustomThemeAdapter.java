/*
 * Shows theme images from DataModel1 entries in one card layout, where each entry holds a drawable
 * resource id. Binding decodes that resource into the card's ImageView and sets its height to 400
 * pixels when MyData.isTablet reports a tablet. Tapping a card decodes the same image again and
 * writes it as a JPEG to the app-private file transferimg through createImageFromBitmap. Only when
 * that write succeeds does it start WishCreationActivity in a new task.
 */
package com.ac.priyankagupta.wishkar.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ac.priyankagupta.wishkar.Activities.WishCreationActivity;
import com.ac.priyankagupta.wishkar.Core.MyData;
import com.ac.priyankagupta.wishkar.DataModels.DataModel1;
import com.ac.priyankagupta.wishkar.R;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CustomThemeAdapter extends RecyclerView.Adapter<CustomThemeAdapter.MyViewHolder>{

    Context context;
    private TextView text;
    private ArrayList<DataModel1> dataSet;
    /**
     * Caches the image view and the clickable lay2 container of theme_cards_layout for reuse
     * across binds.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageViewIcon;
        RelativeLayout layout;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.imageViewIcon = (ImageView) itemView.findViewById(R.id.imageView);
            this.layout=(RelativeLayout)itemView.findViewById(R.id.lay2);
        }
    }

    public CustomThemeAdapter(Context context, ArrayList<DataModel1> data) {
        this.dataSet = data;
        this.context = context;
    }

    @Override
    public CustomThemeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
        // create a new view
        View v;
        v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.theme_cards_layout, parent, false);
        MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int listPosition) {
        ImageView imageViewIcon = holder.imageViewIcon;

        // On a tablet the height is set on every bind, so recycled holders stay at 400; on other
        // devices the params are not touched and the layout's own height applies.
        if(MyData.isTablet(context)){
            ViewGroup.LayoutParams params=holder.imageViewIcon.getLayoutParams();
            params.height=400;
            holder.imageViewIcon.setLayoutParams(params);
        }
        // Decodes the full resource on each bind; setImageBitmap replaces any image left over from
        // a recycled row.
        imageViewIcon.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), dataSet.get(listPosition).getImage()));

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dataSet.get(listPosition) is evaluated at tap time, using the position captured
                // when this row was last bound.
                Bitmap largeIcon=BitmapFactory.decodeResource(context.getResources(),dataSet.get(listPosition).getImage());
                // The file has to exist before WishCreationActivity starts. The returned name is
                // null on failure, and then the card does not open.
                if (createImageFromBitmap(largeIcon) == null) {
                    return;
                }
                Intent intent=new Intent(context,WishCreationActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when context is not an
                // Activity, such as an application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }


    public void addAll(List<DataModel1> items){
        dataSet.addAll(items);
        notifyDataSetChanged();
    }

    public void clearDataSource(){
        dataSet.clear();
        notifyDataSetChanged();
    }

    /**
     * Compresses at JPEG quality 100 into memory first, then writes all the bytes to the private
     * file transferimg; MODE_PRIVATE without append replaces any earlier file of that name.
     * Returns the name on success and null after any exception, including the NullPointerException
     * raised when the decode produced a null bitmap.
     */
    public String createImageFromBitmap(Bitmap bitmap) {
        String fileName = "transferimg";
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            FileOutputStream fo = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            fo.write(bytes.toByteArray());
            fo.close();
        } catch (Exception e) {
            e.printStackTrace();
            fileName = null;
        }
        return fileName;
    }





}
