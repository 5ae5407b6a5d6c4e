/*
 * RecyclerView that gives each child a click listener as the child is attached. It reports a tap
 * to a single OnItemClickListener only when the SelectionAdapter enables that holder. The adapter
 * must be a SelectionAdapter, and a listener must be set before any tap on an enabled row.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerListView extends RecyclerView {
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public abstract static class SelectionAdapter extends Adapter<ViewHolder> {
        public abstract boolean isEnabled(ViewHolder holder);
    }

    public static class Holder extends ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }

    public RecyclerListView(Context context) {
        super(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void onChildAttachedToWindow(View child) {
        // Set again on every attach, replacing any click listener the child had, so recycled views
        // get it too.
        child.setOnClickListener(v -> {
            ViewHolder holder = getChildViewHolder(v);
            if (((SelectionAdapter) getAdapter()).isEnabled(holder)) {
                // getAdapterPosition is -1 (NO_POSITION) if the item left the adapter before the
                // click was handled.
                onItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }
}
