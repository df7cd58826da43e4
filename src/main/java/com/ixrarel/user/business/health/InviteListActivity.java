/*
 * Shows the current user's pending invites in a pull-to-refresh list and lets the user accept or
 * decline each one. A refresh fetches the list into the adapter. The adapter calls back through
 * confirm or cancel, and those send the answer to the server. When the server accepts it, the
 * answered row is removed locally rather than reloading the list. The empty view is re-evaluated
 * after every load or answer, so it appears once no invites remain.
 */
package com.ixrarel.user.business.health;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.business.health.HealthHealthNetAdapter;
import com.norravex.common.ResponseCallback;
import com.norravex.entity.InviteBean;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.widget.materialRefreshLayout.MaterialRefreshLayout;
import com.norravex.widget.materialRefreshLayout.MaterialRefreshListener;
import com.ixrarel.user.R;

import java.util.List;

@Route(path = "/user/family/apply_list")
public class InviteListActivity extends BaseTitlebarActivity implements InviteAdapter.OnInviteListener {
    MaterialRefreshLayout materialRefreshLayout;
    private InviteAdapter adapter;
    View empty;
    ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_list);
        materialRefreshLayout = findViewById(R.id.refresh);
        list = findViewById(R.id.list);
        empty = findViewById(R.id.empty);
        // The activity is passed twice: once as the context and once as the listener, so that row
        // buttons reach confirm and cancel.
        adapter = new InviteAdapter(this, this);
        list.setAdapter(adapter);
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                getData();
            }
        });
        // Pull-to-load-more is switched off because getData always fetches the whole list in one
        // request.
        materialRefreshLayout.setLoadMore(false);
        // Starts a refresh straight away; the refresh listener then calls getData, so the first
        // load needs no separate call.
        materialRefreshLayout.autoRefresh();
    }

    @Override
    public void confirm(InviteBean inviteBean) {
        send(inviteBean,true);
    }

    @Override
    public void cancel(InviteBean inviteBean) {
        send(inviteBean,false);
    }

    /**
     * Sends accept when isAgree is true and reject when it is false. On success only this bean is
     * dropped from the adapter; on failure the row stays and the server's message is shown.
     */
    private void send(final InviteBean bean, boolean isAgree){
        ProgressDialogUtil.showProgressDialog(this);
        Handler_Http.enqueue(HealthHealthNetAdapter.INVITE.passOrReject(bean.getId(),isAgree),new ResponseCallback(){
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                ProgressDialogUtil.closeProgressDialog();
                if (response.isSuccess()){
                    adapter.removeData(bean);
                    empty.setVisibility(adapter.getCount()==0?View.VISIBLE:View.GONE);
                }else {
                    ToastUtil.showMessage(response.getInfo());
                }
            }
        });
    }

    public void getData(){
        Handler_Http.enqueue(HealthHealthNetAdapter.INVITE.getList(),new ResponseCallback(){
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                if (response.isSuccess()){
                    List<InviteBean> list =response.getList(InviteBean.class);
                    adapter.setData(list);
                }
                // The refresh spinner is stopped and the empty view updated even when the request
                // fails, so a failed load leaves the previous rows in place.
                materialRefreshLayout.finishRefresh();
                empty.setVisibility(adapter.getCount()==0?View.VISIBLE:View.GONE);
            }
        });
    }
}
