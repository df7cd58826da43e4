/*
 * Binds one ECG record to a history list row. When the row header is tapped, it downloads the
 * record's ECG file through the SDK service fetched at construction, then opens the chart screen
 * once the file is on disk. The record's remark field holds the JSON form of an ECGResult, which
 * drives both the download and the chart intent.
 */
package com.norravex.business.health.device.adapter.history;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.elrinex.sdk.DfthSDKManager;
import com.elrinex.sdk.file.ECGFileFormat;
import com.elrinex.sdk.listener.ECGFileDownloadListener;
import com.elrinex.sdk.model.ecg.ECGResult;
import com.elrinex.sdk.network.RealDfthService;
import com.google.gson.Gson;
import com.norravex.R;
import com.norravex.base.adapter.BbAdapter;
import com.norravex.business.health.device.activity.DeviceTkEcgChartActivity;
import com.norravex.business.health.device.holder.BaseReportHolder;
import com.norravex.entity.DeviceTkEcgBean;
import com.norravex.kits.utils.CustomTextUtils;

import java.io.File;
import java.util.List;

public class HistoryTkEcgAdapter extends BbAdapter<DeviceTkEcgBean> {

    /**
     * Obtained once per adapter from the DfthSDKManager singleton and cast to RealDfthService. The
     * cast throws ClassCastException if the service is of another type.
     */
    private RealDfthService mService;

    public HistoryTkEcgAdapter( Context context, List<DeviceTkEcgBean> data) {
        super( context, data, new int[]{R.layout.list_item_history_tk_ecg} );
        mService  = (RealDfthService) DfthSDKManager.getManager().getDfthService();
    }

    @Override
    public void convert(final ViewHolder holder, final DeviceTkEcgBean dto) {
        // The title is enabled only for state 0; any other state value disables it.
        holder.getView( R.id.title ).setEnabled( dto.state == 0 );
        holder.setText( R.id.time, BaseReportHolder.getDate( dto.createTime ) );
        holder.setText( R.id.heart_rate, String.valueOf( dto.bpm ) );
        holder.setText( R.id.vpb, String.valueOf( dto.vpb ) );
        holder.setText( R.id.svpm, String.valueOf( dto.spb ) );
        // A name is shown only when exactly one of the user and doctor records is present. When
        // both are present or both are absent, the name is empty.
        if (dto.getUserDto() != null && dto.getDoctorDto() == null){
            holder.setText( R.id.tv_name, TextUtils.isEmpty(dto.getUserDto().getNickName())?"":dto.getUserDto().getNickName() );
        } else if(dto.getDoctorDto() != null && dto.getUserDto() == null){
            holder.setText(R.id.tv_name, TextUtils.isEmpty(dto.getDoctorDto().getNickName())?"":dto.getDoctorDto().getNickName());
        }else {
            holder.setText( R.id.tv_name, "");
        }
        holder.setOnClickListener(R.id.header, view -> {
            // A blank remark makes the tap do nothing, since there is no ECGResult to parse.
            if (!CustomTextUtils.isBlank(dto.remark)){

                Gson gson = new Gson();
                ECGResult result = gson.fromJson(dto.remark, ECGResult.class);
                mService.downloadECGFile(result.getUserId(), result, new ECGFileDownloadListener() {
                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onComplete(boolean success ,ECGResult ecgResult) {
                        // The chart opens only when the download reports success and the file at
                        // the result path plus the ECG format suffix exists. The intent carries
                        // the ECGResult parsed from remark, not the one the callback returns.
                        File file = new File(ecgResult.getPath() + ECGFileFormat.ECG.toString());
                        if(file.exists() && success && new File(ecgResult.getPath() + ECGFileFormat.ECG.toString()).exists())
                        {
                            Intent intent = new Intent(view.getContext(), DeviceTkEcgChartActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("data", result);
                            view.getContext().startActivity(intent);
                        }
                    }
                });

            }
        });
    }
}
