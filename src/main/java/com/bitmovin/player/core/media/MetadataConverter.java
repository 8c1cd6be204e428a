/*
 * Converts Media3 metadata into the player API's Metadata type from three kinds of input: SCTE
 * attributes held in a j_2, ID3 frames, and emsg event messages. For SCTE input,
 * splitScteAttributes breaks the attribute string apart with SCTE_ATTRIBUTE_PATTERN,
 * parseScteMessage turns each piece into a name/value ScteMessage, and the time is converted with
 * DurationUtils. For ID3 input, each frame goes through convertId3Frame, which recurses into
 * chapter sub-frames. Emsg fields are copied one to one. Each call builds new lists and no state
 * is held.
 */
package com.bitmovin.player.core.media;

import androidx.media3.common.C;
import androidx.media3.exoplayer.hls.playlist.j_2;

import com.bitmovin.player.api.metadata.Metadata;
import com.bitmovin.player.api.metadata.emsg.EventMessage;
import com.bitmovin.player.api.metadata.id3.ApicFrame;
import com.bitmovin.player.api.metadata.id3.BinaryFrame;
import com.bitmovin.player.api.metadata.id3.ChapterFrame;
import com.bitmovin.player.api.metadata.id3.ChapterTocFrame;
import com.bitmovin.player.api.metadata.id3.CommentFrame;
import com.bitmovin.player.api.metadata.id3.GeobFrame;
import com.bitmovin.player.api.metadata.id3.Id3Frame;
import com.bitmovin.player.api.metadata.id3.PrivFrame;
import com.bitmovin.player.api.metadata.id3.TextInformationFrame;
import com.bitmovin.player.api.metadata.id3.UrlLinkFrame;
import com.bitmovin.player.api.metadata.scte.ScteMessage;
import com.bitmovin.player.core.platform.DurationUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
public class MetadataConverter {
    private static final y9.a_2 log = y9.b_2.i(MetadataConverter.class);
    /**
     * Each match is one attribute that ends in a comma. Group 1 takes a name="quoted" form, so
     * commas inside the quotes do not split it. Group 2 takes any other text up to a comma. The
     * last attribute has no trailing comma and is never matched by this pattern.
     */
    private static final Pattern SCTE_ATTRIBUTE_PATTERN =
            Pattern.compile("([^,]*=\"[^\"]*\"),|([^,]*),");

    /**
     * Messages keep the order of the attributes, and any piece for which parseScteMessage returns
     * null is dropped.
     */
    public static Metadata parseScteMetadata(j_2 scteMetadata) {
        List<ScteMessage> scteMessages = new ArrayList<>();

        for (String scteMessageStr : splitScteAttributes(scteMetadata.a)) {
            ScteMessage scteMessage = parseScteMessage(scteMessageStr);
            if (scteMessage == null) {
                continue;
            }

            scteMessages.add(scteMessage);
        }

        // The timestamp is derived here from scteMetadata.b. The ID3 and emsg conversions instead
        // use the presentationTime supplied by the caller.
        return new Metadata(scteMessages, DurationUtils.toPresentationTime(scteMetadata.b));
    }

    public static Metadata convertId3Metadata(androidx.media3.common.Metadata id3Metadata, double presentationTime) {
        List<Id3Frame> metadataList = new ArrayList<>();
        // Output keeps input order, one frame per entry. Every entry must be an Id3Frame, or the cast
        // throws. Unrecognised Id3Frame subtypes become null entries in the list rather than being
        // dropped.
        for (int i = 0; i < id3Metadata.length(); i++) {
            Id3Frame metadata = convertId3Frame((androidx.media3.extractor.metadata.id3.Id3Frame) id3Metadata.get(i));
            metadataList.add(metadata);
        }
        final Metadata converted = new Metadata(metadataList, presentationTime);
        return converted;
    }

    private static List<String> splitScteAttributes(String attributesString) {
        Matcher matcher = SCTE_ATTRIBUTE_PATTERN.matcher(attributesString);
        List<String> splitAttributes = new ArrayList<String>();
        // -1 means nothing has matched yet. After the loop it holds the end of the last
        // comma-terminated match, which is where the unterminated tail starts.
        int lastIndex = -1;

        while (matcher.find()) {
            lastIndex = matcher.end();

            // Exactly one alternative takes part in each match, so group 2 is used whenever the
            // quoted form did not match.
            String scteAttribute = matcher.group(1);
            if (scteAttribute == null) {
                scteAttribute = matcher.group(2);
            }

            splitAttributes.add(scteAttribute);
        }

        // With no match at all the result is empty and the whole input is dropped. This covers an
        // empty string and a single attribute with no comma, such as C=2.
        if (lastIndex < 0) {
            return splitAttributes;
        }

        // For A=1,B="x,y",C=2 the matches give A=1 and B="x,y" and set lastIndex to 12, so the
        // tail C=2 is added here. Input ending in a comma adds an empty string here.
        String lastElement = attributesString.substring(lastIndex);
        splitAttributes.add(lastElement);

        return splitAttributes;
    }

    /**
     * Produces one API EventMessage per entry, in input order, each stamped with the caller's
     * presentationTime.
     */
    public static Metadata convertEventMetadata(androidx.media3.common.Metadata id3Metadata, double presentationTime) {
        List<EventMessage> eventMessages = new ArrayList<>();
        for (int i = 0; i < id3Metadata.length(); i++) {
            // Every entry must be a androidx.media3.extractor.metadata.emsg.EventMessage, or the cast throws.
            androidx.media3.extractor.metadata.emsg.EventMessage eventStream = (androidx.media3.extractor.metadata.emsg.EventMessage) id3Metadata.get(i);
            EventMessage event = new EventMessage(
                    eventStream.h,
                    eventStream.i,
                    (eventStream.j == C.TIME_UNSET) ? null : Long.valueOf(eventStream.j),
                    eventStream.k,
                    eventStream.l
            );
            eventMessages.add(event);
        }
        return new Metadata(eventMessages, presentationTime);
    }

    /**
     * Picks a branch with a chain of instanceof checks on the Media3 frame subtype and copies that
     * frame's fields by position into the matching API frame. The first matching branch wins.
     * Unknown subtypes are logged and return null.
     */
    private static Id3Frame convertId3Frame(androidx.media3.extractor.metadata.id3.Id3Frame exoPlayerFrame) {
        Id3Frame bitmovinFrame = null;
        if (exoPlayerFrame instanceof androidx.media3.extractor.metadata.id3.ApicFrame) {
            androidx.media3.extractor.metadata.id3.ApicFrame exoPlayerApicFrame = (androidx.media3.extractor.metadata.id3.ApicFrame) exoPlayerFrame;
            bitmovinFrame = new ApicFrame(
                    exoPlayerApicFrame.i,
                    exoPlayerApicFrame.j,
                    exoPlayerApicFrame.k,
                    exoPlayerApicFrame.l
            );
        } else if (exoPlayerFrame instanceof androidx.media3.extractor.metadata.id3.BinaryFrame) {
            androidx.media3.extractor.metadata.id3.BinaryFrame exoPlayerBinaryFrame = (androidx.media3.extractor.metadata.id3.BinaryFrame) exoPlayerFrame;
            bitmovinFrame = new BinaryFrame(
                    exoPlayerBinaryFrame.h,
                    exoPlayerBinaryFrame.i
            );
        } else if (exoPlayerFrame instanceof androidx.media3.extractor.metadata.id3.ChapterFrame) {
            androidx.media3.extractor.metadata.id3.ChapterFrame exoPlayerChapterFrame = (androidx.media3.extractor.metadata.id3.ChapterFrame) exoPlayerFrame;
            // Sub-frames are converted recursively into an array of length b(). An unrecognised
            // child becomes a null slot, so the array keeps its length.
            Id3Frame[] bitmovinSubFrames = new Id3Frame[exoPlayerChapterFrame.b()];
            for (int i = 0; i < exoPlayerChapterFrame.b(); i++) {
                bitmovinSubFrames[i] = convertId3Frame(exoPlayerChapterFrame.a(i));
            }
            bitmovinFrame = new ChapterFrame(
                    exoPlayerChapterFrame.i,
                    exoPlayerChapterFrame.j,
                    exoPlayerChapterFrame.k,
                    exoPlayerChapterFrame.l,
                    exoPlayerChapterFrame.m,
                    bitmovinSubFrames
            );
        } else if (exoPlayerFrame instanceof androidx.media3.extractor.metadata.id3.ChapterTocFrame) {
            androidx.media3.extractor.metadata.id3.ChapterTocFrame exoRlayChapterTocFrame = (androidx.media3.extractor.metadata.id3.ChapterTocFrame) exoPlayerFrame;
            // Converts sub-frames recursively, as the chapter branch does, so nesting goes as deep
            // as the input's own nesting.
            Id3Frame[] bitmovinSubFrames = new Id3Frame[exoRlayChapterTocFrame.b()];
            for (int i = 0; i < exoRlayChapterTocFrame.b(); i++) {
                bitmovinSubFrames[i] = convertId3Frame(exoRlayChapterTocFrame.a(i));
            }
            bitmovinFrame = new ChapterTocFrame(
                    exoRlayChapterTocFrame.i,
                    exoRlayChapterTocFrame.j,
                    exoRlayChapterTocFrame.k,
                    exoRlayChapterTocFrame.l,
                    bitmovinSubFrames
            );
        } else if (exoPlayerFrame instanceof androidx.media3.extractor.metadata.id3.CommentFrame) {
            androidx.media3.extractor.metadata.id3.CommentFrame exoPlayerCommentFrame = (androidx.media3.extractor.metadata.id3.CommentFrame) exoPlayerFrame;
            bitmovinFrame = new CommentFrame(
                    exoPlayerCommentFrame.i,
                    exoPlayerCommentFrame.j,
                    exoPlayerCommentFrame.k
            );
        } else if (exoPlayerFrame instanceof androidx.media3.extractor.metadata.id3.GeobFrame) {
            androidx.media3.extractor.metadata.id3.GeobFrame exoPlayerGeobFrame = (androidx.media3.extractor.metadata.id3.GeobFrame) exoPlayerFrame;
            bitmovinFrame = new GeobFrame(
                    exoPlayerGeobFrame.i,
                    exoPlayerGeobFrame.j,
                    exoPlayerGeobFrame.k,
                    exoPlayerGeobFrame.l
            );
        } else if (exoPlayerFrame instanceof androidx.media3.extractor.metadata.id3.PrivFrame) {
            androidx.media3.extractor.metadata.id3.PrivFrame exoPlayerPrivFrame = (androidx.media3.extractor.metadata.id3.PrivFrame) exoPlayerFrame;
            bitmovinFrame = new PrivFrame(
                    exoPlayerPrivFrame.i,
                    exoPlayerPrivFrame.j
            );
        } else if (exoPlayerFrame instanceof androidx.media3.extractor.metadata.id3.TextInformationFrame) {
            androidx.media3.extractor.metadata.id3.TextInformationFrame exoPlayerTextFrame = (androidx.media3.extractor.metadata.id3.TextInformationFrame) exoPlayerFrame;
            bitmovinFrame = new TextInformationFrame(
                    exoPlayerTextFrame.h,
                    exoPlayerTextFrame.i,
                    exoPlayerTextFrame.j
            );
        } else if (exoPlayerFrame instanceof androidx.media3.extractor.metadata.id3.UrlLinkFrame) {
            androidx.media3.extractor.metadata.id3.UrlLinkFrame exoPlayerUrlLinkFrame = (androidx.media3.extractor.metadata.id3.UrlLinkFrame) exoPlayerFrame;
            bitmovinFrame = new UrlLinkFrame(
                    exoPlayerUrlLinkFrame.h,
                    exoPlayerUrlLinkFrame.i,
                    exoPlayerUrlLinkFrame.j
            );
        } else {
            // Only logs. The caller still receives null and adds it to its list.
            log.b("exoPlayerFrame could not be converted to a bitmovinFrame");
        }
        return bitmovinFrame;
    }

    /**
     * A null piece gives null. Without '=' the value is null, so a bare FLAG gives name FLAG with
     * no value, and an empty string gives an empty name. For X="5" the name is X and the second
     * piece is passed to DurationUtils.trim with '"'.
     */
    private static ScteMessage parseScteMessage(String scteMessageStr) {
        if (scteMessageStr == null) {
            return null;
        }

        String[] splitString = scteMessageStr.split("=");
        String messageName = splitString[0];
        String messageString = null;
        if (splitString.length > 1) {
            messageString = DurationUtils.trim(splitString[1], '"');
        }

        final ScteMessage message = new ScteMessage(messageName, messageString);
        return message;
    }
}
