/*
 * Covers the launcher's visible behaviour under Robolectric: start-up views and settings, the
 * first-run token and cookie flow, reuse of a saved token, handed-in links, link routing, the
 * delayed reveal, edge-only refresh, permission grants, the notification dialog, and the store and
 * restart actions. The helpers start the activity and drain the main looper, and they read
 * cookies, the WebView client and the last loaded URL through shadows.
 */
package kz.edrive.pwa;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.net.Uri;
import android.view.*;
import android.webkit.*;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.launcher.*;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import tasks.TaskSource;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    /**
     * The page the cookie chain ends on when no link was handed in.
     */
    static final String MAPS = "https://portal.example/app/maps";

    static LauncherActivity start(Intent intent) {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
        // Idling after setup lets the posted token callback and cookie callbacks finish, so each
        // test sees the settled state.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static LauncherActivity start() {
        return start(new Intent());
    }

    static String cookies() {
        return CookieManager.getInstance().getCookie("https://portal.example");
    }

    static WebViewClient client(LauncherActivity a) {
        return shadowOf(a.webView).getWebViewClient();
    }

    static String url(LauncherActivity a) {
        return shadowOf(a.webView).getLastLoadedUrl();
    }

    @Test
    public void startShowsLoadingViewOverConfiguredWebView() throws Exception {
        LauncherActivity a = start();
        // The WebView stays hidden until a finished page triggers the reveal.
        assertTrue(a.loadingView.isShown() && !a.webView.isShown());
        assertTrue(a.webView.getSettings().getJavaScriptEnabled() && a.webView.getSettings().getDomStorageEnabled());
        assertEquals("Поступают все важные уведомление",
                a.getSystemService(NotificationManager.class).getNotificationChannel("default").getDescription());
        // The refresh listener has no public getter, so reflection reads the private field in
        // order to fire a refresh.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(a.swipeRefreshLayout)).onRefresh();
        // Confirms the wiring from onCreate: one refresh calls reload exactly once.
        assertEquals(1, shadowOf(a.webView).getReloadInvocations());
    }

    @Test
    public void firstRunSavesTokenAndOpensMapsUnlessFetchFails() {
        LauncherActivity a = start();
        // The token value isn't fixed here; it is read back from preferences and checked against
        // the cookie.
        String token = a.sharedPreferences.getString("fcmToken", null);
        assertFalse(a.sharedPreferences.getBoolean("isFirstRun", true));
        // The cookie string holds both the token cookie and a platform cookie added by the
        // callback chain.
        assertEquals("fcmToken=" + token + "; platform=Android", cookies());
        assertEquals(MAPS, url(a));
        // Clears the preferences and loads a blank page, so the failure path can be shown to
        // change neither.
        a.sharedPreferences.edit().clear().commit();
        a.webView.loadUrl("about:blank");
        TaskSource failed = new TaskSource();
        failed.setException(new Exception());
        // A failed token task must save nothing and load nothing: the preferences stay empty and
        // the URL stays blank.
        new FcmTokenCallback(a).onComplete(failed.task);
        assertTrue(a.sharedPreferences.getAll().isEmpty());
        assertEquals("about:blank", url(a));
    }

    @Test
    public void laterRunUsesSavedToken() {
        // Seeds the file that getPreferences uses for this activity, so start takes the later-run
        // branch.
        RuntimeEnvironment.getApplication().getSharedPreferences("LauncherActivity", 0).edit()
                .putBoolean("isFirstRun", false).putString("fcmToken", "saved").commit();
        LauncherActivity a = start();
        assertEquals("fcmToken=saved; platform=Android", cookies());
        assertEquals(MAPS, url(a));
    }

    @Test
    public void handedInUrlLoadsAndShowsAtOnce() {
        String url = "https://portal.example/app/news";
        LauncherActivity a = start(new Intent().putExtra("url", url));
        // The handed-in link is loaded directly and isn't replaced by the maps page.
        assertEquals(url, url(a));
        // For a handed-in link, the content shows right after the page finishes, with no looper
        // idling needed.
        client(a).onPageFinished(a.webView, url);
        assertTrue(a.webView.isShown() && !a.loadingView.isShown());
    }

    @Test
    public void portalLinksStayAndOthersGoOutside() {
        LauncherActivity a = start();
        // A same-host link returns false, so the WebView loads it itself and no activity is
        // started.
        assertFalse(client(a).shouldOverrideUrlLoading(a.webView, "https://portal.example/app/profile"));
        assertNull(shadowOf(a).getNextStartedActivity());
        // A link to another host returns true and is opened through an ACTION_VIEW intent.
        assertTrue(client(a).shouldOverrideUrlLoading(a.webView, "https://other.example/"));
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " https://other.example/", intent.getAction() + " " + intent.getDataString());
        // checkActivities makes startActivity throw when no activity resolves, so the next call
        // shows that an unresolvable scheme is still consumed without crashing.
        shadowOf(a.getApplication()).checkActivities(true);
        assertTrue(client(a).shouldOverrideUrlLoading(a.webView, "x:y"));
    }

    @Test
    public void pageFinishedShowsContent800msLater() {
        LauncherActivity a = start();
        // Refreshing is turned on first, to show that onPageFinished stops the spinner at once.
        a.swipeRefreshLayout.setRefreshing(true);
        client(a).onPageFinished(a.webView, MAPS);
        assertFalse(a.swipeRefreshLayout.isRefreshing());
        // At 799 ms the loading view is still up; one more millisecond runs the posted reveal.
        ShadowLooper.idleMainLooper(799, TimeUnit.MILLISECONDS);
        assertTrue(a.loadingView.isShown());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertTrue(a.webView.isShown() && !a.loadingView.isShown());
    }

    /**
     * Feeds one touch event at x 10 and the given y to the WebView's listener, then reports
     * whether swipe-to-refresh is enabled afterwards.
     */
    static boolean refreshAfter(LauncherActivity a, int action, float y) {
        shadowOf(a.webView).getOnTouchListener().onTouch(a.webView, MotionEvent.obtain(0, 0, action, 10, y, 0));
        return a.swipeRefreshLayout.isEnabled();
    }

    @Test
    public void refreshOnlyNearWebViewEdges() {
        LauncherActivity a = start();
        // With the top at 0, this gives the WebView a height of 1000 for the edge checks.
        a.webView.setBottom(1000);
        // A press disables refresh. Moves near the top (150) or the bottom (850) enable it, a move
        // in the middle (500) disables it, and a release enables it again wherever it happens.
        assertFalse(refreshAfter(a, MotionEvent.ACTION_DOWN, 500));
        assertTrue(refreshAfter(a, MotionEvent.ACTION_MOVE, 150));
        assertFalse(refreshAfter(a, MotionEvent.ACTION_MOVE, 500));
        assertTrue(refreshAfter(a, MotionEvent.ACTION_MOVE, 850));
        assertTrue(refreshAfter(a, MotionEvent.ACTION_UP, 500));
    }

    @Test
    public void webPermissionsAreGranted() {
        LauncherActivity a = start();
        // The page asks for video capture, and the grant must hand back the same array instance.
        String[] asked = {PermissionRequest.RESOURCE_VIDEO_CAPTURE};
        String[][] granted = new String[1][];
        WebChromeClient chrome = shadowOf(a.webView).getWebChromeClient();
        chrome.onPermissionRequest(new PermissionRequest() {
            public Uri getOrigin() { return null; }
            public String[] getResources() { return asked; }
            public void grant(String[] resources) { granted[0] = resources; }
            public void deny() { }
        });
        assertSame(asked, granted[0]);
        boolean[] allowed = new boolean[1];
        // Geolocation prompts are answered with allow.
        chrome.onGeolocationPermissionsShowPrompt("https://portal.example", (origin, allow, retain) -> allowed[0] = allow);
        assertTrue(allowed[0]);
    }

    @Test
    public void notificationsOffOffersSettings() {
        // Must be set before start, because onCreate checks the setting only once.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        LauncherActivity a = start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button starts the app-notification settings screen for this package.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", intent.getAction());
        assertEquals("kz.edrive.pwa", intent.getStringExtra("android.provider.extra.APP_PACKAGE"));
        // Shown again because the positive click closed it; the negative button must then dismiss
        // it.
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void storeHandlerOpensMarketPage() {
        LauncherActivity a = start();
        // Selector 1 of the same listener opens the store page instead of the settings screen.
        new OpenSettingsClickListener(a, 1).onClick(null, 0);
        assertEquals("market://details?id=kz.edrive.pwa", shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void restartButtonStartsLauncherAnew() {
        LauncherActivity a = start();
        // The restart button relaunches the launcher activity.
        a.findViewById(R.id.restartButton).performClick();
        assertEquals(LauncherActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
