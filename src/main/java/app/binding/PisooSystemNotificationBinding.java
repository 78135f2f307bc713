/*
 * Binds the system notification screen: toolbar, message list and its refresh, the search
 * panel with its input, the bottom panel and the empty-page container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.renvito.pisoo.R;

/**
 * Holds thirteen child views plus the root, all final and non-null; bind is the only way to build
 * one, and it fails on the first of the thirteen ids not found.
 */
public final class PisooSystemNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The androidx Toolbar type is expected under this id; a platform Toolbar there would fail the
   * lookup with ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText inputEdit;

  /**
   * inputOverlay, searchToggle, panelButton and moreButton are held as plain View, so their layout
   * types can change without touching bind.
   */
  @NonNull
  public final View inputOverlay;

  /**
   * messageList and horizontalList are both RecyclerView and are found by different ids, so they
   * are two separate lists; their order in the constructor call must match the fields.
   */
  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final RecyclerView horizontalList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View searchToggle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View panelButton;

  @NonNull
  public final View moreButton;

  @NonNull
  public final LinearLayout searchPanel;

  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final FrameLayout emptyContainer;

  /**
   * Takes fourteen arguments, several of the same type, and stores them by position; bind passes
   * them in field order, and any reordering there would compile but put views in the wrong fields.
   */
  private PisooSystemNotificationBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull EditText inputEdit, @NonNull View inputOverlay, @NonNull RecyclerView messageList, @NonNull RecyclerView horizontalList, @NonNull SmartRefreshLayout refreshLayout, @NonNull View searchToggle, @NonNull ProgressBar progressBar, @NonNull View panelButton, @NonNull View moreButton, @NonNull LinearLayout searchPanel, @NonNull LinearLayout bottomPanel, @NonNull FrameLayout emptyContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.inputEdit = inputEdit;
    this.inputOverlay = inputOverlay;
    this.messageList = messageList;
    this.horizontalList = horizontalList;
    this.refreshLayout = refreshLayout;
    this.searchToggle = searchToggle;
    this.progressBar = progressBar;
    this.panelButton = panelButton;
    this.moreButton = moreButton;
    this.searchPanel = searchPanel;
    this.bottomPanel = bottomPanel;
    this.emptyContainer = emptyContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PisooSystemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, giving a root without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PisooSystemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the screen's own root is returned; when attachToParent is true
    // the root is added below, and parent must be non-null.
    View root = inflater.inflate(R.layout.pisoo_layout_activity_system_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PisooSystemNotificationBinding bind(@NonNull View rootView) {
    // The first missing view ends the block with its id left in id.
    int id;
    missingId: {
      // The thirteen lookups run in field order from toolbar to empty_container; for example, a
      // layout missing only progress_bar and empty_container fails naming progress_bar.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.input_edit;
      EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.input_overlay;
      View inputOverlay = ViewBindings.findChildViewById(rootView, id);
      if (inputOverlay == null) {
        break missingId;
      }

      id = R.id.message_list;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.horizontal_list;
      RecyclerView horizontalList = ViewBindings.findChildViewById(rootView, id);
      if (horizontalList == null) {
        break missingId;
      }

      // refreshLayout and messageList are looked up independently by id from the root, so bind
      // does not check which of them holds the other.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.search_toggle;
      View searchToggle = ViewBindings.findChildViewById(rootView, id);
      if (searchToggle == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.panel_button;
      View panelButton = ViewBindings.findChildViewById(rootView, id);
      if (panelButton == null) {
        break missingId;
      }

      id = R.id.more_button;
      View moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      // searchPanel and bottomPanel must be LinearLayout or a subclass; another layout type under
      // those ids fails with ClassCastException at the assignment.
      id = R.id.search_panel;
      LinearLayout searchPanel = ViewBindings.findChildViewById(rootView, id);
      if (searchPanel == null) {
        break missingId;
      }

      id = R.id.bottom_panel;
      LinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      // emptyContainer is the last check, so reaching the constructor call below means all
      // thirteen views were found.
      id = R.id.empty_container;
      FrameLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new PisooSystemNotificationBinding((ConstraintLayout) rootView, toolbar, inputEdit, inputOverlay, messageList, horizontalList, refreshLayout, searchToggle, progressBar, panelButton, moreButton, searchPanel, bottomPanel, emptyContainer);
    }
    // Converts the failed id to its package:id/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
