/*
 * Binds the product names to horizontal cards, each with an image, a name and a selection outline,
 * and passes card clicks on to the listener supplied by AwhpModelSelectionView. Every bound item
 * view carries its adapter position as its tag. A click stores that position as the selected one,
 * forwards the click, then redraws all cards after 200 ms so that only the selected card shows the
 * border_select outline.
 */
package com.lg.smartinverterpayback.awhp.home.views;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lg.smartinverterpayback.R;

import java.util.ArrayList;
import java.util.List;

public class AwhpModelTypeAdapter extends RecyclerView.Adapter<AwhpModelTypeAdapter.ViewHolder> {
    private View.OnClickListener mListener;
    private Context mContext;

    /**
     * Images are matched to names by position, so entry n is shown beside mModelNameList item n;
     * every bound position needs an entry here.
     */
    private int[] mModelImageArray = {R.drawable.img_monoblos_r32,
                                      R.drawable.img_hydro_split_r32,
                                      R.drawable.img_split_hydro_box_r32,
                                      R.drawable.img_split_4_6kw_hydro_box,
                                      R.drawable.img_split_dhw_tank_r32,
                                      R.drawable.img_split_4_6kw_iwt,
                                      R.drawable.img_hydrosplit_iwt_r32,
                                      R.drawable.img_split_hydro_box_r410a,
                                      R.drawable.img_split_high_temp};

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView text;
        private View outline;

        public ViewHolder(View view) {
            super(view);

            image = view.findViewById(R.id.model_type_image);
            text = view.findViewById(R.id.model_type_name);
            outline = view.findViewById(R.id.select_outline);
        }
    }

    private List<String> mModelNameList;
    /**
     * Starts at 0 so the first card is outlined before any click.
     */
    private int mSelectedPosition = 0;

    public AwhpModelTypeAdapter(Context context, View.OnClickListener onClickListener, ArrayList<String> modelNameList) {
        mContext = context;
        mListener = onClickListener;
        mModelNameList = modelNameList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.model_type_layout, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);
        // There is one listener per holder. It reads the position from the tag set in
        // onBindViewHolder, so it stays correct after the holder is rebound to another position.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mSelectedPosition = (int) view.getTag();
                    // The outer listener runs before the redraw is scheduled, so its model and
                    // supply updates happen first.
                    mListener.onClick(view);
                    Log.d("Model Layout", "click:  " + view.getTag());
                    // Rebinding every item is what moves the outline, since onBindViewHolder
                    // compares each position with mSelectedPosition.
                    new Handler().postDelayed(() -> {
                        notifyDataSetChanged();
                    }, 200);
                }
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position){
        // The tag is refreshed on every bind because holders are reused for different positions.
        holder.itemView.setTag(position);
        Log.d("Model Layout", "onBindViewHolder " + position);
        if (position == mSelectedPosition) {
            holder.outline.setBackground(mContext.getDrawable(R.drawable.border_select));
        } else {
            holder.outline.setBackground(mContext.getDrawable(R.drawable.border_no_select));
        }

        holder.image.setImageResource(mModelImageArray[position]);

        holder.text.setText(mModelNameList.get(position));
    }

    @Override
    public int getItemCount() {
        return mModelNameList.size();
    }
}
