/*
 * Binds the voice message item layout. inflate builds the tree and hands its root to bind, which
 * finds five required children by id. bind either returns a binding holding them or throws with
 * the name of the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvito.pisoo.R;

/**
 * @see R.layout#pisoo_layout_list_item_chat_content_voice
 */
public final class ChatVoiceContentBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to RelativeLayout. voiceLayout is a separate child, not this
     * view.
     */
    private final RelativeLayout root;

    public final ImageView voiceErrorImage;

    public final ImageView voiceIcon;

    public final RelativeLayout voiceLayout;

    public final TextView voiceTimeLength;

    public final ImageView voiceTips;

    private ChatVoiceContentBinding(@NonNull RelativeLayout root, @NonNull ImageView voiceErrorImage, @NonNull ImageView voiceIcon, @NonNull RelativeLayout voiceLayout, @NonNull TextView voiceTimeLength, @NonNull ImageView voiceTips) {
        this.root = root;
        this.voiceErrorImage = voiceErrorImage;
        this.voiceIcon = voiceIcon;
        this.voiceLayout = voiceLayout;
        this.voiceTimeLength = voiceTimeLength;
        this.voiceTips = voiceTips;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ChatVoiceContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the item root for bind. parent, when
        // given, only shapes the layout params, and attachment happens below only if requested.
        View view = inflater.inflate(R.layout.pisoo_layout_list_item_chat_content_voice, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ChatVoiceContentBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order. Each one sets id before searching, so a break leaves the
        // missing id behind for the error message.
        missingId: {
            id = R.id.chat_voice_error_image;
            ImageView voiceErrorImage = ViewBindings.findChildViewById(rootView, id);
            if (voiceErrorImage == null) {
                break missingId;
            }

            id = R.id.chat_voice_icon;
            ImageView voiceIcon = ViewBindings.findChildViewById(rootView, id);
            if (voiceIcon == null) {
                break missingId;
            }

            id = R.id.chat_voice_layout;
            RelativeLayout voiceLayout = ViewBindings.findChildViewById(rootView, id);
            if (voiceLayout == null) {
                break missingId;
            }

            id = R.id.chat_voice_time_length;
            TextView voiceTimeLength = ViewBindings.findChildViewById(rootView, id);
            if (voiceTimeLength == null) {
                break missingId;
            }

            id = R.id.chat_voice_tips;
            ImageView voiceTips = ViewBindings.findChildViewById(rootView, id);
            if (voiceTips == null) {
                break missingId;
            }

            // The root is cast only here, after all five lookups. A wrong root type therefore
            // shows up as ClassCastException, not as the missing-view error.
            return new ChatVoiceContentBinding((RelativeLayout) rootView, voiceErrorImage, voiceIcon,
                    voiceLayout, voiceTimeLength, voiceTips);
        }
        // Turns the id into its resource name, so a missing chat_voice_tips is reported by name
        // and not as a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
