/*
 * Defines a BaseTarget subclass that always passes 3 and keeps a reference string.
 */
package app.reference

class ReferenceTarget(flag: Boolean, val reference: String) : BaseTarget(flag, 3) {
}
