/*
 * Binds health news rows with a title, source, date, formatted read count and cover image, and
 * routes a tap. Content type 1 opens the app's H5 news page with the user's id and token.
 * Otherwise, an http link is reported as read and opened in the common link page, and any other
 * non-null link is used as an ARouter route.
 */
package com.ixrarel.user.business.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.common.HealthNewsViewBinder;
import com.norravex.glide.GlideUtilsLx;
import com.norravex.kits.utils.NumUtil;
import com.norravex.kits.utils.TimeUtil;
import com.norravex.net.CommonApiHelper;
import com.norravex.net.RetrofitManager;
import com.ixrarel.user.R;
import com.ixrarel.user.business.config.UserInfoConfig;

import java.util.List;

public class HealthInfoAdapter extends BaseQuickAdapter<HealthNewsViewBinder.HealthNews, BaseViewHolder> {
    private Context context;

    public HealthInfoAdapter(Context context, List<HealthNewsViewBinder.HealthNews> list) {
        super(R.layout.app2_item_health_news, list);
        this.context = context;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, HealthNewsViewBinder.HealthNews item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_from, item.getSourceName());
        helper.setText(R.id.tv_time, TimeUtil.milliToDateFour(item.createTime));
        // The count is formatted by NumUtil and inserted into the read_count string resource,
        // which needs the context passed in at construction.
        helper.setText(R.id.tv_read_count, context.getResources().getString(R.string.read_count, NumUtil.toNumString(item.getReadTimes())));
        GlideUtilsLx.setImgeView((ImageView) helper.getView(R.id.iv_cover), item.getImageUrl());

        helper.itemView.setOnClickListener(v -> {
            if (item.contentType == 1) {
                // Rebuilt on each tap, so the query carries the id and token of the user logged in
                // at that moment.
                String url = RetrofitManager.getH5Url() + "/#/news?id=" + item.id + "&loginId=" + UserInfoConfig.instance().getUserInfo().getId() + "&token=" + UserInfoConfig.instance().getUserInfo().getToken();

                ARouter.getInstance().build("/common/home_link")
                        .withInt("state", 0)
                        .withString("title", "健康资讯")
                        .withInt("id", item.id)
                        .withString("url", url)
                        .greenChannel()
                        .navigation();
            } else {
                // A link URL starting with "http" opens in the common web page. Any other value is
                // treated as an ARouter path. A null link URL is ignored.
                if (item.getLinkUrl() == null) {
                    return;
                }
                if (item.getLinkUrl().startsWith("http")){
                    // The read report is fire-and-forget: the result is ignored, and errors only
                    // print a stack trace.
                    CommonApiHelper.addRead(item.getId()).subscribe(data->{},Throwable::printStackTrace);
                    ARouter.getInstance().build("/common/home_link")
                            .withString("title", "健康资讯")
                            .withString("url", item.getLinkUrl())
                            .greenChannel()
                            .navigation();
                }else {
                    // Building or navigating to a malformed path may throw; the exception is
                    // printed and the tap does nothing.
                    try {
                        ARouter.getInstance().build(item.getLinkUrl())
                                .greenChannel()
                                .navigation();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
