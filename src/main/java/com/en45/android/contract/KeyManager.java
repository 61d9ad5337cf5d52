/*
 * Declares key handling tied to billing: generating with a BillingHelper, clearing keys and
 * loading one by string.
 */
package com.en45.android.contract;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import com.en45.android.billing.BillingHelper;

public interface KeyManager {
  /**
   * Callers must handle the checked InvalidKeySpecException and NoSuchAlgorithmException declared
   * here.
   */
  void generateKey(Integer first, Boolean second, BillingHelper helper) throws InvalidKeySpecException, NoSuchAlgorithmException;

  void clearKeys();

  void loadKey(String key);
}
