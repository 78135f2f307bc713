/*
 * Binds the prompt list item layout, a CardView with an icon, name, price and description inside a
 * main ConstraintLayout. inflate builds the tree, and bind resolves five required children in
 * order and wraps them with the root. It uses the same ids and fields as PromptAcFirstItemBinding
 * but inflates a different layout. The two types are therefore not interchangeable even though
 * their fields match.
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

public final class PromptFirstItemBinding implements ViewBinding {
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

  private PromptFirstItemBinding(@NonNull CardView rootView, @NonNull TextView descLayout,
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
  public static PromptFirstItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. With attachToParent true the root is appended to parent
    // afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.pisoo_layout_list_item_prompt_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromptFirstItemBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the missing view's id left in id.
    int id;
    missingId: {
      // desc_lay is looked up as a TextView. If that id belongs to a view of another type, the
      // assignment throws ClassCastException instead of reporting the view as missing.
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

      return new PromptFirstItemBinding((CardView) rootView, descLayout, firstIcon, firstName,
          firstPrice, mainLayout);
    }
    // This is reached only through a break, and id then holds the first required id not found. For
    // example, when the other four views exist it holds main_lay, and the exception message
    // carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
