/*
 * Lets the user choose between a local language tied to the stored country and English, saves the
 * choice in the PAYBACK preferences and relaunches the main screen. init picks one of two header
 * layouts from LANG_CODE and marks the radio button that matches LANG_SETTING. selected is the
 * listener for both buttons: it moves the mark, derives the new LANG_CODE from NATION_CODE through
 * getLanguageCode, commits both values and restarts MainActivity or CacMainActivity depending on
 * APPLICATION_TYPE. onCreate sets the title texts from intent extras once init has bound the
 * views.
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

public class LanguageActivity extends Activity implements SelectRadioButton.OnSelectedRadioButtonListener {
    /**
     * srbCurrent always points at whichever of srbLocal or srbEng is marked selected; selected()
     * compares against it to ignore taps on the option already chosen.
     */
    private SelectRadioButton srbLocal, srbEng, srbCurrent;
    protected Context context;
    protected SharedPreferences prefs;
    private TextView txt_title;
    private ImageButton pre;
    private String strLangCode = "", nationCode, langCode, langSetting;
    private RelativeLayout application_type_base, application_type_arep;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_language);

        // init must run first: txt_title is bound only there, to one of two views, so the setText
        // calls below depend on it.
        init();

        txt_title.setText(getIntent().getStringExtra("tData"));
        srbLocal.setmTitle(getIntent().getStringExtra("LOCAL_LANGUAGE_TITLE"));
    }

    private void init() {
        application_type_base = findViewById(R.id.application_type_base);
        application_type_arep = findViewById(R.id.application_type_arep);
        srbEng = findViewById(R.id.srbEng);
        srbLocal = findViewById(R.id.srbLocal);
        context = getBaseContext();
        // Mode 0 is Context.MODE_PRIVATE; the other screens here read the same PAYBACK file.
        prefs = context.getSharedPreferences("PAYBACK", 0);
        nationCode = prefs.getString("NATION_CODE", "");
        strLangCode = prefs.getString("LANG_CODE", "en");
        langSetting = prefs.getString("LANG_SETTING", "local");
        // The three Arabic-family codes switch to the arep header, whose title and back button
        // have different view ids. Every other code, including the default en, uses the base
        // header.
        if (strLangCode.equals("ar") || strLangCode.equals("areg") || strLangCode.equals("arb")) {
            application_type_base.setVisibility(View.GONE);
            application_type_arep.setVisibility(View.VISIBLE);

            txt_title = findViewById(R.id.txt_title_arep);
            pre = findViewById(R.id.pre_arep);

            srbLocal.setmIsArep(true);
            srbEng.setmIsArep(true);
        } else {
            application_type_base.setVisibility(View.VISIBLE);
            application_type_arep.setVisibility(View.GONE);

            txt_title = findViewById(R.id.txt_title);
            pre = findViewById(R.id.pre);

            srbLocal.setmIsArep(false);
            srbEng.setmIsArep(false);
        }

        // Only a LANG_SETTING of en marks English; the default local and any other value mark the
        // local button.
        if (langSetting.equals("en")) {
            srbCurrent = srbEng;
            srbCurrent.setmIsSelected(true);
        } else {
            srbCurrent = srbLocal;
            srbCurrent.setmIsSelected(true);
        }

        // finish() comes before the transition, so overridePendingTransition sets this activity's
        // exit animation.
        pre.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
                callCloseTransition();
            }
        });

        srbLocal.setOnSelectedRadioButtonListener(this);
        srbEng.setOnSelectedRadioButtonListener(this);
    }

    /**
     * Maps NATION_CODE to a language code. Each if below can overwrite the ones before it, so the
     * last matching block wins, and a nation in no list yields an empty string. For example, TN
     * matches the French list but is later overwritten to arb. nType 1 always ends as en through
     * the final check, so only other values, -1 here, produce the local code.
     */
    private String getLanguageCode(int nType) {
        langCode = "";

        if (nationCode.equals("MX") || nationCode.equals("AR") || nationCode.equals("BO") || nationCode.equals("CR")
                || nationCode.equals("DO") || nationCode.equals("SV") || nationCode.equals("EC") || nationCode.equals("GT")
                || nationCode.equals("HN") || nationCode.equals("JM") || nationCode.equals("NI") || nationCode.equals("PY")
                || nationCode.equals("PR") || nationCode.equals("UY")) {
            langCode = "es";
        }

        if (nationCode.equals("PE")) {
            langCode = "espe";
        }

        if (nationCode.equals("CO")) {
            langCode = "esco";
        }

        if (nationCode.equals("CL")) {
            langCode = "escl";
        }

        if (nationCode.equals("PA")) {
            langCode = "espa";
        }

        if (nationCode.equals("IN")) {
            langCode = "ei";
        }

        if (nationCode.equals("BD") || nationCode.equals("LK") || nationCode.equals("AU") || nationCode.equals("PH")
                || nationCode.equals("NG") || nationCode.equals("ZA") || nationCode.equals("IR") || nationCode.equals("MU")) {
            langCode = "en";
        }

        if (nationCode.equals("KH")) {
            langCode = "kh";
        }

        if (nationCode.equals("TR")) {
            langCode = "tur";
        }

        if (nationCode.equals("ID")) {
            langCode = "id";
        }

        if (nationCode.equals("MA") || nationCode.equals("TN") || nationCode.equals("GH") || nationCode.equals("IO") || nationCode.equals("SN")
                || nationCode.equals("CM") || nationCode.equals("CG") || nationCode.equals("GA") || nationCode.equals("TG") || nationCode.equals("ML")
                || nationCode.equals("BF")) {
            langCode = "fr";
        }

        if (nationCode.equals("AO") || nationCode.equals("MZ")) {
            langCode = "port";
        }

        if (nationCode.equals("DZ")) {
            langCode = "fr";
        }

        if (nationCode.equals("VN")) {
            langCode = "vn";
        }

        if (nationCode.equals("CN")) {
            langCode = "cn";
        }

        if (nationCode.equals("TH")) {
            langCode = "th";
        }

        // MM is the only nation whose code depends on nType: 1 gives mmr and anything else gives
        // mmru. A value of 1 is replaced by en below anyway.
        if (nationCode.equals("MM")) {
            if (nType == 1) {
                langCode = "mmr";
            } else {
                langCode = "mmru";
            }
        }

        if (nationCode.equals("SA") || nationCode.equals("AE") || nationCode.equals("QA") || nationCode.equals("KW") || nationCode.equals("OM")
                || nationCode.equals("BH") || nationCode.equals("IQ") || nationCode.equals("KE") || nationCode.equals("SD") || nationCode.equals("TZ")
                || nationCode.equals("UG") || nationCode.equals("ZM") || nationCode.equals("RW") || nationCode.equals("ET") || nationCode.equals("SO")
                || nationCode.equals("EG") || nationCode.equals("TN") || nationCode.equals("JO") || nationCode.equals("LB") || nationCode.equals("SY")) {
            langCode = "arb";
        }

        if (nationCode.equals("BR")) {
            langCode = "ptbr";
        }

        if (nType == 1) {
            langCode = "en";
        }

        return langCode;
    }

    public void callCloseTransition() {
        overridePendingTransition(R.anim.anim_activity_zoom_exit, R.anim.anim_activity_pull_in_right);
    }

    @Override
    public void selected(SelectRadioButton button, String strName) {
        // Tapping the button that is already selected does nothing, so no preference write or
        // restart happens.
        if (button == srbCurrent) {
            return;
        }

        srbCurrent.setmIsSelected(false);
        srbCurrent = button;
        srbCurrent.setmIsSelected(true);

        SharedPreferences.Editor editor = prefs.edit();
        String langCode, langSetting;

        // Local is the default; picking English replaces both values with en. Example: NATION_CODE
        // PE with local selected stores LANG_CODE espe and LANG_SETTING local.
        langCode = getLanguageCode(-1);
        langSetting = "local";

        if (srbCurrent == srbEng) {
            langCode = getLanguageCode(1);
            langSetting = "en";
        }

        editor.putString("LANG_CODE", langCode);
        editor.putString("LANG_SETTING", langSetting);
        // commit() writes synchronously, so the relaunched screen reads the new language values.
        editor.commit();

        Intent intent;

        // SelectActivity writes APPLICATION_TYPE 0 for the wall-mounted choice. Any other value,
        // including a missing one, goes to CacMainActivity.
        if (prefs.getString("APPLICATION_TYPE", "").equals("0")) {
            intent = new Intent(this, MainActivity.class);
        } else {
            intent = new Intent(this, CacMainActivity.class);
        }

        // CLEAR_TOP removes activities stacked above an existing instance of the target screen in
        // the task, instead of adding another copy on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent);
        callCloseTransition();
        finish();
    }
}
