/*
 * Shows health news rows with a title, source, read count, date and cover image, and routes a tap
 * by content type and link. Content type 1 opens the app's H5 news page through the common link
 * route, passing the user's id and token in the query. Other items follow their link URL. An http
 * link is reported as read and opened through the user link route. Any other non-null value is
 * used as an ARouter path.
 */
package com.ixrarel.user.business.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norravex.common.HealthNewsViewBinder;
import com.norravex.kits.utils.TimeUtil;
import com.norravex.net.CommonApiHelper;
import com.norravex.net.RetrofitManager;
import com.ixrarel.user.R;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.mine.WebsActivity;

import java.util.List;

public class HealthAdapter extends BaseQuickAdapter<HealthNewsViewBinder.HealthNews, BaseViewHolder> {
    private Context context;

    public HealthAdapter(Context context, List<HealthNewsViewBinder.HealthNews> list) {
        super(R.layout.app2_item_health_news, list);
        this.context = context;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, HealthNewsViewBinder.HealthNews item) {
        // A null item returns early, leaving whatever the recycled row last showed.
        if (item==null)return;
        TextView tvReadCount = helper.getView(R.id.tv_read_count);
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_from, item.getSourceName());
        helper.setText(R.id.tv_read_count, item.getReadTimes() + "阅读");


        ImageView iv_cover = helper.getView(R.id.iv_cover);
        helper.setText(R.id.tv_time, TimeUtil.milliToDateFour(item.createTime));
        Glide.with(iv_cover).load(item.getImageUrl()).into(iv_cover);

        helper.itemView.setOnClickListener(v -> {
            if (item.contentType == 1) {
                // The URL is rebuilt on each tap from the H5 base, the news id and the current
                // user's id and token, so it reflects whoever is logged in at tap time.
                String url = RetrofitManager.getH5Url() + "/#/news?id=" + item.id + "&loginId=" + UserInfoConfig.instance().getUserInfo().getId() + "&token=" + UserInfoConfig.instance().getUserInfo().getToken();

              ARouter.getInstance().build("/common/home_link")
                        .withInt("state", 0)
                        .withString("title", "健康资讯")
                        .withInt("id", item.id)
                        .withString("url", url)
                        .greenChannel()
                        .navigation();
            } else {
                // A link URL starting with "http" is treated as a web page. Any other value is
                // treated as an ARouter path. A null link URL is ignored.
                if (item.getLinkUrl() == null) {
                    return;
                }
                if (item.getLinkUrl().startsWith("http")){
                    // The read report is fire-and-forget: the result is ignored, and errors only
                    // print a stack trace.
                    CommonApiHelper.addRead(item.getId()).subscribe(data->{},Throwable::printStackTrace);
                    if (item.contentType==1){
                        Intent intent=new Intent(context, WebsActivity.class);
                        String url = RetrofitManager.getH5Url() + "/#/news?id=" + item.getId() + "&loginId=" + UserInfoConfig.instance().getUserInfo().getId() + "&token=" + UserInfoConfig.instance().getUserInfo().getToken();
                        intent.putExtra("status",0);
                        intent.putExtra("title","健康资讯");
                        intent.putExtra("url",url);
                        context.startActivity(intent);
                    }else {
                        // The user link route gets the title, source, image and id along with the
                        // link, so the page can describe the item it opens.
                        ARouter.getInstance().build("/user/home/user/link")
                                .withString("title", "健康资讯")
                                .withString("contentName", item.getTitle())
                                .withString("url", item.getLinkUrl())
                                .withString("sourceName", item.getSourceName())
                                .withString("imageUrl", item.getImageUrl())
                                .withInt("state", 0)
                                .withInt("id", item.getId())
                                .navigation();
                    }
                }else {
                    // A non-http link is used directly as a route path; any exception from
                    // building or navigating is caught and printed, so a bad path does not crash
                    // the tap.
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
