/*
 * Robolectric tests that drive the updates screen through its rows. They write update-info files
 * into a temp folder, point updateSources at them, start LaunchActivity and inspect texts, toasts
 * and started activities. Preferences and the static source array persist across starts within a
 * test, which is how a restart sees earlier settings. Row 1 toggles auto-update, row 2 cycles the
 * source priority and row 3 checks and installs.
 */
package org.telegram.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.telegram.ui.Start.*;

import android.content.Intent;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.telegram.messenger.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UpdatesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Read at construction, once Robolectric has created the application for this test.
     */
    private final ApplicationLoader app = ApplicationLoader.applicationLoaderInstance;
    private final List<ActivityController<LaunchActivity>> started = new ArrayList<>();

    @After
    public void destroyStarted() {
        // Each started activity is destroyed, so its fragment's cleanup runs too.
        started.forEach(ActivityController::destroy);
    }

    /** Sources: files with these lines, or none where null. */
    private LaunchActivity start(String... infos) throws Exception {
        // A null entry still points its source at a file that doesn't exist, so reading that
        // source fails and the next one is tried.
        for (int i = 0; i < infos.length; i++) {
            File file = new File(folder.getRoot(), i + ".txt");
            if (infos[i] != null) {
                Files.writeString(file.toPath(), infos[i]);
            }
            ApplicationLoader.updateSources[i] = file.toURI().toString();
        }
        // setup runs create, start and resume, so the launch update check has already begun.
        started.add(Robolectric.buildActivity(LaunchActivity.class).setup());
        return started.get(started.size() - 1).get();
    }

    private String row(LaunchActivity activity, int index) {
        // The index counts only the non-empty texts under the list, so labels and values share one
        // numbering.
        return texts(part(activity, 1)).get(index);
    }

    private void checkAndInstall(LaunchActivity activity, int bulletin) throws Exception {
        ShadowToast.reset();
        // The wait ends at the first toast or after two seconds.
        tap(activity, 3);
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        // The expected text comes from the resource, not a literal, so the test follows the
        // locale.
        assertEquals(List.of(LocaleController.getString(bulletin)), texts(ShadowToast.getLatestToast().getView()));
    }

    @Test
    public void startShowsUpdatesScreen() throws Exception {
        LaunchActivity activity = start(null, null, null);
        // The first entry is the action bar title; the rest come from the list in row order.
        assertEquals(List.of("Обновления", "Обновления", "Автообновление", "Включено", "Приоритет источника", "Сначала Telegram",
            "Проверить и установить обновление", "Нажмите «Проверить и установить обновление» для ручной проверки"),
            texts(activity.getWindow().getDecorView()));
    }

    @Test
    public void backClosesScreen() throws Exception {
        LaunchActivity activity = start();
        // Child 0 of the action bar is the back image, whose click reaches the fragment as id -1.
        part(activity, 0).getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void autoUpdateTogglesLastsAndDrivesStartCheck() throws Exception {
        app.setAutoUpdateEnabled(false);
        // Auto-update is off, so this start checks nothing and update stays null even though a
        // source is present.
        LaunchActivity activity = start("2 " + folder.newFile().toURI());
        idleUntil(() -> false);
        assertNull(app.getUpdate());
        // Row 1 turns auto-update on, and row 2 shows its state.
        tap(activity, 1);
        assertEquals("Включено", row(activity, 2));

        // This start, with auto-update now on, reads source 0, which is still set, and downloads
        // its empty file.
        start();
        assertTrue(idleUntil(() -> app.getDownloadedUpdateFile().exists()));
        // Toggling on the first activity turns the setting off again.
        tap(activity, 1);
        assertEquals("Выключено", row(activity, 2));
    }

    /** The chosen source answers first; one that can't be read is passed over. */
    @Test
    public void sourcePriorityCyclesAndSetsWhichSourceAnswersFirst() throws Exception {
        app.setAutoUpdateEnabled(false);
        // Source 0 offers version 1, source 1 can't be parsed, and source 2 offers version 2.
        LaunchActivity activity = start("1 file:/old.apk", "not update info", "2 file:/missing.apk");
        // At priority 0, source 0 answers, so no update is found.
        checkAndInstall(activity, R.string.YourVersionIsLatest);
        // Each tap advances the priority by one and wraps after three, ending at 1.
        for (String label : List.of("Сначала сайт", "Сначала Yandex Disk", "Сначала Telegram", "Сначала сайт")) {
            tap(activity, 2);
            assertEquals(label, row(activity, 4));
        }
        // The restart reads priority 1, so source 1 is tried first. It fails to parse, and source
        // 2 answers with an update.
        LaunchActivity restarted = start();
        assertEquals("Сначала сайт", row(restarted, 4));
        checkAndInstall(restarted, R.string.AppUpdateDownloadNow);
    }

    /** Then: an update not asked for installs nothing; a downloaded one installs at once. */
    @Test
    public void checkAndInstallDownloadsThenOpensInstaller() throws Exception {
        File apk = new File(folder.getRoot(), "apk");
        // A named pipe blocks its reader until data is written, which keeps the download in
        // progress while the row is checked.
        new ProcessBuilder("mkfifo", apk.getPath()).start().waitFor();
        app.setAutoUpdateEnabled(false);
        LaunchActivity activity = start("2 " + apk.toURI());
        checkAndInstall(activity, R.string.AppUpdateDownloadNow);
        // Row 6 shows the download state.
        assertEquals("Скачивание обновления...", row(activity, 6));

        // Writing to the pipe lets the download finish. Since the user asked for it, the installer
        // then opens without another tap.
        Files.writeString(apk.toPath(), "apk");
        assertTrue(idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        assertEquals("Обновление загружено и готово к установке", row(activity, 6));

        // A post of appUpdateAvailable with no request pending must open nothing.
        NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.appUpdateAvailable);
        idleUntil(() -> false);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // With the file already downloaded, row 3 opens the installer at once.
        tap(activity, 3);
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }
}
