/*
 * Abstract selection adapter plus an item type that pairs a view type with whether rows of that
 * type are selectable.
 */
package org.telegram.ui.Components.ListView;

import org.telegram.ui.Components.RecyclerListView;

public abstract class AdapterWithDiffUtils extends RecyclerListView.SelectionAdapter {

    public static class Item {
        public final int viewType;
        public final boolean selectable;

        public Item(int viewType, boolean selectable) {
            this.viewType = viewType;
            this.selectable = selectable;
        }
    }
}
