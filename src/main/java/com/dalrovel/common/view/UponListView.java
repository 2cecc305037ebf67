/*
 * A FrameLayout that inflates upon_list_view into itself and forwards setAdapter to the ListView
 * found there. All three constructors go through initView, so it works from code or from XML.
 */
package com.dalrovel.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.heros.worldcampaign.R;

public class UponListView extends FrameLayout {

    ListView listView;
    
    public UponListView(Context context) {
        super(context);
        initView();
    }
    
    public UponListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    
    public UponListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }
    
    private void initView() {
        LayoutInflater inflater = (LayoutInflater)this.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.upon_list_view, this, true);
        
        // Looked up after inflation in every constructor, so setAdapter can be called as soon as
        // construction returns.
        listView = (ListView)this.findViewById(R.id.upon_listview);
    }
    
    public final void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }
}
