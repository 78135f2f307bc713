/*
 * Binds a layout whose only required view is its ConstraintLayout root, so there are no child
 * lookups and no missing-id errors. The one-argument inflate calls the three-argument form with no
 * parent and no attaching. Both forms end in bind, which checks the root for null and casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvito.pisoo.R;

public final class EmptyActivityBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout root;

	private EmptyActivityBinding(@NonNull ConstraintLayout root) {
		this.root = root;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static EmptyActivityBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static EmptyActivityBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.pisoo_layout_activity_empty, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static EmptyActivityBinding bind(@NonNull View rootView) {
		// The @NonNull annotation is not enforced at runtime. This check makes a null argument
		// fail with the message rootView instead of producing a binding whose root is null.
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}

		return new EmptyActivityBinding((ConstraintLayout) rootView);
	}
}
