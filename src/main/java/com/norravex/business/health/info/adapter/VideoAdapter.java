/*
 * Lists exam records, each with its time, name, optional report text, who entered it, and a nested
 * grid of images. A tap on any image calls back into the hosting activity with the row's position.
 * The activity passed in must be a CheckPaperActivity, or that tap throws a ClassCastException.
 */
package com.norravex.business.health.info.adapter;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.norravex.R;
import com.norravex.base.adapter.BbAdapter;
import com.norravex.business.health.info.activity.CheckPaperActivity;
import com.norravex.entity.VideoBean;
import com.norravex.kits.utils.CustomTextUtils;

public class VideoAdapter extends BbAdapter<VideoBean> {

    private Activity activity;

    public VideoAdapter(Activity activity) {
        super(activity, R.layout.list_item_video);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder viewHolder, VideoBean videoBean) {
        viewHolder.setText(R.id.time, getTime(videoBean.examTime));
        viewHolder.setText(R.id.name, videoBean.name);
        if (CustomTextUtils.isBlank(videoBean.reportContent)) {
            viewHolder.setVisibility(R.id.info, View.GONE);
        } else {
            viewHolder.setVisibility(R.id.info, View.VISIBLE);
            // Only the part after the first full-width colon "：" is tinted. If there is no such
            // colon, indexOf returns -1, the span starts at 0, and the whole text is tinted.
            String content = viewHolder.getContext().getString(R.string.video_item_content, videoBean.reportContent);
            SpannableStringBuilder styledContent = new SpannableStringBuilder(content);
            styledContent.setSpan(new ForegroundColorSpan(viewHolder.getContext().getResources().getColor(R.color.case_light)),
                    content.indexOf("：") + 1,
                    content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            viewHolder.setText(R.id.info, styledContent);
        }
        // The user's nickname is shown first; the doctor's nickname is used only when there is no
        // user. If both are missing, the label is not set.
        if(videoBean.getUserDto() != null) {
            viewHolder.setText(R.id.tv_record_name, "录入者:" + videoBean.getUserDto().getNickName());
        } else {
            if(videoBean.getDoctorDto() != null) {
                viewHolder.setText(R.id.tv_record_name, "录入者:" + videoBean.getDoctorDto().getNickName());
            }
        }
        GridView gridView = (GridView) viewHolder.getView(R.id.image);
        // Each row gets a new image adapter over its own URL list.
        gridView.setAdapter(new VideoImageAdapter(activity, videoBean.urls));
        gridView.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) ->
                ((CheckPaperActivity) activity).onItemClick(viewHolder.getPosition()));
    }

    /**
     * Splits on dots and puts the first part on its own line, so "12.34.56" becomes "12\n34.56".
     * It needs at least two dots, or t[2] is out of bounds.
     */
    private String getTime(String time) {
        String[] t = time.split("\\.");
        return t[0] + "\n" + t[1] + "." + t[2];
    }

}
