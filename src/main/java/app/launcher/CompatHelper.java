/*
 * Static pass-through wrappers for Notification.Builder, NotificationChannel and MenuItem setters
 * that exist only from API 26. Each one forwards its arguments straight to the framework call.
 */
package app.launcher;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.MenuItem;

public abstract class CompatHelper {

    // ---------- Notification.Builder (API 26+) ----------

    public static Notification.Builder createBuilder(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }

    public static Notification.Builder clearShortcutId(Notification.Builder builder) {
        // Passing null clears any shortcut id already set on this builder.
        return builder.setShortcutId(null);
    }

    public static Notification.Builder clearSettingsText(Notification.Builder builder) {
        // Null removes any settings-link text set earlier.
        return builder.setSettingsText(null);
    }

    public static Notification.Builder disableBadgeIcon(Notification.Builder builder) {
        // BADGE_ICON_NONE asks the launcher to show no badge icon for this notification.
        return builder.setBadgeIconType(Notification.BADGE_ICON_NONE);
    }

    public static void setGroupAlertAll(Notification.Builder builder) {
        // GROUP_ALERT_ALL lets both the group summary and its children alert. Unlike its
        // neighbours this wrapper returns nothing, so it can't be chained.
        builder.setGroupAlertBehavior(Notification.GROUP_ALERT_ALL);
    }

    public static Notification.Builder disableTimeout(Notification.Builder builder) {
        // A timeout of 0 means no timeout, so the notification is not cancelled automatically.
        return builder.setTimeoutAfter(0);
    }

    // ---------- NotificationChannel (API 26+) ----------

    public static void setChannelDescription(NotificationChannel channel) {
        // The description is a fixed string in code, not a resource, so it does not follow the
        // device locale.
        channel.setDescription("Поступают все важные уведомление");
    }

    // ---------- MenuItem (API 26+) ----------

    public static void setNumericShortcutKey(MenuItem item, char key, int modifiers) {
        // modifiers is a KeyEvent meta-state mask that must be held together with the key.
        item.setNumericShortcut(key, modifiers);
    }

    public static void setIconTint(MenuItem item, ColorStateList tint) {
        item.setIconTintList(tint);
    }

    public static void setIconTintMode(MenuItem item, PorterDuff.Mode mode) {
        item.setIconTintMode(mode);
    }

    public static void setMenuContentDescription(MenuItem item, CharSequence description) {
        item.setContentDescription(description);
    }

    public static void setAlphabeticShortcutKey(MenuItem item, char key, int modifiers) {
        item.setAlphabeticShortcut(key, modifiers);
    }

    public static void setMenuTooltip(MenuItem item, CharSequence tooltip) {
        item.setTooltipText(tooltip);
    }
}
