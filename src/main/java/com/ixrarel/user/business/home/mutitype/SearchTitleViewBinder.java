/*
 * Renders the section titles of the main search result list. On tap, it asks the hosting search
 * activity to move to the page that matches the title text.
 */
package com.ixrarel.user.business.home.mutitype;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norravex.kits.utils.viewhelper.ViewHelper;
import com.ixrarel.user.R;
import com.ixrarel.user.business.home.search.MainSearchActivity;

import me.drakeet.multitype.ItemViewBinder;

public class SearchTitleViewBinder extends ItemViewBinder<String, SearchTitleViewBinder.ViewHolder> {
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull String item) {
        new ViewHelper(holder.itemView)
                .setText(R.id.tv_title, item)
                .setRootOnClickListener(v -> {
                    // The title text selects the page: hospital gives 1, department 2, doctor 3
                    // and disease 4, and any other title is ignored. The cast requires the row's
                    // context to be MainSearchActivity, otherwise the tap throws
                    // ClassCastException.
                    switch (item) {
                        case "医院":
                            ((MainSearchActivity) v.getContext()).moveTo(1);
                            break;
                        case "科室":
                            ((MainSearchActivity) v.getContext()).moveTo(2);
                            break;
                        case "医生":
                            ((MainSearchActivity) v.getContext()).moveTo(3);
                            break;
                        case "病种":
                            ((MainSearchActivity) v.getContext()).moveTo(4);
                            break;

                    }
                });
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // Every section title uses this one layout, which holds the tv_title view set in
        // onBindViewHolder.
        View view = layoutInflater.inflate(R.layout.app2_item_search_title, viewGroup, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
