/*
 * The lottery board: nine square cells in a 3x3 grid, the start button in the middle. The start
 * cell shows the top text and asks for a spin when tapped; the highlighted cell stands out while
 * the others fade, and selectedPrize is the prize under the highlight.
 */
package adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.LotteryPrizeItemBinding
import app.binding.LotteryPrizeStartItemBinding
import com.renvito.pisoo.data.LotteryPrizeItem
import image.ImageLoader

/**
 * width is the board's width in pixels, and every cell, the start cell included, gets a third of
 * it: 1080 gives cells of 360 by 360.
 */
class LotteryPrizeAdapter(private val context: Context, width: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Integer division drops the remainder, so a width of 1000 gives 333-pixel cells and leaves 1
     * pixel unused.
     */
    private val cellSize = width / 3
    private val prizes = ArrayList<LotteryPrizeItem>()
    /**
     * -1 means no highlight. selectedPrize and the fading in onBindViewHolder both read this
     * value.
     */
    private var highlighted = -1
    private var topText: String? = null
    /**
     * It stays empty until setOnSpinRequest is called, so a tap on the start cell before then does
     * nothing.
     */
    private var onSpinRequest: () -> Unit = {}

    /** The real prize under the highlight; null for no highlight, the start or an empty cell. */
    val selectedPrize: LotteryPrizeItem?
        get() = prizes.getOrNull(highlighted)?.takeIf { it.type >= 0 }

    /**
     * The whole list is replaced, but highlighted keeps its value, so an old index now points at
     * whatever sits at that position in the new list.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setPrizes(list: List<LotteryPrizeItem>) {
        prizes.clear()
        prizes.addAll(list)
        notifyDataSetChanged()
    }

    /** -1 clears the highlight. */
    @SuppressLint("NotifyDataSetChanged")
    fun highlight(index: Int) {
        // The early return skips a full rebind when the same index is set again.
        if (index == highlighted) return
        highlighted = index
        // Every cell is rebound, not just the old and new ones, because the alpha of every prize
        // cell depends on highlighted.
        notifyDataSetChanged()
    }

    /**
     * Only the start cell shows topText, yet the whole board is rebound.
     */
    fun setTopText(text: String) {
        topText = text
        notifyDataSetChanged()
    }

    fun setOnSpinRequest(request: () -> Unit) {
        onSpinRequest = request
    }

    override fun getItemCount() = prizes.size

    /**
     * View type 1 is the start cell and 0 is every other cell, prizes and empty cells alike.
     * onCreateViewHolder picks the layout by this type.
     */
    override fun getItemViewType(position: Int) =
        if (prizes[position].type == LotteryPrizeItem.TYPE_LOCAL_START) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = if (viewType == 1) {
            LotteryPrizeStartItemBinding.inflate(inflater, parent, false).root
        } else {
            LotteryPrizeItemBinding.inflate(inflater, parent, false).root
        }
        // Setting the size after inflating overrides the layout's own width and height, which
        // keeps every cell square at cellSize.
        view.layoutParams.width = cellSize
        view.layoutParams.height = cellSize
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = prizes[position]
        if (item.type == LotteryPrizeItem.TYPE_LOCAL_START) {
            val binding = LotteryPrizeStartItemBinding.bind(holder.itemView)
            binding.startText.text = topText
            // The lambda reads onSpinRequest when tapped, so a listener set after binding still
            // takes effect.
            binding.startRoot.setOnClickListener { onSpinRequest() }
            // Returning here skips the alpha line below. Start views are only ever bound here, so
            // they never fade.
            return
        }
        val binding = LotteryPrizeItemBinding.bind(holder.itemView)
        val freeCall = item.type == LotteryPrizeItem.TYPE_PRIZE_FREE_CALL
        binding.freeCall.visibility = if (freeCall) View.VISIBLE else View.GONE
        val empty = item.type == LotteryPrizeItem.TYPE_LOCAL_EMPTY
        // Free-call cells show their picture in freeCallImg and empty cells show none, so
        // prizeItemImg is hidden for both.
        binding.prizeItemImg.visibility = if (freeCall || empty) View.GONE else View.VISIBLE
        binding.prizeItemName.text = item.title
        if (freeCall) {
            binding.freeCallContentText.text = item.desc
            // Both images load at cellSize by cellSize, the size of the cell itself.
            ImageLoader.load(item.img_url, binding.freeCallImg, cellSize, cellSize)
        } else if (item.type != LotteryPrizeItem.TYPE_LOCAL_EMPTY) {
            ImageLoader.load(item.img_url, binding.prizeItemImg, cellSize, cellSize)
        }
        // With no highlight every cell is opaque. With highlighted = 4, cell 4 stays at 1 and
        // every other non-start cell drops to 0.5.
        holder.itemView.alpha = if (highlighted < 0 || highlighted == position) 1f else 0.5f
    }
}
