/*
 * Creates FrameLayout parameters from a raw width and height, where MATCH_PARENT is -1.
 */
package org.telegram.ui.Components;

import android.widget.FrameLayout;

public class LayoutHelper {
    public static final int MATCH_PARENT = -1;

    public static FrameLayout.LayoutParams createFrame(int width, int height) {
        return new FrameLayout.LayoutParams(width, height);
    }
}
