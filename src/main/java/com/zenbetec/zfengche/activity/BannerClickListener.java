/*
 * Opens the screen a banner points to when its image is clicked, choosing the target activity from
 * the banner's type and passing the business id or URL as an extra.
 */
package com.zenbetec.zfengche.activity;

import android.content.Intent;
import android.view.View;

import com.zenbetec.zfengche.entry.Banner;

class BannerClickListener implements View.OnClickListener {
    final BannerFragment fragment;
    private final Banner banner;

    BannerClickListener(BannerFragment fragment, Banner banner) {
        this.fragment = fragment;
        this.banner = banner;
    }

    @Override
    public void onClick(View view) {
        // Type 1 opens a post by business id, type 2 a web page by URL, and type 3 a product by
        // business id; any other type does nothing on click.
        if (banner.getBannerType() == 1) {
            Intent intent = new Intent(fragment.getActivity(), PostDetailActivity.class);
            intent.putExtra("postId", banner.getBusinessId());
            fragment.startActivity(intent);
        } else if (banner.getBannerType() == 2) {
            Intent intent = new Intent(fragment.getActivity(), BannerWebInfoActivity.class);
            intent.putExtra("url", banner.getUrl());
            fragment.startActivity(intent);
        } else if (banner.getBannerType() == 3) {
            Intent intent = new Intent(fragment.getActivity(), ProductDetailActivity.class);
            intent.putExtra("product_id", banner.getBusinessId());
            fragment.startActivity(intent);
        }
    }
}
