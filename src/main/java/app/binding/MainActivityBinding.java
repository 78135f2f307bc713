/*
 * Binds the main screen layout to typed fields. The layout is a ConstraintLayout holding a
 * ViewPager2, a LotteryFloatView, and bar containers with their icons and tip texts. inflate
 * builds the tree from the layout resource and passes its root to bind. bind looks up seventeen
 * children by id in a fixed order and stops at the first one missing. The root is exposed both by
 * getRoot and by mainLayout, and a returned instance has every field non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.renvito.pisoo.R;
import com.renvito.pisoo.ui.lottery.LotteryFloatView;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomBar;

  /**
   * Held as a plain View, so bind accepts any view class under this id without a cast.
   */
  @NonNull
  public final View bottomBarBg;

  /**
   * The root itself, set by a cast in bind, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final RelativeLayout feedBar;

  @NonNull
  public final RelativeLayout homeBar;

  @NonNull
  public final ImageView homeBarIcon;

  /**
   * Must be a LotteryFloatView in the layout; any other class under this id fails the cast in
   * bind.
   */
  @NonNull
  public final LotteryFloatView lotteryLay;

  @NonNull
  public final ViewPager2 mainViewPager;

  @NonNull
  public final ImageView matchBarIcon;

  @NonNull
  public final ConstraintLayout msgBar;

  @NonNull
  public final ImageView msgBarIcon;

  @NonNull
  public final TextView msgTips;

  @NonNull
  public final RelativeLayout profileBar;

  @NonNull
  public final ImageView profileBarIcon;

  @NonNull
  public final TextView profileTips;

  @NonNull
  public final ConstraintLayout signUpBar;

  @NonNull
  public final ImageView signUpEnter;

  @NonNull
  public final TextView textSignUpEnter;

  /**
   * Private. The parameter order must match the arguments in bind, where the root cast lands in
   * the fourth slot, mainLayout.
   */
  private MainActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomBar, @NonNull View bottomBarBg,
      @NonNull ConstraintLayout mainLayout, @NonNull RelativeLayout feedBar,
      @NonNull RelativeLayout homeBar, @NonNull ImageView homeBarIcon,
      @NonNull LotteryFloatView lotteryLay, @NonNull ViewPager2 mainViewPager,
      @NonNull ImageView matchBarIcon, @NonNull ConstraintLayout msgBar,
      @NonNull ImageView msgBarIcon, @NonNull TextView msgTips, @NonNull RelativeLayout profileBar,
      @NonNull ImageView profileBarIcon, @NonNull TextView profileTips,
      @NonNull ConstraintLayout signUpBar, @NonNull ImageView signUpEnter,
      @NonNull TextView textSignUpEnter) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.bottomBarBg = bottomBarBg;
    this.mainLayout = mainLayout;
    this.feedBar = feedBar;
    this.homeBar = homeBar;
    this.homeBarIcon = homeBarIcon;
    this.lotteryLay = lotteryLay;
    this.mainViewPager = mainViewPager;
    this.matchBarIcon = matchBarIcon;
    this.msgBar = msgBar;
    this.msgBarIcon = msgBarIcon;
    this.msgTips = msgTips;
    this.profileBar = profileBar;
    this.profileBarIcon = profileBarIcon;
    this.profileTips = profileTips;
    this.signUpBar = signUpBar;
    this.signUpEnter = signUpEnter;
    this.textSignUpEnter = textSignUpEnter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no LayoutParams from the inflater, and its layout size
   * attributes apply only once a container adds it.
   */
  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only supplies LayoutParams. Attaching is done
    // separately below, so bind always gets this layout's own root.
    View root = inflater.inflate(R.layout.pisoo_layout_activity_main, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Each lookup that finds nothing breaks out to report the missing id.
    int id;
    // Lookups stop at the first null, so only the earliest missing id in this order is reported
    // even if several are absent.
    missingId: {
      id = R.id.bottom_bar;
      ConstraintLayout bottomBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.bottom_bar_bg;
      View bottomBarBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarBg == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here. This comes after the
      // two bottom bar lookups but before the rest, so later missing ids would go unreported.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.feed_bar;
      RelativeLayout feedBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (feedBar == null) {
        break missingId;
      }

      id = R.id.home_bar;
      RelativeLayout homeBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (homeBar == null) {
        break missingId;
      }

      id = R.id.home_bar_icon;
      ImageView homeBarIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (homeBarIcon == null) {
        break missingId;
      }

      id = R.id.lottery_lay;
      // A view of another class under lottery_lay throws ClassCastException rather than reaching
      // the missing-id report.
      LotteryFloatView lotteryLay = (LotteryFloatView) ViewBindings.findChildViewById(rootView, id);
      if (lotteryLay == null) {
        break missingId;
      }

      id = R.id.main_view_pager;
      ViewPager2 mainViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (mainViewPager == null) {
        break missingId;
      }

      id = R.id.match_bar_icon;
      ImageView matchBarIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (matchBarIcon == null) {
        break missingId;
      }

      id = R.id.msg_bar;
      ConstraintLayout msgBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (msgBar == null) {
        break missingId;
      }

      id = R.id.msg_bar_icon;
      ImageView msgBarIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (msgBarIcon == null) {
        break missingId;
      }

      id = R.id.msg_tips;
      TextView msgTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (msgTips == null) {
        break missingId;
      }

      id = R.id.profile_bar;
      RelativeLayout profileBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (profileBar == null) {
        break missingId;
      }

      id = R.id.profile_bar_icon;
      ImageView profileBarIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (profileBarIcon == null) {
        break missingId;
      }

      id = R.id.profile_tips;
      TextView profileTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (profileTips == null) {
        break missingId;
      }

      id = R.id.sign_up_bar;
      ConstraintLayout signUpBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (signUpBar == null) {
        break missingId;
      }

      id = R.id.sign_up_enter;
      ImageView signUpEnter = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (signUpEnter == null) {
        break missingId;
      }

      id = R.id.text_sign_up_enter;
      TextView textSignUpEnter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSignUpEnter == null) {
        break missingId;
      }

      // All seventeen lookups succeeded. rootView_ fills mainLayout, so that field and getRoot
      // refer to the same view.
      return new MainActivityBinding((ConstraintLayout) rootView, bottomBar, bottomBarBg, rootView_,
          feedBar, homeBar, homeBarIcon, lotteryLay, mainViewPager, matchBarIcon, msgBar,
          msgBarIcon, msgTips, profileBar, profileBarIcon, profileTips, signUpBar, signUpEnter,
          textSignUpEnter);
    }
    // getResourceName expands the failing id to its full resource name, e.g. one ending in
    // id/msg_tips when only that text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
