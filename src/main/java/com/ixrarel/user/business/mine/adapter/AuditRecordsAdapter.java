/*
 * Lists prescription audit records: getView inflates or reuses a row, wires its click to a detail
 * screen, and then setData fills the row's views. The type string given at construction splits
 * behaviour. Type "4" hides the status label and opens JianDetailsActivity. Any other type opens
 * CameraOkDetailsActivity for prescription type 5 and PrescriptionDetailsActivity otherwise. The
 * current holder is kept in a field that getView sets and setData reads, so setData must run only
 * right after getView has assigned it.
 */
package com.ixrarel.user.business.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;
import com.ixrarel.user.bean.ShopBean;
import com.ixrarel.user.business.mine.CameraOkDetailsActivity;
import com.ixrarel.user.business.mine.JianDetailsActivity;
import com.ixrarel.user.business.mine.PrescriptionDetailsActivity;
import com.ixrarel.user.utils.MyUtil;
import com.ixrarel.user.utils.lx.DateUtilsLx;

import java.util.ArrayList;
import java.util.List;

/**
 * des 处方审核
 */
public class AuditRecordsAdapter extends BaseAdapter {
    /**
     * Shared between getView and setData; during a bind it points at the holder of the row being
     * filled.
     */
    ViewHolder viewHolder=null;
    private Context context;
    List<ShopBean.ObjectBean> chekedList = new ArrayList<>();
    private int ChangeIndex;//代表改变的下标
    private boolean Change;//是否改变
    /**
     * Must be non-null, because both the click handler and setData call equals on it.
     */
    private String type;

    public int getChangeIndex() {
        return ChangeIndex;
    }


    public AuditRecordsAdapter(Context context, List<ShopBean.ObjectBean> chekedList,String type) {
        this.context = context;
        this.chekedList = chekedList;
        this.type=type;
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
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {


        if (view == null) {
            // The holder is stored as the view's tag so that a reused view can hand it back in the
            // branch below.
            view = LayoutInflater.from(context).inflate(R.layout.item_audit_record, null);
            viewHolder=new ViewHolder(view);
            view.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) view.getTag();
        }
        // The listener is replaced on every call so that it uses this call's position i; the
        // record id goes into the intent as a string extra named "id".
        viewHolder.rv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type.equals("4")){
                    context.startActivity(new Intent(context,JianDetailsActivity.class).putExtra("id",""+chekedList.get(i).getId()));
                }else {
                    if (chekedList.get(i).getPrescriptionType()==5){
                        context.startActivity(new Intent(context,CameraOkDetailsActivity.class).putExtra("id",""+chekedList.get(i).getId()));
                    }else {
                        context.startActivity(new Intent(context,PrescriptionDetailsActivity.class).putExtra("id",""+chekedList.get(i).getId()));
                    }
                }

            }
        });
        viewHolder.tvName.setSelected(true);
        // Must follow the holder assignment above, since setData writes through the viewHolder
        // field.
        setData(chekedList.get(i));
        return view;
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

    public void setData(ShopBean.ObjectBean mFatherData) {
        if (type.equals("4")){
            // The label is hidden for type "4" and never shown again by this adapter; type has no
            // setter, so every row of one adapter behaves the same.
            viewHolder.tvType.setVisibility(View.GONE);
        }
        viewHolder.tvName.setText(mFatherData.getMemberDto().getName());
        // Sex 1 is shown as male; every other value, including 0, is shown as female.
        if (mFatherData.getMemberDto().getSex()==1){
            viewHolder.tvSex.setText("男");
        }else {
            viewHolder.tvSex.setText("女");
        }
        // Statuses -1, 0, 1 and 6 each have a label and color; any other status clears the label.
        if (mFatherData.getStatus()==-1){
            viewHolder.tvType.setText("审方不通过");
            viewHolder.tvType.setTextColor (context.getResources().getColor(R.color.red7));
        }else if (mFatherData.getStatus()==0){
            viewHolder.tvType.setText("待审方");
            viewHolder.tvType.setTextColor (context.getResources().getColor(R.color.yellow11));
        }else if (mFatherData.getStatus()==1){
            viewHolder.tvType.setText("审方通过");
            viewHolder.tvType.setTextColor (context.getResources().getColor(R.color.blue12));
        }else if (mFatherData.getStatus()==6){
            viewHolder.tvType.setText("24小时有效");
            viewHolder.tvType.setTextColor (context.getResources().getColor(R.color.gray17));
        }else {
            viewHolder.tvType.setText("");
        }
        // The value returned by getAge2 is followed by the age unit 岁.
        viewHolder.tvAge.setText(MyUtil.getAge2(mFatherData.getMemberDto().getAge())+"岁");
        // Glide loads the head image URL into the circular image view on every bind, replacing any
        // image the recycled row held.
        Glide.with(context).load(mFatherData.getMemberDto().getHeadImageUrl()).into( viewHolder.img);
        viewHolder.tvTime.setText(DateUtilsLx.getDateToString(mFatherData.getOpenTime()));
        // The diagnostic result follows a fixed "临床诊断：" label; string concatenation turns a null
        // result into the text null.
        viewHolder.tvTxt.setText("临床诊断："+  mFatherData.getDiagnosticResult());
    }
    class ViewHolder {
        CircleImageView img;
        TextView tvName;
        TextView tvAge;
        TextView tvTxt;
        TextView tvType;
        TextView tvTime;
        RelativeLayout rv;
        TextView tvSex;
        ViewHolder(View view) {
            // ButterKnife fills the fields above from the row view through the matching binding
            // class.
            ButterKnife.bind(this, view);
        }
    }
}
