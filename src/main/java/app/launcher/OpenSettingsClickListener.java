/*
 * Dialog button listener with two targets. Type 0 opens the system notification settings for this
 * app, and any other type opens the app's page through a market: link.
 */
package app.launcher;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import kz.edrive.pwa.LauncherActivity;

public final class OpenSettingsClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final LauncherActivity activity;

    public OpenSettingsClickListener(LauncherActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0: {
                // Open the app's notification settings
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                // The package is given under both the app_package/app_uid keys and
                // android.provider.extra.APP_PACKAGE, so the settings screen finds it on older and
                // newer platform versions.
                intent.putExtra("app_package", activity.getPackageName());
                intent.putExtra("app_uid", activity.getApplicationInfo().uid);
                intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                activity.startActivity(intent);
                break;
            }
            default:
                // Open the app's store page
                try {
                    // If no app handles the market: scheme, the exception is caught and the click
                    // does nothing.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + activity.getPackageName())));
                } catch (ActivityNotFoundException e) {
                }
                break;
        }
    }
}
