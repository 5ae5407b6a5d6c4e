/*
 * Base for a screen hosted directly in an Activity. The host calls setParentActivity, then
 * onFragmentCreate and createView, and forwards resume and destroy. The parent activity serves as
 * the context and is what finishFragment closes.
 */
package org.telegram.ui.ActionBar;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import org.telegram.messenger.NotificationCenter;

public abstract class BaseFragment {
    protected ActionBar actionBar;
    protected View fragmentView;
    private Activity parentActivity;

    public boolean onFragmentCreate() {
        return true;
    }

    public void onFragmentDestroy() {
    }

    public abstract View createView(Context context);

    public void onResume() {
    }

    /** The fragment fills its activity. */
    public void finishFragment() {
        parentActivity.finish();
    }

    /**
     * Must come before createView, finishFragment or getContext, which all depend on the activity.
     */
    public void setParentActivity(Activity activity, ActionBar actionBar) {
        parentActivity = activity;
        this.actionBar = actionBar;
    }

    /**
     * Every fragment gets the same global instance.
     */
    public NotificationCenter getNotificationCenter() {
        return NotificationCenter.getGlobalInstance();
    }

    public Activity getParentActivity() {
        return parentActivity;
    }

    public Context getContext() {
        return parentActivity;
    }
}
