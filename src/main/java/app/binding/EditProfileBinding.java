/*
 * Inflates the edit-profile activity layout and collects nine of its descendant views into one
 * object rooted at a ConstraintLayout. Both inflate overloads lead to bind, which looks each view
 * up by id in a fixed order. It either returns a fully populated binding or throws at the first id
 * it cannot find, so every public field is non-null once construction succeeds.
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

import com.renvito.pictureservice.view.FCHeadImageView;
import com.renvito.pisoo.R;

public final class EditProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ConstraintLayout editGroup;

  @NonNull
  public final View editGroupLine;

  @NonNull
  public final TextView editGroupTitle;

  @NonNull
  public final FCHeadImageView head;

  @NonNull
  public final ImageView headCarmera;

  @NonNull
  public final ConstraintLayout photoWallGroup;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private EditProfileBinding(@NonNull ConstraintLayout root, @NonNull ImageView back,
      @NonNull ConstraintLayout editGroup, @NonNull View editGroupLine,
      @NonNull TextView editGroupTitle, @NonNull FCHeadImageView head,
      @NonNull ImageView headCarmera, @NonNull ConstraintLayout photoWallGroup,
      @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.root = root;
    this.back = back;
    this.editGroup = editGroup;
    this.editGroupLine = editGroupLine;
    this.editGroupTitle = editGroupTitle;
    this.head = head;
    this.headCarmera = headCarmera;
    this.photoWallGroup = photoWallGroup;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the root take the parent's layout params
    // while returning the root itself, not the parent. Attaching is then done by hand, which
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.pisoo_layout_activity_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProfileBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. When a lookup fails, break leaves the labelled block
    // with id still naming that view, and the code after the block turns it into the error
    // message.
    int id;
    missingId: {
      id = R.id.back;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // id, which sends control to the throw below.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.edit_group;
      ConstraintLayout editGroup = ViewBindings.findChildViewById(rootView, id);
      if (editGroup == null) {
        break missingId;
      }

      id = R.id.edit_group_line;
      View editGroupLine = ViewBindings.findChildViewById(rootView, id);
      if (editGroupLine == null) {
        break missingId;
      }

      id = R.id.edit_group_title;
      TextView editGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (editGroupTitle == null) {
        break missingId;
      }

      id = R.id.head;
      FCHeadImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.head_carmera;
      ImageView headCarmera = ViewBindings.findChildViewById(rootView, id);
      if (headCarmera == null) {
        break missingId;
      }

      id = R.id.photo_wall_group;
      ConstraintLayout photoWallGroup = ViewBindings.findChildViewById(rootView, id);
      if (photoWallGroup == null) {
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

      // Reached only when all nine lookups succeed. The cast assumes the layout's root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new EditProfileBinding((ConstraintLayout) rootView, back, editGroup, editGroupLine,
          editGroupTitle, head, headCarmera, photoWallGroup, title, toolbar);
    }
    // For example, if the head view is absent, id still equals R.id.head and getResourceName
    // returns its full resource name. The exception message then ends with that name, pointing
    // straight at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
