/*
 * Application subclass that publishes itself and its context in statics, keeps the update settings
 * in the global preferences, and checks for and downloads updates on background threads.
 * checkUpdate tries the sources from the stored priority on and leaves the found address in
 * update. downloadUpdate reads that field, so it only has something to fetch after a check that
 * found an address. The check reports through the caller's Runnable and the download through
 * NotificationCenter posts, both on the main thread. onCreate must run before any settings call,
 * because preferences are reached through applicationContext.
 */
package org.telegram.messenger;

import android.app.Application;
import android.content.Context;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Scanner;

public class ApplicationLoader extends Application {
    public static Context applicationContext;
    public static ApplicationLoader applicationLoaderInstance;
    /** In the screen's order. */
    public static String[] updateSources = {
        "http://localhost:8000/telegram.txt", "http://localhost:8000/site.txt", "http://localhost:8000/yandex.txt"};

    /**
     * Address from the last check, or null when no source answered or none was newer. It is
     * volatile because the check thread writes it and the main thread reads it.
     */
    private volatile String update;
    /**
     * Set on the caller's thread before the download thread starts, so a check callback that runs
     * later sees true at once.
     */
    private volatile boolean downloadingUpdate;

    public void onCreate() {
        super.onCreate();
        applicationContext = this;
        applicationLoaderInstance = this;
    }

    public boolean isAutoUpdateEnabled() {
        return MessagesController.getGlobalMainSettings().getBoolean("autoUpdate", true);
    }

    public void setAutoUpdateEnabled(boolean enabled) {
        MessagesController.getGlobalMainSettings().edit().putBoolean("autoUpdate", enabled).apply();
    }

    /**
     * Index into updateSources of the first source tried, 0 by default.
     */
    public int getUpdateSourcePriority() {
        return MessagesController.getGlobalMainSettings().getInt("updateSourcePriority", 0);
    }

    public void setUpdateSourcePriority(int priority) {
        MessagesController.getGlobalMainSettings().edit().putInt("updateSourcePriority", priority).apply();
    }

    public boolean isCustomUpdate() {
        return true;
    }

    public void checkUpdate(boolean force, Runnable whenDone) {
        int priority = getUpdateSourcePriority();
        new Thread(() -> {
            String found = null;
            for (int i = 0; i < updateSources.length; i++) {
                // The index wraps: with priority 1 and three sources the order is 1, 2, 0.
                try (Scanner scanner = new Scanner(new URL(updateSources[(priority + i) % updateSources.length]).openStream())) {
                    // A source holds a version code and an address separated by whitespace. Input
                    // that doesn't parse throws, and the next source is tried.
                    int versionCode = scanner.nextInt();
                    String address = scanner.next();
                    if (versionCode > getPackageManager().getPackageInfo(getPackageName(), 0).versionCode) {
                        found = address;
                    }
                    // The first source that parses ends the search whether or not it is newer, so
                    // lower-priority sources are reached only when the higher ones fail.
                    break;
                } catch (Exception ignore) {
                }
            }
            // Written even when nothing was found, so the address from an earlier check is
            // cleared.
            update = found;
            AndroidUtilities.runOnUIThread(whenDone);
        }).start();
    }

    public String getUpdate() {
        return update;
    }

    public boolean isDownloadingUpdate() {
        return downloadingUpdate;
    }

    public void downloadUpdate() {
        String address = update;
        downloadingUpdate = true;
        NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.appUpdateLoading);
        new Thread(() -> {
            File file = getDownloadedUpdateFile();
            // Bytes go to a .tmp file that is then renamed, so the update file appears only when
            // it is complete.
            File temp = new File(file.getPath() + ".tmp");
            boolean done = false;
            try (InputStream in = new URL(address).openStream()) {
                Files.write(temp.toPath(), in.readAllBytes());
                done = temp.renameTo(file);
            } catch (Exception ignore) {
            }
            downloadingUpdate = false;
            // Success posts appUpdateAvailable. A failure posts appUpdateLoading again, this time
            // with the flag already false.
            NotificationCenter.getGlobalInstance().postNotificationName(done ? NotificationCenter.appUpdateAvailable : NotificationCenter.appUpdateLoading);
        }).start();
    }

    public File getDownloadedUpdateFile() {
        // The name is fixed and lives in the app's private files directory.
        return new File(getFilesDir(), "update.apk");
    }
}
