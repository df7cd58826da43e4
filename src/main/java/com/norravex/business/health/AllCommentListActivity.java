/*
 * Shows a paged, pull-to-refresh list of comments for the id and type passed in the launching
 * intent. Refresh and retry reset pageIndex to 0, and load-more increments it; each one calls
 * getData, which asks CommonApiHelper for that page. The success handler clears the list for page
 * 0 and updates the refresh helper's footer from the page size, then appends the rows. The error
 * handler shows an error view.
 */
package com.norravex.business.health;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norravex.R;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.base.adapter.BaseListAdapter;
import com.norravex.base.adapter.LoaderMoreObserver;
import com.norravex.base.adapter.ViewHolder;
import com.norravex.entity.WelfareStateEntity;
import com.norravex.glide.GlideUtilsLx;
import com.norravex.kits.utils.TimeUtil;
import com.norravex.kits.widget.pullrefresh.PullRefreshRecyclerView;
import com.norravex.net.CommonApiHelper;

@Route(path = "/common/health/all_comment_list_activity")
public class AllCommentListActivity extends BaseTitlebarActivity {

  PullRefreshRecyclerView mPullRefreshview;
  private BaseListAdapter<WelfareStateEntity> mAdapter;

  private BaseListAdapter<WelfareStateEntity> mCommentAdapter;
  private LoaderMoreObserver<WelfareStateEntity> loaderMoreObserver;
  /**
   * Zero-based page number sent to the server; page 0 means the list is rebuilt rather than
   * appended to.
   */
  private int pageIndex = 0;
  private int pageSize = 10;
  private int mComentId;
  private int mType;



  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_all_comment_list_layout);
    mPullRefreshview = (PullRefreshRecyclerView) findViewById(R.id.pull_refreshview);
    Intent intent = getIntent();
    // Both extras default to 0 when the intent lacks them, and both are passed unchanged to every
    // request.
    mComentId = intent.getIntExtra("id", 0);
    mType = intent.getIntExtra("type", 0);
    mNavigationBar.setTitle("所有评论");

    mCommentAdapter = new BaseListAdapter<WelfareStateEntity>(AllCommentListActivity.this, R.layout.item_comment_layout) {
      @Override public void convert(ViewHolder holder, int position, WelfareStateEntity item) {
        String getType = "";
        String statusDes = "";
        // Types 1 to 3 pick the wording; any other type leaves both strings empty, so the content
        // line reads only "福利".
        switch (item.getType()) {
          case 1:
            statusDes = "成功申领了";
            getType = "免费检测设备";

            break;
          case 2:
            statusDes = "成功申领了";
            getType = "免费老年评估";
            break;
          case 3:
            statusDes = "领取了";
            getType = "1元特权包";
            break;
        }

        ImageView headIV = holder.getView(R.id.img_head_photo);
        GlideUtilsLx.setUserHeadImage(headIV, item.getHeadImageUrl());
        holder.setText(R.id.tv_name, item.getNickName() + "  ");
        holder.setText(R.id.tv_content, statusDes + getType + "福利");
        holder.setText(R.id.tv_time, TimeUtil.getConvertTime(item.getCreateTime()));
        holder.setText(R.id.tv_comment, item.getCommentContent());
      }
    };

    mPullRefreshview.setRecyclerViewAdapter(mCommentAdapter);
    mPullRefreshview.setOnRetryListener(v -> {
      pageIndex = 0;
      getData();
    });
    mPullRefreshview.setOnRefreshListener(() -> {
      pageIndex = 0;
      getData();
    });

    mPullRefreshview.setOnLoadMoreListener(() -> {
      // The index is advanced before the request and rolled back on failure, so a failed load
      // retries the same page on the next attempt.
      pageIndex++;
      getData();
    });
    getData();
  }

  /**
   * pageIndex is read again inside the callbacks, so its value when the response arrives decides
   * whether the list is cleared or rolled back.
   */
  private void getData() {
    CommonApiHelper.getAllCommentList2(pageIndex, pageSize, mComentId, mType).subscribe((data) -> {
      // On page 0 the old rows are removed first; an empty first page shows the empty view and
      // adds nothing.
      if (pageIndex == 0) {
        mCommentAdapter.clear();
        if (data.size() == 0) {
          mPullRefreshview.showEmptyView(0);
        }
      }
      mPullRefreshview.getRefreshlayout().setRefreshing(false);
      if (data != null && data.size() > 0) {
        mPullRefreshview.getSwipeRefreshHelper().onResponse(true);
        // A full page (10 of 10) keeps the loading footer because more rows may follow. A short
        // page, for example 7, switches to the end footer.
        if (data.size() == pageSize) {
          mPullRefreshview.getSwipeRefreshHelper().showListLoading();
        } else if (data.size() < pageSize) {
          mPullRefreshview.getSwipeRefreshHelper().hideEnd();
          // getItemCount() is read before add(data), so it counts only the rows already shown.
          // With 10 rows shown and 7 arriving, it receives 10.
          mPullRefreshview.getSwipeRefreshHelper().showLoadingEnd(mCommentAdapter.getItemCount());
        } else {
          mPullRefreshview.getSwipeRefreshHelper().showLoadingEnd(mCommentAdapter.getItemCount());
        }

        mPullRefreshview.showContent();
        mCommentAdapter.add(data);
      }

    }, t -> {
      t.printStackTrace();
      if (pageIndex > 0) {
        pageIndex--;
      }
      // The error view is shown for any failed page, including load-more failures.
      mPullRefreshview.showLoadError(t);

    });
  }
}
