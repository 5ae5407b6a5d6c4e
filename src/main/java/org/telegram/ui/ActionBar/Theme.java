/*
 * getColor returns its argument unchanged, so key_windowBackgroundGray gives 0xfff0f0f0.
 */
package org.telegram.ui.ActionBar;

/** A plain theme: its keys are its colours. */
public class Theme {
    public static final int key_windowBackgroundGray = 0xfff0f0f0;

    public static int getColor(int key) {
        return key;
    }
}
