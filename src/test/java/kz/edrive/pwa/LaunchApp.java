/*
 * Runs the launcher activity once under Robolectric, optionally with a URL taken from a system
 * property. It fakes the end of the page load, lets the delayed reveal run, and prints which view
 * shows, the loaded URL, the portal cookies and the saved preferences.
 */
package kz.edrive.pwa;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.CookieManager;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;

/** The start: runs LauncherActivity in its host, Robolectric, as the launcher does, and prints its screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Setting the url system property takes the handed-in link path instead of the
        // token-and-maps path.
        if (System.getProperty("url") != null) {
            intent.putExtra("url", System.getProperty("url"));
        }
        // setup drives create, start and resume, so onCreate's token or cookie work begins here.
        LauncherActivity a = Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
        // Drains posted work, such as the token callback and the cookie chain, before the page is
        // marked as finished.
        ShadowLooper.idleMainLooper();
        // Robolectric's WebView loads nothing: play the page-finished callback
        shadowOf(a.webView).getWebViewClient().onPageFinished(a.webView, shadowOf(a.webView).getLastLoadedUrl());
        // The 800 ms wait covers the delay before the WebView is revealed, so the print sees the
        // final state; a shorter wait would still show the loading view.
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        System.out.println((a.webView.isShown() ? "WebView" : "Loading view") + " shown, URL "
                + shadowOf(a.webView).getLastLoadedUrl() + "\n  cookies: " + CookieManager.getInstance().getCookie("https://portal.example")
                + "\n  preferences: " + a.sharedPreferences.getAll());
    }
}
