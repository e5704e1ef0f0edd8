// Stand-in for an unidentified library type PlaybackSupport's second constructor takes (imported as templates.TemplateContainer) (not served): a type app/playback/PlaybackSupport implements or names; nothing
// here calls its members.
package templates

interface TemplateContainer
