/*
 * Supplies a MultiType row binder that inflates layout_so_login and keeps its title TextView, plus
 * the plain id-and-name entity it binds. Binding writes nothing into the row, so every row shows
 * only what the layout itself holds.
 */
package com.norravex.common;

import android.os.Parcel;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norravex.R;

import me.drakeet.multitype.ItemViewBinder;

public class SoLoginBinder extends ItemViewBinder<SoLoginBinder.SologinEntity, SoLoginBinder.ViewHolder> {


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.layout_so_login, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull SologinEntity item) {

    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_title;


        ViewHolder(View itemView) {
            super(itemView);

            tv_title = itemView.findViewById(R.id.tv_title_log);
        }

    }


    public static class SologinEntity {
        private int id;
        private String name;


        public int getId() {
            return id;
        }

        public String getName() {
            // Never returns null, because an unset name reads as an empty string.
            return name==null?"":name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Reads id, then name, so the Parcel must hold them in that order.
         */
        public SologinEntity(Parcel in) {
            id = in.readInt();
            name = in.readString();
        }

        public SologinEntity() {
        }
    }

}
