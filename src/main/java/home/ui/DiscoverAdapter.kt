/*
 * Feeds a RecyclerView with discover entries, each a DiscoverData drawn either as a user card or
 * as an auto-scrolling banner carousel. getItemViewType reads each entry's banner flag so
 * onCreateViewHolder can choose a holder, and bindItem reads the list by position. The list is
 * filled by replaceItems or appendItems, and insertBanner puts
 * a banner into slot 1 once data exists. All banner holders share the adapter's single auto-scroll
 * subscription, and changing compact mode rebinds every card.
 */
package home.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import app.binding.BannerItemBinding
import app.binding.ListItemAnchorBinding
import app.call2.CallItemViewHolder
import app.discover.CouponManager
import com.renvito.pisoo.PisooApplication
import com.renvito.pisoo.R
import com.renvito.pisoo.UserNavigator
import com.renvito.pisoo.base.PisooRecyclerAdapter
import com.renvito.pisoo.data.DiscoverData
import com.renvito.pisoo.data.OnlineStatus
import com.renvito.pisoo.data.User
import display.DisplayUtils
import image.ImageLoader
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subscribers.DisposableSubscriber
import java.util.concurrent.TimeUnit

class DiscoverAdapter(activity: Activity, compact: Boolean) : PisooRecyclerAdapter(activity) {

    /**
     * Holds the one interval subscription that pages banners; it lives on the adapter rather than
     * on a holder, so every BannerViewHolder shares it and each new startAutoScroll disposes
     * whatever an earlier bind started.
     */
    private var subscription: DisposableSubscriber<*>? = null
    /**
     * Typed as Any, but getItemViewType and both holders cast every entry to DiscoverData, so
     * any other object here fails with a ClassCastException when its row is created or bound.
     */
    private val items = ArrayList<Any>()
    private val itemWidth = (DisplayUtils.getScreenWidth() - dpToPx(24f)) / 2

    /**
     * Returns the backing list itself behind a read-only type, so callers see later appends,
     * replacements and banner inserts as they happen.
     */
    val itemList: List<Any>
        get() = items

    /**
     * 为 true 时用户卡片显示通话按钮而不是 VIP 背景
     */
    var isCompactMode = compact
        set(value) {
            field = value
            // The full refresh is needed because cards read isCompactMode only inside bindItem;
            // without it, visible cards would keep the old layout until scrolled off.
            notifyDataSetChanged()
        }

    override fun bindHolder(holder: CallItemViewHolder, position: Int) {
        super.bindHolder(holder, position)
        holder.bindItem(position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Banner entries use type 1 and user cards type 0, so a holder is only ever reused for an
        // entry of its own kind.
        return if ((items[position] as DiscoverData).isDiscoverBanner) 1 else 0
    }

    /**
     * 加载更多
     *
     * @param data 追加的数据
     */
    fun appendItems(data: List<Any>?) {
        // Null or empty input returns before any notification, so no zero-length insert is posted.
        if (data == null || data.isEmpty()) {
            return
        }
        // The old size is taken before adding: with 10 items and 5 new ones the notification is an
        // insert at 10 of length 5, so only the tail animates.
        val startPosition = items.size
        items.addAll(data)
        notifyItemRangeInserted(startPosition, data.size)
    }


    override fun onCreateViewHolder(parent: ViewGroup, type: Int): CallItemViewHolder {
        // type 1 marks a banner entry (see getItemViewType), which picks the banner layout over
        // the user card.
        return if (type == 1) {
            BannerViewHolder(BannerItemBinding.inflate(inflater, parent, false))
        } else {
            UserViewHolder(ListItemAnchorBinding.inflate(inflater, parent, false))
        }

    }


    /**
     * 替换现有数据重新加载
     *
     * @param data 需要替换的数据集合
     */
    fun replaceItems(data: List<Any>?) {
        // Clearing first means a null argument leaves the list empty; the whole set is then
        // refreshed because any row may now differ.
        items.clear()
        if (data != null) {
            items.addAll(data)
        }
        notifyDataSetChanged()
    }

    /**
     * 插入第二层
     *
     * @param discoverData
     */
    fun insertBanner(discoverData: DiscoverData) {
        // An empty list gets no banner, since index 1 would be out of range; with [a, b, c] the
        // result is [a, banner, b, c] and only slot 1 is announced.
        if (items.isEmpty()) {
            return
        }
        items.add(1, discoverData)
        notifyItemRangeInserted(1, 1)
    }

    inner class UserViewHolder
    internal constructor(private val binding: ListItemAnchorBinding) : CallItemViewHolder(binding.root), View.OnClickListener {

        // Set only when the bound entry carries a discoverUser; onClick ignores taps while it is
        // null, and position is the value handed to initView.
        private var user: User? = null
        private var position: Int = 0

        init {
            setClickListener(this)
        }

        override fun bindItem(position: Int) {
            this.position = position
            val item = (items[position]) as DiscoverData
            val discoverUser = item.discoverUser
            // Every view update below, and the user kept for clicks, depends on discoverUser being
            // present.
            if (discoverUser != null) {
                user = discoverUser
                // The price row shows only when the application instance allows this chat price;
                // otherwise the whole layout is hidden so no earlier price remains visible.
                if (PisooApplication.getInstance().isChatPriceShown(discoverUser.chatPrice)) {
                    binding.priceLayout.visibility = View.VISIBLE
                    binding.price.text = discoverUser.chatPrice.toString()
                } else {
                    binding.priceLayout.visibility = View.GONE
                }
                binding.minUnint.visibility = View.VISIBLE
                binding.unitView.setImageResource(R.drawable.pisoo_drawable_app_unit_icon)

                ImageLoader.load(discoverUser.avatar_url, binding.headView, 300, 300)
                binding.nickname.text = discoverUser.nick_name
                // Compact mode swaps the VIP background for the call button, and inside it the
                // free badge appears only while the coupon response holds a chat call experience
                // card.
                if (isCompactMode) {
                    binding.functionVipBg.visibility = View.GONE
                    binding.oncallLay.visibility = View.VISIBLE
                    binding.freeBg.visibility = if (isChatCallCardEnabled()) View.VISIBLE else View.GONE
                } else {
                    binding.functionVipBg.visibility = View.VISIBLE
                    binding.oncallLay.visibility = View.GONE
                }
                ImageLoader.loadDrawable(R.drawable.pisoo_dra_bg_anchor, binding.shapeBg)
                // Hidden up front so a recycled card never keeps an old status; applyOnlineStatus
                // shows it again for busy or online users.
                binding.onlineLay.visibility = View.GONE
                // The application's stored status takes priority, the user's own
                // extend.online_status is the fallback, and whichever is found is written back
                // onto the user.
                var status = PisooApplication.getInstance().getOnlineStatus(discoverUser.uid)
                if (status == null) {
                    status = discoverUser.extend.online_status
                }
                if (status != null) {
                    discoverUser.onlineStatus = status
                    applyOnlineStatus(binding.onlineLay, binding.onlineView, status)
                }
                // Reset before the null check so a user without a country never shows the flag
                // from an earlier bind.
                binding.countryView.visibility = View.GONE
                val country = discoverUser.country
                if (country != null) {
                    binding.countryView.visibility = View.VISIBLE
                    ImageLoader.load(country.icon, binding.countryView, dpToPx(16f), dpToPx(16f))
                }

                // Registered again on every bind so the call button always passes the user bound
                // last, with 1, to navigateToUser.
                binding.oncallLay.setOnClickListener{
                    UserNavigator.navigateToUser((context as Activity),discoverUser,1)
                }
            }

        }

        override fun onClick(view: View) {
            // Copied to a local so the null check and the initView call see the same value.
            val userInfo = user
            if (userInfo != null) {
                initView(position, userInfo)
            }
        }

        private fun isChatCallCardEnabled(): Boolean {
            val couponResp = CouponManager.couponResp
            // False while CouponManager has no response loaded, so no free badge shows before
            // coupon data arrives.
            return couponResp != null && couponResp.hasChatCallExperienceCard()
        }

        // Busy is tested before online, so a user flagged as both shows the busy icon; with
        // neither flag the container is hidden, while the offline icon is still set on the hidden
        // view.
        private fun applyOnlineStatus(container: ConstraintLayout, statusView: android.widget.ImageView, status: OnlineStatus) {
            container.visibility = View.VISIBLE
            if (status.isOn_call) {
                statusView.setImageResource(R.drawable.pisoo_drawable_adapter_busy_icon)
            } else if (status.isOnline) {
                statusView.setImageResource(R.drawable.pisoo_drawable_adapter_online_icon)
            } else {
                container.visibility = View.GONE
                statusView.setImageResource(R.drawable.pisoo_drawable_adapter_offline_icon)
            }
        }
    }


    inner class BannerViewHolder
    internal constructor(private val binding: BannerItemBinding) : CallItemViewHolder(binding.root),
            View.OnClickListener {

        // Stays null unless assigned; onClick only calls initView when it holds a user.
        private var user: User? = null
        private var position: Int = 0
        private var autoScrolling = false
        private var pageListener: ViewPager.OnPageChangeListener? = null

        init {
            setClickListener(this@BannerViewHolder)
            binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    if (autoScrolling && subscription == null) {
                        startAutoScroll()
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                    if (autoScrolling) {
                        subscription?.dispose()
                        subscription = null
                    }
                }
            })
        }

        override fun bindItem(position: Int) {
            this.position = position
            autoScrolling = false
            val item = (items[position]) as DiscoverData
            val feature = item.feature
            // Nothing is changed when the entry has no feature or its banner list is empty.
            if (feature != null) {
                val bannerList = feature.bannerList
                if (bannerList.isNotEmpty()) {
                    // A new pager adapter is attached on each bind, so the pager always shows this
                    // entry's banners.
                    val bannerPagerAdapter = BannerPagerAdapter(context as Activity, feature.bannerList)
                    binding.viewPager.adapter = bannerPagerAdapter
                    // Dots and auto-scroll are used only for two or more banners; a single banner
                    // also gets a page count of 1 from BannerPagerAdapter, so it cannot be swiped.
                    if (bannerList.size > 1) {
                        binding.indicatorContainer.visibility = View.VISIBLE
                        buildIndicators(binding.indicatorContainer, binding.viewPager, bannerList.size)
                        autoScrolling = true
                        startAutoScroll()
                    } else {
                        binding.indicatorContainer.visibility = View.GONE
                    }
                }

            }
        }


        // Builds one 10 dp dot per banner, each with a 4 dp right margin and sharing one
        // LayoutParams object, marks the first as selected, then keeps the selected dot in step
        // with the pager's page changes.
        private fun buildIndicators(indicatorContainer: LinearLayout, viewPager: ViewPager, bannerSize: Int) {
            indicatorContainer.removeAllViews()
            val dotParams = LinearLayout.LayoutParams(dpToPx(10f), dpToPx(10f))
            dotParams.rightMargin = dpToPx(4f)
            for (i in 0 until bannerSize) {
                val dot = ImageView(indicatorContainer.context)
                dot.layoutParams = dotParams
                if (i == 0) {
                    dot.setBackgroundResource(R.drawable.pisoo_drawable_vip_dot_white_seleted)
                } else {
                    dot.setBackgroundResource(R.drawable.pisoo_drawable_vip_dot_normal)
                }
                indicatorContainer.addView(dot)
            }
            pageListener?.let { viewPager.removeOnPageChangeListener(it) }
            pageListener = object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(i: Int, v: Float, i1: Int) {}

                override fun onPageSelected(position: Int) {
                    val count = indicatorContainer.childCount
                    for (j in 0 until count) {
                        // Pager positions run over the long endless range, so the modulo maps them
                        // back to dots: page 7 with 3 dots selects dot 1 and resets the other two.
                        if (position % count == j) {
                            indicatorContainer.getChildAt(j).setBackgroundResource(R.drawable.pisoo_drawable_vip_dot_white_seleted)
                        } else {
                            indicatorContainer.getChildAt(j).setBackgroundResource(R.drawable.pisoo_drawable_vip_dot_normal)
                        }
                    }
                }

                override fun onPageScrollStateChanged(i: Int) {}
            }
            viewPager.addOnPageChangeListener(pageListener!!)
        }


        // Any earlier subscription is disposed and cleared first, so only one timer advances
        // banners across all holders of this adapter.
        private fun startAutoScroll() {
            if (subscription != null) {
                if (subscription != null) {
                    subscription!!.dispose()
                }
                subscription = null
            }
            // Emits every 5000 ms after a first 5000 ms delay and is observed on the main thread,
            // where the pager must be changed; each tick moves one page forward, and the endless
            // count makes that a loop.
            subscription = Flowable.interval((5 * 1000).toLong(), (5 * 1000).toLong(), TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableSubscriber<Any>() {
                        override fun onNext(value: Any) {
                            binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1)
                        }

                        // Errors and completion are ignored; the interval ends only when it is
                        // disposed.
                        override fun onError(t: Throwable) {

                        }

                        override fun onComplete() {

                        }
                    })
        }

        override fun onClick(view: View) {
            if (user != null){
                initView(position, user!!)
            }

        }

    }
}
