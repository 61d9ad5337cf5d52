/*
 * Receives SMS Retriever broadcasts. On a success status, it strips ACME from the message text,
 * joins the digit matches into one code and hands that code to the listener, if one is set.
 */
package com.en45.android.SimpleJobs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsListener extends BroadcastReceiver {

    private SmsCodeListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
            Bundle data = intent.getExtras();
            Status smsRetrieverStatus = (Status) data.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS");

            if (smsRetrieverStatus.getStatusCode() == CommonStatusCodes.SUCCESS) {
                String code = "";
                String message = (String) data.get("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                message = message.replace("ACME","");
                // Each match is a digit plus the one character after it: in "Code 12 34" the
                // matches are 12 and 34, giving 1234.
                Pattern pattern = Pattern.compile("([0-9].)");
                Matcher matcher = pattern.matcher(message);

                while (matcher.find()) {
                    code += matcher.group(1);
                }
                // Without a listener, the extracted code is discarded.
                if (listener != null) {
                    listener.onCodeReceived(code);
                }
            }
        }
    }


    public interface SmsCodeListener {
        void onCodeReceived(String code);
    }
}
