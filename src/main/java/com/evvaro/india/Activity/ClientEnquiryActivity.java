/*
 * Shows an editable enquiry template. On Send it wraps the current text in a plain-text
 * ACTION_SEND intent with a fixed subject from the string resources, and always opens a chooser so
 * the user picks the sending app.
 */
package com.evvaro.india.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.evvaro.india.R;

/**
 * The "Enquiry" tile of the Utility screen: an enquiry form template, which the user may fill in, sent as plain
 * text through whichever app is picked (WhatsApp, mail, ...).
 */
public class ClientEnquiryActivity extends AppCompatActivity {
    EditText enquiryTemplate;
    Button btn_Send;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_enquiry);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        enquiryTemplate = findViewById(R.id.enquiryTemplate);
        btn_Send = findViewById(R.id.btn_Send);
        btn_Send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent send = new Intent(Intent.ACTION_SEND);
                // The text/plain type decides which apps the chooser can list.
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.u_enquiry_subject));
                // The text is read when the button is clicked, so the user's edits are sent; empty
                // text is sent as well.
                send.putExtra(Intent.EXTRA_TEXT, enquiryTemplate.getText().toString());
                // createChooser shows the picker every time, even when the user has set a default
                // app for sharing.
                startActivity(Intent.createChooser(send, getString(R.string.u_enquiry_send_with)));
            }
        });
    }
}
