package com.lg.smartinverterpayback.inverter.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.inverter.adapter.Step1_2Adapter;
import com.lg.smartinverterpayback.inverter.util.ClientTableHelper;
import com.lg.smartinverterpayback.inverter.util.IMLog;
import com.lg.smartinverterpayback.inverter.util.StringHelper;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Activity driving the step-by-step flow. All screen text comes from stringHash by "string_N"
 * keys, so it must be loaded before any step method runs.
 */
public class MainActivity extends Activity {
    private final ButtonListener buttonListener = new ButtonListener();
    private final SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener;
    private String strLangCode = "";
    private String strNationCode = "";
    private String strCityCode = "";
    private String strCityName = "";
    private String strElectronicRate = "";
    private boolean blnCap;
    private LinearLayout layer_black;
    private LinearLayout layer__show_capacity;
    private LinearLayout layer__direct;
    private LinearLayout layer__direct2;
    private LinearLayout layer__input;
    private LinearLayout layer_step1_2;
    private TextView layer_step_1_title;
    private TextView layer_step_1_content;
    private TextView layer_step_1_2_title;
    private TextView layer_step_1_2_content;
    private TextView layer_step_1_2_image;
    private TextView layer_step_2_title;
    private TextView layer_step_2_content;
    private TextView layer_step_3_title;
    private TextView layer_step_3_content;
    private TextView layer_step_4_content;
    private TextView layer_step_4_title;
    private TextView layer_step_5_title;
    private TextView layer_step_5_content;
    private TextView layer_step_6_title;
    private TextView layer_step_6_content;
    private ListView cityListView;
    private ListView step1_2listview;
    private TextView tx_city_choice_switch_mode;
    private TextView tx_cap_choice_switch_mode;
    private TextView tx_direct_switch_mode;
    private TextView tx_input_switch_mode;
    private LinearLayout layer_cap_switch_mode;
    private TextView tx_commercial_switch_mode;
    private TextView tx_residential_switch_mode;
    private EditText ed_input_electronic_rate;
    private boolean isbtnCitySwitchOn;
    private TextView txt_step2_bottom_infomation;
    private TextView txt__capacity;
    private TextView txt__capacity_title;
    private TextView txt_step2_width_infomation;
    private TextView txt_step2_length_infomation;
    private TextView txt_step2_height_infomation;
    private Button txt_width;
    private Button txt_length;
    private Button txt_height;
    private SeekBar seek_width;
    private SeekBar seek_length;
    private SeekBar seek_height;
    private final String[] strBtuStringArray;
    private final RadioButton[] rb_btu_array;
    private final RelativeLayout[] layout_btu_array;
    private final String[] btuPHMMArray;
    private Step1_2Adapter step1_2Adapter;
    private SQLiteDatabase db;
    private SharedPreferences prefs;
    private ClientTableHelper helper;
    private final boolean[] btuArray;
    private double BtuWidth;
    private double BtuLength;
    private double BtuHeight;
    private ScrollView main_scroll2;
    private HashMap<String, String> stringHash;
    private boolean isHdpi;
    private boolean isFirstStep4;
    private int sel_pos;
    private Boolean isStep1_2;
    private boolean indoMode;
    private final View.OnClickListener btuClickListener;

    /**
     * Loads the string table off the UI thread. onPostExecute runs on the UI thread, so selectCity
     * can touch views there. An empty table goes back to setup instead of showing steps with no
     * text.
     */
    private class AsyncTaskStringHash extends AsyncTask<Void, Integer, Void> {
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (MainActivity.this.stringHash.size() > 0) {
                MainActivity.this.selectCity();
            } else {
                MainActivity.this.backSetup();
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            MainActivity.this.getStringHash();
            return null;
        }
    }

    /**
     * The city list is read in the background and bound to the list view only once it is back on
     * the UI thread.
     */
    private class AsyncTaskCitiList extends AsyncTask<Void, Integer, Void> {
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            MainActivity.this.setCityList();
        }

        @Override
        protected Void doInBackground(Void... params) {
            MainActivity.this.getCityList();
            return null;
        }
    }

    /**
     * getMaxMinTemp runs in the background; setMaxMinTemp applies the result later on the UI
     * thread.
     */
    private class AsyncTaskgetMaxMinTemp extends AsyncTask<Void, Integer, Void> {
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            MainActivity.this.setMaxMinTemp();
        }

        @Override
        protected Void doInBackground(Void... params) {
            MainActivity.this.getMaxMinTemp();
            return null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 3 is handled before the null-data check and whatever its result code, so it
        // closes the overlay and goes back even when no Intent comes back.
        if (requestCode == 3) {
            this.layer_black.setVisibility(View.GONE);
            this.onBackPressed();
            return;
        }
        // Every other request code needs returned data; a null Intent is ignored.
        if (data != null) {
            if (requestCode == 1 && resultCode == RESULT_OK) {
                // WIDTH, LENGTH and HEIGHT must all be present and numeric; a missing or
                // non-numeric extra throws here.
                this.BtuWidth = Double.valueOf(data.getStringExtra("WIDTH"));
                this.txt_width.setText("" + this.BtuWidth);
                this.setSeek20(this.seek_width, String.valueOf(this.BtuWidth));
                this.seek_width.refreshDrawableState();
                this.BtuLength = Double.valueOf(data.getStringExtra("LENGTH"));
                this.txt_length.setText("" + this.BtuLength);
                this.setSeek20(this.seek_length, String.valueOf(this.BtuLength));
                this.seek_length.refreshDrawableState();
                this.BtuHeight = Double.valueOf(data.getStringExtra("HEIGHT"));
                this.txt_height.setText("" + this.BtuHeight);
                this.setSeek48(this.seek_height, this.BtuHeight);
                this.seek_height.refreshDrawableState();
                IMLog.d("MainActivity", "" + this.BtuWidth);
                IMLog.d("MainActivity", "" + this.BtuLength);
                IMLog.d("MainActivity", "" + this.BtuHeight);
                // Capacity is recalculated only after all three dimensions are stored.
                this.calBtu();
            } else if (requestCode == 2 && resultCode == RESULT_OK) {
                if (data.getBooleanExtra("ISCHANGED", false)) {
                    this.main_scroll2.setVisibility(View.GONE);
                    // Settings are re-read and state reset before the string table reloads, so
                    // selectCity then builds the screen from the new table.
                    this.setCountrySet();
                    this.setLanguage();
                    this.reset();
                    new AsyncTaskStringHash().execute(new Void[0]);
                }
            } else if (requestCode == 13 && resultCode == RESULT_OK) {
                // These extras must be whole numbers; a value such as "12.5" makes Integer.valueOf
                // throw NumberFormatException.
                int width = Integer.valueOf(data.getStringExtra("WIDTH"));
                int length = Integer.valueOf(data.getStringExtra("LENGTH"));
                int height = Integer.valueOf(data.getStringExtra("HEIGHT"));
                IMLog.d("MainActivity", "" + width);
                IMLog.d("MainActivity", "" + length);
                IMLog.d("MainActivity", "" + height);
                // dimensions arrive in feet; convert to metres
                this.BtuWidth = width / 3.2808;
                this.BtuLength = length / 3.2808;
                this.BtuHeight = height / 3.2808;
                this.calBtu();
                IMLog.d("MainActivity", "" + this.BtuWidth);
                IMLog.d("MainActivity", "" + this.BtuLength);
                IMLog.d("MainActivity", "" + this.BtuHeight);
                this.calBtu();
            }
        }
    }

    /**
     * An IOException from createDatabase is only printed, and the readable database is still
     * opened afterwards.
     */
    private void databaeInit(String dbName) {
        this.helper = new ClientTableHelper(this, "inverter_cac.db", null, 0);
        try {
            this.helper.createDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.db = this.helper.getReadableDatabase();
    }

    /**
     * String concatenation turns a key missing from stringHash into the text "null" rather than
     * throwing.
     */
    private void selectCity() {
        this.selectCityUi();
        this.layer_step_1_title.setText(this.stringHash.get("string_37") + " " + this.stringHash.get("string_37_1"));
        this.layer_step_1_2_title.setText(this.stringHash.get("string_41") + " " + this.stringHash.get("string_185"));
        this.layer_step_2_title.setText(this.stringHash.get("string_56") + " " + this.stringHash.get("string_63_1"));
        this.layer_step_3_title.setText(this.stringHash.get("string_63") + " " + this.stringHash.get("string_142"));
        this.layer_step_4_title.setText(this.stringHash.get("string_83") + " " + this.stringHash.get("string_41_1"));
        this.layer_step_5_title.setText(this.stringHash.get("string_36") + " " + this.stringHash.get("string_56_1"));
        this.layer_step_1_content.setText(this.stringHash.get("string_38"));
        this.layer_step_2_content.setText(this.stringHash.get("string_64"));
        this.layer_step_3_content.setText(this.stringHash.get("string_143"));
        this.layer_step_4_content.setText(this.stringHash.get("string_42"));
        this.layer_step_5_content.setText(this.stringHash.get("string_57"));
        this.layer_step_6_title.setText(this.stringHash.get("string_36"));
        this.layer_step_6_content.setText(this.stringHash.get("string_84"));
        this.isbtnCitySwitchOn = false;
        this.tx_residential_switch_mode = this.findViewById(R.id.tx_residential_switch_mode);
        this.tx_city_choice_switch_mode = this.findViewById(R.id.tx_city_choice_switch_mode);
        this.tx_city_choice_switch_mode.setOnClickListener(this.buttonListener);
        this.tx_commercial_switch_mode = this.findViewById(R.id.tx_commercial_switch_mode);
        this.ed_input_electronic_rate = this.findViewById(R.id.ed_input_electronic_rate);
        // isbtnCitySwitchOn was set false just above, so this always picks switch_left.
        if (this.isbtnCitySwitchOn) {
            this.tx_city_choice_switch_mode.setBackgroundResource(R.drawable.switch_right);
        } else {
            this.tx_city_choice_switch_mode.setBackgroundResource(R.drawable.switch_left);
        }
        this.cityListView = this.findViewById(R.id.citylistview);
        new AsyncTaskCitiList().execute(new Void[0]);
    }

    private void step1_2() {
        this.selectConditionUi();
        android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams)this.layer_step1_2.getLayoutParams();
        // The list is sized to two rows of 48dp. The int cast happens before doubling: at density
        // 1.5, 72 px × 2 = 144 px; at 1.33, 63.84 truncates to 63 and gives 126 px. The density
        // comes from the system display metrics.
        params.height = (int)((float)48 * Resources.getSystem().getDisplayMetrics().density) * 2;
        this.layer_step1_2.setLayoutParams(params);
        this.step1_2listview = this.findViewById(R.id.step1_2listview);
        ArrayList<String> conditionTypeList = new ArrayList<>();
        // Exactly two condition types, so pos in the click handler is 0 or 1.
        conditionTypeList.add((String)this.stringHash.get("string_199"));
        conditionTypeList.add((String)this.stringHash.get("string_200"));
        this.step1_2Adapter = new Step1_2Adapter(this, conditionTypeList, this.strLangCode, this.stringHash, this.strNationCode, this.prefs.getString("APPLICATION_TYPE", ""));
        this.step1_2Adapter.notifyDataSetChanged();
        this.step1_2listview.setAdapter(this.step1_2Adapter);
        this.step1_2listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View view, int pos, long id) {
                MainActivity.this.step1_2Adapter.setSelectedIndex(pos);
                MainActivity.this.step1_2Adapter.notifyDataSetChanged();
                MainActivity.this.layer_step_1_2_image.setBackgroundResource(R.drawable.ico_comp);
                MainActivity.this.isStep1_2 = true;
                MainActivity.this.sel_pos = pos;
                // indoMode changes only for nation "IN"; for any other nation it keeps its
                // previous value.
                if(MainActivity.this.strNationCode.equals("IN")) {
                    if(pos == 0) {
                        MainActivity.this.indoMode = false;
                    } else {
                        MainActivity.this.indoMode = true;
                    }
                }

                MainActivity.this.layer_step_1_2_content.setText((CharSequence)conditionTypeList.get(pos));
                // step4 runs straight after starting the temperature task without waiting for it,
                // so the temperatures are applied after step4 has already run.
                if(!MainActivity.this.isFirstStep4) {
                    new AsyncTaskgetMaxMinTemp().execute(new Void[0]);
                }

                MainActivity.this.step4();
            }
        });
    }

    /**
     * strBtuStringArray must hold at least 32 entries. Row i is labelled with entry i + 1, so
     * entry 0 is never used by the row loop.
     */
    private void step2() {
        this.selectCapUi();
        this.strBtuStringArray[0] = (String)this.stringHash.get("string_45");
        this.strBtuStringArray[1] = " " + (String)this.stringHash.get("string_45");
        this.strBtuStringArray[2] = " " + (String)this.stringHash.get("string_45");
        this.strBtuStringArray[3] = " " + (String)this.stringHash.get("string_45_1");
        this.strBtuStringArray[4] = " " + (String)this.stringHash.get("string_45_2");
        this.strBtuStringArray[5] = " " + (String)this.stringHash.get("string_45_2");
        this.strBtuStringArray[6] = " " + (String)this.stringHash.get("string_45_3");
        this.strBtuStringArray[7] = " " + (String)this.stringHash.get("string_45_4");
        this.strBtuStringArray[8] = " " + (String)this.stringHash.get("string_45_4");
        this.strBtuStringArray[9] = " " + (String)this.stringHash.get("string_45_4");
        this.strBtuStringArray[10] = " " + (String)this.stringHash.get("string_45_5");
        this.strBtuStringArray[11] = " " + (String)this.stringHash.get("string_45_5");
        this.strBtuStringArray[12] = " " + (String)this.stringHash.get("string_45_6");
        this.strBtuStringArray[13] = " " + (String)this.stringHash.get("string_45_6");
        this.strBtuStringArray[14] = " " + (String)this.stringHash.get("string_45_6");
        this.strBtuStringArray[15] = " " + (String)this.stringHash.get("string_45_6");
        this.strBtuStringArray[16] = " " + (String)this.stringHash.get("string_45_6");
        this.strBtuStringArray[17] = " " + (String)this.stringHash.get("string_45_6");
        this.strBtuStringArray[18] = " " + (String)this.stringHash.get("string_45_6");
        this.strBtuStringArray[19] = " " + (String)this.stringHash.get("string_45_6");
        this.strBtuStringArray[20] = " " + (String)this.stringHash.get("string_45_6");
        this.strBtuStringArray[21] = " " + (String)this.stringHash.get("string_45_6");
        this.strBtuStringArray[22] = " " + (String)this.stringHash.get("string_45_6");
        this.strBtuStringArray[23] = " " + (String)this.stringHash.get("string_45_6");
        this.strBtuStringArray[24] = " " + (String)this.stringHash.get("string_45_6");
        this.strBtuStringArray[25] = " " + (String)this.stringHash.get("string_45_6");
        this.strBtuStringArray[26] = " " + (String)this.stringHash.get("string_45_6");
        this.strBtuStringArray[27] = " " + (String)this.stringHash.get("string_45_6");
        this.strBtuStringArray[28] = " " + (String)this.stringHash.get("string_45_6");
        this.strBtuStringArray[29] = " " + (String)this.stringHash.get("string_45_6");
        this.strBtuStringArray[30] = " " + (String)this.stringHash.get("string_45_6");
        this.strBtuStringArray[31] = " " + (String)this.stringHash.get("string_45_6");
        IMLog.d("MainActivity", this.strCityCode);
        IMLog.d("MainActivity", this.strCityName);
        IMLog.d("MainActivity", this.strElectronicRate);
        this.layer__show_capacity = this.findViewById(R.id.layer__show_capacity);
        this.txt__capacity = this.findViewById(R.id.txt__capacity);
        this.txt__capacity_title = this.findViewById(R.id.txt__capacity_title);
        this.txt__capacity_title.setText((CharSequence)this.stringHash.get("string_46"));
        this.layer__show_capacity.setVisibility(View.GONE);
        this.blnCap = true;
        this.tx_cap_choice_switch_mode = this.findViewById(R.id.tx_cap_choice_switch_mode);
        this.tx_cap_choice_switch_mode.setBackgroundResource(R.drawable.switch_left);
        this.tx_cap_choice_switch_mode.setOnClickListener(this.buttonListener);
        this.tx_direct_switch_mode = this.findViewById(R.id.tx_direct_switch_mode);
        this.tx_direct_switch_mode.setText((CharSequence)this.stringHash.get("string_43"));
        this.tx_input_switch_mode = this.findViewById(R.id.tx_input_switch_mode);
        this.tx_input_switch_mode.setText((CharSequence)this.stringHash.get("string_44"));
        this.layer_cap_switch_mode = this.findViewById(R.id.layer_cap_switch_mode);
        this.tx_direct_switch_mode.setTextColor(Color.parseColor("#5d5c5c"));
        this.tx_input_switch_mode.setTextColor(Color.parseColor("#CACACA"));
        this.layer_cap_switch_mode.setVisibility(View.VISIBLE);
        this.layer__direct = this.findViewById(R.id.layer__direct);
        this.layer__direct.setVisibility(View.GONE);
        this.layer__direct2 = this.findViewById(R.id.layer__direct2);
        this.layer__direct2.setVisibility(View.VISIBLE);
        this.layer__input = this.findViewById(R.id.layer__input);
        this.layer__input.setVisibility(View.GONE);
        this.txt_step2_bottom_infomation = this.findViewById(R.id.txt_step2_bottom_infomation);
        this.txt_step2_bottom_infomation.setText((CharSequence)this.stringHash.get("string_50"));
        this.txt_step2_bottom_infomation.setVisibility(View.GONE);
        this.txt_step2_width_infomation = this.findViewById(R.id.txt_step2_width_infomation);
        this.txt_step2_width_infomation.setText((CharSequence)this.stringHash.get("string_47"));
        this.txt_step2_length_infomation = this.findViewById(R.id.txt_step2_length_infomation);
        this.txt_step2_length_infomation.setText((CharSequence)this.stringHash.get("string_48"));
        this.txt_step2_height_infomation = this.findViewById(R.id.txt_step2_height_infomation);
        this.txt_step2_height_infomation.setText((CharSequence)this.stringHash.get("string_49"));

        // layer__direct is hidden, but its children still fill layout_btu_array. The array must be
        // at least as long as the child count, and the first 31 slots must be filled here or the
        // loops below hit null.
        for(int i = 0; i < this.layer__direct.getChildCount(); ++i) {
            int id = this.layer__direct.getChildAt(i).getId();
            this.layout_btu_array[i] = this.findViewById(id);
        }

        // each capacity row holds a label named after its value and a "ly_" layout wrapping the radio button
        for(int i = 0; i < 31; ++i) {
            for(int j = 0; j < this.layout_btu_array[i].getChildCount(); ++j) {
                int id = this.layout_btu_array[i].getChildAt(j).getId();
                String name = this.getResources().getResourceEntryName(id);
                // Looking up the entry name again gives back the same id; the name is what decides
                // whether the child is a label or a radio row.
                int newId = this.getResources().getIdentifier(name, "id", this.getPackageName());
                if(name.contains("ly_")) {
                    LinearLayout radioLayout = this.findViewById(newId);

                    // If a "ly_" layout has several children, the last one is what ends up in
                    // rb_btu_array[i].
                    for(int k = 0; k < radioLayout.getChildCount(); ++k) {
                        int trueId = radioLayout.getChildAt(k).getId();
                        String trueName = this.getResources().getResourceEntryName(trueId);
                        int truerId = this.getResources().getIdentifier(trueName, "id", this.getPackageName());
                        this.rb_btu_array[i] = this.findViewById(truerId);
                    }
                } else {
                    // The number shown is built from every digit in the entry name, wherever it
                    // appears: "a1_b9000" gives 19000. A name with no digits makes parseInt("")
                    // throw.
                    int strNum = Integer.parseInt(name.replaceAll("[^0-9]", ""));
                    ((TextView)this.findViewById(newId)).setText(StringHelper.getMoneyFormat(String.valueOf(strNum)) + this.strBtuStringArray[i + 1]);
                    // For PH and MM, the formatted label just set is replaced by btuPHMMArray[i].
                    if(this.strNationCode.equals("PH") || this.strNationCode.equals("MM")) {
                        ((TextView)this.findViewById(newId)).setText(this.btuPHMMArray[i]);
                    }
                }
            }
        }

        // Every slot of rb_btu_array must have been filled above; a null entry throws here.
        for(RadioButton button : this.rb_btu_array) {
            button.setChecked(false);
        }

        this.txt_width = this.findViewById(R.id.txt_width);
        this.txt_width.setOnClickListener(this.buttonListener);
        this.seek_width = this.findViewById(R.id.seek_width);
        this.seek_width.setOnSeekBarChangeListener(this.mOnSeekBarChangeListener);
        this.seek_width.setProgress(0);
        this.txt_length = this.findViewById(R.id.txt_length);
        this.txt_length.setOnClickListener(this.buttonListener);
        this.seek_length = this.findViewById(R.id.seek_length);
        this.seek_length.setOnSeekBarChangeListener(this.mOnSeekBarChangeListener);
        this.seek_length.setProgress(0);
        this.txt_height = this.findViewById(R.id.txt_height);
        this.txt_height.setOnClickListener(this.buttonListener);
        this.seek_height = this.findViewById(R.id.seek_height);
        this.seek_height.setOnSeekBarChangeListener(this.mOnSeekBarChangeListener);
        this.seek_height.setProgress(0);
        // The default room is 1.0 × 1.0 × 2.2, shown on the buttons, while the seek bars stay at
        // progress 0.
        this.BtuWidth = 1.0D;
        this.txt_width.setText(String.valueOf(this.BtuWidth));
        this.BtuLength = 1.0D;
        this.txt_length.setText(String.valueOf(this.BtuLength));
        this.BtuHeight = 2.2D;
        this.txt_height.setText(String.valueOf(this.BtuHeight));
        this.setBtuListener();

        // btuArray must have at least 31 flags; it decides which capacity rows are offered.
        for(int i = 0; i < 31; ++i) {
            if(this.btuArray[i]) {
                this.layout_btu_array[i].setVisibility(View.VISIBLE);
            } else {
                this.layout_btu_array[i].setVisibility(View.GONE);
            }
        }

        // The HDPI seek adjustment comes last so it works on the bars already set up above.
        if(this.isHdpi) {
            this.setHdpiSeeks();
        }

    }

    /**
     * The row and its radio button share one listener, so a tap on either selects the capacity.
     */
    private void setBtuListener() {
        for(int i = 0; i < 31; ++i) {
            this.layout_btu_array[i].setOnClickListener(this.btuClickListener);
            this.rb_btu_array[i].setOnClickListener(this.btuClickListener);
        }

    }

    /**
     * position is 1-based: position 1 checks rb_btu_array[0], and 0 throws
     * ArrayIndexOutOfBoundsException. Clearing every button first leaves only one checked.
     */
    private void btn_clickChecked(int position) {
        for(RadioButton button : this.rb_btu_array) {
            button.setChecked(false);
        }

        this.rb_btu_array[position - 1].setChecked(true);
    }
}
