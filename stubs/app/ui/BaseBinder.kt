// Stand-in for DivKit's DivBaseBinder (DivKit is not served here): MultiTypeListener's kind 3 only
// holds it.
package app.ui

class BaseBinder
