/*
 * Binds a card-shaped list item layout holding an icon, a name, a price and a description. inflate
 * creates the view tree and passes it to bind, which resolves five required children in a fixed
 * order and wraps them in an immutable holder. The root must be a CardView, which getRoot returns.
 * The child ids match those of PromptFirstItemBinding, but this class inflates a different layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.pisoo.R;

public final class PromptAcFirstItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView descLayout;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final TextView firstName;

  @NonNull
  public final TextView firstPrice;

  @NonNull
  public final ConstraintLayout mainLayout;

  private PromptAcFirstItemBinding(@NonNull CardView rootView, @NonNull TextView descLayout,
      @NonNull ImageView firstIcon, @NonNull TextView firstName, @NonNull TextView firstPrice,
      @NonNull ConstraintLayout mainLayout) {
    this.rootView = rootView;
    this.descLayout = descLayout;
    this.firstIcon = firstIcon;
    this.firstName = firstName;
    this.firstPrice = firstPrice;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PromptAcFirstItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply layout params without
    // attaching. addView below attaches only when asked, and in that case the parent must not be
    // null.
    View root = inflater.inflate(R.layout.pisoo_layout_list_item_prompt_ac_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromptAcFirstItemBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the missing view's id left in id.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss. If desc_lay and first_icon exist
      // but first_name does not, id still holds first_name's id and the later ids are never tried.
      id = R.id.desc_lay;
      TextView descLayout = ViewBindings.findChildViewById(rootView, id);
      if (descLayout == null) {
        break missingId;
      }

      id = R.id.first_icon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.first_name;
      TextView firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.first_price;
      TextView firstPrice = ViewBindings.findChildViewById(rootView, id);
      if (firstPrice == null) {
        break missingId;
      }

      id = R.id.main_lay;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // This is reached only when all five children were found. The root cast throws
      // ClassCastException if the layout's root is not a CardView.
      return new PromptAcFirstItemBinding((CardView) rootView, descLayout, firstIcon, firstName,
          firstPrice, mainLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
