package app.factories

/**
 * Function that hands out a new empty list on each call; the type only selects the branch
 */
class ListFactory(@JvmField val type: Int) : () -> Any {
    
    companion object {
        @JvmField
        val FIRST = ListFactory(0)
        
        @JvmField
        val SECOND = ListFactory(1)
        
        @JvmField
        val THIRD = ListFactory(2)
        
        @JvmField
        val FOURTH = ListFactory(3)
        
        @JvmField
        val FIFTH = ListFactory(4)
        @JvmField
        val SIXTH = ListFactory(5)
    }

    /**
     * Creates a new list based on the factory type
     */
    fun createList(): List<*> {
        // Every branch builds a new empty ArrayList, so type never changes the result; each call
        // returns a separate mutable instance.
        return when (type) {
            0 -> {
                ArrayList<Any>()
            }
            1 -> {
                ArrayList<Any>()
            }
            2 -> {
                ArrayList<Any>()
            }
            3 -> {
                ArrayList<Any>()
            }
            4 -> {
                ArrayList<Any>()
            }
            else -> {
                ArrayList<Any>()
            }
        }
    }

    /**
     * Invoke method for Function0-like behavior
     */
    override fun invoke(): Any {
        // Every type delegates to createList, so the factory works as a () -> Any that yields a
        // fresh empty list per call.
        return when (type) {
            0 -> createList()
            1 -> createList()
            2 -> createList()
            3 -> createList()
            4 -> createList()
            else -> createList()
        }
    }
}
