package ch.valneza.unitysdk.data

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Where the app's work runs: io for network and files, main for the views. */
class AppDispatchers @JvmOverloads constructor(val io: CoroutineDispatcher = Dispatchers.IO, val main: CoroutineDispatcher = Dispatchers.Main)
