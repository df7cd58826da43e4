/*
 * Lists pharmacies by name and address. Tapping the go button opens a dialog that offers
 * navigation to the pharmacy in the Gaode or Baidu map app. Each choice builds an app-specific URI
 * from the pharmacy's coordinates and address, checks that the app's package is installed, and
 * then either starts it or shows a toast. The adapter's Context must be a FragmentActivity,
 * because the dialog is shown through its support fragment manager.
 */
package com.ixrarel.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.norravex.base.adapter.BaseListAdapter;
import com.norravex.base.adapter.ViewHolder;
import com.norravex.entity.Pharmacy;
import com.norravex.kits.utils.PackageUtil;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.widget.DialogFragmentHelper;
import com.ixrarel.user.R;

import java.net.URISyntaxException;

public class StorePharmacyAdapter extends BaseListAdapter<Pharmacy> {

    private AMapLocation mAMapLocation;

    public StorePharmacyAdapter(Context context) {
        super(context, R.layout.list_item_store_pharmacy);
    }

    /**
     * These package names serve both as intent targets and as the argument to the installed-app
     * checks.
     */
    public static String gaodePacName = "com.autonavi.minimap";
    public static String baiduPacName = "com.baidu.BaiduMap";

    /**
     * Builds an androidamap navi URI. The address is URI-encoded as poiname, while lat and lon are
     * appended as they are. For example, lat 30.5 and lng 114.3 give
     * ...&lat=30.5&lon=114.3&dev=1&style=2.
     */
    private String getGaoDeUri(Pharmacy pharmacy){
        StringBuilder builder = new StringBuilder("androidamap://navi?sourceApplication=")
                .append(PackageUtil.getPackageName(mContext))
                .append("&poiname=")
                .append(Uri.encode(pharmacy.getAddress()))
                .append("&lat=")
                .append(pharmacy.getLat())
                .append("&lon=")
                .append(pharmacy.getLng())
                .append("&dev=1")
                .append("&style=2");
                Log.i("tql",builder.toString());
        return builder.toString();
    }

    private void startNaviByGaoDe(Context context,Pharmacy pharmacy) {
        Intent intent = new Intent();

        // Pinning the intent to the Gaode package means only that app can receive it.
        intent.setData(Uri.parse(getGaoDeUri(pharmacy)))
                .setPackage(gaodePacName)
                .addCategory(Intent.CATEGORY_DEFAULT);

        // The install check runs before startActivity, so a missing app produces a toast instead
        // of an ActivityNotFoundException.
        if (PackageUtil.isInstallByread(gaodePacName)) {
            context.startActivity(intent);
        }else {
            ToastUtil.showMessage(mContext, "没有安装高德地图客户端");
        }
    }

    /**
     * Builds an intent: URI whose destination is lat,lng plus the encoded address, with the city
     * as region. The #Intent;...;end suffix lets Intent parse it into an intent aimed at the Baidu
     * package with scheme bdapp.
     */
    private String getBaiDuUri(Pharmacy pharmacy){
        StringBuilder builder = new StringBuilder("intent://map/direction?");
        builder.append("destination=latlng:")
                .append(pharmacy.getLat())
                .append(",")
                .append(pharmacy.getLng())
                .append("|name:")
                .append(Uri.encode(pharmacy.getAddress())) //终点名称
                .append("&mode=driving&region=")
                .append(pharmacy.getCity())
                .append("&referer=")
                .append("tianxia"+"|"+"tianxia") //应用名称
                .append("#Intent;scheme=bdapp;package=")
                .append(baiduPacName)
                .append(";end");
        Log.i("tql",builder.toString());
        return builder.toString();

    }

    private void startNaviByBaidu(Context context,Pharmacy pharmacy) {
        try {
            // A malformed URI throws URISyntaxException, which is only printed, so nothing is
            // launched and no toast appears.
            Intent intent = Intent.getIntent(getBaiDuUri(pharmacy));
            if (PackageUtil.isInstallByread(baiduPacName)) {
                context.startActivity(intent);
            }else {
                ToastUtil.showMessage(mContext, "没有安装百度地图客户端");
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void convert(ViewHolder holder, int position, Pharmacy pharmacy) {
        holder.setText(R.id.name,pharmacy.getName());

        holder.setText(R.id.address,pharmacy.getAddress());

        // Each click builds a new dialog. Both map choices launch with the clicked view's Context
        // and then dismiss the dialog.
        holder.setOnClickListener(R.id.go,view -> {
            DialogFragmentHelper.newInstance(R.layout.dialog_choose_navigation)
                    .setListener(((helper, dialogFragment) -> {
                        helper.setOnClickListener(R.id.tv_close,v -> dialogFragment.dismiss())
                                .setOnClickListener(R.id.tv_gaode,v -> {
                                    startNaviByGaoDe(view.getContext(),pharmacy);
                                    dialogFragment.dismiss();
                                })
                                .setOnClickListener(R.id.tv_baidu,v -> {
                                    startNaviByBaidu(view.getContext(),pharmacy);
                                    dialogFragment.dismiss();
                        });
                    }))
                    .show(((FragmentActivity) mContext).getSupportFragmentManager(),"navigation");
        });
    }

    public void putLocationInfo(AMapLocation location) {
        mAMapLocation = location;
    }
}
