// Stand-in for an unidentified library value handed to a lifecycle callback (obfuscated lk.j_2).
package lk

class j_2
