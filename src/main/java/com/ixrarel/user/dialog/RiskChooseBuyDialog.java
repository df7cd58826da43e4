/*
 * A purchase-option picker dialog: showDialog calls show(), which runs onCreate to set the layout
 * and bind views in initView, then stores the callback, detail bean and type and fills the header
 * per type. getServiceOption turns each item of the bean's item list into a tag label in
 * listService, using listTiem for one type 1 case. The TagFlowLayout shows those labels, and
 * selecting one restyles the tags and records selecteItem. The buy button dismisses the dialog and
 * passes selecteItem to the callback, so the tag index, listService index and item index must stay
 * aligned.
 */
package com.ixrarel.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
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
import com.ixrarel.user.business.home.bean.RsDetailBean;
import com.ixrarel.user.utils.GlideUtils;
import com.ixrarel.user.utils.cardread.DoubleUtils;
import com.ixrarel.user.utils.lx.EmptyUtils;
import com.yuki.library.timeselector.utils.TextUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import frosty.winshare.com.frostytools.Drawable.DrawableUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class RiskChooseBuyDialog extends Dialog {
    RecyclerView rv_service_type;
    ImageView iv_x;
    /**
     * One label per item of detailBean's item list, in the same order; the selection listener maps
     * a tag position straight to an item index through this.
     */
    List<String> listService;
    TagFlowLayout tagFlowLayout;
    TextView tv_label, tv_project_name, tv_price, tv_name, tv_sj_label;
    Button btn_buy;
    ImageView iv_img;
    /**
     * Read by index in getServiceOption, only for type 1 items with unit 2 and no detect list.
     */
    List<String> listTiem = new ArrayList<>();
    RsDetailBean detailBean;
    /**
     * 1, 2 or 3 pick the header layout and label format; any other value produces empty labels.
     */
    int type;
    BuyCallback buyCallback;
    /**
     * Null until a tag is selected; it is handed to the callback as is.
     */
    RsDetailBean.ItemList selecteItem;

    public RiskChooseBuyDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Runs from onCreate after setContentView, so every findViewById here resolves against the
     * dialog layout.
     */
    private void initView() {
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        iv_x = findViewById(R.id.cancel);
        iv_img = findViewById(R.id.iv_img);
        tv_label = findViewById(R.id.tv_label);
        tv_name = findViewById(R.id.tv_name);
        tv_sj_label = findViewById(R.id.tv_sj_label);
        tv_project_name = findViewById(R.id.tv_project_name);
        tv_price = findViewById(R.id.tv_price);
        btn_buy = findViewById(R.id.btn_buy);
        rv_service_type = findViewById(R.id.rv_service_type);
        iv_x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RiskChooseBuyDialog.this.dismiss();
            }
        });
        tagFlowLayout = findViewById(R.id.rv_service_lable);
        btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RiskChooseBuyDialog.this.dismiss();
                if (buyCallback != null) {
                    buyCallback.onBuyClick(selecteItem);
                }
            }
        });
    }


    /**
     * Needs detailBean, type and a non-null listService, which showDialog sets before calling
     * this; message is indexed by item position.
     */
    public void getServiceOption(List<String> message) {

        listService.clear();
        List<RsDetailBean.ItemList> itemList = detailBean.getItemList();
        for (int i = 0; i < itemList.size(); i++) {

            String str = "";
            Log.e("type数值", type + "     ");
            if (type == 1) {
                // Example with detect entries: unit 2 counts 3 and 2 plus another entry of 24 give
                // cs 5 and hour "+24小时监测", so the label reads "5次检测+24小时监测/" followed by the
                // formatted price and 元.
                if (itemList.get(i).getUnit()==2) {

                    if (EmptyUtils.isEmpty(itemList.get(i).getDetectList())||itemList.get(i).getDetectList().size()<=0) {
                        // Unit is already 2 here, so the nested ternary always yields "次检测+"; with
                        // num 2 and message "24" the label starts "2次检测+24小时监测/".
                        str = itemList.get(i).getNum()+(itemList.get(i).getUnit()==1 ? "小时":itemList.get(i).getUnit()==2 ? "次检测+":"条数据")+ message.get(i) + "小时监测/" + DoubleUtils.toTwoDouble(itemList.get(i).getPrice()) + "元";
                    } else {
                        long cs = 0;
                        String hour = "";
                        for (int k = 0; k < itemList.get(i).getDetectList().size(); k++) {
                            RsDetailBean.DetectList detectList = itemList.get(i).getDetectList().get(k);
                            // All unit 2 counts are summed into one detection total, while each
                            // entry with any other unit adds its own "+N小时监测" segment in list
                            // order.
                            if (detectList.getUnit() == 2) {
                                cs += detectList.getCount();

                            } else {
                                hour = hour + "+" + detectList.getCount() + "小时监测";

                            }
                        }
                        str = cs + "次检测" + hour + "/" + DoubleUtils.toTwoDouble(itemList.get(i).getPrice()) + "元";
                    }
                }else {
                    // Any unit other than 2 shows num as a count of hours.
                    str=itemList.get(i).getNum()+"小时监测/" + DoubleUtils.toTwoDouble(itemList.get(i).getPrice()) + "元";
                }
            } else if (type == 2) {
                // Price, then "的" and the content only when the content is non-empty.
                str = DoubleUtils.toTwoDouble(itemList.get(i).getPrice()) + "元" + (!TextUtil.isEmpty(itemList.get(i).getContent()) ? "的" + itemList.get(i).getContent() : "");
            } else if (type == 3) {
                // Unit 1 means hours, 2 means times, anything else data entries; num 10 with unit
                // 3 gives "…元/10条数据".
                str = DoubleUtils.toTwoDouble(itemList.get(i).getPrice()) + "元/" + itemList.get(i).getNum()+(itemList.get(i).getUnit()==1 ? "小时":itemList.get(i).getUnit()==2 ? "次":"条数据");
            }
            // An empty string is still added for unrecognised types, keeping positions aligned
            // with item indices.
            listService.add(str);
        }
    }

    /**
     * The list is stored as given and read later by getServiceOption.
     */
    public RiskChooseBuyDialog(@NonNull Context context, List<String> listTiem) {
        super(context);
        this.listTiem = listTiem;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dia_select_risk_service);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initView();
    }

    /**
     * show() comes first because the views are only bound once onCreate has run; touching them
     * before the first show would hit null fields.
     */
    public void showDialog(int type, RsDetailBean detailBean, BuyCallback buyCallback) {
        this.show();
        this.buyCallback = buyCallback;
        this.detailBean = detailBean;
        this.type = type;
        // This raw bean price is replaced by the selected item's formatted price once a tag is
        // selected.
        tv_price.setText(detailBean.getPrice() + "");
        if (type == 1) {
            tv_label.setText(detailBean.getLabel());
            tv_project_name.setVisibility(View.INVISIBLE);
            GlideUtils.displayImage(getContext(), detailBean.getImageUrl(), iv_img);
        } else if (type == 2) {
            tv_label.setVisibility(View.GONE);
            tv_sj_label.setVisibility(View.VISIBLE);
            tv_sj_label.setBackgroundDrawable(DrawableUtils.createRoundDrawable(Color.parseColor("#FE581D"),
                    Color.parseColor("#FE581D"), 12, DrawableUtils.CornerPosition.BOTTOM));
            tv_project_name.setVisibility(View.INVISIBLE);
            // Uses the first item's image, so for type 2 the item list must be non-empty.
            GlideUtils.displayImage(getContext(), detailBean.getItemList().get(0).getImageUrl(), iv_img);
        } else if (type == 3) {
            tv_label.setText(detailBean.getLabel());
            tv_project_name.setVisibility(View.VISIBLE);
            GlideUtils.displayImage(getContext(), detailBean.getImageUrl(), iv_img);
        }
        tv_name.setText(detailBean.getName());
        // Created lazily and cleared each time, since the dialog may be shown again with another
        // bean.
        if (listService == null) {
            listService = new ArrayList<>();
        }
        listService.clear();
        // Captured for the selection listener, whose tag positions index into it.
        List<RsDetailBean.ItemList> list = detailBean.getItemList();
        getServiceOption(listTiem);
        tagFlowLayout.setAdapter(new TagAdapter<String>(listService) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_service_selecable_label, tagFlowLayout, false);
                tv.setText(o);
                return tv;
            }
        });

        tagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                try {
                    // Only the first position in the set is used; an empty set makes next() throw
                    // NoSuchElementException, which the catch below logs, leaving the tag styles
                    // unchanged.
                    int selecte = selectPosSet.iterator().next();
                    int childCount = tagFlowLayout.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        TagView tagView = (TagView) tagFlowLayout.getChildAt(i);
                        if (selecte == i) {
                            tagView.getTagView().setBackgroundDrawable(DrawableUtils.createRoundDrawable(2, getContext().getResources().getColor(R.color.theme), new float[]{50, 50, 50, 50, 50, 50, 50, 50}, getContext().getResources().getColor(R.color.theme_trans)));
                            ((TextView) tagView.getTagView()).setTextColor(getContext().getResources().getColor(R.color.theme));
                            // Relies on the child order in the layout matching the listService
                            // order.
                            tv_project_name.setText(listService.get(i));
                            selecteItem =list.get(i);
                            tv_price.setText(DoubleUtils.toTwoDouble(selecteItem.getPrice()));

                            // Types 1 and 3 keep the bean's image, while type 2 switches to the
                            // selected item's own image.
                            if (type == 1 || type==3) {
                                GlideUtils.displayImage(getContext(), detailBean.getImageUrl(), iv_img);
                            } else if (type == 2) {
                                GlideUtils.displayImage(getContext(), selecteItem.getImageUrl(), iv_img);

                            }
                        } else {
                            ((TextView) tagView.getTagView()).setBackgroundDrawable(DrawableUtils.createRoundDrawable(1, getContext().getResources().getColor(R.color.F7F8FA), new float[]{50, 50, 50, 50, 50, 50, 50, 50}, getContext().getResources().getColor(R.color.F7F8FA)));
                            ((TextView) tagView.getTagView()).setTextColor(getContext().getResources().getColor(R.color.gray_label));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("错误",e.toString());
                }
            }
        });
        // Simulates a click on the first tag; any exception, for example when there are no tags,
        // is ignored.
        try {
            ((TagView) tagFlowLayout.getChildAt(0)).performClick();
        }catch (Exception e){}
    }


    /**
     * Receives selecteItem when buy is tapped, which is null if no tag was ever selected.
     */
    public interface BuyCallback {
        public void onBuyClick(RsDetailBean.ItemList selectedItem);
    }
}
