/*
 * Resolves the eleven required child views of one chat row into final fields, among them the head
 * image, two time texts, error text, progress bar and state layout. inflate always asks the
 * inflater not to attach, adds the root to parent only on request, and then calls bind. bind is
 * the shared entry for a fresh or an existing row view: it checks every id in order and constructs
 * the binding only when all are present. getRoot returns the row's LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvito.pictureservice.view.FCHeadImageView;
import com.renvito.pisoo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds only view references. Every field is final and non-null, so code using a binding can read
 * any view without a null check.
 */
public final class ChatFrameItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chatDateTime;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View chatDiscussFeedGroup;

  @NonNull
  public final FCHeadImageView chatFrameHead;

  @NonNull
  public final TextView chatFrameTime;

  @NonNull
  public final ImageView chatVipView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final RelativeLayout highlightArea;

  @NonNull
  public final RelativeLayout itemFrame;

  @NonNull
  public final LinearLayout newMsgTag;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout stateLayout;

  private ChatFrameItemBinding(@NonNull LinearLayout rootView, @NonNull TextView chatDateTime,
      @NonNull View chatDiscussFeedGroup, @NonNull FCHeadImageView chatFrameHead,
      @NonNull TextView chatFrameTime, @NonNull ImageView chatVipView,
      @NonNull TextView errorText, @NonNull RelativeLayout highlightArea,
      @NonNull RelativeLayout itemFrame, @NonNull LinearLayout newMsgTag,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout stateLayout) {
    this.rootView = rootView;
    this.chatDateTime = chatDateTime;
    this.chatDiscussFeedGroup = chatDiscussFeedGroup;
    this.chatFrameHead = chatFrameHead;
    this.chatFrameTime = chatFrameTime;
    this.chatVipView = chatVipView;
    this.errorText = errorText;
    this.highlightArea = highlightArea;
    this.itemFrame = itemFrame;
    this.newMsgTag = newMsgTag;
    this.progressBar = progressBar;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a parent with attachToParent false gives the root layout params derived from that
   * parent while leaving the attaching to the caller.
   */
  @NonNull
  public static ChatFrameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the row's own LinearLayout. A true attachToParent needs a non-null
    // parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.pisoo_layout_list_item_chat_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts an already inflated view, so it can bind any tree whose root has all eleven ids
   * beneath it, not only one made by inflate.
   */
  @NonNull
  public static ChatFrameItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // Any lookup that returns null breaks here with id set to that lookup's id. For example, if
    // everything up to highlight_area resolves but item_frame does not, id is R.id.item_frame and
    // the later ids are never searched.
    missingId: {
      id = R.id.chat_date_time;
      TextView chatDateTime = ViewBindings.findChildViewById(rootView, id);
      if (chatDateTime == null) {
        break missingId;
      }

      id = R.id.chat_discuss_feed_group;
      View chatDiscussFeedGroup = ViewBindings.findChildViewById(rootView, id);
      if (chatDiscussFeedGroup == null) {
        break missingId;
      }

      id = R.id.chat_frame_head;
      FCHeadImageView chatFrameHead = ViewBindings.findChildViewById(rootView, id);
      if (chatFrameHead == null) {
        break missingId;
      }

      id = R.id.chat_frame_time;
      TextView chatFrameTime = ViewBindings.findChildViewById(rootView, id);
      if (chatFrameTime == null) {
        break missingId;
      }

      id = R.id.chat_vip_view;
      ImageView chatVipView = ViewBindings.findChildViewById(rootView, id);
      if (chatVipView == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.highlight_area;
      RelativeLayout highlightArea = ViewBindings.findChildViewById(rootView, id);
      if (highlightArea == null) {
        break missingId;
      }

      id = R.id.item_frame;
      RelativeLayout itemFrame = ViewBindings.findChildViewById(rootView, id);
      if (itemFrame == null) {
        break missingId;
      }

      id = R.id.new_msg_tag;
      LinearLayout newMsgTag = ViewBindings.findChildViewById(rootView, id);
      if (newMsgTag == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.state_layout;
      LinearLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a top view that is not a LinearLayout raises
      // ClassCastException rather than the missing-id error.
      return new ChatFrameItemBinding((LinearLayout) rootView, chatDateTime, chatDiscussFeedGroup,
          chatFrameHead, chatFrameTime, chatVipView, errorText, highlightArea, itemFrame,
          newMsgTag, progressBar, stateLayout);
    }
    // The resource name, not the raw int, goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
