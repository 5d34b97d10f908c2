/*
 * Stands in for cn.addapp.pickers.picker.SinglePicker of the cn.addapp "pickers" library, which
 * no registry reachable here serves. Only the members the app calls. The items are shown as a
 * list dialog instead of a wheel; a tap picks one and closes the dialog.
 */
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.List;

import cn.addapp.pickers.listeners.OnItemPickListener;

public class SinglePicker<T> {
    private Activity activity;
    private List<T> items;
    private OnItemPickListener<T> onItemPickListener;

    public SinglePicker(Activity activity, List<T> items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * Kept for the callers; the list dialog sizes its rows itself.
     */
    public void setItemWidth(int itemWidth) {
    }

    public void setOnItemPickListener(OnItemPickListener<T> onItemPickListener) {
        this.onItemPickListener = onItemPickListener;
    }

    /**
     * Each item is shown as its String.valueOf text. The listener gets the tapped row's index and
     * item.
     */
    public void show() {
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(items.get(i));
        }
        new AlertDialog.Builder(activity)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onItemPickListener != null) {
                            onItemPickListener.onItemPicked(which, items.get(which));
                        }
                    }
                })
                .show();
    }
}
