/*
 * Test helper around the shared ApiServer of this JVM. start points the app at it and sets up
 * Retrofit and Picasso for Robolectric. call and await run the main looper until an answer or a
 * condition arrives. pointAt and unreachable send the app elsewhere until the next start, and the
 * last three methods create users and read the codes the server stored for them. The cached
 * ApiClient client is read and cleared by reflection.
 */
package com.en45.android;

import com.en45.android.Api.ViewModels.BaseViewModel;
import com.en45.android.network.ApiClient;
import com.en45.android.service.RegistrationService;
import com.en45.stub.ApiServer;

import android.content.Context;
import android.os.Looper;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Test helper: the one stand-in REST server (stubs/api-server) of this JVM, with the app pointed at
 * it. Robolectric tests that use it run with StubServerRunner, so that its classes are shared.
 */
public final class StubServer {

    /** Starts the server once per JVM and points the app at it: en45.server, AppGlobals.baseUrl, ApiClient. */
    public static ApiServer start() throws Exception {
        // The Android setup is done only when there is a main looper, as under Robolectric.
        if (Looper.getMainLooper() != null) {
            // Under Robolectric, the Android host, Retrofit delivers its callbacks on the main
            // looper as on a device: it picks its Android platform by the VM's name.
            String vm = System.getProperty("java.vm.name");
            // Loading retrofit2.Platform with initialisation while the name reads Dalvik makes its
            // static platform choice the Android one; after the first load the choice is fixed, so
            // later calls change nothing.
            System.setProperty("java.vm.name", "Dalvik");
            try {
                Class.forName("retrofit2.Platform", true, StubServer.class.getClassLoader());
            } finally {
                // The real name is restored even if loading fails.
                System.setProperty("java.vm.name", vm);
            }
            // Android starts the manifest's PicassoProvider with the app, and Picasso.get() needs it:
            // one shared Picasso for each test's application, started with its first start().
            Context picasso = ReflectionHelpers.getStaticField(PicassoProvider.class, "context");
            // Each test gets a new Application, so a provider context from an earlier test's
            // application forces a new provider.
            if (picasso == null || picasso.getApplicationContext() != RuntimeEnvironment.getApplication()) {
                // The old singleton is cleared first so Picasso.get() builds one for this
                // application.
                ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
                Robolectric.setupContentProvider(PicassoProvider.class);
            }
        }
        ApiServer server = ApiServer.shared();
        // Both the system property and AppGlobals are set, for code that reads either.
        System.setProperty("en45.server", server.url());
        AppGlobals.baseUrl = server.url();
        Field client = ApiClient.class.getDeclaredField("client");
        client.setAccessible(true);
        Retrofit built = (Retrofit) client.get(null);
        // A client built for another address, as after pointAt, is cleared so it is not reused;
        // one already at server.url() + "/api/" is kept.
        if (built != null && !built.baseUrl().toString().equals(server.url() + "/api/"))
            client.set(null, null);
        return server;
    }

    /** Makes one call of the app (a service method or a Retrofit call given the callback) and waits for its response. */
    public static <T> Response<T> call(Consumer<Callback<T>> request) throws Exception {
        start();
        // The future holds either the response or the failure.
        CompletableFuture<Response<T>> result = new CompletableFuture<>();
        request.accept(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // Any status completes normally; callers check isSuccessful.
                result.complete(response);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // get then throws ExecutionException wrapping the failure.
                result.completeExceptionally(t);
            }
        });
        // Under Robolectric the callbacks run on the main looper, so await's idling is what
        // delivers them.
        await(result::isDone);
        return result.get();
    }

    /** Waits up to 20 s for the condition, running the main looper's tasks under Robolectric. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // 20000 ms from the first check.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Idling first runs posted callbacks before the condition is tested.
            if (Looper.getMainLooper() != null)
                ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean())
                return;
            // The condition is tested before the deadline, so one met on the last round still
            // passes.
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            Thread.sleep(10);
        }
    }

    /** Waits until the app's calls are answered and their callbacks have run on the main looper. */
    public static void awaitCalls() throws Exception {
        // The dispatcher of the OkHttp client under the app's Retrofit counts the calls still
        // running.
        Dispatcher calls = ((OkHttpClient) ApiClient.getClient().callFactory()).dispatcher();
        await(() -> calls.runningCallsCount() == 0);
        // One more idle runs callbacks posted after the last call ended.
        ShadowLooper.idleMainLooper();
    }

    /** Points the app at another server address; start() points it back. */
    public static void pointAt(String url) throws Exception {
        // AppGlobals.baseUrl is left as it was; only the property and the cached client change.
        System.setProperty("en45.server", url);
        Field client = ApiClient.class.getDeclaredField("client");
        client.setAccessible(true);
        // The cached client is cleared so it is not reused for the new address.
        client.set(null, null);
    }

    /** Points the app at a port where no server listens, as with no connection; start() points it back. */
    public static void unreachable() throws Exception {
        pointAt("http://127.0.0.1:9");
    }

    /** Signs up a user by mobile number through the app's RegistrationService; the token is in message. */
    public static BaseViewModel signUp(String mobile, String password) throws Exception {
        // The name and e-mail are fixed; a failed request surfaces from call as
        // ExecutionException.
        return StubServer.<BaseViewModel>call(cb -> new RegistrationService().registerUser("en-US", "Sara",
                "findByUserName@mail.example", mobile, password, "Mobile", "", false, cb)).body();
    }

    /** The verification code the server printed last for the user (mobile number or e-mail). */
    public static String verificationCode(String userName) throws Exception {
        // start() gives the shared server; the user is looked up by the name used at sign-up.
        return start().users.find(userName).verificationCode;
    }

    /** The password reset code the server printed last for the user. */
    public static String resetCode(String userName) throws Exception {
        return start().users.find(userName).resetCode;
    }
}
