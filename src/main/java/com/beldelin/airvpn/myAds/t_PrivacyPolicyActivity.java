/*
 * Shows a consent screen with a checkbox, a link to the policy page and a Start button that stays
 * disabled until the box is ticked. Ticking the box stores privacyPolicy=false in the
 * "privacy_pref" preferences. t_SplashActivity.isPrivacyPolicyAccepted reads that value to decide
 * whether this screen opens on later launches. When the first entry of t_SplashActivity.appConfigs
 * switches the interstitial on, it is loaded on create and shown only if the launching intent
 * carried my_boolean_key=true. Start opens MainActivity and finishes this screen.
 */
package com.beldelin.airvpn.myAds;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pesonal.adsdk.AdManager;
import com.beldelin.airvpn.activity.MainActivity;
import com.vpntaffybrowse.vpngdie.R;

public class t_PrivacyPolicyActivity extends AppCompatActivity {

    private CheckBox cb1;
    private Button btn_start;
    /**
     * Assigned only inside the interstitial branch; when the switch is off it keeps its default
     * false and is never read.
     */
    private boolean fromAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.t_activity_privacy_policy);

        // The interstitial is gated on the first config's privacyPolicyInterAdEnabled switch.
        if (t_SplashActivity.appConfigs != null && t_SplashActivity.appConfigs.size() > 0) {
            if (t_SplashActivity.appConfigs.get(0).privacyPolicyInterAdEnabled.equalsIgnoreCase("on")) {
                // The load is requested whenever the switch is on, while the show below depends on
                // the launch extra as well.
                AdManager.getInstance(this).loadInterstitial(this);
                if (getIntent().hasExtra("my_boolean_key")) {
                    fromAd = getIntent().getBooleanExtra("my_boolean_key", false);
                } else {
                    fromAd = false;
                }
                if (fromAd) {
                    AdManager.getInstance(this).showInterstitial(this);
                }

            }
        }


        cb1 = findViewById(R.id.cb);
        btn_start = findViewById(R.id.btn_start);
        // Start begins disabled, so the user cannot leave before ticking the box; the checkbox
        // listener is the only place that re-enables it.
        btn_start.setEnabled(false);
        cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    // false means the policy no longer has to be shown on start
                    SharedPreferences pref = getSharedPreferences("privacy_pref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putBoolean("privacyPolicy", false);
                    // commit writes synchronously, so the flag is stored before Start can be
                    // tapped; each new tick writes the same value again.
                    editor.commit();
                    btn_start.setClickable(true);
                    btn_start.setEnabled(true);
                    btn_start.setAlpha(1);
                } else {
                    // Unticking only disables the button; the false flag already written stays, so
                    // a later launch still skips this screen.
                    btn_start.setClickable(false);
                    btn_start.setEnabled(false);
                    btn_start.setAlpha(.5f);
                }
            }
        });

        String text = "Privacy Policy";
        SpannableString content = new SpannableString(text);

        // Here lastIndexOf("Privacy") is 0 and the length is 14, so both spans cover the whole
        // text.
        content.setSpan(new UnderlineSpan(), text.lastIndexOf("Privacy"), text.length(), 0);
        content.setSpan(new ForegroundColorSpan(0xFF3700B3), text.lastIndexOf("Privacy"), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) findViewById(R.id.privacy_tv1)).setText(content);

        findViewById(R.id.privacy_tv1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // NEW_TASK is required because the view intent is started from the application
                    // context rather than the activity; any exception, such as no app able to open
                    // the link, ends in the toast below.
                    intent.setData(Uri.parse(AdManager.prefs.getString("app_privacyPolicyLink", "")));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "please connect internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // finish removes this screen from the back stack, so Back from MainActivity does
                // not return to the consent screen.
                startActivity(new Intent(t_PrivacyPolicyActivity.this, MainActivity.class).putExtra("my_boolean_key", true));
                finish();

            }
        });

    }
}
