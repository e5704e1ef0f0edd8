package checklist

/**
 * The host of a CheckListAdapter (the note editor); the adapter keeps it as its owner.
 */
interface CheckListLister
