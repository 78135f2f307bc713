/*
 * Hears the events an adapter reports for one of its items. The default does nothing; callers
 * override what they need.
 */
package listener

open class AdapterItemListener {

    /** An item was shown at position (a pager page became current, a row was bound). */
    open fun onItemShown(position: Int, item: Any?) {}
}
