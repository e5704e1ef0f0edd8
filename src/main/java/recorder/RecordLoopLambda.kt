/*
 * Runs the recorder's file-writing loop, which start launches on the IO dispatcher.
 */
package recorder

internal suspend fun WaveRecorder.recordLoop() {
    recordToFile()
}
