// Stand-in for an unidentified library class (obfuscated ub.b_2); nothing reads it.
package ub

class b_2
