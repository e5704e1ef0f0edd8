package app.navigation

import androidx.navigation.AnimBuilder
import androidx.navigation.PopUpToBuilder

/**
 * The builder blocks DispatchLambda case 0 passes to NavOptionsBuilder. The build kept only that
 * they run, not what they set, so they leave the defaults: no animation (-1) and a popUpTo that is
 * not inclusive.
 */
object NavLambdas {
    @JvmField
    val ANIM_BUILDER: AnimBuilder.() -> Unit = {}

    @JvmField
    val POP_UP_TO_BUILDER: PopUpToBuilder.() -> Unit = {}
}
