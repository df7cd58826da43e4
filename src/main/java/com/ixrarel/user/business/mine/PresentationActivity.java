/*
 * Shows the reports of one member, whose id arrives as the "memberId" intent extra, in a list
 * backed by PresentationAdapter. Three paths fetch the same page from getPageAPPForDoctor: getData
 * on create, onRefresh on every resume and after a delete, and the swipe-refresh listener. All
 * three replace the list rather than append to it. The adapter is created lazily by whichever
 * response arrives first and is shared by every later response. A delete runs from the adapter
 * callback to a confirm dialog, then dele, then onRefresh.
 */
package com.ixrarel.user.business.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qzc.customdialog.CustomDialog;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.DialogUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.mine.adapter.PresentationAdapter;
import com.ixrarel.user.business.mine.bean.RePortBean;
import com.ixrarel.user.dialog.PhotoShowDialog;
import com.ixrarel.user.http.NetAdapter;

import java.util.List;

public class PresentationActivity extends BaseActivity {

    ImageView callBack;

    SwipeRefreshLayout lnquirySwipe;
    RecyclerView lnquiryRecycler;
    RelativeLayout empty;
    TextView add;


    PresentationAdapter adapter;
    /**
     * Page index sent with every list request. The shown code only ever leaves it at 0, so each
     * request asks for the first page.
     */
    private int page;
    private ImageView back;
    private ImageView img_photo;
    private CustomDialog customDialog;
    /**
     * Member whose reports are listed. It is read from the "memberId" extra and is 0 when the
     * extra is absent.
     */
    private long memberId;

    /**
     * Deletes the report with the given id behind a progress dialog. On success the list is
     * reloaded through onRefresh so the removed row disappears. On failure only a toast is shown
     * and the list stays as it was.
     */
    final void dele(int id) {
        ProgressDialogUtil.showProgressDialog(this);
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.delAPP(id), new HttpConnection.NetWorkCall() {

            @Override
            public void Faill(String code, String msg) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage("删除失败");
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String call) {
                ProgressDialogUtil.closeProgressDialog();
                onRefresh();
                ToastUtil.showMessage("删除成功");
            }
        });
    }

    /**
     * Initial load. It builds the adapter and layout manager on first use, otherwise it swaps in
     * the new list, and then it toggles the empty view. The delete and image callbacks are
     * installed again on every response.
     */
    private void getData(int page) {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getPageAPPForDoctor(page, memberId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String code, String msg) {
                ToastUtil.showMessage(code);
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String call) {

                List<RePortBean> list = bean.getList(RePortBean.class);
                if (adapter == null) {
                    adapter = new PresentationAdapter(PresentationActivity.this, list);
                    adapter.setMemberId(memberId);
                    lnquiryRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                    lnquiryRecycler.setAdapter(adapter);
                } else {
                    adapter.setNewData(list);
                }
                if (list.isEmpty())
                    empty.setVisibility(View.VISIBLE);
                else
                    empty.setVisibility(View.GONE);

                // Deleting takes two steps: the row's id first goes to a confirmation dialog, and
                // dele runs only when the user taps its delete button.
                adapter.setmDetele(id -> {
                    DialogUtil.showChooseDialog(PresentationActivity.this, "确定要删除报告吗？删除后无法找回", "", "删除", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dele(id);
                        }
                    });
                });
                // Tapping an image opens a viewer on the row's image list, starting at the tapped
                // position.
                adapter.setImageCall((strs, pos) -> {
                    new PhotoShowDialog(PresentationActivity.this, strs, pos).show();
                });
            }
        });
    }

    /**
     * Reload used on resume and after a delete. Unlike getData, it checks the list for null before
     * choosing the empty view. It calls setNewData and notifyDataSetChanged even right after
     * creating the adapter.
     */
    private void onRefresh() {
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getPageAPPForDoctor(page, memberId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String code, String msg) {
                ToastUtil.showMessage(code);
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String call) {

                List<RePortBean> list = bean.getList(RePortBean.class);

                if (list != null && list.size() > 0)
                    empty.setVisibility(View.GONE);
                else
                    empty.setVisibility(View.VISIBLE);
                if (adapter == null) {
                    adapter = new PresentationAdapter(PresentationActivity.this, list);
                    adapter.setMemberId(memberId);
                    lnquiryRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                    lnquiryRecycler.setAdapter(adapter);
                }
                adapter.setNewData(list);
                adapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_presentation);
        callBack = findViewById(R.id.callback);
        lnquirySwipe = findViewById(R.id.lnquirySwipe);
        lnquiryRecycler = findViewById(R.id.lnquiryRecycler);
        empty = findViewById(R.id.rl_empty);
        add = findViewById(R.id.add);

        callBack.setOnClickListener(v -> finish());
        memberId = getIntent().getLongExtra("memberId", 0);
        Log.e("memberId", "memberId  ---   " + memberId);

        // onResume runs after onCreate, so on first show both getData and onRefresh fire. Each
        // handles a null adapter, so the order in which their responses arrive does not matter.
        getData(page);
        // Pull to refresh resets page to 0 and shows the spinner explicitly. The spinner is
        // cleared in both the failure and the success callback.
        lnquirySwipe.setOnRefreshListener(() -> {
            page = 0;
            if (adapter == null) {
                lnquirySwipe.setRefreshing(false);
                getData(page);
                return;
            }
            lnquirySwipe.setRefreshing(true);
            HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getPageAPPForDoctor(page, memberId), new HttpConnection.NetWorkCall() {

                @Override
                public void Faill(String code, String msg) {
                    lnquirySwipe.setRefreshing(false);
                    ToastUtil.showMessage(code);
                }

                @Override
                public void OnResponse(BaseHttpBean bean, String call) {

                    List<RePortBean> list = bean.getList(RePortBean.class);
                    if (list.isEmpty())
                        empty.setVisibility(View.VISIBLE);
                    else
                        empty.setVisibility(View.GONE);

                    adapter.setNewData(list);
                    lnquirySwipe.setRefreshing(false);
                }
            });
        });

        // Passes memberId on to the upload screen. onResume reloads the list when this screen
        // comes back to the front.
        add.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(),UpLoadPresActivity.class);
            intent.putExtra("memberId",memberId);
            startActivityForResult(intent,100);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        onRefresh();
    }
}
