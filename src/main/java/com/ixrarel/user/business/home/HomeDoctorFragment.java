/*
 * Shows a two-column grid of hot experts for one hospital id, fetched over HTTP, and lets the user
 * open a doctor's detail screen or follow and unfollow a doctor from a card. injectFragment reads
 * the id from the arguments built by newInstance, binds the RecyclerView and starts the first
 * load. Each successful response replaces the shared list and rebuilds the adapter through
 * initAdapter. Follow and unfollow callbacks patch the isExpert flag of matching entries in that
 * same list and redraw only those rows, while event-bus refresh messages repeat the load.
 */
package com.ixrarel.user.business.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norravex.common.UserInfoEvent;
import com.norravex.entity.HotExpertBean;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.DialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseFragment;
import com.ixrarel.user.business.home.adapter.HomeDoctorAdapter;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.MyUtil;
import com.zhihu.matisse.internal.ui.widget.MediaGridInset;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

/**
 * 首页——医生
 */
public class HomeDoctorFragment extends BaseFragment {

    /**
     * Bound in injectFragment before the first load, so initAdapter always finds it set.
     */
    RecyclerView rv;
    private HomeDoctorAdapter adapter;
    /**
     * Hospital id sent with the hot-expert request; filled from the "id" argument when the view is
     * bound, or later through setId.
     */
    private Long id;

    List<HotExpertBean> list;

    private void getData() {
        HttpConnection.getInstance().Post(activity, NetAdapter.DATA.getHotExpertHospital(id), new HttpConnection.NetWorkCall() {
            @Override
            public void OnResponse(BaseHttpBean response, String from) {
                // Replaces the previous list; the click and follow handlers read this field, so
                // they always index the latest load.
                list = response.getList(HotExpertBean.class);
                initAdapter();
            }

            @Override
            public void Faill(String code, String s) {

            }
        });
    }

    /**
     * Called after every successful load, so each refresh builds a new adapter with its own footer;
     * the item decoration is added once, when the view is bound.
     */
    private void initAdapter() {
        adapter = new HomeDoctorAdapter(list);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rv.setAdapter(adapter);
        rv.setHasFixedSize(true);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.footer_home, null);
        // The footer comes after the items, so item positions passed to the click listener line up
        // with indexes in list.
        adapter.addFooterView(view);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (MyUtil.isFastClick())return;
                Intent intent = new Intent(getActivity(), DoctorDetailAty.class);
                // The doctor's id is narrowed to int for the detail screen's "doctorId" extra.
                intent.putExtra("doctorId", (int) list.get(position).getId());
                startActivity(intent);
            }
        });
        adapter.setOnCollectionListener(new HomeDoctorAdapter.OnCollectionListener() {
            @Override
            public void onCollection(int isExpert, long id) {
                collectEvent(isExpert, id);
            }
        });
    }

    public static HomeDoctorFragment newInstance(boolean canBack, long id) {
        HomeDoctorFragment homeHealthFragment = new HomeDoctorFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("canBack", canBack);
        bundle.putLong("id", id);
        homeHealthFragment.setArguments(bundle);
        return homeHealthFragment;
    }

    private void collectEvent(int isExpert, long id) {
        // isExpert 1 follows the doctor, any other value unfollows.
        if (isExpert == 1) {
            HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.addAttention(null, null, id), new HttpConnection.NetWorkCall() {
                @Override
                public void Faill(String s, String string) {
                    ToastUtil.showMessage(s);
                }

                @Override
                public void OnResponse(BaseHttpBean response, String from) {
                    DialogUtil.toast(getActivity(), "关注成功！");
                    if (list == null || list.size() <= 0)
                        return;
                    for (int i = 0; i < list.size(); i++) {
                        // Every entry with the matching id is flagged 2 and redrawn, so a doctor
                        // listed twice updates in both rows; a null or empty list returns before
                        // the loop.
                        if (list.get(i).getId() == id) {
                            list.get(i).setIsExpert(2L);
                            adapter.notifyItemChanged(i);
                        }
                    }
                }
            });
        } else {
            HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.cancelAttention(null, null, id), new HttpConnection.NetWorkCall() {
                @Override
                public void Faill(String s, String string) {
                    ToastUtil.showMessage(s);
                }

                @Override
                public void OnResponse(BaseHttpBean response, String from) {
                    DialogUtil.toast(getActivity(), "已取消关注！");
                    if (list == null || list.size() <= 0)
                        return;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getId() == id) {
                            // Unfollowing sets the flag to 1, the same value collectEvent treats
                            // as a follow request.
                            list.get(i).setIsExpert(1L);
                            adapter.notifyItemChanged(i);
                        }
                    }
                }
            });
        }

    }

    @Override
    protected int getViewLayout() {
        return R.layout.aty_listview;
    }

    @Override
    protected void injectFragment(View view) {
        // Read before getData sends it; this overwrites any value given earlier through setId.
        id = getArguments().getLong("id");
        rv = view.findViewById(R.id.rv);
        int spacing = getResources().getDimensionPixelSize(R.dimen.media_grid_spacing);
        // Added here rather than in initAdapter so repeated reloads don't stack spacing
        // decorations on the same RecyclerView.
        rv.addItemDecoration(new MediaGridInset(2, spacing, false));
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventChanged(UserInfoEvent event) {
        // Only REFRESH_HOME reloads here; REFRESH_DATA and REFRESH_HOSPITAL are handled by
        // onUserEventChanged, and other values do nothing.
        switch (event) {
            case REFRESH_HOME:
                getData();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEventChanged(UserInfoEvent event) {
        switch (event) {
            case REFRESH_DATA:
            case REFRESH_HOSPITAL:
                getData();
                break;
        }
    }

    /**
     * Only affects loads made after the view is bound, because injectFragment replaces id with the
     * argument value.
     */
    public void setId(long id2) {
        this.id = id2;
    }
}
