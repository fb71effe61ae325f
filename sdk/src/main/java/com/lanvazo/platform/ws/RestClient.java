/*
 * Builds and caches the Retrofit LanvazoApi for the server and app data held by
 * ConfigurationHelper. get reads both on each call, fails if either is missing, and rebuilds only
 * when the server data object it sees is not the one the cached API was built from. Each build
 * sets up a Gson converter, an optional trust setup from a keystore resource, and an interceptor
 * that adds two app headers to each request. Both static fields are read and written only inside
 * the synchronized get.
 */
package com.lanvazo.platform.ws;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanvazo.platform.LanvazoClient;
import com.lanvazo.platform.LanvazoRuntimeException;
import com.lanvazo.platform.beans.LanvazoAppData;
import com.lanvazo.platform.beans.LanvazoServerData;
import com.lanvazo.platform.helpers.ConfigurationHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Date;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Request;
import retrofit.client.UrlConnectionClient;
import retrofit.converter.GsonConverter;

/**
 * Builds the Retrofit client of the lanvaZo server that ConfigurationHelper describes. Every call
 * carries the app's key and secret, which is how the bodiless calls name the app.
 */
public final class RestClient {

    public static final String HEADER_APP_KEY = "X-Lanvazo-App-Key";

    public static final String HEADER_APP_SECRET = "X-Lanvazo-App-Secret";

    /**
     * The server data the cached API was built from, compared by reference.
     */
    private static LanvazoServerData sServerData;

    private static LanvazoApi sApi;

    private RestClient() {
    }

    /**
     * @return The API of the configured server, built again whenever the configuration changes.
     * @throws LanvazoRuntimeException REST_NOT_INITIALIZED before ConfigurationHelper.init.
     */
    public static synchronized LanvazoApi get() {
        final LanvazoServerData serverData = ConfigurationHelper.getServerData();
        final LanvazoAppData appData = ConfigurationHelper.getAppData();
        if (serverData == null || appData == null) {
            throw new LanvazoRuntimeException("The REST client needs LanvazoClient.init first.",
                    LanvazoRuntimeException.RuntimeErrorType.REST_NOT_INITIALIZED);
        }
        // A reference check: a new server data object forces a rebuild even with equal contents,
        // while changes made to the same object go unnoticed. The app data read at build time
        // stays captured in the interceptor until the next rebuild.
        if (sApi == null || sServerData != serverData) {
            final Gson gson = new GsonBuilder()
                    .registerTypeAdapter(Date.class, new DateDeserializer())
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                    .create();
            // A keystore resource id of 0, never a valid Android resource id, means no custom
            // trust and the platform's default TLS checks.
            final SSLSocketFactory sslSocketFactory = serverData.getKeystore() == 0 ? null
                    : sslSocketFactory(LanvazoClient.getContext(), serverData);
            sApi = new RestAdapter.Builder()
                    .setEndpoint(serverData.getUrl())
                    .setConverter(new GsonConverter(gson))
                    .setClient(new UrlConnectionClient() {
                        @Override
                        protected HttpURLConnection openConnection(Request request) throws IOException {
                            HttpURLConnection connection = super.openConnection(request);
                            // Plain http connections get no factory, since only HttpsURLConnection
                            // takes one.
                            if (sslSocketFactory != null && connection instanceof HttpsURLConnection) {
                                ((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
                            }
                            return connection;
                        }
                    })
                    .setRequestInterceptor(new RequestInterceptor() {
                        @Override
                        public void intercept(RequestFacade request) {
                            // The key header carries the app name from app data.
                            request.addHeader(HEADER_APP_KEY, appData.getAppName());
                            request.addHeader(HEADER_APP_SECRET, appData.getAppSecret());
                        }
                    })
                    .build()
                    .create(LanvazoApi.class);
            // Set only after a successful build, so a keystore failure leaves the old pair in
            // place and the next call tries again.
            sServerData = serverData;
        }
        return sApi;
    }

    /**
     * Trusts the server's certificate from the keystore kept as a raw resource of the app.
     */
    private static SSLSocketFactory sslSocketFactory(Context context, LanvazoServerData serverData) {
        try {
            InputStream in = context.getResources().openRawResource(serverData.getKeystore());
            try {
                KeyStore keyStore = KeyStore.getInstance("BKS");
                keyStore.load(in, serverData.getPassword().toCharArray());
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init(keyStore);
                SSLContext sslContext = SSLContext.getInstance("TLS");
                // No key managers are passed, so no client certificate is offered; only the server
                // is checked against the keystore.
                sslContext.init(null, tmf.getTrustManagers(), null);
                return sslContext.getSocketFactory();
            } finally {
                // Closed even when loading fails, before the exception is wrapped below.
                in.close();
            }
        } catch (IOException | GeneralSecurityException e) {
            // A missing resource raises Resources.NotFoundException, a runtime exception, which
            // passes this catch unwrapped.
            throw new LanvazoRuntimeException("Cannot load the server's keystore.",
                    LanvazoRuntimeException.RuntimeErrorType.REST_NOT_INITIALIZED, e);
        }
    }
}
