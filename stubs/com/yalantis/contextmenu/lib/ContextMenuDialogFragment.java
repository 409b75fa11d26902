// Stand-in for a context-menu library that no registry serves. See README.
package com.yalantis.contextmenu.lib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.yalantis.contextmenu.lib.interfaces.OnMenuItemClickListener;
import com.yalantis.contextmenu.lib.interfaces.OnMenuItemLongClickListener;

/**
 * Stand-in for a context-menu library (not served): a dialog at the top right that lists the rows
 * of its MenuParams, closes on a tap and tells the listeners the tapped row's position.
 */
public class ContextMenuDialogFragment extends DialogFragment {
    public static final String TAG = "ContextMenuDialogFragment";
    private MenuParams params;
    private OnMenuItemClickListener clickListener;
    private OnMenuItemLongClickListener longClickListener;

    public static ContextMenuDialogFragment newInstance(MenuParams params) {
        ContextMenuDialogFragment menu = new ContextMenuDialogFragment();
        // Stores params in a plain field rather than in the fragment's arguments, so a fragment
        // rebuilt by the system has null params and onCreateDialog fails; the real library passes
        // them in the arguments Bundle.
        menu.params = params;
        return menu;
    }

    public void setItemClickListener(OnMenuItemClickListener listener) {
        clickListener = listener;
    }

    public void setItemLongClickListener(OnMenuItemLongClickListener listener) {
        longClickListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (int position = 0; position < params.items.size(); position++) {
            list.addView(row(context, params.items.get(position), position));
            View divider = new View(context);
            divider.setBackgroundColor(params.items.get(position).dividerColor);
            list.addView(divider, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        }
        dialog.setContentView(list);
        dialog.getWindow().setGravity(Gravity.TOP | Gravity.END);
        dialog.setCanceledOnTouchOutside(params.closeOnTouchOutside);
        return dialog;
    }

    private View row(Context context, MenuObject item, final int position) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        row.setBackgroundColor(item.backgroundColor);
        row.setMinimumHeight(params.rowHeight);
        if (item.title != null) {
            TextView title = new TextView(context);
            title.setText(item.title);
            title.setTextColor(Color.WHITE);
            title.setTextSize(16);
            title.setPadding(24, 0, 24, 0);
            row.addView(title);
        }
        ImageView icon = new ImageView(context);
        if (item.iconBitmap != null) {
            icon.setImageBitmap(item.iconBitmap);
        } else if (item.iconDrawable != null) {
            icon.setImageDrawable(item.iconDrawable);
        } else if (item.iconResource != 0) {
            icon.setImageResource(item.iconResource);
        }
        icon.setBackgroundColor(item.iconBackgroundColor);
        icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        row.addView(icon, params.rowHeight, params.rowHeight);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (clickListener != null) {
                    clickListener.onMenuItemClick(view, position);
                }
            }
        });
        row.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                dismiss();
                if (longClickListener != null) {
                    longClickListener.onMenuItemLongClick(view, position);
                }
                return true;
            }
        });
        // Each row only fades in here, while the real library animates its items in with
        // rotations.
        row.setAlpha(0f);
        row.animate().alpha(1f).setDuration(params.fadeInMillis);
        return row;
    }
}
