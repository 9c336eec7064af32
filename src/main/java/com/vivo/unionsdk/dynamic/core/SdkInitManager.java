package com.vivo.unionsdk.dynamic.core;

import android.content.Context;

import com.vivo.unionsdk.dynamic.core.dispatch.ApiDispatcher;
import com.vivo.unionsdk.dynamic.stability.LoadStatistics;
import com.vivo.unionsdk.dynamic.stability.StabilityMonitor;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.shared.ISdkClient;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

/**
 * The game's entry: init loads the client, and until it is ready the game's calls wait in the
 * dispatcher's queue.
 */
public class SdkInitManager {

    private static final SdkInitManager INSTANCE = new SdkInitManager();

    /**
     * Calls dropped when the game repeats them within one second.
     */
    static final Set<String> throttledMethods = new HashSet<>(Arrays.asList("login", "payV2", "payNowV2", "exit"));

    final ApiDispatcher dispatcher = new ApiDispatcher();
    /**
     * Read during init, so "blacklist" must be put before init to take effect.
     */
    final Map<String, String> params = new HashMap<>();
    volatile ISdkClient client;
    ClassLoader classLoader;
    SdkInitCallback initCallback;
    /**
     * The default verifier from before the first init. Later inits keep it, because the default
     * they find is already a BlacklistHostnameVerifier.
     */
    HostnameVerifier hostnameVerifier;
    ISdkClient api;
    private final CrashHandler crashHandler = new CrashHandler();
    private ClientLoader loader;
    private Context context;
    private String appId;
    private VivoConfigInfo config;

    public static SdkInitManager getInstance() {
        return INSTANCE;
    }

    public void putParam(String key, String value) {
        params.put(key, value);
    }

    public CrashHandler getCrashHandler() {
        return crashHandler;
    }

    /**
     * Loads and inits the client; the config's init callback hears when init finished. Hosts named
     * in the "blacklist" param are refused for HTTPS.
     */
    public void init(Context context, String appId, VivoConfigInfo config) {
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.config = config;
        // config must not be null.
        initCallback = config.getInitCallback();
        // Another init must not wrap its own verifier, which would then call itself.
        if (!(HttpsURLConnection.getDefaultHostnameVerifier() instanceof BlacklistHostnameVerifier)) {
            hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        }
        // A new verifier on each init, so the blacklist read now replaces the earlier one.
        HttpsURLConnection.setDefaultHostnameVerifier(new BlacklistHostnameVerifier(this, params.get("blacklist")));
        // Made before the client loads, so the game can call api right away.
        api = (ISdkClient) Proxy.newProxyInstance(ISdkClient.class.getClassLoader(), new Class[]{ISdkClient.class}, new ApiProxyHandler(this));
        // Done before the new load, so no queued call runs on the old client after this point.
        dispatcher.reset();
        loader = new ClientLoader(config.isSubAccountLogin());
        loader.load(this.context, new ClientLoadListener(this, loader, new LoadStatistics.LoadRecord(), System.currentTimeMillis(), this.context, appId, config));
    }

    public class CrashHandler {
        /**
         * Reports the failure; a plugin client that failed is replaced by the built-in one.
         */
        public void onCrash(Throwable error) {
            // Only a client loaded through the plugin's SharedClassLoader is replaced. A crash in
            // the built-in client is only reported.
            boolean plugin = classLoader instanceof SharedClassLoader;
            StabilityMonitor.getInstance().report(error, plugin);
            if (plugin) {
                // The built-in client is inited again through the dispatcher, so calls still
                // queued run on it once that init is done.
                client = loader.loadClient(context, ClientLoader.TYPE_BUILT_IN);
                classLoader = loader.getClassLoader();
                dispatcher.initClient(client, context, appId, params, new DegradeInitCallback(SdkInitManager.this), config.getInitCallback());
            }
        }
    }
}
