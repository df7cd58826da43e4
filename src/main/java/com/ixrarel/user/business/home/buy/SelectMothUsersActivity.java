/*
 * Lets the user choose a service package and one of its service items, then hands the choice to
 * the payment screen. onCreate reads disease, hospital, doctor and studio ids from the launch
 * intent and fetches a listing whose packages fill a list with a header image and a usage-text
 * footer. The first package is preselected, and a tap on another package replaces serviceDtosBean
 * and the doctor list beanXList. The buy button needs a logged-in user; non-expert packages first
 * need the agreement dialog ticked. BottomPop then opens a sheet of the selected package's items,
 * and its submit button passes price, title, item id, ids and lists to PayForFollowUpActivity. The
 * buy flow reads info and serviceDtosBean, so it needs the network response first.
 */
package com.ixrarel.user.business.home.buy;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qzc.customdialog.CustomDialog;
import com.norravex.entity.MemberBean;
import com.norravex.glide.GlideUtilsLx;
import com.norravex.http.BaseHttpBean;
import com.norravex.http.HttpConnection;
import com.norravex.kits.utils.ActivityStashManager;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.base.BaseActivity;
import com.ixrarel.user.business.WebActivity;
import com.ixrarel.user.business.config.UserInfoConfig;
import com.ixrarel.user.business.home.FollowupListActivity;
import com.ixrarel.user.business.home.WdStudioInfoActivity;
import com.ixrarel.user.business.home.adapter.MonthSelectUserBottomAdapter;
import com.ixrarel.user.business.home.adapter.MothUserAdapter;
import com.ixrarel.user.business.home.adapter.VipBottomAdapter;
import com.ixrarel.user.business.home.bean.DoctorInfo;
import com.ixrarel.user.business.home.bean.MonthUserInfo;
import com.ixrarel.user.dialog.PhotoShowDialog;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.view.EmptyData;
import com.yuki.library.timeselector.utils.TextUtil;

import io.rong.photoview.PhotoView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Route(path = "/user/home/select_content")
public class SelectMothUsersActivity extends BaseActivity {

    /**
     * Bound in onCreate from the content layout; selectRecycler shows the package list and
     * bottomLayout is hidden when the response has no packages.
     */
    RecyclerView selectRecycler;
    ImageView callBack;
    TextView goBuy;
    TextView title;
    LinearLayout bottomLayout;

    private MothUserAdapter adapter;
    private LinearLayoutManager manager;
    /**
     * Read from the "preferntial" intent extra, with -1 when the extra is absent.
     */
    private int mPreferntial;
    /**
     * Index of the bottom-sheet item whose gift images the shop image opens; it is reset to 0 on
     * each sheet opening and otherwise changes only when the user picks an item that has a gift.
     */
    int in;
    /**
     * Inflated once in onCreate and added to the list adapter as its header; im_header inside it
     * opens servpUrl when tapped.
     */
    private View headerView;
    private ImageView im_header;
    TextView UseFor;
    private int selectPostion = 0;
    private ImageView back;

    /**
     * Set to 1 when the agreement checkbox is tapped and reset to 0 after a successful submit, so
     * the box must be ticked again each time the dialog is reused.
     */
    private int flag;
    /**
     * Picks the VipBottomAdapter path in BottomPop and skips the agreement dialog when true; the
     * MonthSelectUserBottomAdapter path is used otherwise.
     */
    private boolean isExpertTeamServerPackge;// 专家团队服务套餐
    /**
     * URL of the first service item of the selected package; the header click opens it in
     * WebActivity only when it is not empty.
     */
    private String servpUrl;
    private CustomDialog customDialog;
    /**
     * Coupon id from the launch intent, 0 when absent; it is forwarded unchanged to the payment
     * and studio screens.
     */
    private long couponId;
    /**
     * A null value tells BottomPop to build a fresh adapter and preselect item 0; closing the
     * sheet through ttt or submit sets it back to null.
     */
    private VipBottomAdapter vipBottomAdapter;
    /**
     * Created on the first BottomPop call and reused afterwards; the views below are looked up
     * from it only at creation.
     */
    private CustomDialog shopDialog;
    private ImageView shopImage;
    private TextView popPrice;
    private RecyclerView popRecycler;
    private TextView popSubmit;
    /**
     * Price text sent to the payment screen, built as the item's base_price plus its gift price
     * when a gift exists; popPrice always shows only base_price.
     */
    private String price;
    private TextView ttt;
    private PhotoView img_photo;
    /**
     * Same role as vipBottomAdapter for non-expert packages: null means the next sheet opening
     * starts over at item 0.
     */
    private MonthSelectUserBottomAdapter selectUserBottomAdapter;
    /**
     * Int from the "DoctorId" extra, sent on as "doctorId"; the long doctorId below comes from a
     * different, lower-case key and is sent on as "doctorIds".
     */
    private int doctor;
    /**
     * Filled from beanXList after the listing response and passed to the save request in payZero.
     */
    private ArrayList<DoctorInfo> doctorEntities = new ArrayList<>();
    /**
     * The package currently selected in the list: the first one after loading, then whichever the
     * user taps. BottomPop reads its serviceItemList.
     */
    private MonthUserInfo.ServiceDtosBean serviceDtosBean;
    /**
     * Model of the first listing response; later responses only replace the adapter data, so this
     * keeps the first model.
     */
    private MonthUserInfo info;
    /**
     * Always holds exactly one entry, the item currently chosen in the sheet, because every
     * selection clears it before adding.
     */
    private ArrayList<MonthUserInfo.ServiceDtosBean.ServiceItemListBean> serviceItemListBeans = new ArrayList<>();
    /**
     * Order title sent to the payment screen; its format depends on the path and on whether the
     * item has a gift.
     */
    private String titles;
    MemberBean currentMember;
    private int pushDoctorId;//通过哪个医生点进来的
    private long doctorId;
    /**
     * Id of the chosen service item; set to item 0 on each sheet opening and updated on every item
     * tap.
     */
    private int servpItemId;
    /**
     * Agreement dialog for non-expert packages, created on the first buy tap and reused
     * afterwards.
     */
    private CustomDialog dialog;
    private int diseaseId;
    /**
     * Doctors of the selected package; it is cleared and refilled on each package tap and sent to
     * the payment screen.
     */
    private ArrayList<MonthUserInfo.ServiceDtosBean.DoctorDtosBeanX> beanXList;


    /**
     * Opens the item-selection sheet for serviceDtosBean and rebinds its item, image and submit
     * listeners on every call. Each setter replaces the previous listener, so only the latest
     * lambdas are active. The expert branch uses VipBottomAdapter and the other branch
     * MonthSelectUserBottomAdapter. Both need serviceItemList to hold at least one element,
     * because get(0) is read before any null check. price, titles, servpItemId, in and
     * serviceItemListBeans are written here and read later by submit.
     */
    private void BottomPop() {
        if (shopDialog == null) {
            shopDialog = CustomDialog.with(getActivity())
                    .setLayoutId(R.layout.select_moth_pop_layout)
                    .setCancelStrategy(true, true)
                    .setWidthHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .create();
            shopImage = shopDialog.findViewById(R.id.shopImage);
            popPrice = shopDialog.findViewById(R.id.popPrice);
            popRecycler = shopDialog.findViewById(R.id.popRecycler);
            popSubmit = shopDialog.findViewById(R.id.popSubmit);
            ttt = shopDialog.findViewById(R.id.ttt);
            // Cancel control: it clears every item's selected status and drops the adapter, so the
            // next opening rebuilds the list with item 0 preselected again.
            ttt.setOnClickListener(view -> {
                if (selectUserBottomAdapter != null) {
                    List<MonthUserInfo.ServiceDtosBean.ServiceItemListBean> data = selectUserBottomAdapter.getData();
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).status = 0;
                    }
                    selectUserBottomAdapter = null;
                }
                if (vipBottomAdapter != null) {
                    List<MonthUserInfo.ServiceDtosBean.ServiceItemListBean> data = vipBottomAdapter.getData();
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).status = 0;
                    }
                    vipBottomAdapter = null;
                }
                shopDialog.dismiss();
            });
        } else {
            // Only later calls reach this branch; the first call goes through create() above.
            shopDialog.show();
        }
        in = 0;
        // A null adapter means a fresh opening. Item 0 is marked selected, becomes the single
        // entry of serviceItemListBeans and supplies servpItemId.
        if (isExpertTeamServerPackge) {
            if (vipBottomAdapter == null) {
                vipBottomAdapter = new VipBottomAdapter(serviceDtosBean.serviceItemList);
                serviceDtosBean.serviceItemList.get(0).status = 1;
                serviceItemListBeans.clear();
                serviceItemListBeans.add(serviceDtosBean.serviceItemList.get(0));
                servpItemId = serviceDtosBean.serviceItemList.get(0).id;


                if (serviceDtosBean.serviceItemList != null && serviceDtosBean.serviceItemList.get(0) != null) {
                    if (serviceDtosBean.serviceItemList.get(0).giftDto != null) {
                        if (serviceDtosBean.serviceItemList.get(0).giftDto.imageUrls != null) {
                            // Only the first URL of the comma-separated gift image list is shown:
                            // "a.jpg,b.jpg" shows a.jpg.
                            String[] split = serviceDtosBean.serviceItemList.get(0).giftDto.imageUrls.split(",");
                            GlideUtilsLx.setImgeView(shopImage, split[0]);
                        }

                    }
                }
                if (serviceDtosBean.serviceItemList != null && serviceDtosBean.serviceItemList.get(0) != null) {
                    popPrice.setText("￥ " + serviceDtosBean.serviceItemList.get(0).base_price);
                    if (serviceDtosBean.serviceItemList != null && serviceDtosBean.serviceItemList.get(0) != null) {

                        // In the expert path the starting price is base_price alone, without the
                        // gift price. The title looks like "Plan (12 月 )" for name "Plan" and
                        // effectiveMonth 12.
                        price = serviceDtosBean.serviceItemList.get(0).base_price + "";
                        titles = "";
                        titles = serviceDtosBean.serviceItemList.get(0).name + " (" + serviceDtosBean.serviceItemList.get(0).effectiveMonth + " 月 )";
                    }
                }
                popRecycler.setLayoutManager(new LinearLayoutManager(this));
                popRecycler.setAdapter(vipBottomAdapter);
            } else {
                selectFirstItem();
                if (serviceDtosBean.serviceItemList != null && serviceDtosBean.serviceItemList.get(0) != null) {
                    popPrice.setText("￥ " + serviceDtosBean.serviceItemList.get(0).base_price);
                    if (serviceDtosBean.serviceItemList != null && serviceDtosBean.serviceItemList.get(0) != null) {

                        price = serviceDtosBean.serviceItemList.get(0).base_price + "";
                        titles = "";
                        titles = serviceDtosBean.serviceItemList.get(0).name + " (" + serviceDtosBean.serviceItemList.get(0).effectiveMonth + " 月 )";

                    }
                }


                vipBottomAdapter.setNewData(serviceDtosBean.serviceItemList);
            }
            // Item tap, where in is the tapped index. It clears every status, marks the tapped
            // item, and records its id and the title string the adapter supplies. When the item
            // has a gift, the image, the in index and price (base 99 plus gift 20 gives the sum
            // 119 as text) are updated; without a gift, price becomes base_price alone.
            vipBottomAdapter.setClickListener((bean, in, titles) -> {
                serviceItemListBeans.clear();
                serviceItemListBeans.add(serviceDtosBean.serviceItemList.get(in));
                List<MonthUserInfo.ServiceDtosBean.ServiceItemListBean> data = vipBottomAdapter.getData();
                for (MonthUserInfo.ServiceDtosBean.ServiceItemListBean listBean : data) {
                    listBean.status = 0;
                }

                if (data.get(in) != null) {
                    if (data.get(in).giftDto != null) {
                        String[] split = serviceDtosBean.serviceItemList.get(in).giftDto.imageUrls.split(",");
                        GlideUtilsLx.setImgeView(shopImage, split[0]);
                        price = (data.get(in).base_price + data.get(in).giftDto.price) + "";
                        this.in = in;
                        Log.e("images", " vip  " + split[0]);
                    } else {
                        price = data.get(in).base_price + "";
                    }
                }

                if (data.get(in) != null) {
                    popPrice.setText("￥ " + data.get(in).base_price);
                }

                data.get(in).status = 1;


                this.titles = "";
                this.titles = titles;
                servpItemId = vipBottomAdapter.getData().get(in).id;
                vipBottomAdapter.notifyDataSetChanged();
            });

            // Opens every gift image of the item at index in, starting from the first, but only
            // when that item has a gift.
            shopImage.setOnClickListener(view -> {
                List<MonthUserInfo.ServiceDtosBean.ServiceItemListBean> data = vipBottomAdapter.getData();
                if (data.get(in) != null) {
                    if (data.get(in).giftDto != null) {
                        String[] split = serviceDtosBean.serviceItemList.get(in).giftDto.imageUrls.split(",");
                        List<String> strings = Arrays.asList(split);

                        PhotoShowDialog dialog = new PhotoShowDialog(this, strings, 0);
                        dialog.show();
                    }
                }
            });
            // Submit closes the sheet, clears selection flags and drops the adapter so the next
            // opening starts at item 0. It then starts the payment screen with the choice. This
            // path sends no doctor or disease ids, unlike the non-expert path.
            popSubmit.setOnClickListener(view -> {
                shopDialog.dismiss();
                List<MonthUserInfo.ServiceDtosBean.ServiceItemListBean> data = vipBottomAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).status = 0;
                }
                vipBottomAdapter = null;
                Intent intent = new Intent(this, PayForFollowUpActivity.class);
                intent.putExtra("info", info);
                intent.putExtra("isExpertTeamServerPackge", isExpertTeamServerPackge);
                intent.putExtra("price", price);
                intent.putExtra("servpItemId", servpItemId);
                intent.putExtra("couponId", couponId);
                intent.putExtra("title", titles);
                intent.putExtra("pushDoctorId", pushDoctorId);
                intent.putParcelableArrayListExtra("beanXList", beanXList);
                intent.putParcelableArrayListExtra("serviceItemListBeans", serviceItemListBeans);
                startActivity(intent);
            });
        } else {
            // Fresh non-expert opening. With a gift, the title becomes name plus gift name and the
            // price base plus gift price. Without one, the title is name, months and " 月 ", and
            // the price is base only.
            if (selectUserBottomAdapter == null) {
                selectUserBottomAdapter = new MonthSelectUserBottomAdapter(serviceDtosBean.serviceItemList);
                serviceDtosBean.serviceItemList.get(0).status = 1;
                serviceItemListBeans.clear();
                serviceItemListBeans.add(serviceDtosBean.serviceItemList.get(0));
                servpItemId = serviceDtosBean.serviceItemList.get(0).id;
                if (serviceDtosBean.serviceItemList != null && serviceDtosBean.serviceItemList.get(0) != null) {
                    if (serviceDtosBean.serviceItemList.get(0).giftDto != null) {
                        titles = "";
                        titles = serviceDtosBean.serviceItemList.get(0).name + serviceDtosBean.serviceItemList.get(0).giftDto.name;
                        price = serviceDtosBean.serviceItemList.get(0).base_price + serviceDtosBean.serviceItemList.get(0).giftDto.price + "";


                        String[] split = serviceDtosBean.serviceItemList.get(0).giftDto.imageUrls.split(",");
                        GlideUtilsLx.setImgeView(shopImage, split[0]);

                    } else {

                        price = serviceDtosBean.serviceItemList.get(0).base_price + "";
                        titles = "";
                        titles = serviceDtosBean.serviceItemList.get(0).name + serviceDtosBean.serviceItemList.get(0).effectiveMonth + " 月 ";

                    }

                }


                // Runs after the block above, so a gift item ends with the title set to the gift
                // name alone: name "A" and gift "B" first give "AB", then "B".
                if (serviceDtosBean.serviceItemList != null && serviceDtosBean.serviceItemList.get(0) != null) {

                    popPrice.setText("￥ " + serviceDtosBean.serviceItemList.get(0).base_price);
                    if (serviceDtosBean.serviceItemList != null) {
                        if (serviceDtosBean.serviceItemList.get(0).giftDto != null) {
                            price = serviceDtosBean.serviceItemList.get(0).base_price + serviceDtosBean.serviceItemList.get(0).giftDto.price + "";
                            titles = "";
                            titles = serviceDtosBean.serviceItemList.get(0).giftDto.name;
                        }
                    }
                }
                popRecycler.setLayoutManager(new LinearLayoutManager(this));
                popRecycler.setAdapter(selectUserBottomAdapter);
            } else {
                selectFirstItem();

                // Reused adapter: price, title and the list data are recomputed from item 0, with
                // name plus gift name as the title here.
                if (serviceDtosBean.serviceItemList != null && serviceDtosBean.serviceItemList.get(0) != null) {

                    popPrice.setText("￥ " + serviceDtosBean.serviceItemList.get(0).base_price);
                    if (serviceDtosBean.serviceItemList != null) {
                        if (serviceDtosBean.serviceItemList.get(0).giftDto != null) {
                            titles = "";
                            titles = serviceDtosBean.serviceItemList.get(0).name + serviceDtosBean.serviceItemList.get(0).giftDto.name;
                            price = serviceDtosBean.serviceItemList.get(0).base_price + serviceDtosBean.serviceItemList.get(0).giftDto.price + "";


                        } else {
                            price = serviceDtosBean.serviceItemList.get(0).base_price + "";
                            titles = "";
                            titles = serviceDtosBean.serviceItemList.get(0).name + serviceDtosBean.serviceItemList.get(0).effectiveMonth + " 月 ";

                        }

                    }
                }

                selectUserBottomAdapter.setNewData(serviceDtosBean.serviceItemList);
            }

            // bean1 is the tapped item; the title is built from it. Name "A", 6 months and gift
            // "G" give "A 6 月 G", and without a gift "A 6 月 ". Gift items also update the image,
            // price and in.
            selectUserBottomAdapter.setClickListener((bean, in, bean1) -> {
                serviceItemListBeans.clear();
                serviceItemListBeans.add(serviceDtosBean.serviceItemList.get(in));
                List<MonthUserInfo.ServiceDtosBean.ServiceItemListBean> data = selectUserBottomAdapter.getData();
                for (MonthUserInfo.ServiceDtosBean.ServiceItemListBean dataBean : data) {
                    dataBean.status = 0;
                }

                if (data.get(in) != null) {
                    if (data.get(in).giftDto != null) {
                        String url = data.get(in).giftDto.imageUrls;
                        String[] split = url.split(",");
                        Log.e("images", split[0]);
                        GlideUtilsLx.setImgeView(shopImage, split[0]);
                        price = (data.get(in).base_price + data.get(in).giftDto.price) + "";
                        this.in = in;
                    } else {
                        price = data.get(in).base_price + "";
                    }
                }

                if (data.get(in) != null) {
                    popPrice.setText("￥ " + data.get(in).base_price);
                }
                data.get(in).status = 1;
                if (bean1.giftDto != null) {
                    titles = "";
                    titles = bean1.name + " " + bean1.effectiveMonth + " 月 " + bean1.giftDto.name;
                } else {
                    titles = "";
                    titles = bean1.name + " " + bean1.effectiveMonth + " 月 ";
                }


                servpItemId = selectUserBottomAdapter.getData().get(in).id;
                selectUserBottomAdapter.notifyDataSetChanged();
            });


            // Photo viewer for the gift images of the item at index in, in the order they appear
            // in imageUrls.
            shopImage.setOnClickListener(view -> {
                List<MonthUserInfo.ServiceDtosBean.ServiceItemListBean> data = selectUserBottomAdapter.getData();
                if (data.get(in) != null) {
                    if (data.get(in).giftDto != null) {
                        String[] split = serviceDtosBean.serviceItemList.get(in).giftDto.imageUrls.split(",");

                        Log.e("m", split[0]);
                        List<String> strings = Arrays.asList(split);

                        PhotoShowDialog dialog = new PhotoShowDialog(this, strings, 0);
                        dialog.show();
                    }
                }
            });


            // Submit for non-expert packages: it resets selection and the adapter like the expert
            // path, and also forwards both doctor ids, the disease id and the doctor list.
            popSubmit.setOnClickListener(view -> {
                shopDialog.dismiss();
                List<MonthUserInfo.ServiceDtosBean.ServiceItemListBean> data = selectUserBottomAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).status = 0;
                }
                selectUserBottomAdapter = null;


                Log.e("couponId", couponId + "");

                Intent intent = new Intent(this, PayForFollowUpActivity.class);
                intent.putExtra("info", info);
                intent.putExtra("price", price);
                intent.putExtra("servpItemId", servpItemId);
                intent.putExtra("couponId", couponId);
                intent.putExtra("title", titles);
                intent.putExtra("doctorIds", doctorId);
                intent.putExtra("diseaseId", diseaseId);
                intent.putExtra("doctorId", doctor);
                intent.putExtra("couponId", couponId);
                intent.putExtra("isExpertTeamServerPackge", isExpertTeamServerPackge);
                intent.putParcelableArrayListExtra("beanXList", beanXList);
                intent.putParcelableArrayListExtra("serviceItemListBeans", serviceItemListBeans);
                startActivity(intent);
            });
        }


    }

    /**
     * A reused sheet starts again from item 0: every item is unmarked, item 0 is marked and becomes
     * the single selected item and servpItemId, as on a fresh opening.
     */
    private void selectFirstItem() {
        for (MonthUserInfo.ServiceDtosBean.ServiceItemListBean item : serviceDtosBean.serviceItemList) {
            item.status = 0;
        }
        serviceDtosBean.serviceItemList.get(0).status = 1;
        serviceItemListBeans.clear();
        serviceItemListBeans.add(serviceDtosBean.serviceItemList.get(0));
        servpItemId = serviceDtosBean.serviceItemList.get(0).id;
    }

    /**
     * Records a follow-up order directly with the given price and coupon, using the selected item,
     * fields of info, doctorEntities, pushDoctorId and the current user id. On success it finishes
     * the purchase screens through paySuccess and opens the follow-up order list; on failure it
     * only shows a toast.
     */
    private void payZero(long payCouponId, double payPrice) {
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.NEW.saveForVideoFollow(servpItemId, info.hospitalId + "", info.typeName, info.diseaseName, info.name, info.studioId, payPrice, 1, 6, doctorEntities, payCouponId, 0L, pushDoctorId, UserInfoConfig.instance().getId()), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String Message, String Code) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage("支付失败");
            }

            @Override
            public void OnResponse(BaseHttpBean result, String Message) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage("支付成功！");
                paySuccess();
                ARouter.getInstance().build("/user/mine/follow_order").navigation();
            }
        });
    }


    /**
     * Acts only on an OK result with data for request code 100. It stores the returned member and
     * stops early when that member is missing or has an empty name.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        if (data == null) return;
        if (requestCode == 100) {
            currentMember = data.getParcelableExtra("member");
            if (currentMember == null) return;
            if (TextUtil.isEmpty(currentMember.getName())) return;

        }

    }

    /**
     * Binds views, reads the launch extras, picks the header image and requests the listing. Every
     * list, header and dialog action depends on that request's OnResponse.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app2_activity_select_content);

        selectRecycler = (RecyclerView) findViewById(R.id.selectRecycler);
        // With no item animator, the status toggles pushed by notifyItemChanged and
        // notifyDataSetChanged redraw without the default change animation.
        selectRecycler.setItemAnimator(null);
        goBuy = (TextView) findViewById(R.id.goBuy);
        // The view with this raw id gets onViewClicked below; later the finish lambda replaces
        // that listener, and both close the screen.
        callBack = (ImageView) findViewById(R.id.callBack);

        title = (TextView) findViewById(R.id.title);
        bottomLayout = (LinearLayout) findViewById(R.id.bottomLayout);

        findViewById(R.id.goBuy).setOnClickListener(this::onViewClicked);
        findViewById(R.id.callBack).setOnClickListener(this::onViewClicked);

        /**
         * 获取传递过来的数据
         */
        manager = new LinearLayoutManager(this);
        // Extras default to 0, or -1 and false, when absent. Keys are case-sensitive, so
        // "DoctorId" (int) and "doctorId" (long) are separate values.
        mPreferntial = getIntent().getIntExtra("preferntial", -1);
        couponId = getIntent().getLongExtra("couponId", 0);
        diseaseId = getIntent().getIntExtra("DiseaseId", 0);
        int hospitalId = getIntent().getIntExtra("HospitalId", 0);
        doctor = getIntent().getIntExtra("DoctorId", 0);
        doctorId = getIntent().getLongExtra("doctorId", 0);
        int studioId = getIntent().getIntExtra("StudioId", 0);
        pushDoctorId = getIntent().getIntExtra("pushDoctorId", 0);
        isExpertTeamServerPackge = getIntent().getBooleanExtra("isExpertTeamServerPackge", false);
        headerView = LayoutInflater.from(this).inflate(R.layout.i_month_header, null);
        beanXList = new ArrayList<>();
        im_header = headerView.findViewById(R.id.im_header);
        // The header artwork depends only on the package type flag.
        if (isExpertTeamServerPackge) {
            GlideUtilsLx.setImage(im_header, R.mipmap.fuwu, "");
        } else {
            GlideUtilsLx.setImage(im_header, R.mipmap.jiating, "");
        }


        callBack.setOnClickListener(view -> {
            finish();
        });


        // The progress dialog stays until one of the two callbacks closes it.
        ProgressDialogUtil.showProgressDialog(this);
        HttpConnection.getInstance().Post(getActivity(), NetAdapter.DATA.getDoctorsAndServp(diseaseId, hospitalId, doctor, studioId), new HttpConnection.NetWorkCall() {
            @Override
            public void Faill(String Message, String Code) {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage(Message);
            }

            @Override
            public void OnResponse(BaseHttpBean result, String Message) {
                MonthUserInfo model = result.getModel(MonthUserInfo.class);

                ProgressDialogUtil.closeProgressDialog();

                // Only the first response builds the adapter, header and footer and stores info; a
                // later response just swaps the package data.
                if (adapter == null) {
                    info = model;
                    adapter = new MothUserAdapter(getActivity(), model.name, model.serviceDtos);

                    // servpUrl starts from the first item of the first package, and only when that
                    // package has items and the URL is not null.
                    if (model.serviceDtos.size() != 0 && model.serviceDtos.get(0).serviceItemList.size() != 0) {
                        if (model.serviceDtos.get(0).serviceItemList.get(0).servpUrl != null) {
                            servpUrl = model.serviceDtos.get(0).serviceItemList.get(0).servpUrl;
                        }

                    }

                    selectRecycler.setLayoutManager(manager);
                    adapter.addHeaderView(headerView);
                    // Preselects the first package so BottomPop has a serviceDtosBean and
                    // beanXList holds its doctors before any tap.
                    if (!model.serviceDtos.isEmpty()) {
                        serviceDtosBean = model.serviceDtos.get(0);
                        model.serviceDtos.get(0).status = 1;

                        beanXList.addAll(model.serviceDtos.get(0).doctorDtos);
                        adapter.notifyItemChanged(0);
                    }

                    View inflate = LayoutInflater.from(SelectMothUsersActivity.this).inflate(R.layout.b_select_bottom_layout, popRecycler, false);
                    UseFor = inflate.findViewById(R.id.UseFor);
                    // The footer text comes from info.introduceForUse of the first response.
                    UseFor.setText(info.introduceForUse);//描述项
                    adapter.addFooterView(inflate);
                    selectRecycler.setAdapter(adapter);
                } else {
                    adapter.setNewData(model.serviceDtos);

                }

                // "More" opens the studio info screen with the coupon, both doctor ids and the
                // studio id of info.
                adapter.setCallMoreBack(() -> {
                    Intent intent = new Intent(SelectMothUsersActivity.this, WdStudioInfoActivity.class);
                    intent.putExtra("couponId", couponId);
                    intent.putExtra("doctorIds", doctorId);
                    intent.putExtra("id", info.studioId);
                    intent.putExtra("doctorId", doctor);
                    startActivity(intent);
                });


                title.setText(model.name);
                // With no packages, the empty view is shown and the bottom bar is hidden, so the
                // buy button cannot be reached.
                if (model.serviceDtos.isEmpty()) {
                    adapter.setEmptyView(new EmptyData(getActivity()));
                    bottomLayout.setVisibility(View.GONE);
                }
                im_header.setOnClickListener(view -> {
                    if (!TextUtils.isEmpty(servpUrl)) {
                        Intent intent = new Intent(SelectMothUsersActivity.this, WebActivity.class);
                        intent.putExtra("url", servpUrl);
                        Log.e("servpUrl", "servpUrl  " + servpUrl);
                        startActivity(intent);
                    }
                });


                // Package tap. It updates servpUrl from the package's first item and, if that item
                // has a gift, sets the title to the gift name. It then moves the selected status,
                // stores the package as serviceDtosBean and refills beanXList with its doctors.
                // The package must have at least one service item.
                adapter.setCallBack((bean, position) -> {
                    beanXList.clear();
                    Log.e("sdsdsd", "size  " + model.serviceDtos.size());
                    if (model.serviceDtos.size() != 0 && model.serviceDtos.get(position).serviceItemList.size() != 0) {
                        if (model.serviceDtos.get(position).serviceItemList.get(0).servpUrl != null) {
                            servpUrl = model.serviceDtos.get(position).serviceItemList.get(0).servpUrl;
                            Log.e("servpUrl", "servpUrl  " + servpUrl);
                        }
                    }

                    List<MonthUserInfo.ServiceDtosBean> data = adapter.getData();

                    if (data.get(position).serviceItemList.get(0).giftDto != null) {
                        titles = data.get(position).serviceItemList.get(0).giftDto.name;
                    }
                    for (MonthUserInfo.ServiceDtosBean dataBean : data) {
                        dataBean.status = 0;
                    }
                    serviceDtosBean = bean;
                    data.get(position).status = 1;
                    adapter.notifyDataSetChanged();
                    beanXList.addAll(bean.doctorDtos);

                });


                // Runs once per response and appends without clearing, so doctorEntities holds the
                // first package's doctors; later package taps change beanXList only.
                if (beanXList != null) {
                    for (int i = 0; i < beanXList.size(); i++) {
                        DoctorInfo info = new DoctorInfo(beanXList.get(i).id);
                        doctorEntities.add(info);
                    }
                }

            }
        });
    }

    /**
     * Handles the raw-id view, which finishes the screen, and the buy button, which leads to
     * BottomPop.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.callBack:
                finish();
                break;

            case R.id.goBuy:
                // Without a logged-in user, the buy tap only routes to the login screen.
                if (UserInfoConfig.instance().getUserInfo() == null) {
                    ARouter.getInstance().build("/user/login").navigation();
                    return;
                }
                // Non-expert packages must pass the agreement dialog. Its texts come from the
                // first package of info and the first doctor's hospital name, whichever package is
                // selected, so that doctor must exist.
                if (!isExpertTeamServerPackge) {
                    if (dialog == null) {
                        dialog = CustomDialog.with(this)
                                .setLayoutId(R.layout.d_select_month)
                                .setWidthHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                .setCancelStrategy(true, true)
                                .create();
                        dialog.show();

                        if (info.serviceDtos.get(0).agreementDto != null) {
                            if (info.serviceDtos.get(0).agreementDto != null) {
                                dialog.setText(R.id.selectName, info.serviceDtos.get(0).agreementDto.name);
                                dialog.setText(R.id.selectContent, info.serviceDtos.get(0).agreementDto.content);
                            }
                        }

                        dialog.setText(R.id.selectA, "签约方 " + UserInfoConfig.instance().getUserInfo().getNickName() + " (以下简称甲方)");
                        dialog.setText(R.id.selectB, "服务提供方 " + info.serviceDtos.get(0).doctorDtos.get(0).hospitalName + " (以下简称乙方)");
                        // The checkbox sets flag to 1 and shows the ticked image. Submit refuses
                        // with a toast until then; once accepted, it closes the dialog, resets the
                        // tick and flag, and opens the sheet.
                        dialog.setCustomClicks((v, dialogView, dialogInterface) -> {

                            switch (v.getId()) {
                                case R.id.isChecked:
                                    flag = 1;
                                    ((ImageView) dialogView.findViewById(R.id.isChecked)).setImageResource(R.mipmap.check_selected);
                                    break;
                                case R.id.month_submit:
                                    if (flag != 1) {
                                        flag = 0;
                                        ToastUtil.showMessage("请阅读协议");
                                    } else {
                                        dialog.dismiss();
                                        ((ImageView) dialogView.findViewById(R.id.isChecked)).setImageResource(R.mipmap.check_no_select);
                                        flag = 0;
                                        BottomPop();
                                    }
                                    break;
                            }


                        });
                    } else {
                        // A reused dialog keeps the texts set at creation and the reset tick from
                        // the last accepted submit.
                        dialog.show();
                    }
                } else {
                    BottomPop();
                }

                break;

        }
    }

    /**
     * Finishes the payment screen, this screen and the follow-up list screen through the activity
     * stash, then routes to the follow-up order list.
     */
    public void paySuccess() {
        ActivityStashManager.getInstance().finishActivity(PayForFollowUpActivity.class);
        ActivityStashManager.getInstance().finishActivity(SelectMothUsersActivity.class);
        ActivityStashManager.getInstance().finishActivity(FollowupListActivity.class);
        ARouter.getInstance().build("/user/mine/follow_order").navigation();
    }
}
