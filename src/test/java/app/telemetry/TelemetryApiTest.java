/*
 * Drives TelemetryApi through ApiManager and BaseServiceClient against Robolectric's package
 * manager and bind shadows. It checks the three failure causes and one successful delivery. Each
 * submission resets the manager singleton, so no client left over from an earlier case is reused.
 */
package app.telemetry;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.content.pm.PackageInfo;
import android.os.IBinder;

import apiclient.ApiSettings;
import apimanager.ApiManager;
import client.*;
import com.google.android.gms.common.internal.service.ClientTelemetryService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;

import tasks.PendingTask;

@RunWith(RobolectricTestRunner.class)
public class TelemetryApiTest {
    Application app = RuntimeEnvironment.getApplication();

    /**
     * Registers the services package at the given version and maps the telemetry start action to a
     * component and binder; a null binder makes the client report that no binder was given.
     */
    void install(long version, IBinder service) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.gms";
        info.setLongVersionCode(version);
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.google.android.gms.common.telemetry.service.START").setPackage(info.packageName),
                new ComponentName(info.packageName, "TelemetryService"), service);
    }

    PendingTask submit(TelemetryRecord record) {
        ApiManager.instance = null; // a new process
        PendingTask task = new TelemetryApi(app, TelemetryApi.DEFAULT_CLIENT, new ApiSettings(new TelemetryOptions("test"))).submitRequest(record);
        // Runs the posted manager message and the bind callback, so the task is settled before it
        // is returned.
        ShadowLooper.idleMainLooper();
        return task;
    }

    @Test
    public void recordReachesServiceOrFailsWhenMissingOldOrUnbound() {
        TelemetryRecord record = new TelemetryRecord(7, 1000, 42);
        // No package is installed yet, so connect fails at the package lookup.
        Exception missing = submit(record).getException();
        assertTrue(missing instanceof IllegalStateException);
        assertEquals("Services package is missing", missing.getMessage());
        ClientTelemetryService service = new ClientTelemetryService();
        install(203399999, service);
        // A version one below the minimum named in the message fails the version check before any
        // bind is attempted.
        assertEquals("Services package 203399999 is older than 203400000", submit(record).getException().getMessage());
        install(203400000, null);
        // The version passes and the bind succeeds, but the null binder makes the client unbind
        // and fail.
        assertEquals("Service gave no binder", submit(record).getException().getMessage());
        // None of the failing submissions reached the service.
        assertTrue(service.records.isEmpty());
        install(203400000, service);
        // Success means the one-way send returned; the record's three fields then arrive in order.
        assertTrue(submit(record).isSuccessful());
        TelemetryRecord got = service.records.get(0);
        assertEquals("7 1000 42", got.methodKey + " " + got.startMillis + " " + got.durationMillis);
    }
}
