/*
 * Checks that the factory built by ViewModelFactoryBuilder makes a registered ViewModel by running
 * its initializer on the extras passed to create. A class with no initializer makes create throw
 * IllegalArgumentException.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import org.junit.Assert.assertEquals
import org.junit.Test

class ViewModelFactoryTest {
    class Named(val name: String?) : ViewModel()
    class Other : ViewModel()

    private val nameKey = object : CreationExtras.Key<String> {}

    private val factory = ViewModelFactoryBuilder().apply {
        addInitializer(Named::class) { Named(it[nameKey]) }
    }.build()

    @Test
    fun createsTheRegisteredClassFromTheExtras() {
        val extras = MutableCreationExtras().apply { set(nameKey, "first") }
        // The extras are copied into a new MutableCreationExtras, and the copy still carries
        // nameKey's "first".
        assertEquals("first", factory.create(Named::class.java, MutableCreationExtras(extras)).name)
    }

    @Test(expected = IllegalArgumentException::class)
    fun refusesAClassWithNoInitializer() {
        factory.create(Other::class.java, CreationExtras.Empty)
    }
}
