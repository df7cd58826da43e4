/*
 * Lists the organisations of one family member, each with its name and an authorisation switch.
 * DataOkAdapter1.setData creates it with that member's organisation list, the member's id and the
 * parent adapter. Turning a switch off sends the update at once; turning it on asks for
 * confirmation. After every change, both this adapter and the parent are redrawn, so the parent's
 * setData counts the children again and may flip the member's master switch.
 */
package com.ixrarel.user.business.home.dataok.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.bean.DataOkBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.lx.EmptyUtils;
import com.ixrarel.user.utils.lx.LogUtil;
import com.ixrarel.user.utils.lx.PopWindowUtils;

import java.util.ArrayList;
import java.util.List;

public class DataOkAdapter2 extends BaseAdapter {
    /**
     * Cast to Activity for requests and popups, so it must be one.
     */
    private Context context;
    ViewHolder viewHolder = null;
    /**
     * The same entry objects the parent changes when its master switch flips, so both views stay
     * in step without copying.
     */
    List<DataOkBean.ObjectBean.OrgMemberListBean> chekedList = new ArrayList<>();

    public DataOkAdapter2(Context context, List<DataOkBean.ObjectBean.OrgMemberListBean> chekedList, int memberId, DataOkAdapter1 dataOkAdapter1) {
        super();
        this.context = context;
        this.chekedList = chekedList;
        // The parent member's id; it goes with every update this adapter sends.
        this.memberId = memberId;
        this.dataOkAdapter1 = dataOkAdapter1;
    }

    public int getChangeIndex() {
        return ChangeIndex;
    }

    private boolean Change;
    private int ChangeIndex;
    private int memberId;
    private DataOkAdapter1 dataOkAdapter1;

    @Override
    public int getCount() {
        return chekedList.size();
    }

    @Override
    public Object getItem(int postion) {
        return chekedList.get(postion);
    }

    @Override
    public long getItemId(int postion) {
        return postion;
    }

    class ViewHolder {

        TextView tvName;
        ImageView imgSet;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int showIndex, View view, ViewGroup parent) {
        if (view == null) {
            // Row inflated without a parent; the tag keeps the holder for recycled views.
            view = LayoutInflater.from(context).inflate(R.layout.item_data_ok2, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Listener set again on every bind so a recycled row changes the bean it now shows.
        DataOkBean.ObjectBean.OrgMemberListBean objectBean = chekedList.get(showIndex);
        setData(objectBean);
        viewHolder.imgSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (objectBean.getIsAuthed() == 1) {
                    objectBean.setIsAuthed(0);
                    // The hospital id is sent in string form, so 12 becomes "12".
                    getgetUpauthData(memberId, objectBean.getHospitalId() + "", 0);
                    notifyDataSetChanged();
                    // Redrawing the parent reruns its child count. Example with two children, one
                    // already off: switching the other off makes num2 reach 2, and the member's
                    // master switch turns off.
                    dataOkAdapter1.notifyDataSetChanged();
                } else {
                    showPOP(objectBean);
                }
            }
        });
        return view;

    }

    /**
     * Same request and callbacks as the parent's version, but here it is always called with one
     * organisation's id string.
     */
    public void getgetUpauthData(int memberId, String hospitalId, int isAuthed) {
        HttpConnection.getInstance().Post(((Activity) context), NetAdapter.DATA.getUpauthData(memberId, hospitalId, isAuthed), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String code, String msg) {
                ToastUtil.showMessage(code);
                Log.e("医院业务错误A", code + msg);
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String msg) {
                LogUtil.e("检测家庭成员数据授权数据A", new Gson().toJson(bean));
                DataOkBean dataOkBean = new Gson().fromJson(new Gson().toJson(bean), DataOkBean.class);

            }
        });
    }

    public boolean isChange() {
        return Change;
    }

    public void setChange(boolean change) {
        Change = change;
    }

    public void setChangeIndex(int changeIndex) {
        ChangeIndex = changeIndex;
    }

    /**
     * With no hospital info the switch is hidden and tvName is cleared; with hospital info the
     * switch is shown again, so a recycled row reflects the current organisation.
     */
    void setData(DataOkBean.ObjectBean.OrgMemberListBean objectBean) {
        if (!EmptyUtils.isEmpty(objectBean.getHospitalDto())) {
            viewHolder.tvName.setText(objectBean.getHospitalDto().getName());
            viewHolder.imgSet.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvName.setText("");
            viewHolder.imgSet.setVisibility(View.GONE);
        }

        // The icon is set even when the switch is hidden, so it is already right if a later bind
        // shows it.
        if (objectBean.getIsAuthed() == 1) {
            viewHolder.imgSet.setImageResource(R.mipmap.on2);
        } else {
            viewHolder.imgSet.setImageResource(R.mipmap.off2);
        }

    }

    /**
     * tvOk carries the "not now" label and only closes the popup, leaving the flag as it was.
     */
    void showPOP(DataOkBean.ObjectBean.OrgMemberListBean objectBean) {
        PopupWindow popupWindow = PopWindowUtils.showCENTER((Activity) context, R.layout.pop_two_button);
        TextView tvTxt = popupWindow.getContentView().findViewById(R.id.tv_txt);
        TextView tvOk = popupWindow.getContentView().findViewById(R.id.tv_ok);
        TextView tvNo = popupWindow.getContentView().findViewById(R.id.tv_no);
        tvTxt.setText("授权后，在您成为康源“智健通”系统会员期间，有助于该终端机构网点工作人员为您更好的提供健康管理服务！");
        tvOk.setText("暂不授权");
        tvNo.setText("确认授权");
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inverts this organisation's flag and sends the new value for the member and
                // hospital pair.
                if (objectBean.getIsAuthed() == 1) {
                    objectBean.setIsAuthed(0);
                    getgetUpauthData(memberId, objectBean.getHospitalId() + "", 0);
                } else {
                    objectBean.setIsAuthed(1);
                    getgetUpauthData(memberId, objectBean.getHospitalId() + "", 1);
                }
                popupWindow.dismiss();
                notifyDataSetChanged();
                // Both lists are redrawn: this one for the switch icon, the parent so its master
                // switch reflects the new mix of flags.
                dataOkAdapter1.notifyDataSetChanged();
            }
        });
    }
}
