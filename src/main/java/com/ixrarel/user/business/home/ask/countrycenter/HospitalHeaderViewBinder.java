/*
 * Supplies the header row of the hospital list: the row shows the entity's title, and a tap on the
 * header view starts CountryCenterIntroActivity with that same title in the "title" extra.
 */
package com.ixrarel.user.business.home.ask.countrycenter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norravex.base.adapter.ViewHolder;
import com.ixrarel.user.R;
import com.ixrarel.user.business.home.ask.CountryCenterIntroActivity;

import me.drakeet.multitype.ItemViewBinder;

public class HospitalHeaderViewBinder extends ItemViewBinder<HospitalHeaderViewBinder.HospitalHeaderEntity, ViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull HospitalHeaderEntity headEntity) {
        viewHolder.setText(R.id.country_center_list_header_title,headEntity.title);
        viewHolder.setOnClickListener(R.id.country_center_list_header, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent uses the holder's context at click time, while the title comes from
                // the entity captured at bind time; rebinding the holder installs a new listener
                // with the new entity.
                Intent intent = new Intent(viewHolder.getContext(), CountryCenterIntroActivity.class);
                intent.putExtra("title",headEntity.title);
                viewHolder.getContext().startActivity(intent);
            }
        });
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // Inflated against the parent without attaching, so layout params from the root element of
        // the layout file are applied to this row.
        return new ViewHolder(layoutInflater.inflate(R.layout.layout_country_center_list_header,viewGroup,false));
    }

    /**
     * Holds only the title. Every instance starts with the same fixed text, and nothing here
     * changes it, so all headers show and pass on that text.
     */
    public static class HospitalHeaderEntity {
        String title = "国家临床医学研究中心研究网络";
    }
}
