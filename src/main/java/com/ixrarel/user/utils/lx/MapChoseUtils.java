/*
 * Shows a bottom popup listing three map apps. Tapping one launches that app at the given
 * coordinates and address. It works through a shared instance whose label list is rebuilt on every
 * call. The click listener matches the tapped label text to choose the app. The popup always
 * closes after a choice or a cancel.
 */
package com.ixrarel.user.utils.lx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norravex.kits.utils.ToastUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.utils.PackageUtils;
import com.ixrarel.user.utils.lx.view.twinklingrefreshlayout.adapter.PopChoiceAdapter;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class MapChoseUtils {

    private static MapChoseUtils mapChoseUtils;
    /**
     * Shared across calls on the single instance. It is cleared at the start of each showMap call,
     * so repeated calls don't pile up duplicate entries.
     */
    List<String> listTerm = new ArrayList<>();

    public static MapChoseUtils getInstance() {
        if (mapChoseUtils == null) {
            mapChoseUtils = new MapChoseUtils();
        }
        return mapChoseUtils;
    }

    public void showMap(Context context, double lat, double lon, String address) {
        // Coordinates become text through String.valueOf, for example 31.2 becomes "31.2", before
        // being placed into the launch URIs.
        showMap(context, String.valueOf(lat), String.valueOf(lon), address);
    }

    public void showMap(final Context context, final String lat, final String lon, final String address) {
        listTerm.clear();
        listTerm.add("高德地图");
        listTerm.add("百度地图");
        listTerm.add("腾讯地图");

        // context must be an Activity, or this cast throws ClassCastException.
        final PopupWindow popupWindow = PopWindowUtils.showBottom((Activity) context, R.layout.pop_choice);
        ListView listView = (ListView) popupWindow.getContentView().findViewById(R.id.listview);
        TextView tv_cancel = (TextView) popupWindow.getContentView().findViewById(R.id.tv_cancel);
        // The list is given a fixed height only when it holds more than six entries. The three
        // entries added above stay below that.
        if (listTerm.size() > 6) {
            ViewAttributeUtils.setHeightLinearLayout(listView, R.dimen.size_dp300);
        }

        BaseAdapter baseAdapter = new PopChoiceAdapter(context, listTerm);
        listView.setAdapter(baseAdapter);
        baseAdapter.notifyDataSetChanged();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The branch is chosen by comparing label text, so these strings must match the
                // ones added to listTerm exactly.
                if (listTerm.get(position).equals("高德地图")) {
                    // If PackageUtils.isAvilible does not report the package, a toast asks the
                    // user to install the app instead of launching anything.
                    if (PackageUtils.isAvilible(context, "com.autonavi.minimap")) {
                        try {
                            // The address is encoded; latitude and longitude are concatenated into
                            // the URI as is. A URISyntaxException from parsing is only printed, and
                            // the popup still closes.
                            Intent intent = Intent.getIntent("androidamap://viewMap?sourceApplication=appname&poiname=" + Uri.encode(address) + "&lat=" + lat + "&lon=" + lon + "&dev=0");
                            context.startActivity(intent); //启动调用
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.showMessage("请安装高德地图");
                    }
                } else if (listTerm.get(position).equals("百度地图")) {
                    if (PackageUtils.isAvilible(context, "com.baidu.BaiduMap")) {
                        // This URI puts latitude before longitude, followed by the address as the
                        // destination name, and requests driving mode.
                        Uri baiduMapUri = Uri.parse("baidumap://map/direction?destination=latlng:" + lat + "," + lon + "|name:" + Uri.encode(address) + "&mode=driving");
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, baiduMapUri);
                        context.startActivity(mapIntent);
                    } else {
                        ToastUtil.showMessage("请安装百度地图");
                    }
                } else if (listTerm.get(position).equals("腾讯地图")) {
                    if (PackageUtils.isAvilible(context, "com.tencent.map")) {
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW);
                        // This URI plans a bus route from the user's current position to
                        // latitude,longitude, using the address as the destination name.
                        mapIntent.setData(Uri
                                .parse("qqmap://map/routeplan?type=bus&from=我的位置&fromcoord=0,0&to=" + Uri.encode(address) + "&tocoord=" + lat + "," + lon + "&policy=1&referer=myapp"));
                        context.startActivity(mapIntent);
                    } else {
                        ToastUtil.showMessage("请安装腾讯地图");
                    }
                }
                // The popup closes after any tap, including when the chosen app was not installed.
                popupWindow.dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }
}
