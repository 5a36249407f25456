/*
 * Pairs a ViewModel class with a creation function, here the shared ViewModelInitializers.DEFAULT
 * cast to return that class.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelInitializers

class ViewModelInitializer<T : ViewModel>(
    val clazz: Class<T>
) {
    @Suppress("UNCHECKED_CAST")
    val initializer: (CreationExtras) -> T = ViewModelInitializers.DEFAULT as (CreationExtras) -> T
}
