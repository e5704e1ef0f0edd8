// Stand-in for an unidentified media3 factory interface merged into PlaybackSupport (imported as datasource.DataSourceProvider) (not served): a type app/playback/PlaybackSupport implements or names; nothing
// here calls its members.
package datasource

interface DataSourceProvider
