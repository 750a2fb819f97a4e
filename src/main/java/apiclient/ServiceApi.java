/*
 * Bundles what ApiManager needs to run a call: the application context, the descriptor, the
 * settings, the shared manager, a client key and the descriptor's result mapper.
 */
package apiclient;

import android.content.Context;

import apidef.ApiDescriptor;

import apimanager.ApiManager;
import apimanager.ClientKey;

import mappers.ResultMapper;

public class ServiceApi {
    public final Context context;
    public final ApiDescriptor descriptor;
    public final ApiSettings settings;
    public final ApiManager manager;
    public final ClientKey clientKey;
    public final ResultMapper resultMapper;

    public ServiceApi(Context context, ApiDescriptor descriptor, ApiSettings settings) {
        // The application context is kept, so this object doesn't hold an Activity, and the
        // manager is built from it.
        this.context = context.getApplicationContext();
        this.descriptor = descriptor;
        this.settings = settings;
        this.manager = ApiManager.getInstance(this.context);
        // Each instance gets a new key, and ClientKey compares by identity, so every ServiceApi
        // gets its own entry in ApiManager's client map.
        this.clientKey = new ClientKey();
        this.resultMapper = descriptor.resultMapper;
    }
}
