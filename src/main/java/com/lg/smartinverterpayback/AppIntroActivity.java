/*
 * Shows the app-intro layout in a title-less window with the content behind it dimmed by half. It
 * then at once opens SelectActivity and finishes itself, so Back from the next screen does not
 * return here.
 */
package com.lg.smartinverterpayback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.lg.smartinverterpayback.inverter.activity.SelectActivity;

public class AppIntroActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lpWindow.dimAmount = 0.5f;
        getWindow().setAttributes(lpWindow);

        setContentView(R.layout.activity_appintro);

        nextActivity();
    }


    private void nextActivity() {
        Intent appIntent = new Intent(this, SelectActivity.class);
        startActivity(appIntent);
        finish();
    }


}//end class
