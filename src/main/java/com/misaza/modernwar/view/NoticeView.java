/*
 * Shows the notice list from AppBase.notices next to the details of one notice. The constructor
 * attaches a NoticeAdapter over that list and shows the first notice. showNotice fills the title,
 * the time, the HTML content and the HTML extra text, hiding the time and extra rows when they are
 * blank. It then records the notice's id in the static selectedId and asks the list to redraw.
 */
package com.misaza.modernwar.view;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.model.News;
import com.misaza.modernwar.view.adapter.NoticeAdapter;
import com.heros.worldcampaign.R;
import com.dalrovel.common.util.StringUtil;

/**
 * Notice panel: a list of AppBase.notices entries beside the details of the selected one.
 */
public final class NoticeView extends RelativeLayout {
    /**
     * Static, so it is shared by every NoticeView and keeps the last shown id after a view is
     * gone. It is 0 until a view is created.
     */
    static public int selectedId = 0;

    ListView noticeList;
    TextView titleText;
    TextView timeLabel;
    TextView timeText;
    TextView contentLabel;
    TextView contentText;
    TextView moreLabel;
    TextView moreText;

    NoticeAdapter adapter;

    public NoticeView(Context context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.huodong_notice_content_view, this, true);

        noticeList = (ListView) findViewById(R.id.notice_tab_listview);
        titleText = (TextView) findViewById(R.id.notice_title);
        timeLabel = (TextView) findViewById(R.id.notice_time_lable);
        timeText = (TextView) findViewById(R.id.notice_time_content);
        contentLabel = (TextView) findViewById(R.id.notice_cnt_lable);
        contentText = (TextView) findViewById(R.id.notice_cnt_content);
        moreLabel = (TextView) findViewById(R.id.notice_more_lable);
        moreText = (TextView) findViewById(R.id.notice_more_content);

        // adapter is always null in a new instance, so this always builds a fresh adapter over the
        // current AppBase.notices.
        if (adapter == null) {
            adapter = new NoticeAdapter(context, AppBase.notices);
        }
        noticeList.setAdapter(adapter);

        // AppBase.notices must hold at least one entry. The first entry is selected and shown on
        // creation.
        selectedId = ((News) AppBase.notices.get(0)).id;
        showNotice((News) AppBase.notices.get(0));
    }

    public void showNotice(News news) {
        titleText.setText(news.title);
        if (StringUtil.isBlank(news.time)) {
            timeLabel.setVisibility(GONE);
            timeText.setVisibility(GONE);
        } else {
            timeLabel.setVisibility(VISIBLE);
            timeText.setVisibility(VISIBLE);
            timeText.setText(news.time);
        }
        // Html.fromHtml turns tags in content into styled text instead of showing them literally.
        contentText.setText(Html.fromHtml(news.content));
        if (StringUtil.isBlank(news.moreContent)) {
            moreLabel.setVisibility(GONE);
            moreText.setVisibility(GONE);
        } else {
            moreLabel.setVisibility(VISIBLE);
            moreText.setVisibility(VISIBLE);
            moreText.setText(Html.fromHtml(news.moreContent));
        }
        // selectedId is set before notifyDataSetChanged, so any row drawn during the redraw sees
        // the new id.
        selectedId = news.id;
        adapter.notifyDataSetChanged();
    }
}
