/*
 * Binds each analyser report entry to a row of item_analyser_report_detail. The time is set on
 * every bind. An entry with an empty name list fills a single result layout, while an entry with
 * names hides that layout and hands the entry to a nested ReportItemAdapter list. In the
 * single-result case the check name decides the rest: names containing "心电" get a fixed blue color
 * and a label that opens a dialog with the entry's reference range, and other names take their
 * result text and a color computed from it. The list and Activity passed in are stored as given,
 * so callers that change the list must notify the adapter.
 */
package com.ixrarel.user.business.mine.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qzc.customdialog.CustomDialog;
import com.norravex.uitls.MyUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.business.mine.bean.AnalyserReportDetailBean;
import com.ixrarel.user.utils.lx.EmptyUtils;
import com.ixrarel.user.view.MyListView;

import java.util.List;

public class AnalyserReportDetailAdapter extends RecyclerView.Adapter<AnalyserReportDetailAdapter.ViewHolder> {
    /**
     * Used to inflate rows, read color resources and build the dialog shown for ECG rows.
     */
    private Activity context;
    private List<AnalyserReportDetailBean> data;

    public AnalyserReportDetailAdapter(Activity context, List<AnalyserReportDetailBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // A null list passed to the constructor makes this throw NullPointerException.
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        viewHolder.item_time.setText(data.get(i).getTime());
        // MyUtil.isEmpty chooses between the two layouts, and both visibilities are set on every
        // bind because a recycled holder may carry the other state.
        if (MyUtil.isEmpty(data.get(i).getNameList())) {
            viewHolder.result_list.setVisibility(View.GONE);
            viewHolder.layout_result.setVisibility(View.VISIBLE);
            viewHolder.item_result.setOnClickListener(null);
            // A null check name leaves item_result untouched here; the color block below then sets
            // its text from the result or clears it.
            if (data.get(i).getCheckName()!=null) {
                if (data.get(i).getCheckName().contains("心电")) {
                    viewHolder.item_result.setText("详情");
                    // The listener is only set on ECG rows; it is cleared on every bind before this.
                    viewHolder.item_result.setOnClickListener(v -> {

                        CustomDialog dialog = CustomDialog.with(context)
                                .setLayoutId(R.layout.dialog_ecg_layout)
                                .setWidthHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                .setCancelStrategy(true, true)
                                .create();
                        // Puts the entry's reference range into the dialog's loodData view, using
                        // the position i captured when the row was bound.
                        dialog.setText(R.id.loodData,data.get(i).getReferenceRange());
                        dialog.setCustomClicks((holder, d, view) -> {
                            // Only the look_cancel view closes the dialog; clicks on the other
                            // custom views do nothing.
                            if (holder.getId() == R.id.look_cancel) {
                                dialog.dismiss();
                            }
                        });

                    });
                } else {
                    viewHolder.item_result.setText(data.get(i).getResult());
                }
            }

            // ECG rows are blue whatever their result. For other rows, Color.parseColor receives
            // the string that the utils MyUtil.getColor maps the result to, and throws
            // IllegalArgumentException if that string is not a valid color.
            if (!EmptyUtils.isEmpty(data.get(i).getCheckName()) && data.get(i).getCheckName().contains("心电")) {
                viewHolder.item_value.setTextColor(context.getResources().getColor(R.color.color_4889F8));
                viewHolder.item_unit.setTextColor(context.getResources().getColor(R.color.color_4889F8));
                viewHolder.item_result.setTextColor(context.getResources().getColor(R.color.color_4889F8));
            } else if (!MyUtil.isEmpty(data.get(i).getResult())){
                viewHolder.item_value.setTextColor(Color.parseColor(com.ixrarel.user.utils.MyUtil.getColor(data.get(i).getResult())));
                viewHolder.item_unit.setTextColor(Color.parseColor(com.ixrarel.user.utils.MyUtil.getColor(data.get(i).getResult())));
                viewHolder.item_result.setTextColor(Color.parseColor(com.ixrarel.user.utils.MyUtil.getColor(data.get(i).getResult())));
                viewHolder.item_result.setText(data.get(i).getResult());
            } else {
                // With no ECG name and no result, the result text is blanked so a recycled row
                // shows nothing stale.
                viewHolder.item_result.setText("");
            }
            // The check name gains suffixes. A detection time is parsed with Integer.parseInt,
            // where non-numeric text throws NumberFormatException, and turned into a label by
            // getSugar. Example: source 2 and detectionTime "3" give name + "(" + getSugar(3) +
            // ")(设备)"; without a time the result is name + "(设备)". Any source other than 2 gets
            // "(手动)" instead.
            if (!MyUtil.isEmpty(data.get(i).getDetectionTime())) {

                if (data.get(i).source == 2) {
                    viewHolder.item_checkName.setText(data.get(i).getCheckName()+"("+ com.ixrarel.user.utils.MyUtil.getSugar(Integer.parseInt(data.get(i).getDetectionTime())) + ")(设备)");
                } else {
                    viewHolder.item_checkName.setText(data.get(i).getCheckName()+"("+ com.ixrarel.user.utils.MyUtil.getSugar(Integer.parseInt(data.get(i).getDetectionTime())) + ")(手动)");
                }
            } else {
                if (data.get(i).source == 2) {
                    viewHolder.item_checkName.setText(data.get(i).getCheckName()+"(设备)");
                } else {
                    viewHolder.item_checkName.setText(data.get(i).getCheckName()+"(手动)");
                }
            }
            viewHolder.item_value.setText(data.get(i).getValue());
            viewHolder.item_unit.setText(data.get(i).getUnit());

        } else {
            viewHolder.layout_result.setVisibility(View.GONE);
            viewHolder.result_list.setVisibility(View.VISIBLE);
            // A new ReportItemAdapter is built on every bind and receives the whole entry, not
            // just its name list.
            ReportItemAdapter adapter=new ReportItemAdapter(data.get(i),context);
            viewHolder.result_list.setAdapter(adapter);

        }


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_analyser_report_detail, viewGroup, false));
    }

    @Override
    public long getItemId(int position) {
        // Item ids are simply the positions.
        return position;
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView item_title;
        TextView item_time;
        TextView item_result;
        TextView item_value;
        TextView item_unit;
        TextView item_checkName;
        LinearLayout itemView;
        LinearLayout layout_result;
        MyListView result_list;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            item_title = itemView.findViewById(R.id.item_title);
            item_time = itemView.findViewById(R.id.item_time);
            item_checkName = itemView.findViewById(R.id.item_checkName);
            item_value = itemView.findViewById(R.id.item_value);
            item_unit = itemView.findViewById(R.id.item_unit);
            item_result = itemView.findViewById(R.id.item_result);
            // Assigns the LinearLayout found by R.id.itemView to this class's own itemView field,
            // which hides the base ViewHolder's itemView within this class.
            this.itemView = itemView.findViewById(R.id.itemView);
            layout_result = itemView.findViewById(R.id.layout_result);
            result_list = itemView.findViewById(R.id.result_list);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(String id);

    }
}
