package com.ac.priyankagupta.wishkar.Core;

import android.content.Context;
import android.view.Gravity;

/** The text sticker at the top of a two-line card. */
public class StickerTextView1 extends StickerTextView {

    public StickerTextView1(Context context) {
        super(context, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
    }
}
