// Stand-in for a context-menu library that no registry serves. See README.
package com.yalantis.contextmenu.lib;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for a context-menu library (not served): one menu row, an optional title beside an
 * icon given as a resource, a Drawable or a Bitmap.
 */
public class MenuObject {
    String title;
    int iconResource;
    Drawable iconDrawable;
    Bitmap iconBitmap;
    int backgroundColor = Color.TRANSPARENT;
    int iconBackgroundColor = Color.TRANSPARENT;
    int dividerColor = Color.TRANSPARENT;

    public MenuObject() {
    }

    public MenuObject(String title) {
        this.title = title;
    }

    /** Row background colour. */
    public void setBgColor(int color) {
        backgroundColor = color;
    }

    /** Colour behind the icon. */
    public void setColor(int color) {
        iconBackgroundColor = color;
    }

    /** Icon from a drawable resource. */
    public void setResource(int resource) {
        iconResource = resource;
    }

    /** Colour of the line under the row. */
    public void setDividerColor(int color) {
        dividerColor = color;
    }

    public void setDrawable(Drawable drawable) {
        iconDrawable = drawable;
    }

    public void setBitmap(Bitmap bitmap) {
        iconBitmap = bitmap;
    }
}
