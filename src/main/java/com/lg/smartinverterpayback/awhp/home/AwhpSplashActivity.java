/*
 * Displays the splash layout for 800 ms, then opens AwhpModeActivity with a fade and finishes, so
 * the splash is not left on the back stack.
 */
package com.lg.smartinverterpayback.awhp.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.lg.smartinverterpayback.R;

public class AwhpSplashActivity extends AppCompatActivity {
    private static final String TAG = AwhpSplashActivity.class.getSimpleName();
    private Context mContext;
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_awhp_splash);
        mContext = this;

        mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(mContext, AwhpModeActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        }, 800);
    }

    @Override
    protected void onDestroy() {
        // Dropping the pending runnable stops the delayed launch of AwhpModeActivity if the splash
        // is destroyed before 800 ms have passed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
