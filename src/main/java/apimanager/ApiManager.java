/*
 * Receives queued calls as handler messages with what 4, finds or builds the service client for
 * each call's key, and then either runs the call or parks it in that client's pending list. The
 * client reports back through onConnected, which drains the list against the bound service, or
 * through onConnectionFailed, which drops the client from the map and fails every parked call. The
 * client map is a plain HashMap, so it must only be touched from the main looper's thread, where
 * handleMessage runs.
 */
package apimanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import apiclient.ServiceApi;

import client.BaseServiceClient;
import client.ClientConfig;
import client.ConfigProvider;

import internal.ManagerHandler;

/** One per process: runs the API calls on its handler, over one connection per client key. */
public final class ApiManager implements Handler.Callback, ConnectedListener, FailedListener {
    /**
     * Public and writable: setting it to null, as the telemetry test does, makes the next
     * getInstance build a fresh manager with an empty client map.
     */
    public static ApiManager instance;

    public final Context context;
    /**
     * Built on the main looper with this manager as its callback, so messages posted to it arrive
     * in handleMessage; the same looper is handed to every client.
     */
    public final ManagerHandler handler = new ManagerHandler(Looper.getMainLooper(), this);
    public final AtomicInteger sequence = new AtomicInteger();
    /**
     * Holds one client per key, and an entry stays until its connection fails. Keys compare by
     * identity.
     */
    private final Map<ClientKey, BaseServiceClient> clients = new HashMap<>();

    private ApiManager(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so that concurrent first calls create only one manager. Later calls ignore
     * their context argument and return the existing manager.
     */
    public static synchronized ApiManager getInstance(Context context) {
        if (instance == null) {
            instance = new ApiManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Reads the shared flag on every call, so a change to ConfigProvider takes effect at once.
     */
    public boolean isTelemetryEnabled() {
        return ConfigProvider.getInstance().telemetryEnabled;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only what 4 carries a QueuedCall. Returning false lets the Handler's own handleMessage
        // deal with any other message.
        if (msg.what != 4) {
            return false;
        }
        QueuedCall queued = (QueuedCall) msg.obj;
        ServiceApi api = queued.api;
        BaseServiceClient client = clients.get(api.clientKey);
        if (client == null) {
            // First call of this key: connect, and run the call once connected
            client = api.descriptor.clientFactory.buildClient(context, handler.getLooper(), new ClientConfig(), api.settings.options, this, this);
            // Stored before connect, because connect reports its failures synchronously and
            // onConnectionFailed must find the client in the map to remove it.
            clients.put(api.clientKey, client);
            // Queued before connect: a synchronous failure then fails this call through the
            // pending list, and a later onServiceConnected runs it.
            client.pending.add(queued.call);
            client.connect();
        } else if (client.service == null) {
            client.pending.add(queued.call);
        } else {
            // Already bound, so the call runs at once on this thread.
            queued.call.run(client.service);
        }
        return true;
    }

    @Override
    public void onConnected(BaseServiceClient client) {
        // Runs every parked call in the order it arrived, then empties the list.
        for (TaskCall call : client.pending) {
            call.run(client.service);
        }
        client.pending.clear();
    }

    @Override
    public void onConnectionFailed(BaseServiceClient client, String cause) {
        // The next call connects anew
        clients.values().remove(client);
        // Every parked call fails with the same cause, which TaskCall maps to its task's
        // exception; for example, a missing package gives an IllegalStateException with the
        // message "Services package is missing".
        for (TaskCall call : client.pending) {
            call.fail(cause);
        }
        client.pending.clear();
    }
}
