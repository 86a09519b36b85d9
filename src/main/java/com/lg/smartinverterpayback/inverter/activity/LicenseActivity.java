/*
 * Shows a license screen whose header title comes from the tData extra of the launching intent.
 * The back button finishes it with the same zoom-exit and pull-in-right animation the other
 * screens use.
 */
package com.lg.smartinverterpayback.inverter.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lg.smartinverterpayback.R;

public class LicenseActivity extends Activity {
    private final String TAG = LicenseActivity.class.getSimpleName();

    private TextView txt_title;
    private ImageButton pre;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_license);

        txt_title = findViewById(R.id.txt_title);
        pre = findViewById(R.id.pre);
        pre.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
                callCloseTransition();
            }
        });

        // The launching intent must carry extras: getExtras() returns null when it has none, and
        // the getString call needs a Bundle.
        Bundle extras = getIntent().getExtras();
        String txt = extras.getString("tData");
        txt_title.setText(txt);
    }

    public void callCloseTransition() {
        overridePendingTransition(R.anim.anim_activity_zoom_exit, R.anim.anim_activity_pull_in_right);
    }
}
