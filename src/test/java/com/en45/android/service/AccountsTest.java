/*
 * Runs sign-up, login and password reset end to end against StubServer, whose account store
 * persists between calls, with status "0" read as success throughout. Each test works on its own
 * mobile number, so the accounts one test creates don't change another's results. The two helpers
 * wrap service calls in StubServer.call, which hands the service a callback and returns the
 * response received, so each step finishes before the next assertion. The reset test needs a fixed
 * order: request a code, read it back from StubServer, redeem it, then set the new password using
 * the message the redemption returned.
 */
package com.en45.android.service;

import static com.en45.android.StubServer.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.en45.android.Api.ViewModels.BaseViewModel;
import com.en45.android.StubServer;

import org.junit.Test;

public class AccountsTest {
    private static BaseViewModel find(String mobile) throws Exception {
        return StubServer.<BaseViewModel>call(cb -> new ProfileService().login("en-US", "findByUserName@mail.example", mobile, "Mobile", cb)).body();
    }

    private static BaseViewModel login(String mobile, String password) throws Exception {
        return StubServer.<BaseViewModel>call(cb -> new ActionService().updateProfile("en-US", "", mobile, password, "Mobile", cb)).body();
    }

    @Test
    public void signUpThenLogIn() throws Exception {
        // Before sign-up the lookup answers NotFound and after it something else, while a second
        // sign-up with the same number is refused.
        assertEquals("NotFound", find("09120000101").getMessage());
        BaseViewModel signedUp = signUp("09120000101", "secret1");
        assertEquals("0", signedUp.getStatus());
        assertNotEquals("NotFound", find("09120000101").getMessage());
        assertNotEquals("0", signUp("09120000101", "secret1").getStatus());

        assertNotEquals("0", login("09120000101", "wrong1").getStatus());
        BaseViewModel loggedIn = login("09120000101", "secret1");
        assertEquals("0", loggedIn.getStatus());
        // Each successful call hands back its own message, so the login's differs from the
        // sign-up's.
        assertNotEquals(signedUp.getMessage(), loggedIn.getMessage());
    }

    @Test
    public void forgottenPasswordIsResetWithThePrintedCode() throws Exception {
        signUp("09120000102", "secret1");
        GroupService group = new GroupService();
        assertEquals("0", StubServer.<BaseViewModel>call(cb -> group.changePassword("en-US", "forgetPAssword@mail.example", "09120000102", "Mobile", cb)).body().getStatus());
        assertNotEquals("0", StubServer.<BaseViewModel>call(cb -> group.resetPassword("en-US", "09120000102", "wrong", cb)).body().getStatus());
        String code = StubServer.resetCode("09120000102");
        BaseViewModel verified = StubServer.<BaseViewModel>call(cb -> group.resetPassword("en-US", "09120000102", code, cb)).body();
        assertEquals("0", verified.getStatus());

        SubmissionService submission = new SubmissionService();
        // The message from the redeemed code goes in first, and a new password whose confirmation
        // differs is refused before the matching pair is accepted.
        assertNotEquals("0", StubServer.<BaseViewModel>call(cb -> submission.verifyAccount("en-US", verified.getMessage(), "09120000102", "secret2", "other2", cb)).body().getStatus());
        assertEquals("0", StubServer.<BaseViewModel>call(cb -> submission.verifyAccount("en-US", verified.getMessage(), "09120000102", "secret2", "secret2", cb)).body().getStatus());
        assertNotEquals("0", login("09120000102", "secret1").getStatus());
        assertEquals("0", login("09120000102", "secret2").getStatus());
    }
}
