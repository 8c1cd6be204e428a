package com.bitmovin.player.cast;

import android.content.Context;

import com.bitmovin.player.cast.data.MetadataMessage;
import com.bitmovin.player.cast.session.CastSessionListener;
import com.bitmovin.player.json.JsonConverter;
import com.bitmovin.player.util.cast.CastSessionChecks;
import com.google.android.gms.cast.CastDevice;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Manager for Chromecast.
 */
public class BitmovinCastManager {
    /**
     * Process-wide instance. Once set it is never replaced, so only the first initialize call
     * decides the ids, namespace, version and activity class.
     */
    private static BitmovinCastManager currentInstance;

    private String applicationId;
    private Class castControllerActivityClass;
    private GoogleCastReceiverVersion googleCastReceiverVersion;
    private String messageNamespace;
    private com.google.android.gms.cast.framework.b castContext;
    private CastDialogController castDialogController;
    // 1 means that no cast device is available
    private int castState = 1;
    /**
     * Copy-on-write, so dispatchMessage iterates a snapshot. Callbacks may add or remove
     * themselves, or be changed from another thread, while a message is being delivered.
     */
    private List<com.google.android.gms.cast.e_2.d_2> messageReceivedCallbacks;

    /**
     * Kept in fields so the same listener instances are handed over on every updateContext call
     * and for every session.
     */
    private com.google.android.gms.cast.e_2.d_2 messageListener = this::dispatchMessage;
    private com.google.android.gms.cast.framework.e_2 castStateListener = this::setCastState;
    private CastSessionListener sessionListener = new CastSessionListener() {
        // Each newly started session gets the message channel. A session already running when
        // updateContext is called is handled there instead.
        @Override
        public void onSessionStarted(com.google.android.gms.cast.framework.d_2 session, String sessionId) {
            registerMessageChannel(session);
        }
    };

    private BitmovinCastManager(String applicationId,
                               String messageNamespace, GoogleCastReceiverVersion googleCastReceiverVersion,Class castControllerActivityClass) {
        this.applicationId = applicationId;
        this.messageNamespace = messageNamespace;
        this.castControllerActivityClass = castControllerActivityClass;
        this.googleCastReceiverVersion = googleCastReceiverVersion;
        this.messageReceivedCallbacks = new CopyOnWriteArrayList<>();
    }

    /**
     * Gets the current instance.
     *
     * @return a BitmovinCastManager instance
     */
    public static BitmovinCastManager getInstance() {
        // Lazily initializes with the V2 defaults and ExpandedControllerActivity. Any initialize
        // call made after this is ignored, so custom setup must come first.
        if (!isInitialized()) {
            BitmovinCastManager.initialize();
        }
        return currentInstance;
    }

    /**
     * Initializes the current instance with the default ids.
     */
    public static void initialize() {
        BitmovinCastManager.initialize(ExpandedControllerActivity.class);
    }

    /**
     * Initializes the current instance with a custom ControllerActivity and default ids.
     *
     * @param castControllerActivityClass class of the ControllerActivity
     */
    public static void initialize(Class castControllerActivityClass) {
        // A null application id selects the default V2 id and namespace.
        BitmovinCastManager.initialize(null, GoogleCastReceiverVersion.V2, null, castControllerActivityClass);
    }

    /**
     * Initializes the current instance with a custom receiver version.
     *
     * @param version receiver v3 or v2
     */
    public static void initialize(GoogleCastReceiverVersion version) {
        // A null application id selects the default id and namespace of the given version, with
        // ExpandedControllerActivity.
        initialize(null, version, null);
    }

    /**
     * Initializes the current instance with an application identifier and custom namespace.
     *
     * @param applicationId The registered application identifier
     * @param messageNamespace The namespace for custom messages
     */
    @Deprecated
    public static void initialize(String applicationId, String messageNamespace) {
        initialize(applicationId, GoogleCastReceiverVersion.V2, messageNamespace, ExpandedControllerActivity.class);
    }

    /**
     * Initializes the current instance with an application identifier, a custom ControllerActivity
     * and a custom namespace.
     *
     * @param applicationId The registered application identifier
     * @param messageNamespace The namespace for custom messages
     * @param castControllerActivityClass class of the ControllerActivity
     */
    @Deprecated
    public static synchronized void initialize(String applicationId, String messageNamespace, Class castControllerActivityClass) {
        initialize(applicationId, GoogleCastReceiverVersion.V2, messageNamespace, castControllerActivityClass);
    }

    /**
     * Initializes the current instance with an application identifier, a custom receiver version
     * and a custom namespace.
     *
     * @param applicationId The registered application identifier
     * @param version receiver v3 or v2
     * @param messageNamespace The namespace for custom messages
     */
    public static void initialize(String applicationId, GoogleCastReceiverVersion version, String messageNamespace) {
        initialize(applicationId, version, messageNamespace, ExpandedControllerActivity.class);
    }

    /**
     * Initializes the current instance with an application identifier, a custom ControllerActivity,
     * a custom namespace and a custom receiver version.
     *
     * @param applicationId The registered application identifier
     * @param version receiver v3 or v2
     * @param messageNamespace The namespace for custom messages
     * @param castControllerActivityClass class of the ControllerActivity
     */
    public static synchronized void initialize(String applicationId, GoogleCastReceiverVersion version, String messageNamespace,
                                               Class castControllerActivityClass) {
        // Repeat calls return silently, even when the arguments differ.
        if (BitmovinCastManager.isInitialized()) {
            return;
        }

        // Defaults apply only when no id is given, and any passed namespace is then overwritten.
        // With an explicit id, version and namespace are kept as passed, so the namespace may stay
        // null. A null version here makes the switch throw NullPointerException.
        if (applicationId == null) {
            switch (version) {
                case V3:
                    applicationId = "YOUR_CAST_V3_APP_ID";
                    messageNamespace = "urn:x-cast:com.bitmovin.player.caf";
                    break;
                case V2:
                default:
                    applicationId = "YOUR_CAST_V2_APP_ID";
                    // Any version other than V3 ends up as V2.
                    version = GoogleCastReceiverVersion.V2;
                    messageNamespace = "urn:x-cast:com.bitmovin.player.cast2";
                    break;
            }
        }

        currentInstance = new BitmovinCastManager(applicationId,
                messageNamespace, version, castControllerActivityClass);
    }

    /**
     * Checks if the Cast Manager is available.
     *
     * @return true if the Cast Manager is available
     */
    public boolean isCastAvailable() {
        // Every state other than 1 counts as available, connecting and connected included. The
        // state stays 1 until updateContext has run.
        return this.castState != 1;
    }

    /**
     * Checks if the Cast Manager is connected.
     *
     * @return true if the Cast Manager is connected
     */
    public boolean isConnected() {
        return this.castState == 4;
    }

    /**
     * Checks if the Cast Manager is connecting.
     *
     * @return true if the Cast Manager is connecting
     */
    public boolean isConnecting() {
        return this.castState == 3;
    }

    /**
     * Checks if the Cast Manager is initialized.
     *
     * @return true if the Cast Manager is initialized
     */
    public static boolean isInitialized() {
        return currentInstance != null;
    }

    /**
     * Returns Google Cast application identifier used for Chromecast.
     *
     * @return The application identifier
     */
    public String getApplicationId() {
        return this.applicationId;
    }

    /**
     * Returns the Class used for the CastControllerActivity.
     *
     * @return The class of the CastControllerActivity
     */
    public Class getCastControllerActivityClass() {
        return this.castControllerActivityClass;
    }

    /**
     * Returns the Google Cast receiver version used for the Chromecast.
     *
     * @return The {@link GoogleCastReceiverVersion google cast receiver version}
     */
    public GoogleCastReceiverVersion getGoogleCastReceiverVersion() {
        return this.googleCastReceiverVersion;
    }

    /**
     * Returns namespace for Chromecast messages.
     *
     * @return google cast namespace
     */
    public String getMessageNamespace() {
        return this.messageNamespace;
    }

    /**
     * Disconnect from the Chromecast device.
     */
    public void disconnect() {
        // Requires updateContext first, because castContext is null before that.
        this.castContext.e().c(true);
    }

    /**
     * Adds a callback which is invoked when a message was received.
     *
     * @param messageReceivedCallback cast message callback
     */
    public void addMessageReceivedCallback(com.google.android.gms.cast.e_2.d_2 messageReceivedCallback) {
        this.messageReceivedCallbacks.add(messageReceivedCallback);
    }

    /**
     * Removes a previously registered message callback.
     *
     * @param messageReceivedCallback cast message callback
     */
    public void removeMessageReceivedCallback(com.google.android.gms.cast.e_2.d_2 messageReceivedCallback) {
        this.messageReceivedCallbacks.remove(messageReceivedCallback);
    }

    /**
     * Opens the Chromecast device selection dialog.
     *
     * @return true if dialog was shown, otherwise false
     */
    public boolean showDialog() {
        // Requires updateContext first, because castDialogController is null before that.
        return this.castDialogController.showDialog();
    }

    /**
     * Set context for use with Cast.
     *
     * @param context context from activity where Cast is used
     */
    public void updateContext(Context context) {
        // Must come first: the dialog controller and the session lookup below read castContext.
        setupCastContext(context);

        this.castDialogController = new CastDialogController(context);
        this.castDialogController.setRouteSelector(this.castContext.d());

        com.google.android.gms.cast.framework.d_2 session = this.castContext.e().e();
        // Covers a session that was already running when the context is set. onSessionStarted
        // handles sessions started later.
        if (CastSessionChecks.isValid(session)) {
            registerMessageChannel(session);
        }
    }

    /**
     * Sends message to Chromecast receiver with predefined namespace.
     *
     * @param message string or json string to receiver
     * @return true if successful, otherwise false
     * @throws IllegalStateException thrown if method is called before update context
     */
    public boolean sendMessage(String message) throws IllegalStateException, IllegalArgumentException {
        return this.sendMessage(message, this.getMessageNamespace());
    }

    /**
     * Sends metadata message to Chromecast receiver.
     *
     * @param metadata map containing additional source metadata
     * @return true if successful, otherwise false
     * @throws IllegalStateException thrown if method is called before update context
     */
    public boolean sendMetadata(Map<String,?> metadata) throws IllegalStateException, IllegalArgumentException {
        Object messageType;

        // V3 receivers get the string type "METADATA"; V2 and any other version get the number 2.
        // The message goes as JSON on the manager's namespace.
        switch(this.googleCastReceiverVersion) {
            case V3:
                messageType = "METADATA";
                break;
            default:
                messageType = 2;
                break;
        }
        MetadataMessage metadataMessage = new MetadataMessage(messageType, metadata);
        return this.sendMessage(JsonConverter.getInstance().toJson(metadataMessage));
    }

    /**
     * Sends message to Chromecast receiver with custom namespace.
     *
     * @param message string or json string to receiver
     * @param namespace message namespace
     * @return true if successful, otherwise false
     * @throws IllegalStateException thrown if method is called before update context
     */
    public boolean sendMessage(String message, String namespace) throws IllegalStateException, IllegalArgumentException {
        // State is checked before the message, so a null message sent before updateContext throws
        // IllegalStateException.
        if (this.castContext == null) {
            throw new IllegalStateException("updateContext must be called before messages can be send");
        }

        if (message == null) {
            throw new IllegalArgumentException("message might not be null");
        }

        // A null namespace falls back to the manager's. If that is null too, nothing is sent and
        // false is returned.
        if (namespace == null) {
            namespace = this.getMessageNamespace();
        }

        if (namespace == null) {
            return false;
        }

        com.google.android.gms.cast.framework.d_2 session = this.castContext.e().e();
        // With no valid session this returns false rather than throwing.
        if (CastSessionChecks.isValid(session)) {
            session.t(namespace, message);
            return true;
        }

        return false;
    }

    /**
     * Each call passes the same listener instances from the fields, so repeated updateContext
     * calls reuse them.
     */
    private void setupCastContext(Context context) {
        this.castContext = com.google.android.gms.cast.framework.b.g(context);

        this.castContext.e().h(this.sessionListener, com.google.android.gms.cast.framework.d_2.class);
        this.castContext.e().b(this.sessionListener, com.google.android.gms.cast.framework.d_2.class);

        this.castContext.h(this.castStateListener);
        this.castContext.a(this.castStateListener);

        this.castState = this.castContext.c();
    }

    private void registerMessageChannel(com.google.android.gms.cast.framework.d_2 session) {
        try {
            // Failures are printed and not rethrown, so session start and updateContext carry on.
            session.u(this.messageNamespace, this.messageListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dispatchMessage(CastDevice castDevice, String namespace, String message) {
        // Iterates a snapshot of the list. A callback that throws stops delivery to the callbacks
        // after it.
        for (com.google.android.gms.cast.e_2.d_2 messageReceivedCallback : this.messageReceivedCallbacks) {
            messageReceivedCallback.onMessageReceived(castDevice, namespace, message);
        }
    }

    private void setCastState(int castState) {
        this.castState = castState;
    }
}
