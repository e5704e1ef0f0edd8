// Stand-in for an unidentified library key (obfuscated ao.c_2).
package ao

class c_2
