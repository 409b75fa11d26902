// Stand-in for a context-menu library that no registry serves. See README.
package com.b.a.a;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for a context-menu library (not served): one menu row, an optional title beside an
 * icon given as a resource, a Drawable or a Bitmap.
 */
public class e {
    String title;
    int iconResource;
    Drawable iconDrawable;
    Bitmap iconBitmap;
    int backgroundColor = Color.TRANSPARENT;
    int iconBackgroundColor = Color.TRANSPARENT;
    int dividerColor = Color.TRANSPARENT;

    public e() {
    }

    public e(String title) {
        this.title = title;
    }

    /** Row background colour. */
    public void a(int color) {
        backgroundColor = color;
    }

    /** Colour behind the icon. */
    public void b(int color) {
        iconBackgroundColor = color;
    }

    /** Icon from a drawable resource. */
    public void c(int resource) {
        iconResource = resource;
    }

    /** Colour of the line under the row. */
    public void d(int color) {
        dividerColor = color;
    }

    public void a(Drawable drawable) {
        iconDrawable = drawable;
    }

    public void a(Bitmap bitmap) {
        iconBitmap = bitmap;
    }
}
