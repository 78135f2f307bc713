/*
 * Holds the views of a chat list item for rating a phone call: a MaterialRatingBar, texts for
 * title, duration and consumption, a button text, and a tag container of type
 * AutoNextLineLinearLayout. This binding offers only the three-argument inflate, so callers always
 * supply the parent and the attach choice. bind then resolves all six children in a fixed order.
 * If any is absent, it stops at the first one and throws NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.pisoo.R;
import com.renvito.pisoo.base.view.AutoNextLineLinearLayout;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * The root here is a LinearLayout, so getRoot and the cast in bind use that type instead of
 * ConstraintLayout.
 */
public final class PhoneCallRatingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final MaterialRatingBar chatPhoneCallRatingBar;

  @NonNull
  public final TextView ratingBtn;

  @NonNull
  public final TextView ratingConsume;

  @NonNull
  public final TextView ratingDuration;

  @NonNull
  public final TextView ratingTitle;

  @NonNull
  public final AutoNextLineLinearLayout callTags;

  private PhoneCallRatingItemBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialRatingBar chatPhoneCallRatingBar, @NonNull TextView ratingBtn,
      @NonNull TextView ratingConsume, @NonNull TextView ratingDuration,
      @NonNull TextView ratingTitle, @NonNull AutoNextLineLinearLayout callTags) {
    this.root = rootView;
    this.chatPhoneCallRatingBar = chatPhoneCallRatingBar;
    this.ratingBtn = ratingBtn;
    this.ratingConsume = ratingConsume;
    this.ratingDuration = ratingDuration;
    this.ratingTitle = ratingTitle;
    this.callTags = callTags;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PhoneCallRatingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using the parent for layout params but never attaching during inflate means the value handed
    // to bind is always the item's own root view.
    View root = inflater.inflate(R.layout.pisoo_layout_list_item_chat_content_phone_call_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneCallRatingItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chat_phone_call_rating_bar;
      // The generic lookup returns whatever type the variable asks for; a view with this id that
      // is not a MaterialRatingBar causes ClassCastException here.
      MaterialRatingBar chatPhoneCallRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (chatPhoneCallRatingBar == null) {
        break missingId;
      }

      id = R.id.chat_phone_call_rating_btn;
      // The field name ratingBtn is shorter than its id chat_phone_call_rating_btn; the other
      // rating fields follow the same pattern.
      TextView ratingBtn = ViewBindings.findChildViewById(rootView, id);
      if (ratingBtn == null) {
        break missingId;
      }

      id = R.id.chat_phone_call_rating_consume;
      TextView ratingConsume = ViewBindings.findChildViewById(rootView, id);
      if (ratingConsume == null) {
        break missingId;
      }

      id = R.id.chat_phone_call_rating_duration;
      TextView ratingDuration = ViewBindings.findChildViewById(rootView, id);
      if (ratingDuration == null) {
        break missingId;
      }

      id = R.id.chat_phone_call_rating_title;
      TextView ratingTitle = ViewBindings.findChildViewById(rootView, id);
      if (ratingTitle == null) {
        break missingId;
      }

      id = R.id.chat_phone_call_tags;
      // The tag container is only located here; adding tag views to it is up to the caller.
      AutoNextLineLinearLayout callTags = ViewBindings.findChildViewById(rootView, id);
      if (callTags == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new PhoneCallRatingItemBinding((LinearLayout) rootView, chatPhoneCallRatingBar,
          ratingBtn, ratingConsume, ratingDuration, ratingTitle, callTags);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
