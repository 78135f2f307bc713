/*
 * Wraps an inflated chat card layout so callers reach its child views through typed final fields
 * instead of repeated lookups. Callers either call inflate, which hands the new view to bind, or
 * call bind on a view they already hold. bind resolves every required child and passes them all to
 * the private constructor in one call. Each instance is immutable after construction and always
 * refers to views under one root. A missing child or a root that isn't a ConstraintLayout stops
 * construction with an exception, so a half-filled binding is never returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.pictureservice.view.FCImageView;
import com.renvito.pisoo.R;
import com.renvito.pisoo.base.view.IconTextBtn;

public final class ChatOppozeCardBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot always
   * return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FCImageView chatOppozeCardHead;

  @NonNull
  public final LinearLayout chatOppozeCardInfo;

  @NonNull
  public final TextView chatOppozeCardName;

  @NonNull
  public final IconTextBtn chatOppozeCardSexAge;

  @NonNull
  public final TextView chatOppozeCardSignature;

  @NonNull
  public final ImageView chatOppozeCardVip;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final ConstraintLayout likeLayout;

  @NonNull
  public final TextView likeText;

  private ChatOppozeCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull FCImageView chatOppozeCardHead,
      @NonNull LinearLayout chatOppozeCardInfo, @NonNull TextView chatOppozeCardName,
      @NonNull IconTextBtn chatOppozeCardSexAge, @NonNull TextView chatOppozeCardSignature,
      @NonNull ImageView chatOppozeCardVip, @NonNull ImageView likeIcon,
      @NonNull ConstraintLayout likeLayout, @NonNull TextView likeText) {
    this.rootView = rootView;
    this.container = container;
    this.chatOppozeCardHead = chatOppozeCardHead;
    this.chatOppozeCardInfo = chatOppozeCardInfo;
    this.chatOppozeCardName = chatOppozeCardName;
    this.chatOppozeCardSexAge = chatOppozeCardSexAge;
    this.chatOppozeCardSignature = chatOppozeCardSignature;
    this.chatOppozeCardVip = chatOppozeCardVip;
    this.likeIcon = likeIcon;
    this.likeLayout = likeLayout;
    this.likeText = likeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is always inflated with attachToRoot false, so a non-null parent only supplies
   * layout params and addView does the attaching afterwards. When attachToParent is true, parent
   * must be non-null or addView throws a NullPointerException.
   */
  @NonNull
  public static ChatOppozeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pisoo_layout_list_item_chat_oppize_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatOppozeCardBinding bind(@NonNull View rootView) {
    // Each required child must exist; the first missing id is reported below.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the id that failed. The block never falls through, because its last statement is a
    // return.
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // rather than with the missing-view message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.chat_oppoze_card_head;
      // findChildViewById searches the root's descendants, not the root itself, and yields null
      // when no view has the id. The lookups run in this fixed order, so if both like_icon and
      // like_text were absent, the message would name like_icon.
      FCImageView chatOppozeCardHead = ViewBindings.findChildViewById(rootView, id);
      if (chatOppozeCardHead == null) {
        break missingId;
      }

      id = R.id.chat_oppoze_card_info;
      LinearLayout chatOppozeCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (chatOppozeCardInfo == null) {
        break missingId;
      }

      id = R.id.chat_oppoze_card_name;
      TextView chatOppozeCardName = ViewBindings.findChildViewById(rootView, id);
      if (chatOppozeCardName == null) {
        break missingId;
      }

      id = R.id.chat_oppoze_card_sex_age;
      IconTextBtn chatOppozeCardSexAge = ViewBindings.findChildViewById(rootView, id);
      if (chatOppozeCardSexAge == null) {
        break missingId;
      }

      id = R.id.chat_oppoze_card_signature;
      TextView chatOppozeCardSignature = ViewBindings.findChildViewById(rootView, id);
      if (chatOppozeCardSignature == null) {
        break missingId;
      }

      id = R.id.chat_oppoze_card_vip;
      ImageView chatOppozeCardVip = ViewBindings.findChildViewById(rootView, id);
      if (chatOppozeCardVip == null) {
        break missingId;
      }

      id = R.id.like_icon;
      ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.like_layout;
      ConstraintLayout likeLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeLayout == null) {
        break missingId;
      }

      id = R.id.like_text;
      TextView likeText = ViewBindings.findChildViewById(rootView, id);
      if (likeText == null) {
        break missingId;
      }

      // The root is cast again here for rootView; it is the same object as container.
      return new ChatOppozeCardBinding((ConstraintLayout) rootView, container, chatOppozeCardHead,
          chatOppozeCardInfo, chatOppozeCardName, chatOppozeCardSexAge, chatOppozeCardSignature,
          chatOppozeCardVip, likeIcon, likeLayout, likeText);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It throws
    // Resources.NotFoundException if the id is unknown to the view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
