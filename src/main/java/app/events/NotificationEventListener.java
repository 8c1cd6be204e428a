package app.events;

/**
 * Receives each new chat notification that SessionManager accepts, as one of the event classes
 * of this package.
 */
public interface NotificationEventListener {
    void onSubscribedNotificationEventReceived(Object event);
}
