/*
 * Verifies a new account's mobile number through UserService and checks what fetchUserInformation
 * reports before and after. The steps run in order. After resendVerification, a wrong code is
 * refused, and the code read back with StubServer.verificationCode is accepted.
 */
package com.en45.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.en45.android.Api.ViewModels.BaseViewModel;
import com.en45.android.Api.ViewModels.UserInformation;
import com.en45.android.Api.ViewModels.UserInformationViewModel;
import com.en45.android.StubServer;
import com.en45.android.StubServerRunner;
import com.en45.android.network.ApiClient;
import com.en45.android.network.UserService;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(StubServerRunner.class)
public class VerificationTest {
    private static UserInformation userInfo(String token) throws Exception {
        return StubServer.<UserInformationViewModel>call(cb -> new ApplicationService().fetchUserInformation(token, "en-US", cb)).body().getUserInfo();
    }

    @Test
    public void accountIsVerifiedWithThePrintedCode() throws Exception {
        String token = "bearer " + StubServer.signUp("09120000103", "secret1").getMessage();
        UserService api = ApiClient.getClient().create(UserService.class);
        // Until the account is verified the verification code field holds anything but "OK";
        // afterwards it reads "OK".
        assertNotEquals("OK", userInfo(token).getVerificationCode());

        assertEquals("0", StubServer.<BaseViewModel>call(cb -> api.resendVerification(token, "en-US").enqueue(cb)).body().getStatus());
        assertNotEquals("0", StubServer.<BaseViewModel>call(cb -> api.verifyAccount(token, "en-US", "wrong").enqueue(cb)).body().getStatus());
        String code = StubServer.verificationCode("09120000103");
        assertEquals("0", StubServer.<BaseViewModel>call(cb -> api.verifyAccount(token, "en-US", code).enqueue(cb)).body().getStatus());

        UserInformation info = userInfo(token);
        assertEquals("OK", info.getVerificationCode());
        assertEquals("09120000103", info.getUserName());
        // Verification leaves getUserActive at 0.
        assertEquals(0, (int) info.getUserActive());
        // An unknown bearer token gets HTTP 401, read through code() because Retrofit gives no
        // body for an error status.
        assertEquals(401, StubServer.<UserInformationViewModel>call(cb -> new ApplicationService().fetchUserInformation("bearer unknown", "en-US", cb)).code());
    }
}
