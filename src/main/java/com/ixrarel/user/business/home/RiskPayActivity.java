/*
 * Shows a checkout screen for one product chosen by the integer "type" extra, and turns a tap on
 * the pay button into a server order followed by an Alipay or WeChat payment. onCreate fills the
 * product card straight from the extras for types 16, 17 and 18; for every other type it goes
 * through getParm and initViewData. In both cases updateMemberInfo then sets up the member area or
 * the address area for that type. OnClick checks the input and calls createOrder for types 1 to 3,
 * or one of three product-specific create calls for types 16 to 18; each success path ends in pay,
 * which picks the payment route from the checked radio button. onActivityResult writes member and
 * address picks back into familyBean and mAddressInfo, and later order calls read those fields.
 */
package com.ixrarel.user.business.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.norravex.entity.WeiXinBean;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ActivityStashManager;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.norravex.widget.CircleImageView;
import com.ixrarel.user.R;
import com.ixrarel.user.alipay.AlipayUitl;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.bean.TaixinOrderBean;
import com.ixrarel.user.business.home.ask.bean.PayInfo;
import com.ixrarel.user.business.home.bean.GoodsDeatilsBean;
import com.ixrarel.user.business.home.bean.RiskOrder;
import com.ixrarel.user.business.home.bean.RsDetailBean;
import com.ixrarel.user.business.home.ecg.EcgOrderActivity;
import com.ixrarel.user.business.home.ecg.bean.EcgDetailsBean;
import com.ixrarel.user.business.home.fetalheartrate.LongMonitoringOrderActivity;
import com.ixrarel.user.business.home.fourhigh.FourHighOrderActivity;
import com.ixrarel.user.business.home.fourhigh.bean.FourHighDetailsBean;
import com.ixrarel.user.business.mine.FamilyActivity;
import com.ixrarel.user.business.mine.FxscOrderListAty;
import com.ixrarel.user.business.mine.JjjcOrderListAty;
import com.ixrarel.user.business.mine.JkzcOrderListAty;
import com.ixrarel.user.business.mine.bean.FamilyBean;
import com.ixrarel.user.business.shop.AddressManagerActivity;
import com.ixrarel.user.business.shop.bean.AddressInfo;
import com.ixrarel.user.business.shop.bean.WXPayBean;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.share.WeiXinHelp;
import com.ixrarel.user.utils.GlideUtils;
import com.ixrarel.user.utils.cardread.DoubleUtils;
import com.ixrarel.user.utils.lx.AppManagerLx;
import com.ixrarel.user.utils.lx.PopButtonUtils;
import com.yuki.library.timeselector.utils.TextUtil;

import frosty.winshare.com.frostytools.Drawable.DrawableUtils;

import java.util.List;

public class RiskPayActivity extends BaseActivity {
    /**
     * Holds the member avatar, name and age rows; it is shown for type 1 and hidden for types 2
     * and 3.
     */
    @BindView(R.id.ll_risk_pay_member_info)
    LinearLayout ll_risk_pay_member_info;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    /**
     * Its checked button sets the payment type sent by the type 16 to 18 create calls, and it also
     * decides which payment request pay sends.
     */
    @BindView(R.id.pay_type_radio)
    RadioGroup payTypeRadio;
    @BindView(R.id.alipay)
    RadioButton alipay;
    @BindView(R.id.weixin)
    RadioButton weixin;
    @BindView(R.id.pay_type)
    LinearLayout payType;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_project_name)
    TextView tv_project_name;
    @BindView(R.id.tv_label)
    TextView tv_label;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.tv_member_img)
    CircleImageView tv_member_img;
    @BindView(R.id.tv_member_select)
    TextView tv_member_select;
    @BindView(R.id.tv_member_name)
    TextView tv_member_name;
    @BindView(R.id.tv_member_age_sex)
    TextView tv_member_age_sex;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_addr)
    LinearLayout ll_addr;
    @BindView(R.id.callBack)
    ImageView callBack;
    @BindView(R.id.toolbarLayout)
    RelativeLayout toolbarLayout;
    /**
     * Priced option chosen before this screen. Types 1 to 3 read its id, price, count, unit and
     * image, and the member picker reads its first device id.
     */
    RsDetailBean.ItemList selecteItem;
    /**
     * Product description for types 1 to 3, giving the name, label and image.
     */
    RsDetailBean detailBean;
    /**
     * Member the order is for. It is replaced by the picker result with request code 170, and
     * types 1 and 16 to 18 read its id when ordering.
     */
    FamilyBean familyBean;
    /**
     * Selects the layout and the order call: 1, 2 and 3 go through createOrder, while 16, 17 and
     * 18 use their own create calls. Any other value fills none of the type-specific views.
     */
    int type;
    /**
     * Delivery address for type 2; it stays null until a default is fetched or an address is
     * picked.
     */
    AddressInfo mAddressInfo;
    @BindView(R.id.tv_sj_label)
    TextView tv_sj_label;
    @BindView(R.id.tv_name_addr)
    TextView tv_name_addr;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_note)
    TextView tv_note;
    /**
     * Payment type sent with the type 16 to 18 create calls: 1 when the alipay button is checked
     * and 2 for weixin. If neither is checked it keeps its last value, which starts at 2.
     */
    int payTypeTaixin = 2;
    /**
     * Only getParm reads it from the intent, so it stays 0 on the type 16 to 18 paths; createOrder
     * and the type 16 call send it.
     */
    int pushDoctorId=0;
    /**
     * Details passed in for types 16, 17 and 18 respectively; each bean is read only on its own
     * type's path.
     */
    GoodsDeatilsBean goodsDeatilsBean;
    EcgDetailsBean ecgDetailsBean;
    FourHighDetailsBean fourHighDetailsBean;
    /**
     * Dispatches by view id. The pay branch builds an order for the current type, the address row
     * opens address management with request 102, and the member button opens the family picker
     * with request 170.
     */
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pay:
                // These stay empty unless type 2 reads them from the address views.
                String name = "";
                String phone = "";
                String addr = "";
                switch (type) {
                    case 1:
                        // Type 1 orders for the chosen member and sends no delivery details.
                        createOrder(selecteItem.getId(), familyBean.id, "", "","");
                        break;
                    case 2:
                        // If reading any of the three views fails, the empty defaults remain and
                        // the checks below reject them.
                        try {
                            name = tv_name_addr.getText().toString();
                            phone = tvPhone.getText().toString();
                            addr = tvAddr.getText().toString();
                        }catch (Exception e){}

                        if (TextUtil.isEmpty(name)) {
                            ToastUtil.showMessage("接收人信息不能为空");
                            return;
                        }
                        // When no address exists, showSelAddr has written a placeholder into
                        // tv_name_addr. The name check therefore passes, and this comparison is
                        // what stops the order.
                        if (tv_name_addr.getText().toString().equals("暂无收货地址")){
                            ToastUtil.showMessage("收货地址不能为空");
                            return;
                        }
                        // A number shorter than 11 characters, such as a 10-digit one, gets the
                        // same message as an empty one.
                        if (TextUtil.isEmpty(phone) || phone.length()<11) {
                            ToastUtil.showMessage("接收人联系方式不能为空");
                            return;
                        }
                        if (TextUtil.isEmpty(addr)) {
                            ToastUtil.showMessage("接收人地址不能为空");
                            return;
                        }
                        // Type 2 orders with member id 0 and sends the delivery fields instead.
                        createOrder(selecteItem.getId(), 0, name, phone, addr);
                        break;
                    case 3:
                        // Type 3 sends neither a member nor an address.
                        createOrder(selecteItem.getId(), 0, "", "","");
                        break;
                    case 16:
                        // The checked button maps to 1 for alipay and 2 for weixin; pay later
                        // reads the same group to choose the route.
                        if (payTypeRadio.getCheckedRadioButtonId() == R.id.alipay) {
                            payTypeTaixin = 1;
                        } else if (payTypeRadio.getCheckedRadioButtonId() == R.id.weixin) {
                            payTypeTaixin = 2;
                        }
                        // Uses the product id from the type 16 details and narrows familyBean.id
                        // to int.
                        getCREATORDER(goodsDeatilsBean.getObject().getFetalHeartRate().getId(),(int)familyBean.id,payTypeTaixin,pushDoctorId);
                        break;
                    case 17:
                        if (payTypeRadio.getCheckedRadioButtonId() == R.id.alipay) {
                            payTypeTaixin = 1;
                        } else if (payTypeRadio.getCheckedRadioButtonId() == R.id.weixin) {
                            payTypeTaixin = 2;
                        }
                        // Both ids come from string extras, so each must hold integer text;
                        // otherwise parseInt throws before any request is sent.
                        getECGCreateOrder(Integer.parseInt(getIntent().getStringExtra("id")),Integer.parseInt(getIntent().getStringExtra("remoteEcgSkuId")),(int)familyBean.id,payTypeTaixin);
                        break;
                    case 18:
                        if (payTypeRadio.getCheckedRadioButtonId() == R.id.alipay) {
                            payTypeTaixin = 1;
                        } else if (payTypeRadio.getCheckedRadioButtonId() == R.id.weixin) {
                            payTypeTaixin = 2;
                        }
                        getFOURHIGHCREATEORDER(fourHighDetailsBean.getObject().getRemoteFourHighProductDto().getId(),(int)familyBean.id,payTypeTaixin);
                        break;
                }
                break;
            case R.id.callBack:
                finish();
                break;
            case R.id.ll_addr:
                //进入地址管理
                Intent intent = new Intent(getActivity(), AddressManagerActivity.class);
                intent.putExtra("index", 0);
                // The picked address comes back through onActivityResult with request code 102.
                startActivityForResult(intent, 102);
                break;
            case R.id.tv_member_select:
                // Types 16 to 18 pass their own type as status; all four branches use request code
                // 170.
                if (type==16){
                    Intent intent1 = new Intent(this, FamilyActivity.class);
                    intent1.putExtra("status",16);
                    intent1.putExtra("index", 0);
                    intent1.putExtra("home", 1);
                    startActivityForResult(intent1, 170);
                }else if (type==17){
                    Intent intent1 = new Intent(this, FamilyActivity.class);
                    intent1.putExtra("status",17);
                    intent1.putExtra("index", 0);
                    intent1.putExtra("home", 1);
                    startActivityForResult(intent1, 170);
                }else if (type==18){
                    Intent intent1 = new Intent(this, FamilyActivity.class);
                    intent1.putExtra("status",18);
                    intent1.putExtra("index", 0);
                    intent1.putExtra("home", 1);
                    startActivityForResult(intent1, 170);
                }else {
                    Intent intent2 = new Intent(this, FamilyActivity.class);
                    intent2.putExtra("status",170);
                    // For types 1 to 3 the picker also receives the device id of the first device
                    // in the first detect entry, so both lists must be non-empty.
                    intent2.putExtra("test",selecteItem.getDetectList().get(0).getDeviceList().get(0).getDeviceId());
                    intent2.putExtra("index", 0);
                    intent2.putExtra("home", 1);
                    startActivityForResult(intent2, 170);
                }
                break;
        }
    }
    /**
     * Creates a type 16 order and pays it on success. On failure it shows a fixed popup about an
     * existing usable order, whatever msg and code contain.
     */
    public void getCREATORDER(int itemId, int memberId, int payType, int doctorId) {
        ProgressDialogUtil.showProgressDialog(this, "请稍后...");
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getCREATORDER(itemId, memberId, payType,doctorId), new HttpConnection.NetWorkCall() {

            @Override
            public void Faill(String msg, String code) {
                PopButtonUtils.getInstance().showOneButton2(RiskPayActivity.this,"当前监测人还有可使用的胎心监测解读订单，请订单到期后再进行购买！","好的");
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String data) {
                Log.e("胎心创建订单",new Gson().toJson(bean));
                // Serializes the generic response back to JSON and parses it as TaixinOrderBean to
                // reach object.orderId, which becomes the id handed to pay.
                TaixinOrderBean bean1 = new Gson().fromJson(new Gson().toJson(bean),TaixinOrderBean.class);
                    RiskOrder riskOrder = new RiskOrder();
                    riskOrder.setId(bean1.getObject().getOrderId());
                    // The progress dialog opened above stays up into pay, whose callbacks close
                    // it.
                    pay(riskOrder);
            }
        });
    }
    /**
     * Same flow as getCREATORDER but for type 17, sending the question id, product id, member and
     * payment type, with its own fixed failure popup.
     */
    public void getECGCreateOrder(int userTestQuestionId, int remoteECGProductDtoId, int memberId, int payType) {
        ProgressDialogUtil.showProgressDialog(this, "请稍后...");
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getECGCreateOrder(userTestQuestionId, remoteECGProductDtoId, memberId, payType), new HttpConnection.NetWorkCall() {

            @Override
            public void Faill(String msg, String code) {
                Log.e("心电错误",code+msg);
                PopButtonUtils.getInstance().showOneButton2(RiskPayActivity.this,"当前监测人存在可使用的远程心电解读订单，请订单使用完毕后在购买","好的");
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String data) {
                Log.e("心电创建订单数据",new Gson().toJson(bean));
                TaixinOrderBean bean1 = new Gson().fromJson(new Gson().toJson(bean),TaixinOrderBean.class);
                RiskOrder riskOrder = new RiskOrder();
                riskOrder.setId(bean1.getObject().getOrderId());
                pay(riskOrder);
            }
        });
    }
    /**
     * Same flow for type 18, keyed by the product id taken from fourHighDetailsBean.
     */
    public void getFOURHIGHCREATEORDER(int remoteFourHighProductDtoId, int memberId, int payType) {
        ProgressDialogUtil.showProgressDialog(this, "请稍后...");
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getFOURHIGHCREATEORDER(remoteFourHighProductDtoId, memberId,payType), new HttpConnection.NetWorkCall() {

            @Override
            public void Faill(String msg, String code) {
                Log.e("四高错误",code+msg);
                PopButtonUtils.getInstance().showOneButton2(RiskPayActivity.this,"当前监测人存在可使用的远程四高解读订单，请订单使用完毕后在购买","好的");
                ProgressDialogUtil.closeProgressDialog();
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String data) {
                Log.e("四高创建订单数据",new Gson().toJson(bean));
                TaixinOrderBean bean1 = new Gson().fromJson(new Gson().toJson(bean),TaixinOrderBean.class);
                RiskOrder riskOrder = new RiskOrder();
                riskOrder.setId(bean1.getObject().getOrderId());
                pay(riskOrder);
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data intent, such as backing out of a picker, changes nothing.
        if (data == null) {
            return;
        }else if (requestCode == 170) {
            FamilyBean member = data.getParcelableExtra("member");
            // A missing member, or one with id 0, is rejected and the current member is kept.
            if (member ==null|| member.id==0){
                ToastUtil.showMessage("检测人信息有误!");
                return;
            }
            familyBean = member;
            updateMemberInfo();
        }else if (requestCode == 102){
            AddressInfo info = data.getParcelableExtra("info");
            // A result with no info keeps the previous address; initAddr then does nothing if
            // there is still none.
            mAddressInfo = info==null?mAddressInfo:info;
            initAddr();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each branch ends with updateMemberInfo, which reads familyBean for types 1 and 16 to 18,
        // so the intent must supply it for those types.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_risk_pay);
        ButterKnife.bind(this);
        Log.e("风险筛查支付界面","风险筛查支付界面");
        // Read before the branch because the branch depends on it; getParm reads it again for the
        // other types.
        type = getIntent().getIntExtra("type", 0);
       if (type==16){
            familyBean = getIntent().getParcelableExtra("familyBean");
            goodsDeatilsBean = (GoodsDeatilsBean)getIntent().getSerializableExtra("GoodsDeatilsBean");
            tv_label.setVisibility(View.GONE);
            tv_project_name.setVisibility(View.INVISIBLE);
            tv_name.setText(goodsDeatilsBean.getObject().getFetalHeartRate().getName());
            // Prefixing an empty string turns the numeric price into text.
            tv_price.setText(""+goodsDeatilsBean.getObject().getFetalHeartRate().getPrice());
            GlideUtils.displayImage(this,goodsDeatilsBean.getObject().getFetalHeartRate().getListImgUrl(),iv_img);
            updateMemberInfo();
        }else if (type==17){
           familyBean = getIntent().getParcelableExtra("familyBean");
           ecgDetailsBean =(EcgDetailsBean) getIntent().getSerializableExtra("EcgDetailsBean");
            tv_label.setVisibility(View.GONE);
            tv_project_name.setVisibility(View.INVISIBLE);
            tv_name.setText(ecgDetailsBean.getObject().getRemoteEcgProductDto().getName());
            // Type 17 takes price and image from string extras rather than from the details bean;
            // updateMemberInfo later parses the same price extra as a double.
            tv_price.setText(getIntent().getStringExtra("price"));
            GlideUtils.displayImage(this,getIntent().getStringExtra("imgurl"),iv_img);
            updateMemberInfo();
        }else if (type==18){
            familyBean = getIntent().getParcelableExtra("familyBean");
            fourHighDetailsBean =(FourHighDetailsBean) getIntent().getSerializableExtra("FourHighDetailsBean");
            tv_label.setVisibility(View.GONE);
            tv_project_name.setVisibility(View.INVISIBLE);
            tv_name.setText(fourHighDetailsBean.getObject().getRemoteFourHighProductDto().getName());
            tv_price.setText(""+fourHighDetailsBean.getObject().getRemoteFourHighProductDto().getPrice());
            GlideUtils.displayImage(this,fourHighDetailsBean.getObject().getRemoteFourHighProductDto().getListImgUrl(),iv_img);
            updateMemberInfo();
        }else{
        getParm();
        initViewData();
        updateMemberInfo();}
    }

    /**
     * Loads the beans and ids used by types 1 to 3; pushDoctorId defaults to 0 when the extra is
     * absent.
     */
    private void getParm() {
        detailBean = (RsDetailBean) getIntent().getSerializableExtra("detailBean");
        selecteItem = (RsDetailBean.ItemList) getIntent().getSerializableExtra("selecteItem");
        familyBean = getIntent().getParcelableExtra("familyBean");
        type = getIntent().getIntExtra("type", 0);
        pushDoctorId=getIntent().getIntExtra("pushDoctorId",0);

    }

    /**
     * Sets the price and project text for types 1 to 3 and shows either the member block or the
     * address row. It needs selecteItem, and detailBean for all three types.
     */
    private void initViewData() {
        tv_price.setText(DoubleUtils.toTwoDouble(selecteItem.getPrice()));
        String projectName = "";
        if (type == 1) {
            tv_label.setText(detailBean.getLabel());
            // Unit 1 reads as 小时, 2 as 次 and any other value as 条数据. For example, num 3 with unit
            // 2 gives 3次, then /, the price from toTwoDouble, and 元.
            projectName = selecteItem.getNum() + (selecteItem.getUnit() == 1 ? "小时" : selecteItem.getUnit() == 2 ? "次" : "条数据") + "/" + DoubleUtils.toTwoDouble(selecteItem.getPrice())+"元";
            tv_project_name.setVisibility(View.INVISIBLE);
            tv_name.setText(detailBean.getName());
            GlideUtils.displayImage(this, detailBean.getImageUrl(), iv_img);
            ll_addr.setVisibility(View.GONE);
            ll_risk_pay_member_info.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            tv_label.setVisibility(View.GONE);
            tv_sj_label.setVisibility(View.VISIBLE);
            // Gives the price and 元, followed by 的 and the content text only when the content is
            // non-empty.
            projectName = DoubleUtils.toTwoDouble(selecteItem.getPrice())+"元"+ (TextUtil.isEmpty(selecteItem.getContent())?"":"的"+selecteItem.getContent());
            // Both color arguments are the same, and radius 12 is applied at the bottom corner
            // position.
            tv_sj_label.setBackgroundDrawable(DrawableUtils.createRoundDrawable(
                    Color.parseColor("#FE581D"),
                    Color.parseColor("#FE581D"),
                    12,
                    DrawableUtils.CornerPosition.BOTTOM
                    ));
            tv_name.setText(detailBean.getName());
            tv_project_name.setVisibility(View.VISIBLE);
            GlideUtils.displayImage(this, selecteItem.getImageUrl(), iv_img);
            ll_addr.setVisibility(View.VISIBLE);
            ll_risk_pay_member_info.setVisibility(View.GONE);
            // Only type 2 fetches the address list, which either fills the address row or shows
            // the empty-address placeholder.
            getDefaultAddr();
        } else if (type == 3) {
            ll_addr.setVisibility(View.GONE);
            ll_risk_pay_member_info.setVisibility(View.GONE);
            tv_label.setText(detailBean.getLabel());
            // Type 3 puts the price first: for example, the price, then 元/, then num 3 and 小时 for
            // unit 1.
            projectName = DoubleUtils.toTwoDouble(selecteItem.getPrice())+
                    "元/" +selecteItem.getNum() +(selecteItem.getUnit() == 1 ? "小时" : selecteItem.getUnit() == 2 ? "次" : "条数据")
                   ;
            // Leading full-width spaces indent the name on the card.
            tv_name.setText("　　　　　　" + detailBean.getName());
            tv_project_name.setVisibility(View.VISIBLE);
            GlideUtils.displayImage(this, detailBean.getImageUrl(), iv_img);
        }
        tv_project_name.setText(projectName);
        // Types 16 to 18 never reach this method and set their own total in updateMemberInfo.
        tvPayMoney.setText("待支付:" + DoubleUtils.toTwoDouble(selecteItem.getPrice()) + "元");
        tv_note.setText(Html.fromHtml(getResources().getString(R.string.text_risk_pay)));
    }

    /**
     * Refreshes the member or address area for the current type; it is called from onCreate and
     * after a member is picked. Types 1 and 16 to 18 read familyBean, so it must be non-null for
     * them.
     */
    private void updateMemberInfo() {
        if (type == 1) {
            GlideUtils.displayImage(this, familyBean.headImageUrl, tv_member_img);
            tv_member_name.setText(familyBean.name);
            tv_member_age_sex.setText(familyBean.getSexStr()+"　"+ familyBean.getAgeFromId() + "岁");
            tv_member_name.setText(familyBean.name);
        } else if (type == 2) {
            // Types 2 and 3 have no member block and hide the note.
            ll_risk_pay_member_info.setVisibility(View.GONE);
            tv_note.setVisibility(View.INVISIBLE);
            ll_addr.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            ll_risk_pay_member_info.setVisibility(View.GONE);
            tv_note.setVisibility(View.INVISIBLE);
        }else if (type == 16){
            ll_addr.setVisibility(View.GONE);
            GlideUtils.displayImage(this, familyBean.headImageUrl, tv_member_img);
            tv_member_name.setText(familyBean.name);
            tv_member_age_sex.setText(familyBean.getSexStr()+"　"+ familyBean.getAgeFromId() + "岁");
            tv_member_name.setText(familyBean.name);
            tv_member_select.setText("修改监测人");
            tv_note.setText(Html.fromHtml(getResources().getString(R.string.text_risk_pay_taixin)));
            // Types 16 to 18 replace the note and show a total. Type 17 parses its total from the
            // price extra; the other two use their details bean.
            tvPayMoney.setText("总计:" + DoubleUtils.toTwoDouble(goodsDeatilsBean.getObject().getFetalHeartRate().getPrice())  + "元");
        }else if (type == 17){
            ll_addr.setVisibility(View.GONE);
            GlideUtils.displayImage(this, familyBean.headImageUrl, tv_member_img);
            tv_member_name.setText(familyBean.name);
            tv_member_age_sex.setText(familyBean.getSexStr()+"　"+ familyBean.getAgeFromId() + "岁");
            tv_member_name.setText(familyBean.name);
            tv_member_select.setText("修改监测人");
            tv_note.setText(Html.fromHtml(getResources().getString(R.string.text_risk_pay_taixin)));
            tvPayMoney.setText("总计:" + DoubleUtils.toTwoDouble(Double.parseDouble(getIntent().getStringExtra("price")))  + "元");
        }else if (type == 18){
            ll_addr.setVisibility(View.GONE);
            GlideUtils.displayImage(this, familyBean.headImageUrl, tv_member_img);
            tv_member_name.setText(familyBean.name);
            tv_member_age_sex.setText(familyBean.getSexStr()+"　"+ familyBean.getAgeFromId() + "岁");
            tv_member_name.setText(familyBean.name);
            tv_member_select.setText("修改监测人");
            tv_note.setText(Html.fromHtml(getResources().getString(R.string.text_risk_pay_taixin)));
            tvPayMoney.setText("总计:" + DoubleUtils.toTwoDouble(fourHighDetailsBean.getObject().getRemoteFourHighProductDto().getPrice())  + "元");
        }
    }

    /**
     * Creates the order for types 1 to 3 and goes straight on to pay; pushDoctorId is always added
     * from the field.
     */
    private void createOrder(long productId, long memberId, String personName, String phone, String addrInfo) {
        ProgressDialogUtil.showProgressDialog(this, "请稍后...");
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.createRiskOrder(productId, memberId, personName, phone, addrInfo,pushDoctorId), new HttpConnection.NetWorkCall() {

            @Override
            public void Faill(String msg, String code) {
                // This failure path closes the progress dialog.
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage("请求失败:" + msg);
            }

            @Override
            public void OnResponse(BaseHttpBean bean, String data) {
                // A response that does not parse into a RiskOrder ends the flow with the server
                // message.
                RiskOrder riskOrder = bean.getModel(RiskOrder.class);
                if (riskOrder != null) {
                    pay(riskOrder);
                } else {
                    ProgressDialogUtil.closeProgressDialog();
                    ToastUtil.showMessage(bean.message);
                }
            }
        });
    }

    /**
     * Requests payment parameters for the order id and hands them to the Alipay or WeChat helper.
     * Any checked id other than alipay takes the WeChat route.
     */
    private void pay(RiskOrder order) {
        ProgressDialogUtil.showProgressDialog(this);
        if (payTypeRadio.getCheckedRadioButtonId()==R.id.alipay){
            HttpConnection.getInstance().Post(getActivity(), NetAdapter.PAY.payByALi(order.id), new HttpConnection.NetWorkCall() {

                @Override
                public void Faill(String msg, String code) {
                    ProgressDialogUtil.closeProgressDialog();
                    ToastUtil.showMessage(msg);
                }

                @Override
                public void OnResponse(BaseHttpBean bean, String data) {
                    ProgressDialogUtil.closeProgressDialog();
                    PayInfo payInfo = bean.getModel(PayInfo.class);
                    AlipayUitl.pay(RiskPayActivity.this.getActivity(), payInfo.orderInfo, 3);
                }
            });
        }else {
            HttpConnection.getInstance().Post(getActivity(), NetAdapter.PAY.payByWx(order.id), new HttpConnection.NetWorkCall() {

                @Override
                public void Faill(String msg, String code) {
                    ProgressDialogUtil.closeProgressDialog();
                    ToastUtil.showMessage(msg);
                }

                @Override
                public void OnResponse(BaseHttpBean bean, String data) {
                    ProgressDialogUtil.closeProgressDialog();
                    WXPayBean payBean = bean.getModel(WXPayBean.class);
                    ProgressDialogUtil.closeProgressDialog();
                    // Copies each WXPayBean field into the WeiXinBean form that WeiXinHelp.pay
                    // takes.
                    WeiXinBean bean1 = new WeiXinBean();
                    bean1.appid = payBean.appid;
                    bean1.noncestr = payBean.noncestr;
                    bean1.packageX = payBean.packageX;
                    bean1.partnerid = payBean.partnerid;
                    bean1.prepayid = payBean.prepayid;
                    bean1.sign = payBean.sign;
                    bean1.timestamp = payBean.timestamp;
                    WeiXinHelp.pay(bean1);
                }
            });
        }
    }

    /**
     * Loads the user's addresses and keeps the first one whose isDefault is 1.
     */
    private void getDefaultAddr() {
        ProgressDialogUtil.showProgressDialog(this.getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.USER.getAddressList(), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String msg, String code) {
                ToastUtil.showMessage(msg);
                ProgressDialogUtil.closeProgressDialog();
            }

            @SuppressLint("RestrictedApi")
            @Override
            public void OnResponse(BaseHttpBean bean, String data) {
                ProgressDialogUtil.closeProgressDialog();
                List<AddressInfo> lists = bean.getList(AddressInfo.class);
                for (int i = 0; i < lists.size(); i++) {
                    if (lists.get(i).isDefault ==1){
                        mAddressInfo = lists.get(i);
                        break;
                    }
                }
                // If the list has no default and no address was picked earlier, the row shows the
                // empty-address placeholder that the pay checks look for.
                if (mAddressInfo==null){
                    showSelAddr(false);
                }else {
                    initAddr();
                }
            }
        });

    }

    /**
     * Writes the address into the row, joining area and detail with no separator.
     */
    private void initAddr(){
        if (mAddressInfo==null){
            return ;
        }
        showSelAddr(true);
        tv_name_addr.setText(mAddressInfo.name);
        tvPhone.setText(mAddressInfo.telePhone);
        tvAddr.setText(mAddressInfo.area+mAddressInfo.detail);
    }

    /**
     * Opens the order list that matches the type, then closes this screen and the screens that led
     * to it. Types 16, 17 and 18 first close all activities tracked by AppManagerLx.
     */
    public void paySuccess() {
        Log.e("type",""+type);
        Intent intent = null;
        if (type == 1) {
            intent = new Intent(this, FxscOrderListAty.class);
        } else if (type == 2) {
            intent = new Intent(this, JjjcOrderListAty.class);
        } else if (type == 3) {
            intent = new Intent(this, JkzcOrderListAty.class);
        } else if (type == 16){
            intent = new Intent(this, LongMonitoringOrderActivity.class);
            AppManagerLx.getInstance().finishAllActivity();
        }else if (type == 17){
            intent = new Intent(this, EcgOrderActivity.class);
            AppManagerLx.getInstance().finishAllActivity();
        }else if (type == 18){
            intent = new Intent(this, FourHighOrderActivity.class);
            AppManagerLx.getInstance().finishAllActivity();
        }
        startActivity(intent);
        overridePendingTransition(0, 0);//去掉切换动画

        // Finishing happens after startActivity, so the order list is already requested when this
        // screen and the earlier ones close.
        ActivityStashManager.getInstance().finishActivity(RiskPayActivity.class);
        // Errors while finishing these two screens are ignored, so the later finish call still
        // runs.
        try {
            ActivityStashManager.getInstance().finishActivity(RsDetailAty.class);
        } catch (Exception e) {
        }
        try {
            ActivityStashManager.getInstance().finishActivity(JuJiaDetailAty.class);
        } catch (Exception e) {
        }
        ActivityStashManager.getInstance().finishActivity(RiskScreeningAty.class);
    }

    /**
     * With show true, only the phone view is made visible; initAddr supplies the texts. With
     * false, the name and address views get placeholder text and the phone view is hidden but
     * keeps its old text.
     */
    public void showSelAddr(boolean show) {
        if (show) {
            tvPhone.setVisibility(View.VISIBLE);
        } else {
            tv_name_addr.setText("暂无收货地址");
            tvPhone.setVisibility(View.GONE);
            tvAddr.setText("请设置收货地址，方便相关产品寄给您");
        }
    }

}
