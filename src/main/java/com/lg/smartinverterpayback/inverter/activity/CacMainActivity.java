package com.lg.smartinverterpayback.inverter.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.lg.smartinverterpayback.inverter.adapter.Step5_2Adapter_Cac;

import java.util.ArrayList;

/**
 * The payback screen for the CAC family ("single split and package", APPLICATION_TYPE "1"): the
 * same flow as MainActivity over product_info_cac, with the CAC competitor list. The RT labels of
 * Single Package capacities come from MainActivity itself (getProductsRACCnt reads APPLICATION_TYPE).
 */
public class CacMainActivity extends MainActivity {

    private Step5_2Adapter_Cac competitorAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read first when the product types are listed, well after onCreate.
        product_table_name = "product_info_cac";
    }

    @Override
    void showCompetitorList(ListView list, ArrayList<String> types, ArrayList<Integer> typeCodes, String content, String title) {
        competitorAdapter = new Step5_2Adapter_Cac(this, types, typeCodes, content, title);
        list.setAdapter(competitorAdapter);
    }

    @Override
    void markCompetitor(int position) {
        competitorAdapter.setSelectedIndex(position);
        competitorAdapter.notifyDataSetChanged();
    }
}
