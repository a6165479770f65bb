/*
 * Shows one zoomable image in a fragment, with the URL passed through its arguments bundle under
 * "url". newInstance builds that bundle, and onCreateView reads it back, so the fragment must be
 * created through newInstance.
 */
package com.zenbetec.zfengche.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.weight.TouchImageView;

import app.util.ImageLoader;
import app.util.ImageUrlBuilder;

public class ImageFragment extends Fragment {

    public static ImageFragment newInstance(String url) {
        ImageFragment fragment = new ImageFragment();
        Bundle bundle = new Bundle();
        String imageUrl = url;
        // Only URLs that ImageUrlBuilder flags get the size suffix. For example, a flagged url U
        // is stored as U-img1024, while any other URL is stored unchanged.
        if (ImageUrlBuilder.needsSizeSuffix(url)) {
            imageUrl = url + "-img1024";
        }
        bundle.putString("url", imageUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is a TouchImageView built in code with no layout. The default drawable shows
        // until loading ends, and the listener sets the view's loaded flag.
        TouchImageView imageView = new TouchImageView(getActivity());
        ImageLoader.displayWithListener(getArguments().getString("url"), imageView, R.drawable.default_960x640, new ImageLoadListener(this, imageView));
        return imageView;
    }
}
