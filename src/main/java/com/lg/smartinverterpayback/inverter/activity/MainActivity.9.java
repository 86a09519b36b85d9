package com.lg.smartinverterpayback.inverter.activity;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.lg.smartinverterpayback.R;

public class MainActivity extends Activity {

	private SeekBar seek_width;
	private SeekBar seek_length;
	private SeekBar seek_height;

	//Setting mode switch for cooling menu
	private TextView tx_choice_switch_mode;
	//Operation mode Standard for cooling menu
	private TextView tx_standard_switch_mode;
	//Operation mode User Input for cooling menu
	private TextView tx_userinput_switch_mode;


	//Setting mode switch for heating menu
	private TextView tx_choice_switch_mode_heating;

	//Operation mode Standard for heating menu
	private TextView tx_standard_switch_mode_heating;
	//Operation mode User Input for heating menu
	private TextView tx_userinput_switch_mode_heating;

	//Time and month toggle buttons and their selection states for cooling and heating.
	private final Button[] bt_time_array;
	private final Button[] bt_time_heating_array;
	private final Button[] bt_month_array;
	private final Button[] bt_month_heating_array;
	/**
	 * Each flag is the selection state of the button at the same index in the matching array, so
	 * each pair must stay in step and hold at least 24 time or 12 month entries.
	 */
	private final boolean[] timeArray;
	private final boolean[] timeArray_heating;
	private final boolean[] monthArray;
	private final boolean[] monthArray_heating;

	private LinearLayout layer__infomation;

	private LinearLayout layout_youcansave;

	private LinearLayout layer__result_image;
	private LinearLayout layer__result_animation_txt;
	private LinearLayout layer_result_infomation;

	//Seekbar layers for cooling and heating temperature
	private LinearLayout layer_seek_temp_cooling;
	private LinearLayout layer_seek_temp_heating;

	private LinearLayout layer__time_choice;
	private LinearLayout layer__time_choice_heating;
	private LinearLayout layer__month_choice;
	private LinearLayout layer__month_choice_heating;

	//True when the Standard operation mode is selected for cooling menu
	private boolean isStandard;
	//True when the Standard operation mode is selected for heating menu
	private boolean isStandard_heating;

	//Cooling and heating checkboxes. Clicking them rearranges screen menus.
	private CheckBox cb_cooling;
	private CheckBox cb_heating;

	private TextView info_automode;




	/**
	 * Cooling and heating cannot both be checked. Clicking one while the other is checked unticks
	 * it again, and checking one hides its temperature seek bar and choice layers and greys out
	 * its mode switch.
	 */
	public void onCheckboxClicked(View view) {
		// Is the view now checked?
		boolean checked = ((CheckBox) view).isChecked();

		// Check which checkbox was clicked
		switch(view.getId()) {
			case R.id.cb_cooling:
				if (checked) {
					// Reverts the tick just made, so heating stays the only checked box.
					if (cb_heating.isChecked()) {
						cb_cooling.setChecked(false);
						((TextView) findViewById(R.id.tv_cooling_checkbox)).setTextColor(Color.parseColor("#999999"));
					} else {
						layer_seek_temp_cooling.setVisibility(View.GONE);
						info_automode.setVisibility(View.GONE);
						layer__time_choice.setVisibility(View.GONE);
						layer__month_choice.setVisibility(View.GONE);
						tx_choice_switch_mode.setEnabled(false);
						tx_standard_switch_mode.setTextColor(Color.parseColor("#999999"));
						tx_userinput_switch_mode.setTextColor(Color.parseColor("#999999"));
						((TextView) findViewById(R.id.tv_cooling_checkbox)).setTextColor(Color.parseColor("#5d5c5c"));
					}
				} else {
					layer_seek_temp_cooling.setVisibility(View.VISIBLE);
					tx_choice_switch_mode.setEnabled(true);
					// Standard mode shows no time or month choices. User Input mode brings them
					// back, and on the cooling side also info_automode, so restoring the layers
					// depends on the remembered mode.
					if(isStandard) {
						tx_standard_switch_mode.setTextColor(Color.parseColor("#5d5c5c"));
						tx_userinput_switch_mode.setTextColor(Color.parseColor("#999999"));
					} else {
						info_automode.setVisibility(View.VISIBLE);
						layer__time_choice.setVisibility(View.VISIBLE);
						layer__month_choice.setVisibility(View.VISIBLE);
						tx_standard_switch_mode.setTextColor(Color.parseColor("#999999"));
						tx_userinput_switch_mode.setTextColor(Color.parseColor("#5d5c5c"));
					}
					((TextView) findViewById(R.id.tv_cooling_checkbox)).setTextColor(Color.parseColor("#999999"));
				}
				break;
			// Heating menu checkbox
			case R.id.cb_heating:
				if (checked) {
					// Reverts the tick just made, so cooling stays the only checked box.
					if (cb_cooling.isChecked()) {
						cb_heating.setChecked(false);
						((TextView) findViewById(R.id.tv_heating_checkbox)).setTextColor(Color.parseColor("#999999"));
					} else {
						layer_seek_temp_heating.setVisibility(View.GONE);
						layer__time_choice_heating.setVisibility(View.GONE);
						layer__month_choice_heating.setVisibility(View.GONE);
						tx_choice_switch_mode_heating.setEnabled(false);
						tx_standard_switch_mode_heating.setTextColor(Color.parseColor("#999999"));
						tx_userinput_switch_mode_heating.setTextColor(Color.parseColor("#999999"));
						((TextView) findViewById(R.id.tv_heating_checkbox)).setTextColor(Color.parseColor("#5d5c5c"));
					}
				} else {
					//Heating menu checkbox off
					((TextView) findViewById(R.id.tv_heating_checkbox)).setTextColor(Color.parseColor("#999999"));
					layer_seek_temp_heating.setVisibility(View.VISIBLE);
					tx_choice_switch_mode_heating.setEnabled(true);
					if(isStandard_heating) {
						tx_standard_switch_mode_heating.setTextColor(Color.parseColor("#5d5c5c"));
						tx_userinput_switch_mode_heating.setTextColor(Color.parseColor("#999999"));
					} else {
						layer__time_choice_heating.setVisibility(View.VISIBLE);
						layer__month_choice_heating.setVisibility(View.VISIBLE);
						tx_standard_switch_mode_heating.setTextColor(Color.parseColor("#999999"));
						tx_userinput_switch_mode_heating.setTextColor(Color.parseColor("#5d5c5c"));
					}
				}
				break;
		}
	}

	/**
	 * Truncates toward zero and uses the system density, not this activity's resources. At density
	 * 1.5, 15 dp gives 22 px, not 22.5.
	 */
	private int dpTopx(int dp){
		float density = Resources.getSystem().getDisplayMetrics().density;
		return (int)(dp * density);
	}

	private void setHdpiLayers(){

		LinearLayout.LayoutParams hdpi_layout_margin_hdpi = new 	LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// At density 2.0 this is a 30 px margin on each side.
		hdpi_layout_margin_hdpi.setMargins(dpTopx(15), 0, dpTopx(15), 0); // left, top, right, bottom
		layer__infomation.setLayoutParams(hdpi_layout_margin_hdpi);


		LinearLayout.LayoutParams hdpi_layout_margin = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				dpTopx(84));
		hdpi_layout_margin.setMargins(dpTopx(15), 0, dpTopx(15), 0); // left, top, right, bottom
		// The same params instance is passed to every layer here, so changing it later changes all
		// of them.
		layer__result_image.setLayoutParams(hdpi_layout_margin_hdpi);
		layout_youcansave.setLayoutParams(hdpi_layout_margin_hdpi);
		layer__result_animation_txt.setLayoutParams(hdpi_layout_margin_hdpi);
		layer_result_infomation.setLayoutParams(hdpi_layout_margin_hdpi);
	}

	private void setHdpiButtons(){
		// Time-Selection Button size for hdpi displays
		int layerWidth = (int)(44 * Resources.getSystem().getDisplayMetrics().density);
		int layerHeight = (int)(26 * Resources.getSystem().getDisplayMetrics().density);
		LinearLayout.LayoutParams hdpi_button_layout_width_for_time =
				new LinearLayout.LayoutParams(layerWidth, layerHeight);
		// Month-Selection Button size for hdpi displays
		layerWidth = (int)(48 * Resources.getSystem().getDisplayMetrics().density);
		layerHeight = (int)(26 * Resources.getSystem().getDisplayMetrics().density);

		LinearLayout.LayoutParams hdpi_button_layout_width_for_month =
				new LinearLayout.LayoutParams(layerWidth, layerHeight);
		// All 24 time buttons of both menus share one params object, and all 12 month buttons
		// share the other.
		for (int i= 0; i< 24; i++) {
			bt_time_array[i].setLayoutParams(hdpi_button_layout_width_for_time);
			bt_time_heating_array[i].setLayoutParams(hdpi_button_layout_width_for_time);
		}
		for (int i = 0; i < 12; i++) {
			bt_month_array[i].setLayoutParams(hdpi_button_layout_width_for_month);
			bt_month_heating_array[i].setLayoutParams(hdpi_button_layout_width_for_month);
		}
	}

	private void setHdpiSeeks() {
		// At density 1.5 the bars are 255 px wide, and all three share one params object.
		int layerWidth = (int)(170 * Resources.getSystem().getDisplayMetrics().density);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				layerWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
		seek_width.setLayoutParams(layoutParams);
		seek_length.setLayoutParams(layoutParams);
		seek_height.setLayoutParams(layoutParams);
	}

	// Refreshes the time and month buttons from their selection states.
	private void showStep4(){
		// A selected button gets the selbtn_s background with white text. An unselected one gets
		// selbtn with grey text. Call this after changing any selection flag, because the buttons
		// are not updated otherwise.
		for (int i = 0; i < 24; i++) {
			if (timeArray[i]){
				bt_time_array[i].setBackgroundResource(R.drawable.selbtn_s);
				bt_time_array[i].setTextColor(Color.parseColor("#ffffff"));
			} else {
				bt_time_array[i].setBackgroundResource(R.drawable.selbtn);
				bt_time_array[i].setTextColor(Color.parseColor("#5d5c5c"));
			}
			if (timeArray_heating[i]){
				bt_time_heating_array[i].setBackgroundResource(R.drawable.selbtn_s);
				bt_time_heating_array[i].setTextColor(Color.parseColor("#ffffff"));
			} else {
				bt_time_heating_array[i].setBackgroundResource(R.drawable.selbtn);
				bt_time_heating_array[i].setTextColor(Color.parseColor("#5d5c5c"));
			}
		}

		for (int i = 0; i < 12; i++) {
			if (monthArray[i]) {
				bt_month_array[i].setBackgroundResource(R.drawable.selbtn_s);
				bt_month_array[i].setTextColor(Color.parseColor("#ffffff"));
			} else {
				bt_month_array[i].setBackgroundResource(R.drawable.selbtn);
				bt_month_array[i].setTextColor(Color.parseColor("#5d5c5c"));
			}
			if (monthArray_heating[i]){
				bt_month_heating_array[i].setBackgroundResource(R.drawable.selbtn_s);
				bt_month_heating_array[i].setTextColor(Color.parseColor("#ffffff"));
			} else {
				bt_month_heating_array[i].setBackgroundResource(R.drawable.selbtn);
				bt_month_heating_array[i].setTextColor(Color.parseColor("#5d5c5c"));
			}
		}
	}

}
