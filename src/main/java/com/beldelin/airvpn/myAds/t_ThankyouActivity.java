/*
 * Shows a full-screen thank-you screen whose yes button closes the app's whole task stack. Its
 * rate, share, more-apps and gift buttons call AdActions helpers or open t_MoreActivity. The gift
 * button is shown only when AdActions.shouldShowGift allows it. Back is ignored, so the yes button
 * is this screen's only way out.
 */
package com.beldelin.airvpn.myAds;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.pesonal.adsdk.myActivities.AdActions;
import com.pesonal.adsdk.myActivities.OnAdClickListener;
import com.vpntaffybrowse.vpngdie.R;

public class t_ThankyouActivity extends AppCompatActivity {
    ImageView yesButton;
    private RelativeLayout rateLayout;
    private LinearLayout shareLayout, moreLayout;

    LinearLayout giftLayout;
    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView, so the layout is drawn without the
        // status bar from the start.
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,  WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.t_act_thankyou);

        rateLayout = findViewById(R.id.rlRate);

        yesButton=findViewById(R.id.llYes);

        moreLayout = findViewById(R.id.rlMore);


           shareLayout = findViewById(R.id.rlShare);

            giftLayout= findViewById(R.id.ivGift);

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // finishAffinity finishes this activity and every activity below it with the same
                // affinity, which ends the app's visible task.
                finishAffinity();

            }
        });


           rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AdActions.rateApp(t_ThankyouActivity.this);
            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AdActions.shareApp(t_ThankyouActivity.this);
            }
        });

        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(t_ThankyouActivity.this, t_MoreActivity.class));
            }
        });


        // Gift visibility is decided once when the screen is created; its click listener is
        // attached whether or not the view is shown.
        if (AdActions.shouldShowGift(this)){
            giftLayout.setVisibility(View.VISIBLE);
        }
        else{
            giftLayout.setVisibility(View.GONE);
        }

        giftLayout.setOnClickListener(new OnAdClickListener() {
            @Override
            public void onAdClick(View view) {
                AdActions.openGift(t_ThankyouActivity.this);
            }
        });
        // This second listener does the same as the earlier one on rateLayout: it opens the app
        // rating.
        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AdActions.rateApp(t_ThankyouActivity.this);
            }
        });

    }

    // Back is disabled on this screen.
    @Override
    public void onBackPressed() {

    }


}
