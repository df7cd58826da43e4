/*
 * Lists doctors for one tab, chosen by the "position" extra, and lets the user search them by
 * keyword from the keyboard action or the search text. Picking a doctor through the adapter
 * callback opens PresDataActivity with the order context read from the intent plus the doctor's id
 * and price.
 */
package com.ixrarel.user.business.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.home.pres.adapter.ChargeAdapter;
import com.ixrarel.user.business.home.pres.bean.SelectDoctorInfo;
import com.ixrarel.user.business.mine.bean.FamilyBean;

import java.util.ArrayList;

public class SelectDoctorListActivity extends BaseActivity implements ChargeAdapter.onItemClick {
    ImageView callBack;
    EditText shopSearch;
    RecyclerView listRecycler;
    TextView searchTv;
    private ChargeAdapter adapter;
    /**
     * position 0 selects the paid loader getData; any other value selects getFreeData.
     */
    private int position,testType,page,id;
    private long couponId;

    @SuppressLint("CheckResult")
    private void getData(String key) {
    }

    @SuppressLint("CheckResult")
    private void getFreeData(String key){
        // Shows a progress dialog before the free list loads.
        ProgressDialogUtil.showProgressDialog(getActivity());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_doctor_list);
        callBack = findViewById(R.id.callBack);
        shopSearch = findViewById(R.id.shopSearch);
        listRecycler = findViewById(R.id.listRecycler);
        searchTv = findViewById(R.id.searchTv);
        callBack.setOnClickListener(view -> finish());
        position = getIntent().getIntExtra("position",0);
        couponId = getIntent().getLongExtra("couponId",0);
        Log.e("couponId","SelectDoctorListActivity  couponId= "+ couponId);
        id = getIntent().getIntExtra("id",0);
        testType = getIntent().getIntExtra("testType",0);
        page = getIntent().getIntExtra("page",0);
        startTime = getIntent().getStringExtra("startTime");
        endTime= getIntent().getStringExtra("endTime");
        Fbean = getIntent().getParcelableExtra("bean");
        time = getIntent().getLongExtra("time",0);
        deviceIds = getIntent().getIntegerArrayListExtra("deviceIds");
        // Initial load with an empty key, the same call a cleared search makes.
        if (position==0){
            getData("");
        }else {
            getFreeData("");
        }

        // Empty text is passed as "" and other text as typed; returning false leaves the action
        // unconsumed, so default IME handling still runs.
        shopSearch.setOnEditorActionListener((textView, i, keyEvent) -> {
            String key = textView.getText().toString();
            hideInput();
            if (position==0){
                if (TextUtils.isEmpty(key)){
                    getData("");
                }else {
                    getData(key);
                }
            }else {
                if (TextUtils.isEmpty(key)){
                    getFreeData("");
                }else {
                    getFreeData(key);
                }
            }

            return false;
        });


        // Repeats the editor-action dispatch for the search text, using the current field
        // contents.
        searchTv.setOnClickListener(v -> {
            hideInput();
            String key = shopSearch.getText().toString();
            if (position==0){
                if (TextUtils.isEmpty(key)){
                    getData("");
                }else {
                    getData(key);
                }
            }else {
                if (TextUtils.isEmpty(key)){
                    getFreeData("");
                }else {
                    getFreeData(key);
                }
            }
        });
    }

    @Override
    public void onClick(SelectDoctorInfo data) {
        Intent intent = new Intent(getActivity(),PresDataActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("doctorId",data.getId());
        // The price comes from the doctor's service config, so data.getServConfig() must be
        // non-null.
        intent.putExtra("price",data.getServConfig().getPrice());
        intent.putExtra("testType",testType);
        intent.putExtra("startTime",startTime);
        intent.putExtra("endTime",endTime);
        intent.putExtra("page",page);
        intent.putExtra("bean",Fbean);
        intent.putExtra("time",time);
        // deviceIds must be non-null here; an empty list is left out, so the next screen sees no
        // such extra.
        if (!deviceIds.isEmpty()){
            intent.putExtra("deviceIds",deviceIds);
        }
        startActivity(intent);
    }

    /**
     * Order context read in onCreate and forwarded unchanged to PresDataActivity.
     */
    private long time;
    private ArrayList<Integer> deviceIds;
    private String startTime,endTime;
    private FamilyBean Fbean;

}
