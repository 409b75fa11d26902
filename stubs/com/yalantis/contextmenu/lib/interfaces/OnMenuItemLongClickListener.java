// Stand-in for a context-menu library that no registry serves. See README.
package com.yalantis.contextmenu.lib.interfaces;

import android.view.View;

/** Stand-in for a context-menu library (not served): told which menu row was long-pressed. */
public interface OnMenuItemLongClickListener {
    void onMenuItemLongClick(View clickedView, int position);
}
