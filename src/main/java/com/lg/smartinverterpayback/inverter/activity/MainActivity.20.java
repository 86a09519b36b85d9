package com.lg.smartinverterpayback.inverter.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.inverter.data.ProductInfo;
import com.lg.smartinverterpayback.inverter.util.StringHelper;
import java.util.ArrayList;
import java.util.HashMap;

public class MainActivity extends Activity
{
	private LinearLayout layer_step1, layer_step2, layer_city_switch_mode, layer_step4, layer_step5, layer_step6,
						layer__result_image, layer__result_image_innner, li_first_ani, layout_initial_cost,
						li_result_three_txt;
	private RelativeLayout li_result_first, li_result_first2;

	/**
	 * strBtu starts at "0", so the money format has a number to work on before a capacity is
	 * chosen.
	 */
	private String strBtu = "0", strNationCode = "";

	private final String[] strBtuStringArray;

	private TextView txt__capacity, layer_step_4_content, layer_step_4_image, txt_share;

	private boolean blnCap;

	private ArrayList<ProductInfo> invProductList;
	private HashMap<String, String> stringHash;

	private ImageView layer__result_icon;

	private Animation animImageScale;

	// Background Function
	// Msg Info

	private class AsyncTaskStringHash extends AsyncTask<Void, Integer, Void>
	{
		/**
		 * Runs on the UI thread. An empty hash sends the user back to setup instead of city
		 * selection.
		 */
		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);

			if(stringHash.size() > 0)
			{
				selectCity();
			}
			else
			{
				backSetup();
			}

		}
		@Override
		protected Void doInBackground(Void... params)
		{
			getStringHash();

			return null;
		}
	}
	private class AsyncTaskCitiList extends AsyncTask<Void, Integer, Void>
	{
		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			setCityList();
		}
		@Override
		protected Void doInBackground(Void... params)
		{

			getCityList();

			return null;
		}
	}
	private class AsyncTaskgetMaxMinTemp extends AsyncTask<Void, Integer, Void>
	{
		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);

			setMaxMinTemp();

		}
		@Override
		protected Void doInBackground(Void... params)
		{

			getMaxMinTemp();

			return null;
		}
	}
	private class AsyncTaskPayback extends AsyncTask<Void, Integer, Void>
	{
		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);

			setPayback();
		}
		@Override
		protected Void doInBackground(Void... params)
		{

			getRACPayback_new();

			return null;
		}
	}

	// Background Function
	// Products Info

	private class AsyncTaskStdProducts extends AsyncTask<Void, Integer, Void>
	{
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			setStdProducts();
		}
		@Override
		protected Void doInBackground(Void... params)
		{

			getStdProducts();

			return null;
		}
	}

	private class AsyncTaskProductsCnt extends AsyncTask<Void, Integer, Void>
	{
		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);

			step2();
		}
		@Override
		protected Void doInBackground(Void... params)
		{

			getProductsRACCnt();

			return null;
		}
	}

	private class AsyncTaskInvProducts extends AsyncTask<Void, Integer, Void>
	{

		/**
		 * Used only when blnCap is true, to replay the button press. The no-arg constructor leaves
		 * these at 0.
		 */
		double capacity;
		int index;

		public AsyncTaskInvProducts(){
		}

		public AsyncTaskInvProducts(double capacity, int index){
			this.capacity = capacity;
			this.index = index;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);

			// With no inverter products, the step layers stay as they are, but setInvProducts
			// still runs.
			if(invProductList.size() > 0)
			{
				if(blnCap == false)
				{

					// PH and MM show their own capacity unit text. Other nations show the
					// formatted strBtu followed by the first suffix in strBtuStringArray.
					if(!strNationCode.equals("PH") && !strNationCode.equals("MM"))
					{
						layer_step_4_content.setText(StringHelper.getMoneyFormat(strBtu) + strBtuStringArray[0]);
						layer_step_4_image.setBackgroundResource(R.drawable.ico_comp);
					}
					else
					{
						txt__capacity.setText(getRACPHUnit());
						layer_step_4_content.setText(getRACPHUnit());
					}

					layer_step1.setVisibility(View.GONE);

					layer_city_switch_mode.setVisibility(View.GONE);

					layer_step2.setVisibility(View.GONE);

					layer_step4.setVisibility(View.GONE);

					layer_step5.setVisibility(View.VISIBLE);

					if(strNationCode.equals("IN"))
					{
						layer_step6.setVisibility(View.GONE);
					}
					else
					{
						layer_step6.setVisibility(View.GONE);
					}
				}
				else
				{
					// Replays the capacity selection with the values passed in the constructor.
					// Step changes then follow the same path as the branch above.
					btn_click(capacity, index);
				}


				step3();
			}

			setInvProducts();
		}
		@Override
		protected Void doInBackground(Void... params)
		{

			getInvRACProducts();

			return null;
		}
	}

	private class AsyncTaskInvProducts2 extends AsyncTask<Void, Integer, Void>
	{

		/**
		 * Same role as in AsyncTaskInvProducts, but passed on as a string to btn_click2.
		 */
		String capacity;
		int index;

		public AsyncTaskInvProducts2(){
		}

		public AsyncTaskInvProducts2(String capacity, int index){
			this.capacity = capacity;
			this.index = index;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);

			if(invProductList.size() > 0)
			{
				if(blnCap == false)
				{

					if(!strNationCode.equals("PH") && !strNationCode.equals("MM"))
					{
						layer_step_4_content.setText(StringHelper.getMoneyFormat(strBtu) + strBtuStringArray[0]);
						layer_step_4_image.setBackgroundResource(R.drawable.ico_comp);
					}
					else
					{
						txt__capacity.setText(getRACPHUnit());
						layer_step_4_content.setText(getRACPHUnit());
					}

					layer_step1.setVisibility(View.GONE);

					layer_city_switch_mode.setVisibility(View.GONE);

					layer_step2.setVisibility(View.GONE);

					layer_step4.setVisibility(View.GONE);

					layer_step5.setVisibility(View.VISIBLE);

					layer_step6.setVisibility(View.GONE);
				}
				else
				{

					btn_click2(capacity, index );
				}

				step3();
			}

			setInvProducts();

		}
		@Override
		protected Void doInBackground(Void... params)
		{

			getInvRACProducts();

			return null;
		}
	}

	private class AsyncTaskCapture extends AsyncTask<Void, Integer, Void>
	{
		@Override
		protected Void doInBackground(Void... params)
		{

			// Posts the capture to the UI thread without waiting for it. Both this runnable and
			// onPostExecute go through the main looper queue, and this one is queued first, so
			// doCapure runs before share().
			runOnUiThread(new Runnable() {

				@Override
				public void run() {

					doCapure();
				}
			});

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			share();

		}
	}

	//----------------------------------------------------------------------------------------\\
	//-------------------------------- Animation ----------------------------------------------\\
	//----------------------------------------------------------------------------------------\\

	private class AsyncTaskAnimationOneStep extends AsyncTask<Void, Integer, Void>
	{
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			li_first_ani.setVisibility(View.VISIBLE);
			layer__result_image.setVisibility(View.VISIBLE);

			// The icon animation starts together with the first reveal. Later steps only change
			// visibility.
			layer__result_icon.startAnimation(animImageScale);

			// With execute(), each step is queued on the default executor, so other tasks started
			// with execute() can wait behind this chain.
			new AsyncTaskAnimationTwoStep().execute();
		}
		@Override
		protected Void doInBackground(Void... params)
		{

			try {
				// An interrupted sleep is only logged, and the chain still continues to the next
				// step.
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			return null;
		}
	}
	private class AsyncTaskAnimationTwoStep extends AsyncTask<Void, Integer, Void>
	{
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			layer__result_image_innner.setVisibility(View.VISIBLE);
			new AsyncTaskAnimationThreeStep().execute();
		}
		@Override
		protected Void doInBackground(Void... params)
		{

			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			return null;
		}
	}
	private class AsyncTaskAnimationThreeStep extends AsyncTask<Void, Integer, Void>
	{
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			li_result_first.setVisibility(View.VISIBLE);
			new AsyncTaskAnimationFourStep().execute();
		}
		@Override
		protected Void doInBackground(Void... params)
		{

			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			return null;
		}
	}
	private class AsyncTaskAnimationFourStep extends AsyncTask<Void, Integer, Void>
	{
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			layout_initial_cost.setVisibility(View.VISIBLE);
			new AsyncTaskAnimationFiveStep().execute();
		}
		@Override
		protected Void doInBackground(Void... params)
		{

			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			return null;
		}
	}
	private class AsyncTaskAnimationFiveStep extends AsyncTask<Void, Integer, Void>
	{
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			li_result_first2.setVisibility(View.VISIBLE);
			new AsyncTaskAnimationSixStep_2().execute();
		}
		@Override
		protected Void doInBackground(Void... params)
		{

			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			return null;
		}
	}

	/**
	 * Last step of the chain. Sharing is shown only after all result views are visible.
	 */
	private class AsyncTaskAnimationSixStep_2 extends AsyncTask<Void, Integer, Void>
	{
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			li_result_three_txt.setVisibility(View.VISIBLE);
			txt_share.setVisibility(View.VISIBLE);
		}
		@Override
		protected Void doInBackground(Void... params)
		{

			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			return null;
		}
	}
}
