/*
 * Shows one order fetched from the server by its order number and lets the user act on it. The
 * number comes from the launching intent or from saved state in initData, and initViews binds the
 * widgets. loadData posts a detail request whose callback is handed this activity. bindOrder then
 * turns the order's status, prices, tickets and refund rule into screen text, and it needs the
 * order field to be set first. The title-bar button and the confirm dialogs lead to the refund,
 * cancel, delete and pay paths, which all work on the same orderNo and order fields.
 */
package com.zenbetec.zfengche.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.ImageLoader;
import app.util.ImageUrlBuilder;
import app.util.NumberFormatter;
import app.util.ShareHelper;
import app.util.StringUtils;
import app.util.TimeUtils;

import com.google.gson.GsonBuilder;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.CommonConditionInfo;
import com.zenbetec.zfengche.entry.Order;
import com.zenbetec.zfengche.entry.OrderDetailContentInfo;
import com.zenbetec.zfengche.entry.OrderDetailRequest;
import com.zenbetec.zfengche.entry.ProductPackage;
import com.zenbetec.zfengche.entry.TextContentInfo;
import com.zenbetec.zfengche.entry.Ticket;
import com.zenbetec.zfengche.http.ApiClient;

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent and saved-state key for the order number; other screens launch this one by putting
     * the number under this key.
     */
    public static final String EXTRA_ORDER_NO = "orderNo";

    /**
     * Identifies the order for every request this screen sends: detail, refund and cancel all read
     * it.
     */
    String orderNo;

    private View contentView;
    private TextView topMsg;
    private RelativeLayout productLayout;
    private ImageView productCover;
    private TextView productTitle;
    private LinearLayout packageLayout;
    private TextView packageName;
    private TextView productQuantity;
    private TextView productType;
    private TextView totalPrice;
    private TextView productAddress;
    private TextView productTime;
    private View appointmentView;
    private TextView vendorTel;
    private ImageView vendorTelIcon;
    private TextView orderNoText;
    private TextView clientName;
    private TextView clientTel;
    private TextView createTime;
    private LinearLayout ticketsLayout;
    private View refundRuleView;
    private TextView refundRuleText;
    private TextView shareButton;
    private TextView payButton;
    private ImageView statusIcon;

    /**
     * Order being shown. The click handlers, dialogs and bindOrder all read it, so they must not
     * run before it has been assigned.
     */
    Order order;
    /**
     * Kept as a field so onActivityResult can pass results back to the same helper that started
     * the share.
     */
    private ShareHelper shareHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the order number so a recreated activity can reload the same order without the
        // original intent extra.
        outState.putString(EXTRA_ORDER_NO, orderNo);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A null bundle means a fresh launch, so the number comes from the intent; after
        // recreation it comes from what onSaveInstanceState stored.
        if (savedInstanceState == null) {
            orderNo = getIntent().getStringExtra(EXTRA_ORDER_NO);
        } else {
            orderNo = savedInstanceState.getString(EXTRA_ORDER_NO);
        }

        shareHelper = new ShareHelper(activity);
    }

    @Override
    public void initViews() {
        setTitle("订单详情");

        contentView = findViewById(R.id.order_detail_view_content);
        topMsg = (TextView) findViewById(R.id.order_detail_tv_top_msg);
        productLayout = (RelativeLayout) findViewById(R.id.order_detail_rl_product);
        productCover = (ImageView) findViewById(R.id.order_detial_iv_product_cover);
        productTitle = (TextView) findViewById(R.id.order_detial_tv_product_title);
        productQuantity = (TextView) findViewById(R.id.order_detial_tv_product_quantity);
        packageName = (TextView) findViewById(R.id.order_detail_tv_package_name);
        statusIcon = (ImageView) findViewById(R.id.order_detail_iv_product_status);
        packageLayout = (LinearLayout) findViewById(R.id.order_detial_ll_package);
        productType = (TextView) findViewById(R.id.order_detail_tv_product_type);
        totalPrice = (TextView) findViewById(R.id.order_detail_tv_total_price);
        productAddress = (TextView) findViewById(R.id.order_detail_tv_product_addr);
        productTime = (TextView) findViewById(R.id.order_detail_tv_product_time);
        appointmentView = findViewById(R.id.order_detail_view_appointment);
        vendorTel = (TextView) findViewById(R.id.order_detail_tv_vendor_tel);
        vendorTelIcon = (ImageView) findViewById(R.id.order_detail_iv_vendor_tel);
        orderNoText = (TextView) findViewById(R.id.order_detail_tv_no);
        clientName = (TextView) findViewById(R.id.order_detail_tv_client_name);
        clientTel = (TextView) findViewById(R.id.order_detail_tv_tel);
        createTime = (TextView) findViewById(R.id.order_detail_tv_gmt_create);
        ticketsLayout = (LinearLayout) findViewById(R.id.order_detail_ll_tickets);
        refundRuleView = findViewById(R.id.order_detail_view_refund_rule);
        refundRuleText = (TextView) findViewById(R.id.order_detail_tv_refund_rule);
        shareButton = (TextView) findViewById(R.id.order_detail_tv_share);
        payButton = (TextView) findViewById(R.id.order_detail_tv_pay);

        // This listener only lasts until bindOrder runs, because setActionButton replaces the
        // title-button listener with one tied to the chosen action.
        rightView.setOnClickListener(this);
        productLayout.setOnClickListener(this);
        vendorTelIcon.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        loadOrderDetail();
    }

    private void loadOrderDetail() {
        // The request object goes to JSON and is sent as the string data field of the common
        // envelope. requestRefund and requestCancel build the same envelope and only change the
        // path.
        OrderDetailRequest req = new OrderDetailRequest();
        req.setOrderNo(orderNo);
        CommonConditionInfo requestInfo=new CommonConditionInfo();
        requestInfo.setData(new GsonBuilder().create().toJson(req));

        String path = "/order/detail";
        ApiClient.getInstance().postJson(path, requestInfo,
                new OrderDetailCallback(this,
                        activity, OrderDetailContentInfo.class));
    }

    final void bindOrder() {
        contentView.setVisibility(View.VISIBLE);

        // Each status code sets the top message, the status icon, the title-button action and
        // whether the pay button shows. A code that matches no branch leaves these views as they
        // already were.
        if (order.getOrderStatus() == 0) {
            Integer amountRemain = order.getAmountRemain();
            // A null remaining amount means no limit to check, so only a known stock of zero or
            // less takes the sold-out path.
            if (amountRemain != null && amountRemain <= 0) {
                topMsg.setText("已售罄");

                setActionButton(3);
                rightView.setVisibility(View.VISIBLE);
                payButton.setVisibility(View.GONE);
                statusIcon.setImageResource(R.drawable.me_circles_order_sale_out_icon);
            } else {
                long remaining = TimeUtils.remainingMillis(order.getDeadlineTime());
                // Only a remaining time of exactly 0 takes the ended branch. Any other value under
                // 60000 ms shows the closing-soon text, and anything longer shows a countdown; for
                // example 45000 gives the closing-soon text and 120000 gives the countdown.
                if (remaining == 0) {
                    topMsg.setText("报名已结束");
                    statusIcon.setImageResource(R.drawable.me_circles_order_end_sale_icon);

                    setActionButton(3);
                    rightView.setVisibility(View.VISIBLE);
                    payButton.setVisibility(View.GONE);
                } else {
                    // Pay and the cancel action (type 0) are shown only on this path, when the
                    // order can still be paid.
                    if (remaining < 60000L) {
                        topMsg.setText("报名即将结束");
                        statusIcon.setImageResource(0);
                    } else {
                        topMsg.setText("距报名截止日期还有" + TimeUtils.formatRemaining(remaining));
                        statusIcon.setImageResource(0);
                    }

                    setActionButton(0);
                    rightView.setVisibility(View.VISIBLE);
                    payButton.setVisibility(View.VISIBLE);
                }
            }
        } else if (order.getOrderStatus() == 1) {
            // The package's end time and price are used when there is one, and the order's own
            // values otherwise. A price of 0 picks action 2 instead of refund (1), so a free entry
            // is offered cancelling rather than a refund.
            ProductPackage productPackage = order.getProductPackage();
            if (productPackage != null) {
                long remaining = TimeUtils.remainingMillis(productPackage.getActivityTimeEnd());
                if (remaining < 60000L) {
                    topMsg.setText("活动有效期" + TimeUtils.formatRemaining(remaining));
                } else {
                    topMsg.setText("活动有效期还有" + TimeUtils.formatRemaining(remaining));
                }
                statusIcon.setImageResource(0);

                if (productPackage.getPrice() == 0) {
                    setActionButton(2);
                } else {
                    setActionButton(1);
                }
            } else {
                long remaining = TimeUtils.remainingMillis(order.getActivityTimeEnd());
                if (remaining < 60000L) {
                    topMsg.setText("活动有效期" + TimeUtils.formatRemaining(remaining));
                } else {
                    topMsg.setText("活动有效期还有" + TimeUtils.formatRemaining(remaining));
                }
                statusIcon.setImageResource(0);

                if (order.getPrice() == 0) {
                    setActionButton(2);
                } else {
                    setActionButton(1);
                }
            }

            rightView.setVisibility(View.VISIBLE);
            payButton.setVisibility(View.GONE);
        } else if (order.getOrderStatus() == 2) {
            topMsg.setText("已取消");
            statusIcon.setImageResource(R.drawable.me_circles_off_icon);

            setActionButton(3);
            rightView.setVisibility(View.VISIBLE);
            payButton.setVisibility(View.GONE);
        } else if (order.getOrderStatus() == 5) {
            topMsg.setText("申请退款中");
            statusIcon.setImageResource(0);

            // A refund is already being processed for statuses 5 and 11, so the title button is
            // hidden and setActionButton is not called.
            rightView.setVisibility(View.GONE);
            payButton.setVisibility(View.GONE);
        } else if (order.getOrderStatus() == 11) {

            // Type 1 with refund type 2 gets its own message, separate from the plain refund text.
            if (order.getType() == 1 && order.getRefundType() == 2) {
                topMsg.setText("未成团退款中");
            } else {
                topMsg.setText("退款中");
            }
            statusIcon.setImageResource(0);

            rightView.setVisibility(View.GONE);
            payButton.setVisibility(View.GONE);
        } else if (order.getOrderStatus() == 6) {

            // A total price of 0 shows the cancelled text and icon instead of a refund amount.
            if (order.getTotalPrice() == 0) {
                topMsg.setText("已取消");
                statusIcon.setImageResource(R.drawable.me_circles_off_icon);
            } else {
                if (order.getType() == 1 && order.getRefundType() == 2) {
                    topMsg.setText("未成团退款：¥" + NumberFormatter.formatNumber(order.getRefundFee()));
                } else {
                    topMsg.setText("退款：¥" + NumberFormatter.formatNumber(order.getRefundFee()));
                }
                statusIcon.setImageResource(R.drawable.me_circles_return_money_icon);
            }

            if (order.getType() == 1) {
                if (TimeUtils.remainingMillis(order.getDeadlineTime()) == 0) {
                    productType.setText("未成团");
                    productType.setBackgroundColor(Color.parseColor("#E60012"));
                } else if (order.getAmountMin() <= order.getAmountSold()) {
                    productType.setText("已开团");
                    productType.setBackgroundColor(Color.parseColor("#408EF8"));
                } else {
                    productType.setText("需成团");
                    productType.setBackgroundColor(Color.parseColor("#FB962A"));
                }
                productType.setVisibility(View.VISIBLE);
            } else {
                productType.setVisibility(View.GONE);
            }

            setActionButton(3);
            rightView.setVisibility(View.VISIBLE);
            payButton.setVisibility(View.GONE);
        } else if (order.getOrderStatus() == 7) {
            topMsg.setText("拒绝退款");
            statusIcon.setImageResource(0);

            setActionButton(3);
            rightView.setVisibility(View.VISIBLE);
            payButton.setVisibility(View.GONE);
        } else if (order.getOrderStatus() == 9) {
            topMsg.setText("已使用");
            statusIcon.setImageResource(R.drawable.me_circles_order_used_icon);

            setActionButton(3);
            rightView.setVisibility(View.VISIBLE);
            payButton.setVisibility(View.GONE);
        } else if (order.getOrderStatus() == 10) {
            topMsg.setText("已过期");
            statusIcon.setImageResource(R.drawable.me_circles_order_dayline_date_icon);

            setActionButton(3);
            rightView.setVisibility(View.VISIBLE);
            payButton.setVisibility(View.GONE);
        }

        // The image query string asks for a smaller cover. The default drawable is shown until the
        // image loads or if it fails.
        ImageLoader.display(ImageUrlBuilder.build(order.getCover(),"?imageView2/2/w/200"), productCover, R.drawable.default_250x250);
        productTitle.setText(order.getTitle());
        ProductPackage productPackage = order.getProductPackage();
        // Without a package, the order's own times and price are shown under a fixed spec label.
        // With one, the package's name, times and unit price are used.
        if (productPackage == null) {
            productTime.setText(TimeUtils.formatDateRange(order.getActivityTime(), order.getActivityTimeEnd()));
            packageName.setText("普通规格");
            // A total of 0 shows the free text in both the total and the quantity line, whatever
            // the unit price is.
            if (order.getTotalPrice() == 0) {
                totalPrice.setText("免费");
                productQuantity.setText("免费  x" + order.getQuantity());
            } else {
                totalPrice.setText("合计：¥" + NumberFormatter.formatNumber(order.getTotalPrice()));
                productQuantity.setText("¥" + NumberFormatter.formatNumber(order.getPrice()) + "  x" + order.getQuantity());
            }
        } else {
            productTime.setText(TimeUtils.formatDateRange(productPackage.getActivityTime(), productPackage.getActivityTimeEnd()));
            packageName.setText(productPackage.getName());
            productQuantity.setText("¥" + NumberFormatter.formatNumber(productPackage.getPrice()) + "  x" + order.getQuantity());
            if (order.getTotalPrice() == 0) {
                totalPrice.setText("免费");
                productQuantity.setText("免费  x" + order.getQuantity());
            } else {
                totalPrice.setText("合计：¥" + NumberFormatter.formatNumber(order.getTotalPrice()));
                productQuantity.setText("¥" + NumberFormatter.formatNumber(productPackage.getPrice()) + "  x" + order.getQuantity());
            }
        }

        // Type 1 orders get a group badge. A remaining deadline time of 0 gives the red
        // failed-group badge. Otherwise, sold count reaching the minimum gives the blue formed
        // badge (for example minimum 10, sold 10) and anything less gives the orange needs-group
        // badge.
        if (order.getType() == 1) {
            productType.setVisibility(View.VISIBLE);
            if (TimeUtils.remainingMillis(order.getDeadlineTime()) == 0) {
                productType.setText("未成团");
                productType.setBackgroundColor(Color.parseColor("#E60012"));
            } else if (order.getAmountMin() <= order.getAmountSold()) {
                productType.setText("已开团");
                productType.setBackgroundColor(Color.parseColor("#408EF8"));
            } else {
                productType.setText("需成团");
                productType.setBackgroundColor(Color.parseColor("#FB962A"));
            }
        } else {
            productType.setVisibility(View.GONE);
        }

        productAddress.setText(order.getAddress());
        // The booking line with the vendor phone shows only when appointment equals 1. Otherwise
        // the dial icon inside it is hidden as well.
        if (order.getAppointment() == 1) {
            appointmentView.setVisibility(View.VISIBLE);
            vendorTel.setText("预约电话：" + order.getVendorTel());
        } else {
            appointmentView.setVisibility(View.GONE);
        }
        orderNoText.setText("订单号：" + order.getOrderNo());
        clientName.setText("联系人：" + order.getClientName());
        clientTel.setText("联系电话：" + order.getTel());
        createTime.setText("下单时间：" + order.getGmtCreate());

        // Cleared first so that binding again adds a fresh set of rows instead of duplicating
        // tickets.
        ticketsLayout.removeAllViews();
        if (order.getTickets() == null || order.getTickets().isEmpty()) {
            ticketsLayout.setVisibility(View.GONE);
        } else {
            ticketsLayout.setVisibility(View.VISIBLE);
            for (Ticket ticket : order.getTickets()) {
                // Inflated with the parent for layout params but not attached, then added
                // explicitly on the next line.
                View itemView = LayoutInflater.from(activity).inflate(R.layout.order_detail_item_ticket, ticketsLayout, false);
                TextView ticketPrompt = (TextView) itemView.findViewById(R.id.order_detail_tv_ticket_prompt);
                TextView ticketText = (TextView) itemView.findViewById(R.id.order_detail_tv_ticket);
                TextView ticketStatus = (TextView) itemView.findViewById(R.id.order_detail_tv_status);
                ticketsLayout.addView(itemView);

                // Unpaid orders (status 0) mask the code. Status 1 shows it with no label. Every
                // other status shows it with a label that reads used for status 9 and expired
                // otherwise.
                if (order.getOrderStatus() == 0) {
                    ticketPrompt.setText("完成支付后显示风车码");
                    ticketText.setText("******");
                    ticketStatus.setVisibility(View.GONE);
                } else {
                    if (order.getOrderStatus() == 1) {
                        ticketPrompt.setText("消费时出示此风车码即可");
                        ticketText.setText(ticket.getTicket());
                        ticketStatus.setVisibility(View.GONE);
                    } else {
                        ticketPrompt.setText("消费时出示此风车码即可");
                        ticketText.setText(ticket.getTicket());
                        ticketStatus.setVisibility(View.VISIBLE);
                        if (order.getOrderStatus() == 9) {
                            ticketStatus.setText("已使用");
                        } else {
                            ticketStatus.setText("已失效");
                        }
                    }
                }
            }
        }

        // The refund-rule block is hidden when the rule is empty and otherwise shows the rule
        // text.
        if (StringUtils.isEmpty(order.getRefundRule())) {
            refundRuleView.setVisibility(View.GONE);
        } else {
            refundRuleView.setVisibility(View.VISIBLE);
            refundRuleText.setText(order.getRefundRule());
        }
    }

    @Override
    public void onClick(View v) {

        // The title button is not handled here because setActionButton gives it its own listener.
        switch (v.getId()) {
            case R.id.order_detail_rl_product:
                Intent toProductDetail = new Intent(activity, ProductDetailActivity.class);
                // Passes the product id under the key the detail screen reads.
                toProductDetail.putExtra("product_id", order.getProductId());
                startActivity(toProductDetail);
                break;
            case R.id.order_detail_iv_vendor_tel:
                dialVendor();
                break;
            case R.id.order_detail_tv_share:
                // The share is keyed by product id, with the fixed second argument passed through
                // to the helper.
                shareHelper.shareBusiness(order.getProductId(), 5);
                break;
            case R.id.order_detail_tv_pay:
                goToPay();
                break;
        }
    }

    private void dialVendor() {
        // ACTION_DIAL only opens the dialer with the number filled in and places no call itself.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + order.getVendorTel()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Sets the title-button label for an action type and attaches a listener that carries that
     * type, which decides what a tap does. Types 0 and 2 share the cancel label but stay separate
     * types for the listener; an unknown type keeps the old label and still replaces the listener.
     */
    private void setActionButton(int type) {
        switch (type) {
            case 0:
                rightView.setText("取消订单");
                break;
            case 1:
                rightView.setText("申请退款");
                break;
            case 2:
                rightView.setText("取消订单");
                break;
            case 3:
                rightView.setText("删除订单");
                break;
        }
        rightView.setOnClickListener(new OrderDetailButtonListener(this, type));
    }

    final void goToPay() {
        // The payment screen gets the order number and the amount actually paid from the loaded
        // order.
        Intent payIntent = new Intent(activity, PayActivity.class);
        payIntent.putExtra("orderNo", order.getOrderNo());
        payIntent.putExtra("actuallyPaid", order.getActuallyPaid());

        startActivity(payIntent);
    }

    final void showRefundDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The order's refund rule, when present, replaces the default confirmation text. The
        // negative button has no listener, so it only closes the dialog.
        builder.setCancelable(true).setMessage(StringUtils.isEmpty(order.getRefundRule()) ? "确定退出报名吗" : order.getRefundRule())
                .setPositiveButton("确定", new OrderRefundConfirmListener(this))
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    final void showCancelDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Same layout as the refund dialog, but confirming goes through the cancel listener.
        builder.setCancelable(true).setMessage(StringUtils.isEmpty(order.getRefundRule()) ? "确定取消订单吗" : order.getRefundRule())
                .setPositiveButton("确定", new OrderCancelConfirmListener(this))
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    /**
     * Posts the order number to the refund endpoint. The reply is read as plain text content by
     * the refund callback, which is given this activity.
     */
    final void requestRefund() {
        OrderDetailRequest req = new OrderDetailRequest();
        req.setOrderNo(orderNo);
        CommonConditionInfo requestInfo=new CommonConditionInfo();
        requestInfo.setData(new GsonBuilder().create().toJson(req));

        String path = "/order/refund";
        ApiClient.getInstance().postJson(path, requestInfo,
                new RefundOrderCallback(this,
                        activity, TextContentInfo.class));
    }

    /**
     * Same envelope as requestRefund, sent to the cancel endpoint and handled by the cancel
     * callback.
     */
    void requestCancel() {
        OrderDetailRequest req = new OrderDetailRequest();
        req.setOrderNo(orderNo);
        CommonConditionInfo requestInfo=new CommonConditionInfo();
        requestInfo.setData(new GsonBuilder().create().toJson(req));

        String path = "/order/cancel";
        ApiClient.getInstance().postJson(path, requestInfo,
                new CancelOrderCallback(this,
                        activity, TextContentInfo.class));
    }

    /**
     * Only a confirm tap reaches the delete listener; the negative button just closes the dialog.
     */
    final void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("确定删除？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DeleteOrderClickListener(this))
                .create()
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passed on to the share helper so results from the screen it opened come back to it.
        shareHelper.onActivityResult(requestCode, resultCode, data);
    }
}
