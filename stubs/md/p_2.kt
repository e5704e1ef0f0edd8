// Stand-in for Firebase Sessions' session settings values (firebase-sessions is not served).
package md

class p_2
