// Stand-in for DivKit's expression evaluator (obfuscated as il.k_2; DivKit is not served), the
// receiver of the list helpers in app/store/InternalHelpers. Nothing here calls its members.
package il

interface k_2
