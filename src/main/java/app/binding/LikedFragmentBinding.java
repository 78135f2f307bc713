/*
 * Binds the liked list screen: a refresh layout with a Material header around a RecyclerView, plus
 * a container for the empty state, all under a ConstraintLayout top view. inflate hands the
 * inflated top view to bind, which requires all four children and throws naming the first one
 * absent. There is no one-argument inflate, so callers always pass a parent and say whether to
 * attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.renvito.pisoo.R;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LikedFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final FrameLayout emptyContainer;

    @NonNull
    public final MaterialHeader header;

    /**
     * A plain RecyclerView, while the transactions binding casts the same recycler_view ID to
     * SwipeMenuRecyclerView. Code shared by the two screens must not assume the swipe-menu type.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    private LikedFragmentBinding(@NonNull ConstraintLayout root,
            @NonNull FrameLayout emptyContainer, @NonNull MaterialHeader header,
            @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
        this.root = root;
        this.emptyContainer = emptyContainer;
        this.header = header;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LikedFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the layout's top view rather than parent, so bind receives
        // the right view whether or not it is attached afterwards.
        View root = inflater.inflate(R.layout.pisoo_layout_fragment_liked, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LikedFragmentBinding bind(@NonNull View rootView) {
        // Looks up every child view by ID and fails on the first one missing.
        int id;
        missingId: {
            // id is updated before each lookup. For example, if only refresh_layout is absent,
            // three lookups pass and the message ends in id/refresh_layout.
            id = R.id.empty_container;
            FrameLayout emptyContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (emptyContainer == null) {
                break missingId;
            }

            id = R.id.header;
            MaterialHeader header = (MaterialHeader) ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed. The cast requires the layout's top
            // element to be a ConstraintLayout.
            return new LikedFragmentBinding((ConstraintLayout) rootView, emptyContainer, header,
                    recyclerView, refreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
