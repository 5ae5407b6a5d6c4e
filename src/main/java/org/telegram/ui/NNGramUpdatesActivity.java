/*
 * Shows an update settings screen as a list built from ApplicationLoader state: a header, three
 * settings rows (auto-update toggle, source priority, check-and-install) and a status footer.
 * updateItems rebuilds the whole list after every state change, on resume and on each update
 * notification. Row clicks change ApplicationLoader settings or start the check-and-install path,
 * which installs a file already on disk, reports that no update exists, or starts a download. In
 * that last case manualInstallAfterDownload stays set until an appUpdateAvailable notification
 * finds the file and installs it. Observers added in onFragmentCreate must be removed in
 * onFragmentDestroy.
 */
package org.telegram.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.HeaderCell;
import org.telegram.ui.Cells.TextInfoPrivacyCell;
import org.telegram.ui.Cells.TextSettingsCell;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.ListView.AdapterWithDiffUtils;
import org.telegram.ui.Components.RecyclerListView;

public class NNGramUpdatesActivity extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {
    private final ArrayList<ItemInner> items = new ArrayList<>();
    private ListAdapter adapter;
    private RecyclerListView listView;
    /**
     * Set when the user asked to install but the file was not yet downloaded;
     * didReceivedNotification reads it, and installUpdate or a no-update result clears it.
     */
    private boolean manualInstallAfterDownload;

    public boolean onFragmentCreate() {
        // appUpdateLoading only refreshes the status row, while appUpdateAvailable may also finish
        // a pending manual install.
        getNotificationCenter().addObserver(this, NotificationCenter.appUpdateAvailable);
        getNotificationCenter().addObserver(this, NotificationCenter.appUpdateLoading);
        return super.onFragmentCreate();
    }

    public void onFragmentDestroy() {
        getNotificationCenter().removeObserver(this, NotificationCenter.appUpdateAvailable);
        getNotificationCenter().removeObserver(this, NotificationCenter.appUpdateLoading);
        super.onFragmentDestroy();
    }

    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle("Обновления");

        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            public void onItemClick(int id) {
                // Only id -1 is handled; it closes the screen.
                if (id == -1) {
                    finishFragment();
                }
            }
        });

        FrameLayout frameLayout = new FrameLayout(context);
        fragmentView = frameLayout;
        frameLayout.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundGray));

        listView = new RecyclerListView(context);
        listView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        listView.setVerticalScrollBarEnabled(false);
        listView.setAdapter(adapter = new ListAdapter());
        frameLayout.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

        listView.setOnItemClickListener((view, position) -> {
            // Guards against positions outside the current list, which updateItems can clear and
            // refill.
            if (position < 0 || position >= items.size()) {
                return;
            }
            // Header and footer rows carry id 0, so only ids 1 to 3 act.
            int id = items.get(position).id;

            if (id == 1) {
                // Flips the stored flag; updateItems then redraws the row value as on or off.
                boolean enabled = !ApplicationLoader.applicationLoaderInstance.isAutoUpdateEnabled();
                ApplicationLoader.applicationLoaderInstance.setAutoUpdateEnabled(enabled);
                updateItems();
                return;
            }

            if (id == 2) {
                // cycle through the three update sources
                int current = ApplicationLoader.applicationLoaderInstance.getUpdateSourcePriority();
                // For example, priority 2 (Yandex Disk first) gives (2 + 1) % 3 = 0, which
                // sourcePriorityValue shows as Telegram first.
                int next = (current + 1) % 3;
                ApplicationLoader.applicationLoaderInstance.setUpdateSourcePriority(next);
                updateItems();
                return;
            }

            if (id == 3) {
                onCheckAndInstallPressed();
            }
        });

        // Runs after the adapter is assigned, so its notifyDataSetChanged reaches the list.
        updateItems();
        return fragmentView;
    }

    public void onResume() {
        super.onResume();
        // State can change while the screen is hidden, for example a finished download, so the
        // rows are rebuilt.
        updateItems();
    }

    private void onCheckAndInstallPressed() {
        if (!ApplicationLoader.applicationLoaderInstance.isCustomUpdate()) {
            showSimpleBulletin(LocaleController.getString(R.string.YourVersionIsLatest));
            return;
        }

        // An already downloaded file is installed at once, with no new check.
        File file = ApplicationLoader.applicationLoaderInstance.getDownloadedUpdateFile();
        if (file != null && file.exists()) {
            installUpdate(file);
            return;
        }

        // The callback reads the file and update state again, because the check may have changed
        // them. It installs if a file exists, reports the latest version if getUpdate is null, and
        // otherwise starts a download.
        ApplicationLoader.applicationLoaderInstance.checkUpdate(true, () -> {
            File downloaded = ApplicationLoader.applicationLoaderInstance.getDownloadedUpdateFile();
            if (downloaded != null && downloaded.exists()) {
                installUpdate(downloaded);
                return;
            }

            if (ApplicationLoader.applicationLoaderInstance.getUpdate() == null) {
                manualInstallAfterDownload = false;
                showSimpleBulletin(LocaleController.getString(R.string.YourVersionIsLatest));
                return;
            }

            // Set before the download starts, so a later appUpdateAvailable notification knows to
            // install; the isDownloadingUpdate check avoids starting a second download.
            manualInstallAfterDownload = true;
            if (!ApplicationLoader.applicationLoaderInstance.isDownloadingUpdate()) {
                ApplicationLoader.applicationLoaderInstance.downloadUpdate();
            }
            showSimpleBulletin(LocaleController.getString(R.string.AppUpdateDownloadNow));
            updateItems();
        });
    }

    private void installUpdate(File file) {
        // Cleared before the guards, so even an aborted attempt leaves no pending install for
        // later notifications.
        manualInstallAfterDownload = false;
        if (getParentActivity() == null || file == null || !file.exists()) {
            return;
        }
        // Opens the APK under the Android package-archive MIME type through openForView.
        AndroidUtilities.openForView(file, "NNGram.apk", "application/vnd.android.package-archive", getParentActivity(), null, false);
    }

    private void showSimpleBulletin(CharSequence text) {
        // Without an attached activity no bulletin is shown.
        if (getParentActivity() == null) {
            return;
        }
        BulletinFactory.of(this).createSimpleBulletin(R.raw.chats_infotip, text).show();
    }

    /**
     * Any value other than 1 or 2, including 0, is shown as Telegram first.
     */
    private CharSequence sourcePriorityValue() {
        int priority = ApplicationLoader.applicationLoaderInstance.getUpdateSourcePriority();
        if (priority == 1) {
            return "Сначала сайт";
        }
        if (priority == 2) {
            return "Сначала Yandex Disk";
        }
        return "Сначала Telegram";
    }

    /**
     * Checked in order: an active download wins over a finished file, and with neither the hint to
     * check manually is shown.
     */
    private CharSequence statusText() {
        if (ApplicationLoader.applicationLoaderInstance.isDownloadingUpdate()) {
            return "Скачивание обновления...";
        }

        File file = ApplicationLoader.applicationLoaderInstance.getDownloadedUpdateFile();
        if (file != null && file.exists()) {
            return "Обновление загружено и готово к установке";
        }

        return "Нажмите «Проверить и установить обновление» для ручной проверки";
    }

    /**
     * Row order is fixed: viewType 0 header, viewType 1 settings rows with ids 1, 2 and 3, then
     * viewType 2 footer with id 0.
     */
    private void updateItems() {
        items.clear();
        items.add(new ItemInner(0, 0, "Обновления", null));

        items.add(new ItemInner(1, 1, "Автообновление",
            ApplicationLoader.applicationLoaderInstance.isAutoUpdateEnabled() ? "Включено" : "Выключено"));
        items.add(new ItemInner(1, 2, "Приоритет источника", sourcePriorityValue()));
        items.add(new ItemInner(1, 3, "Проверить и установить обновление", null));

        items.add(new ItemInner(2, 0, statusText(), null));

        // adapter is null until createView runs, since onResume or a notification can call this
        // earlier.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void didReceivedNotification(int id, int account, Object... args) {
        // Ignores any other notification ids.
        if (id != NotificationCenter.appUpdateAvailable && id != NotificationCenter.appUpdateLoading) {
            return;
        }

        // Only appUpdateAvailable with a pending manual request installs, and only if the file
        // exists; both ids still refresh the rows.
        if (id == NotificationCenter.appUpdateAvailable && manualInstallAfterDownload) {
            File file = ApplicationLoader.applicationLoaderInstance.getDownloadedUpdateFile();
            if (file != null && file.exists()) {
                installUpdate(file);
            }
        }

        updateItems();
    }

    private class ListAdapter extends AdapterWithDiffUtils {

        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // viewType 0 gives a header, 1 a settings cell, and any other value an info cell.
            if (viewType == 0) {
                view = new HeaderCell(getContext());
            } else if (viewType == 1) {
                view = new TextSettingsCell(getContext());
            } else {
                view = new TextInfoPrivacyCell(getContext());
            }
            return new RecyclerListView.Holder(view);
        }

        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemInner item = items.get(position);
            // A divider is drawn only when a next row exists and is not the footer. Row 1 gets one
            // because row 2 follows; row 3 gets none because the footer follows.
            boolean needDivider = position + 1 < items.size() && items.get(position + 1).viewType != 2;

            if (holder.getItemViewType() == 0) {
                ((HeaderCell) holder.itemView).setText(item.text);
            } else if (holder.getItemViewType() == 1) {
                TextSettingsCell cell = (TextSettingsCell) holder.itemView;
                // Rows with a value show it beside the title; the check-and-install row has a null
                // value and shows only text.
                if (item.value != null) {
                    cell.setTextAndValue(item.text, item.value, needDivider);
                } else {
                    cell.setText(item.text, needDivider);
                }
            } else {
                ((TextInfoPrivacyCell) holder.itemView).setText(item.text);
            }
        }

        public int getItemCount() {
            return items.size();
        }

        public int getItemViewType(int position) {
            return items.get(position).viewType;
        }

        /**
         * Only settings rows report enabled, so the header and footer are not treated as
         * clickable.
         */
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            return holder.getItemViewType() == 1;
        }
    }

    /**
     * id names the action for click handling and is separate from the viewType passed to the base
     * Item; header and footer both use id 0.
     */
    private static class ItemInner extends AdapterWithDiffUtils.Item {
        final CharSequence text;
        final CharSequence value;
        final int id;

        ItemInner(int viewType, int id, CharSequence text, CharSequence value) {
            super(viewType, false);
            this.id = id;
            this.text = text;
            this.value = value;
        }
    }
}
