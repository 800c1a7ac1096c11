package me.samthompson.bubbleactions;

import android.view.View;
import android.widget.PopupMenu;

/**
 * Stand-in for the BubbleActions library, which the registry does not serve (see README): shows the
 * items of a menu resource over the given view and hands the chosen item's id to the callback.
 */
public class BubbleActions {
    public interface Callback {
        void doAction(int itemId);
    }

    private final View view;
    private PopupMenu popupMenu;

    private BubbleActions(View view) {
        this.view = view;
    }

    public static BubbleActions on(View view) {
        return new BubbleActions(view);
    }

    public BubbleActions fromMenu(int menuRes, Callback callback) {
        popupMenu = new PopupMenu(view.getContext(), view);
        popupMenu.inflate(menuRes);
        popupMenu.setOnMenuItemClickListener(item -> {
            callback.doAction(item.getItemId());
            return true;
        });
        return this;
    }

    public void show() {
        popupMenu.show();
    }
}
