/*
 * Loads health news for the id passed at creation, shows it in a RecyclerView and reloads it when
 * a REFRESH_DATA event arrives. injectFragment reads the arguments, registers with the event bus
 * and makes the first request, and onDestroy unregisters. Each response either builds the adapter
 * on first use or replaces the adapter's rows.
 */
package com.ixrarel.user.business.home.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.norravex.base.eventbus.EventBusUtils;
import com.norravex.common.HealthNewsViewBinder;
import com.norravex.common.UserInfoEvent;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseFragment;
import com.ixrarel.user.business.home.adapter.HealthAdapter;
import com.ixrarel.user.http.NetAdapter;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

public class HealthFragment extends BaseFragment {
    RecyclerView pullRefreshRecyclerView;
    private Long id;
    public long isModify;
    private HealthAdapter mAdapter;
    private String titles;

    @SuppressLint("CheckResult")
    private void getData() {
        // When isModify is 1 the request is sent with a null id instead of the one from the
        // arguments, and this holds for every later reload because isModify is not changed.
        if (isModify == 1) {
            id = null;
        }
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getHealthNews(1, 0, 10, id), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String message, String flag) {

                ToastUtil.showMessage(message);
            }

            @Override
            public void OnResponse(BaseHttpBean data, String flag) {
                List<HealthNewsViewBinder.HealthNews> registeredHospitals = data.getList(HealthNewsViewBinder.HealthNews.class);
                // The first response creates the adapter and attaches it with a linear layout;
                // later responses, such as those after REFRESH_DATA, only swap in the new rows.
                if (mAdapter == null) {
                    mAdapter = new HealthAdapter(getContext(), registeredHospitals);
                    pullRefreshRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    pullRefreshRecyclerView.setAdapter(mAdapter);
                    // The footer is added only when the first page has rows, so an empty first
                    // load never gets it, even if a later refresh brings rows.
                    if (registeredHospitals.size()!=0){
                        mAdapter.setFooterView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_so_login,pullRefreshRecyclerView,false));
                    }
                } else {
                    mAdapter.setNewData(registeredHospitals);
                }
            }
        });
    }

    public static HealthFragment newInstance(long id,String titles,long isModify) {

        Bundle args = new Bundle();
        args.putLong("id",id);
        args.putString("titles",titles);
        args.putLong("isModify",isModify);
        HealthFragment fragment = new HealthFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.f_health_layout;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void injectFragment(View view) {
        // The view must be found before getData runs, because the response callback uses it;
        // registration here is paired with the unregister in onDestroy.
        pullRefreshRecyclerView = view.findViewById(R.id.pull_refreshview);

        EventBusUtils.register(this);
        // The value is boxed into the Long field; getLong returns 0 when the key is absent.
        id=getArguments().getLong("id");
        titles=getArguments().getString("titles");
        isModify=getArguments().getLong("isModify");
        getData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEventChanged(UserInfoEvent event) {
        switch (event) {
            case REFRESH_DATA:
                Log.e("ttt", "sdsdsds");
                getData();
                break;
        }
    }


}
