package com.bitmovin.player.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.bitmovin.player.json.RemoteControlConfigurationAdapter;
import com.google.gson.annotations.JsonAdapter;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.d_2;

/**
 * Object that contains all remote control configuration
 */
@JsonAdapter(RemoteControlConfigurationAdapter.class)
public class RemoteControlConfiguration extends Configuration {

    private String receiverStylesheetUrl = null;
    /**
     * The setter stores the caller's map without copying and the getter returns it. Edits made
     * through either reference change this configuration and what gets parceled.
     */
    private Map<String, String> customReceiverConfiguration = new HashMap<>();
    private boolean castEnabled = true;

    /**
     * Returns the custom configuration for the Chromecast receiver.
     *
     * @return a map with key/value pairs for the Chromecast receiver
     */
    public Map<String, String> getCustomReceiverConfiguration() {
        return customReceiverConfiguration;
    }

    /**
     * Returns the stylesheet used for the Chromecast receiver.
     *
     * @return Stylesheet of the chromecast receiver
     */
    public String getReceiverStylesheetUrl() {
        return receiverStylesheetUrl;
    }

    /**
     * Indicates if casting is enabled
     * @return true if casting is enabled
     */
    public boolean isCastEnabled() {
        return castEnabled;
    }

    /**
     * Set if casting is enabled
     * @param castEnabled true to enable casting
     */
    public void setCastEnabled(boolean castEnabled) {
        this.castEnabled = castEnabled;
    }

    public void setCustomReceiverConfiguration(Map<String, String> customReceiverConfiguration) {
        d_2.a(customReceiverConfiguration);
        this.customReceiverConfiguration = customReceiverConfiguration;
    }

    /**
     * Set the stylesheet used for the Chromecast receiver.
     *
     * @param receiverStylesheetUrl Stylesheet url for the Chromecast receiver
     */
    public void setReceiverStylesheetUrl(String receiverStylesheetUrl) {
        this.receiverStylesheetUrl = receiverStylesheetUrl;
    }

    public RemoteControlConfiguration() {

    }

    // region Parcelable implementation

    public static final Parcelable.Creator<RemoteControlConfiguration> CREATOR
            = new Parcelable.Creator<RemoteControlConfiguration>() {
        @Override
        public RemoteControlConfiguration createFromParcel(Parcel in) {
            return new RemoteControlConfiguration(in);
        }

        @Override
        public RemoteControlConfiguration[] newArray(int size) {
            return new RemoteControlConfiguration[size];
        }
    };

    /**
     * Reads mirror writeToParcel: stylesheet, entry count, that many key/value pairs, then the
     * cast flag.
     */
    private RemoteControlConfiguration(Parcel in) {
        super(in);
        receiverStylesheetUrl = in.readString();

        int customReceiverConfigurationSize = in.readInt();
        for (int i = 0; i < customReceiverConfigurationSize; i++) {
            // Fills the map created by the field initializer, which has already run after
            // super(in). A repeated key keeps its last value.
            customReceiverConfiguration.put(in.readString(), in.readString());
        }
        // Any non-zero byte reads as true.
        castEnabled = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(receiverStylesheetUrl);
        Set<Map.Entry<String, String>> customReceiverConfigurationEntries = customReceiverConfiguration.entrySet();
        // The count comes before the pairs so the reader knows how many to take. HashMap order may
        // vary between runs, which does not matter because entries are keyed.
        dest.writeInt(customReceiverConfigurationEntries.size());

        for (Map.Entry<String, String> entry : customReceiverConfigurationEntries) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        dest.writeByte((byte) (castEnabled ? 1 : 0));
    }

    // endregion
}
