/*
 * Binds health news items into rows and opens the matching page when a row is tapped. The entry
 * whose id equals the first list entry's id gets the large layout, and every other entry gets the
 * compact layout. Content type 1 builds an H5 news URL that carries the current user's id and
 * token, then opens it through the "/user/link" route. Other items use their link URL as a web
 * page, after a read is reported, or as an ARouter path.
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
import com.norravex.net.CommonApiHelper;
import com.norravex.net.RetrofitManager;
import com.ixrarel.user.R;
import com.ixrarel.user.business.config.UserInfoConfig;

import java.util.List;

public class HomeHealthInVpAdapter extends BaseQuickAdapter<HealthNewsViewBinder.HealthNews, BaseViewHolder> {
    /**
     * Kept so convert can compare each item with index 0 on every bind.
     */
    private List<HealthNewsViewBinder.HealthNews> list;
    private Context context;

    public HomeHealthInVpAdapter(Context context, List<HealthNewsViewBinder.HealthNews> list){
        super(R.layout.fragment_health_info_item,list);
        this.list = list;
        this.context = context;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder helper, HealthNewsViewBinder.HealthNews item) {
        // setGone with true makes iv_one_fire visible, and this is done on every row whichever
        // layout branch runs.
        helper.setGone(R.id.iv_one_fire, true);

        ImageView iv;
        // Rows are matched by id, not by position, so any item sharing the first entry's id also
        // takes the ll_one layout.
        if (item.getId() == list.get(0).getId()){
            helper.setGone(R.id.ll_one, true);
            helper.setGone(R.id.ll_other, false);
            helper.setText(R.id.tv_one_title, item.getTitle());
            helper.setText(R.id.tv_one_ly, item.getSourceName());
            helper.setText(R.id.tv_one_count, NumUtil.toNumString(item.getReadTimes()));
            iv = helper.getView(R.id.iv_one_img);
        }else {
            helper.setGone(R.id.ll_one, false);
            helper.setGone(R.id.ll_other, true);
            helper.setText(R.id.tv_other_title, item.getTitle());
            helper.setText(R.id.tv_other_ly, item.getSourceName());
            helper.setText(R.id.tv_other_count, NumUtil.toNumString(item.getReadTimes()));
            iv = helper.getView(R.id.iv_other_img);
        }
        // Loads the image into whichever ImageView the branch above picked.
        GlideUtilsLx.setImgeView(iv, item.getImageUrl());

        // The listener is set again on each bind, so a recycled row opens the item it now shows.
        helper.itemView.setOnClickListener(view -> {
            if (item.contentType == 1){
                // For item id 42 the H5 base gets "/#/news?id=42&loginId=" plus the user id and
                // "&token=" plus the token appended. User info must already be loaded.
                String url = RetrofitManager.getH5Url()
                        + "/#/news?id=" + item.id
                        + "&loginId=" + UserInfoConfig.instance().getUserInfo().getId()
                        + "&token=" + UserInfoConfig.instance().getUserInfo().getToken();

                // greenChannel makes ARouter skip its interceptors for this navigation.
                ARouter.getInstance()
                        .build("/user/link")
                        .withInt("state", 0)
                        .withString("title", "健康资讯")
                        .withInt("id", item.id)
                        .withString("url", url)
                        .withString("content", item.getTitle())
                        .greenChannel()
                        .navigation();
            }else {
                // A link starting with "http" is opened as a web page after reporting a read;
                // anything else is taken as an ARouter path. A null link is ignored.
                if (item.getLinkUrl() == null) {
                    return;
                }
                if (item.getLinkUrl().startsWith("http")){
                    // The read report runs on its own and its result is discarded. Errors are only
                    // printed, and the navigation below does not wait for the report.
                    CommonApiHelper.addRead(item.getId())
                            .subscribe(
                                    bean -> {
                                    },
                                    Throwable::printStackTrace
                            );
                    ARouter.getInstance()
                            .build("/user/link")
                            .withString("title", "健康资讯")
                            .withInt("state", 0)
                            .withInt("id", item.id)
                            .withString("content", item.getTitle())
                            .withString("url", item.getLinkUrl())
                            .greenChannel()
                            .navigation();
                }else {
                    // Any exception from building or navigating the route is printed and
                    // swallowed, so a bad path only leaves the tap without effect.
                    try {
                        ARouter.getInstance()
                                .build(item.getLinkUrl())
                                .greenChannel()
                                .navigation();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

        });
    }
}
