/*
 * Exercises CompatHelper's thin wrappers around notification builders and menu items under
 * Robolectric. It checks that each setter's value shows through the platform getters and that each
 * clear helper resets its value.
 */
package app.launcher;

import static org.junit.Assert.*;

import android.app.Notification;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.*;
import android.widget.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class CompatHelperTest {
    Context context = RuntimeEnvironment.getApplication();

    @Test
    public void notificationHelpers() {
        // The builder is made on channel "news" with a shortcut id, settings text and a 5 ms
        // timeout, so the clear helpers that follow have values to reset.
        Notification.Builder builder = CompatHelper.createBuilder(context, "news").setShortcutId("s").setSettingsText("t").setTimeoutAfter(5);
        CompatHelper.setGroupAlertAll(builder);
        // The helpers return the builder, so they chain. The notification built after clearing
        // must show a null shortcut id, null settings text and a zero timeout.
        Notification n = CompatHelper.disableTimeout(CompatHelper.disableBadgeIcon(CompatHelper.clearSettingsText(CompatHelper.clearShortcutId(builder)))).build();
        // Joining the values into one string lets a single assert check the channel and both
        // cleared values; null prints as "null".
        assertEquals("news null null", n.getChannelId() + " " + n.getShortcutId() + " " + n.getSettingsText());
        assertEquals(Notification.BADGE_ICON_NONE, n.getBadgeIconType());
        assertEquals(Notification.GROUP_ALERT_ALL, n.getGroupAlertBehavior());
        assertEquals(0, n.getTimeoutAfter());
    }

    @Test
    public void menuHelpers() {
        MenuItem item = new PopupMenu(context, new View(context)).getMenu().add("item");
        // Opaque blue tint; getIconTintList must return this same instance.
        ColorStateList tint = ColorStateList.valueOf(0xFF0000FF);
        CompatHelper.setNumericShortcutKey(item, '1', KeyEvent.META_ALT_ON);
        CompatHelper.setAlphabeticShortcutKey(item, 'a', KeyEvent.META_SHIFT_ON);
        CompatHelper.setIconTint(item, tint);
        CompatHelper.setIconTintMode(item, PorterDuff.Mode.SRC_IN);
        CompatHelper.setMenuContentDescription(item, "description");
        CompatHelper.setMenuTooltip(item, "tooltip");
        // Joins the shortcut keys and modifier masks as text: '1', the value of META_ALT_ON, 'a',
        // the value of META_SHIFT_ON.
        assertEquals("1" + KeyEvent.META_ALT_ON + "a" + KeyEvent.META_SHIFT_ON, "" + item.getNumericShortcut()
                + item.getNumericModifiers() + item.getAlphabeticShortcut() + item.getAlphabeticModifiers());
        assertSame(tint, item.getIconTintList());
        assertSame(PorterDuff.Mode.SRC_IN, item.getIconTintMode());
        assertEquals("description tooltip", item.getContentDescription() + " " + item.getTooltipText());
    }
}
