/*
 * Lists family members in a ListView, one item_test_data row each, with the member's name, an
 * avatar loaded by Glide and a badge for the signed-in member. Rows are recycled through a
 * ButterKnife-bound ViewHolder stored as the row's tag. getView puts the current holder into a
 * shared field that setData then writes into, so setData only makes sense right after getView.
 * Tapping a row's lin area posts a request with the device serial and that member's id, and
 * tapping tv_change opens a bottom popup listing the listTerm2 strings. getData posts a detection
 * record and, on a 200 code, chains into getMANOVERSEND. Every network call and the popup cast
 * context to Activity, so the adapter must be built with an Activity.
 */
package com.ixrarel.user.business.rong.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;
import com.ixrarel.user.bean.DECIDEDNUMBean;
import com.ixrarel.user.bean.Have200TenBean;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.bean.UpPresInfo;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.lx.EmptyUtils;
import com.ixrarel.user.utils.lx.LogUtil;
import com.ixrarel.user.utils.lx.PopWindowUtils;
import com.ixrarel.user.utils.lx.ViewAttributeUtils;
import com.ixrarel.user.utils.lx.view.twinklingrefreshlayout.adapter.PopChoiceAdapter;

import java.util.ArrayList;
import java.util.List;

public class TestDataAdpter extends BaseAdapter {

    private Context context;
    /**
     * The empty initial list is replaced by the constructor argument, which is held by reference.
     * Outside changes to that list show up after notifyDataSetChanged.
     */
    List<Have200TenBean.ObjectBean.MemberDtosBean> chekedList = new ArrayList<>();
    private String deviceSn;
    /**
     * Change and ChangeIndex are only stored and returned through their accessors, and no other
     * code in this class reads them.
     */
    private boolean Change;
    private int ChangeIndex;
    /**
     * These are the options shown in the popup opened from each row's tv_change view.
     */
    List<String> listTerm2;
    public int getChangeIndex() {
        return ChangeIndex;
    }

    public void setChangeIndex(int changeIndex) {
        ChangeIndex = changeIndex;
    }

    public boolean isChange() {
        return Change;
    }

    public void setChange(boolean change) {
        Change = change;
    }

    public TestDataAdpter(Context context, List<Have200TenBean.ObjectBean.MemberDtosBean> chekedList, String deviceSn, List<String> listTerm2) {
        this.context = context;
        this.chekedList = chekedList;
        this.deviceSn=deviceSn;
        this.listTerm2=listTerm2;
    }

    @Override
    public int getCount() {
        return chekedList.size();
    }

    @Override
    public Object getItem(int position) {
        return chekedList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an id follows the position and not the member
        // when the list changes.
        return position;
    }

    /**
     * This is the holder of the row being built. It is shared between getView and setData through
     * this field rather than passed as an argument.
     */
    ViewHolder viewHolder = null;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A null convertView means there is no row to recycle, so a new row is inflated and its
        // holder is attached as the tag. Otherwise the tag's holder is reused, so the views of
        // each row are looked up only once.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_test_data, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Listeners are set again on every bind because a recycled row would otherwise keep the
        // closure of its previous position.
        viewHolder.lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The member is looked up in chekedList at click time, using the position captured
                // at bind time.
                getDECIDEDNUM(deviceSn, chekedList.get(position).getId());
            }
        });
        viewHolder.tvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPop(listTerm2);
            }
        });
        // This must run after viewHolder is assigned above, because setData writes into that
        // field.
        setData(chekedList.get(position));
        return convertView;
    }

    /**
     * deviceId and list go to saveDetectForWx2, and the other arguments are fixed zero,
     * empty-string and 0.0 values.
     */
    public void getData(int deviceId, List<UpPresInfo> list){

        HttpConnection.getInstance().Post((Activity) context, NetAdapter.PAY.saveDetectForWx2(0,deviceId, "", 0.0,
               list, 0, 0), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String message, String code) {
                // On failure, any progress dialog is closed and the server message is shown as a
                // toast.
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(message);
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String code) {
                Log.e("发送医生数据",new Gson().toJson(bean));
                // Only a code of exactly "200" moves on to getMANOVERSEND. Any other code ends the
                // chain here without a message.
                if (bean.code.equals("200")){
                    getMANOVERSEND();
                }
            }
        });
    }

    public void getDECIDEDNUM(String deviceSn,int id){
        HttpConnection.getInstance().Post((Activity) context, NetAdapter.DATA.getDECIDEDNUM(deviceSn, id), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String message, String code) {
                ToastUtil.showMessage(message);
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String code) {
                // The generic response is turned into JSON with Gson and read back as
                // DECIDEDNUMBean to reach its typed object list.
                DECIDEDNUMBean objectBean =   new Gson().fromJson(new Gson().toJson(bean), DECIDEDNUMBean.class);
                List<UpPresInfo> list=new ArrayList<>();
                LogUtil.e("选择数据",new Gson().toJson(bean));
                 if (!EmptyUtils.isEmpty(objectBean.getObject())){
                    objectBean.getObject().size();
                }

            }
        });
    }

    public void getMANOVERSEND() {
        // The response is only logged. On failure, the progress dialog is closed and the message
        // is shown.
        HttpConnection.getInstance().Post((Activity) context, NetAdapter.DATA.getMANOVERSEND(), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String message, String code) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(message);
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String code) {
                Log.e("标记数据",new Gson().toJson(bean));

            }
        });
    }



    public void setData(Have200TenBean.ObjectBean.MemberDtosBean bean) {
        viewHolder.familyName.setText(bean.getName());
        // Glide loads the avatar URL into the circular image asynchronously.
        Glide.with(context).load(bean.getHeadImageUrl()).into(viewHolder.img);
        // The low badge is made visible for the current user and hidden for any other member.
        if (UserInfoConfig.instance().getUserInfo().getMemberDto().getId()== bean.getId()) {
            viewHolder.low.setVisibility(View.VISIBLE);
        } else {
            viewHolder.low.setVisibility(View.GONE);
        }

    }
    /**
     * Opens pop_choice at the bottom of the Activity. When the list has more than six entries, the
     * list view's height is fixed to size_dp300 so the popup scrolls instead of growing. For
     * example, seven entries get the fixed height and six keep the natural height.
     */
    public void showPop(List<String> list) {
        PopupWindow popupWindow = PopWindowUtils.showBottom((Activity) context, R.layout.pop_choice);
        ListView listView = (ListView) popupWindow.getContentView().findViewById(R.id.listview);
        TextView cancelView = (TextView) popupWindow.getContentView().findViewById(R.id.tv_cancel);
        if (list.size() > 6) {
            ViewAttributeUtils.setHeightLinearLayout(listView, R.dimen.size_dp300);
        }
        PopChoiceAdapter adapter = new PopChoiceAdapter(context, list);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking an entry closes the popup, the same way cancel does.
                popupWindow.dismiss();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * The class is static, so it holds no reference to the adapter. Its fields are filled by the
     * generated TestDataAdpter$ViewHolder_ViewBinding.
     */
    static
    class ViewHolder {
        CircleImageView img;
        TextView familyName;
        TextView low;
        TextView tvSex;
        TextView tvAge;
        TextView pleaseUserInfo;
        LinearLayout lin;
        TextView tvChange;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
