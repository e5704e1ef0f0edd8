// Stand-in for an unidentified library codec handle (imported as codec.CodecHandle), made by
// codec.CodecProvider. Nothing here calls its members.
package codec

interface CodecHandle
