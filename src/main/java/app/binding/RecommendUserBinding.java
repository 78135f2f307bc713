/*
 * Binds a ConstraintLayout-rooted layout to thirteen required children: TextViews, ImageViews, a
 * CardView, an FCImageView, an OnlineStatusView, a LinearLayout, a ProgressBar, a nested
 * ConstraintLayout and a plain View. bind resolves them in a fixed order and passes them to the
 * private constructor, so a binding holds either all thirteen or none. RecommendDialogBinding
 * calls bind on each included copy of this layout, and inflate offers the same path for standalone
 * use.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.pictureservice.view.FCImageView;
import com.renvito.pisoo.R;
import com.renvito.pisoo.base.view.OnlineStatusView;

public final class RecommendUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView freeBg;

  @NonNull
  public final CardView headLay;

  @NonNull
  public final FCImageView headView;

  @NonNull
  public final TextView minUnint;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final ConstraintLayout oncallLay;

  @NonNull
  public final ImageView oncallView;

  @NonNull
  public final OnlineStatusView onlineView;

  @NonNull
  public final TextView price;

  @NonNull
  public final LinearLayout priceLay;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View shapeView;

  @NonNull
  public final ImageView unitView;

  /**
   * Private, so bind is the only way in. Every field is set once from a non-null lookup.
   */
  private RecommendUserBinding(@NonNull ConstraintLayout rootView, @NonNull TextView freeBg,
      @NonNull CardView headLay, @NonNull FCImageView headView, @NonNull TextView minUnint,
      @NonNull TextView nickname, @NonNull ConstraintLayout oncallLay,
      @NonNull ImageView oncallView, @NonNull OnlineStatusView onlineView,
      @NonNull TextView price, @NonNull LinearLayout priceLay, @NonNull ProgressBar progressBar,
      @NonNull View shapeView, @NonNull ImageView unitView) {
    this.rootView = rootView;
    this.freeBg = freeBg;
    this.headLay = headLay;
    this.headView = headView;
    this.minUnint = minUnint;
    this.nickname = nickname;
    this.oncallLay = oncallLay;
    this.oncallView = oncallView;
    this.onlineView = onlineView;
    this.price = price;
    this.priceLay = priceLay;
    this.progressBar = progressBar;
    this.shapeView = shapeView;
    this.unitView = unitView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false lets the parent supply layout params while inflate returns the root. The manual
    // addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pisoo_layout_dialog_recommend_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendUserBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so a missing one is reported by its name.
    int id;
    missingId: {
      // Lookups search only beneath rootView. That is why two included copies of this layout,
      // bound separately, each get their own views for the same ids.
      id = R.id.free_bg;
      TextView freeBg = ViewBindings.findChildViewById(rootView, id);
      if (freeBg == null) {
        break missingId;
      }

      id = R.id.head_lay;
      CardView headLay = ViewBindings.findChildViewById(rootView, id);
      if (headLay == null) {
        break missingId;
      }

      id = R.id.head_view;
      FCImageView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.min_unint;
      TextView minUnint = ViewBindings.findChildViewById(rootView, id);
      if (minUnint == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.oncall_lay;
      ConstraintLayout oncallLay = ViewBindings.findChildViewById(rootView, id);
      if (oncallLay == null) {
        break missingId;
      }

      // If oncall_view and price are both missing, oncall_view is found null first and the message
      // names it, so price is never looked up.
      id = R.id.oncall_view;
      ImageView oncallView = ViewBindings.findChildViewById(rootView, id);
      if (oncallView == null) {
        break missingId;
      }

      id = R.id.online_view;
      OnlineStatusView onlineView = ViewBindings.findChildViewById(rootView, id);
      if (onlineView == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_lay;
      LinearLayout priceLay = ViewBindings.findChildViewById(rootView, id);
      if (priceLay == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.shape_view;
      View shapeView = ViewBindings.findChildViewById(rootView, id);
      if (shapeView == null) {
        break missingId;
      }

      id = R.id.unit_view;
      ImageView unitView = ViewBindings.findChildViewById(rootView, id);
      if (unitView == null) {
        break missingId;
      }

      // The cast of rootView follows all thirteen lookups, so a wrong root type surfaces as
      // ClassCastException only when every child exists.
      return new RecommendUserBinding((ConstraintLayout) rootView, freeBg, headLay, headView,
          minUnint, nickname, oncallLay, oncallView, onlineView, price, priceLay, progressBar,
          shapeView, unitView);
    }
    // When called from RecommendDialogBinding, this exception names the inner id and propagates
    // straight out of the outer bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
