// Stand-in for citypickerview (com.lljjcoder): style.citypickerview.CityPickerView, a bottom sheet with a title bar
// (cancel, title, confirm) over three wheels: province, the chosen province's cities and the chosen city's
// districts, read by CityParseHelper. Confirm hands the chosen beans to the OnCityItemClickListener.
package com.lljjcoder.style.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.citywheel.CityParseHelper;
import com.lljjcoder.style.citypickerview.widget.wheel.OnWheelChangedListener;
import com.lljjcoder.style.citypickerview.widget.wheel.WheelView;
import com.lljjcoder.style.citypickerview.widget.wheel.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class CityPickerView {

    private Context context;
    private final CityParseHelper parseHelper = new CityParseHelper();
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;
    private List<ProvinceBean> provinces = new ArrayList<>();

    /** Reads the city data; call before showCityPicker. */
    public void init(Context context) {
        this.context = context;
        if (parseHelper.getProvinceBeanArrayList().isEmpty()) {
            parseHelper.initData(context);
        }
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        provinces = new ArrayList<>();
        for (ProvinceBean province : parseHelper.getProvinceBeanArrayList()) {
            String name = province.getName();
            boolean gat = name.contains("香港") || name.contains("澳门") || name.contains("台湾");
            if (config.isShowGAT() || !gat) {
                provinces.add(province);
            }
        }
        // The picker here is a Dialog placed at the bottom of the window, unlike the library,
        // which shows it in a PopupWindow.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        float density = context.getResources().getDisplayMetrics().density;

        RelativeLayout bar = new RelativeLayout(context);
        bar.setBackgroundColor(Color.parseColor(config.getTitleBackgroundColor()));
        int pad = (int) (15 * density);
        TextView cancel = text(config.getCancelText(), config.getCancelTextColor(), config.getCancelTextSize(), pad);
        TextView title = text(config.getTitle(), config.getTitleTextColor(), config.getTitleTextSize(), pad);
        TextView confirm = text(config.getConfirmText(), config.getConfirmTextColor(), config.getConfirmTextSize(), pad);
        RelativeLayout.LayoutParams left = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        left.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        bar.addView(cancel, left);
        RelativeLayout.LayoutParams center = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        center.addRule(RelativeLayout.CENTER_IN_PARENT);
        bar.addView(title, center);
        RelativeLayout.LayoutParams right = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        right.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bar.addView(confirm, right);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        final WheelView provinceWheel = wheel(config.isProvinceCyclic());
        final WheelView cityWheel = wheel(config.isCityCyclic());
        final WheelView districtWheel = wheel(config.isDistrictCyclic());
        wheels.addView(provinceWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(cityWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(districtWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        provinceWheel.setViewAdapter(new ArrayWheelAdapter<>(context, provinces.toArray()));
        provinceWheel.setCurrentItem(indexOf(provinces, config.getDefaultProvinceName()));
        fillCities(provinceWheel, cityWheel, districtWheel, true);
        provinceWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                fillCities(provinceWheel, cityWheel, districtWheel, false);
            }
        });
        cityWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                fillDistricts(provinceWheel, cityWheel, districtWheel, false);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProvinceBean province = item(provinces, provinceWheel.getCurrentItem());
                CityBean city = province == null ? null : item(province.getCityList(), cityWheel.getCurrentItem());
                DistrictBean district = city == null ? null : item(city.getCityList(), districtWheel.getCurrentItem());
                dialog.dismiss();
                if (listener != null) {
                    listener.onSelected(province, city, district);
                }
            }
        });
        dialog.setOnCancelListener(d -> {
            if (listener != null) {
                listener.onCancel();
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (!config.isShowBackground()) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        dialog.show();
    }

    private void fillCities(WheelView provinceWheel, WheelView cityWheel, WheelView districtWheel, boolean first) {
        ProvinceBean province = item(provinces, provinceWheel.getCurrentItem());
        List<CityBean> cities = province == null ? new ArrayList<CityBean>() : province.getCityList();
        cityWheel.setViewAdapter(new ArrayWheelAdapter<>(context, cities.toArray()));
        cityWheel.setCurrentItem(first ? indexOf(cities, config.getDefaultCityName()) : 0);
        fillDistricts(provinceWheel, cityWheel, districtWheel, first);
    }

    private void fillDistricts(WheelView provinceWheel, WheelView cityWheel, WheelView districtWheel, boolean first) {
        ProvinceBean province = item(provinces, provinceWheel.getCurrentItem());
        CityBean city = province == null ? null : item(province.getCityList(), cityWheel.getCurrentItem());
        List<DistrictBean> districts = city == null ? new ArrayList<DistrictBean>() : city.getCityList();
        districtWheel.setViewAdapter(new ArrayWheelAdapter<>(context, districts.toArray()));
        districtWheel.setCurrentItem(first ? indexOf(districts, config.getDefaultDistrict()) : 0);
    }

    private static <T> T item(List<T> list, int index) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    /** Position of the entry whose name (toString) is the given one; 0 when there is none. */
    private static int indexOf(List<?> list, String name) {
        for (int i = 0; i < list.size(); i++) {
            if (String.valueOf(list.get(i)).equals(name)) {
                return i;
            }
        }
        return 0;
    }

    private WheelView wheel(boolean cyclic) {
        WheelView wheel = new WheelView(context);
        wheel.setCyclic(cyclic);
        wheel.setVisibleItems(config.getVisibleItems());
        wheel.setDrawShadows(config.isDrawShadows());
        wheel.setLineColorStr(config.getLineColor());
        wheel.setLineWidth(config.getLineHeigh());
        return wheel;
    }

    private TextView text(String text, String color, int sizeSp, int padding) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.parseColor(color));
        view.setTextSize(sizeSp);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }
}
