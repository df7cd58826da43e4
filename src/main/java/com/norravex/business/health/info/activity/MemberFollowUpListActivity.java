/*
 * Lists a member's inquiry records page by page and opens a record's linked web page when its row
 * is tapped. onCreate builds a pull-to-refresh list and wraps it with a row adapter in a
 * LoaderMoreObserver. It then subscribes that observer to getDataLoader for the first page. Each
 * row shows the doctor's avatar, the doctor's name with the hospital, and the inquiry time.
 */
package com.norravex.business.health.info.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norravex.R;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.base.adapter.BaseListAdapter;
import com.norravex.base.adapter.LoaderMoreObserver;
import com.norravex.base.adapter.ViewHolder;
import com.norravex.base.entity.BaseListEntity;
import com.norravex.business.HomeWebActivity;
import com.norravex.business.health.HealthDataInjector;
import com.norravex.entity.AskRecordEntity;
import com.norravex.entity.MemberBean;
import com.norravex.glide.GlideUtilsLx;
import com.norravex.kits.utils.TimeUtil;
import com.norravex.kits.utils.viewhelper.ViewHelper;
import com.norravex.kits.widget.pullrefresh.PullRefreshRecyclerView;
import com.norravex.net.CommonApiHelper;
import com.norravex.net.RetrofitManager;

import io.reactivex.Observable;

@Route(path = "/common/follow_item_list")
public class MemberFollowUpListActivity extends BaseTitlebarActivity implements
    LoaderMoreObserver.LoaderMore<AskRecordEntity> {
    private MemberBean memberBean;

    /**
     * Created in onCreate before the first load. getDataLoader passes it into the request, so it
     * must exist before that method is called.
     */
    private LoaderMoreObserver<AskRecordEntity> loaderMoreObserver;
    /**
     * Optional "orderId" extra; it is null when the launcher did not supply one and is sent as is.
     */
    private String orderId;

    @Override
    public Observable<BaseListEntity<AskRecordEntity>> getDataLoader() {
        // The member id is turned into a string by concatenation, so id 42 becomes "42".
        return CommonApiHelper.getQuestionsAnswers(memberBean.getId()+"",orderId,loaderMoreObserver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        memberBean = getIntent().getParcelableExtra("member");
        orderId = getIntent().getStringExtra("orderId");
        PullRefreshRecyclerView recyclerView = new PullRefreshRecyclerView(mContext);
        setContentView(recyclerView);
        loaderMoreObserver = new LoaderMoreObserver<>(recyclerView,
            new BaseListAdapter<AskRecordEntity>(mContext, R.layout.item_record_view) {
                @Override
                public void convert(ViewHolder holder, int position, AskRecordEntity item) {
                    new ViewHelper(holder.itemView)
                        .performViewGetter(R.id.iv_head, (ImageView v, ViewHelper helper) -> {

                            // Row content comes from the nested doctor and hospital objects, and
                            // the name line reads "nickname-hospital".
                            GlideUtilsLx.setUserHeadImage(v,item.getDoctorDto().getHeadImageUrl());

                        })
                        .setText(R.id.tv_doctor_name,item.getDoctorDto().getNickName() + "-" +item.getDoctorDto().getHospitalDto().getName())
                        .setRootOnClickListener(v -> {
                            // Tapping a row whose record has no url does nothing.
                            if (TextUtils.isEmpty(item.getUrl())) {
                                return;
                            }
                            Intent intent = new Intent(MemberFollowUpListActivity.this.getActivity(), HomeWebActivity.class);

                            String token = HealthDataInjector.getInstance().getCurrentToken();
                            String userId = HealthDataInjector.getInstance().getCurrentUserId();

                            // A url not starting with "http" is treated as relative and prefixed
                            // with the H5 base url from RetrofitManager. Urls starting with "http"
                            // or "https" are used unchanged.
                            String url = (!item.getUrl().startsWith("http") ? RetrofitManager.getH5Url() : "") + item.getUrl();
                            // The login id and token are appended only when the final url's host
                            // is the H5 host, so links to other hosts open without them.
                            if (isH5Host(url)) {
                                url = url + (url.contains("?") ? "&" : "?") + "loginId=" + userId + "&token=" + token;
                            }
                            intent.putExtra("url", url);
                            intent.putExtra("title", "随访登记");
                            MemberFollowUpListActivity.this.startActivity(intent);
                        })
                        .setText(R.id.tv_time,"问诊时间:" + TimeUtil.formaterTime(item.getCreateTime()/1000));
                }
            }, this);
        // The loading state shows until the observer receives the first page.
        recyclerView.showLoading();
        getDataLoader().subscribe(loaderMoreObserver);
    }

    /**
     * Parses both urls and compares their hosts ignoring case, so hosts that differ only in letter
     * case still match. A url without a host, such as a bare path, gives a null host and returns
     * false.
     */
    private static boolean isH5Host(String url) {
        String host = Uri.parse(url).getHost();
        String h5Host = Uri.parse(RetrofitManager.getH5Url()).getHost();
        return host != null && host.equalsIgnoreCase(h5Host);
    }
}
