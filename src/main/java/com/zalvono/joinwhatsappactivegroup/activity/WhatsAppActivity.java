/*
 * Hosts a three-tab screen in which a bottom navigation bar swaps one fragment at a time into the
 * R.id.layout container, with a banner ad and a toolbar that closes the screen. onCreate builds
 * the views and wires the navigation listener. It then commits WhatsAppGroupFragment as the
 * starting content, which is the same fragment the dashboard tab shows.
 */
package com.zalvono.joinwhatsappactivegroup.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalvono.joinwhatsappactivegroup.Constant;
import com.zalvono.joinwhatsappactivegroup.R;
import com.zalvono.joinwhatsappactivegroup.fragement.CategoryFragment;
import com.zalvono.joinwhatsappactivegroup.fragement.UploadGroupFragment;
import com.zalvono.joinwhatsappactivegroup.fragement.WhatsAppGroupFragment;

public class WhatsAppActivity extends AppCompatActivity {

    /**
     * Each known tab builds a fresh fragment and replaces whatever sits in R.id.layout, so no
     * fragment instance is reused across tab switches. Returning true lets the bar mark the item
     * as selected. An unknown item id falls through to false and leaves the selection unchanged.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home: {
                    FragmentManager fm = getSupportFragmentManager();
                    CategoryFragment cf = new CategoryFragment();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.layout, cf);
                    ft.commit();
                    return true;
                }
                case R.id.navigation_dashboard: {
                    FragmentManager fm = getSupportFragmentManager();
                    WhatsAppGroupFragment cf = new WhatsAppGroupFragment();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.layout, cf);
                    ft.commit();
                    return true;
                }
                case R.id.navigation_notifications: {
                    FragmentManager fm = getSupportFragmentManager();
                    UploadGroupFragment cf = new UploadGroupFragment();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.layout, cf);
                    ft.commit();
                    return true;
                }
            }
            return false;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsapp);


        LinearLayout adView = findViewById(R.id.adView);
        // The banner helper receives this activity and the container looked up just above, so the
        // layout must define R.id.adView.
        Constant.showAMBanner(this, adView);

        // Toolbar
        androidx.appcompat.widget.Toolbar toolbar = findViewById(R.id.toolbar);
        // The title is cleared so the toolbar shows no text once it becomes the action bar. A tap
        // anywhere on the toolbar, or on its navigation icon, finishes this activity.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setOnClickListener(view -> WhatsAppActivity.this.finish());
        toolbar.setNavigationOnClickListener(view -> finish());
        BottomNavigationView navView = findViewById(R.id.navigation);
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        // Commits the dashboard fragment at start so the container is not empty before any tab is
        // chosen. This runs on every onCreate call.
        FragmentManager fm = getSupportFragmentManager();
        WhatsAppGroupFragment cf = new WhatsAppGroupFragment();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.layout, cf);
        ft.commit();

    }


}
