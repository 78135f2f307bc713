/*
 * Binds a ConstraintLayout-rooted layout whose required views include two copies of an included
 * layout, each wrapped in its own RecommendUserBinding. bind looks up the direct views in order.
 * For user_0 and user_1 it finds the included root and hands it to RecommendUserBinding.bind, so
 * the nested bindings are built during the outer bind and hold their own children. Both inflate
 * overloads lead into bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.pictureservice.view.FCHeadImageView;
import com.renvito.pisoo.R;

public final class RecommendDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final ImageView closed;

  @NonNull
  public final TextView more;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView recommend;

  @NonNull
  public final View splitLine;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView time;

  @NonNull
  public final RecommendUserBinding user0;

  @NonNull
  public final RecommendUserBinding user1;

  @NonNull
  public final FCHeadImageView userHead;

  private RecommendDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardView, @NonNull ImageView closed, @NonNull TextView more,
      @NonNull TextView nickname, @NonNull TextView recommend, @NonNull View splitLine,
      @NonNull TextView textDesc, @NonNull TextView time, @NonNull RecommendUserBinding user0,
      @NonNull RecommendUserBinding user1, @NonNull FCHeadImageView userHead) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.closed = closed;
    this.more = more;
    this.nickname = nickname;
    this.recommend = recommend;
    this.splitLine = splitLine;
    this.textDesc = textDesc;
    this.time = time;
    this.user0 = user0;
    this.user1 = user1;
    this.userHead = userHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means inflation generates no layout params for the root, so its own layout_
    // attributes are not applied until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root rather than the parent. Attaching is done by hand below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pisoo_layout_dialog_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendDialogBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so a missing one is reported by its name.
    int id;
    missingId: {
      id = R.id.cardView;
      ConstraintLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.closed;
      ImageView closed = ViewBindings.findChildViewById(rootView, id);
      if (closed == null) {
        break missingId;
      }

      id = R.id.more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.recommend;
      TextView recommend = ViewBindings.findChildViewById(rootView, id);
      if (recommend == null) {
        break missingId;
      }

      id = R.id.split_line;
      View splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      id = R.id.text_desc;
      TextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.user_0;
      View user0 = ViewBindings.findChildViewById(rootView, id);
      if (user0 == null) {
        break missingId;
      }
      // Bound immediately, so a view missing inside user_0 throws from the nested bind with that
      // inner id. That happens before user_1 or user_head are checked, and the label here never
      // sees it.
      RecommendUserBinding binding_user0 = RecommendUserBinding.bind(user0);

      id = R.id.user_1;
      View user1 = ViewBindings.findChildViewById(rootView, id);
      if (user1 == null) {
        break missingId;
      }
      // The nested bind searches only under this second root, so user1's fields are different
      // views from user0's even though both layouts use the same ids.
      RecommendUserBinding binding_user1 = RecommendUserBinding.bind(user1);

      id = R.id.user_head;
      FCHeadImageView userHead = ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      return new RecommendDialogBinding((ConstraintLayout) rootView, cardView, closed, more,
          nickname, recommend, splitLine, textDesc, time, binding_user0, binding_user1, userHead);
    }
    // id holds the outer lookup that failed. Nested failures never reach this line because they
    // throw inside RecommendUserBinding.bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
