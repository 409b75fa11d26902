package com.ac.priyankagupta.wishkar.Core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ImageView;

/** A dialog that shows one picture on a clear background, used as a progress indicator. */
public class TransDialog extends Dialog {

    public TransDialog(Context context, int drawable) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView image = new ImageView(context);
        image.setImageResource(drawable);
        setContentView(image);
    }
}
