/*
 * Checks the pricing screens against the stub server; each test builds a verified user whose main
 * screen opens in a chosen language, then reaches that language's pricing section. A fa-IR screen
 * lists toman plans. With the right-to-left flag off, buying there goes to the browser; with it
 * on, buying goes through the in-app store and ends unpaid. An en-US screen lists the store's
 * products instead. The bearer token kept by mainScreen lets the helpers ask the server whether
 * the account became active, so mainScreen must run before buyFirstPlan.
 */
package com.en45.android.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.en45.android.Screens.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.en45.android.Api.ViewModels.BaseViewModel;
import com.en45.android.Api.ViewModels.UserInformationViewModel;
import com.en45.android.AppGlobals;
import com.en45.android.R;
import com.en45.android.StubServer;
import com.en45.android.StubServerRunner;
import com.en45.android.billing.BillingPurchase;
import com.en45.android.network.ApiClient;
import com.en45.android.network.UserService;
import com.en45.android.service.ApplicationService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(StubServerRunner.class)
public class PricingScreensTest {
    /**
     * Bearer header of the user made by the last mainScreen call; buyFirstPlan reuses it to read
     * that user's state from the server.
     */
    String token;

    @Before
    public void pointAtServer() throws Exception {
        StubServer.start();
    }

    /**
     * Tests below set this shared static flag to true, and putting it back here keeps later tests
     * on the browser path.
     */
    @After
    public void ltr() {
        AppGlobals.isRtl = false;
    }

    /** A new, verified user's main screen in the language, once it has the user's info. */
    FragmentActivity mainScreen(String lang) throws Exception {
        String mobile = newMobile();
        // The sign-up reply carries the raw token in its message, and the verify call needs it
        // with the bearer prefix.
        token = "bearer " + StubServer.signUp(mobile, "secret9").getMessage();
        String code = StubServer.verificationCode(mobile);
        StubServer.<BaseViewModel>call(cb -> ApiClient.getClient().create(UserService.class).verifyAccount(token, lang, code).enqueue(cb));
        // The language is stored before logging in, so the main screen, and with it the pricing
        // section that appears, follows it.
        RuntimeEnvironment.getApplication().getSharedPreferences(AppGlobals.prefsName, 0).edit().putString("lang", lang).commit();
        logIn(mobile, "secret9");
        FragmentActivity main = (FragmentActivity) openMain();
        String userId = StubServer.start().users.find(mobile).userId;
        // Waits for both this user's id in the globals and at least one fragment, since the
        // section looked up next lives among the main screen's fragments.
        StubServer.await(() -> userId.equals(AppGlobals.userId) && !main.getSupportFragmentManager().getFragments().isEmpty());
        return main;
    }

    /** The plans of the fa-IR pricing section, once listed. */
    RecyclerView plans() throws Exception {
        PricingFragment pricing = section(mainScreen("fa-IR"), PricingFragment.class);
        RecyclerView list = pricing.getView().findViewById(R.id.pricing_list);
        // The plans arrive asynchronously, and an empty list means the server's reply has not been
        // bound yet.
        StubServer.await(() -> list.getChildCount() > 0);
        return list;
    }

    void buyFirstPlan(RecyclerView plans) throws Exception {
        // Clearing earlier toasts makes the wait below end only on the toast of this purchase.
        ShadowToast.reset();
        plans.getChildAt(0).findViewById(R.id.pricing_sell_button).performClick();
        StubServer.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(plans.getContext().getString(R.string.pricing_failpayment), ShadowToast.getTextOfLatestToast());
        // A failed payment must also leave the account inactive on the server, which is read back
        // with the same token.
        assertEquals(0, (int) StubServer.<UserInformationViewModel>call(cb -> new ApplicationService().fetchUserInformation(token, "fa-IR", cb))
                .body().getUserInfo().getUserActive());
    }

    @Test
    public void thePlansAreListed() throws Exception {
        RecyclerView plans = plans();
        // The server lists three plans, and the first row shows its length and price as formatted
        // for fa-IR.
        assertEquals(3, plans.getAdapter().getItemCount());
        assertEquals("1 month", ((TextView) plans.getChildAt(0).findViewById(R.id.pricing_row_days)).getText().toString());
        assertEquals("150,000 Toman", ((TextView) plans.getChildAt(0).findViewById(R.id.pricing_row_main_cost)).getText().toString());
    }

    @Test
    public void theBankPathOpensTheBrowserWithTheChargeTypeAndUser() throws Exception {
        RecyclerView plans = plans();
        plans.getChildAt(0).findViewById(R.id.pricing_sell_button).performClick();
        // With the flag left off, the sell button opens the bank page in a browser, and the query
        // ends with the plan's charge type and the user id set during mainScreen.
        Intent browser = started();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().endsWith("chargeType=1&userID=" + AppGlobals.userId));
    }

    @Test
    public void anInAppPurchaseEndsUnpaid() throws Exception {
        AppGlobals.isRtl = true;
        buyFirstPlan(plans());
    }

    @Test
    public void aPurchaseTheStoreReportsPaidIsRefusedByTheServer() throws Exception {
        AppGlobals.isRtl = true;
        RecyclerView plans = plans();
        // The store is told to report the purchase paid before the tap, yet the toast and the
        // server's inactive state match those of the unpaid case.
        section((Activity) plans.getContext(), PricingFragment.class)
                .paymentManager.answerPaid(new BillingPurchase("1"));
        buyFirstPlan(plans);
    }

    @Test
    public void abroadThePlayProductsAreListedAndBuyingEndsWithNothingPurchased() throws Exception {
        AbroadPricingFragment pricing = section(mainScreen("en-US"), AbroadPricingFragment.class);
        RecyclerView list = pricing.getView().findViewById(R.id.pricing_list);
        StubServer.await(() -> list.getChildCount() > 0);
        assertEquals(3, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("1 month", ((TextView) first.findViewById(R.id.pricing_row_days)).getText().toString());
        assertEquals("$4.99", ((TextView) first.findViewById(R.id.pricing_row_monthly_cost)).getText().toString());
        ShadowToast.reset();
        first.findViewById(R.id.pricing_sell_button).performClick();
        StubServer.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Nothing's been purchased", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePurchaseHistoryListsThePurchasesTheStoreHolds() throws Exception {
        // Records one purchase at 129600000 ms, which is 36 hours after the epoch, so a time zone
        // offset under 12 hours leaves its day unchanged for the row below.
        BillingClient.recordPurchase(129600000L);
        FragmentActivity main = mainScreen("en-US");
        click(main, R.id.main_menu_button);
        click(main, R.id.main_menu_transactions);
        FragmentActivity transactions = (FragmentActivity) openNext(Transactions.class);
        RecyclerView list = transactions.findViewById(R.id.transaction_list);
        StubServer.await(() -> list.getChildCount() > 0);
        // The list is filled from the store's history, so the empty-state view is hidden and the
        // first row is the recorded purchase.
        assertEquals(View.GONE, transactions.findViewById(R.id.nothing_found).getVisibility());
        assertEquals("02-01-1970", ((TextView) list.getChildAt(0).findViewById(R.id.row_time)).getText().toString());
    }
}
