/*
 * RecyclerView adapter that lists the capacity values in btu_arr, one row per entry, each with a
 * label and a radio button. onBindViewHolder picks the label format from two constructor flags.
 * With isRT set, getCACRTUnit maps the value to a refrigeration-ton bucket. Otherwise nation_code
 * "CN" converts the value to kW and any other code shows Btu/h. A tap on either the row body or
 * its radio button reports the raw value as a string, plus its position, to the
 * TestDialogListener; the adapter keeps no selection state of its own.
 */
package com.lg.smartinverterpayback.inverter.activity;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lg.smartinverterpayback.R;
import com.lg.smartinverterpayback.inverter.util.StringHelper;

import java.util.ArrayList;

public class Step4_Cell extends RecyclerView.Adapter<Step4_Cell.ViewHolder>  {
    /**
     * Raw integer capacities. Its size is the item count, and adapter positions index straight
     * into it.
     */
    private ArrayList<Integer> btu_arr;
    /**
     * The activity this adapter was created for; each instance holds its own.
     */
    private Activity activity;
    private Context context;
    private String nation_code;
    /**
     * When true, labels come from the RT buckets and nation_code is not consulted.
     */
    private boolean isRT ;
    /**
     * When true, each bound row's radio button is disabled.
     */
    private boolean mode;
    /**
     * Receives every row tap. The click handlers call it without a null check, so it must be
     * non-null.
     */
    TestDialogListener testDialogListener;

    public interface TestDialogListener {
        /**
         * btu_val is the decimal string of the raw integer, for example "12000", not the formatted
         * label.
         */
        public void clickBtn(String btu_val, int position);
    }
    public Step4_Cell(Activity activity,Context context, ArrayList<Integer> btu_arr, String nation_code, boolean isRT, boolean mode, TestDialogListener testDialogListener) {
        this.activity = activity;
        this.context = context;
        this.btu_arr = btu_arr;
        this.nation_code = nation_code;
        this.isRT = isRT;
        this.testDialogListener = testDialogListener;
        this.mode = mode;
    }

    /**
     * Holds one row's four views. Its own click handler is empty, so taps are handled only by the
     * listeners set in onBindViewHolder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private RelativeLayout layout_btu;
        private TextView txt_btu;
        private LinearLayout ly_btu;
        private RadioButton rb_btu;

        public ViewHolder(View view) {
            super(view);
            layout_btu = (RelativeLayout) view.findViewById(R.id.layout_btu);
            txt_btu = (TextView) view.findViewById(R.id.txt_btu);
            ly_btu = (LinearLayout) view.findViewById(R.id.ly_btu);
            rb_btu = (RadioButton) view.findViewById(R.id.rb_btu);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //여기서 사용할 cell layout을 inflate
        View view = LayoutInflater.from(context).inflate(R.layout.step4_custom, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        String str_btu;
        // This only disables the radio button. The label is still bound and the row layout still
        // gets its click handler below.
        if(mode == true){
            holder.rb_btu.setEnabled(false);
        }
        if(isRT){
            holder.txt_btu.setText(getCACRTUnit(btu_arr.get(position)));
        } else {
            // The integer is turned into a string, parsed back as a Double and multiplied. For
            // example, 12000 * 0.000293 is about 3.516, which is passed to
            // StringHelper.getMoneyFormat and then followed by " kW".
            if(nation_code.equals("CN")){
                Double val = Double.valueOf(btu_arr.get(position) + "") * 0.000293;
                String str_btu_val = StringHelper.getMoneyFormat(val + "") + " kW";
                holder.txt_btu.setText(str_btu_val);
            } else{
                // For a non-CN code outside RT mode, 9000 becomes getMoneyFormat("9000") followed
                // by " Btu/h".
                str_btu = StringHelper.getMoneyFormat(btu_arr.get(position) + "") + " Btu/h";
                holder.txt_btu.setText(str_btu);
            }
        }

        // position is captured as a final at bind time, so the callback reports the position the
        // row had when it was bound.
        holder.layout_btu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                testDialogListener.clickBtn(btu_arr.get(position) + "", position);
            }
        });

        // This uses the same callback and arguments as the row body, so tapping either area has an
        // identical effect.
        holder.rb_btu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                testDialogListener.clickBtn(btu_arr.get(position) + "", position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return btu_arr.size();
    }

    /**
     * Each bucket covers (previous limit, limit] and includes its upper bound: 9000 gives "0.8 RT"
     * and 9001 gives "1.0 RT". Any value at or below 5000, including zero and negatives, gives
     * "0.4 RT". Anything above 240000 falls through to "25.0 RT". The intervals are contiguous, so
     * the lower-bound tests after the first never change the result.
     */
    private String getCACRTUnit(int val){
        String ret = "";
        ret = val <= 5000 ? "0.4 RT":
                val > 5000 && val <= 7000 ? "0.6 RT" :
                        val > 7000 && val <= 9000 ? "0.8 RT" :
                                val > 9000 && val <= 12000 ? "1.0 RT" :
                                        val > 12000 && val <= 15000 ? "1.5 RT" :
                                                val > 15000 && val <= 18000 ? "1.8 RT" :
                                                        val > 18000 && val <= 24000 ? "2.0 RT" :
                                                                val > 24000 && val <= 28000 ? "2.3 RT" :
                                                                        val > 28000 && val <= 30000 ? "2.5 RT" :
                                                                                val > 30000 && val <= 36000 ? "3.0 RT" :
                                                                                        val > 36000 && val <= 42000 ? "3.5 RT" :
                                                                                                val > 42000 && val <= 48000 ? "4.0 RT" :
                                                                                                        val > 48000 && val <= 54000 ? "4.5 RT" :
                                                                                                                val > 54000 && val <= 60000 ? "5.0 RT" :
                                                                                                                        val > 60000 && val <= 66000 ? "5.5 RT" :
                                                                                                                                val > 66000 && val <= 70000 ? "6.0 RT" :
                                                                                                                                        val > 70000 && val <= 78000 ? "6.5 RT" :
                                                                                                                                                val > 78000 && val <= 85000 ? "7.0 RT" :
                                                                                                                                                        val > 85000 && val <= 90000 ? "7.5 RT" :
                                                                                                                                                                val > 90000 && val <= 97000 ? "8.0 RT" :
                                                                                                                                                                        val > 97000 && val <= 100000 ? "8.5 RT" :
                                                                                                                                                                                val > 100000 && val <= 102000 ? "8.6 RT" :
                                                                                                                                                                                        val > 102000 && val <= 120000 ? "10.0 RT" :
                                                                                                                                                                                                val > 120000 && val <= 136000 ? "11.5 RT" :
                                                                                                                                                                                                        val > 136000 && val <= 150000 ? "12.5 RT" :
                                                                                                                                                                                                                val > 150000 && val <= 180000 ? "15.0 RT" :
                                                                                                                                                                                                                        val > 180000 && val <= 200000 ? "17.5 RT" :
                                                                                                                                                                                                                                val > 200000 && val <= 240000 ? "20.0 RT" :
                                                                                                                                                                                                                                            "25.0 RT";
        return ret;
    }
}
