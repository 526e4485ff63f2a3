package viewmodel

import androidx.lifecycle.ViewModel

/** A view model that holds no state of its own, for screens that ask for one of any class. */
class StateViewModel : ViewModel()
