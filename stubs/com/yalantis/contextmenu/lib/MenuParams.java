// Stand-in for a context-menu library that no registry serves. See README.
package com.yalantis.contextmenu.lib;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for a context-menu library (not served): the menu's rows and how it shows them. */
public class MenuParams {
    int rowHeight;
    List<MenuObject> items = new ArrayList<>();
    boolean closeOnTouchOutside = true;
    int fadeInMillis;

    /** Height of each row, in pixels. */
    public void setActionBarSize(int height) {
        rowHeight = height;
    }

    public void setMenuObjects(List<MenuObject> menuObjects) {
        items = menuObjects;
    }

    /** Whether a tap outside the menu closes it. */
    public void setClosableOutside(boolean close) {
        closeOnTouchOutside = close;
    }

    /** Duration of each row's fade-in, in milliseconds. */
    public void setAnimationDuration(int millis) {
        fadeInMillis = millis;
    }
}
