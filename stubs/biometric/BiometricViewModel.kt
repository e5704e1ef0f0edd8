// Stand-in for an unidentified library interface merged into PlaybackSupport (imported as biometric.BiometricViewModel) (not served): a type app/playback/PlaybackSupport implements or names; nothing
// here calls its members.
package biometric

interface BiometricViewModel
