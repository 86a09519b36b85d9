/*
 * Runs a six-step wizard in which six StepFragment pages are shown one at a time in
 * R.id.frameLayout. A StepView, the toolbar title and the next/back buttons all follow
 * mCurrentStep. Every move first notifies the listener for the step being left, then swaps the
 * fragment and locks navigation through mOnCreateView until the new fragment reports that its view
 * exists. The settings menu works only on the first step, and leaving the screen takes two back
 * presses within 2 seconds.
 */
package com.lg.smartinverterpayback.lcc;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.awhp.util.Config;
import com.lg.smartinverterpayback.lcc.fragment.Step1Fragment;
import com.lg.smartinverterpayback.lcc.fragment.Step2Fragment;
import com.lg.smartinverterpayback.lcc.fragment.Step3Fragment;
import com.lg.smartinverterpayback.lcc.fragment.Step4Fragment;
import com.lg.smartinverterpayback.lcc.fragment.Step5Fragment;
import com.lg.smartinverterpayback.lcc.fragment.Step6Fragment;
import com.lg.smartinverterpayback.lcc.fragment.StepFragment;
import com.lg.smartinverterpayback.lcc.fragment.onNextBtnListener;
import com.lg.smartinverterpayback.lcc.setting.SettingMainActivity;
import com.lg.smartinverterpayback.lcc.util.LccUtil;
import com.shuhart.stepview.StepView;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LccMainActivity extends AppCompatActivity {

	private static final String TAG = "LccMainActivity";

	private static final int FIRST_STEP = 0;
	private static final int MSG_FINISH = 1;

	private Button mNextBtn;
	private Button mBackBtn;

	private FragmentManager mFragmentManager;
	private ArrayList<Fragment> mFragmentList;

	private List<String> mSteps;

	private TextView mActionBarTitleView;

	/**
	 * Ranges from 0 to 5 and indexes mFragmentList, mOnNextBtnListeners and mActonBarTitleArr
	 * alike.
	 */
	private int mCurrentStep = FIRST_STEP;

	private StepView mStepView;
	private List<onNextBtnListener> mOnNextBtnListeners = new ArrayList<>();

	private MenuItem mSettingMenu;

	/**
	 * Needs one entry per step, in step order.
	 */
	private int[] mActonBarTitleArr = {
		R.string.sp_step01_actionbar_title,
		R.string.sp_step02_actionbar_title,
		R.string.sp_step03_actionbar_title,
		R.string.sp_step04_actionbar_title,
		R.string.sp_step05_actionbar_title,
		R.string.sp_step06_actionbar_title,
	};

	/**
	 * Navigation gate: it starts true because the first fragment is added directly, turns false on
	 * every swap, and turns true again only in mOnCreateViewListener.onSuccess.
	 */
	private boolean mOnCreateView = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lcc_main);

		setActionBar();

		Config.setBoolean("LCC_KEY_VALUE_INITIAL", true, this);
		mSteps = Arrays.asList("Step 1", "Step 2", "Step 3", "Step 4", "Step 5", "Step 6");

		mFragmentList = new ArrayList<>();
		mFragmentList.add(Step1Fragment.newInstance());
		mFragmentList.add(Step2Fragment.newInstance());
		mFragmentList.add(Step3Fragment.newInstance());
		mFragmentList.add(Step4Fragment.newInstance());
		mFragmentList.add(Step5Fragment.newInstance());
		mFragmentList.add(Step6Fragment.newInstance());

		mFragmentManager = getSupportFragmentManager();
		// Only the first step is added; every later change uses replaceFragment.
		addFragment(mFragmentList.get(FIRST_STEP));

		// Each fragment gets the shared list to add its own listener to. Indexing that list by
		// step relies on each fragment adding exactly one listener, in the order of mFragmentList.
		for (Fragment fragment : mFragmentList) {
			((StepFragment) fragment).addNextBtnListener(mOnNextBtnListeners);
			((StepFragment) fragment).addCreateViewListener(mOnCreateViewListener);
		}
		// set stepview on the top of layout
		mStepView = findViewById(R.id.stepView);
		mStepView.setSteps(mSteps);
		mStepView.setOnStepClickListener(new StepView.OnStepClickListener() {
			@Override
			public void onStepClick(int step) {
				if (!mOnCreateView) {
					return;
				}
				// Only backward jumps are handled, and clicks on the current or a later step do
				// nothing. For example, from step 3 a click on step 1 calls onStepClick(3) on the
				// step-3 listener and then shows step 1.
				if (mCurrentStep > step) {
					mOnNextBtnListeners.get(mCurrentStep).onStepClick(mCurrentStep);
					mCurrentStep = step;
					setActionBarTitle(mCurrentStep);
					mStepView.done(false);
					mStepView.go(mCurrentStep, true);
					replaceFragment(mFragmentList.get(mCurrentStep));
					mOnCreateView = false;
					setBackButton(mCurrentStep);
					setSettingMenu();
				}
			}
		});

		mNextBtn = findViewById(R.id.command_next);
		mNextBtn.setVisibility(View.VISIBLE);
		mNextBtn.setText(R.string.sp_next);
		mNextBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!mOnCreateView) {
					return;
				}
				// With six steps the limit is 5, so from step 4 the wizard can advance to step 5.
				// At step 5 the view is only marked done.
				if (mCurrentStep < mStepView.getStepCount() - 1) {
					mOnNextBtnListeners.get(mCurrentStep).onNextClick(mCurrentStep);
					mCurrentStep++;
					setActionBarTitle(mCurrentStep);
					mStepView.go(mCurrentStep, true);
					replaceFragment(mFragmentList.get(mCurrentStep));
					mOnCreateView = false;
					setBackButton(mCurrentStep);
					setSettingMenu();
				} else {
					mStepView.done(true);
				}
			}
		});

		mBackBtn = findViewById(R.id.command_back);
		mBackBtn.setText(R.string.sp_prev);
		mBackBtn.setVisibility(View.VISIBLE);
		mBackBtn.setEnabled(false);
		mBackBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!mOnCreateView) {
					return;
				}
				// The step being left is notified before the index changes. At step 0 the index
				// stays at 0, and the same fragment is simply replaced again.
				mOnNextBtnListeners.get(mCurrentStep).onPrevClick(mCurrentStep);

				if (mCurrentStep > FIRST_STEP) {
					mCurrentStep--;
				}
				setActionBarTitle(mCurrentStep);
				mStepView.done(false);
				mStepView.go(mCurrentStep, true);
				replaceFragment(mFragmentList.get(mCurrentStep));
				mOnCreateView = false;
				setBackButton(mCurrentStep);
				setSettingMenu();
			}
		});


		// PDFBox resources are initialised first, and the fonts are then built on a worker thread
		// so the UI thread does not wait for them.
		PDFBoxResourceLoader.init(getApplicationContext());
		// Load the LCC fonts on a separate thread
		new Thread(new Runnable() {
			@Override
			public void run() {
				Log.d(TAG, "lcc make Font "+ Arrays.toString(LccUtil.getFont()));
			}
		}).start();
	}

	/**
	 * Unlocks the buttons and step clicks once the newly shown fragment reports that its view was
	 * created.
	 */
	private StepFragment.onCreateViewListener mOnCreateViewListener = new StepFragment.onCreateViewListener() {
		@Override
		public void onSuccess(int step) {
			mOnCreateView = true;
		}
	};

	@Override
	public void onBackPressed() {
		finishCheck();
	}

	private boolean mFinishFlag;
	private Runnable mRunnable = new Runnable() {
		@Override
		public void run() {
			mFinishFlag = false;
		}
	};
	private Handler mHandler = new Handler();

	/**
	 * The first press shows a toast, arms mFinishFlag and schedules mRunnable to clear it after
	 * 2000 ms. A second press inside that window cancels the pending reset and finishes the
	 * activity.
	 */
	private void finishCheck() {
		if (!mFinishFlag) {
			Toast.makeText(this, getResources().getString(R.string.end_message), Toast.LENGTH_SHORT).show();
			mFinishFlag = true;
			mHandler.postDelayed(mRunnable, 2000L);
		} else {
			mHandler.removeCallbacks(mRunnable);
			finish();
		}
	}

	private void addFragment(Fragment fragment) {
		FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
		fragmentTransaction.add(R.id.frameLayout, fragment);
		fragmentTransaction.show(fragment);
		fragmentTransaction.commit();
	}

	/**
	 * Replacing removes whatever fragment currently sits in the container, so only one step is
	 * ever attached.
	 */
	private void replaceFragment(Fragment fragment) {
		FragmentTransaction transaction = mFragmentManager.beginTransaction();
		transaction.replace(R.id.frameLayout, fragment);
		transaction.commit();
	}

	/**
	 * Back is disabled on step 0 and next on step 5, the last of the six steps.
	 */
	private void setBackButton(int step) {
		mBackBtn.setEnabled(step != 0);
		mNextBtn.setEnabled(step != 5);
	}

	private void setActionBarTitle(int step) {
		if (mActionBarTitleView != null) {
			mActionBarTitleView.setText(getString(mActonBarTitleArr[step]));
		}
	}

	protected void setActionBar() {
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		setActionBarColor(toolbar);

		mActionBarTitleView = toolbar.findViewById(R.id.toolbar_title);
		setActionBarTitle(0);
		// Hides the default title so that only the custom toolbar_title view shows the step title.
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		// The home view routes to onBackPressed, so it follows the same two-press exit.
		View toolBarHome = toolbar.findViewById(R.id.toolbar_home);
		toolBarHome.setVisibility(View.VISIBLE);
		toolBarHome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	private void setActionBarColor(Toolbar toolbar) {
		// getColor(int) and the light status bar flag are used only on API 23 and newer; older
		// devices keep the default colours.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			toolbar.setBackgroundColor(getColor(R.color.white));
			getWindow().setStatusBarColor(getColor(R.color.white));
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.action_menu, menu);

		mSettingMenu = menu.findItem(R.id.menu_setting);
		// Shown at first because mCurrentStep is 0 when the menu is created.
		mSettingMenu.setVisible(true);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Shows the item only on step 0; if the menu has not been created yet, this does nothing.
	 */
	public void setSettingMenu() {
		if (mSettingMenu != null) {
			mSettingMenu.setVisible(mCurrentStep == 0);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_setting) {

			// This check repeats the visibility rule, so any selection off step 0 shows a guide
			// toast instead of opening settings.
			if (mCurrentStep == 0) {
				// start setting
				Intent settingIntet = new Intent(this, SettingMainActivity.class);
				startActivity(settingIntet);
			} else {
				Toast.makeText(this, R.string.sp_setting_guide, Toast.LENGTH_SHORT).show();
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
