/*
 * Shows the static solid-angle guide screen opened from the sound calculator's help button. The
 * screen only inflates its layout and sets up the toolbar, with no other logic.
 */
package com.lg.smartinverterpayback.awhp.home;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lg.smartinverterpayback.R;

public class AwhpSoundGuideActivity extends AppCompatActivity {

    private static final String TAG = AwhpSoundGuideActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_awhp_sound_guide);

        setActionBar();
    }

    /**
     * Shows the sound screen's title in the custom toolbar view and makes the home view close this
     * guide, returning to the calculator.
     */
    private void setActionBar() {
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setActionBarColor(toolbar);
        final TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        title.setText(getString(R.string.title_sound));

        getSupportActionBar().setDisplayShowTitleEnabled(false);

        View homeButton = toolbar.findViewById(R.id.toolbar_home);
        homeButton.setVisibility(View.VISIBLE);
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void setActionBarColor(Toolbar toolbar) {
        // On API 23 and above, uses a white toolbar and status bar with dark status icons. Older
        // versions keep the layout colours.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            toolbar.setBackgroundColor(getColor(R.color.white));
            getWindow().setStatusBarColor(getColor(R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
