package kz.edrive.pwa;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    @Test
    public void firstRun() {
        LauncherActivity a = Robolectric.setupActivity(LauncherActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(a.sharedPreferences.getAll());
        System.out.println(shadowOf(a.webView).getLastLoadedUrl());
        System.out.println(CookieManager.getInstance().getCookie("https://portal.example"));
        assertEquals(View.VISIBLE, a.loadingView.getVisibility());
    }
}
