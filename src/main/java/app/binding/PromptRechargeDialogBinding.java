/*
 * Binds the recharge prompt dialog's layout to a holder with its close text, description, title
 * and the RecyclerView that lists recharge options. inflate creates the tree, and bind resolves
 * the four children in order. bind throws NullPointerException naming the first id that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.pisoo.R;

public final class PromptRechargeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView rechargeClosed;

  @NonNull
  public final TextView rechargeDesc;

  @NonNull
  public final RecyclerView rechargeRecyclerview;

  @NonNull
  public final TextView rechargeTitle;

  private PromptRechargeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView rechargeClosed, @NonNull TextView rechargeDesc,
      @NonNull RecyclerView rechargeRecyclerview, @NonNull TextView rechargeTitle) {
    this.root = rootView;
    this.rechargeClosed = rechargeClosed;
    this.rechargeDesc = rechargeDesc;
    this.rechargeRecyclerview = rechargeRecyclerview;
    this.rechargeTitle = rechargeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PromptRechargeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root comes back detached and its layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromptRechargeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here and done by addView below, so inflate always returns the
    // layout's own root, never the parent.
    View root = inflater.inflate(R.layout.pisoo_layout_dialog_prompt_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromptRechargeDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recharge_closed;
      TextView rechargeClosed = ViewBindings.findChildViewById(rootView, id);
      if (rechargeClosed == null) {
        break missingId;
      }

      id = R.id.recharge_desc;
      TextView rechargeDesc = ViewBindings.findChildViewById(rootView, id);
      if (rechargeDesc == null) {
        break missingId;
      }

      id = R.id.recharge_recyclerview;
      // The RecyclerView is only located here; setting its adapter and layout manager is left to
      // whoever holds the binding.
      RecyclerView rechargeRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (rechargeRecyclerview == null) {
        break missingId;
      }

      id = R.id.recharge_title;
      TextView rechargeTitle = ViewBindings.findChildViewById(rootView, id);
      if (rechargeTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root must be a ConstraintLayout or the
      // cast throws.
      return new PromptRechargeDialogBinding((ConstraintLayout) rootView, rechargeClosed,
          rechargeDesc, rechargeRecyclerview, rechargeTitle);
    }
    // Names the first absent id in lookup order; ids later in the order are not checked once one
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
