/*
 * A full-screen dialog with no title lets the user pick one of several service options shown as
 * tags. It updates the picture and price for the chosen option and reports the chosen position
 * through BuyCallback when the buy button is pressed. The constructor stores the tag labels, image
 * URLs and detail bean. showDialog then calls show(), which on first display runs onCreate and
 * initView to find the views and fill in the name, price and first image. After that, showDialog
 * sets the price again, installs the tag adapter with tag 0 styled as selected, and makes tag
 * clicks update index, image, price and tag styles.
 */
package com.ixrarel.user.business.home.ecg.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrarel.user.R;
import com.ixrarel.user.business.home.ecg.bean.EcgDetailsBean;
import com.ixrarel.user.utils.GlideUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import frosty.winshare.com.frostytools.Drawable.DrawableUtils;

import java.util.ArrayList;
import java.util.List;

public class BuyDialogLx extends Dialog {
    ImageView iv_img;
    TextView tv_label;
    TextView tv_name;
    TextView tv_sj_label;
    TextView tv_project_name;
    TextView tv_price;
    Button btn_buy;
    RecyclerView rv_service_type;
    /**
     * Tag labels, one tag per entry; tag position i is also used as an index into the image list
     * and the SKU list.
     */
    List<String> listTiem = new ArrayList<>();
    /**
     * Image URLs per option; initView reads entry 0, so this list must hold at least one entry
     * before the dialog is first shown.
     */
    List<String> listServiceImg = new ArrayList<>();
   int type;
    TagFlowLayout tagFlowLayout;
    EcgDetailsBean detailBean;
    ImageView iv_x;
    public interface BuyCallback{
        void onBuyClick(int itemPosition);
    }
    /**
     * Set by showDialog; when it is null the buy button only dismisses the dialog.
     */
    BuyCallback buyCallback;
    public BuyDialogLx(@NonNull Context context) {
        super(context);
    }

    EcgDetailsBean bean;
    /**
     * Only this constructor sets bean, which initView dereferences, so the dialog must be built
     * this way before it is shown.
     */
    public BuyDialogLx(@NonNull Context context, List<String> listTiem, List<String> listServiceImg, EcgDetailsBean ecgDetailsBean) {
        super(context);
        this.listTiem=listTiem;
        this.listServiceImg=listServiceImg;
        this.bean = ecgDetailsBean;
    }
    /**
     * Position of the selected tag: reset to 0 in showDialog, updated on each tag click, and
     * passed to the callback on buy.
     */
    private int index;
    private void initView(){
        // Stretches the window over the whole screen; this runs from onCreate after setContentView
        // has been called.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        iv_x = findViewById(R.id.iv_x);
        iv_img = findViewById(R.id.iv_img);
        tv_label = findViewById(R.id.tv_label);
        tv_name = findViewById(R.id.tv_name);
        tv_sj_label = findViewById(R.id.tv_sj_label);
        tv_project_name = findViewById(R.id.tv_project_name);
        tv_price = findViewById(R.id.tv_price);
        btn_buy = findViewById(R.id.btn_buy);
        rv_service_type = findViewById(R.id.rv_service_type);

        tv_label.setVisibility(View.GONE);
        tv_project_name.setVisibility(View.GONE);
        tv_name.setText(bean.getObject().getRemoteEcgProductDto().getName());
        iv_x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              dismiss();
            }
        });
        tagFlowLayout = findViewById(R.id.rv_service_lable);
        btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before invoking the callback, so the callback runs with the dialog
                // already closed.
                BuyDialogLx.this.dismiss();
                if (buyCallback!=null)
                    buyCallback.onBuyClick(index);
            }
        });
        // Initial price from the first SKU; showDialog replaces it right after show() returns with
        // the detail object's own price.
        tv_price.setText(""+bean.getObject().getRemoteEcgSkuList().get(0).getPrice());
        GlideUtils.displayImage(getContext(),listServiceImg.get(0),iv_img);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView on the next line.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dia_select_risk_service);
        // Colour 0 is fully transparent, so only the layout's own drawing shows around its
        // content.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        initView();
    }

    public void showDialog(int type, EcgDetailsBean ecgDetailsBean, BuyCallback buyCallback1) {
        // show() comes first because on the first call it runs onCreate, which assigns tv_price
        // and tagFlowLayout; the lines below need both fields set.
        show();
        buyCallback = buyCallback1;
        detailBean = ecgDetailsBean;
        this.type = type;
        // Resets the selection to the first tag each time the dialog is shown, to match the tag
        // drawn as selected in the adapter below.
        index = 0;
        tv_price.setText(""+detailBean.getObject().getPrice());

        //初始化标签
        tagFlowLayout.setAdapter(new TagAdapter<String>(listTiem) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_service_selecable_label, tagFlowLayout, false);
                tv.setText(o);
                // Only position 0 is drawn selected, which agrees with index being reset to 0
                // rather than keeping an earlier click.
                if (position == 0) {
                    tv.setBackgroundDrawable(DrawableUtils.createRoundDrawable(2, getContext().getResources().getColor(R.color.theme), new float[]{50,50,50,50,50,50,50,50}, getContext().getResources().getColor(R.color.theme_trans)));
                    tv.setTextColor(getContext().getResources().getColor(R.color.theme));
                } else {
                    tv.setBackgroundDrawable(DrawableUtils.createRoundDrawable(1, getContext().getResources().getColor(R.color.F7F8FA), new float[]{50,50,50,50,50,50,50,50}, getContext().getResources().getColor(R.color.F7F8FA)));
                    tv.setTextColor(getContext().getResources().getColor(R.color.gray_label));
                }
                return tv;
            }
        });

        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        Log.e("点击", ""+position);
        index = position;
        // Positions without a matching image keep the current picture; with three tags and two
        // images, tapping tag 2 changes only the price and the styles.
        if (position<listServiceImg.size())
            GlideUtils.displayImage(getContext(),listServiceImg.get(position),iv_img);
        // The SKU list of the bean given to showDialog is indexed directly by position, so it
        // needs at least as many entries as listTiem.
        tv_price.setText(""+ecgDetailsBean.getObject().getRemoteEcgSkuList().get(position).getPrice());
        // Restyles every tag: the tapped one gets the themed selected style and all others the
        // grey unselected style, so exactly one appears selected.
        for (int i=0;i<listTiem.size();i++){


            // Child i of the flow layout is the TagView wrapping the TextView that getView
            // returned for position i.
            TagView tagView= (TagView) tagFlowLayout.getChildAt(i);
            if (position==i){
                tagView.getTagView().setBackgroundDrawable(DrawableUtils.createRoundDrawable(2, getContext().getResources().getColor(R.color.theme), new float[]{50,50,50,50,50,50,50,50}, getContext().getResources().getColor(R.color.theme_trans)));
                ((TextView)tagView.getTagView()).setTextColor(getContext().getResources().getColor(R.color.theme));
            }else {
                ((TextView)tagView.getTagView()).setBackgroundDrawable(DrawableUtils.createRoundDrawable(1, getContext().getResources().getColor(R.color.F7F8FA), new float[]{50,50,50,50,50,50,50,50}, getContext().getResources().getColor(R.color.F7F8FA)));
                ((TextView)tagView.getTagView()).setTextColor(getContext().getResources().getColor(R.color.gray_label));

            }


        }

        return false;
            }
        });
    }
}
