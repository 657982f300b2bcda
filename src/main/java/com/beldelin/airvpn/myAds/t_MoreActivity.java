/*
 * A fullscreen screen that lists "more apps" from AdManager in a three-column vertical grid. The
 * mNet text stands in for the grid when the network is unavailable or there is nothing to show.
 * Back presses hand control to AdManager's exit ad flow.
 */
package com.beldelin.airvpn.myAds;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pesonal.adsdk.AdItem;
import com.pesonal.adsdk.AdManager;
import com.pesonal.adsdk.myActivities.AdActions;
import com.vpntaffybrowse.vpngdie.R;

import java.util.List;

public class t_MoreActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private TextView networkErrorText;
    List<AdItem> apps;

    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).showExitAd(this, "True");
    }

    @SuppressLint({"WrongConstant"})
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.t_act_more);

        networkErrorText = findViewById(R.id.mNet);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        // The list is fetched even when offline, but it is only shown when a network is available.
        apps = AdManager.getInstance(this).getMoreApps();
        if (!AdActions.isNetworkAvailable(this)){
            recyclerView.setVisibility(View.GONE);
            networkErrorText.setVisibility(View.VISIBLE);
        }else {
            networkErrorText.setVisibility(View.GONE);
            showAppList();
        }

    }

    /**
     * Chooses between the grid and the mNet text, so exactly one of them ends visible.
     */
    @SuppressLint({"WrongConstant"})
    private void showAppList() {
        // The same mNet text is shown for an empty or null list and for an adsEnabled of 0.
        if (apps == null || apps.isEmpty() || AdManager.adsEnabled == 0)
        {
            recyclerView.setVisibility(View.GONE);
            networkErrorText.setVisibility(View.VISIBLE);
        }else {
            recyclerView.setVisibility(View.VISIBLE);
            networkErrorText.setVisibility(View.GONE);
            AppListAdapter adapter = new AppListAdapter(this, apps);
            recyclerView.setAdapter(adapter);
        }


    }


}
