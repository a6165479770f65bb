/*
 * When a package is picked in the dialog, it is recorded as selectedPackage and its name is shown
 * as the title. The dialog is then closed, the three VendorOrderListFragment tabs are rebuilt for
 * that product and package, and the tab counts are reloaded.
 */
package com.zenbetec.zfengche.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import app.adapter.FragmentListAdapter;

import com.zenbetec.zfengche.entry.ProductPackage;

class PackageSelectListener implements AdapterView.OnItemClickListener {
    final OrderManageActivity activity;
    private final AlertDialog dialog;

    PackageSelectListener(OrderManageActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position indexes productPackages directly, so the dialog must list the
        // entries in the same order, with position 0 being the local entry.
        activity.selectedPackage = activity.productPackages.get(position);
        activity.setTitle(activity.selectedPackage.getName());
        activity.titleView.setVisibility(View.VISIBLE);
        dialog.cancel();
        // Adapter
        FragmentListAdapter adapter = new FragmentListAdapter(activity.getSupportFragmentManager());
        adapter.addFragment(VendorOrderListFragment.newInstance(0, activity.productId, activity.selectedPackage.getId()));
        adapter.addFragment(VendorOrderListFragment.newInstance(1, activity.productId, activity.selectedPackage.getId()));
        adapter.addFragment(VendorOrderListFragment.newInstance(2, activity.productId, activity.selectedPackage.getId()));
        activity.viewPager.setAdapter(adapter);
        activity.tabLine.setup(activity.tabTitles, 0, activity.viewPager);
        // loadOrderCount
        activity.loadOrderCount();
    }
}
