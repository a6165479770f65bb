/*
 * List adapter for the user's orders. Each row shows the title, cover, a group-buy or appointment
 * badge, validity time, package name, quantity and price, then a status section chosen by the
 * order status code. The status section makes the operate button either a red pay button (code 0)
 * or a grey delete button (code 3), or hides it. styleOperateButton attaches an
 * OrderActionListener carrying that code, which calls back into openPayActivity or confirmDelete.
 * A confirmed delete starts a request whose callback drives the constructor's loading view through
 * showLoading and hideLoading, then removes the order.
 */
package app.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.activity.PayActivity;
import com.zenbetec.zfengche.entry.Order;
import com.zenbetec.zfengche.entry.ProductPackage;

import app.util.ImageLoader;
import app.util.ImageUrlBuilder;
import app.util.NumberFormatter;
import app.util.StringUtils;
import app.util.TimeUtils;

/**
 * 订单管理适配器
 */
public class OrderAdapter extends BaseListAdapter<Order> {
    /**
     * Spinner owned by the hosting screen; its drawable must be an AnimationDrawable because
     * showLoading and hideLoading cast it.
     */
    private ImageView loadingView;

    public OrderAdapter(Context context, ImageView loadingView) {
        super(context);
        this.loadingView = loadingView;
    }

    /**
     * Rows are recycled, so each branch below sets visibility explicitly; a view left untouched
     * would keep the state of whatever order the row showed before.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 加载数据项布局
        ViewHolder holder;
        // The ViewHolder is stored in the row's tag so findViewById runs only once per inflated
        // row.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_order, parent, false);
            holder = new ViewHolder();
            holder.titleText = (TextView) convertView.findViewById(R.id.order_item_tv_title);
            holder.statusText = (TextView) convertView.findViewById(R.id.order_item_tv_order_status);
            holder.coverImage = (ImageView) convertView.findViewById(R.id.order_item_iv_product_cover);
            holder.appointmentText = (TextView) convertView.findViewById(R.id.order_item_tv_appointment);
            holder.timeText = (TextView) convertView.findViewById(R.id.order_item_tv_activity_time);
            holder.packageText = (TextView) convertView.findViewById(R.id.order_item_tv_package);
            holder.quantityText = (TextView) convertView.findViewById(R.id.order_item_tv_quantity);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.order_item_iv_product_status);
            holder.priceText = (TextView) convertView.findViewById(R.id.order_item_tv_total_price);
            holder.validityText = (TextView) convertView.findViewById(R.id.order_item_tv_validity_time);
            holder.operateText = (TextView) convertView.findViewById(R.id.order_item_tv_operate);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 加载数据
        final Order item = getItem(position);

        holder.titleText.setText(item.getTitle());
        // ImageUrlBuilder combines the cover URL with the query suffix; default_250x250 is the
        // placeholder shown until the image loads.
        ImageLoader.display(ImageUrlBuilder.build(item.getCover(), "?imageView2/2/w/200"), holder.coverImage, R.drawable.default_250x250);

        // 使用类型
        if (item.getType() == 1) {
            holder.appointmentText.setVisibility(View.VISIBLE);
            // Type 1 orders get a group badge. Once the sold count reaches the minimum (e.g. min
            // 5, sold 5) it reads as formed on blue; with sold 3 it reads as still needing a group
            // on orange.
            if (item.getAmountMin() <= item.getAmountSold()) {
                holder.appointmentText.setText("已开团");
                holder.appointmentText.setBackgroundColor(Color.parseColor("#5292DA"));
            } else {
                holder.appointmentText.setText("需成团");
                holder.appointmentText.setBackgroundColor(Color.parseColor("#FB962A"));
            }
        } else if (item.getAppointment() == 1) {
            // The type check wins over the appointment check: a type-1 order that also needs an
            // appointment shows only the group badge.
            holder.appointmentText.setVisibility(View.VISIBLE);
            holder.appointmentText.setText("需预约");
            holder.appointmentText.setBackgroundColor(Color.parseColor("#FB962A"));
        } else {
            // Hidden otherwise so a recycled row does not keep a previous order's badge.
            holder.appointmentText.setVisibility(View.GONE);
        }

        // 显示套餐详细信息
        ProductPackage pkg = item.getProductPackage();
        // Without a package, the dates, time note and spec name come from the order itself; with
        // one, they come from the package. An empty spec name falls back to the default-spec
        // label, and an empty time note adds nothing.
        if (pkg == null) {
            holder.timeText.setText(Html.fromHtml("<font color='#7f7f7f'>有效时间 ：</font>"
                    + TimeUtils.formatDateRange(item.getActivityTime(), item.getActivityTimeEnd())
                    + (StringUtils.isEmpty(item.getTimeDesc()) ? "" : item.getTimeDesc())));
            holder.packageText.setText(Html.fromHtml("<font color='#7f7f7f'>活动规格 ：</font>"
                    + (StringUtils.isEmpty(item.getPackageName()) ? "普通规格" : item.getPackageName())));
        } else {
            holder.timeText.setText(Html.fromHtml("<font color='#7f7f7f'>有效时间 ：</font>"
                    + TimeUtils.formatDateRange(pkg.getActivityTime(), pkg.getActivityTimeEnd())
                    + (StringUtils.isEmpty(pkg.getTimeDesc()) ? "" : pkg.getTimeDesc())));
            holder.packageText.setText(Html.fromHtml("<font color='#7f7f7f'>活动规格 ："
                    + "</font>" + (StringUtils.isEmpty(pkg.getName()) ? "普通规格" : pkg.getName())));
        }

        holder.quantityText.setText(Html.fromHtml("<font color='#7f7f7f'>"
                + "购买数量 ："
                + "</font>" + item.getQuantity()));

        // A total price of exactly zero shows the free label instead of a formatted amount.
        if (item.getTotalPrice() == 0) {
            holder.priceText.setText("免费");
        } else {
            holder.priceText.setText("下单金额：\u00a5" + NumberFormatter.formatNumber(item.getTotalPrice()));
        }

        bindStatus(holder, item);

        return convertView;
    }

    /**
     * Sets the status label, validity line, status icon and operate button for one status code.
     * Each case sets the visibility of the views it touches, and shows the operate button through
     * styleOperateButton with code 3 (delete) or 0 (pay), or hides it.
     */
    private void bindStatus(ViewHolder holder, final Order item) {
        switch (item.getOrderStatus()) {
            case 0: // 待付款
                holder.statusText.setVisibility(View.VISIBLE);
                holder.statusText.setText("待付款");
                holder.validityText.setVisibility(View.GONE);

                // amountRemain is nullable; null counts as not sold out, so the pay path below is
                // taken.
                Integer amountRemain = item.getAmountRemain();
                // 已售罄
                if (amountRemain != null && amountRemain <= 0) {
                    holder.statusIcon.setVisibility(View.VISIBLE);
                    holder.statusIcon.setImageResource(R.drawable.me_circles_order_sale_out_icon);
                    styleOperateButton(3, holder.operateText, item);
                }
                // 未售罄
                else {
                    // Only a remaining time of exactly 0 counts as past the deadline, which shows
                    // the sale-ended icon and a delete button; any other value keeps the pay
                    // button.
                    long deadline = TimeUtils.remainingMillis(item.getDeadlineTime());
                    if (deadline == 0) {
                        holder.statusIcon.setVisibility(View.VISIBLE);
                        holder.statusIcon.setImageResource(R.drawable.me_circles_order_end_sale_icon);
                        styleOperateButton(3, holder.operateText, item);
                    } else {
                        holder.statusIcon.setVisibility(View.GONE);
                        // Clearing the image as well as hiding it drops any icon a recycled row
                        // still holds.
                        holder.statusIcon.setImageResource(0);
                        styleOperateButton(0, holder.operateText, item);
                    }
                }
                break;
            case 1: // 待体验
                holder.statusText.setVisibility(View.VISIBLE);
                holder.operateText.setVisibility(View.GONE);
                holder.validityText.setVisibility(View.VISIBLE);
                holder.statusIcon.setVisibility(View.GONE);
                holder.statusText.setText("待体验");

                // Remaining time until the validity end, read from the package when there is one
                // and from the order otherwise.
                long activityTimeEnd = 0l;
                ProductPackage pkg = item.getProductPackage();
                if (pkg == null) {
                    activityTimeEnd = TimeUtils.remainingMillis(item.getActivityTimeEnd());
                } else {
                    activityTimeEnd = TimeUtils.remainingMillis(pkg.getActivityTimeEnd());
                }
                // Below one minute (60000 ms) the label omits the "still has" wording: 30000 ms
                // gets the short prefix, while 120000 ms gets the longer one.
                if (activityTimeEnd < 60000L) {
                    holder.validityText.setText("活动有效期" + TimeUtils.formatRemaining(activityTimeEnd));
                } else {
                    holder.validityText.setText("活动有效期还有" + TimeUtils.formatRemaining(activityTimeEnd));
                }
                break;
            case 2: // 已取消
                holder.statusText.setVisibility(View.VISIBLE);
                holder.validityText.setVisibility(View.GONE);
                holder.statusIcon.setVisibility(View.VISIBLE);
                holder.statusText.setText("已取消");
                holder.statusIcon.setImageResource(R.drawable.me_circles_off_icon);
                // Cancelled orders offer only deletion.
                styleOperateButton(3, holder.operateText, item);
                break;

            case 5: // 申请退款中
                holder.validityText.setVisibility(View.GONE);
                holder.statusIcon.setVisibility(View.GONE);
                holder.operateText.setVisibility(View.GONE);
                holder.statusText.setVisibility(View.VISIBLE);
                holder.statusText.setText("申请退款中");
                holder.statusIcon.setVisibility(View.GONE);
                holder.operateText.setVisibility(View.GONE);
                break;

            case 6://已经退款
                holder.validityText.setVisibility(View.GONE);
                holder.statusIcon.setVisibility(View.VISIBLE);
                holder.statusText.setVisibility(View.VISIBLE);

                // A zero refund fee displays as cancelled with the off icon; any other fee shows
                // the formatted refund amount with the refund icon. Both type branches produce the
                // same result.
                if (item.getType() == 1) {
                    if (item.getRefundFee() == 0) {
                        holder.statusText.setText("已取消");
                        holder.statusIcon.setImageResource(R.drawable.me_circles_off_icon);
                    } else {
                        holder.statusText.setText("退款：\u00a5" + NumberFormatter.formatNumber(item.getRefundFee()));
                        holder.statusIcon.setImageResource(R.drawable.me_circles_return_money_icon);
                    }

                } else {
                    if (item.getRefundFee() == 0) {
                        holder.statusText.setText("已取消");
                        holder.statusIcon.setImageResource(R.drawable.me_circles_off_icon);
                    } else {
                        holder.statusText.setText("退款：\u00a5" + NumberFormatter.formatNumber(item.getRefundFee()));
                        holder.statusIcon.setImageResource(R.drawable.me_circles_return_money_icon);
                    }
                }
                styleOperateButton(3, holder.operateText, item);
                break;

            case 7:// 退款失败
                holder.validityText.setVisibility(View.GONE);
                holder.statusIcon.setVisibility(View.GONE);
                holder.operateText.setVisibility(View.GONE);
                holder.statusText.setVisibility(View.VISIBLE);
                holder.statusText.setText("退款失败");

                holder.statusIcon.setVisibility(View.GONE);
                // operateText was hidden a few lines up, but styleOperateButton makes it visible
                // again as a delete button, so this status ends up deletable.
                styleOperateButton(3, holder.operateText, item);
                break;
            // Used and expired orders hide the text label and rely on the icon alone, plus a
            // delete button.
            case 9: // 已使用
                holder.validityText.setVisibility(View.GONE);
                holder.statusIcon.setVisibility(View.VISIBLE);
                holder.statusText.setVisibility(View.GONE);
                holder.statusIcon.setImageResource(R.drawable.me_circles_order_used_icon);
                styleOperateButton(3, holder.operateText, item);
                break;
            case 10: // 已过期
                holder.validityText.setVisibility(View.GONE);
                holder.statusIcon.setVisibility(View.VISIBLE);
                holder.statusText.setVisibility(View.GONE);
                holder.statusIcon.setImageResource(R.drawable.me_circles_order_dayline_date_icon);
                styleOperateButton(3, holder.operateText, item);
                break;
            case 11:  // 退款中
                holder.validityText.setVisibility(View.GONE);
                holder.statusIcon.setVisibility(View.GONE);
                holder.operateText.setVisibility(View.GONE);
                holder.statusText.setVisibility(View.VISIBLE);

                // Type 1 with refund type 2 gets the failed-group refund label; every other
                // combination gets the plain refunding label.
                if (item.getType() == 1 && item.getRefundType() == 2) {
                    holder.statusText.setText("未成团退款中");
                } else {
                    holder.statusText.setText("退款中");
                }

                holder.statusIcon.setVisibility(View.GONE);
                holder.operateText.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Makes the operate button visible, styles it for code 0 (red pay) or 3 (grey delete), and
     * attaches a fresh listener carrying the code and order. That listener replaces the one from
     * the row's previous binding. Other codes leave the style untouched but still attach a
     * listener that does nothing.
     */
    private void styleOperateButton(int what, final TextView text, final Order item) {
        text.setVisibility(View.VISIBLE);
        switch (what) {
            case 0:
                text.setBackgroundResource(R.drawable.order_list_operate_red_frame);
                text.setTextColor(Color.parseColor("#ff676b"));
                text.setText("去支付");
                break;

            case 3:
                text.setBackgroundResource(R.drawable.order_list_operate_grey_frame);
                text.setTextColor(Color.parseColor("#7f7f7f"));
                text.setText("删除订单");
                break;
        }
        text.setOnClickListener(new OrderActionListener(this, what, item));
    }

    /**
     * The payment screen receives the order number and the amount actually paid as extras keyed
     * orderNo and actuallyPaid.
     */
    void openPayActivity(Order item) {
        Intent intent = new Intent(getContext(), PayActivity.class);
        intent.putExtra("orderNo", item.getOrderNo());
        intent.putExtra("actuallyPaid", item.getActuallyPaid());
        getContext().startActivity(intent);
    }

    /**
     * Cancel has no listener and only dismisses; confirm runs DeleteConfirmListener, which sends
     * the delete request.
     */
    void confirmDelete(final Order item) {
        new AlertDialog.Builder(getContext())
                .setMessage("确定删除？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DeleteConfirmListener(this, item))
                .create().show();
    }

    /**
     * The visibility checks make both methods idempotent: a second showLoading does not restart
     * the animation, and hideLoading on a hidden view does nothing.
     */
    public void showLoading() {
        if (loadingView.getVisibility() == View.GONE) {
            loadingView.setVisibility(View.VISIBLE);
            ((AnimationDrawable) loadingView.getDrawable()).start();
        }
    }

    public void hideLoading() {
        if (loadingView.getVisibility() == View.VISIBLE) {
            ((AnimationDrawable) loadingView.getDrawable()).stop();
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Per-row cache of view references, kept in the row view's tag.
     */
    private class ViewHolder {
        private TextView titleText;
        private TextView statusText;
        private ImageView coverImage;
        private TextView appointmentText;
        private TextView timeText;
        private TextView packageText;
        private TextView quantityText;

        private ImageView statusIcon;
        private TextView priceText;
        private TextView validityText;
        private TextView operateText; // 去支付、删除订单
    }
}
