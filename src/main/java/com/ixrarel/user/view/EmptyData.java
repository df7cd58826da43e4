/*
 * FrameLayout that, when constructed, inflates either the empty_data layout or a caller-supplied
 * layout resource into itself as its only content.
 */
package com.ixrarel.user.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ixrarel.user.R;

public class EmptyData extends FrameLayout {

    public EmptyData(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.empty_data,this,true);

    }
    public EmptyData(@NonNull Context context,int id) {
        super(context);
        LayoutInflater.from(context).inflate(id,this,true);

    }


}
