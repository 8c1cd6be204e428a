/*
 * Keeps a visitor's chat session alive by long polling for notifications and turning them into
 * listener events. pollMessages builds an ApiClient from the stored session token and requests
 * messages with the stored notification count. A successful batch goes through
 * processLongPollingMessages, then checkAndReconnect starts the next poll while the app is
 * foreground, the widget hidden and the visitor not passive. Failures go through
 * handleMessageError, which decides whether to poll again. startNewSession stores a fresh token,
 * and deactivateUser chains into closeSession.
 */
package app.widget;

import android.content.Context;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.ApiError;
import app.api.NewSessionRequest;

import app.data.BaseSerialA;
import app.data.BaseSerialE;
import app.data.BlobHolderA;
import app.data.RefNumericRecord;
import app.data.SixTextNumericRecord;
import app.data.TextPairRecord;
import app.data.TextRefNumericRecord;
import app.data.TextRefNumericRecordC;
import app.data.TextRefNumericRecordD;
import app.data.TextTextNumericListRecord;
import app.data.TextTextNumericRecord;
import app.data.VectorListHolder;

import app.events.LabelNoteEvent;
import app.events.NotificationEventListener;
import app.events.PairEvent;
import app.events.TextRefEventB;
import app.events.TextRefEventC;
import app.events.TextRefEventD;
import app.events.TextTitleEvent;
import app.events.TitleEvent;

import app.widget2.WidgetPreferences;
import app.widget2.WidgetUtils;

import java.nio.charset.Charset;
import java.util.List;

public class SessionManager {
    /**
     * Created lazily by the synchronized getInstance; reset() nulls it so the next getInstance
     * builds a fresh manager while pending callbacks still hold the old one.
     */
    private static SessionManager instance = null;
    /**
     * Rebuilt by initApiClient before each API call; when the stored token is blank it keeps its
     * previous value, which is null on a new manager.
     */
    private ApiClient mApiClient;
    /**
     * Counts notifications accepted since the last reset or new session; its value before each
     * increment is stored as the latest notification count that pollMessages sends.
     */
    public Long messageCounter = 0L;

    // Accepts a notification only if it is newer than the last stored timestamp.
    private boolean tryAcceptMessage(Context context, Double timestamp) {
        WidgetPreferences widgetPreferences = new WidgetPreferences(context);
        // Only a strictly newer timestamp passes: with 100.0 stored, 101.5 is accepted and stored,
        // and a repeat of 101.5 compares equal and is dropped. A null timestamp throws while
        // unboxing, which the caller's catch logs.
        if (Double.compare(widgetPreferences.getLastNotificationTimestamp(), timestamp) < 0) {
            widgetPreferences.setLastNotificationTimestamp(timestamp);
            // The saved count is the one before the increment: with the counter at 3, 3 is stored
            // and the counter becomes 4.
            Long previousCount = this.messageCounter;
            this.messageCounter = Long.valueOf(this.messageCounter.longValue() + 1);
            widgetPreferences.setLatestNotificationCount(previousCount);
            return true;
        }
        return false;
    }

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    private SessionManager() {
    }

    /**
     * Reconnects for a null error, a session error whose message is temporary error, a
     * notification error whose message is null or anything but 0, and any connection error; other
     * session errors and any other error kind end the polling loop, some after logging.
     */
    private void handleMessageError(Context context, ApiError error) {
        WidgetUtils.log("Handle Message Error : " + (error != null ? error.message : null));
        try {
            // After reset() clears the singleton, late error callbacks do nothing, so a closed
            // session does not restart polling.
            if (instance == null) {
                return;
            }
            if (error == null) {
                checkAndReconnect(context);
                return;
            }
            if (error.isSessionError()) {
                if (error.message != null && error.message.equals("temporary error")) {
                    checkAndReconnect(context);
                } else if (error.message != null && error.message.equals("invalid session token")) {
                } else {
                    if (error.message != null && error.message.equals("invalid notification request")) {
                    } else if (error.message != null && error.message.equals("aborted")) {
                        WidgetUtils.log("Error-----> " + error.message);
                    } else {
                        WidgetUtils.log("Error-----> " + error.message);
                    }
                }
            } else if (error.isNotificationError()) {
                if (error.message == null) {
                    checkAndReconnect(context);
                } else if (!error.message.equals("0")) {
                    checkAndReconnect(context);
                }
            } else if (error.isConnectionError()) {
                checkAndReconnect(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
            WidgetUtils.log("Exception in handleMessagesError " + e.getMessage());
        }
    }

    /**
     * pollMessages passes only VectorListHolder responses, so the cast succeeds; a null holder
     * leads to a reconnect check instead of processing.
     */
    private void processLongPollingMessages(Context context, Object responseObject) {
        VectorListHolder holder = (VectorListHolder) responseObject;
        List<BaseSerialE> notification_list = null;
        if (holder == null) {
            checkAndReconnect(context);
        } else {
            notification_list = holder.items;
            try {
                if (notification_list != null) {
                    if (notification_list.size() > 0) {
                        NotificationEventListener eventListener = Widget.getInstance(context).getEventListener();
                        WidgetPreferences widgetPreferences = new WidgetPreferences(context);
                        // Each record is handled by the first branch whose type it matches, so a
                        // record matching several types is handled once; every branch reads the
                        // record's amount as its timestamp and acts only when tryAcceptMessage
                        // accepts it.
                        for (BaseSerialE notification : notification_list) {
                            if (notification instanceof TextRefNumericRecordC) {
                                Double timestamp = ((TextRefNumericRecordC) notification).amount;
                                if (tryAcceptMessage(context, timestamp)) {
                                    TextRefEventC textRefEventC = new TextRefEventC();
                                    textRefEventC.name = ((TextRefNumericRecordC) notification).name;
                                    // Acceptance has already advanced the stored timestamp and
                                    // counter, so with no listener the notification is consumed
                                    // without an event or unread increment, and the same timestamp
                                    // would be rejected if it arrived again.
                                    if (eventListener != null) {
                                        widgetPreferences.setLatestUnreadCount(widgetPreferences.getLatestUnreadCount() + 1);
                                        eventListener.onSubscribedNotificationEventReceived(textRefEventC);
                                    }
                                }
                            } else if (notification instanceof TextRefNumericRecord) {
                                Double timestamp = ((TextRefNumericRecord) notification).amount;
                                if (tryAcceptMessage(context, timestamp)) {
                                    TextRefEventB textRefEventB = new TextRefEventB();
                                    textRefEventB.name = ((TextRefNumericRecord) notification).name;
                                    if (eventListener != null) {
                                        widgetPreferences.setLatestUnreadCount(widgetPreferences.getLatestUnreadCount() + 1);
                                        eventListener.onSubscribedNotificationEventReceived(textRefEventB);
                                    }
                                }
                            } else if (notification instanceof TextRefNumericRecordD) {
                                Double timestamp = ((TextRefNumericRecordD) notification).amount;
                                if (tryAcceptMessage(context, timestamp)) {
                                    TextRefEventD textRefEventD = new TextRefEventD();
                                    textRefEventD.name = ((TextRefNumericRecordD) notification).name;
                                    if (eventListener != null) {
                                        widgetPreferences.setLatestUnreadCount(widgetPreferences.getLatestUnreadCount() + 1);
                                        eventListener.onSubscribedNotificationEventReceived(textRefEventD);
                                    }
                                }
                            } else if (notification instanceof TextTextNumericRecord) {
                                Double timestamp = ((TextTextNumericRecord) notification).amount;
                                if (tryAcceptMessage(context, timestamp)) {
                                    TextTitleEvent textTitleEvent = new TextTitleEvent();
                                    textTitleEvent.name = ((TextTextNumericRecord) notification).name;
                                    textTitleEvent.title = ((TextTextNumericRecord) notification).title;
                                    if (eventListener != null) {
                                        widgetPreferences.setLatestUnreadCount(widgetPreferences.getLatestUnreadCount() + 1);
                                        eventListener.onSubscribedNotificationEventReceived(textTitleEvent);
                                    }
                                }
                            } else if (notification instanceof SixTextNumericRecord) {
                                Double timestamp = ((SixTextNumericRecord) notification).amount;
                                if (tryAcceptMessage(context, timestamp)) {
                                    LabelNoteEvent labelNoteEvent = new LabelNoteEvent();
                                    labelNoteEvent.note = ((SixTextNumericRecord) notification).note;
                                    labelNoteEvent.label = ((SixTextNumericRecord) notification).label;
                                    if (eventListener != null) {
                                        widgetPreferences.setLatestUnreadCount(widgetPreferences.getLatestUnreadCount() + 1);
                                        eventListener.onSubscribedNotificationEventReceived(labelNoteEvent);
                                    }
                                }
                            } else if (notification instanceof TextTextNumericListRecord) {
                                Double timestamp = ((TextTextNumericListRecord) notification).amount;
                                if (tryAcceptMessage(context, timestamp)) {
                                    TitleEvent titleEvent = new TitleEvent();
                                    titleEvent.title = ((TextTextNumericListRecord) notification).title;
                                    if (eventListener != null) {
                                        widgetPreferences.setLatestUnreadCount(widgetPreferences.getLatestUnreadCount() + 1);
                                        eventListener.onSubscribedNotificationEventReceived(titleEvent);
                                    }
                                }
                            } else if (notification instanceof RefNumericRecord) {
                                // A PairEvent is emitted only when the nested ref is a
                                // TextPairRecord, but deactivation starts for any accepted record
                                // of this type.
                                Double timestamp = ((RefNumericRecord) notification).amount;
                                if (tryAcceptMessage(context, timestamp)) {
                                    BaseSerialA refRecord = ((RefNumericRecord) notification).ref;
                                    if (refRecord instanceof TextPairRecord) {
                                        PairEvent pair = new PairEvent();
                                        pair.name = ((TextPairRecord) refRecord).name;
                                        pair.title = ((TextPairRecord) refRecord).title;
                                        if (eventListener != null) {
                                            widgetPreferences.setLatestUnreadCount(widgetPreferences.getLatestUnreadCount() + 1);
                                            eventListener.onSubscribedNotificationEventReceived(pair);
                                        }
                                    }
                                    // This notification ends the session: deactivate the user and reset local state.
                                    deactivateUser(context, new ApiCallback.Listener() {
                                        @Override
                                        public void onSuccess(Object response) {
                                            // Preferences are wiped and the manager reset only
                                            // after both deactivation and session close succeed;
                                            // on failure local state is left as it was.
                                            new WidgetPreferences(context).clear();
                                            SessionManager.this.reset();
                                        }

                                        @Override
                                        public void onError(ApiError error) {
                                        }
                                    });
                                }
                            }
                        }
                        // Returning here skips the empty-list log; pollMessages schedules the next
                        // poll after this method returns.
                        return;
                    }
                }
                // Reached for a null or empty list; no reconnect starts here, since pollMessages
                // calls checkAndReconnect afterwards.
                WidgetUtils.log("Notification is null or empty");
            } catch (Exception e) {
                e.printStackTrace();
                WidgetUtils.log("Exception in processLongPollingMessages " + e.getMessage());
            }
        }
    }

    /**
     * Polls again only while the app is foreground, the widget not visible and the visitor state
     * anything but passive; because a successful poll calls back into this method, polling
     * continues through successive async callbacks until one condition fails.
     */
    private void checkAndReconnect(Context context) {
        WidgetPreferences widgetPreferences = new WidgetPreferences(context);
        if (widgetPreferences.isAppForeground() && !widgetPreferences.isWidgetVisible()) {
            String visitorState = widgetPreferences.getVisitorState();
            if (!visitorState.equals("passive")) {
                pollMessages(context);
            }
        }
    }

    /**
     * Marks the current session as a mobile session; the outcome is only logged and nothing waits
     * for it.
     */
    private void setMobileSession(Context context) {
        initApiClient(context);
        this.mApiClient.setMobileSession(new ApiCallback.Listener() {
            @Override
            public void onSuccess(Object response) {
                WidgetUtils.log("Current session set as mobile session.");
            }

            @Override
            public void onError(ApiError error) {
                WidgetUtils.log("Current session could not be set as mobile session. Error : " + error.message);
            }
        });
    }

    /**
     * Builds a new client on every call from the stored token encoded as UTF-8 bytes; a null,
     * empty or whitespace-only token returns early and leaves mApiClient untouched.
     */
    private void initApiClient(Context context) {
        WidgetPreferences widgetPreferences = new WidgetPreferences(context);
        String visitorSessionToken = widgetPreferences.getVisitorSessionToken();
        if (visitorSessionToken == null || visitorSessionToken.trim().isEmpty()) {
            return;
        }
        byte[] sessionToken = visitorSessionToken.getBytes(Charset.forName("UTF-8"));
        this.mApiClient = new ApiClient(context, sessionToken);
    }

    public void pollMessages(final Context context) {
        initApiClient(context);
        WidgetPreferences widgetPreferences = new WidgetPreferences(context);
        // The stored count, 0 right after startNewSession, is passed with the poll request.
        long latestNotificationCount = widgetPreferences.getLatestNotificationCount();
        this.mApiClient.pollMessages(latestNotificationCount, new ApiCallback.Listener() {
            @Override
            public void onSuccess(Object response) {
                // Only a non-null VectorListHolder is processed; a processing exception is routed
                // to handleMessageError with a null error, and either way checkAndReconnect then
                // decides whether to poll again.
                if (response != null && (response instanceof VectorListHolder)) {
                    try {
                        SessionManager.this.processLongPollingMessages(context, response);
                    } catch (Exception e) {
                        e.printStackTrace();
                        SessionManager.this.handleMessageError(context, null);
                    }
                    SessionManager.this.checkAndReconnect(context);
                    return;
                }
                // Any other response, including null, is treated as an error without details,
                // which leads to a reconnect check.
                SessionManager.this.handleMessageError(context, null);
            }

            @Override
            public void onError(ApiError error) {
                SessionManager.this.handleMessageError(context, error);
            }
        });
    }

    /**
     * Clears counter, client and singleton; callbacks already holding this object can still use
     * it, but getInstance will return a new manager.
     */
    public void reset() {
        this.messageCounter = 0L;
        instance = null;
        this.mApiClient = null;
    }

    /**
     * Passes the server result unchanged to the caller's listener.
     */
    public void closeSession(Context context, final ApiCallback.Listener apiListener) {
        initApiClient(context);
        this.mApiClient.closeSession(new ApiCallback.Listener() {
            @Override
            public void onSuccess(Object response) {
                WidgetUtils.log("Existing Session Closed");
                apiListener.onSuccess(response);
            }

            @Override
            public void onError(ApiError error) {
                apiListener.onError(error);
            }
        });
    }

    /**
     * On success this chains into closeSession with the same listener, so the caller's onSuccess
     * fires only after both calls succeed; if deactivation fails the session is not closed and the
     * error goes straight to the caller.
     */
    public void deactivateUser(Context context, final ApiCallback.Listener apiListener) {
        initApiClient(context);
        this.mApiClient.deactivateUser(new ApiCallback.Listener() {
            @Override
            public void onSuccess(Object response) {
                SessionManager.this.closeSession(context, apiListener);
            }

            @Override
            public void onError(ApiError error) {
                WidgetUtils.log("Unable to deactivate the user. Error : " + error);
                apiListener.onError(error);
            }
        });
    }

    public void startNewSession(final Context context, String mobileVisitorAccessToken, final ApiCallback.Listener apiListener) {
        WidgetUtils.log("Visitor Access Token received while newSessionIfActive");
        NewSessionRequest newSessionRequest = new NewSessionRequest(context);
        newSessionRequest.send(mobileVisitorAccessToken, new ApiCallback.Listener() {
            @Override
            public void onSuccess(Object response) {
                BlobHolderA sessionResponse = (BlobHolderA) response;
                // The response bytes are decoded with the platform default charset into the new
                // session token.
                String sessionToken = new String(sessionResponse.data);
                WidgetUtils.log("New Current Session Token received");
                WidgetPreferences widgetPreferences = new WidgetPreferences(context);
                // Counter and stored count restart at 0, and the token is saved before
                // setMobileSession because that call builds its client from the token in
                // preferences.
                SessionManager.this.messageCounter = 0L;
                widgetPreferences.setLatestNotificationCount(SessionManager.this.messageCounter);
                widgetPreferences.setVisitorSessionToken(sessionToken);
                SessionManager.this.setMobileSession(context);
                apiListener.onSuccess(sessionResponse);
            }

            @Override
            public void onError(ApiError error) {
                WidgetUtils.log("Visitor new session not created. Error : " + error.message);
                apiListener.onError(error);
            }
        });
    }
}
