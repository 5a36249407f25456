/*
 * Builds view models from a fixed list of initializers. Only the two-argument create works: the
 * one-argument form always throws, and a request with no matching initializer throws
 * IllegalArgumentException naming the class.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Each initializer is matched against the requested class by its clazz field.
 */
class ViewModelFactory(vararg initializers: ViewModelInitializer<*>) : ViewModelProvider.Factory {
    val initializers: Array<out ViewModelInitializer<*>> = initializers

    @Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        throw UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.")
    }

    fun <T : ViewModel> create(modelClass: Class<T>, extras: MutableCreationExtras): T {
        val illegalArgumentException =
            "No initializer set for given class ${modelClass.name}"
        // The last initializer registered for the class wins.
        var viewModel: T? = null
        for (initializer in initializers) {
            // The match is exact class equality, so an initializer registered for a superclass
            // does not serve a request for a subclass.
            if (initializer.clazz == modelClass) {
                viewModel = initializer.initializer(extras) as? T
            }
        }
        // viewModel stays null only when no initializer matched, which raises the prepared
        // message.
        return viewModel ?: throw IllegalArgumentException(illegalArgumentException)
    }
}
