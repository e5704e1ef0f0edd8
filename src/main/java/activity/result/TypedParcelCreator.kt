/*
 * Rebuilds objects from a Parcel, with proto choosing one of thirty types: ActivityResult,
 * IntentSenderRequest or a media3 metadata class. createFromParcel and newArray share the same
 * proto-to-type table, so a case added to one must be added to the other under the same number.
 * Values 0 to 28 are matched one by one, and every other value, negative ones included, falls
 * through to SpliceInsertCommand.
 */
package activity.result

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.media3.common.DrmInitData
import androidx.media3.common.Metadata
import androidx.media3.common.StreamKey
import androidx.media3.container.MdtaMetadataEntry
import androidx.media3.container.Mp4LocationData
import androidx.media3.container.Mp4TimestampData
import androidx.media3.exoplayer.hls.HlsTrackMetadataEntry
import androidx.media3.extractor.metadata.dvbsi.AppInfoTable
import androidx.media3.extractor.metadata.emsg.EventMessage
import androidx.media3.extractor.metadata.flac.PictureFrame
import androidx.media3.extractor.metadata.flac.VorbisComment
import androidx.media3.extractor.metadata.icy.IcyHeaders
import androidx.media3.extractor.metadata.icy.IcyInfo
import androidx.media3.extractor.metadata.id3.ApicFrame
import androidx.media3.extractor.metadata.id3.BinaryFrame
import androidx.media3.extractor.metadata.id3.ChapterFrame
import androidx.media3.extractor.metadata.id3.ChapterTocFrame
import androidx.media3.extractor.metadata.id3.CommentFrame
import androidx.media3.extractor.metadata.id3.GeobFrame
import androidx.media3.extractor.metadata.id3.InternalFrame
import androidx.media3.extractor.metadata.id3.MlltFrame
import androidx.media3.extractor.metadata.id3.PrivFrame
import androidx.media3.extractor.metadata.id3.TextInformationFrame
import androidx.media3.extractor.metadata.id3.UrlLinkFrame
import androidx.media3.extractor.metadata.mp4.MotionPhotoMetadata
import androidx.media3.extractor.metadata.mp4.SmtaMetadataEntry
import androidx.media3.extractor.metadata.scte35.PrivateCommand
import androidx.media3.extractor.metadata.scte35.SpliceInsertCommand
import qb.o0_2

/**
 * proto is fixed at construction, so each instance produces only one type; a null parcel fails
 * with a NullPointerException from the !! in every branch.
 */
class TypedParcelCreator(
    val proto: Int,
) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel?): Any {
        return when (proto) {
            // Reads a result code, then an int flag: 0 means no Intent follows and data stays
            // null, and any other value means an Intent is read next. Example: ints -1 then 0 give
            // ActivityResult(-1, null).
            0 -> {
                val resultCode = parcel!!.readInt()
                val data = if (parcel.readInt() == 0) null else Intent.CREATOR.createFromParcel(parcel)
                ActivityResult(resultCode, data)
            }

            // Fields are read in a fixed order: IntentSender, optional fill-in Intent, flags mask,
            // flags values. The sender must be present, since a null read fails the !! before the
            // cast.
            1 -> {
                val sender = parcel!!.readParcelable<Parcelable>(IntentSender::class.java.classLoader)!! as IntentSender
                val fillInIntent = parcel.readParcelable<Intent>(Intent::class.java.classLoader)
                val flagsMask = parcel.readInt()
                val flagsValues = parcel.readInt()
                IntentSenderRequest(sender, fillInIntent, flagsMask, flagsValues)
            }

            // This case and the other one-argument cases hand the whole parcel to that type's own
            // Parcel constructor, which reads its fields itself.
            2 -> DrmInitData(parcel!!)

            3 -> Metadata(parcel!!)

            4 -> StreamKey(parcel!!)

            5 -> MdtaMetadataEntry(parcel!!)

            6 -> Mp4LocationData(parcel!!)

            7 -> Mp4TimestampData(parcel!!)

            8 -> HlsTrackMetadataEntry(parcel!!)

            // The url string is read before the control code, but the constructor takes them in
            // the opposite order; a null url fails the !!.
            9 -> {
                val url = parcel!!.readString()!!
                val controlCode = parcel.readInt()
                AppInfoTable(controlCode, url)
            }

            10 -> EventMessage(parcel!!)

            11 -> PictureFrame(parcel!!)

            12 -> VorbisComment(parcel!!)

            13 -> IcyHeaders(parcel!!)

            14 -> IcyInfo(parcel!!)

            15 -> ApicFrame(parcel!!)

            16 -> BinaryFrame(parcel!!)

            17 -> ChapterFrame(parcel!!)

            18 -> ChapterTocFrame(parcel!!)

            19 -> CommentFrame(parcel!!)

            20 -> GeobFrame(parcel!!)

            21 -> InternalFrame(parcel!!)

            22 -> MlltFrame(parcel!!)

            23 -> PrivFrame(parcel!!)

            // Reads a non-null id, an optional description and a non-null string array, then
            // passes the array through o0_2.o before building the frame.
            24 -> {
                val id = parcel!!.readString()!!
                val description = parcel.readString()
                val values = parcel.createStringArray()!!
                TextInformationFrame(id, description, o0_2.o(values))
            }

            25 -> UrlLinkFrame(parcel!!)

            26 -> MotionPhotoMetadata(parcel!!)

            27 -> SmtaMetadataEntry(parcel!!)

            28 -> PrivateCommand(parcel!!)

            else ->  SpliceInsertCommand(parcel!!)
        }
    }

    /**
     * Returns an all-null array of length size, with its element type chosen by the same proto
     * table as createFromParcel; a negative size throws NegativeArraySizeException.
     */
    override fun newArray(size: Int): Array<out Any?> {
        return when (proto) {
            0 -> arrayOfNulls<ActivityResult>(size)

            1 -> arrayOfNulls<IntentSenderRequest>(size)

            2 -> arrayOfNulls<DrmInitData>(size)

            3 -> arrayOfNulls<Metadata>(size)

            4 -> arrayOfNulls<StreamKey>(size)

            5 -> arrayOfNulls<MdtaMetadataEntry>(size)

            6 -> arrayOfNulls<Mp4LocationData>(size)
            7 -> arrayOfNulls<Mp4TimestampData>(size)
            8 -> arrayOfNulls<HlsTrackMetadataEntry>(size)
            9 -> arrayOfNulls<AppInfoTable>(size)
            10 -> arrayOfNulls<EventMessage>(size)
            11 -> arrayOfNulls<PictureFrame>(size)
            12 -> arrayOfNulls<VorbisComment>(size)
            13 -> arrayOfNulls<IcyHeaders>(size)
            14 -> arrayOfNulls<IcyInfo>(size)
            15 -> arrayOfNulls<ApicFrame>(size)
            16 -> arrayOfNulls<BinaryFrame>(size)
            17 -> arrayOfNulls<ChapterFrame>(size)
            18 -> arrayOfNulls<ChapterTocFrame>(size)
            19 -> arrayOfNulls<CommentFrame>(size)
            20 -> arrayOfNulls<GeobFrame>(size)
            21 -> arrayOfNulls<InternalFrame>(size)
            22 -> arrayOfNulls<MlltFrame>(size)
            23 -> arrayOfNulls<PrivFrame>(size)
            24 -> arrayOfNulls<TextInformationFrame>(size)
            25 -> arrayOfNulls<UrlLinkFrame>(size)
            26 -> arrayOfNulls<MotionPhotoMetadata>(size)
            27 -> arrayOfNulls<SmtaMetadataEntry>(size)
            28 -> arrayOfNulls<PrivateCommand>(size)
            else -> arrayOfNulls<SpliceInsertCommand>(size)
        }
    }
}
