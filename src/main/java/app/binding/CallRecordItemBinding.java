/*
 * Binds one call record row: the other user's avatar and name, when the call was, how long it
 * lasted, its direction and the tap area.
 */
package app.binding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.pictureservice.view.FCHeadImageView;
import com.renvito.pisoo.R;

/**
 * The six child fields and the root are final, set once by bind through the private constructor,
 * and never null.
 */
public final class CallRecordItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FCHeadImageView avatar;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ImageView directionIcon;

  @NonNull
  public final View clickArea;

  /**
   * Argument order must match the fields one for one, since several share the type TextView and a
   * swap would compile yet show text in the wrong view.
   */
  private CallRecordItemBinding(@NonNull ConstraintLayout rootView, @NonNull FCHeadImageView avatar, @NonNull TextView nickName, @NonNull TextView timeText, @NonNull TextView durationText, @NonNull ImageView directionIcon, @NonNull View clickArea) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nickName = nickName;
    this.timeText = timeText;
    this.durationText = durationText;
    this.directionIcon = directionIcon;
    this.clickArea = clickArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the row's XML width and height are not turned into layout params; the
    // three-argument form with a parent keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws NullPointerException at addView below.
    View root = inflater.inflate(R.layout.pisoo_layout_list_item_call_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallRecordItemBinding bind(@NonNull View rootView) {
    // The first missing view ends the block with its id left in id.
    int id;
    missingId: {
      // Six lookups run in field order, and the first one that returns null stops the rest, so
      // only one missing id is reported even if several are absent.
      id = R.id.avatar;
      FCHeadImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.nick_name;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.direction_icon;
      // directionIcon must be an ImageView or a subclass; a view of another type under this id
      // fails the assignment with ClassCastException.
      ImageView directionIcon = ViewBindings.findChildViewById(rootView, id);
      if (directionIcon == null) {
        break missingId;
      }

      id = R.id.click_area;
      View clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout.
      return new CallRecordItemBinding((ConstraintLayout) rootView, avatar, nickName, timeText, durationText, directionIcon, clickArea);
    }
    // Resolves the failing id to its package:id/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
