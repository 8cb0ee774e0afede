/*
 * Fills three text views from the strName, strCategory and strLink extras that the group lists put
 * on the intent. The link is kept in a local variable so the button's listener can reuse it.
 */
package com.zalvono.joinwhatsappactivegroup.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvono.joinwhatsappactivegroup.R;

/**
 * Shows one group; the join button opens its invite link.
 */
public class JoinActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join);

        // The lambda below captures this value, and since it is effectively final the listener
        // always sees the link read here.
        String strLink = getIntent().getStringExtra("strLink");
        ((TextView) findViewById(R.id.txtName)).setText(getIntent().getStringExtra("strName"));
        ((TextView) findViewById(R.id.txtCategory)).setText(getIntent().getStringExtra("strCategory"));
        ((TextView) findViewById(R.id.txtLink)).setText(strLink);

        // ACTION_VIEW with the parsed link lets the system choose the app that opens it;
        // GroupTapTest reads back the action and the data string.
        findViewById(R.id.btnJoin).setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(strLink))));
    }
}
