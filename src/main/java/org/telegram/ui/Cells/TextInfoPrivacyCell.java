/*
 * TextView subclass that adds nothing beyond its constructor.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.TextView;

public class TextInfoPrivacyCell extends TextView {

    public TextInfoPrivacyCell(Context context) {
        super(context);
    }
}
