package com.tools.devicesettings.CallForward;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tools.devicesettings.MainActivity;
import com.tools.devicesettings.R;

/**
 * Screen that checks the forwarding status of each kind the call-forwarding screen sets, by
 * dialling the kind's status code.
 */
public class MainActivity4 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main4);

        dialOnClick(this, R.id.btn1, "*#62#");
        dialOnClick(this, R.id.btn2, "*#67#");
        dialOnClick(this, R.id.btn3, "*#61#");
        dialOnClick(this, R.id.btn4, "*#21#");
    }

    /**
     * Makes the button dial the code the way CallForwardActivity dials: ACTION_CALL, which needs
     * the CALL_PHONE permission at run time.
     */
    static void dialOnClick(Activity activity, int buttonId, String code) {
        activity.findViewById(buttonId).setOnClickListener(view -> {
            if (!MainActivity.callPermitted(activity)) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.fromParts("tel", code, "#"));
            activity.startActivity(intent);
        });
    }
}
