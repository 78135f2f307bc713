/*
 * Binds the received gifts screen layout: a toolbar with back, title and cancel controls, a
 * divider line, a SwipeMenuRecyclerView held as giftList and a FrameLayout held as emptyContainer.
 * Either inflate overload builds the tree and calls bind. bind resolves seven required children in
 * order and wraps them with the ConstraintLayout root in an immutable holder. A missing child
 * aborts binding with a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.pisoo.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public final class GiftReceivedActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final FrameLayout emptyContainer;

  /**
   * SwipeMenuRecyclerView is a library recycler view. The generic lookup casts to it, so the view
   * under gift_list must be of that type.
   */
  @NonNull
  public final SwipeMenuRecyclerView giftList;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarDivLine;

  private GiftReceivedActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull TextView cancel, @NonNull FrameLayout emptyContainer,
      @NonNull SwipeMenuRecyclerView giftList, @NonNull TextView title, @NonNull Toolbar toolbar,
      @NonNull View toolbarDivLine) {
    this.rootView = rootView;
    this.back = back;
    this.cancel = cancel;
    this.emptyContainer = emptyContainer;
    this.giftList = giftList;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbarDivLine = toolbarDivLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftReceivedActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftReceivedActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.pisoo_layout_activity_gift_received, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftReceivedActivityBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the missing view's id left in id.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // cancel is bound from the id cancle. The field and id spellings differ, and the message for
      // a missing view uses the id spelling.
      id = R.id.cancle;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.empty_container;
      FrameLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.gift_list;
      SwipeMenuRecyclerView giftList = ViewBindings.findChildViewById(rootView, id);
      if (giftList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // toolbarDivLine is declared as a plain View, so a view of any type with this id passes. It
      // is the last lookup, so its absence is reported only when all six others exist.
      id = R.id.toolbar_div_line;
      View toolbarDivLine = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivLine == null) {
        break missingId;
      }

      return new GiftReceivedActivityBinding((ConstraintLayout) rootView, back, cancel,
          emptyContainer, giftList, title, toolbar, toolbarDivLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
