// Stand-in for a context-menu library that no registry serves. See README.
package com.b.a.a;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for a context-menu library (not served): the menu's rows and how it shows them. */
public class f {
    int rowHeight;
    List<e> items = new ArrayList<>();
    boolean closeOnTouchOutside = true;
    int fadeInMillis;

    /** Height of each row, in pixels. */
    public void a(int height) {
        rowHeight = height;
    }

    public void a(List<e> menuObjects) {
        items = menuObjects;
    }

    /** Whether a tap outside the menu closes it. */
    public void a(boolean close) {
        closeOnTouchOutside = close;
    }

    /** Duration of each row's fade-in, in milliseconds. */
    public void b(int millis) {
        fadeInMillis = millis;
    }
}
