/*
 * Fragment base: inflates getLayoutResId() into rootView (a subclass may build rootView itself),
 * holds the Rx subscriptions it starts until onDestroy, and shows loading through its
 * BaseActivity.
 */
package app.base;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.renvito.base.ui.BaseActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseFragment extends Fragment {
    protected View rootView;
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    /** The layout onCreateView inflates; 0 for none. */
    public int getLayoutResId() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null && getLayoutResId() != 0) {
            rootView = inflater.inflate(getLayoutResId(), container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    /** Loads the page's data once its views exist. */
    public void initData() {
    }

    /** The host shows this page (a tab or pager page coming into view). */
    public void onShowPage() {
    }

    /** A key the host activity passes on; true when handled. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onDestroy() {
        subscriptions.clear();
        hideLoading();
        super.onDestroy();
    }

    public void addSubscription(Disposable subscription) {
        if (subscription != null) {
            subscriptions.add(subscription);
        }
    }

    public void addDisposable(Disposable disposable) {
        addSubscription(disposable);
    }

    public void showLoadingDialog(String message) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showLoading(message);
        }
    }

    public void hideLoading() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideLoading();
        }
    }

    /** Resumed, not hidden and shown to the user. */
    public boolean isFragmentVisible() {
        return isResumed() && !isHidden() && getUserVisibleHint();
    }

    public int getColor(int colorRes) {
        return ContextCompat.getColor(requireContext(), colorRes);
    }

    public int getResColor(int colorRes) {
        return getColor(colorRes);
    }
}
