/*
 * Lets callers build CreationExtras by copying another instance's entries and then adding or
 * overwriting key-value pairs.
 */
package viewmodel

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Extension of [CreationExtras] that allows modifications.
 * See [MutableCreationExtras.set]
 *
 */
class MutableCreationExtras(
    initialExtras: CreationExtras = CreationExtras.Empty
) : CreationExtras() {

    init {
        // Starts from the entries of initialExtras; with the default Empty, the map starts with
        // nothing in it.
        map.putAll(initialExtras.map)
    }

    override fun <T> get(key: Key<T>): T? {
        // values are only stored through `set`, whose value type matches the key's type
        @Suppress("UNCHECKED_CAST")
        return map[key] as T?
    }

    /**
     * Associates the given value with the given key.
     *
     * **Note**: the value and the key must be both corresponding types
     * of respective key and value in the [CreationExtras].
     */
    operator fun <T> set(key: Key<T>, value: T) {
        // A later set with the same key replaces the earlier value.
        map[key] = value
    }
}
