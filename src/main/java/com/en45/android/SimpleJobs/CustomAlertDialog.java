/*
 * Shows a dialog without a title bar, holding a message and up to two buttons, each given as a
 * DialogButton label and action pair. The constructor only stores the inputs. onCreate inflates
 * the layout and picks the title from the stored app language. It then wires each button to its
 * action, or hides it when its DialogButton is null.
 */
package com.en45.android.SimpleJobs;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.en45.android.AppGlobals;
import com.en45.android.R;

public class CustomAlertDialog  extends Dialog {
    public Context context;
    public  Button positiveButton;
    public Button negativeButton;
    String message;
    public TextView messageView;
    DialogButton positiveInfo;
    DialogButton negativeInfo;
    public TextView titleView;
    public CustomAlertDialog(Context _context,String message,DialogButton positiveInfo,DialogButton negativeInfo) {
        super(_context);
        context = _context;
        this.message = message;
        this.positiveInfo = positiveInfo;
        this.negativeInfo = negativeInfo;
    }



    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.__custom_alert_dialog);
        positiveButton = findViewById(R.id.btn_custom_alert_dialog_first);
        negativeButton = findViewById(R.id.btn_custom_alert_dialog_second);

        titleView = findViewById(R.id.alert_title);

        SharedPreferences prefs = context.getSharedPreferences(AppGlobals.prefsName, Context.MODE_PRIVATE);

        // Only the exact value fa-IR gives the Persian title; a missing key or any other value
        // gives Alert.
        String lang = prefs.getString("lang","adsf");
        if(lang.equals("fa-IR")){
            titleView.setText("توجه");
        }else{
            titleView.setText("Alert");
        }
        if(positiveInfo!=null){
            positiveButton.setText(positiveInfo.label);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                // The click runs only the action; the dialog stays open unless the action
                // dismisses it.
                public void onClick(View view) {
                    positiveInfo.action.run();
                }
            });
        }else{
            // GONE hides the button and frees its space in the layout.
            positiveButton.setVisibility(View.GONE);
        }


        if(negativeInfo!=null){
            negativeButton.setText(negativeInfo.label);
            negativeButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    negativeInfo.action.run();
                }
            });
        }else{
            negativeButton.setVisibility(View.GONE);
        }


        messageView = findViewById(R.id.custom_alert_dialog_message);
        messageView.setText(message);

    }




    /**
     * Pairs a button label with the Runnable run on click; the dialog reads both fields directly.
     */
    public static class DialogButton {
        String label;
        Runnable action;

        public DialogButton(String label, Runnable action) {
            this.action = action;
            this.label = label;
        }
    }
}
