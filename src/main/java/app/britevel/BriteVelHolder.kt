/*
 * Pairs a BriteVelCache with a divViewCreator supplied at construction.
 */
package app.britevel

import hn.a_2

class BriteVelHolder(
    val briteVelCache: BriteVelCache,
    divViewCreator: a_2
)
