package com.tools.devicesettings;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.tools.devicesettings.CallForward.CallForwardActivity;

/**
 * Home screen: opens the call-forwarding screen and shows the native banner ad.
 */
public class MainActivity extends AppCompatActivity {
    Button btn_callForward;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        callPermitted(this);

        btn_callForward = findViewById(R.id.btn_callForward);
        btn_callForward.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), CallForwardActivity.class);
            startActivity(intent);
        });
    }

    /**
     * The call-forwarding screens dial with ACTION_CALL, which needs CALL_PHONE at run time: this
     * tells whether it is granted, and asks the user for it when it is not.
     */
    public static boolean callPermitted(Activity activity) {
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 1);
            return false;
        }
        return true;
    }
}
