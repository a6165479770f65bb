/*
 * Click handler for an order row's operate button: action code 0 opens the payment screen and code
 * 3 opens the delete confirmation; any other code does nothing.
 */
package app.adapter;

import android.view.View;

import com.zenbetec.zfengche.entry.Order;

class OrderActionListener implements View.OnClickListener {
    final OrderAdapter adapter;
    private final int action;
    private final Order order;

    OrderActionListener(OrderAdapter adapter, int action, Order order) {
        this.adapter = adapter;
        this.action = action;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                adapter.openPayActivity(order);
                break;
            case 3:
                adapter.confirmDelete(order);
                break;
        }
    }
}
