/*
 * Two static helpers: one queues a Runnable on the main looper, the other opens a file in a viewer
 * app through a content URI.
 */
package org.telegram.messenger;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import java.io.File;

public class AndroidUtilities {

    public static void runOnUIThread(Runnable runnable) {
        // A new Handler is made on each call. Posting always defers the runnable, even when the
        // caller is already on the main thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void openForView(File file, String fileName, String mimeType, Activity activity, Object resourcesProvider, boolean restrict) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority is the package name plus ".provider". It must match a FileProvider that
        // the app declares, or getUriForFile throws.
        intent.setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file), mimeType);
        // The read grant lets the receiving app open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}
