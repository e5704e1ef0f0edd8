package app.notes.usecase

import app.cache2.MultiTypeListener

// The variant does not affect construction.
internal class EmptyDao(val repositoryImp: MultiTypeListener, variant: Int)
