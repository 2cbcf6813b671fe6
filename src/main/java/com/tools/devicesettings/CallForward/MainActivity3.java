/*
 * Shows the reset screen, whose one button dials ##002# through MainActivity4's shared dialler.
 */
package com.tools.devicesettings.CallForward;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tools.devicesettings.R;

/**
 * Screen that cancels all call forwarding.
 */
public class MainActivity3 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);

        // Without CALL_PHONE granted, the click only asks for it and dials nothing.
        MainActivity4.dialOnClick(this, R.id.btn5, "##002#");
    }
}
