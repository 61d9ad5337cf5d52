/*
 * Takes the registration form's fields, including an affiliate code, and returns no callback.
 */
package com.en45.android.contract;

public interface RecordService {
  /**
   * Completes the registration.
   */
  void saveRecord(String firstName, String email, String mobile, String password, String registerType, String affiliateCode);
}
