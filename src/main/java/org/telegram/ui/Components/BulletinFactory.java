/*
 * Builds toast bulletins for a fragment's activity. of() captures the parent activity, and
 * createSimpleBulletin lays out an icon and a text on a light grey background. The caller must
 * show the returned Toast.
 */
package org.telegram.ui.Components;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.telegram.ui.ActionBar.BaseFragment;

public final class BulletinFactory {
    private final Activity activity;

    private BulletinFactory(Activity activity) {
        this.activity = activity;
    }

    public static BulletinFactory of(BaseFragment fragment) {
        // The fragment's parent activity must already be set, or the factory keeps null and the
        // views can't be built.
        return new BulletinFactory(fragment.getParentActivity());
    }

    /** The bulletin is a Toast that shows the icon and the text. */
    public Toast createSimpleBulletin(int iconRawId, CharSequence text) {
        LinearLayout layout = new LinearLayout(activity);
        // Opaque light grey in ARGB.
        layout.setBackgroundColor(0xffe0e0e0);
        ImageView imageView = new ImageView(activity);
        imageView.setImageResource(iconRawId);
        layout.addView(imageView);
        TextView textView = new TextView(activity);
        textView.setText(text);
        layout.addView(textView);
        Toast toast = new Toast(activity);
        toast.setView(layout);
        return toast;
    }
}
