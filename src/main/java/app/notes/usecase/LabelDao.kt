package app.notes.usecase

import app.cache2.MultiTypeListener

// The variant does not affect construction.
internal class LabelDao(val repositoryImp: MultiTypeListener, variant: Int)
