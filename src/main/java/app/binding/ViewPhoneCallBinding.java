/*
 * Wraps the inflated call-screen layout so callers reach each child view through a typed final
 * field instead of repeated lookups. Control enters through one of the inflate overloads, which
 * inflate the layout and hand the root to bind. bind looks up every child id in a fixed order and
 * only then calls the private constructor, so a constructed binding never holds a null field.
 * getRoot returns the same ConstraintLayout that was given to bind, and that is what callers add
 * to a window or parent. The object holds no mutable state, because every field is assigned once
 * in the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.opensource.svgaplayer.SVGAImageView;
import com.renvito.pictureservice.view.FCImageView;
import com.renvito.pisoo.R;
import com.renvito.pisoo.ui.call.view.LiveGiftItemDisplayView;
import com.renvito.pisoo.ui.home.view.AutoPlayPAG;

/**
 * Implements ViewBinding so that generic code can reach the root through getRoot without knowing
 * the concrete layout type.
 */
public final class ViewPhoneCallBinding implements ViewBinding {
  /**
   * This is the same object that bind received, cast to ConstraintLayout, and not a copy of it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is the child found under rootView with the matching id. The declared
   * type must match the view class in the layout: findChildViewById returns a generic type, so a
   * mismatch throws ClassCastException at the matching assignment in bind rather than being
   * reported as missing.
   */
  @NonNull
  public final FCImageView askGiftIcon;

  @NonNull
  public final TextView askGiftSend;

  @NonNull
  public final TextView askGiftText;

  @NonNull
  public final TextView callDescVideo;

  @NonNull
  public final ImageView chatGift;

  @NonNull
  public final ConstraintLayout commonToolLay;

  @NonNull
  public final LinearLayout funLayout;

  @NonNull
  public final SVGAImageView giftAnimation;

  /**
   * giftDisplayItem1 and giftDisplayItem2 share a type but are bound from distinct ids, so they
   * are independent instances.
   */
  @NonNull
  public final LiveGiftItemDisplayView giftDisplayItem1;

  @NonNull
  public final LiveGiftItemDisplayView giftDisplayItem2;

  @NonNull
  public final LinearLayout giftLay;

  @NonNull
  public final TextView greenText;

  @NonNull
  public final ImageView hangUp;

  @NonNull
  public final ImageView hangUpCenter;

  @NonNull
  public final ImageView induceVideoCharge;

  @NonNull
  public final ConstraintLayout induceVideoChargeAnimLayout;

  @NonNull
  public final ImageView induceVideoChargeAnimView;

  @NonNull
  public final LinearLayout induceVideoLayout;

  @NonNull
  public final TextView induceVideoText;

  @NonNull
  public final LinearLayout layoutAskGift;

  @NonNull
  public final ConstraintLayout layoutTimeOut60;

  @NonNull
  public final FrameLayout myVideoContainer;

  @NonNull
  public final CardView peerVideoContainer;

  @NonNull
  public final ImageView switchCamera;

  @NonNull
  public final AppCompatTextView textRecharge;

  @NonNull
  public final FCImageView timeImageHead;

  @NonNull
  public final ConstraintLayout timeLayout;

  @NonNull
  public final TextView timeNickName;

  @NonNull
  public final AutoPlayPAG timeOut60Clocks;

  @NonNull
  public final TextView timeOut60Desc;

  @NonNull
  public final TextView timeOut60Remain;

  /**
   * userHeadBgView0, 1 and 2 come from ids ending in 0, 1 and 2. No array is kept, so code that
   * picks one by number must map the index to a field itself.
   */
  @NonNull
  public final ImageView userHeadBgView0;

  @NonNull
  public final ImageView userHeadBgView1;

  @NonNull
  public final ImageView userHeadBgView2;

  @NonNull
  public final FCImageView userHeadVideo;

  @NonNull
  public final TextView userNameVideo;

  @NonNull
  public final TextView userPrice;

  @NonNull
  public final LinearLayout userPriceLayout;

  @NonNull
  public final TextView userPricePerMinute;

  @NonNull
  public final TextView videoConnectTime;

  @NonNull
  public final ConstraintLayout videoLay;

  /**
   * The binding only holds this PlayerView, and nothing here attaches a player to it.
   */
  @NonNull
  public final PlayerView videoView;

  @NonNull
  public final CardView videoViewCard;

  @NonNull
  public final TextView videoViewConnecting;

  @NonNull
  public final TextView videoViewCover;

  @NonNull
  public final ImageView videoViewLock;

  @NonNull
  public final ConstraintLayout viewExperienceCard;

  /**
   * The constructor is private so that only bind can build an instance, which means every argument
   * has been checked for null first. The parameter order must match the call at the end of bind.
   * Many neighbouring parameters share a type such as TextView, ImageView or ConstraintLayout, so
   * a swapped pair would still compile and bind the wrong views.
   */
  private ViewPhoneCallBinding(@NonNull ConstraintLayout rootView, @NonNull FCImageView askGiftIcon,
      @NonNull TextView askGiftSend, @NonNull TextView askGiftText,
      @NonNull TextView callDescVideo, @NonNull ImageView chatGift,
      @NonNull ConstraintLayout commonToolLay, @NonNull LinearLayout funLayout,
      @NonNull SVGAImageView giftAnimation, @NonNull LiveGiftItemDisplayView giftDisplayItem1,
      @NonNull LiveGiftItemDisplayView giftDisplayItem2, @NonNull LinearLayout giftLay,
      @NonNull TextView greenText, @NonNull ImageView hangUp, @NonNull ImageView hangUpCenter,
      @NonNull ImageView induceVideoCharge,
      @NonNull ConstraintLayout induceVideoChargeAnimLayout,
      @NonNull ImageView induceVideoChargeAnimView, @NonNull LinearLayout induceVideoLayout,
      @NonNull TextView induceVideoText, @NonNull LinearLayout layoutAskGift,
      @NonNull ConstraintLayout layoutTimeOut60, @NonNull FrameLayout myVideoContainer,
      @NonNull CardView peerVideoContainer, @NonNull ImageView switchCamera,
      @NonNull AppCompatTextView textRecharge, @NonNull FCImageView timeImageHead,
      @NonNull ConstraintLayout timeLayout, @NonNull TextView timeNickName,
      @NonNull AutoPlayPAG timeOut60Clocks, @NonNull TextView timeOut60Desc,
      @NonNull TextView timeOut60Remain, @NonNull ImageView userHeadBgView0,
      @NonNull ImageView userHeadBgView1, @NonNull ImageView userHeadBgView2,
      @NonNull FCImageView userHeadVideo, @NonNull TextView userNameVideo,
      @NonNull TextView userPrice, @NonNull LinearLayout userPriceLayout,
      @NonNull TextView userPricePerMinute, @NonNull TextView videoConnectTime,
      @NonNull ConstraintLayout videoLay, @NonNull PlayerView videoView,
      @NonNull CardView videoViewCard, @NonNull TextView videoViewConnecting,
      @NonNull TextView videoViewCover, @NonNull ImageView videoViewLock,
      @NonNull ConstraintLayout viewExperienceCard) {
    this.rootView = rootView;
    this.askGiftIcon = askGiftIcon;
    this.askGiftSend = askGiftSend;
    this.askGiftText = askGiftText;
    this.callDescVideo = callDescVideo;
    this.chatGift = chatGift;
    this.commonToolLay = commonToolLay;
    this.funLayout = funLayout;
    this.giftAnimation = giftAnimation;
    this.giftDisplayItem1 = giftDisplayItem1;
    this.giftDisplayItem2 = giftDisplayItem2;
    this.giftLay = giftLay;
    this.greenText = greenText;
    this.hangUp = hangUp;
    this.hangUpCenter = hangUpCenter;
    this.induceVideoCharge = induceVideoCharge;
    this.induceVideoChargeAnimLayout = induceVideoChargeAnimLayout;
    this.induceVideoChargeAnimView = induceVideoChargeAnimView;
    this.induceVideoLayout = induceVideoLayout;
    this.induceVideoText = induceVideoText;
    this.layoutAskGift = layoutAskGift;
    this.layoutTimeOut60 = layoutTimeOut60;
    this.myVideoContainer = myVideoContainer;
    this.peerVideoContainer = peerVideoContainer;
    this.switchCamera = switchCamera;
    this.textRecharge = textRecharge;
    this.timeImageHead = timeImageHead;
    this.timeLayout = timeLayout;
    this.timeNickName = timeNickName;
    this.timeOut60Clocks = timeOut60Clocks;
    this.timeOut60Desc = timeOut60Desc;
    this.timeOut60Remain = timeOut60Remain;
    this.userHeadBgView0 = userHeadBgView0;
    this.userHeadBgView1 = userHeadBgView1;
    this.userHeadBgView2 = userHeadBgView2;
    this.userHeadVideo = userHeadVideo;
    this.userNameVideo = userNameVideo;
    this.userPrice = userPrice;
    this.userPriceLayout = userPriceLayout;
    this.userPricePerMinute = userPricePerMinute;
    this.videoConnectTime = videoConnectTime;
    this.videoLay = videoLay;
    this.videoView = videoView;
    this.videoViewCard = videoViewCard;
    this.videoViewConnecting = videoViewConnecting;
    this.videoViewCover = videoViewCover;
    this.videoViewLock = videoViewLock;
    this.viewExperienceCard = viewExperienceCard;
  }

  /**
   * This is a covariant override that returns the concrete ConstraintLayout, while
   * ViewBinding.getRoot declares View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This overload is for callers that attach the root themselves. It passes a null parent and
   * false, so the inflater has no parent from which to build layout params for the root.
   */
  @NonNull
  public static ViewPhoneCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhoneCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and the root is added by hand below. That way the inflater
    // returns the layout's own root rather than parent, which is what bind needs to cast to
    // ConstraintLayout. Passing parent still lets the inflater build LayoutParams that suit it.
    View root = inflater.inflate(R.layout.pisoo_layout_view_phone_call, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. If a child is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Returns a binding only when every child id is found under rootView. rootView must itself be a
   * ConstraintLayout, or the cast before the constructor throws ClassCastException after all
   * lookups succeed. It also works on a view inflated elsewhere, as the inflate overloads rely on.
   */
  @NonNull
  public static ViewPhoneCallBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump with break to the error path below, with id
    // still holding the failing resource id. Control never falls out of the block normally,
    // because its last statement returns.
    missingId: {
      // id is reassigned before each lookup so that after a break it names exactly the view not
      // found. For example, if ask_gift_send is absent, the lookup at ask_gift_icon passes and the
      // next one breaks with id equal to R.id.ask_gift_send, and the views already found are
      // discarded.
      id = R.id.ask_gift_icon;
      FCImageView askGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (askGiftIcon == null) {
        break missingId;
      }

      id = R.id.ask_gift_send;
      TextView askGiftSend = ViewBindings.findChildViewById(rootView, id);
      if (askGiftSend == null) {
        break missingId;
      }

      id = R.id.ask_gift_text;
      TextView askGiftText = ViewBindings.findChildViewById(rootView, id);
      if (askGiftText == null) {
        break missingId;
      }

      id = R.id.call_desc_video;
      TextView callDescVideo = ViewBindings.findChildViewById(rootView, id);
      if (callDescVideo == null) {
        break missingId;
      }

      id = R.id.chat_gift;
      ImageView chatGift = ViewBindings.findChildViewById(rootView, id);
      if (chatGift == null) {
        break missingId;
      }

      id = R.id.common_tool_lay;
      ConstraintLayout commonToolLay = ViewBindings.findChildViewById(rootView, id);
      if (commonToolLay == null) {
        break missingId;
      }

      id = R.id.fun_layout;
      LinearLayout funLayout = ViewBindings.findChildViewById(rootView, id);
      if (funLayout == null) {
        break missingId;
      }

      id = R.id.gift_animation;
      SVGAImageView giftAnimation = ViewBindings.findChildViewById(rootView, id);
      if (giftAnimation == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first miss. A layout lacking several ids
      // therefore reports only one per run.
      id = R.id.gift_display_item1;
      LiveGiftItemDisplayView giftDisplayItem1 = ViewBindings.findChildViewById(rootView, id);
      if (giftDisplayItem1 == null) {
        break missingId;
      }

      id = R.id.gift_display_item2;
      LiveGiftItemDisplayView giftDisplayItem2 = ViewBindings.findChildViewById(rootView, id);
      if (giftDisplayItem2 == null) {
        break missingId;
      }

      id = R.id.gift_lay;
      LinearLayout giftLay = ViewBindings.findChildViewById(rootView, id);
      if (giftLay == null) {
        break missingId;
      }

      id = R.id.green_text;
      TextView greenText = ViewBindings.findChildViewById(rootView, id);
      if (greenText == null) {
        break missingId;
      }

      id = R.id.hang_up;
      ImageView hangUp = ViewBindings.findChildViewById(rootView, id);
      if (hangUp == null) {
        break missingId;
      }

      id = R.id.hang_up_center;
      ImageView hangUpCenter = ViewBindings.findChildViewById(rootView, id);
      if (hangUpCenter == null) {
        break missingId;
      }

      id = R.id.induce_video_charge;
      ImageView induceVideoCharge = ViewBindings.findChildViewById(rootView, id);
      if (induceVideoCharge == null) {
        break missingId;
      }

      id = R.id.induce_video_charge_anim_layout;
      ConstraintLayout induceVideoChargeAnimLayout = ViewBindings.findChildViewById(rootView, id);
      if (induceVideoChargeAnimLayout == null) {
        break missingId;
      }

      id = R.id.induce_video_charge_anim_view;
      ImageView induceVideoChargeAnimView = ViewBindings.findChildViewById(rootView, id);
      if (induceVideoChargeAnimView == null) {
        break missingId;
      }

      id = R.id.induce_video_layout;
      LinearLayout induceVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (induceVideoLayout == null) {
        break missingId;
      }

      id = R.id.induce_video_text;
      TextView induceVideoText = ViewBindings.findChildViewById(rootView, id);
      if (induceVideoText == null) {
        break missingId;
      }

      id = R.id.layout_ask_gift;
      LinearLayout layoutAskGift = ViewBindings.findChildViewById(rootView, id);
      if (layoutAskGift == null) {
        break missingId;
      }

      id = R.id.layout_time_out_60;
      ConstraintLayout layoutTimeOut60 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeOut60 == null) {
        break missingId;
      }

      id = R.id.my_video_container;
      FrameLayout myVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (myVideoContainer == null) {
        break missingId;
      }

      id = R.id.peer_video_container;
      CardView peerVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (peerVideoContainer == null) {
        break missingId;
      }

      id = R.id.switch_camera;
      ImageView switchCamera = ViewBindings.findChildViewById(rootView, id);
      if (switchCamera == null) {
        break missingId;
      }

      // The view found must be an AppCompatTextView or a subclass of it; a plain TextView with
      // this id fails the cast here.
      id = R.id.text_recharge;
      AppCompatTextView textRecharge = ViewBindings.findChildViewById(rootView, id);
      if (textRecharge == null) {
        break missingId;
      }

      id = R.id.time_image_head;
      FCImageView timeImageHead = ViewBindings.findChildViewById(rootView, id);
      if (timeImageHead == null) {
        break missingId;
      }

      id = R.id.time_layout;
      ConstraintLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.time_nick_name;
      TextView timeNickName = ViewBindings.findChildViewById(rootView, id);
      if (timeNickName == null) {
        break missingId;
      }

      id = R.id.time_out_60_clocks;
      AutoPlayPAG timeOut60Clocks = ViewBindings.findChildViewById(rootView, id);
      if (timeOut60Clocks == null) {
        break missingId;
      }

      id = R.id.time_out_60_desc;
      TextView timeOut60Desc = ViewBindings.findChildViewById(rootView, id);
      if (timeOut60Desc == null) {
        break missingId;
      }

      id = R.id.time_out_60_remain;
      TextView timeOut60Remain = ViewBindings.findChildViewById(rootView, id);
      if (timeOut60Remain == null) {
        break missingId;
      }

      id = R.id.user_head_bg_view_0;
      ImageView userHeadBgView0 = ViewBindings.findChildViewById(rootView, id);
      if (userHeadBgView0 == null) {
        break missingId;
      }

      id = R.id.user_head_bg_view_1;
      ImageView userHeadBgView1 = ViewBindings.findChildViewById(rootView, id);
      if (userHeadBgView1 == null) {
        break missingId;
      }

      id = R.id.user_head_bg_view_2;
      ImageView userHeadBgView2 = ViewBindings.findChildViewById(rootView, id);
      if (userHeadBgView2 == null) {
        break missingId;
      }

      id = R.id.user_head_video;
      FCImageView userHeadVideo = ViewBindings.findChildViewById(rootView, id);
      if (userHeadVideo == null) {
        break missingId;
      }

      id = R.id.user_name_video;
      TextView userNameVideo = ViewBindings.findChildViewById(rootView, id);
      if (userNameVideo == null) {
        break missingId;
      }

      id = R.id.user_price;
      TextView userPrice = ViewBindings.findChildViewById(rootView, id);
      if (userPrice == null) {
        break missingId;
      }

      id = R.id.user_price_layout;
      LinearLayout userPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (userPriceLayout == null) {
        break missingId;
      }

      id = R.id.user_price_per_minute;
      TextView userPricePerMinute = ViewBindings.findChildViewById(rootView, id);
      if (userPricePerMinute == null) {
        break missingId;
      }

      id = R.id.video_connect_time;
      TextView videoConnectTime = ViewBindings.findChildViewById(rootView, id);
      if (videoConnectTime == null) {
        break missingId;
      }

      id = R.id.video_lay;
      ConstraintLayout videoLay = ViewBindings.findChildViewById(rootView, id);
      if (videoLay == null) {
        break missingId;
      }

      // A view with this id that is not a PlayerView throws ClassCastException here rather than
      // being reported as missing.
      id = R.id.video_view;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.video_view_card;
      CardView videoViewCard = ViewBindings.findChildViewById(rootView, id);
      if (videoViewCard == null) {
        break missingId;
      }

      id = R.id.video_view_connecting;
      TextView videoViewConnecting = ViewBindings.findChildViewById(rootView, id);
      if (videoViewConnecting == null) {
        break missingId;
      }

      id = R.id.video_view_cover;
      TextView videoViewCover = ViewBindings.findChildViewById(rootView, id);
      if (videoViewCover == null) {
        break missingId;
      }

      id = R.id.video_view_lock;
      ImageView videoViewLock = ViewBindings.findChildViewById(rootView, id);
      if (videoViewLock == null) {
        break missingId;
      }

      id = R.id.view_experience_card;
      ConstraintLayout viewExperienceCard = ViewBindings.findChildViewById(rootView, id);
      // This is the last lookup. Once it passes, every local is non-null, so the constructor below
      // cannot receive null.
      if (viewExperienceCard == null) {
        break missingId;
      }

      // This cast is the only check on the root's own type. The argument list mirrors the
      // constructor's parameter order one for one.
      return new ViewPhoneCallBinding((ConstraintLayout) rootView, askGiftIcon, askGiftSend,
          askGiftText, callDescVideo, chatGift, commonToolLay, funLayout, giftAnimation,
          giftDisplayItem1, giftDisplayItem2, giftLay, greenText, hangUp, hangUpCenter,
          induceVideoCharge, induceVideoChargeAnimLayout, induceVideoChargeAnimView,
          induceVideoLayout, induceVideoText, layoutAskGift, layoutTimeOut60, myVideoContainer,
          peerVideoContainer, switchCamera, textRecharge, timeImageHead, timeLayout, timeNickName,
          timeOut60Clocks, timeOut60Desc, timeOut60Remain, userHeadBgView0, userHeadBgView1,
          userHeadBgView2, userHeadVideo, userNameVideo, userPrice, userPriceLayout,
          userPricePerMinute, videoConnectTime, videoLay, videoView, videoViewCard,
          videoViewConnecting, videoViewCover, videoViewLock, viewExperienceCard);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, and it throws Resources.NotFoundException if the id is unknown to
    // these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, which keeps the @NonNull return.
    // Callers that want a softer failure must catch it around bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
