/*
 * Fills caller-supplied views with user and post data, and plays a short points animation. Each
 * bind method sets text, icons and visibility on the views passed in, then attaches listeners that
 * receive this helper and, through it, the stored activity. showGradeAnimation picks one of three
 * private animations from the points value. Each animation creates a hidden ImageView, adds it to
 * the activity's content and runs a one-second translate animation. The animation's listener shows
 * the view on start and removes it one second after the end.
 */
package app.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.Children;
import com.zenbetec.zfengche.entry.PostCover;
import com.zenbetec.zfengche.entry.UserInfo;

import java.util.List;

public class HomeViewHelper {

    /**
     * Package-private so that listeners in this package, such as UserHomeClickListener, can start
     * activities from it. Every animation view is also attached to this activity's content.
     */
    Activity activity;

    public HomeViewHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * 儿童信息
     *
     * @param userInfo     用户信息实体
     * @param babyTextView 儿童信息显示
     */
    public void bindChildrenInfo(UserInfo userInfo, TextView babyTextView) {
        if (userInfo == null) {
            // Only a null user changes visibility. The other branches set text and icon but leave
            // visibility as it was.
            babyTextView.setVisibility(View.GONE);
        } else {
            List<Children> children = userInfo.getChildren();
            // Only the first child counts: its gender picks the icon and its age fills the text.
            if (children != null && !children.isEmpty()) {
                int dadOrMom = userInfo.getGender();
                int sonOrDaughter = children.get(0).getGender();
                int age = children.get(0).getAge();
                // Parent gender 0 selects the dad icons and any other value the mom icons; child
                // gender 0 selects the son variant. Example: parent gender 1 with first child
                // gender 0 and age 3 gives mom_son_icon and the age 3 in the text.
                if (dadOrMom == 0) {
                    if (sonOrDaughter == 0) {
                        babyTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dad_son_icon, 0, 0, 0);
                    } else {
                        babyTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dad_daughter_icon, 0, 0, 0);
                    }
                } else {
                    if (sonOrDaughter == 0) {
                        babyTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mom_son_icon, 0, 0, 0);
                    } else {
                        babyTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mom_daughter_icon, 0, 0, 0);
                    }
                }
                babyTextView.setText("宝贝" + age + "岁");
            } else {
                // With no children listed, the age is shown as 0.
                babyTextView.setText("宝贝0岁");
                // A non-empty city id lets the parent's gender choose the icon, with only gender 1
                // giving mom_icon. An empty city id gives mom_icon whatever the gender.
                if (!StringUtils.isEmpty(userInfo.getCityId())) {
                    if (userInfo.getGender() == 1) {
                        babyTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mom_icon, 0, 0, 0);
                    } else {
                        babyTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dad_icon, 0, 0, 0);
                    }
                } else {
                    babyTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mom_icon, 0, 0, 0);
                }
            }
        }
    }

    /**
     * 头像加载与跳转
     *
     * @param userInfo   用户信息实体
     * @param imageParams 头像地址参数
     * @param avatarView 头像显示
     */
    public void loadAvatar(UserInfo userInfo, String imageParams, ImageView avatarView) {
        // userInfo must be non-null here. person_duoduo_photo is passed to ImageLoader as the
        // drawable argument alongside the avatar address.
        ImageLoader.display(userInfo.getAvatar(), imageParams, avatarView, R.drawable.person_duoduo_photo);
        // Tapping the avatar starts UserHomeActivity with this userInfo as an extra.
        avatarView.setOnClickListener(new UserHomeClickListener(this, userInfo));
    }

    /**
     * 积分动画
     *
     * @param gradeValue 积分值
     */
    public void showGradeAnimation(int gradeValue) {
        if (gradeValue > 0) {
            // Only the values 1, 2, 3, 5 and 10 animate; any other value, such as 4, falls to
            // default and does nothing. Each call adds a new view, so calls made close together
            // stack several views at once.
            switch (gradeValue) {
                case 1:
                    // 评论
                    animateComment(activity);
                    break;
                case 2:
                    // 签到
                    animateIconRise(activity, R.drawable.qiandao_grades_gif_icon);
                    break;
                case 3:
                    // 分享
                    animateIconDrop(activity, R.drawable.fenxinag_grades_gif_icon);
                    break;
                case 5:
                    // 发贴
                    animateIconRise(activity, R.drawable.fatie_grades_gif_icon);
                    break;
                case 10:
                    // 完善资料
                    animateIconDrop(activity, R.drawable.infomation_grades_gif_icon);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 评论动画
     *
     * @param activity 宿主
     */
    private void animateComment(Activity activity) {
        // The view starts GONE so it is not drawn at its resting place before the animation
        // begins. CommentAnimationListener makes it visible on start.
        ImageView animatedImageView = new ImageView(activity);
        animatedImageView.setVisibility(View.GONE);
        animatedImageView.setImageResource(R.drawable.pinglun_grades_gif_icon);
        RelativeLayout.LayoutParams animatedImageViewLayoutParams
                = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        animatedImageViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The view is laid over the activity's existing content and stays there until
        // RemoveViewRunnable takes it out after the animation.
        activity.addContentView(animatedImageView, animatedImageViewLayoutParams);
        int height = DisplayUtils.getScreenHeight(activity);
        // Y offsets are pixels from the view's laid-out position. On a 1920 px screen the view
        // starts 1920 px down and slows to 1920 * 2 / 3 = 1280 px down. The multiplication happens
        // before the integer division.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, height, height * 2 / 3);
        translateAnimation.setInterpolator(new DecelerateInterpolator());
        translateAnimation.setDuration(1000);
        // Keeps the end offset applied after the animation finishes, so the view stays there until
        // it is removed.
        translateAnimation.setFillAfter(true);
        // The listener takes this view so it can show it on start and later remove it.
        translateAnimation.setAnimationListener(new CommentAnimationListener(this, animatedImageView));
        animatedImageView.startAnimation(translateAnimation);
    }

    /**
     * 分享\完善资料动画
     *
     * @param activity 宿主
     * @param resId    资源ID
     */
    private void animateIconDrop(Activity activity, int resId) {
        ImageView animatedImageView = new ImageView(activity);
        animatedImageView.setVisibility(View.GONE);
        animatedImageView.setImageResource(resId);
        RelativeLayout.LayoutParams animatedImageViewLayoutParams
                = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        animatedImageViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        activity.addContentView(animatedImageView, animatedImageViewLayoutParams);
        int height = DisplayUtils.getScreenHeight(activity);
        // Moves down from the laid-out position by half the screen height while speeding up; a
        // 1920 px screen gives 1920 / 2 = 960 px.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, height / 2);
        translateAnimation.setInterpolator(new AccelerateInterpolator());
        translateAnimation.setDuration(1000);
        translateAnimation.setFillAfter(true);
        // The drop and rise animations share IconAnimationListener, which shows the view on start
        // and removes it one second after the end.
        translateAnimation.setAnimationListener(new IconAnimationListener(this, animatedImageView));
        animatedImageView.startAnimation(translateAnimation);
    }

    /**
     * 签到\发贴动画
     *
     * @param activity 宿主
     * @param resId    资源
     */
    private void animateIconRise(Activity activity, int resId) {
        ImageView animatedImageView = new ImageView(activity);
        animatedImageView.setVisibility(View.GONE);
        animatedImageView.setImageResource(resId);
        RelativeLayout.LayoutParams animatedImageViewLayoutParams
                = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        animatedImageViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // 加入父容器
        activity.addContentView(animatedImageView, animatedImageViewLayoutParams);

        // The drawable is decoded only to read its pixel height. The view then starts exactly one
        // image height above its laid-out position and slides down to it.
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), resId);
        // 平移动画
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, -bitmap.getHeight(), 0);
        // The height is already stored in the animation, so the bitmap is recycled at once to free
        // its memory.
        bitmap.recycle();
        translateAnimation.setInterpolator(new AccelerateInterpolator());
        translateAnimation.setDuration(1000);
        translateAnimation.setFillAfter(true);

        // 动画监听
        translateAnimation.setAnimationListener(new IconAnimationListener(this, animatedImageView));
        animatedImageView.startAnimation(translateAnimation);
    }

    /**
     * 列表与头部视图绑定点击和滚动监听
     *
     * @param listView   列表
     * @param headerView 头部
     */
    public void bindListHeader(ListView listView, View headerView) {
        // Both listeners receive this helper. The header listener is given the list, and the
        // list's scroll listener is given the header.
        headerView.setOnClickListener(new ListHeaderClickListener(this, listView));
        listView.setOnScrollListener(new ListScrollListener(this, headerView));
    }

    /**
     * 关注方法
     *
     * @param userInfo       用户信息实体
     * @param followTextView 关注显示
     */
    public void bindFollowButton(UserInfo userInfo, final TextView followTextView) {
        // getUserId() must be non-null, since equals is called on it. The button is hidden when
        // the shown user is the current user.
        if (userInfo.getUserId().equals(App.getCurrentUserId())) {
            followTextView.setVisibility(View.GONE);
        } else {
            followTextView.setVisibility(View.VISIBLE);
            // Any non-null relation type counts as already followed.
            if (userInfo.getUserRelationType() == null) {
                followTextView.setText("+关注");
            } else {
                followTextView.setText("已关注");
            }
            // The click listener is attached only in the visible branch and receives the same text
            // view.
            followTextView.setOnClickListener(new FollowClickListener(this, userInfo, followTextView));
        }
    }

    /**
     * 点赞方法
     *
     * @param postCover     帖子封面实体
     * @param likeTextView  点赞显示框
     * @param likeType      左侧图片
     */
    public void bindLikeButton(PostCover postCover, final TextView likeTextView, int likeType) {
        // A liked post always gets the full icon and the highlight colour, whatever likeType is.
        // likeType matters only for unliked posts: 0 picks the grey icon and any other value the
        // white one.
        if (postCover.isHasLiked()) {
            likeTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.home_gery_like_full_icon, 0, 0, 0);
            likeTextView.setTextColor(Color.parseColor("#ff565b"));
        } else {
            if (likeType == 0) {
                likeTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.home_gery_like_empty_icon, 0, 0, 0);
                likeTextView.setTextColor(Color.parseColor("#aaaaaa"));
            } else {
                likeTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.home_white_like_empty_icon, 0, 0, 0);
                likeTextView.setTextColor(Color.WHITE);
            }
        }
        // The count and a new LikeClickListener are set on every call, so rebinding a reused view
        // replaces the earlier post's listener.
        likeTextView.setText(String.valueOf(postCover.getLikeCount()));
        likeTextView.setOnClickListener(new LikeClickListener(this, postCover, likeTextView));
    }
}
