package com.lg.smartinverterpayback.inverter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.inverter.data.ProductInfo;
import com.lg.smartinverterpayback.inverter.util.IMLog;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class MainActivity extends Activity {
    private int widthPix;
    private RecyclerView.Adapter recyclerViewAdapter;

    private Cursor cursor=null;
    private SQLiteDatabase db;
    private SharedPreferences prefs;
    private String product_table_name;

    private LinearLayout li_first_ani, li_two_ani;

    private Context context;

    private ImageButton btn_setting, btn_home;

    private final ButtonListener buttonListener = new ButtonListener();

    private String sqlString="";

    private ScrollView main_scroll,main_scroll2;

    private double dSelectedCapacityVal;

    private RelativeLayout layer_main;
    private LinearLayout layer_step1, layer_step1_2, layer_city_switch_mode;
    private LinearLayout layer_step2, layer_step3, layer_step4, layer_step5, layer_step6;
    private LinearLayout txt_result_condition_layout;
    private LinearLayout title_bg;

    private LinearLayout layer_step_1_line;
    private TextView layer_step_1_title, layer_step_1_content, layer_step_1_image;
    private LinearLayout layer_step_1_2_line;
    private TextView layer_step_1_2_title, layer_step_1_2_content, layer_step_1_2_image;
    private LinearLayout layer_step_2_line;
    private TextView layer_step_2_title, layer_step_2_content, layer_step_2_image;
    private LinearLayout layer_step_3_line;
    private TextView layer_step_3_title, layer_step_3_content, layer_step_3_image;
    private LinearLayout layer_step_4_line;
    private TextView layer_step_4_title, layer_step_4_content, layer_step_4_image;
    private LinearLayout layer_step_5_line;
    private TextView layer_step_5_title, layer_step_5_content, layer_step_5_image;
    private LinearLayout layer_step_6_line;
    private TextView layer_step_6_title;
    private TextView layer_step_6_content;
    private RelativeLayout title_arep, title_base;

    private String strBtu = "0";
    private String strLangCode = "";
    private String strNationCode = "";
    private String strNationEn = "";
    private String strNationName = "";
    private String strNationFlag = "";
    private String strNationBtp = "";
    private String strTemp = "";
    private String strCityCode = "";
    private String strProductTypeCode = "";
    private String strInvMatch = "";
    private String strMaxTemp;
    private String strMinTemp;
    private String citySeq;

    private ArrayList<ProductInfo> stdProductList;
    private final ArrayList< Integer> capacityList;
    private boolean indoMode;
    private RecyclerView step4_recycler;
    private Activity activity;
    private Context mContext;

    /**
     * Loads the string hash on a background thread; onPostExecute then runs on the UI thread, so
     * the follow-up screen logic never runs off the main thread.
     */
    private class AsyncTaskStringHash extends AsyncTask< Void, Integer, Void> {
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // An empty hash after loading routes to backSetup instead of city selection.
            if(stringHash.size()>0) {
                selectCity();
            }else{
                backSetup();

            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            getStringHash();
            return null;
        }
    }



    /**
     * Binds the main screen's views and listeners, then starts the string-hash load. context and
     * prefs must already be set, and setLanguage must have run; otherwise strLangCode keeps its
     * empty initial value and the non-Arabic title bar is always chosen.
     */
    private void initnew() {
        layer_main = (RelativeLayout) findViewById(R.id.layer_main);
        this.main_scroll = (ScrollView) this.findViewById(R.id.main_scroll);
        this.main_scroll2 = (ScrollView) this.findViewById(R.id.main_scroll2);

        Display d = getWindowManager().getDefaultDisplay();
        Point pointLogDisp = new Point();
        d.getSize(pointLogDisp);

        widthPix = pointLogDisp.x;
        IMLog.d("MainActivity", "px" + widthPix);

        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Converts physical pixels to density-independent pixels, e.g. 1080 px at 480 dpi gives
        // 1080 / 3 = 360 dp.
        float dp = widthPix / (metrics.densityDpi / 160f);
        IMLog.d("MainActivity", "dp:" + dp);

        layer_step1 = (LinearLayout) findViewById(R.id.layer_step1);
        layer_step1_2 = (LinearLayout) findViewById(R.id.layer_step1_2);
        layer_city_switch_mode = (LinearLayout) findViewById(R.id.layer_city_switch_mode);

        layer_step2 = (LinearLayout) findViewById(R.id.layer_step2);
        layer_step3 = (LinearLayout) findViewById(R.id.layer_step3);
        layer_step4 = (LinearLayout) findViewById(R.id.layer_step4);
        layer_step5 = (LinearLayout) findViewById(R.id.layer_step5);
        layer_step6 = (LinearLayout) findViewById(R.id.layer_step6);

        layer_step5.setOnClickListener(buttonListener);

        txt_result_condition_layout = (LinearLayout) findViewById(R.id.txt_result_condition_layout);
        txt_result_condition_layout.setOnClickListener(buttonListener);
        title_bg = (LinearLayout) findViewById(R.id.title_bg);

        layer_step_1_line = (LinearLayout) findViewById(R.id.layer_step_1_line);
        layer_step_1_title = (TextView) findViewById(R.id.layer_step_1_title);
        layer_step_1_content = (TextView) findViewById(R.id.layer_step_1_content);
        layer_step_1_image = (TextView) findViewById(R.id.layer_step_1_image);
        // Every step row shares one listener, but only the step 2 row starts clickable; the others
        // stay inert until setClickable(true) is called on them.
        layer_step_1_line.setOnClickListener(buttonListener);
        layer_step_1_line.setClickable(false);

        layer_step_1_2_line = (LinearLayout) findViewById(R.id.layer_step_1_2_line);
        layer_step_1_2_title = (TextView) findViewById(R.id.layer_step_1_2_title);

        layer_step_1_2_title = (TextView) findViewById(R.id.layer_step_1_2_title);
        layer_step_1_2_content = (TextView) findViewById(R.id.layer_step_1_2_content);
        layer_step_1_2_image = (TextView) findViewById(R.id.layer_step_1_2_image);
        layer_step_1_2_line.setOnClickListener(buttonListener);
        layer_step_1_2_line.setClickable(false);

        layer_step_2_line = (LinearLayout) findViewById(R.id.layer_step_2_line);
        layer_step_2_title = (TextView) findViewById(R.id.layer_step_2_title);
        layer_step_2_content = (TextView) findViewById(R.id.layer_step_2_content);
        layer_step_2_image = (TextView) findViewById(R.id.layer_step_2_image);
        layer_step_2_line.setOnClickListener(buttonListener);
        layer_step_2_line.setClickable(true);

        layer_step_4_line = (LinearLayout) findViewById(R.id.layer_step_4_line);
        layer_step_4_title = (TextView) findViewById(R.id.layer_step_4_title);
        layer_step_4_content = (TextView) findViewById(R.id.layer_step_4_content);
        layer_step_4_image = (TextView) findViewById(R.id.layer_step_4_image);
        layer_step_4_line.setOnClickListener(buttonListener);
        layer_step_4_line.setClickable(false);

        layer_step_5_line = (LinearLayout) findViewById(R.id.layer_step_5_line);
        layer_step_5_title = (TextView) findViewById(R.id.layer_step_5_title);
        layer_step_5_content = (TextView) findViewById(R.id.layer_step_5_content);
        layer_step_5_image = (TextView) findViewById(R.id.layer_step_5_image);
        layer_step_5_line.setOnClickListener(buttonListener);
        layer_step_5_line.setClickable(false);

        layer_step_6_line = (LinearLayout) findViewById(R.id.layer_step_6_line);
        layer_step_6_title = (TextView) findViewById(R.id.layer_step_6_title);
        layer_step_6_content = (TextView) findViewById(R.id.layer_step_6_content);

        layer_step_3_line = (LinearLayout) findViewById(R.id.layer_step_3_line);
        layer_step_3_title = (TextView) findViewById(R.id.layer_step_3_title);
        layer_step_3_content = (TextView) findViewById(R.id.layer_step_3_content);
        layer_step_3_image = (TextView) findViewById(R.id.layer_step_3_image);
        layer_step3 = (LinearLayout) findViewById(R.id.layer_step3);
        layer_step_3_line.setOnClickListener(buttonListener);
        layer_step_3_line.setClickable(false);

        li_first_ani = (LinearLayout) findViewById(R.id.li_first_ani);
        li_two_ani = (LinearLayout) findViewById(R.id.li_two_ani);

        // Must run before the title bar choice below, which reads strNationCode.
        setCountrySet();

        title_base = (RelativeLayout) findViewById(R.id.title_base);
        title_arep = (RelativeLayout) findViewById(R.id.title_arep);
        // The three Arabic language codes switch to the mirrored title bar. The setting and home
        // buttons are looked up inside whichever bar is visible, so the listeners below attach to
        // the buttons the user actually sees.
        if (strLangCode.equals("ar") || strLangCode.equals("areg") || strLangCode.equals("arb")) {
            title_arep.setVisibility(View.VISIBLE);
            title_base.setVisibility(View.GONE);
            btn_setting = (ImageButton) findViewById(R.id.btn_arep_setting);
            btn_home = (ImageButton) findViewById(R.id.btn_arep_home);
        } else {
            if(strNationCode.equals("PH")){
                title_bg.setBackgroundResource(R.drawable.tbar_bg4);
            }else {
                title_bg.setBackgroundResource(R.drawable.tbar_dual);
            }
            title_base.setVisibility(View.VISIBLE);
            title_arep.setVisibility(View.GONE);
            btn_setting = (ImageButton) findViewById(R.id.btn_setting);
            btn_home = (ImageButton) findViewById(R.id.btn_home);
        }

        btn_setting.setOnClickListener(buttonListener);
        btn_home.setOnClickListener(buttonListener);
        // Home stays hidden on this screen even though its listener is attached.
        btn_home.setVisibility(View.INVISIBLE);
        // Started last so that every view and listener above is bound before onPostExecute moves
        // on to selectCity or backSetup.
        AsyncTaskStringHash asyncTaskStringHash = new AsyncTaskStringHash();
        asyncTaskStringHash.execute();
    }
    /**
     * Falls back to fixed defaults for any key that is missing from prefs.
     */
    private void setCountrySet() {
        this.strNationCode = this.prefs.getString("NATION_CODE", "MEXICO");
        this.strNationEn = this.prefs.getString("NATION_EN", "en");
        this.strNationName = this.prefs.getString("NATION_NAME", "MEXICO");
        this.strNationFlag = this.prefs.getString("NATION_FLAG", "mx_flag");
    }

    private void setLanguage() {
        this.strLangCode = this.prefs.getString("LANG_CODE", "en");
    }

    /**
     * Must run before setMaxMinTemp, which reads the max and min fields this fills.
     */
    private void getMaxMinTemp(){
        // If several rows match, the loop keeps the last SEQ. If none match, citySeq stays empty.
        sqlString = "SELECT SEQ FROM CITY_INFO WHERE CODE ='" + strCityCode + "'";
        cursor = db.rawQuery(sqlString, null);
        IMLog.d("MainActivity",sqlString);
        citySeq ="";
        while (cursor.moveToNext()) {
            citySeq = cursor.getString(0);
        }

        // The weather table is chosen by nation code and the column by city sequence, e.g. nation
        // "MX" and SEQ "3" read VALUE_3 from MX_weather. If no row comes back, max and min keep
        // their previous values.
        sqlString = "SELECT ROUND(MAX(VALUE_"+citySeq+"),1) AS MAX, ROUND(MIN(VALUE_"+citySeq+"),1) AS MIN FROM "+strNationCode+"_weather";
        cursor = db.rawQuery(sqlString, null);
        IMLog.d("MainActivity",sqlString);
        while (cursor.moveToNext()) {
            max = cursor.getDouble(0);
            min = cursor.getDouble(1);
        }
    }

    private double max;
    private double min;
    /**
     * Turns the raw max/min into display strings relative to strNationBtp, then shows step 4.
     */
    private void setMaxMinTemp(){
        // strNationBtp must hold a number here; Double.parseDouble throws NumberFormatException on
        // its empty initial value. Example: max 35.4 with btp "18" gives 17.4.
        double maxTemp = max-Double.parseDouble(strNationBtp);
        double minTemp = min-Double.parseDouble(strNationBtp);

        if(strLangCode.equals("ar") || strLangCode.equals("areg") || strLangCode.equals("arb")){
            // String.valueOf ignores the locale and always yields ASCII digits and '.', unlike
            // DecimalFormat, which uses the default locale's symbols.
            strMaxTemp = String.valueOf(maxTemp);
            strMinTemp = String.valueOf(minTemp);

            // keep one digit after the decimal point
            int maxlen = strMaxTemp.indexOf(".");
            if (maxlen+2  <= strTemp.length()){
                strMaxTemp = strMaxTemp.substring(0, maxlen+2);
            }
            int minlen =strMinTemp.indexOf(".");
            if (minlen+2  <= strTemp.length()){
                strMinTemp = strMinTemp.substring(0, minlen+2);
            }
        }else{
            // ".#" has no integer digit and at most one decimal, rounding half-even: 23.46 gives
            // "23.5", 23.0 gives "23", and 0.4 gives ".4".
            DecimalFormat numFormat = new DecimalFormat(".#");
            strMaxTemp = numFormat.format(maxTemp);
            strMinTemp = numFormat.format(minTemp);
        }

        IMLog.d("MainActivity", "MAX:" + strMaxTemp);
        IMLog.d("MainActivity", ",MIN:" + strMinTemp);
        // Runs only after both strings are formatted, since step 4 is shown next.
        showStep4();
    }

    /**
     * 표준 인버터기에 대한 리스트를 DB에서 찾아 stdProductList에 저장
     */
    private void getStdProducts() {

        String strBtuQuery = "";
        // Maps the chosen capacity to a range whose upper end is included, e.g. "9000" selects
        // 7000 < btu <= 9000. Any value not listed, including the initial "0", falls through to
        // btu > 240000.
        if (String.valueOf(5000).equals(strBtu)) {
            strBtuQuery = "btu <=5000";
        } else if (String.valueOf(7000).equals(strBtu)) {
            strBtuQuery = "btu > 5000 and btu <=7000";
        } else if (String.valueOf(9000).equals(strBtu)) {
            strBtuQuery = "btu > 7000 and btu <=9000";
        } else if (String.valueOf(12000).equals(strBtu)) {
            strBtuQuery = "btu > 9000 and btu <=12000";
        } else if (String.valueOf(15000).equals(strBtu)) {
            strBtuQuery = "btu > 12000 and btu <=15000";
        } else if (String.valueOf(18000).equals(strBtu)) {
            strBtuQuery = "btu > 15000 and btu <=18000";
        } else if (String.valueOf(22000).equals(strBtu)) {
            strBtuQuery = "btu > 18000 and btu <=22000";
        } else if (String.valueOf(24000).equals(strBtu)) {
            strBtuQuery = "btu > 22000 and btu <=24000";
        } else if (String.valueOf(28000).equals(strBtu)) {
            strBtuQuery = "btu > 24000 and btu <=28000";
        } else if (String.valueOf(30000).equals(strBtu)) {
            strBtuQuery = "btu > 28000 and btu <=30000";
        } else if (String.valueOf(33000).equals(strBtu)) {
            strBtuQuery = "btu > 30000 and btu <=33000";
        } else if (String.valueOf(36000).equals(strBtu)) {
            strBtuQuery = "btu > 33000 and btu <=36000";
        } else if (String.valueOf(42000).equals(strBtu)) {
            strBtuQuery = "btu > 36000 and btu <=42000";
        } else if (String.valueOf(48000).equals(strBtu)) {
            strBtuQuery = "btu > 42000 and btu <=48000";
        } else if (String.valueOf(54000).equals(strBtu)) {
            strBtuQuery = "btu > 48000 and btu <=54000";
        } else if (String.valueOf(60000).equals(strBtu)) {
            strBtuQuery = "btu > 54000 and btu <=60000";
        } else if (String.valueOf(66000).equals(strBtu)) {
            strBtuQuery = "btu > 60000 and btu <=66000";
        } else if (String.valueOf(70000).equals(strBtu)) {
            strBtuQuery = "btu > 66000 and btu <=70000";
        } else if (String.valueOf(78000).equals(strBtu)) {
            strBtuQuery = "btu > 70000 and btu <=78000";
        } else if (String.valueOf(85000).equals(strBtu)) {
            strBtuQuery = "btu > 78000 and btu <=85000";
        } else if (String.valueOf(90000).equals(strBtu)) {
            strBtuQuery = "btu > 85000 and btu <=90000";
        } else if (String.valueOf(97000).equals(strBtu)) {
            strBtuQuery = "btu > 90000 and btu <=97000";
        } else if (String.valueOf(100000).equals(strBtu)) {
            strBtuQuery = "btu > 97000 and btu <=100000";
        } else if (String.valueOf(102000).equals(strBtu)) {
            strBtuQuery = "btu > 100000 and btu <=102000";
        } else if (String.valueOf(120000).equals(strBtu)) {
            strBtuQuery = "btu > 102000 and btu <=120000";
        } else if (String.valueOf(136000).equals(strBtu)) {
            strBtuQuery = "btu > 120000 and btu <=136000";
        } else if (String.valueOf(150000).equals(strBtu)) {
            strBtuQuery = "btu > 136000 and btu <=150000";
        } else if (String.valueOf(180000).equals(strBtu)) {
            strBtuQuery = "btu > 150000 and btu <=180000";
        } else if (String.valueOf(200000).equals(strBtu)) {
            strBtuQuery = "btu > 180000 and btu <=200000";
        } else if (String.valueOf(240000).equals(strBtu)) {
            strBtuQuery = "btu > 200000 and btu <=240000";
        } else {
            strBtuQuery = "btu >240000";
        }

        // An empty strInvMatch drops the sale_model filter and returns every STD model in the
        // range.
        if ("".equals(strInvMatch)) {
            sqlString = "SELECT nation_code,product_type,factory_model,sale_model,type,btu,rating_w,consum_w,a,b,c,d,price," +
                    "iseeep,seer,rating_w_heating,consum_w_heating,a_heating,b_heating,c_heating,d_heating,COP_heating " +
                    "FROM " + product_table_name + " " +
                    "WHERE nation_code = '" + strNationCode + "' and type = 'STD' and " + strBtuQuery;
        } else {
            sqlString = "SELECT nation_code,product_type,factory_model,sale_model,type,btu,rating_w,consum_w,a,b,c,d,price," +
                    "iseeep,seer,rating_w_heating,consum_w_heating,a_heating,b_heating,c_heating,d_heating,COP_heating " +
                    "FROM " + product_table_name + " " +
                    "WHERE nation_code = '" + strNationCode + "' " +
                            " AND type = 'STD' " +
                    "AND sale_model = '" + strInvMatch + "' " +
                    "AND " + strBtuQuery;
        }
        cursor = db.rawQuery(sqlString, null);
        IMLog.d("MainActivity", sqlString);

        ProductInfo productInfo = new ProductInfo();
        // The list is rebuilt on every call, so earlier results never accumulate.
        stdProductList = new ArrayList<ProductInfo>();

        // Column indices follow the SELECT order: 13 is iseeep and 14 is seer.
        while (cursor.moveToNext()) {
            productInfo = new ProductInfo();
            productInfo.nation_code = cursor.getString(0);
            productInfo.product_type = cursor.getString(1);
            productInfo.factory_model = cursor.getString(2);
            productInfo.sale_model = cursor.getString(3);
            productInfo.type = cursor.getString(4);
            productInfo.btu = String.valueOf(cursor.getInt(5));
            productInfo.rating_w = cursor.getString(6);
            productInfo.consum_w = cursor.getString(7);
            productInfo.a = cursor.getString(8);
            productInfo.b = cursor.getString(9);
            productInfo.c = cursor.getString(10);
            productInfo.d = cursor.getString(11);
            // A null price, seer or iseeep becomes "0"; the other columns are copied as read and
            // may be null.
            if (cursor.isNull(12)) {
                productInfo.price = "0";
            } else {
                productInfo.price = cursor.getString(12);
            }

            if (cursor.isNull(14)) {
                productInfo.seer = "0";
            } else {
                productInfo.seer = cursor.getString(14);
            }

            if (cursor.isNull(13)) {
                productInfo.iseeep = "0";
            } else {
                productInfo.iseeep = cursor.getString(13);
            }
            productInfo.rating_w_heating = cursor.getString(15);
            productInfo.consum_w_heating = cursor.getString(16);
            productInfo.a_heating = cursor.getString(17);
            productInfo.b_heating = cursor.getString(18);
            productInfo.c_heating = cursor.getString(19);
            productInfo.d_heating = cursor.getString(20);
            productInfo.COP_heating = cursor.getString(21);
            Log.e("MainActivity","stdProductList running : "+productInfo.sale_model);
            stdProductList.add(productInfo);
        }

        Log.e("MainActivity","11stdProductList size :  "+stdProductList.size());
    }


    /**
     * Reads the distinct capacities for the current nation and product type in ascending order,
     * refills capacityList, and builds the step 4 list from a separate copy.
     */
    private void getProductsRACCnt(){
        ArrayList<Integer> capacilityIndoList = new ArrayList<Integer>();

        String query = "SELECT DISTINCT btu from "+product_table_name +" WHERE nation_code = '" + strNationCode + "' and product_type = '" + strProductTypeCode + "' ORDER BY btu ASC";
        cursor = db.rawQuery(query, null);

        // The loop below runs getCount times from the first row, so an empty result adds nothing
        // and leaves the lists empty.
        cursor.moveToFirst();

        // Indoor info requires APPLICATION_TYPE "1", a single-package product under either of its
        // two names, and one of the listed nations. All three must hold.
        boolean hasIndoorInfo = prefs.getString("APPLICATION_TYPE","").equals("1");
        boolean isSinglepack = (strProductTypeCode.equals("Single Package") || strProductTypeCode.equals("Unidad Paquete"))? true : false;

        hasIndoorInfo =  hasIndoorInfo && isSinglepack && (strNationCode.equals("CL") || strNationCode.equals("MX")
                || strNationCode.equals("PE") || strNationCode.equals("SV") || strNationCode.equals("CR")
                || strNationCode.equals("GT") || strNationCode.equals("DO") || strNationCode.equals("HN")
                || strNationCode.equals("NI") || strNationCode.equals("PR") || strNationCode.equals("EC")
                || strNationCode.equals("JM") || strNationCode.equals("AR") || strNationCode.equals("UY")
                || strNationCode.equals("PY") || strNationCode.equals("BO") || strNationCode.equals("CO")
                || strNationCode.equals("PA"));
        // Cleared before refilling so repeated calls don't stack capacities from earlier queries.
        capacityList.clear();

        for (int i = 0; i < cursor.getCount(); i++) {
            Log.d("MainActivity", String.valueOf(cursor.getCount()));
            Log.d("MainActivity", String.valueOf(cursor.getInt(0)));
            int tempCapacity = cursor.getInt(0);

            capacityList.add(tempCapacity);
            capacilityIndoList.add(tempCapacity);
            cursor.moveToNext();
        }
        // insert step4 Adapter layout
        recyclerViewAdapter = new Step4_Cell(activity, mContext, capacilityIndoList, strNationCode, hasIndoorInfo, indoMode, new Step4_Cell.TestDialogListener() {
            @Override
            public void clickBtn(String btu, int position) { //btu == capacity
                dSelectedCapacityVal = Double.parseDouble(btu);
                // strBtu drives the capacity range that getStdProducts queries.
                strBtu = btu;
                capacityList.add(Integer.valueOf(btu));
                step2();
                AsyncTaskInvProducts2 asyncTaskInvProducts = new AsyncTaskInvProducts2(strBtu, position);
                asyncTaskInvProducts.execute();
            }
        });
            step4_recycler.setAdapter(recyclerViewAdapter);

    }



}
