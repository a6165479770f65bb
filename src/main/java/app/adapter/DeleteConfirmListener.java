/*
 * Handles the positive button of the order delete confirmation. It wraps the order number in a
 * detail request, serializes that to JSON inside a condition envelope and posts it to the delete
 * endpoint, handing the response to a callback that updates the owning list.
 */
package app.adapter;

import android.content.DialogInterface;

import com.google.gson.GsonBuilder;
import com.zenbetec.zfengche.entry.BaseContentInfo;
import com.zenbetec.zfengche.entry.CommonConditionInfo;
import com.zenbetec.zfengche.entry.Order;
import com.zenbetec.zfengche.entry.OrderDetailRequest;
import com.zenbetec.zfengche.http.ApiClient;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final OrderAdapter adapter;
    private final Order item;

    DeleteConfirmListener(OrderAdapter adapter, Order order) {
        this.adapter = adapter;
        this.item = order;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        OrderDetailRequest request = new OrderDetailRequest();
        request.setOrderNo(item.getOrderNo());

        CommonConditionInfo info = new CommonConditionInfo();
        // The request travels as a JSON string in the envelope's data field, not as a nested
        // object.
        info.setData(new GsonBuilder().create().toJson(request));

        ApiClient.getInstance().postJson("/order/delete", info, new DeleteResponseCallback(this, adapter.getContext(), BaseContentInfo.class, item));
    }
}
