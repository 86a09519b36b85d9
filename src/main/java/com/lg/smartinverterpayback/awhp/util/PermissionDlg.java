/*
 * Shows a non-cancelable permission dialog built from two inflated layouts and forwards taps on
 * its end and OK buttons to one listener. Call addListener before the user can tap: each click
 * handler calls mListener directly, so a tap with no listener throws a NullPointerException.
 */
package com.lg.smartinverterpayback.awhp.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.lg.smartinverterpayback.R;

public class PermissionDlg
{
	private Context mContext;
	private AlertDialog mAlertDlg;

	public interface onPermissionClick
	{
		public void endBtn();

		public void okBtn();
	}

	private onPermissionClick mListener;

	public PermissionDlg(Context context)
	{
		mContext = context;
	}

	public void addListener(onPermissionClick listener)
	{
		mListener = listener;
	}


	public void showPermissionDlg()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View title = inflater.inflate(R.layout.permission_title_layout, null);
		View msg = inflater.inflate(R.layout.permission_msg_layout, null);

		Button endBtn = (Button) msg.findViewById(R.id.end_btn);
		Button okBtn = (Button) msg.findViewById(R.id.ok_btn);

		endBtn.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				mListener.endBtn();
			}
		});

		okBtn.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				mListener.okBtn();
			}
		});

		builder.setCustomTitle(title);
		builder.setView(msg);
		// Back presses and outside taps cannot close it, so it stays until dismiss is called.
		builder.setCancelable(false);
		mAlertDlg = builder.create();
		mAlertDlg.show();
	}

	public void dismiss()
	{
		// Does nothing before the first show; each show replaces mAlertDlg, so only the latest
		// dialog is dismissed.
		if (mAlertDlg != null)
			mAlertDlg.dismiss();
	}


}
