/*
 * Builds a d0_2 by resolving an Executor from the container under one of four qualifier classes,
 * picked by mode, and passing it to b_2.J. B is the e_2 entry point and forwards every mode to
 * createDispatcher, and the companion holds one shared instance per mode.
 */
package components.executors

import bc.e_2
import bc.t_2
import do_.d0_2
import java.util.concurrent.Executor
import core.state.c_2
import components.executors.b_2

class ExecutorRegistrar(val mode: Int) : e_2 {
    override fun B(container: c_2): Any {
        return when (mode) {
            0 -> createDispatcher(container)
            1 -> createDispatcher(container)
            2 -> createDispatcher(container)
            else -> createDispatcher(container)
        }
    }

    /**
     * Mode 1 uses ac.c_2 and mode 2 uses ac.b_2, so qualifier order does not follow mode order;
     * modes above 2 all reach ac.d_2.
     */
    fun createDispatcher(container: c_2): d0_2 {
        return when (mode) {
            0 -> {
                // The as Executor cast throws if the lookup returns null or a non-Executor.
                b_2.J(
                    container.d(
                        t_2(
                            ac.a_2::class.java,
                            Executor::class.java,
                        ),
                    ) as Executor,
                )
            }

            1 -> {
                b_2.J(
                    container.d(
                        t_2(
                            ac.c_2::class.java,
                            Executor::class.java,
                        ),
                    ) as Executor,
                )
            }

            2 -> {
                b_2.J(
                    container.d(
                        t_2(
                            ac.b_2::class.java,
                            Executor::class.java,
                        ),
                    ) as Executor,
                )
            }

            else -> {
                b_2.J(
                    container.d(
                        t_2(
                            ac.d_2::class.java,
                            Executor::class.java,
                        ),
                    ) as Executor,
                )
            }
        }
    }

    companion object {
        val FIRST: ExecutorRegistrar = ExecutorRegistrar(0)
        val SECOND: ExecutorRegistrar = ExecutorRegistrar(1)
        val THIRD: ExecutorRegistrar = ExecutorRegistrar(2)
        val FOURTH: ExecutorRegistrar = ExecutorRegistrar(3)
    }
}
