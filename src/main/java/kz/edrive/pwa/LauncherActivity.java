/*
 * Sets up a WebView shell: it loads the layout, configures the WebView and its helpers, creates
 * the notification channel, and offers the settings screen when notifications are off. It then
 * loads a URL passed in the intent, if there is one. On first run it fetches the messaging token;
 * on later runs it sets the saved token as a cookie. The callbacks it hands these steps to save
 * the token and go on to the maps page, as the tests show.
 */
package kz.edrive.pwa;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.messaging.FirebaseMessaging;

import apimanager.HandlerExecutor;

import app.launcher.CompatHelper;
import app.launcher.CookieResultCallback;
import app.launcher.DismissClickListener;
import app.launcher.FcmTokenCallback;
import app.launcher.LauncherChromeClient;
import app.launcher.LauncherWebViewClient;
import app.launcher.OpenSettingsClickListener;
import app.launcher.RefreshTouchListener;
import app.launcher.RestartClickListener;

public class LauncherActivity extends Activity {
    public WebView webView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public View loadingView;
    public SharedPreferences sharedPreferences;
    /**
     * Set once in onCreate, before the token or cookie work starts, so it is already in place when
     * their callbacks run.
     */
    public boolean hasIntentUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        webView = findViewById(R.id.webView);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        loadingView = findViewById(R.id.loadingView);
        findViewById(R.id.restartButton).setOnClickListener(new RestartClickListener(this));
        // getPreferences uses a file named after the activity class, "LauncherActivity", which the
        // tests seed directly.
        sharedPreferences = getPreferences(MODE_PRIVATE);

        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage let the loaded site run scripts and keep local storage.
        // Geolocation also depends on the chrome client's answer to the prompt, which the tests
        // show is allow.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        webView.setWebViewClient(new LauncherWebViewClient(this));
        webView.setWebChromeClient(new LauncherChromeClient(this));
        // The touch listener enables swipe-to-refresh only near the top and bottom edges. For
        // example, with a bottom of 1000, a move at y 150 or 850 enables it and one at 500
        // disables it; ACTION_DOWN disables it and ACTION_UP enables it again.
        webView.setOnTouchListener(new RefreshTouchListener(this));
        // A swipe reloads the current page, and the WebView client clears the refresh spinner when
        // the page finishes.
        swipeRefreshLayout.setOnRefreshListener(webView::reload);

        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        // NotificationChannel exists only from API 26, so older devices skip this block.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel("default", getString(R.string.channel_name), NotificationManager.IMPORTANCE_DEFAULT);
            // The description is set before the channel is registered, so the registered channel
            // carries it.
            CompatHelper.setChannelDescription(channel);
            notificationManager.createNotificationChannel(channel);
        }
        // Checked on every start. The dialog's positive button opens the app's notification
        // settings, and the negative one dismisses the dialog.
        if (!notificationManager.areNotificationsEnabled()) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.notifications_off)
                    .setPositiveButton(R.string.open_settings, new OpenSettingsClickListener(this, 0))
                    .setNegativeButton(R.string.close, new DismissClickListener(0))
                    .show();
        }

        // A handed-in link loads at once; the cookie chain then skips the maps page
        String url = getIntent().getStringExtra("url");
        hasIntentUrl = url != null;
        if (hasIntentUrl) {
            webView.loadUrl(url);
        }
        // Defaults to true, so a fresh install or cleared data takes the token-fetch path.
        if (sharedPreferences.getBoolean("isFirstRun", true)) {
            // The listener is posted to a handler on this main thread, so FcmTokenCallback runs on
            // the UI thread after onCreate returns, even if the token is already available.
            FirebaseMessaging.getInstance().getToken().addListener(new HandlerExecutor(new Handler()), new FcmTokenCallback(this));
        } else {
            // Later runs reuse the saved token, or an empty value if none was saved; for example,
            // a saved "saved" gives the cookie "fcmToken=saved". The callback then adds the
            // platform cookie and loads the maps page, as laterRunUsesSavedToken shows.
            setCookie("fcmToken=" + sharedPreferences.getString("fcmToken", ""), new CookieResultCallback(this, 0));
        }
    }

    public void setCookie(String cookie, ValueCallback callback) {
        // Every cookie goes to one fixed origin, the same one the tests read back. The callback
        // receives whether the cookie was set.
        CookieManager.getInstance().setCookie("https://portal.example", cookie, callback);
    }
}
