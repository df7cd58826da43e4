/*
 * Lists family members, one row each: avatar, name, sex, age, a master authorisation switch and an
 * expander that shows a nested list of organisations. For each row, setData creates a
 * DataOkAdapter2 over that member's organisation list and passes it this adapter, so a change to a
 * child row redraws this list. Both adapters change the same bean objects in place. Whenever a row
 * is drawn, setData works out the member's flag again from its children. Turning the master switch
 * off sends the update at once; turning it on asks for confirmation first. Neither network
 * callback changes the list.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;
import com.ixrarel.user.bean.DataOkBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.utils.lx.EmptyUtils;
import com.ixrarel.user.utils.lx.ListViewForScrollView;
import com.ixrarel.user.utils.lx.LogUtil;
import com.ixrarel.user.utils.lx.PopWindowUtils;

import java.util.ArrayList;
import java.util.List;

public class DataOkAdapter1 extends BaseAdapter {
    /**
     * Must be an Activity: getgetUpauthData and showPOP cast it to one.
     */
    private Context context;
    /**
     * Holds the holder of the row that getView is binding at the moment; setData writes through
     * it, so setData is only correct when called right after getView has set it.
     */
    ViewHolder viewHolder = null;
    /**
     * The constructor replaces the empty list with the caller's list itself, so the beans changed
     * here are the ones the activity passed in.
     */
    List<DataOkBean.ObjectBean> chekedList = new ArrayList<>();

    public DataOkAdapter1(Context context, List<DataOkBean.ObjectBean> chekedList) {
        super();
        this.context = context;
        this.chekedList = chekedList;

    }

    public int getChangeIndex() {
        return ChangeIndex;
    }

    private boolean Change;
    private int ChangeIndex;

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
        // The row id is just the position.
        return postion;
    }

    class ViewHolder {
        CircleImageView img;
        TextView tvName;
        TextView tvSex;
        TextView tvAge;
        ImageView imgSet;
        TextView tvSet;
        ImageView imgSet2;
        RelativeLayout rvSet;
        ListViewForScrollView listView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int showIndex, View view, ViewGroup parent) {
        if (view == null) {
            // The row is inflated with no parent, and its holder is stored as the tag so a
            // recycled view skips the id lookups.
            view = LayoutInflater.from(context).inflate(R.layout.item_data_ok, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // objectBean is captured by the listeners below; setting them on every bind makes a
        // recycled row act on its current bean.
        DataOkBean.ObjectBean objectBean = chekedList.get(showIndex);
        setData(objectBean);

        viewHolder.imgSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching off clears the member and every organisation entry locally, sends one
                // update with a null hospital id, and redraws at once. Switching on goes through
                // the confirmation popup instead.
                if (objectBean.getIsAuthed() == 1) {
                    objectBean.setIsAuthed(0);
                    for (int i = 0; i < objectBean.getOrgMemberList().size(); i++) {
                        objectBean.getOrgMemberList().get(i).setIsAuthed(0);
                    }

                    getgetUpauthData(objectBean.getId(), null, 0);
                    notifyDataSetChanged();
                } else {
                    showPOP(objectBean);
                }

            }
        });
        viewHolder.rvSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the expanded flag; the redraw makes setData show or hide the nested list
                // and swap the arrow icon.
                if (objectBean.isShow()) {
                    objectBean.setShow(false);
                } else {
                    objectBean.setShow(true);
                }
                notifyDataSetChanged();
            }
        });
        return view;

    }

    /**
     * Posts one authorisation update. On failure the code is shown as a toast and logged. On
     * success the reply is only logged and parsed, so the beans keep the values set before the
     * call either way.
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
     * Renders one member into the current viewHolder and also writes a derived isAuthed back into
     * the bean.
     */
    void setData(DataOkBean.ObjectBean objectBean) {
        viewHolder.tvName.setText(objectBean.getName());
        Glide.with(context).load(objectBean.getHeadImageUrl()).into(viewHolder.img);
        viewHolder.tvAge.setText(MyUtil.getAge2(objectBean.getAge()) + "岁");
        // A sex value of 1 shows 男; every other value shows 女.
        if (objectBean.getSex() == 1) {
            viewHolder.tvSex.setText("男");
        } else {
            viewHolder.tvSex.setText("女");
        }
        if (objectBean.getIsAuthed() == 1) {
            viewHolder.imgSet.setImageResource(R.mipmap.on2);
        } else {
            viewHolder.imgSet.setImageResource(R.mipmap.off2);
        }
        // num counts authorised children and num2 the others. When either reaches the list size,
        // the master switch and bean are forced on or off. Example with three children flagged
        // 1,1,1: num hits 3 on the last one, so the switch is set on. With 1,0,1: num=2 and
        // num2=1, neither equals 3, so the icon set just above stays. An empty list leaves the
        // bean's own flag in charge.
        int num = 0;
        int num2 = 0;
        for (int i = 0; i < objectBean.getOrgMemberList().size(); i++) {
            if (objectBean.getOrgMemberList().get(i).getIsAuthed() == 1) {
                num++;
                if (num == objectBean.getOrgMemberList().size()) {
                    viewHolder.imgSet.setImageResource(R.mipmap.on2);
                    objectBean.setIsAuthed(1);
                }
            } else {

                num2++;
                if (num2 == objectBean.getOrgMemberList().size()) {
                    viewHolder.imgSet.setImageResource(R.mipmap.off2);
                    objectBean.setIsAuthed(0);
                }
            }
        }
        if (objectBean.isShow()) {
            viewHolder.listView.setVisibility(View.VISIBLE);
            viewHolder.imgSet2.setImageResource(R.mipmap.up1);
        } else {
            viewHolder.listView.setVisibility(View.GONE);
            viewHolder.imgSet2.setImageResource(R.mipmap.down1);
        }
        // The expander row is shown only when the member has at least one organisation entry.
        if (!EmptyUtils.isEmpty(objectBean.getOrgMemberList()) && objectBean.getOrgMemberList().size() > 0) {
            viewHolder.rvSet.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rvSet.setVisibility(View.GONE);
        }

        // A fresh child adapter is created on every bind, with the member id for its requests and
        // this adapter so child toggles redraw the parent row and rerun the count above.
        DataOkAdapter2 dataOkAdapter2 = new DataOkAdapter2(context, objectBean.getOrgMemberList(), objectBean.getId(), this);
        viewHolder.listView.setAdapter(dataOkAdapter2);
        dataOkAdapter2.notifyDataSetChanged();
    }

    /**
     * Asks before enabling. The button held in tvOk is labelled "not now" and only closes the
     * popup; the one in tvNo is labelled "confirm" and applies the change.
     */
    void showPOP(DataOkBean.ObjectBean objectBean) {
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

                // Inverts the member's current flag, gives every organisation entry the same
                // value, and sends the matching update with a null hospital id.
                if (objectBean.getIsAuthed() == 1) {
                    objectBean.setIsAuthed(0);
                    for (int i = 0; i < objectBean.getOrgMemberList().size(); i++) {
                        objectBean.getOrgMemberList().get(i).setIsAuthed(0);
                    }
                    getgetUpauthData(objectBean.getId(), null, 0);
                } else {
                    objectBean.setIsAuthed(1);
                    for (int i = 0; i < objectBean.getOrgMemberList().size(); i++) {
                        objectBean.getOrgMemberList().get(i).setIsAuthed(1);
                    }
                    getgetUpauthData(objectBean.getId(), null, 1);
                }
                popupWindow.dismiss();
                // The redraw runs setData, which shows the new switch state and rebuilds the child
                // list from the updated entries.
                notifyDataSetChanged();
            }
        });
    }
}
