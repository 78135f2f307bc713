/*
 * Binds the app update dialog layout. Either inflate overload builds the view tree and hands it to
 * bind, which finds six required children (market label, cancel image, description, download text,
 * title and title bar). It stores them with the FrameLayout root in an immutable holder. Some
 * field names differ from their ids: cancelButton is looked up under cancel_btn and downloadButton
 * under down_load. Any missing child aborts binding with a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.pisoo.R;

public final class AppUpdateDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView appMarket;

  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView downloadButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleBar;

  private AppUpdateDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView appMarket,
      @NonNull ImageView cancelButton, @NonNull TextView desc, @NonNull TextView downloadButton,
      @NonNull TextView title, @NonNull RelativeLayout titleBar) {
    this.rootView = rootView;
    this.appMarket = appMarket;
    this.cancelButton = cancelButton;
    this.desc = desc;
    this.downloadButton = downloadButton;
    this.title = title;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload delegates with a null parent, so nothing is attached and the root keeps no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching is left to the addView below so that bind runs
    // the same way in both cases.
    View root = inflater.inflate(R.layout.pisoo_layout_dialog_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppUpdateDialogBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the missing view's id left in id.
    int id;
    missingId: {
      // The six lookups run in this order and stop at the first miss. If only title_bar is absent,
      // every earlier lookup succeeds and the exception names title_bar.
      id = R.id.app_market;
      TextView appMarket = ViewBindings.findChildViewById(rootView, id);
      if (appMarket == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      ImageView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.down_load;
      TextView downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The FrameLayout cast is the last step and throws ClassCastException if the root is another
      // type.
      return new AppUpdateDialogBinding((FrameLayout) rootView, appMarket, cancelButton, desc,
          downloadButton, title, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
