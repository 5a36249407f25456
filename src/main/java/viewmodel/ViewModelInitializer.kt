package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.a0_2

class ViewModelInitializer<T : ViewModel>(
    val a: Class<T>
) {
    @Suppress("UNCHECKED_CAST")
    val initializer: (CreationExtras) -> T = a0_2.i as (CreationExtras) -> T
}
