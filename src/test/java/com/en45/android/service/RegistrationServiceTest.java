/*
 * Checks the HTTP side of the services. The first test checks what RegistrationService sends and
 * how the reply reaches its callback, using a MockWebServer that StubServer.pointAt makes the
 * clients call. The second test checks that transport failures reach each service's callback. Both
 * tests wait on a CountDownLatch with a 10-second limit because the service calls return before
 * any reply arrives. The server is shut down after every test.
 */
package com.en45.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.en45.android.Api.ViewModels.BaseViewModel;
import com.en45.android.StubServer;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegistrationServiceTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void registerPostsTheFormAndHandsBackTheBody() throws Exception {
        // The reply is queued ahead of the call so that the first request receives it.
        server.enqueue(new MockResponse().setBody("{\"status\":\"0\",\"message\":\"token-1\"}"));
        server.start();
        StubServer.pointAt(server.url("/").toString().replaceAll("/$", ""));

        final AtomicReference<BaseViewModel> body = new AtomicReference<>();
        final CountDownLatch done = new CountDownLatch(1);
        new RegistrationService().registerUser("en-US", "Sara", "", "09120000001", "secret", "Mobile", "AB12", true,
                new Callback<BaseViewModel>() {
                    @Override
                    public void onResponse(Call<BaseViewModel> call, Response<BaseViewModel> response) {
                        body.set(response.body());
                        done.countDown();
                    }

                    @Override
                    public void onFailure(Call<BaseViewModel> call, Throwable t) {
                        // Counting down on failure as well ends the wait at once, but body then
                        // stays null and the assertions on it fail.
                        done.countDown();
                    }
                });
        assertTrue(done.await(10, TimeUnit.SECONDS));

        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/api/ApplicationUsers/register", request.getPath());
        assertEquals("en-US", request.getHeader("Accept-Language"));
        // registerUser is given no VIP code, yet the form carries VipCode=0. The empty email still
        // appears as an empty Email field, and the fields keep this order.
        assertEquals("FirstName=Sara&Email=&Mobile=09120000001&Password=secret&RegisterType=Mobile"
                + "&VipCode=0&AffiliateCode=AB12&AffiliateCheck=true", request.getBody().readUtf8());
        assertEquals("0", body.get().getStatus());
        assertEquals("token-1", body.get().getMessage());
    }

    /** Nothing listens at the server's address: each service hands the failure to its caller. */
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void aLostConnectionReachesTheCaller() throws Exception {
        StubServer.unreachable();

        // The count is seven, one for each service call below, and onResponse doesn't count down,
        // so only failures can open the latch.
        final CountDownLatch failed = new CountDownLatch(7);
        // A raw Callback lets one object serve every service despite their different body types,
        // which is why the warnings are suppressed.
        Callback callback = new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                failed.countDown();
            }
        };
        new ApplicationService().fetchAppReports("bearer x", "en-US", 0, 1, callback);
        new BooksService().fetchBooks("bearer x", "en-US", "0", callback);
        new GalleryRateService().fetchGalleryRating("bearer x", "en-US", "music", "0", callback);
        new GalleryRateUserService().fetchGalleryRating("bearer x", "en-US", "music", "0", callback);
        new ReportService().fetchLastWeekReports("bearer x", "en-US", callback);
        new ReportService().fetchAllReports("bearer x", "en-US", 0, 1, callback);
        new PricingService().fetchPricing("bearer x", "en-US", callback);
        assertTrue(failed.await(10, TimeUnit.SECONDS));
    }
}
