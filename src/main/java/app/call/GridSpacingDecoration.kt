/*
 * Item decoration for a two-column GridLayoutManager: it adds an 8 dp gap below every item and
 * splits an 8 dp gap between the two columns. Spacing is converted from dp to pixels with the
 * application context, so the result follows the screen density.
 */
package app.call

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.call2.RtlHelper
import util.DensityUtils
import com.renvito.base.BaseApplication

class GridSpacingDecoration : RecyclerView.ItemDecoration() {

    private fun dpToPx(dp: Float): Int {
        return DensityUtils.dpToPx(BaseApplication.getAppContext(), dp)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // The cast needs GridLayoutManager params; using this decoration with another layout
        // manager throws ClassCastException.
        val params = view.layoutParams as GridLayoutManager.LayoutParams
        // With two spans, an even index is the first column, which is on the left in left-to-right
        // layouts.
        val spanIndex = params.spanIndex

        // Half of the gap goes on the inner side of each of the two columns, mirrored for RTL.
        if (spanIndex % 2 == 0) {
            if (RtlHelper.isRtl()) {
                // Integer division: at a density of 2.625, 8 dp is 21 px, so each side gets 10 px
                // and the gap between columns is 20 px.
                outRect.left = dpToPx(8f) / 2
            } else {
                outRect.right = dpToPx(8f) / 2
            }
        } else {
            if (RtlHelper.isRtl()) {
                outRect.right = dpToPx(8f) / 2
            } else {
                outRect.left = dpToPx(8f) / 2
            }
        }
        outRect.bottom = dpToPx(8f)
    }
}
