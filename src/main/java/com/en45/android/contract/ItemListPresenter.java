/*
 * Declares the pricing list's operations: binding its PricingModelAdapter, opening a detail with
 * billing data, refreshing, and removing or selecting an item by value.
 */
package com.en45.android.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.en45.android.adapter.PricingModelAdapter;
import com.en45.android.billing.BillingPurchase;
import com.en45.android.billing.BillingResult;

public interface ItemListPresenter {
  void bindItem(PricingModelAdapter adapter, RecyclerView.LayoutManager layout);

  void openDetail(String first, BillingResult info, BillingPurchase settings, int fourth);

  void refreshItems();

  void removeItem(String value);

  void selectItem(String value);
}
