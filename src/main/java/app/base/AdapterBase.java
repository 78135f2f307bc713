/*
 * RecyclerView adapter base: remembers the selected position (bindItem marks that row's view
 * selected), holds the item click listener, and lends subclasses the host's loading dialog and
 * subscription list.
 */
package app.base;

import android.content.res.Resources;

import androidx.recyclerview.widget.RecyclerView;

import com.renvito.base.ui.BaseActivity;

import io.reactivex.disposables.Disposable;

public abstract class AdapterBase extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** A tap on an item: its position and the item. */
    public interface OnItemClickListener {
        void onItemClick(int position, Object item);

        default void onRecordClick(int position, Object record) {
            onItemClick(position, record);
        }
    }

    protected OnItemClickListener clickListener;
    private int selectedPosition = RecyclerView.NO_POSITION;

    /** The base step of binding a row: its view is selected when it is the selected position. */
    public void bindItem(ChatBoxEvents holder, int position) {
        holder.itemView.setSelected(position == selectedPosition);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ChatBoxEvents) holder, position);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    protected int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    protected void showLoading(BaseActivity activity) {
        activity.showLoading();
    }

    protected void hideLoading(BaseActivity activity) {
        activity.hideLoading();
    }

    protected void addDisposable(BaseActivity activity, Disposable disposable) {
        activity.addDisposable(disposable);
    }
}
