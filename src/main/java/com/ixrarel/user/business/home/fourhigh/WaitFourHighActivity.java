/*
 * Shows one record in one of two modes, chosen by the "status" intent extra. Status 3 hides the
 * finished panel and calls getData, and any other value hides the waiting panel and calls
 * getOverData. The finished mode also fills in the reading text, a signature image and the
 * hospital's name, logo and type. Both requests parse the reply into a FourHighRecordBean and put
 * its nested row groups into the shared AllList1, which backs FourHighRecordAdapter. The page
 * value picks between rebuilding the list and appending to it.
 */
package com.ixrarel.user.business.home.fourhigh;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.squareup.picasso.Picasso;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.home.fourhigh.adapter.FourHighRecordAdapter;
import com.ixrarel.user.business.home.fourhigh.bean.FourHighRecordBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.lx.DateUtilsLx;
import com.ixrarel.user.utils.lx.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class WaitFourHighActivity extends BaseActivity {

  TextView tvTitle;
  ImageView imgBack;
  TextView tvTitleRight;
  TextView tvScr;
  TextView tvJianProject;
  TextView tvSendTime;
  LinearLayout linWait;
  ListView listView;
  TextView tvScrOver;
  TextView tvJianProjectOver;
  TextView tvSendTimeOver;
  TextView tvReadSoOver;
  ImageView imgMedicine;
  TextView tvYMan;
  CircleImageView ivHospital;
  TextView tvHospitalName;
  TextView tvHospitalLeval;
  RelativeLayout rlHospital;
  RelativeLayout rvOverRead;


  /**
   * Parsed from the "id" extra in onCreate; a missing or non-numeric extra makes Integer.parseInt
   * throw.
   */
  int id;
  FourHighRecordAdapter fourHighRecordAdapter;
  /**
   * Each element is one group of DataBean rows. The adapter is given this same list, so
   * clear/addAll followed by notifyDataSetChanged updates what is shown.
   */
  List<List<FourHighRecordBean.ObjectBean.DataBean>> AllList1 = new ArrayList<>();
  private void initView(){
    tvTitle.setText("远程四高监测");
    tvTitleRight.setVisibility(View.GONE);
    imgBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }
  /**
   * Loads the pending record for the current id. The header texts and the list are set only from
   * a "200" response, which carries the object.
   */
  public void getData() {
      HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getFOURHIGHWAIT(id), new HttpConnection.NetWorkCall() {
          @Override
          public void Faill(String message, String detail) {
              ToastUtil.showMessage(message);
              Log.e("待解读错误A", message + detail);
          }

          @Override
          public void OnResponse(BaseHttpBean object, String Message) {
              // The failure path only toasts and logs, so the waiting panel keeps whatever its
              // layout shows.
              LogUtil.e("四高待解读数据", new Gson().toJson(object));
              FourHighRecordBean healthBean = new Gson().fromJson(new Gson().toJson(object), FourHighRecordBean.class);
              if (healthBean.getCode().equals("200")) {
                  tvScr.setText(healthBean.getObject().getMemberName());
                  tvJianProject.setText(healthBean.getObject().getServiceName());
                  tvSendTime.setText(DateUtilsLx.getDateToString2(healthBean.getObject().getSendTime()));
                  List<List<FourHighRecordBean.ObjectBean.DataBean>> dataAll = healthBean.getObject().getData();
                      // With page 0, the old rows are cleared and a new adapter is set. Otherwise
                      // the rows are appended to the existing adapter, which must already have
                      // been created by a page-0 response; an empty batch shows the "all loaded"
                      // toast.
                      if (page == 0) {
                          AllList1.clear();
                          AllList1.addAll(dataAll);
                          fourHighRecordAdapter = new FourHighRecordAdapter(getActivity(), AllList1);
                          listView.setAdapter(fourHighRecordAdapter);
                          fourHighRecordAdapter.notifyDataSetChanged();
                      } else {
                          AllList1.addAll(dataAll);
                          fourHighRecordAdapter.notifyDataSetChanged();
                          if (dataAll.size() == 0) {
                              ToastUtils.showShortToast(getActivity(), "已全部加载完毕");
                          }
                      }
              }
          }
      });
  }
  public void getOverData(int  id) {
    HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getFOURHIGHOVER(id), new HttpConnection.NetWorkCall() {
      @Override
      public void Faill(String message, String detail) {
        ToastUtil.showMessage(message);
        Log.e("医院业务错误A", message + detail);
      }

      @Override
      public void OnResponse(BaseHttpBean object, String Message) {
        LogUtil.e("已解度数据A", new Gson().toJson(object));
        // Same Gson round-trip as getData. Here the id arrives as a parameter rather than from the
        // field.
        FourHighRecordBean healthBean = new Gson().fromJson(new Gson().toJson(object), FourHighRecordBean.class);
        if (healthBean.getCode().equals("200")) {
          FourHighRecordBean.ObjectBean data=healthBean.getObject();
          // Sex code 1 appends one label after the name; any other value, including 0, appends the
          // other.
          if(data.getSex()==1) tvScrOver.setText(data.getMemberName()+"   男");
          else tvScrOver.setText(data.getMemberName()+"   女");
          tvJianProjectOver.setText(data.getServiceName());
          // Uses a different date formatter from the waiting mode's tvSendTime.
          tvSendTimeOver.setText(DateUtilsLx.getDateToStringHour(data.getSendTime()));
          tvReadSoOver.setText(data.getReadInfo());
          // Picasso loads the signature URL asynchronously, so the image can appear after the
          // texts.
          Picasso.with(WaitFourHighActivity.this).load(data.getAutograph()).into(imgMedicine);
          tvHospitalName.setText(data.getHospitalName());
          Picasso.with(WaitFourHighActivity.this).load(data.getUrl()).into(ivHospital);
          tvHospitalLeval.setText(data.getHospitalType());
          List<List<FourHighRecordBean.ObjectBean.DataBean>> dataAll = healthBean.getObject().getData();
            // Same rebuild-or-append rule as in getData, applied to the finished record's rows.
            if (page == 0) {
              AllList1.clear();
              AllList1.addAll(dataAll);
              fourHighRecordAdapter = new FourHighRecordAdapter(getActivity(), AllList1);
              listView.setAdapter(fourHighRecordAdapter);
              fourHighRecordAdapter.notifyDataSetChanged();
            } else {
              AllList1.addAll(dataAll);
              fourHighRecordAdapter.notifyDataSetChanged();
              if (dataAll.size() == 0) {
                ToastUtils.showShortToast(getActivity(), "已全部加载完毕");
              }
            }


        }
      }
    });
  }
  @Override
   protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_four_high);
        ButterKnife.bind(this);
        initView();
        Log.e("四高检测解读界面", "检测解读界面");
        // The extras are Strings and are parsed to int here. The "status" extra must also be
        // present and numeric.
        id = Integer.parseInt(getIntent().getStringExtra("id"));
        int stutas=Integer.parseInt(getIntent().getStringExtra("status"));
        Log.e("解读状态",stutas+"");
        // Only exactly 3 selects the waiting mode; every other status shows the finished panel.
        if(stutas==3){
            rvOverRead.setVisibility(View.GONE);
            getData();
        }else {
            linWait.setVisibility(View.GONE);
            getOverData(Integer.parseInt(getIntent().getStringExtra("id")));
        }
    }
  /**
   * Instance initializers run before onCreate, so this is 0 when either callback reads it, even
   * though it is declared below them.
   */
  int page = 0;

}
