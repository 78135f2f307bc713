/*
 * Binds the matching fragment layout to typed fields so fragment code can reach its views without
 * doing its own lookups. inflate creates the root and passes it to bind, which resolves eleven
 * descendants by id in a fixed order and fails on the first missing one. The root ConstraintLayout
 * is exposed twice, through getRoot and through the rootContent field, and both refer to one
 * object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.pisoo.R;

public final class MatchingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView animationView1;

  @NonNull
  public final ImageView animationView2;

  @NonNull
  public final ImageView animationView3;

  @NonNull
  public final TextView girlsOnline;

  @NonNull
  public final TextView girlsOnlineNumber;

  @NonNull
  public final ImageView matchIcon;

  @NonNull
  public final ConstraintLayout matchUsersLayout;

  @NonNull
  public final Toolbar matchingToolbar;

  @NonNull
  public final TextView matchingToolbarTitle;

  /**
   * This is the same object as the private root field. It is assigned by casting rather than by an
   * id lookup.
   */
  @NonNull
  public final ConstraintLayout rootContent;

  @NonNull
  public final TextView startMatchView;

  @NonNull
  public final ConstraintLayout viewExperienceCard;

  private MatchingBinding(@NonNull ConstraintLayout root, @NonNull ImageView animationView1,
      @NonNull ImageView animationView2, @NonNull ImageView animationView3,
      @NonNull TextView girlsOnline, @NonNull TextView girlsOnlineNumber,
      @NonNull ImageView matchIcon, @NonNull ConstraintLayout matchUsersLayout,
      @NonNull Toolbar matchingToolbar, @NonNull TextView matchingToolbarTitle,
      @NonNull ConstraintLayout rootContent, @NonNull TextView startMatchView,
      @NonNull ConstraintLayout viewExperienceCard) {
    this.root = root;
    this.animationView1 = animationView1;
    this.animationView2 = animationView2;
    this.animationView3 = animationView3;
    this.girlsOnline = girlsOnline;
    this.girlsOnlineNumber = girlsOnlineNumber;
    this.matchIcon = matchIcon;
    this.matchUsersLayout = matchUsersLayout;
    this.matchingToolbar = matchingToolbar;
    this.matchingToolbarTitle = matchingToolbarTitle;
    this.rootContent = rootContent;
    this.startMatchView = startMatchView;
    this.viewExperienceCard = viewExperienceCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Only this three-argument overload exists, so callers always choose a parent and an attach
   * mode. When attachToParent is true, the parent must be non-null.
   */
  @NonNull
  public static MatchingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false keeps the parent's layout params on the root but returns the
    // root itself, which is the view bind expects.
    View root = inflater.inflate(R.layout.pisoo_layout_fragment_matching, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchingBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that, after a break, it names the view that was missing
    // rather than the last one found.
    int id;
    missingId: {
      // The three animation views are looked up in the order 1, 2, 3. If view 2 is absent, the
      // error names animation_view_2 and view 3 is never searched.
      id = R.id.animation_view_1;
      ImageView animationView1 = ViewBindings.findChildViewById(rootView, id);
      if (animationView1 == null) {
        break missingId;
      }

      id = R.id.animation_view_2;
      ImageView animationView2 = ViewBindings.findChildViewById(rootView, id);
      if (animationView2 == null) {
        break missingId;
      }

      id = R.id.animation_view_3;
      ImageView animationView3 = ViewBindings.findChildViewById(rootView, id);
      if (animationView3 == null) {
        break missingId;
      }

      id = R.id.girls_online;
      TextView girlsOnline = ViewBindings.findChildViewById(rootView, id);
      if (girlsOnline == null) {
        break missingId;
      }

      id = R.id.girls_online_number;
      TextView girlsOnlineNumber = ViewBindings.findChildViewById(rootView, id);
      if (girlsOnlineNumber == null) {
        break missingId;
      }

      id = R.id.match_icon;
      ImageView matchIcon = ViewBindings.findChildViewById(rootView, id);
      if (matchIcon == null) {
        break missingId;
      }

      id = R.id.match_users_layout;
      ConstraintLayout matchUsersLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchUsersLayout == null) {
        break missingId;
      }

      id = R.id.matching_toolbar;
      Toolbar matchingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (matchingToolbar == null) {
        break missingId;
      }

      id = R.id.matching_toolbar_title;
      TextView matchingToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (matchingToolbarTitle == null) {
        break missingId;
      }

      // rootContent needs no lookup and so sets no id. This cast sits between the toolbar-title
      // and start-match lookups and throws ClassCastException if the root is not a
      // ConstraintLayout, which is a different exception from the missing-view one below.
      ConstraintLayout rootContent = (ConstraintLayout) rootView;

      id = R.id.start_match_view;
      TextView startMatchView = ViewBindings.findChildViewById(rootView, id);
      if (startMatchView == null) {
        break missingId;
      }

      id = R.id.view_experience_card;
      ConstraintLayout viewExperienceCard = ViewBindings.findChildViewById(rootView, id);
      if (viewExperienceCard == null) {
        break missingId;
      }

      // The first argument and the rootContent argument are the same root view.
      return new MatchingBinding((ConstraintLayout) rootView, animationView1, animationView2,
          animationView3, girlsOnline, girlsOnlineNumber, matchIcon, matchUsersLayout,
          matchingToolbar, matchingToolbarTitle, rootContent, startMatchView, viewExperienceCard);
    }
    // Turns the failing id into its resource name for the message. For example, a missing
    // view_experience_card ends the message with that entry's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
