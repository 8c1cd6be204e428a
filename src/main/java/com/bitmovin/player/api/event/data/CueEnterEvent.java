package com.bitmovin.player.api.event.data;

import android.graphics.Bitmap;

import com.bitmovin.player.config.track.Cue;
import com.bitmovin.player.json.CueEnterEventAdapter;
import com.google.gson.annotations.JsonAdapter;

import org.apache.commons.lang3.d_2;

/**
 * This event is triggered on cue entry and you may get some data from it.
 */
@JsonAdapter(CueEnterEventAdapter.class)
public class CueEnterEvent extends BitmovinPlayerEvent {

    /**
     * Set only by the constructors, and every getter below delegates to it, so each value comes
     * from the Cue itself. JSON goes through CueEnterEventAdapter instead of Gson's field-by-field
     * mapping.
     */
    private Cue cue;

    /**
     * Creates a cue with a specific start and end time, containing text or html
     *
     * @param start start time of the cue
     * @param end end time of the cue
     * @param text text of the cue
     * @param html html of the cue
     */
    public CueEnterEvent(double start, double end, String text, String html) {
        // Builds a new Cue from the given parts, so this event never shares its Cue with the
        // caller.
        cue = new Cue(start, end, text, html);
    }

    /**
     * Creates a cue with a specific start and end time, containing an image
     *
     * @param start start time of the cue
     * @param end end time of the cue
     * @param image bitmap of the image
     */
    public CueEnterEvent(double start, double end, Bitmap image) {
        // Same as above for an image cue: the Cue is created here and owned by this event.
        cue = new Cue(start, end, image);
    }

    /**
     * Creates a cue event with a cue object
     *
     * @param cue cue to emit
     */
    public CueEnterEvent(Cue cue) {
        d_2.a(cue);
        // Stored as given, without copying, so later changes to this Cue show up in the getters.
        this.cue = cue;
    }

    /**
     * Returns the cue object that is entered
     *
     * @return cue being entered
     */
    public Cue getCue() {
        return cue;
    }

    /**
     * Gets the end time of the cue, either text, html or image
     *
     * @return end time of the cue
     */
    public double getEnd() {
        return cue.getEnd();
    }

    /**
     * Gets the html of the cue
     *
     * @return html of the cue
     */
    public String getHtml() {
        return cue.getHtml();
    }

    /**
     * Gets the image of the cue
     *
     * @return bitmap of the image
     */
    public Bitmap getImage() {
        return cue.getImage();
    }

    /**
     * Gets the start time of the cue, either text, html or image
     *
     * @return start time of the cue
     */
    public double getStart() {
        return cue.getStart();
    }

    /**
     * Gets the text of the cue
     *
     * @return text of the cue
     */
    public String getText() {
        return cue.getText();
    }

}
