package com.ac.priyankagupta.wishkar.Core;

import android.content.Context;
import android.view.Gravity;

/** The text sticker at the bottom of a two-line card. */
public class StickerTextView2 extends StickerTextView {

    public StickerTextView2(Context context) {
        super(context, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }
}
