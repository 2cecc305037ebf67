/*
 * Wraps a ListView of growth entries backed by a GrowthHdAdapter. The first setList call creates
 * the adapter and attaches it. Later calls pass the new list to the same adapter through setItems,
 * so the ListView keeps one adapter across refreshes.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.misaza.modernwar.view.adapter.GrowthHdAdapter;
import com.heros.worldcampaign.R;

import java.util.ArrayList;

public final class GrowthHdView extends RelativeLayout {
    ListView listView;
    GrowthHdAdapter adapter;

    public GrowthHdView(Context context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.growth_hd_content_view, this, true);
        listView = (ListView) findViewById(R.id.growth_hd_listview);
    }

    public void setList(ArrayList list) {
        if (adapter == null) {
            adapter = new GrowthHdAdapter(getContext(), list);
            listView.setAdapter(adapter);
        } else {
            adapter.setItems(list);
        }
    }
}
