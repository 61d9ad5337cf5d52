/*
 * Shows a list of prices and acts as the view for a PaymentPresenter, which onCreateView builds
 * with this fragment as its callback target and then asks to clear keys. The presenter drives the
 * screen through the ItemListPresenter calls. refreshItems looks up the RecyclerView and bindItem
 * attaches an adapter to it, so bindItem needs refreshItems to have run first, because pricingList
 * is only assigned there. selectItem and removeItem show messages, and openDetail gets a billing
 * outcome whose matching purchase goes to the injected BillingHelper before the presenter loads
 * the key.
 */
package com.en45.android.View;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.en45.android.R;
import com.en45.android.SimpleJobs.CustomAlertDialog;
import com.en45.android.adapter.PricingModelAdapter;
import com.en45.android.billing.BillingHelper;
import com.en45.android.billing.BillingPurchase;
import com.en45.android.billing.BillingResult;
import com.en45.android.contract.ItemListPresenter;
import com.en45.android.contract.KeyManager;
import com.en45.android.presenter.PaymentPresenter;

@SuppressLint("ValidFragment")
public class PricingFragment extends Fragment implements ItemListPresenter{
    RecyclerView pricingList;
    View rootView;
    public KeyManager presenter;
    /**
     * Supplied through the constructor and used only in openDetail to hand over a matching
     * purchase.
     */
    public BillingHelper paymentManager;
    CustomAlertDialog messageDialog;

    @SuppressLint("ValidFragment")
    public PricingFragment(BillingHelper paymentManager) {
        this.paymentManager=paymentManager;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_pricing, container, false);
        // A new presenter is made each time the view is inflated, replacing any earlier one.
        presenter = new PaymentPresenter(this);
        presenter.clearKeys();
        return rootView;
    }

    @Override
    public void refreshItems() {
        pricingList = rootView.findViewById(R.id.pricing_list);
    }

    @Override
    public void bindItem(PricingModelAdapter adapter, RecyclerView.LayoutManager layoutManager) {
        pricingList.setAdapter(adapter);
        pricingList.setLayoutManager(layoutManager);
    }

    @Override
    public void selectItem(String value) {
        Toast.makeText(getContext(),value,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void openDetail(final String key, BillingResult billingResult, final BillingPurchase purchase, final int priceId) {
        if(billingResult.isFailure()){
            Toast.makeText(getActivity() , getContext().getResources().getString(R.string.pricing_failpayment),Toast.LENGTH_SHORT).show();
        }else{
            // The purchase is handled only when its product id equals priceId written as a decimal
            // string, e.g. priceId 12 matches "12"; any other product is ignored without a
            // message.
            if(purchase.getProductId().equals(String.valueOf(priceId))){
                paymentManager.handlePurchase(purchase, new BillingHelper.PurchaseCallback() {
                    @Override
                    public void onPurchaseHandled(BillingPurchase p, BillingResult result) {
                        // The key is loaded inside the callback, so it waits until handlePurchase
                        // reports back.
                        presenter.loadKey(key);
                    }
                });
            }

        }
    }

    @Override
    public void removeItem(String value) {
        CustomAlertDialog.DialogButton ok = new CustomAlertDialog.DialogButton(
                getContext().getResources().getString(R.string.setting_ok), new Runnable() {
            @Override
            public void run() {
                // The button is built before the dialog, so the runnable reads the messageDialog
                // field at click time, when it already holds this dialog.
                messageDialog.cancel();
            }
        });
        messageDialog = new CustomAlertDialog(
                getContext(), value, ok, null);
        messageDialog.setCancelable(true);
        messageDialog.show();
    }
}
