/*
 * Click listener that starts LauncherActivity again with a plain explicit intent. It sets no flags
 * and does not finish the current activity.
 */
package app.launcher;

import android.content.Intent;
import android.view.View;

import kz.edrive.pwa.LauncherActivity;

public final class RestartClickListener implements View.OnClickListener {
    public final LauncherActivity activity;

    public RestartClickListener(LauncherActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, LauncherActivity.class));
    }
}
