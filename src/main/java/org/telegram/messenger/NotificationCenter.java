/*
 * Process-wide observer registry keyed by integer id. Observers register per id, and a post is
 * delivered later, on the main thread, to a copy of that id's list. Posts may come from any
 * thread, as the download thread's are, but the map is only read during delivery on the main
 * thread.
 */
package org.telegram.messenger;

import java.util.ArrayList;
import java.util.HashMap;

public class NotificationCenter {
    public static final int appUpdateAvailable = 1;
    public static final int appUpdateLoading = 2;

    private static final NotificationCenter globalInstance = new NotificationCenter();
    private final HashMap<Integer, ArrayList<NotificationCenterDelegate>> observers = new HashMap<>();

    public interface NotificationCenterDelegate {
        void didReceivedNotification(int id, int account, Object... args);
    }

    public static NotificationCenter getGlobalInstance() {
        return globalInstance;
    }

    public void addObserver(NotificationCenterDelegate observer, int id) {
        // Duplicates are not filtered, so adding the same observer twice delivers each post twice.
        observers.computeIfAbsent(id, k -> new ArrayList<>()).add(observer);
    }

    public void removeObserver(NotificationCenterDelegate observer, int id) {
        // No default list is used here, so removeObserver needs an earlier addObserver for the
        // same id.
        observers.get(id).remove(observer);
    }

    public void postNotificationName(int id, Object... args) {
        AndroidUtilities.runOnUIThread(() -> {
            // Iterating over a copy lets an observer remove itself during delivery. The account
            // argument is always 0.
            for (NotificationCenterDelegate observer : new ArrayList<>(observers.getOrDefault(id, new ArrayList<>()))) {
                observer.didReceivedNotification(id, 0, args);
            }
        });
    }
}
