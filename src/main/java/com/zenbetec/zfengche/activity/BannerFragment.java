/*
 * Shows one banner as a centre-cropped image page inside the home banner pager, reading the banner
 * from the "banner" argument and forwarding clicks to BannerClickListener.
 */
package com.zenbetec.zfengche.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.util.ImageLoader;
import app.util.ImageUrlBuilder;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.Banner;

public class BannerFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Expects a "banner" entry in the arguments, which HomeFragment.bindBanners supplies for
        // every page it creates.
        Banner banner = (Banner) getArguments().getSerializable("banner");
        ImageView imageView = new ImageView(getActivity());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The default drawable stays visible until ImageLoader replaces it with the image at the
        // built URL.
        imageView.setImageResource(R.drawable.default_960x320);
        ImageLoader.display(ImageUrlBuilder.build(banner.getImageUrl(), "?imageView2/2/w/600"), imageView, 0, false);
        imageView.setOnClickListener(new BannerClickListener(this, banner));
        return imageView;
    }

}
