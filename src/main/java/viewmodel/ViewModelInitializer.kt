/*
 * Pairs a ViewModel class with the lambda that creates it from extras.
 */
package viewmodel

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModel

class ViewModelInitializer(
    val clazz: Class<*>,
    val initializer: (CreationExtras) -> ViewModel,
)
