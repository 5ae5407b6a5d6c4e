/*
 * Horizontal bar holding a back-button image and a title text. A click on the image is forwarded
 * to the registered listener as item id -1.
 */
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ActionBar extends LinearLayout {
    private final ImageView backButtonImageView;
    private final TextView titleTextView;
    private ActionBarMenuOnItemClick actionBarMenuOnItemClick;

    public interface ActionBarMenuOnItemClick {
        void onItemClick(int id);
    }

    public ActionBar(Context context) {
        super(context);
        addView(backButtonImageView = new ImageView(context));
        // The listener is read at click time, so it may be set after construction, but it must be
        // set before the first tap because it is used without a null check.
        backButtonImageView.setOnClickListener(v -> actionBarMenuOnItemClick.onItemClick(-1));
        addView(titleTextView = new TextView(context));
        // The unit is scaled pixels, the default for setTextSize.
        titleTextView.setTextSize(20);
    }

    public void setBackButtonImage(int resource) {
        backButtonImageView.setImageResource(resource);
    }

    /** This action bar has no overlay title. */
    public void setAllowOverlayTitle(boolean value) {
    }

    public void setTitle(CharSequence value) {
        titleTextView.setText(value);
    }

    public void setActionBarMenuOnItemClick(ActionBarMenuOnItemClick listener) {
        actionBarMenuOnItemClick = listener;
    }
}
