package app.home

import viewmodel.DefaultViewModel

/**
 * Default factory lambda for DefaultViewModel
 */
val DefaultFactoryLambda: () -> DefaultViewModel = {
    DefaultViewModel()
}
