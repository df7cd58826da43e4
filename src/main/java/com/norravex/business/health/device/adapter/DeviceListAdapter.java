/*
 * Fills a device-list row with an icon chosen from the device type id, the device's display name
 * and a hint line. The hint text depends on which of two groups the type falls in.
 */
package com.norravex.business.health.device.adapter;

import android.content.Context;
import android.support.annotation.DrawableRes;

import com.norravex.R;
import com.norravex.base.adapter.BbAdapter;
import com.norravex.entity.DeviceBean;

import java.util.List;

public class DeviceListAdapter extends BbAdapter<DeviceBean> {

    public DeviceListAdapter(Context context, List<DeviceBean> list) {
        super(context, list, new int[]{R.layout.list_item_device_list});
    }

    // Maps a device type id to its icon.
    @DrawableRes
    public int getDisplaySrc(int value) {
        // An id with no matching case falls back to the weighing-scale icon, so an unknown type
        // still gets an icon rather than none.
        switch (value) {
            case DeviceBean.WEIGHT_SCALE:
                return R.drawable.sel_device_scale;
            case DeviceBean.BLOOD_PRESSURE:
                return R.drawable.sel_device_blood_pressure;
            case DeviceBean.BLOOD_SUGAR:
                return R.drawable.sel_device_blood_sugar;
            case DeviceBean.BLOOD_OXYGEN:
                return R.drawable.sel_device_blood_oxygen;
            case DeviceBean.HEART_RATE:
                return R.drawable.sel_device_heart_rate;
            case DeviceBean.TK_ECG:
                return R.drawable.sel_device_ecg;
            case DeviceBean.UA:
                return R.drawable.sel_device_ua;
            case DeviceBean.HDL:
                return R.drawable.sel_device_blood_fat;
            case DeviceBean.BREATHE:
                return R.drawable.sel_device_breathe;
            case DeviceBean.ROUTINE_URINE_TEST:
                return R.drawable.sel_device_uric;
            case DeviceBean.BLOOD_ROUTINE:
                return R.drawable.sel_device_cbc;
            case DeviceBean.ALT:
                return R.drawable.sel_device_alt;
            case DeviceBean.RENAL_FUNCTION:
                return R.drawable.sel_device_bun;
            case DeviceBean.ELECTROLYTE:
                return R.drawable.sel_device_electrolyte;
            case DeviceBean.PAIN:
                return R.drawable.sel_device_pain;
            case DeviceBean.BODY_FATA:
                return R.drawable.sel_device_body_fat;
            default:
                return R.drawable.sel_device_scale;

        }
    }

    @Override
    public void convert(ViewHolder holder, DeviceBean bean) {
        int id = bean.getId();
        holder.setImageResource(R.id.image, getDisplaySrc(id));
        holder.setText(R.id.text, bean.getDeviceZH());
        // Blood routine, ALT, electrolyte, renal function and pain rows all get the same fixed
        // hint3 text. Every other type gets hint1 formatted with its own display name, e.g. the
        // device's name inserted into that string.
        if (id == DeviceBean.BLOOD_ROUTINE || id == DeviceBean.ALT || id == DeviceBean.ELECTROLYTE
                || id == DeviceBean.RENAL_FUNCTION || id == DeviceBean.PAIN) {
            holder.setText(R.id.hint, holder.getString(R.string.bind_device_item_hint3));
        } else {
            holder.setText(R.id.hint, holder.getString(R.string.bind_device_item_hint1, bean.getDeviceZH()));
        }
    }


}
