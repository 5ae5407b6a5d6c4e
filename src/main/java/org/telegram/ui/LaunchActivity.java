/*
 * Single activity that hosts NNGramUpdatesActivity under an ActionBar and starts the automatic
 * update flow at launch. Its lifecycle drives the fragment: attach, create and build the view in
 * onCreate, then forward resume and destroy.
 */
package org.telegram.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.ui.ActionBar.ActionBar;

public class LaunchActivity extends Activity {
    private NNGramUpdatesActivity fragment;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = new ActionBar(this);
        fragment = new NNGramUpdatesActivity();
        // Attached first, because the fragment's later calls use the activity and the action bar.
        fragment.setParentActivity(this, actionBar);
        fragment.onFragmentCreate();
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(actionBar);
        // -1, -1 makes the fragment view fill the width and the remaining height.
        layout.addView(fragment.createView(this), -1, -1);
        setContentView(layout);

        // Relies on the static that ApplicationLoader.onCreate sets, which runs before any
        // activity is created.
        ApplicationLoader app = ApplicationLoader.applicationLoaderInstance;
        if (app.isAutoUpdateEnabled()) {
            app.checkUpdate(false, () -> {
                // The callback runs on the main thread. The flag check skips a download when one
                // is already under way.
                if (app.getUpdate() != null && !app.isDownloadingUpdate()) {
                    app.downloadUpdate();
                }
            });
        }
    }

    protected void onResume() {
        super.onResume();
        fragment.onResume();
    }

    protected void onDestroy() {
        // The fragment is cleaned up before super, while the activity is still alive.
        fragment.onFragmentDestroy();
        super.onDestroy();
    }
}
