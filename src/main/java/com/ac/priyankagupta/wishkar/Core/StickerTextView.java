package com.ac.priyankagupta.wishkar.Core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Text sticker put on the card frame: shows its text (or a hint), is dragged by touch and has a
 * dashed border that setControlItemsHidden(true) hides before the card is captured. This one sits
 * in the middle of the frame.
 */
public class StickerTextView extends TextView {

    private float lastX, lastY;

    public StickerTextView(Context context) {
        this(context, Gravity.CENTER);
    }

    protected StickerTextView(Context context, int gravity) {
        super(context);
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, gravity));
        setGravity(Gravity.CENTER);
        setTextSize(28);
        setPadding(16, 8, 16, 8);
        setHint("Your wish here");
        setControlItemsHidden(false);
    }

    public int getTextColor() {
        return getCurrentTextColor();
    }

    public void setControlItemsHidden(boolean hidden) {
        if (hidden) {
            setBackground(null);
        } else {
            GradientDrawable border = new GradientDrawable();
            border.setStroke(3, Color.WHITE, 12, 8);
            setBackground(border);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setControlItemsHidden(false);
                break;
            case MotionEvent.ACTION_MOVE:
                setTranslationX(getTranslationX() + event.getRawX() - lastX);
                setTranslationY(getTranslationY() + event.getRawY() - lastY);
                break;
            default:
                return super.onTouchEvent(event);
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }
}
