/*
 * Binds LoreListBean items into item_rs_medical_knowledge rows with two layouts chosen by type.
 * Type 1 is a card (rl_sc) with a name, clinical-worth text and a picture, and tapping it opens a
 * KnowledgeTipDialog with the same two texts. Type 2 is a link row (ll_ez) titled with the name,
 * and tapping it routes to the in-app link page. One dialog, created on the first tap and kept in
 * a field, serves every card.
 */
package com.ixrarel.user.business.home.adapter;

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
import com.ixrarel.user.business.home.bean.LoreListBean;
import com.ixrarel.user.dialog.KnowledgeTipDialog;
import com.ixrarel.user.utils.lx.EmptyUtils;

import java.util.List;

public class RsMedicalKnowledgeAdapter extends BaseQuickAdapter<LoreListBean, BaseViewHolder> {
    /**
     * Context from the constructor, used only for the Picasso calls; the dialog is built with the
     * base adapter's mContext instead.
     */
    Context context;

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        ButterKnife.bind(this, view);
        return super.createBaseViewHolder(view);
    }

    public RsMedicalKnowledgeAdapter(List<LoreListBean> data, Context context) {
        super(R.layout.item_rs_medical_knowledge, data);
        this.context = context;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, LoreListBean item) {
        // setGone(id, true) shows a view and false removes it, so type 1 shows rl_sc and hides
        // ll_ez, and type 2 does the reverse.
        if (item.getType() == 1) {
            helper.setGone(R.id.rl_sc, true);
            helper.setGone(R.id.ll_ez, false);

            helper.setText(R.id.tv_name, item.getName());
            helper.setText(R.id.tv_desc, item.getClinicalWorth());

            ImageView img = helper.getView(R.id.img);
            // An empty URL resets the ImageView to the default picture, so a recycled ImageView
            // does not keep the previous row's picture.
            if (!EmptyUtils.isEmpty(item.getImageUrl())) {
                Picasso.with(context)
                        .load(item.getImageUrl())
                        .into(img);
            } else {
                Picasso.with(context).cancelRequest(img);
                img.setImageResource(R.mipmap.default_pic);
            }

            // The listener is set again on each bind, so a recycled card always opens the dialog
            // with the current item's name and text.
            helper.setOnClickListener(R.id.rl_sc, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (knowledgeTipDialog == null)
                        knowledgeTipDialog = new KnowledgeTipDialog(mContext);
                    knowledgeTipDialog.showDialog(item.getName(), item.getClinicalWorth());
                }
            });
        } else if (item.getType() == 2) {
            helper.setGone(R.id.rl_sc, false);
            helper.setGone(R.id.ll_ez, true);
            helper.setText(R.id.tv_title_url, item.getName());
            helper.setOnClickListener(R.id.ll_ez, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the route /user/home/user/link with the fixed title '健康知识' and the
                    // item's link URL.
                    ARouter.getInstance().build("/user/home/user/link").
                            withString("title", "健康知识").
                            withString("url", item.getLinkUrl()).
                            navigation();
                }
            });

        }

    }

    /**
     * Created lazily in the card click handler and reused afterwards, so each later tap only
     * refills and shows it.
     */
    KnowledgeTipDialog knowledgeTipDialog;
}
