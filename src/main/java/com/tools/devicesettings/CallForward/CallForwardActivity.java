/*
 * Lets the user forward calls: a 10-character number from the text field plus one of four radio
 * buttons picks a prefix, a dialog shows the number, and on ok an ACTION_CALL dials prefix, number
 * and a trailing #. The callPrefix field carries the prefix from the submit click to the dialog's
 * ok handler. A drawer offers share, rate and home, two more buttons open other screens, and an
 * interstitial load starts as the screen is created.
 */
package com.tools.devicesettings.CallForward;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.tools.devicesettings.FbAds.FbInterstitial;
import com.tools.devicesettings.MainActivity;
import com.tools.devicesettings.R;

public class CallForwardActivity extends AppCompatActivity {
    Button btn_submit, btn_status;
    LinearLayout btn_reset;
    EditText editText;
    RadioButton radioButton1, radioButton2, radioButton3, radioButton4;
    Toolbar toolbar;
    ActionBarDrawerToggle toggle;
    DrawerLayout drawerLayout;
    NavigationView nav;

    /**
     * Set by the submit handler and read only when ok is tapped, so the dialog dials whichever
     * prefix was stored last.
     */
    String callPrefix;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_forward);
        // Each creation of this screen starts a new interstitial load, which shows itself a few
        // seconds after loading.
        FbInterstitial.loadFacebookInterstitialAd(this);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        nav = findViewById(R.id.navmenu);

        // The toggle ties the toolbar's drawer icon to the drawer, and syncState makes the icon
        // match the drawer's current open or closed state.
        toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.open, R.string.close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        nav.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {

                switch (menuItem.getItemId()) {

                    case R.id.nav_share: {
                        Toast.makeText(getApplicationContext(), "Share", Toast.LENGTH_SHORT).show();


                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");

                        intent.putExtra(Intent.EXTRA_SUBJECT, "Insert Subject Here");
                        // The shared text is a Play Store link built from this app's package name.
                        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                        startActivity(Intent.createChooser(intent, "Share with..."));

                        drawerLayout.closeDrawer(GravityCompat.START);
                        break;
                    }
                    case R.id.nav_rate: {
                        // If no installed app can open the rate link, startActivity throws
                        // ActivityNotFoundException and a toast is shown instead.
                        try {
                            Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.account_string)));
                            startActivity(intent1);

                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
                        }
                        drawerLayout.closeDrawer(GravityCompat.START);
                        break;
                    }
                    case R.id.nav_home: {
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(intent);
                        drawerLayout.closeDrawer(GravityCompat.START);
                        break;
                    }
                }

                // Returning true marks every item as handled, including ids not matched above.
                return true;
            }
        });

        radioButton1 = findViewById(R.id.radioButton1);
        radioButton2 = findViewById(R.id.radioButton2);
        radioButton3 = findViewById(R.id.radioButton3);
        radioButton4 = findViewById(R.id.radioButton4);

        btn_status = findViewById(R.id.btn_status);
        btn_status.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), MainActivity4.class);
            startActivity(intent);
        });
        editText = findViewById(R.id.editText);
        editText.requestFocus();

        btn_submit = findViewById(R.id.btn_submit);
        btn_reset = findViewById(R.id.btn_reset);

        btn_submit.setOnClickListener(view -> {

            // Only an entry of exactly 10 characters goes on; with no radio button checked nothing
            // happens, and an entry longer than 10 characters fails both this test and the toast
            // test below, so the tap does nothing.
            if (editText.getText().toString().length() == 10) {

                // These are separate ifs, so each checked button sets callPrefix and opens its own
                // dialog, and all such dialogs then dial the last prefix set.
                if (radioButton1.isChecked()) {
                    callPrefix = "**62*";
                    confirm();
                }
                if (radioButton2.isChecked()) {
                    callPrefix = "**67*";
                    confirm();

                }
                if (radioButton3.isChecked()) {
                    callPrefix = "**61*";
                    confirm();

                }
                if (radioButton4.isChecked()) {

                    callPrefix = "**21*";
                    confirm();
                }
            }

            if (editText.getText().toString().isEmpty() || editText.getText().toString().length() < 10) {
                Toast.makeText(CallForwardActivity.this, "Please enter a valid number.", Toast.LENGTH_SHORT).show();
            }

        });
        btn_reset.setOnClickListener(view -> {
            Intent intent = new Intent(CallForwardActivity.this, MainActivity3.class);
            startActivity(intent);

        });

    }

    /**
     * Shows the typed number for confirmation; the prefix and the number are read again when ok is
     * tapped, not when the dialog is built.
     */
    private void confirm() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String str = "Your call will be diverted to " + "\n" + editText.getText().toString();
        builder.setMessage(str);
        builder.setPositiveButton("ok", (dialog, which) -> {
            // If MainActivity.callPermitted returns false, the dialog closes with nothing dialled.
            if (!MainActivity.callPermitted(this)) {
                return;
            }
            Toast.makeText(getApplicationContext(), "Please wait...", Toast.LENGTH_LONG).show();
            // Example: prefix **21* and number 9876543210 give **21*9876543210#.
            String ussd = callPrefix + editText.getText().toString() + "#";
            Intent intent = new Intent(Intent.ACTION_CALL);
            // fromParts encodes the scheme-specific part, so the # is kept as a dialled character
            // rather than read as a URI fragment marker.
            intent.setData(Uri.fromParts("tel", ussd, "#"));


            // ACTION_CALL dials straight away without the dialer's confirmation step and needs the
            // CALL_PHONE permission.
            startActivity(intent);
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
