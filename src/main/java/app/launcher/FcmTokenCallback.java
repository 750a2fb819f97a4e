/*
 * Handles the token fetch result. On success it stores the token, clears isFirstRun and starts the
 * cookie chain in CookieResultCallback.
 */
package app.launcher;

import listeners.ResultListener;

import android.util.Log;

import kz.edrive.pwa.LauncherActivity;

import tasks.PendingTask;
import tasks.TaskCompleteListener;

public final class FcmTokenCallback implements ResultListener, TaskCompleteListener {
    public final LauncherActivity activity;

    public FcmTokenCallback(LauncherActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onComplete(PendingTask task) {
        if (!task.isSuccessful()) {
            // On failure nothing is stored and no cookie is set, so isFirstRun keeps its earlier
            // value.
            Log.w("LauncherActivity", "Fetching FCM registration token failed", task.getException());
        } else {
            String token = (String) task.getResult();
            Log.d("LauncherActivity", "FCM Registration token received");
            // Each write uses its own edit and apply, so the two values are committed separately
            // and asynchronously.
            activity.sharedPreferences.edit().putString("fcmToken", token).apply();
            Log.d("LauncherActivity", "Token saved to SharedPreferences in LauncherActivity");
            activity.sharedPreferences.edit().putBoolean("isFirstRun", false).apply();
            // The cookie is sent as fcmToken=<token>. The type 0 callback then sets the platform
            // cookie.
            activity.setCookie("fcmToken=" + token, new CookieResultCallback(activity, 0));
        }
    }
}
