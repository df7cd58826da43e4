/*
 * Lets the user pick a hospital from a list that is fetched once from the server and then filtered
 * locally by name as they type. getData fills srcList, starting with an all-hospitals entry with
 * id 0. The adapter shows either srcList or the filtered filterList. Clicking a row writes that
 * hospital into the shared studioBean. It then either returns the bean to the caller, opens the
 * team screen or opens the disease screen, depending on the isFamily and chooseHospital extras
 * read in onCreate.
 */
package com.ixrarel.user.business.home.buy;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.norravex.base.activity.BaseTitlebarActivity;
import com.norravex.base.adapter.BaseListAdapter;
import com.norravex.base.adapter.ViewHolder;
import com.norravex.entity.HospitalBean;
import com.norravex.entity.StudioBean;
import com.norravex.glide.GlideUtilsLx;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.kits.widget.pullrefresh.PullRefreshRecyclerView;
import com.ixrarel.user.R;
import com.ixrarel.user.http.NetAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path ="/user/home/select_hospital")
public class SelectHospitalActivity extends BaseTitlebarActivity {

    PullRefreshRecyclerView recyclerView;
    EditText etSearch;
    ImageView mSearchClean;
    private BaseListAdapter<HospitalBean> mAdapter;
    /**
     * Full server result. The search filter always reads from this list, so it must keep every
     * row.
     */
    private List<HospitalBean> srcList = new ArrayList<>();
    /**
     * The backing list handed to the adapter when it is built, and rebuilt on every non-empty
     * search.
     */
    private List<HospitalBean> filterList = new ArrayList<>();
    /**
     * A single instance shared by every row's click handler. Each click overwrites its hospital
     * fields before passing it on.
     */
    private StudioBean studioBean = new StudioBean();
    /**
     * True when this screen is opened as a picker for a result. It decides both the return path in
     * the click handler and the close animation in finish.
     */
    private boolean mChooseHospital;

    private void getData(){
        recyclerView.showLoading();
        // The first argument is 3 for family service and 2 otherwise. An empty keyword is sent, so
        // the whole list comes back and searching happens on the device.
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.searchHospital2(studioBean.isChooseFamilyService ? 3:2,""), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String message, String detail) {
                recyclerView.showLoadError(null);
                ToastUtil.showMessage(message);
            }

            @Override
            public void OnResponse(BaseHttpBean request, String type) {
                List<HospitalBean> list = request.getList(HospitalBean.class);
                // This leading entry with id 0 lets the user choose all hospitals. Its name is the
                // text SelectTeamActivity compares against to grey out its hospital label.
                srcList.add(new HospitalBean(0,"全部医院"));
                srcList.addAll(list);
                mAdapter.replace(srcList);
                recyclerView.showContent();
            }
        });

    }

    @Override
    public void finish() {
        super.finish();

        if (mChooseHospital) {
            // Runs after super.finish so the exit animation pairs with the open animation that
            // SelectTeamActivity applies when it launches this picker.
            overridePendingTransition(0, R.anim.activity_close);
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app2_activity_select_hospital);
        recyclerView = findViewById(R.id.recycler_view);
        etSearch = findViewById(R.id.et_search);
        mSearchClean = findViewById(R.id.search_clean);
        findViewById(R.id.search_clean).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked();
            }
        });
        // Must be read before getData runs, because getData picks its request argument from this
        // flag.
        studioBean.isChooseFamilyService = getIntent().getBooleanExtra("isFamily",false);
        mChooseHospital = getIntent().getBooleanExtra("chooseHospital", false);
        recyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        // Pull-to-refresh is off, so a reload only happens through the retry listener after a load
        // error.
        recyclerView.getRefreshlayout().setEnabled(false);
        recyclerView.setOnRetryListener(view -> getData());
        mAdapter = new BaseListAdapter<HospitalBean>(mContext,filterList,R.layout.app2_item_search_hospital) {
            @Override
            public void convert(ViewHolder holder, int position, HospitalBean hospitalBean) {
                holder.setText(R.id.tv_name,hospitalBean.getName());
                ImageView imageView = holder.getView(R.id.iv_avatar);
                GlideUtilsLx.setHospitalImag(imageView, hospitalBean.getImageUrl());
                holder.setVisibility(R.id.img_label, hospitalBean.getIsCommunity() == 1 ? View.VISIBLE : View.GONE);
                holder.itemView.setOnClickListener(v -> {
                    studioBean.setHospitalId(hospitalBean.getId() );
                    studioBean.setHospitalName(hospitalBean.getName());
                    // In the family flow the row's disease and department ids are copied as well.
                    // The non-family flow sends only hospital id and name to the disease screen.
                    if (studioBean.isChooseFamilyService){
                        studioBean.setDiseaseId(hospitalBean.getDiseaseId());
                        studioBean.setDepartmentId(hospitalBean.getDepartmentId());
                        // Opened for a result: return the chosen hospital to the caller
                        if (mChooseHospital) {
                            Intent intent = new Intent();
                            // The key spelling "stduioBean" must match what
                            // SelectTeamActivity.onActivityResult reads.
                            intent.putExtra("stduioBean", studioBean);
                            intent.putExtra("hospitalName", hospitalBean.getName());
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            ARouter.getInstance().build("/user/home/select_team").withParcelable("data", studioBean).navigation();
                        }
                    }else {
                        ARouter.getInstance().build("/user/home/select_diseases").withParcelable("data", studioBean).navigation();
                    }

                });

            }
        };
        recyclerView.getRecyclerView().setAdapter(mAdapter);

        // Filtering is a case-sensitive substring match on the name across srcList. For example,
        // typing "Cent" keeps "Central Hospital" but drops "central clinic". Empty text restores
        // the full list and hides the clear icon.
        RxTextView.textChanges(etSearch).subscribe(charSequence -> {//更改监听
            if (charSequence == null ||"".equals(charSequence.toString())) {
                mAdapter.replace(srcList);
                mSearchClean.setVisibility(View.GONE);
                return;
            }else {
                mSearchClean.setVisibility(View.VISIBLE);
            }
            filterList.clear();
            for (HospitalBean b : srcList) {
                if (b.getName().contains(charSequence)) {
                    filterList.add(b);
                }
            }
            mAdapter.replace(filterList);

        });
        getData();
    }


    public void onViewClicked() {
        // Clearing the text fires the text-change listener above, which puts the full list back.
        etSearch.setText("");
    }
}
