/*
 * Click handler that opens another vendor detail screen for the given vendor, passing its id as
 * "vendorId". The new screen starts on top of the current one.
 */
package com.zenbetec.zfengche.activity;

import android.content.Intent;
import android.view.View;

import com.zenbetec.zfengche.entry.Vendor;

class VendorClickListener implements View.OnClickListener{
    final VendorDetailActivity activity;
    private final Vendor vendor;

    VendorClickListener(VendorDetailActivity activity, Vendor vendor) {
        this.activity = activity;
        this.vendor = vendor;
    }

    @Override
    public void onClick(View view) {
        Intent vendorDetail = new Intent(activity.activity, VendorDetailActivity.class);
        vendorDetail.putExtra("vendorId",vendor.getId());
        activity.startActivity(vendorDetail);
    }
}
