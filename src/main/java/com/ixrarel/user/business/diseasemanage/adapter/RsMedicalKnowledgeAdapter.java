/*
 * Binds a list of LoreList items into recycled item_rs_medical_knowledge rows, choosing one of two
 * row layouts per item from its type value. Type 1 rows show a name, clinical-worth text and a
 * Picasso image, and a tap opens a tip dialog that the adapter builds once and reuses. Type 2 rows
 * show only a title, and a tap routes through ARouter to a link page with the item's link URL. The
 * base adapter owns the list and calls convert for each bound position.
 */
package com.ixrarel.user.business.diseasemanage.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.ixrarel.user.R;
import com.ixrarel.user.business.diseasemanage.bean.LoreList;
import com.ixrarel.user.dialog.KnowledgeTipDialog;
import com.ixrarel.user.utils.lx.EmptyUtils;

import java.util.List;

public class RsMedicalKnowledgeAdapter extends BaseQuickAdapter<LoreList, BaseViewHolder> {
    /**
     * Built lazily on the first tap of a type 1 row and kept afterwards, so one dialog serves
     * every row; each tap passes the clicked item's name and clinical worth to showDialog.
     */
    KnowledgeTipDialog knowledgeTipDialog;
    /**
     * Used only for Picasso loads; the dialog is built from the base adapter's mContext instead.
     */
    Context context;

    public RsMedicalKnowledgeAdapter(List<LoreList> data, Context c) {
        super(R.layout.item_rs_medical_knowledge, data);
        this.context = c;
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        ButterKnife.bind(this, view);
        return super.createBaseViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, LoreList item) {
        // Each branch sets the visibility of both containers, because a recycled row may last have
        // shown the other type; a type other than 1 or 2 leaves the row as it was.
        if (item.getType() == 1) {
            helper.setGone(R.id.rl_sc, true);
            helper.setGone(R.id.ll_ez, false);
            helper.setText(R.id.tv_name, item.getName());
            helper.setText(R.id.tv_desc, item.getClinicalWorth());
            ImageView img = helper.getView(R.id.img);
            // When the URL is empty the ImageView is reset to the default picture, so a recycled
            // row does not keep the image of an earlier item.
            if (!EmptyUtils.isEmpty(item.getImageUrl())) {
                Picasso.with(context).load(item.getImageUrl()).into(img);
            } else {
                Picasso.with(context).cancelRequest(img);
                img.setImageResource(R.mipmap.default_pic);
            }
            helper.setOnClickListener(R.id.rl_sc, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (knowledgeTipDialog == null) {
                        knowledgeTipDialog = new KnowledgeTipDialog(mContext);
                    }
                    knowledgeTipDialog.showDialog(item.getName(), item.getClinicalWorth());
                }
            });

        } else if (item.getType() == 2) {
            helper.setGone(R.id.rl_sc, false);
            helper.setGone(R.id.ll_ez, true);
            helper.setText(R.id.tv_title_url, item.getName());
            helper.setOnClickListener(R.id.ll_ez, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The title extra is a fixed string, and only the URL comes from the item.
                    ARouter.getInstance()
                            .build("/user/home/user/link")
                            .withString("title", "健康知识")
                            .withString("url", item.getLinkUrl())
                            .navigation();
                }
            });

        }
    }

}
