/*
 * Lets the user turn an OFFLINE_MODE flag on or off after confirming in a dialog. init picks the
 * arep or base header from LANG_CODE and marks the button that matches the stored flag. onCreate
 * then keeps the dialog title, two message texts and two button labels from intent extras.
 * selected shows the dialog with the message for the tapped option. Only its first handler changes
 * the mark and commits the flag, and turning offline mode off also restarts the app at
 * IntroActivity in a new task.
 */
package com.lg.smartinverterpayback.inverter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.inverter.component.SelectRadioButton;
import com.lg.smartinverterpayback.inverter.util.PopupUtil;

public class OfflineActivity extends Activity implements SelectRadioButton.OnSelectedRadioButtonListener {

    private SelectRadioButton srbOn, srbOff, srbCurrent;
    protected Context context;
    protected SharedPreferences prefs;
    private TextView txt_title;
    private ImageButton pre;
    private String strLangCode = "", langSetting;
    private RelativeLayout application_type_base, application_type_arep;
    /**
     * Dialog texts from the launching intent: contents1 is shown when switching on and contents2
     * when switching off.
     */
    private String title = "", contents1 = "", contents2 = "", title_ok = "", title_cancel = "";

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_offline);

        init();

        txt_title.setText(getIntent().getStringExtra("tData"));
        // These are read after init and used only when a button is tapped; any missing extra is
        // passed to PopupUtil as null.
        title = getIntent().getStringExtra("TITLE");
        contents1 = getIntent().getStringExtra("CONTENTS1");
        contents2 = getIntent().getStringExtra("CONTENTS2");
        title_ok = getIntent().getStringExtra("TITLE_OK");
        title_cancel = getIntent().getStringExtra("TITLE_CANCEL");
    }

    private void init() {
        application_type_base = findViewById(R.id.application_type_base);
        application_type_arep = findViewById(R.id.application_type_arep);
        srbOn = findViewById(R.id.srbOn);
        srbOff = findViewById(R.id.srbOff);

        context = getBaseContext();
        prefs = context.getSharedPreferences("PAYBACK", 0);

        strLangCode = prefs.getString("LANG_CODE", "en");
        langSetting = prefs.getString("LANG_SETTING", "local");

        // A missing flag counts as off, so srbOff is marked on first launch.
        boolean offlineMode = prefs.getBoolean("OFFLINE_MODE", false);

        if (strLangCode.equals("ar") || strLangCode.equals("areg") || strLangCode.equals("arb")) {
            application_type_base.setVisibility(View.GONE);
            application_type_arep.setVisibility(View.VISIBLE);

            pre = findViewById(R.id.pre_arep);

            srbOn.setmIsArep(true);
            srbOff.setmIsArep(true);

            txt_title = findViewById(R.id.txt_title_arep);
        } else {
            application_type_base.setVisibility(View.VISIBLE);
            application_type_arep.setVisibility(View.GONE);

            pre = findViewById(R.id.pre);

            srbOn.setmIsArep(false);
            srbOff.setmIsArep(false);

            txt_title = findViewById(R.id.txt_title);
        }

        if (offlineMode) {
            srbCurrent = srbOn;
            srbCurrent.setmIsSelected(true);
        } else {
            srbCurrent = srbOff;
            srbCurrent.setmIsSelected(true);
        }

        pre.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
                callCloseTransition();
            }
        });

        srbOn.setOnSelectedRadioButtonListener(this);
        srbOff.setOnSelectedRadioButtonListener(this);
    }

    public void callCloseTransition() {
        overridePendingTransition(R.anim.anim_activity_zoom_exit, R.anim.anim_activity_pull_in_right);
    }

    @Override
    public void selected(SelectRadioButton button, String strName) {
        // Re-tapping the marked option shows no dialog.
        if (button == srbCurrent) {
            return;
        }

        String contents = contents1;

        if (button == srbOn) {
            contents = contents1;
        } else {
            contents = contents2;
        }

        // The selection is not changed here. Only the first listener moves the mark and writes the
        // flag, and the second is empty, so choosing the other dialog option leaves both the
        // buttons and OFFLINE_MODE as they were.
        PopupUtil.showDialog(OfflineActivity.this, title, contents, title_ok, title_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                srbCurrent.setmIsSelected(false);
                srbCurrent = button;
                srbCurrent.setmIsSelected(true);

                SharedPreferences.Editor editor = prefs.edit();

                // Stores true exactly when the newly marked button is srbOn; commit() writes it
                // synchronously before any restart.
                editor.putBoolean("OFFLINE_MODE", srbCurrent == srbOn);
                editor.commit();

                // Turning offline mode off restarts at IntroActivity; CLEAR_TASK together with
                // NEW_TASK empties the current task first, so no earlier screen remains. Turning
                // it on stays on this screen with the new mark.
                if (srbCurrent == srbOff) {
                    Intent intent = new Intent(OfflineActivity.this, IntroActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
            }
        }, new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
            }
        });
    }
}
