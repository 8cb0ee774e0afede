/*
 * Records the display width for later layout sizing, then wires two buttons that each start a
 * screen with an explicit intent.
 */
package com.zalvono.joinwhatsappactivegroup.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvono.joinwhatsappactivegroup.Constant;
import com.zalvono.joinwhatsappactivegroup.R;
import com.zalvono.joinwhatsappactivegroup.ads.MoreAppActivity;

/**
 * The launcher: opens the groups screen or the more-apps screen.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run before the more-apps grid sizes its icons at a fifth of this width; a static
        // int that was never set holds 0.
        Constant.screenWidth = getResources().getDisplayMetrics().widthPixels;

        // Both listeners use explicit class intents, which tests read back with
        // getNextStartedActivity.
        findViewById(R.id.btnGroups).setOnClickListener(view -> startActivity(new Intent(this, WhatsAppActivity.class)));
        findViewById(R.id.btnMoreApps).setOnClickListener(view -> startActivity(new Intent(this, MoreAppActivity.class)));
    }
}
