/*
 * Binds the edit-voice activity layout, grouping toolbar views, a player area, the recoderLayout
 * area and a tips text under a ConstraintLayout root. Both inflate overloads end in bind, which
 * resolves the ten views by id in a fixed order. Success yields a binding whose every field is
 * non-null, and a missing view aborts with an exception naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.pisoo.R;

public final class EditVoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView playVoiceCount;

  @NonNull
  public final ImageView playVoiceView;

  @NonNull
  public final ConstraintLayout playerLayout;

  @NonNull
  public final LinearLayout recoderLayout;

  @NonNull
  public final TextView tips;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView toolbarSave;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ImageView voiceDelete;

  private EditVoiceBinding(@NonNull ConstraintLayout root, @NonNull TextView playVoiceCount,
      @NonNull ImageView playVoiceView, @NonNull ConstraintLayout playerLayout,
      @NonNull LinearLayout recoderLayout, @NonNull TextView tips, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarBack, @NonNull TextView toolbarSave,
      @NonNull TextView toolbarTitle, @NonNull ImageView voiceDelete) {
    this.root = root;
    this.playVoiceCount = playVoiceCount;
    this.playVoiceView = playVoiceView;
    this.playerLayout = playerLayout;
    this.recoderLayout = recoderLayout;
    this.tips = tips;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarSave = toolbarSave;
    this.toolbarTitle = toolbarTitle;
    this.voiceDelete = voiceDelete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EditVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the root itself while still using parent for
    // layout params. Attaching by hand then needs a non-null parent.
    View root = inflater.inflate(R.layout.pisoo_layout_activity_edit_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditVoiceBinding bind(@NonNull View rootView) {
    // Each lookup writes its id here first, so breaking out of the block leaves the id of the
    // missing view for the error message.
    int id;
    missingId: {
      id = R.id.play_voice_count;
      // A null from findChildViewById means no descendant of rootView carries this id, and it ends
      // the lookups immediately.
      TextView playVoiceCount = ViewBindings.findChildViewById(rootView, id);
      if (playVoiceCount == null) {
        break missingId;
      }

      id = R.id.play_voice_view;
      ImageView playVoiceView = ViewBindings.findChildViewById(rootView, id);
      if (playVoiceView == null) {
        break missingId;
      }

      id = R.id.player_layout;
      ConstraintLayout playerLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerLayout == null) {
        break missingId;
      }

      id = R.id.recoder_layout;
      LinearLayout recoderLayout = ViewBindings.findChildViewById(rootView, id);
      if (recoderLayout == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // The toolbar, back, save and title views are each found from rootView directly, not from
      // inside the toolbar, so they only need to sit somewhere beneath the root.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_save;
      TextView toolbarSave = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSave == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.voice_delete;
      ImageView voiceDelete = ViewBindings.findChildViewById(rootView, id);
      if (voiceDelete == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast assumes a ConstraintLayout root.
      return new EditVoiceBinding((ConstraintLayout) rootView, playVoiceCount, playVoiceView,
          playerLayout, recoderLayout, tips, toolbar, toolbarBack, toolbarSave, toolbarTitle,
          voiceDelete);
    }
    // For example, with voice_delete absent, the nine earlier lookups succeed and id is left as
    // R.id.voice_delete. The message then ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
