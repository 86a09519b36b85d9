/*
 * Builds full-screen translucent dialogs with a 70% dimmed backdrop from two layouts. One layout
 * is an EER information popup, shown by two showDialog overloads; either a tap on the popup frame
 * or on the confirm text closes it. The other is a two-button confirm popup that runs the caller's
 * listeners. setDimBehind is the shared helper that every overload calls right after creating its
 * Dialog.
 */
package com.lg.smartinverterpayback.inverter.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lg.smartinverterpayback.R;

public class PopupUtil {

    /**
     * Shows the EER information popup with the given text; countryCode only matters when it equals
     * "CN".
     */
    public static void showDialog(Context context, String content, final String countryCode) {

        final Dialog dialog = new Dialog(context,
                android.R.style.Theme_Translucent_NoTitleBar);
        setDimBehind(dialog, 0.7f);

        View viewAlertDialog = LayoutInflater.from(context).inflate(
                R.layout.popup_eer_information, null);
        dialog.setContentView(viewAlertDialog);

        TextView tvConfirm          = (TextView) viewAlertDialog.findViewById(R.id.tvConfirm);
        TextView tvTheEnergy        = (TextView) viewAlertDialog.findViewById(R.id.tvTheEnergy);
        TextView tvEER              = (TextView)viewAlertDialog.findViewById(R.id.tvEER);
        TextView tv_Top             = (TextView)viewAlertDialog.findViewById(R.id.tv_Top);
        TextView tv_bottom          = (TextView)viewAlertDialog.findViewById(R.id.tv_bottom);

        // Set first so that every country except CN keeps the caller's text; the CN branch below
        // overwrites it.
        tvTheEnergy.setText(content);

        // For CN, the body, the formula labels and the confirm button all get fixed Chinese text,
        // and the content argument is discarded.
        if("CN".equals(countryCode)) {
            tvTheEnergy.setText("制冷效率是额定条件下，\n制冷能力和输入功率的比率。");
            tvEER.setText("制冷效率 = ");
            tv_Top.setText("额定制冷能力");
            tv_bottom.setText("额定输入功率");
            tvConfirm.setText("确认");
        }

        // Tapping the outer frame closes the dialog, just like the confirm button does.
        FrameLayout fl = (FrameLayout) viewAlertDialog
                .findViewById(R.id.layoutPopup);
        fl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Same EER popup, but without localisation; showEER decides only whether the EER row stays.
     */
    public static void showDialog(Context context, String content, boolean showEER) {

        final Dialog dialog = new Dialog(context,
                android.R.style.Theme_Translucent_NoTitleBar);
        setDimBehind(dialog, 0.7f);

        View viewAlertDialog = LayoutInflater.from(context).inflate(
                R.layout.popup_eer_information, null);
        dialog.setContentView(viewAlertDialog);

        TextView tvConfirm          = (TextView) viewAlertDialog.findViewById(R.id.tvConfirm);
        TextView tvTheEnergy        = (TextView) viewAlertDialog.findViewById(R.id.tvTheEnergy);
        RelativeLayout rlEER        = (RelativeLayout)viewAlertDialog.findViewById(R.id.rlEER);

        tvTheEnergy.setText(content);

        // When showEER is true the EER row is removed from layout; when false its visibility stays
        // as the layout declares it.
        if(showEER) {
            rlEER.setVisibility(View.GONE);
        }else {
            if(showEER) {
                rlEER.setVisibility(View.VISIBLE);
            }
        }

        FrameLayout fl = (FrameLayout) viewAlertDialog
                .findViewById(R.id.layoutPopup);
        fl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows a title, a message and two buttons whose labels come from the caller.
     */
    public static void showDialog(Context context, String title,
            String content, String okText, String cancelText,
            View.OnClickListener okdlg, View.OnClickListener canceldlg) {
        final Dialog dialog = new Dialog(context,
                android.R.style.Theme_Translucent_NoTitleBar);
        setDimBehind(dialog, 0.7f);

        View viewAlertDialog = LayoutInflater.from(context).inflate(
                R.layout.popup_confirm, null);
        dialog.setContentView(viewAlertDialog);

        TextView title_txt = (TextView) viewAlertDialog
                .findViewById(R.id.txt_popup_title);

        TextView information_txt = (TextView) viewAlertDialog
                .findViewById(R.id.txt_infomation);
        TextView cancel_txt = (TextView) viewAlertDialog
                .findViewById(R.id.txt_cancel);
        TextView ok_txt = (TextView) viewAlertDialog.findViewById(R.id.txt_ok);

        title_txt.setText(title);
        information_txt.setText(content);
        cancel_txt.setText(cancelText);
        ok_txt.setText(okText);

        // A null listener leaves that button without a click handler, so tapping it does not close
        // the dialog. A listener runs before dismissal and receives the tapped view.
        if (canceldlg != null) {
            cancel_txt.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    canceldlg.onClick(v);
                    dialog.dismiss();
                }
            });
        }

        if (okdlg != null) {
            ok_txt.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    okdlg.onClick(v);
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }

    /**
     * dimAmount runs from 0 (no dim) to 1 (fully black). The dim shows only because
     * FLAG_DIM_BEHIND is added. The Dialog must already be constructed so that getWindow returns
     * its window.
     */
    public static void setDimBehind(Dialog dialog, float dimBehind) {
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = dimBehind;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
