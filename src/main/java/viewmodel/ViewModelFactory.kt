/*
 * Builds ViewModels by matching the requested class against a fixed list of initializers and
 * calling the matching lambda with the creation extras.
 */
package viewmodel

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory(vararg initializers: ViewModelInitializer) : ViewModelProvider.Factory {
    private val initializers: Array<out ViewModelInitializer> = initializers

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var viewModel: T? = null
        // every initializer registered for the class is run; the last one decides the result
        for (initializer in initializers) {
            // Matching uses exact Class equality, so a request for a subclass or superclass of a
            // registered class finds nothing and ends in the exception below.
            if (initializer.clazz == modelClass) {
                @Suppress("UNCHECKED_CAST")
                viewModel = initializer.initializer.invoke(extras) as? T
            }
        }
        return viewModel ?: throw IllegalArgumentException(
            "No initializer set for given class ${modelClass.name}"
        )
    }


}
