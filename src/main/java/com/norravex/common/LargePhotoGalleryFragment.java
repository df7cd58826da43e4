/*
 * Shows one zoomable image in a PhotoView, loaded by Glide from a URL passed in the fragment's
 * arguments. newInstance must be used to create it, because onViewCreated reads the "url"
 * argument.
 */
package com.norravex.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.norravex.R;

import io.rong.photoview.PhotoView;

public class LargePhotoGalleryFragment extends Fragment {

    private PhotoView mView;

    /**
     * Stores the URL in the arguments Bundle. Fragment arguments are restored when the system
     * recreates the fragment, unlike constructor parameters.
     */
    public static LargePhotoGalleryFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        LargePhotoGalleryFragment fragment = new LargePhotoGalleryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_large_photo_gallary, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mView = view.findViewById(R.id.fragment_large_photo_gallary_photoview);
        // Loads only after the view exists. Glide.with(this) ties the request to this fragment's
        // lifecycle, so it stops when the fragment goes away.
        Glide.with(this).load(getArguments().getString("url")).into(mView);
    }
}
