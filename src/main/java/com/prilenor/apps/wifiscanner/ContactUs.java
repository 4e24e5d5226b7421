/*
 * Inflates activity_contact_us when the activity is created and does nothing more, so the screen
 * holds no state or logic in this class.
 */
package com.prilenor.apps.wifiscanner;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lightingaleapps.wifiscanner.R;

/**
 * Shows where to write to the developers.
 */
public class ContactUs extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
    }
}
