/*
 * Shows withdrawal accounts (WeChat, Alipay, bank card) in a RecyclerView, optionally ending with
 * a placeholder row whose bank name is TEXT_ADD. onBindViewHolder picks the icon and the bind or
 * unbind label from each account's type and bound id. It also wires that label to the bind and
 * unbind flows, and the row to selection when fromAction is 1. Alipay binding fetches a signed
 * info string, runs AuthTask on a new thread and posts the result to mHandler, which pulls out the
 * user id and passes it to the hosting ChooseWithDrawTypeActivity. Unbinding goes through a
 * confirm dialog and a network call, then asks that activity to reload the list.
 */
package com.ixrarel.user.business.wallet.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.alipay.sdk.app.AuthTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norravex.common.ResponseCallback;
import com.norravex.http.Handler_Http;
import com.norravex.http.HttpResponse;
import com.norravex.kits.utils.ToastUtil;
import com.beltavel.commonlib.baseui.adapter.FBaseRecycleAdapter;
import com.beltavel.commonlib.net.error.FApiException;
import com.beltavel.commonlib.net.observer.FEntityObserver;
import com.ixrarel.user.AppConstant;
import com.ixrarel.user.R;
import com.ixrarel.user.business.api.wallet.WithdrawalApiHelper;
import com.ixrarel.user.business.wallet.ben.TXAccountBean;
import com.ixrarel.user.business.wallet.ben.alipayInfo;
import com.ixrarel.user.business.wallet.dialog.FTXCommonDialog;
import com.ixrarel.user.business.wallet.page.ChooseWithDrawTypeActivity;
import com.ixrarel.user.http.NetAdapter;
import com.ixrarel.user.share.WeiXinHelp;
import com.yuki.library.timeselector.utils.TextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TXAccountManagerAdapter extends FBaseRecycleAdapter<TXAccountBean> {
    /**
     * Every row shares this one view type and the single layout returned by getItemLayoutID.
     */
    private static int ITEM_TYPE_DATA = 1;
    /**
     * A row counts as the placeholder only when its bank name contains this text and it is the
     * last item; a matching name anywhere else renders as a normal account.
     */
    public static String TEXT_ADD = "添加银行卡";
    private Activity mActivity;
    /**
     * A value of 1 turns on selection mode: check icons are shown and row clicks select. A value
     * of 0 appends the placeholder row in the constructor.
     */
    private int fromAction;
    private String tx_type;
    /**
     * Shared Glide options, so bank logos show the default bank icon while loading and when
     * loading fails.
     */
    private RequestOptions requestOptions;

    public TXAccountManagerAdapter(Activity activity, ArrayList<TXAccountBean> data, String tx_type) {
        // Passes action 0, so this constructor always appends the placeholder row.
        this(activity, data, 0, tx_type);
    }

    public TXAccountManagerAdapter(Activity activity, ArrayList<TXAccountBean> data, int action, String tx_type) {
        super(activity, data);
        this.mActivity = activity;
        this.tx_type = tx_type;
        // A null list becomes an empty one so the placeholder can still be added; a non-null list
        // from the caller gets the placeholder appended to it directly.
        if (data == null) data = new ArrayList<>();
        // tx_type must be non-null here. The placeholder is added when action is 0, or whenever
        // tx_type is "2". For example, action 1 with tx_type "1" gets no placeholder, but action 1
        // with tx_type "2" does.
        if (action == 0 || tx_type.equals("2")) {
            TXAccountBean fTXAccountBean = new TXAccountBean();
            fTXAccountBean.setBankName(TEXT_ADD);
            data.add(fTXAccountBean);
        }
        this.fDataList = data;
        this.fromAction = action;

        requestOptions = new RequestOptions().
                        centerCrop()
                .error(R.drawable.icon_bank_default)
                .placeholder(R.drawable.icon_bank_default)
                .fitCenter();
    }

    /**
     * Swaps in the new list without adding a placeholder, so a caller who wants the add row must
     * include it in datas; null becomes an empty list.
     */
    public void addAllNew(ArrayList<TXAccountBean> datas) {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        fDataList= datas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return fDataList.size();
    }

    @Override
    protected int getItemLayoutID(int viewType) {
        return R.layout.item_tx_account_manager;
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_TYPE_DATA;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(FBaseRecycleAdapter.FCommonViewHolder holder, int position) {
        TXAccountBean txAccountBean = fDataList.get(position);
        String bankName = txAccountBean.getBankName();
        if (TextUtil.isEmpty(bankName)) {
            bankName = "";
        }
        // Placeholder row: it gets the local add icon, hides the bank logo, and keeps the state
        // label's space with INVISIBLE, so its layout lines up with the account rows.
        if(bankName.contains(TEXT_ADD) && position == fDataList.size() - 1) {
            Glide.with(fContext)
                    .load(R.mipmap.icon_add_tx_account)
                    .into((ImageView) holder.getView(R.id.iv_tx_icon));
            holder.setVisiable(R.id.iv_tx_icon, View.VISIBLE);
            holder.setVisiable(R.id.iv_bank_icon, View.GONE);
            holder.setVisiable(R.id.tv_tx_state, View.INVISIBLE);
            holder.setText(R.id.tv_tx_account_name, TEXT_ADD);
        } else {
                // Bank accounts load a remote logo into iv_bank_icon; the other types load a local
                // image into iv_tx_icon.
                if(!TextUtil.isEmpty(txAccountBean.getAccountType()) && txAccountBean.getAccountType().equals("bank")) {
                    holder.setVisiable(R.id.iv_tx_icon,View.GONE);
                    holder.setVisiable(R.id.iv_bank_icon,View.VISIBLE);
                    Glide.with(fContext.getApplicationContext())
                            .setDefaultRequestOptions(requestOptions)
                            .load(txAccountBean.getBankImg())
                            .into((ImageView) holder.getView(R.id.iv_bank_icon));
                } else {
                    holder.setVisiable(R.id.iv_tx_icon, View.VISIBLE);
                    holder.setVisiable(R.id.iv_bank_icon,View.GONE);
                    // getTypeImg is parsed as a drawable resource id, so it must hold a numeric
                    // string or Integer.valueOf throws.
                    Glide.with(fContext)
                            .setDefaultRequestOptions(requestOptions)
                            .load(Integer.valueOf(txAccountBean.getTypeImg()))
                            .into((ImageView) holder.getView(R.id.iv_tx_icon));
                }
            holder.setVisiable(R.id.tv_tx_state, View.VISIBLE);
        }

        // Label rules: wxPay or aliPay rows with a non-empty open id or account id are bound and
        // show the grey unbind label. Without that id they show the add label in the theme colour.
        // Bank rows are always treated as bound. The placeholder has no account type, so it keeps
        // the TEXT_ADD name set above.
        if (!TextUtil.isEmpty(txAccountBean.getAccountType()) && txAccountBean.getAccountType().equals("wxPay")) {
            if (!TextUtil.isEmpty(txAccountBean.getWxOpenId())) {
                // 解绑
                holder.setText(R.id.tv_tx_account_name, bankName);
                holder.setText(R.id.tv_tx_state, "解绑");
                holder.setTextColor(R.id.tv_tx_state, fContext.getResources().getColor(R.color.b1b1b1));
            } else {
                // 添加
                holder.setText(R.id.tv_tx_account_name, bankName);
                holder.setText(R.id.tv_tx_state, "添加");
                holder.setTextColor(R.id.tv_tx_state, fContext.getResources().getColor(R.color.theme));
            }
        } else if (!TextUtil.isEmpty(txAccountBean.getAccountType()) && txAccountBean.getAccountType().equals("aliPay")) {
            if (!TextUtil.isEmpty(txAccountBean.getAlipayAccountId())) {
                // 解绑
                holder.setText(R.id.tv_tx_account_name, bankName);
                holder.setText(R.id.tv_tx_state, "解绑");
                holder.setTextColor(R.id.tv_tx_state, fContext.getResources().getColor(R.color.b1b1b1));
            } else {
                // 添加
                holder.setText(R.id.tv_tx_account_name, bankName);
                holder.setText(R.id.tv_tx_state, "添加");
                holder.setTextColor(R.id.tv_tx_state, fContext.getResources().getColor(R.color.theme));
            }
        } else if(!TextUtil.isEmpty(txAccountBean.getAccountType()) && txAccountBean.getAccountType().equals("bank")) {
            // Bank rows show the masked number on a second line, for example the bank name, then a
            // newline, then "(" + getBankShowStr() + ")".
            holder.setText(R.id.tv_tx_account_name, bankName + "\n(" + txAccountBean.getBankShowStr() + ")");
            holder.setText(R.id.tv_tx_state, "解绑");
            holder.setTextColor(R.id.tv_tx_state, fContext.getResources().getColor(R.color.b1b1b1));
        }

        // The click action follows the same type and bound-id checks as the label, so an unbind
        // label opens the confirm dialog and an add label starts binding.
        holder.setOnclickListener(R.id.tv_tx_state, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtil.isEmpty(txAccountBean.getAccountType()) && txAccountBean.getAccountType().equals("wxPay")) {
                    if (!TextUtil.isEmpty(txAccountBean.getWxOpenId())) {
                        // 解绑
                        showUnBindDialog(txAccountBean);
                    } else {
                        // 添加
                        AppConstant.BIND_WXPAY = 136;
                        // WeChat binding only sets the flag and starts login here; nothing in this
                        // adapter receives the login result.
                        WeiXinHelp.login();
                    }
                } else if (!TextUtil.isEmpty(txAccountBean.getAccountType()) && txAccountBean.getAccountType().equals("aliPay")) {
                    if (!TextUtil.isEmpty(txAccountBean.getAlipayAccountId())) {
                        // 解绑
                        showUnBindDialog(txAccountBean);
                    } else {
                        // 添加
                        WithdrawalApiHelper.getInstance().getAuthorizedSignature().subscribe(new FEntityObserver<alipayInfo>() {
                            @Override
                            public void onSuccess(alipayInfo response) {
                                // Auth starts only when the server returns a non-null info string;
                                // otherwise the click does nothing and shows no message.
                                if (response.infoStr != null) {
                                    Runnable runnable = () -> {
                                        AuthTask authTask = new AuthTask(mActivity);
                                        // authV2 waits for the user to finish, so it runs off the
                                        // main thread, and the result map goes back through
                                        // mHandler with what set to 1.
                                        Map<String, String> result = authTask.authV2(response.infoStr, true);
                                        Message msg = new Message();
                                        msg.what = 1;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    };

                                    // 必须异步调用
                                    Thread aliToken = new Thread(runnable);
                                    aliToken.start();
                                }


                            }

                            @Override
                            public void onFailed(FApiException e) {
                                ToastUtil.showMessage("支付宝授权失败!");
                            }

                            @Override
                            public void onFinish() {

                            }
                        });
                    }
                } else if (!TextUtil.isEmpty(txAccountBean.getAccountType()) && txAccountBean.getAccountType().equals("bank")) {
                    // 解绑
                    showUnBindDialog(txAccountBean);
                }
            }
        });

        holder.setOnclickListener(R.id.ll_tx_account, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row clicks do nothing on the placeholder row and outside selection mode. In
                // selection mode, an unbound wxPay or aliPay row shows a toast instead of being
                // selected, and a row with no type is ignored.
                if (txAccountBean.getBankName() == null || !txAccountBean.getBankName().contains(TEXT_ADD)  || position != fDataList.size() - 1) {
                    if (fromAction == 1) {
                        if (TextUtil.isEmpty(txAccountBean.getAccountType())) return;
                        if (txAccountBean.getAccountType().equals("wxPay")) {
                            if (!TextUtil.isEmpty(txAccountBean.getWxOpenId())) {
                                selectedHandle(txAccountBean);
                            } else {
                                ToastUtil.showMessage("微信未绑定!");
                            }
                        } else if (txAccountBean.getAccountType().equals("aliPay")) {
                            if (!TextUtil.isEmpty(txAccountBean.getAlipayAccountId())) {
                                selectedHandle(txAccountBean);
                            } else {
                                ToastUtil.showMessage("支付宝未绑定!");
                            }
                        } else if (txAccountBean.getAccountType().equals("bank")) {
                            selectedHandle(txAccountBean);
                        }
                    }
                }
            }
        });

        // The check icon shows only in selection mode; the placeholder row hides it again at the
        // end of binding.
        holder.setVisiable(R.id.iv_check, fromAction == 1 ? View.VISIBLE : View.GONE);
        if (selectedCountBean != null) {
            // Selection is matched by id rather than by object, so a reloaded list still marks the
            // chosen account.
            if (selectedCountBean.getId() == txAccountBean.getId()) {
                holder.setBackground(R.id.iv_check, R.drawable.pay_select);
            } else {
                holder.setBackground(R.id.iv_check, R.drawable.pay_not_select);
            }
        } else {
            holder.setBackground(R.id.iv_check, R.drawable.pay_not_select);
        }
        if (bankName.contains(TEXT_ADD)  && position == fDataList.size() - 1) {
            holder.setVisiable(R.id.iv_check, View.GONE);
        }
    }

    // 支付宝业务通知
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @RequiresApi(api = Build.VERSION_CODES.O)
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // mHandler uses the Looper of the thread that built the adapter; the Alipay result
            // arrives as a Map whose text form is parsed below.
            if (msg.obj != null) {
                Log.e("ali", "ali " + msg.obj.toString());
                String[] parts = msg.obj.toString().split(",");

                    Pattern p4 = Pattern.compile("user_id=\\d*");
                    // The user id must appear in the second comma-separated piece of the map's
                    // text. For example, a piece containing "user_id=123" matches "user_id=123",
                    // and splitting on "=" gives "123".
                    Matcher m4 = p4.matcher(parts[1]);
                    if (m4.find()) {
                        String temp = m4.group();
                        String[] userId = temp.split("=");
                        Log.e("支付宝 user_id ", "" + userId[1]);
                        ((ChooseWithDrawTypeActivity) fContext).bindBankCardInfo("aliPay", "", userId[1]);
                    }

            }
        }
    };

    public interface OnChooseAccountListener {
        public void OnSelectedAccount(TXAccountBean txAccountBean);
    }

    private TXAccountBean selectedCountBean;

    /**
     * Stores the choice, redraws every row so only the new one is checked, then notifies the
     * listener if one is set.
     */
    private void selectedHandle(TXAccountBean txAccountBean) {
        this.selectedCountBean = txAccountBean;
        notifyDataSetChanged();
        if (onChooseAccountListener == null) return;
        onChooseAccountListener.OnSelectedAccount(txAccountBean);
    }

    OnChooseAccountListener onChooseAccountListener;

    public OnChooseAccountListener getOnChooseAccountListener() {
        return onChooseAccountListener;
    }

    public TXAccountBean getSelectedCountBean() {
        return selectedCountBean;
    }

    public void setOnChooseAccountListener(OnChooseAccountListener onChooseAccountListener) {
        this.onChooseAccountListener = onChooseAccountListener;
    }

    /**
     * Only stores the value and does not redraw, so call it before binding or follow it with
     * notifyDataSetChanged.
     */
    public void setSelectedCountBean(TXAccountBean selectedCountBean) {
        this.selectedCountBean = selectedCountBean;
    }

    /**
     * A single dialog is created once and reused for every unbind request.
     */
    FTXCommonDialog unbindDialog;

    public void showUnBindDialog(TXAccountBean txAccountBean) {
        // Bank cards show the bank name followed by the masked number; WeChat and Alipay show only
        // the name. The result fills the unbind prompt's format string.
        String bankBindStr = txAccountBean.getAccountType().equals("bank") ? txAccountBean.getBankName() + txAccountBean.getBankShowStr() : txAccountBean.getBankName();
        if (unbindDialog == null) {
            unbindDialog = new FTXCommonDialog(fContext);
        }
        // Stops a second tap from reopening the dialog while one is already showing.
        if (unbindDialog.isShowing()) {
            return;
        }
        // Title, content and listener are set again on every show, so confirming always unbinds
        // the account whose label was tapped last.
        unbindDialog.show();
        unbindDialog.setTitle("温馨提示")
                .setConfirm("确定")
                .setContent(Html.fromHtml(String.format(fContext.getResources().getString(R.string.tax_dialog_unbind_tio), bankBindStr)))
                .setOnConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        unbindDialog.dismiss();
                        unBindedBankCard(txAccountBean);
                    }
                });
    }

    private void isUnBinedSelected(TXAccountBean txAccountBean) {
    }

    public void unBindedBankCard(final TXAccountBean txAccountBean) {
        HashMap map = NetAdapter.getDefaultMap();
        map.put("id", txAccountBean.getId());//银行卡，微信，支付宝id
        Handler_Http.enqueue(NetAdapter.TAX.unBindBankCard(map), new ResponseCallback() {
            @Override
            public void onResponse(HttpResponse response) {
                try {
                    // The host must be a ChooseWithDrawTypeActivity. On success it reloads the
                    // bound list, which rebinds rows with fresh data.
                    if (response.isSuccess()) {
                        ((ChooseWithDrawTypeActivity) fContext).getBindedBankCardList();
                        ToastUtil.showMessage("解绑成功!");
                        isUnBinedSelected(txAccountBean);
                    } else {
                        ToastUtil.showMessage("解绑失败!");
                    }

                } catch (Exception e) {
                    // Any exception thrown while handling the response, including a failed cast,
                    // ends here with a failure toast that includes its message.
                    ToastUtil.showMessage("解绑失败!" + e.getMessage());
                }
            }
        });
    }
}
