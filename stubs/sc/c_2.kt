// Stand-in for the unidentified library type the g5.c_2 builder builds (obfuscated as sc.c_2; no
// served library holds it). Nothing here calls its members.
package sc

interface c_2
