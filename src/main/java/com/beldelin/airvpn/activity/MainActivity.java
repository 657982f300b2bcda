/*
 * Sets the activity_main layout when the activity is created, after the AppCompat superclass has
 * set itself up and restored any saved state.
 */
package com.beldelin.airvpn.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.vpntaffybrowse.vpngdie.R;

/**
 * Main screen that every start route ends in; its layout hosts VipServersFragment.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
