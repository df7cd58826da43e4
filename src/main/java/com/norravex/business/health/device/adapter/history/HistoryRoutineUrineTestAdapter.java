/*
 * Binds one routine urine test record to a history list row and opens the detail screen when the
 * row is tapped. convert fills eleven value/state slot pairs and a summary label. When the record
 * carries a list of named entries, each entry's name picks its slot, and its status picks the
 * label, the color and which of two counters grows. The counters then decide the summary. A record
 * with a null or empty entry list instead reads eleven getters on the record itself and gives
 * every slot the same edit label.
 */
package com.norravex.business.health.device.adapter.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norravex.R;
import com.norravex.base.adapter.BbAdapter;
import com.norravex.business.health.device.activity.RoutineUrineActivity;
import com.norravex.business.health.device.holder.BaseReportHolder;
import com.norravex.entity.DeviceRoutineUrineTestBean;
import com.norravex.kits.BaseApp;
import com.norravex.kits.utils.CustomTextUtils;

import java.util.List;

/**
 * Row adapter over DeviceRoutineUrineTestBean items. It keeps no state of its own: everything
 * comes from the item passed to each convert call, and colors are read through the inherited
 * mContext.
 */
public class HistoryRoutineUrineTestAdapter extends BbAdapter<DeviceRoutineUrineTestBean> {

    /**
     * Every row uses the single list_item_history_routine_urine_test layout, so every view id used
     * in convert must exist in that layout.
     */
    public HistoryRoutineUrineTestAdapter( Context context, List<DeviceRoutineUrineTestBean> data) {
        super( context, data, new int[]{R.layout.list_item_history_routine_urine_test} );
    }

    /**
     * The holder may still show another item's values, so each branch writes every slot it shows.
     * The entry branch clears all eleven slots before filling them, and the fallback branch sets
     * each slot explicitly.
     */
    @Override
    public void convert(ViewHolder holder, final DeviceRoutineUrineTestBean item) {
        LinearLayout ll_container = holder.getView( R.id.ll_container );
        // A new listener is set on each bind and replaces the one left from the holder's previous
        // item, so a tap opens the item the row shows now.
        ll_container.setOnClickListener(view -> {
            {
                // The intent is built from the application context rather than from the row's
                // view. That is why the NEW_TASK flag below is required: Android refuses to start
                // an activity from a non-activity context without it.
                Intent intent = new Intent( BaseApp.getApp(), RoutineUrineActivity.class );
                Bundle bundle = new Bundle();
                // The whole record, entry list included, goes to RoutineUrineActivity as a
                // Parcelable under the key data, so the receiving screen must read that same key.
                bundle.putParcelable( "data", item );
                intent.putExtras( bundle );
                intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );

                BaseApp.getApp().startActivity( intent );
            }
        });

        // The date comes from the record's createTime in both branches, so it is set before the
        // branch choice.
        holder.setText( R.id.date, BaseReportHolder.getDate( item.getCreateTime() ) );
        // Views are only written for names that match a case below; all eleven slots are cleared
        // first, so a slot this item does not report shows "--" instead of an earlier item's value.
        List<DeviceRoutineUrineTestBean.DataBean> data = item.getData();
        // A null list and an empty list both take the fallback branch below. Only a list with at
        // least one entry is read by name.
        if (data != null && data.size() > 0) {
            // valueIds and stateIds are parallel arrays: index i holds the value and state views
            // of slot i+1. For example, index 0 is value1/state1, the slot the first case below
            // fills.
            int[] valueIds = {R.id.value1, R.id.value2, R.id.value3, R.id.value4, R.id.value5, R.id.value6,
                    R.id.value7, R.id.value8, R.id.value9, R.id.value10, R.id.value11};
            int[] stateIds = {R.id.state1, R.id.state2, R.id.state3, R.id.state4, R.id.state5, R.id.state6,
                    R.id.state7, R.id.state8, R.id.state9, R.id.state10, R.id.state11};
            // The reset must run before the entry loop, because running it afterwards would wipe
            // the values the loop writes.
            for (int i = 0; i < valueIds.length; i++) {
                holder.setText( valueIds[i], "--" );
                holder.setText( stateIds[i], "" );
            }
            // ris0 counts entries whose status is negative and ris1 counts entries whose status is
            // positive. An entry with status 0 adds to neither, and so does an entry whose name
            // matches no case, since only the cases touch the counters.
            int ris0 = 0;
            int ris1 = 0;
            // Entries are handled in list order. If two entries share a name, the later one's
            // result and label win in that slot, while both still count toward ris0 or ris1.
            for (DeviceRoutineUrineTestBean.DataBean dto : data) {
                // Matching is exact String equality on the entry name. Switching on a null String
                // throws NullPointerException, so every entry must carry a name.
                switch (dto.getCname()) {
                    // Each case follows the same pattern: the entry's result goes into its value
                    // slot, and its status picks one of three label/color pairs for the matching
                    // state slot. This first name fills slot 1, value1/state1.
                    case "白细胞":
                    {
                        holder.setText( R.id.value1, ( dto.getResult() ) );
                        TextView witeCell = holder.getView( R.id.state1 );
                        // Status exactly 0 shows history_alt_normal in history_theme_font and
                        // leaves both counters unchanged.
                        if (dto.getStatus() == 0) {
                            witeCell.setTextColor( mContext.getResources().getColor( R.color.history_theme_font ) );
                            witeCell.setText( R.string.history_alt_normal );
                        } else if (dto.getStatus() < 0) {
                            ris0 += 1;
                            witeCell.setTextColor( mContext.getResources().getColor( R.color.history_first_font ) );
                            witeCell.setText( R.string.history_routine_urine_test_edit );
                        } else {
                            ris1 += 1;
                            witeCell.setTextColor( mContext.getResources().getColor( R.color.history_red_font ) );
                            witeCell.setText( R.string.history_alt_unusual );
                        }
                        break;
                    }
                    // Fills slot 2, value2/state2, with the same three-way status rule.
                    case "亚硝酸盐":{
                        holder.setText( R.id.value2, ( dto.getResult() ) );
                        TextView nitrite = holder.getView( R.id.state2 );
                        if (dto.getStatus() == 0) {
                            nitrite.setTextColor( mContext.getResources().getColor( R.color.history_theme_font ) );
                            nitrite.setText( R.string.history_alt_normal );
                        } else if (dto.getStatus() < 0) {
                            ris0 += 1;
                            nitrite.setTextColor( mContext.getResources().getColor( R.color.history_first_font ) );
                            nitrite.setText( R.string.history_routine_urine_test_edit );
                        } else {
                            ris1 += 1;
                            nitrite.setTextColor( mContext.getResources().getColor( R.color.history_red_font ) );
                            nitrite.setText( R.string.history_alt_unusual );
                        }
                        break;
                    }
                    // Fills slot 3, value3/state3, with the same three-way status rule.
                    case "尿胆原":{
                        holder.setText( R.id.value3, ( dto.getResult() ) );
                        TextView urinaryCalculus = holder.getView( R.id.state3 );
                        if (dto.getStatus() == 0) {
                            urinaryCalculus.setTextColor( mContext.getResources().getColor( R.color.history_theme_font ) );
                            urinaryCalculus.setText( R.string.history_alt_normal );
                        } else if (dto.getStatus() < 0) {
                            ris0 += 1;
                            urinaryCalculus.setTextColor( mContext.getResources().getColor( R.color.history_first_font ) );
                            urinaryCalculus.setText( R.string.history_routine_urine_test_edit );
                        } else {
                            ris1 += 1;
                            urinaryCalculus.setTextColor( mContext.getResources().getColor( R.color.history_red_font ) );
                            urinaryCalculus.setText( R.string.history_alt_unusual );
                        }
                        break;
                    }
                    // Fills slot 4, value4/state4, with the same three-way status rule.
                    case "蛋白质":{
                        holder.setText( R.id.value4, ( dto.getResult() ) );
                        TextView protein = holder.getView( R.id.state4 );
                        if (dto.getStatus() == 0) {
                            protein.setTextColor( mContext.getResources().getColor( R.color.history_theme_font ) );
                            protein.setText( R.string.history_alt_normal );
                        } else if (dto.getStatus() < 0) {
                            ris0 += 1;
                            protein.setTextColor( mContext.getResources().getColor( R.color.history_first_font ) );
                            protein.setText( R.string.history_routine_urine_test_edit );
                        } else {
                            ris1 += 1;
                            protein.setTextColor( mContext.getResources().getColor( R.color.history_red_font ) );
                            protein.setText( R.string.history_alt_unusual );
                        }
                        break;
                    }
                    // Fills slot 5, value5/state5, with the same three-way status rule.
                    case "酸碱度":{
                        holder.setText( R.id.value5, ( dto.getResult() ) );
                        TextView ph = holder.getView( R.id.state5 );
                        if (dto.getStatus() == 0) {
                            ph.setTextColor( mContext.getResources().getColor( R.color.history_theme_font ) );
                            ph.setText( R.string.history_alt_normal );
                        } else if (dto.getStatus() < 0) {
                            ris0 += 1;
                            ph.setTextColor( mContext.getResources().getColor( R.color.history_first_font ) );
                            ph.setText( R.string.history_routine_urine_test_edit );
                        } else {
                            ris1 += 1;
                            ph.setTextColor( mContext.getResources().getColor( R.color.history_red_font ) );
                            ph.setText( R.string.history_alt_unusual );
                        }
                        break;
                    }
                    // Fills slot 6, value6/state6, with the same three-way status rule.
                    case "潜血":{
                        holder.setText( R.id.value6, ( dto.getResult() ) );
                        TextView bloodBlister = holder.getView( R.id.state6 );
                        if (dto.getStatus() == 0) {
                            bloodBlister.setTextColor( mContext.getResources().getColor( R.color.history_theme_font ) );
                            bloodBlister.setText( R.string.history_alt_normal );
                        } else if (dto.getStatus() < 0) {
                            ris0 += 1;
                            bloodBlister.setTextColor( mContext.getResources().getColor( R.color.history_first_font ) );
                            bloodBlister.setText( R.string.history_routine_urine_test_edit );
                        } else {
                            ris1 += 1;
                            bloodBlister.setTextColor( mContext.getResources().getColor( R.color.history_red_font ) );
                            bloodBlister.setText( R.string.history_alt_unusual );
                        }
                        break;
                    }
                    // Fills slot 7, value7/state7, with the same three-way status rule.
                    case "比重值":{
                        holder.setText( R.id.value7, ( dto.getResult() ) );
                        TextView specificGravity = holder.getView( R.id.state7 );
                        if (dto.getStatus() == 0) {
                            specificGravity.setTextColor( mContext.getResources().getColor( R.color.history_theme_font ) );
                            specificGravity.setText( R.string.history_alt_normal );
                        } else if (dto.getStatus() < 0) {
                            ris0 += 1;
                            specificGravity.setTextColor( mContext.getResources().getColor( R.color.history_first_font ) );
                            specificGravity.setText( R.string.history_routine_urine_test_edit );
                        } else {
                            ris1 += 1;
                            specificGravity.setTextColor( mContext.getResources().getColor( R.color.history_red_font ) );
                            specificGravity.setText( R.string.history_alt_unusual );
                        }
                        break;
                    }
                    // Fills slot 8, value8/state8, with the same three-way status rule.
                    case "葡萄糖":{
                        holder.setText( R.id.value8, ( dto.getResult() ) );
                        TextView glucose = holder.getView( R.id.state8 );
                        if (dto.getStatus() == 0) {
                            glucose.setTextColor( mContext.getResources().getColor( R.color.history_theme_font ) );
                            glucose.setText( R.string.history_alt_normal );
                        } else if (dto.getStatus() < 0) {
                            ris0 += 1;
                            glucose.setTextColor( mContext.getResources().getColor( R.color.history_first_font ) );
                            glucose.setText( R.string.history_routine_urine_test_edit );
                        } else {
                            ris1 += 1;
                            glucose.setTextColor( mContext.getResources().getColor( R.color.history_red_font ) );
                            glucose.setText( R.string.history_alt_unusual );
                        }
                        break;
                    }
                    // Fills slot 9, value9/state9, with the same three-way status rule.
                    case "抗坏血酸":{
                        holder.setText( R.id.value9, ( dto.getResult() ) );
                        TextView ascorbicAcid = holder.getView( R.id.state9 );
                        if (dto.getStatus() == 0) {
                            ascorbicAcid.setTextColor( mContext.getResources().getColor( R.color.history_theme_font ) );
                            ascorbicAcid.setText( R.string.history_alt_normal );
                        } else if (dto.getStatus() < 0) {
                            ris0 += 1;
                            ascorbicAcid.setTextColor( mContext.getResources().getColor( R.color.history_first_font ) );
                            ascorbicAcid.setText( R.string.history_routine_urine_test_edit );
                        } else {
                            ris1 += 1;
                            ascorbicAcid.setTextColor( mContext.getResources().getColor( R.color.history_red_font ) );
                            ascorbicAcid.setText( R.string.history_alt_unusual );
                        }
                        break;
                    }
                    // Fills slot 10, value10/state10, with the same three-way status rule.
                    case "酮体":{
                        holder.setText( R.id.value10, ( dto.getResult() ) );
                        TextView ketoneBody = holder.getView( R.id.state10 );
                        if (dto.getStatus() == 0) {
                            ketoneBody.setTextColor( mContext.getResources().getColor( R.color.history_theme_font ) );
                            ketoneBody.setText( R.string.history_alt_normal );
                        } else if (dto.getStatus() < 0) {
                            ris0 += 1;
                            ketoneBody.setTextColor( mContext.getResources().getColor( R.color.history_first_font ) );
                            ketoneBody.setText( R.string.history_routine_urine_test_edit );
                        } else {
                            ris1 += 1;
                            ketoneBody.setTextColor( mContext.getResources().getColor( R.color.history_red_font ) );
                            ketoneBody.setText( R.string.history_alt_unusual );
                        }
                        break;
                    }
                    // Fills slot 11, the last of the eleven. A twelfth name would need new view
                    // ids in the layout and in both id arrays above.
                    case "胆红素":{
                        holder.setText( R.id.value11, ( dto.getResult() ) );
                        TextView bilirubin = holder.getView( R.id.state11 );
                        if (dto.getStatus() == 0) {
                            bilirubin.setTextColor( mContext.getResources().getColor( R.color.history_theme_font ) );
                            bilirubin.setText( R.string.history_alt_normal );
                        } else if (dto.getStatus() < 0) {
                            ris0 += 1;
                            bilirubin.setTextColor( mContext.getResources().getColor( R.color.history_first_font ) );
                            bilirubin.setText( R.string.history_routine_urine_test_edit );
                        } else {
                            ris1 += 1;
                            bilirubin.setTextColor( mContext.getResources().getColor( R.color.history_red_font ) );
                            bilirubin.setText( R.string.history_alt_unusual );
                        }
                        break;
                    }
                    // Names outside these eleven are skipped without touching any view or counter.
                    // They leave the slot placeholders in place and do not affect the summary.
                    default:
                        break;
                }
            }
            // A negative status anywhere wins over any positive one, and the normal label shows
            // only when both counters are zero. For example, statuses 0, 2 and -1 give ris0 = 1
            // and ris1 = 1, so this first branch applies; statuses 0 and 3 give ris0 = 0 and ris1
            // = 1, which picks the unusual label. A list whose names all miss the cases also ends
            // with both counters at zero and shows normal.
            if (ris0 != 0) {
                holder.setText( R.id.state, R.string.history_routine_urine_test );
            } else if (ris1 != 0) {
                holder.setText( R.id.state, R.string.history_routine_urine_test_unusual );
            } else {
                holder.setText( R.id.state, R.string.history_routine_urine_test_normal );
            }

        } else {
            // Without entries, the summary uses the same history_routine_urine_test string that
            // the entry branch shows when some status is negative.
            holder.setText( R.id.state, R.string.history_routine_urine_test );
            // Each slot reads its own getter on the record, from getWbc into slot 1 through
            // getBilirubin into slot 11. A value that CustomTextUtils.isBlank accepts shows --,
            // and any other value shows its String.valueOf form.
            holder.setText( R.id.value1, ( CustomTextUtils.isBlank( item.getWbc() ) ? "--" : String.valueOf( item.getWbc() ) ) );
            // Every state slot gets history_routine_urine_test_edit whether or not its value is
            // blank. Unlike the entry branch, no status decides the label and no color is chosen
            // here.
            holder.setText( R.id.state1, R.string.history_routine_urine_test_edit );
            holder.setText( R.id.value2, ( CustomTextUtils.isBlank( item.getNitrite() ) ? "--" : String.valueOf( item.getNitrite() ) ) );
            holder.setText( R.id.state2, R.string.history_routine_urine_test_edit );
            holder.setText( R.id.value3, ( CustomTextUtils.isBlank( item.getUrinary_calculus() ) ? "--" : String.valueOf( item.getUrinary_calculus() ) ) );
            holder.setText( R.id.state3, R.string.history_routine_urine_test_edit );
            holder.setText( R.id.value4, ( CustomTextUtils.isBlank( item.getProtein() ) ? "--" : String.valueOf( item.getProtein() ) ) );
            holder.setText( R.id.state4, R.string.history_routine_urine_test_edit );
            holder.setText( R.id.value5, ( CustomTextUtils.isBlank( item.getPh() ) ? "--" : String.valueOf( item.getPh() ) ) );
            holder.setText( R.id.state5, R.string.history_routine_urine_test_edit );
            holder.setText( R.id.value6, ( CustomTextUtils.isBlank( item.getOccult_blood() ) ? "--" : String.valueOf( item.getOccult_blood() ) ) );
            holder.setText( R.id.state6, R.string.history_routine_urine_test_edit );
            holder.setText( R.id.value7, ( CustomTextUtils.isBlank( item.getSpecific_gravity() ) ? "--" : String.valueOf( item.getSpecific_gravity() ) ) );
            holder.setText( R.id.state7, R.string.history_routine_urine_test_edit );
            holder.setText( R.id.value8, ( CustomTextUtils.isBlank( item.getGrape_acid() ) ? "--" : String.valueOf( item.getGrape_acid() ) ) );
            holder.setText( R.id.state8, R.string.history_routine_urine_test_edit );
            holder.setText( R.id.value9, ( CustomTextUtils.isBlank( item.getAscorbic_acid() ) ? "--" : String.valueOf( item.getAscorbic_acid() ) ) );
            holder.setText( R.id.state9, R.string.history_routine_urine_test_edit );
            holder.setText( R.id.value10, ( CustomTextUtils.isBlank( item.getKetone() ) ? "--" : String.valueOf( item.getKetone() ) ) );
            holder.setText( R.id.state10, R.string.history_routine_urine_test_edit );
            holder.setText( R.id.value11, ( CustomTextUtils.isBlank( item.getBilirubin() ) ? "--" : String.valueOf( item.getBilirubin() ) ) );
            holder.setText( R.id.state11, R.string.history_routine_urine_test_edit );

        }
    }
}
