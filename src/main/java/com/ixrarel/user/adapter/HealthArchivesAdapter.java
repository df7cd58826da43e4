/*
 * Binds health-archive entries, each holding a title, a content text and a behive text, into cards
 * with a white rounded background drawn in code. The entries are plain beans passed to the
 * constructor, and setNewData only delegates to the superclass.
 */
package com.ixrarel.user.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrarel.user.R;

import frosty.winshare.com.frostytools.Drawable.DrawableUtils;

import java.io.Serializable;
import java.util.List;

public class HealthArchivesAdapter extends BaseQuickAdapter<HealthArchivesAdapter
        .HealthArchivesBean, BaseViewHolder> {


    /**
     * Used only to resolve the white colour for the card background.
     */
    private Context context;

    public HealthArchivesAdapter(Context context, List<HealthArchivesBean> data) {
        super(R.layout.item_health_archives, data);
        this.context = context;
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        ButterKnife.bind(this, view);
        return super.createBaseViewHolder(view);
    }

    @Override
    public void setNewData(@Nullable List<HealthArchivesBean> data) {
        super.setNewData(data);

    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder holder, HealthArchivesBean item) {


        holder.setText(R.id.tv_title,item.getTitle());
        holder.setText(R.id.tv_content,item.getContent());
        holder.setText(R.id.tv_behive,item.getBehive());
        RelativeLayout rl=holder.getView(R.id.rl_bg);

        // A new rounded drawable with radius 10 is built on every bind and replaces whatever
        // background the layout defines.
        rl.setBackground(DrawableUtils.createRoundedDrawable(context.getResources().getColor(R.color.white),10.0F));




    }

    /**
     * Implements Serializable so an entry can be put into an Intent or Bundle extra.
     */
    public static class HealthArchivesBean implements Serializable {

        String title;
        String content;
        String behive;

        /**
         * Sets all three fields; later changes through the setters show only after the row is
         * bound again.
         */
        public HealthArchivesBean(String title, String content, String behive) {
            this.title = title;
            this.content = content;
            this.behive = behive;
        }

        public String getBehive() {
            return behive;
        }

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public void setBehive(String behive) {
            this.behive = behive;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

}
