/*
 * Shows one image whose URL comes in the fragment arguments, loaded with Glide. instance stores
 * the URL, and injectFragment starts the load once the view exists.
 */
package com.ixrarel.user.business.yuyue.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.norravex.base.fragment.BaseFragment;
import com.norravex.widget.AutoImageView;
import com.ixrarel.user.R;

public class FragmentReservationDetailsInfo extends BaseFragment {
    /**
     * The only way to supply the "imageUrl" argument that injectFragment reads.
     */
    public static Fragment instance(String imageUrl){
        Fragment fragment=new FragmentReservationDetailsInfo();
        Bundle bundle=new Bundle();
        bundle.putString("imageUrl",imageUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void injectFragment(View view) {
        final AutoImageView  imageView=view.findViewById(R.id.ivDetails);
        // Glide.with(getActivity()) ties the request to the activity lifecycle. The SimpleTarget
        // puts the finished drawable into the AutoImageView itself once it is ready, rather than
        // handing the view to Glide.
        Glide.with(getActivity()).load(getArguments().getString("imageUrl")).into(new SimpleTarget< Drawable >() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition< ? super Drawable > transition) {
                imageView.setImageDrawable(resource);
            }
        });
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_reservation_details_info;
    }
}
