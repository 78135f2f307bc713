/*
 * Binds a layout with a ConstraintLayout root that holds a closed image, a PlayerView and a
 * ContentLoadingProgressBar. The one-argument inflate calls the three-argument form with a null
 * parent and without attaching. bind then looks up the three children by id and throws for the
 * first one that is absent; if all are found, it stores them through the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.renvito.pisoo.R;

public final class VideoPreviewBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout root;
	@NonNull
	public final ImageView closed;
	@NonNull
	public final PlayerView mediaPlayerView;
	@NonNull
	public final ContentLoadingProgressBar mediaVideoProgress;

	private VideoPreviewBinding(@NonNull ConstraintLayout root, @NonNull ImageView closed,
			@NonNull PlayerView mediaPlayerView, @NonNull ContentLoadingProgressBar mediaVideoProgress) {
		this.root = root;
		this.closed = closed;
		this.mediaPlayerView = mediaPlayerView;
		this.mediaVideoProgress = mediaVideoProgress;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	/**
	 * With a null parent, the inflated root gets no layout parameters from a container.
	 * attachToParent is false, so the null parent is never dereferenced.
	 */
	@NonNull
	public static VideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}
	
	@NonNull
	public static VideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.pisoo_layout_activity_video_preview, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static VideoPreviewBinding bind(@NonNull View rootView) {
		// The body of this method is generated in a way you would not otherwise write.
		int id;
		missingId: {
			id = R.id.closed;
			ImageView closed = ViewBindings.findChildViewById(rootView, id);
			if (closed == null) {
				break missingId;
			}

			id = R.id.media_player_view;
			// The view under media_player_view must be a PlayerView or a subclass of it. Any other
			// class throws ClassCastException at this assignment instead of the missing-view
			// exception.
			PlayerView mediaPlayerView = ViewBindings.findChildViewById(rootView, id);
			if (mediaPlayerView == null) {
				break missingId;
			}

			id = R.id.media_video_progress;
			ContentLoadingProgressBar mediaVideoProgress = ViewBindings.findChildViewById(rootView, id);
			if (mediaVideoProgress == null) {
				break missingId;
			}

			return new VideoPreviewBinding((ConstraintLayout) rootView, closed, mediaPlayerView,
					mediaVideoProgress);
		}
		// This line is reached only through a break, and id names the lookup that failed. For
		// example, it is media_video_progress when closed and media_player_view exist but the
		// progress bar does not.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
