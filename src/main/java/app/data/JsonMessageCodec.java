package app.data;

import android.util.Log;

import java.nio.charset.Charset;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts between the chat protocol's JSON shapes and the app's request, response, event and
 * notification objects. The parse methods catch only JSONException. A missing key stops the parse
 * and returns the object with the fields set so far. A value of the wrong Java type (Integer where
 * Double is cast, JSONObject.NULL where String is cast) throws ClassCastException, which is not
 * caught here and reaches the caller.
 */
public class JsonMessageCodec {
  /**
   * The body is ignored, so any object, including an empty one, is accepted.
   */
  public UpdatedByServer parseUpdatedByServer(JSONObject params) {
    return new UpdatedByServer();
  }
  
  public ProfileBecameUnavailableNotification parseProfileUnavailable(JSONObject params) {
    ProfileBecameUnavailableNotification result = new ProfileBecameUnavailableNotification();
    try {
      result.timestamp = asDouble(params.get("timestamp"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  public JSONObject encodeSetEmail(SetEmailRequest params) {
    JSONObject result = new JSONObject();
    try {
      result.put("email", toJsonString(params.email));
    } catch (JSONException e) {
      Log.e("toStructure", e.getMessage());
    }
    return result;
  }
  
  public UpdatedByVisitor parseUpdatedByVisitor(JSONObject params) {
    UpdatedByVisitor result = new UpdatedByVisitor();
    try {
      result.visitorId = toIdString(params.get("visitor_id"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  public RemovedFromQueueNotification parseRemovedFromQueueMessage(JSONObject params) {
    RemovedFromQueueNotification result = new RemovedFromQueueNotification();
    try {
      result.timestamp = asDouble(params.get("timestamp"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  public JSONObject encodeSetLocation(SetLocationRequest params) {
    JSONObject result = new JSONObject();
    try {
      result.put("location", toJsonString(params.location));
    } catch (JSONException e) {
      Log.e("toStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Fields are filled in key order. The first missing key ends the parse, and the remaining fields
   * keep their defaults.
   */
  public VisitorInfo parseVisitorInfo(JSONObject params) {
    VisitorInfo result = new VisitorInfo();
    try {
      result.companyId = toIdString(params.get("company_id"));
      result.id = toIdString(params.get("id"));
      // The access token is kept as UTF-8 bytes, not as a String, and must be a JSON string.
      result.accessToken = toUtf8Bytes(params.get("access_token"));
      result.name = asString(params.get("name"));
      result.email = asString(params.get("email"));
      result.phone = asString(params.get("phone"));
      // The assigned agent may be JSON null, which becomes a Java null. company_id and id above
      // turn JSON null into the text "null".
      result.assignedToAgent = toNullableIdString(params.get("assigned_to_agent"));
      result.sessions = parseSessions(params.getJSONArray("sessions"));
      result.agents = parseAgentList(params.getJSONArray("agents"));
      result.monitoringAgents = parseAgentList(params.getJSONArray("monitoring_agents"));
      result.events = parseEvents(params.getJSONArray("events"));
      // last_active_at may be JSON null. auto_assigned_at below goes through asDouble and must be
      // a number.
      result.lastActiveAt = toNullableDouble(params.get("last_active_at"));
      result.profileId = toIdString(params.get("profile_id"));
      result.departmentId = toIdString(params.get("department_id"));
      result.sessionStartedAt = asDouble(params.get("session_started_at"));
      result.inQueue = asBoolean(params.get("in_queue"));
      result.autoAssignedAgentId = toNullableIdString(params.get("auto_assigned_agent_id"));
      result.autoAssignedAt = asDouble(params.get("auto_assigned_at"));
      result.lang = asString(params.get("lang"));
      result.isTranslating = asBoolean(params.get("is_translating"));
      result.nextMessageId = toIdString(params.get("next_message_id"));
      result.lastActiveMessageId = toIdString(params.get("last_active_message_id"));
      result.ipAddress = asString(params.get("ip_address"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  // Each message is a [type, body] pair.
  public Response parseResponse(JSONArray params) {
    try {
      // Every protocol message is a two-element array of a type name and a body object. The type
      // name must match exactly, including case.
      String type = params.getString(0);
      // The body is read before the type is matched. A message whose handler ignores the body
      // still needs an object at index 1, or the whole parse returns null.
      JSONObject body = params.getJSONObject(1);
      if (type.equals("Error")) {
        return parseError(body);
      }
      if (type.equals("Pong")) {
        return parsePong(body);
      }
      if (type.equals("SessionTypeUpdated")) {
        return parseSessionTypeUpdated(body);
      }
      if (type.equals("ActiveStatusUpdated")) {
        return parseActiveStatusUpdated(body);
      }
      if (type.equals("SelfInfo")) {
        return parseSelfInfo(body);
      }
      if (type.equals("NameUpdated")) {
        return parseNameUpdated(body);
      }
      if (type.equals("EmailUpdated")) {
        return parseEmailUpdated(body);
      }
      if (type.equals("PhoneUpdated")) {
        return parsePhoneUpdated(body);
      }
      if (type.equals("LocationUpdated")) {
        return parseLocationUpdated(body);
      }
      if (type.equals("TypingNotified")) {
        return parseTypingNotified(body);
      }
      if (type.equals("MessageSent")) {
        return parseMessageSent(body);
      }
      if (type.equals("DeactivatedSelf")) {
        return parseSelfDeactivated(body);
      }
      if (type.equals("MetadataAdded")) {
        return parseMetadataAdded(body);
      }
      if (type.equals("NotificationsReceived")) {
        return parseNotificationsReceived(body);
      }
      if (type.equals("DepartmentChanged")) {
        return parseDepartmentChanged(body);
      }
      if (type.equals("SessionClosed")) {
        return parseSessionClosed(body);
      }
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    // Reached for an unknown type name or a malformed pair. Callers get null in both cases.
    return null;
  }
  
  public JSONObject encodeSetName(SetNameRequest params) {
    JSONObject result = new JSONObject();
    try {
      result.put("name", toJsonString(params.name));
    } catch (JSONException e) {
      Log.e("toStructure", e.getMessage());
    }
    return result;
  }
  
  public VisitorBannedByAgent parseVisitorBannedByAgent(JSONObject params) {
    VisitorBannedByAgent result = new VisitorBannedByAgent();
    try {
      result.agentId = toIdString(params.get("agent_id"));
      result.agentName = asString(params.get("agent_name"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  public SelfInfoResponse parseSelfInfo(JSONObject params) {
    SelfInfoResponse result = new SelfInfoResponse();
    try {
      result.visitor = parseVisitorInfo(params.getJSONObject("visitor"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  public JSONObject encodeSetPhone(SetPhoneRequest params) {
    JSONObject result = new JSONObject();
    try {
      result.put("phone", toJsonString(params.phone));
    } catch (JSONException e) {
      Log.e("toStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * The body is ignored. The result carries no fields from the payload.
   */
  public VisitorBannedByCompany parseVisitorBannedByCompany(JSONObject params) {
    return new VisitorBannedByCompany();
  }
  
  public SessionClosedResponse parseSessionClosed(JSONObject params) {
    return new SessionClosedResponse();
  }
  
  public JSONObject encodeSetSessionActiveStatus(SetSessionActiveStatusRequest params) {
    JSONObject result = new JSONObject();
    try {
      // A null isActive leaves "is_active" out of the object rather than sending false.
      result.put("is_active", toJsonBoolean(params.isActive));
    } catch (JSONException e) {
      Log.e("toStructure", e.getMessage());
    }
    return result;
  }
  
  public VisitorBannedBySelf parseVisitorBannedBySelf(JSONObject params) {
    return new VisitorBannedBySelf();
  }
  
  public SessionFailedResponse parseSessionFailed(JSONObject params) {
    SessionFailedResponse result = new SessionFailedResponse();
    try {
      result.message = asString(params.get("message"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  public JSONObject encodeWhoAmI(WhoAmIRequest params) {
    return new JSONObject();
  }
  
  public VisitorBecameActiveEvent parseVisitorBecameActive(JSONObject params) {
    VisitorBecameActiveEvent result = new VisitorBecameActiveEvent();
    try {
      result.profileId = toIdString(params.get("profile_id"));
      result.profileName = asString(params.get("profile_name"));
      result.departmentId = toIdString(params.get("department_id"));
      result.departmentName = asString(params.get("department_name"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Uses the same [type, body] layout as parseResponse, but only the two session-start outcomes
   * are recognised.
   */
  public SessionStartResponse parseSessionStartResponse(JSONArray params) {
    try {
      String type = params.getString(0);
      JSONObject body = params.getJSONObject(1);
      if (type.equals("SessionFailed")) {
        return parseSessionFailed(body);
      }
      if (type.equals("SessionStarted")) {
        return parseSessionStarted(body);
      }
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    // Unknown type names and malformed pairs both end here with null.
    return null;
  }
  
  /**
   * Turns a missing value into JSONObject.NULL so the key is still written as an explicit JSON
   * null. Passing a Java null to JSONObject.put would remove the key instead. For example, "7"
   * gives 7.0 and null gives JSON null. Non-numeric text throws NumberFormatException, which the
   * encoders do not catch.
   */
  public Object toNullableNumber(String value) {
    return value == null ? JSONObject.NULL : Double.valueOf(Double.parseDouble(value));
  }
  
  public VisitorBecameAvailableEvent parseVisitorBecameAvailable(JSONObject params) {
    VisitorBecameAvailableEvent result = new VisitorBecameAvailableEvent();
    try {
      result.profileId = toIdString(params.get("profile_id"));
      result.profileName = asString(params.get("profile_name"));
      result.departmentId = toIdString(params.get("department_id"));
      result.departmentName = asString(params.get("department_name"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  public SessionStartedResponse parseSessionStarted(JSONObject params) {
    SessionStartedResponse result = new SessionStartedResponse();
    try {
      // The session token is stored as UTF-8 bytes. client_state must be an object, or the state
      // stays unset.
      result.sessionToken = toUtf8Bytes(params.get("session_token"));
      result.clientState = parseVisitorState(params.getJSONObject("client_state"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Returns the value unchanged so every field passes through a converter. A null here makes
   * JSONObject.put drop the key rather than write JSON null.
   */
  public Object toJsonString(String value) {
    return value;
  }
  
  public VisitorBecameInactiveEvent parseVisitorBecameInactive(JSONObject params) {
    VisitorBecameInactiveEvent result = new VisitorBecameInactiveEvent();
    try {
      // "conversation_ended_by" must be a [type, body] array. An unknown type gives a null
      // endedBy.
      result.endedBy = parseEndReason(params.getJSONArray("conversation_ended_by"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  public SessionTypeUpdatedResponse parseSessionTypeUpdated(JSONObject params) {
    return new SessionTypeUpdatedResponse();
  }
  
  /**
   * Returns the value unchanged. A null Long makes put omit the key.
   */
  public Object toJsonLong(Long value) {
    return value;
  }
  
  public VisitorBecameUnavailableEvent parseVisitorBecameUnavailable(JSONObject params) {
    return new VisitorBecameUnavailableEvent();
  }
  
  public TypingNotifiedResponse parseTypingNotified(JSONObject params) {
    return new TypingNotifiedResponse();
  }
  
  /**
   * Parses decimal text into a Double, so "42" becomes 42.0. Null throws NullPointerException and
   * non-numeric text throws NumberFormatException. "NaN" parses, but JSONObject.put then rejects
   * the non-finite value with a JSONException and the key is left out.
   */
  public Object toJsonNumber(String value) {
    return Double.parseDouble(value);
  }
  
  public VisitorCameOnlineEvent parseVisitorCameOnline(JSONObject params) {
    VisitorCameOnlineEvent result = new VisitorCameOnlineEvent();
    try {
      result.profileId = toIdString(params.get("profile_id"));
      result.profileName = asString(params.get("profile_name"));
      result.departmentId = toIdString(params.get("department_id"));
      result.departmentName = asString(params.get("department_name"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  public VisitorDepartmentChangedNotification parseVisitorDepartmentUpdate(JSONObject params) {
    VisitorDepartmentChangedNotification result = new VisitorDepartmentChangedNotification();
    try {
      result.departmentId = toIdString(params.get("department_id"));
      result.departmentName = asString(params.get("department_name"));
      result.timestamp = asDouble(params.get("timestamp"));
      // The department fields and timestamp are read first. A malformed "changed_by" leaves only
      // changedBy unset.
      result.changedBy = parseDepartmentChange(params.getJSONArray("changed_by"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  public VisitorChangedDepartment parseVisitorChangedDepartment(JSONObject params) {
    VisitorChangedDepartment result = new VisitorChangedDepartment();
    try {
      result.visitorId = toIdString(params.get("visitor_id"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  public VisitorEmailUpdatedNotification parseVisitorEmailUpdated(JSONObject params) {
    VisitorEmailUpdatedNotification result = new VisitorEmailUpdatedNotification();
    try {
      result.email = asString(params.get("email"));
      result.updatedBy = parseUpdatedBy(params.getJSONArray("updated_by"));
      result.timestamp = asDouble(params.get("timestamp"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  public VisitorDepartmentChangedEvent parseVisitorDepartmentEvent(JSONObject params) {
    VisitorDepartmentChangedEvent result = new VisitorDepartmentChangedEvent();
    try {
      result.departmentId = toIdString(params.get("department_id"));
      result.departmentName = asString(params.get("department_name"));
      result.changedBy = parseDepartmentChange(params.getJSONArray("changed_by"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  public VisitorIsTypingNotification parseVisitorIsTyping(JSONObject params) {
    VisitorIsTypingNotification result = new VisitorIsTypingNotification();
    try {
      result.timestamp = asDouble(params.get("timestamp"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  public VisitorEndedConversation parseVisitorEndedConversation(JSONObject params) {
    return new VisitorEndedConversation();
  }
  
  public VisitorLanguageUpdatedNotification parseVisitorLanguageUpdated(JSONObject params) {
    VisitorLanguageUpdatedNotification result = new VisitorLanguageUpdatedNotification();
    try {
      result.lang = asString(params.get("lang"));
      result.updatedBy = parseUpdatedBy(params.getJSONArray("updated_by"));
      result.timestamp = asDouble(params.get("timestamp"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Some type names here, such as "NameUpdated" and "AgentJoined", also appear in parseResponse or
   * parseNotification. Each dispatcher maps them to its own class, so the right dispatcher must be
   * chosen for the context.
   */
  public VisitorEvent parseVisitorEvent(JSONArray params) {
    try {
      String type = params.getString(0);
      JSONObject body = params.getJSONObject(1);
      if (type.equals("VisitorCameOnline")) {
        return parseVisitorCameOnline(body);
      }
      if (type.equals("VisitorWentOffline")) {
        return parseVisitorWentOffline(body);
      }
      if (type.equals("VisitorSessionBegan")) {
        return parseVisitorSessionBegan(body);
      }
      if (type.equals("VisitorSessionEnded")) {
        return parseVisitorSessionEnded(body);
      }
      if (type.equals("VisitorSetLocation")) {
        return parseVisitorSetLocation(body);
      }
      if (type.equals("VisitorBecameActive")) {
        return parseVisitorBecameActive(body);
      }
      if (type.equals("VisitorBecameInactive")) {
        return parseVisitorBecameInactive(body);
      }
      if (type.equals("AgentJoined")) {
        return parseAgentJoinedEvent(body);
      }
      if (type.equals("AgentLeft")) {
        return parseAgentLeftEvent(body);
      }
      if (type.equals("VisitorTranslatedMessage")) {
        return parseVisitorTranslatedMessage(body);
      }
      if (type.equals("VisitorMessage")) {
        return parseVisitorMessage(body);
      }
      if (type.equals("SystemMessage")) {
        return parseSystemMessage(body);
      }
      if (type.equals("AgentTranslatedMessage")) {
        return parseAgentTranslatedMessage(body);
      }
      if (type.equals("AgentMessage")) {
        return parseAgentMessage(body);
      }
      if (type.equals("VisitorMetadata")) {
        return parseVisitorMetadata(body);
      }
      if (type.equals("VisitorDepartmentChanged")) {
        return parseVisitorDepartmentEvent(body);
      }
      if (type.equals("AddedToQueue")) {
        return parseAddedToQueue(body);
      }
      if (type.equals("RemovedFromQueue")) {
        return parseRemovedFromQueueEvent(body);
      }
      if (type.equals("VisitorBecameAvailable")) {
        return parseVisitorBecameAvailable(body);
      }
      if (type.equals("VisitorBecameUnavailable")) {
        return parseVisitorBecameUnavailable(body);
      }
      if (type.equals("AutoAssignedVisitor")) {
        return parseAutoAssignedVisitor(body);
      }
      if (type.equals("UnassignedVisitor")) {
        return parseUnassignedVisitor(body);
      }
      if (type.equals("NameUpdated")) {
        return parseNameUpdatedEvent(body);
      }
      if (type.equals("EmailUpdated")) {
        return parseEmailUpdatedEvent(body);
      }
      if (type.equals("PhoneUpdated")) {
        return parsePhoneUpdatedEvent(body);
      }
      if (type.equals("LanguageUpdated")) {
        return parseLanguageUpdatedEvent(body);
      }
      if (type.equals("StartedTranslating")) {
        return parseStartedTranslating(body);
      }
      if (type.equals("StoppedTranslating")) {
        return parseStoppedTranslating(body);
      }
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    // An unrecognised event type yields null. parseTimedVisitorEvent stores that null as its
    // event.
    return null;
  }
  
  public VisitorNameUpdatedNotification parseVisitorNameUpdated(JSONObject params) {
    VisitorNameUpdatedNotification result = new VisitorNameUpdatedNotification();
    try {
      result.name = asString(params.get("name"));
      result.updatedBy = parseUpdatedBy(params.getJSONArray("updated_by"));
      result.timestamp = asDouble(params.get("timestamp"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * The timestamp is read before the event. A missing timestamp leaves both fields unset, while a
   * missing event leaves only the event unset.
   */
  public TimedVisitorEvent parseTimedVisitorEvent(JSONObject params) {
    TimedVisitorEvent result = new TimedVisitorEvent();
    try {
      result.timestamp = asDouble(params.get("timestamp"));
      // The event must be a [type, body] array. An unknown type leaves event null but the
      // timestamp set.
      result.event = parseVisitorEvent(params.getJSONArray("event"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  public VisitorPhoneUpdatedNotification parseVisitorPhoneUpdated(JSONObject params) {
    VisitorPhoneUpdatedNotification result = new VisitorPhoneUpdatedNotification();
    try {
      result.phone = asString(params.get("phone"));
      result.updatedBy = parseUpdatedBy(params.getJSONArray("updated_by"));
      result.timestamp = asDouble(params.get("timestamp"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  public VisitorMessageEvent parseVisitorMessage(JSONObject params) {
    VisitorMessageEvent result = new VisitorMessageEvent();
    try {
      result.messageType = asString(params.get("message_type"));
      result.text = asString(params.get("text"));
      result.messageId = toIdString(params.get("message_id"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  public VisitorSentMessageNotification parseVisitorSentMessage(JSONObject params) {
    VisitorSentMessageNotification result = new VisitorSentMessageNotification();
    try {
      result.messageType = asString(params.get("message_type"));
      result.text = asString(params.get("text"));
      result.messageId = toIdString(params.get("message_id"));
      result.timestamp = asDouble(params.get("timestamp"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  public VisitorMetadataEvent parseVisitorMetadata(JSONObject params) {
    VisitorMetadataEvent result = new VisitorMetadataEvent();
    try {
      result.name = asString(params.get("name"));
      result.value = asString(params.get("value"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  public VisitorSentSystemMessageNotification parseVisitorSentSystemMessage(JSONObject params) {
    VisitorSentSystemMessageNotification result = new VisitorSentSystemMessageNotification();
    try {
      result.text = asString(params.get("text"));
      result.timestamp = asDouble(params.get("timestamp"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  public VisitorSessionBeganEvent parseVisitorSessionBegan(JSONObject params) {
    VisitorSessionBeganEvent result = new VisitorSessionBeganEvent();
    try {
      result.sessionToken = toUtf8Bytes(params.get("session_token"));
      result.ipAddress = asString(params.get("ip_address"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  public VisitorSentTranslatedMessageNotification parseVisitorSentTranslatedMessage(JSONObject params) {
    VisitorSentTranslatedMessageNotification result = new VisitorSentTranslatedMessageNotification();
    try {
      result.text = asString(params.get("text"));
      result.originalMessageId = toIdString(params.get("original_message_id"));
      result.sourceLang = asString(params.get("source_lang"));
      result.destinationLang = asString(params.get("destination_lang"));
      result.timestamp = asDouble(params.get("timestamp"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  public VisitorSessionEndedEvent parseVisitorSessionEnded(JSONObject params) {
    VisitorSessionEndedEvent result = new VisitorSessionEndedEvent();
    try {
      result.sessionToken = toUtf8Bytes(params.get("session_token"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Maps JSONObject.NULL to a Java null. Otherwise the value must already be a Double. A whole
   * number decoded as Integer or Long fails the cast.
   */
  public Double toNullableDouble(Object value) {
    return value == JSONObject.NULL ? null : (Double) value;
  }
  
  public VisitorSetLocationEvent parseVisitorSetLocation(JSONObject params) {
    VisitorSetLocationEvent result = new VisitorSetLocationEvent();
    try {
      result.sessionToken = toUtf8Bytes(params.get("session_token"));
      result.location = asString(params.get("location"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  public JoinedAgent parseAutoAssignedAgent(JSONObject params) {
    // Returns null when handed JSONObject.NULL itself rather than an agent object.
    if (params == JSONObject.NULL) return null;
    JoinedAgent result = new JoinedAgent();
    try {
      result.agentId = toIdString(params.get("agent_id"));
      result.name = asString(params.get("name"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  public VisitorTranslatedMessageEvent parseVisitorTranslatedMessage(JSONObject params) {
    VisitorTranslatedMessageEvent result = new VisitorTranslatedMessageEvent();
    try {
      result.text = asString(params.get("text"));
      result.originalMessageId = toIdString(params.get("original_message_id"));
      result.sourceLang = asString(params.get("source_lang"));
      result.destinationLang = asString(params.get("destination_lang"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Maps JSONObject.NULL to a Java null. Any non-null value must already be a String or the cast
   * throws ClassCastException.
   */
  public String toNullableString(Object value) {
    return value == JSONObject.NULL ? null : (String) value;
  }
  
  public VisitorWentOfflineEvent parseVisitorWentOffline(JSONObject params) {
    return new VisitorWentOfflineEvent();
  }
  
  /**
   * Maps JSONObject.NULL to a Java null. Any other value goes through String.valueOf, so a numeric
   * id 42 becomes "42".
   */
  public String toNullableIdString(Object value) {
    return value == JSONObject.NULL ? null : String.valueOf(value);
  }
  
  public ActiveStatusUpdatedResponse parseActiveStatusUpdated(JSONObject params) {
    return new ActiveStatusUpdatedResponse();
  }
  
  /**
   * A plain cast. JSONObject.NULL is not a String, so an explicit JSON null throws
   * ClassCastException rather than yielding null.
   */
  public String asString(Object value) {
    return (String) value;
  }
  
  public AddedToQueueNotification parseQueueAddedMessage(JSONObject params) {
    AddedToQueueNotification result = new AddedToQueueNotification();
    try {
      result.welcomeMessage = asString(params.get("welcome_message"));
      result.timestamp = asDouble(params.get("timestamp"));
      // The welcome message and timestamp are read first. A missing "message_values" leaves only
      // that list unset.
      result.messageValues = parseMessageValues(params.getJSONArray("message_values"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * String.valueOf accepts any JSON value. An Integer 17 gives "17", a Double 17.0 gives "17.0",
   * and JSONObject.NULL gives the four-character string "null", not a Java null. Use
   * toNullableIdString where the server may send null.
   */
  public String toIdString(Object value) {
    return String.valueOf(value);
  }
  
  public AgentAvailabilityNotification parseAgentAvailability(JSONObject params) {
    AgentAvailabilityNotification result = new AgentAvailabilityNotification();
    try {
      result.available = asBoolean(params.get("available"));
      result.timestamp = asDouble(params.get("timestamp"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Stores the raw JSON elements without converting them. Entries may be Integer, String,
   * JSONObject or another type, depending on the payload.
   */
  public Vector parseSessions(JSONArray params) {
    // The vector starts with room for 3 elements and grows by 2 each time it fills up: 3, then 5,
    // then 7.
    Vector result = new Vector<>(3, 2);
    int index = 0;
    try {
      for (; index < params.length(); index++) {
        // JSONArray.get throws only when the index is out of range, which the loop bound prevents.
        // The loop therefore normally copies every element.
        result.addElement(params.get(index));
      }
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * A plain cast. Only a JSON true or false passes, and the quoted text "true" does not.
   */
  public Boolean asBoolean(Object value) {
    return (Boolean) value;
  }
  
  public AgentAvailabilityInDepartmentNotification parseAgentAvailabilityInDepartment(JSONObject params) {
    AgentAvailabilityInDepartmentNotification result = new AgentAvailabilityInDepartmentNotification();
    try {
      result.departmentId = toIdString(params.get("department_id"));
      result.available = asBoolean(params.get("available"));
      result.timestamp = asDouble(params.get("timestamp"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Each element must be a JSON object. The first element that is not one stops the loop, and the
   * vector holds only the events before it.
   */
  public Vector parseEvents(JSONArray params) {
    Vector result = new Vector<>(3, 2);
    int index = 0;
    try {
      for (; index < params.length(); index++) {
        // Elements whose event type is unknown are still appended, with a null event inside.
        result.addElement(parseTimedVisitorEvent(params.getJSONObject(index)));
      }
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Encodes the text as UTF-8. For example, "é" becomes two bytes and "a" one. A non-String value,
   * including JSONObject.NULL, throws ClassCastException before encoding.
   */
  public byte[] toUtf8Bytes(Object value) {
    return ((String) value).getBytes(Charset.forName("UTF-8"));
  }
  
  public AgentIsTypingNotification parseAgentIsTyping(JSONObject params) {
    AgentIsTypingNotification result = new AgentIsTypingNotification();
    try {
      result.agentId = toIdString(params.get("agent_id"));
      result.timestamp = asDouble(params.get("timestamp"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Each element must be a JSON object. A non-object stops the loop, and the agents parsed so far
   * are returned.
   */
  public Vector parseJoinedAgents(JSONArray params) {
    Vector result = new Vector<>(3, 2);
    int index = 0;
    try {
      for (; index < params.length(); index++) {
        result.addElement(parseJoinedAgent(params.getJSONObject(index)));
      }
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * A plain cast with no conversion. JSON 1.5 arrives as Double and passes. JSON 2 may arrive as
   * Integer and throw ClassCastException. JSONObject.NULL also throws.
   */
  public Double asDouble(Object value) {
    return (Double) value;
  }
  
  public AgentJoinedNotification parseAgentJoinedMessage(JSONObject params) {
    AgentJoinedNotification result = new AgentJoinedNotification();
    try {
      result.agentId = toIdString(params.get("agent_id"));
      result.agentName = asString(params.get("agent_name"));
      result.timestamp = asDouble(params.get("timestamp"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Each element must itself be a [type, body] array. A non-array element stops the loop, and the
   * notifications parsed so far are returned.
   */
  public Vector parseNotifications(JSONArray params) {
    Vector result = new Vector<>(3, 2);
    int index = 0;
    try {
      for (; index < params.length(); index++) {
        // parseNotification may return null, and the null is appended, so the element positions
        // still match the input.
        result.addElement(parseNotification(params.getJSONArray(index)));
      }
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  public AddedToQueueEvent parseAddedToQueue(JSONObject params) {
    AddedToQueueEvent result = new AddedToQueueEvent();
    try {
      result.welcomeMessage = asString(params.get("welcome_message"));
      result.messageValues = parseMessageValues(params.getJSONArray("message_values"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  public AgentLeftNotification parseAgentLeftMessage(JSONObject params) {
    AgentLeftNotification result = new AgentLeftNotification();
    try {
      result.agentId = toIdString(params.get("agent_id"));
      result.timestamp = asDouble(params.get("timestamp"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Copies the values as raw JSON elements without converting or checking their types.
   */
  public Vector parseMessageValues(JSONArray params) {
    Vector result = new Vector<>(3, 2);
    int index = 0;
    try {
      for (; index < params.length(); index++) {
        result.addElement(params.get(index));
      }
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  public AdminChangedDepartment parseAdminChangedDepartment(JSONObject params) {
    return new AdminChangedDepartment();
  }
  
  public AgentSentMessageNotification parseAgentSentMessage(JSONObject params) {
    AgentSentMessageNotification result = new AgentSentMessageNotification();
    try {
      result.agentId = toIdString(params.get("agent_id"));
      result.agentName = asString(params.get("agent_name"));
      result.messageType = asString(params.get("message_type"));
      result.text = asString(params.get("text"));
      result.messageId = toIdString(params.get("message_id"));
      result.timestamp = asDouble(params.get("timestamp"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Keeps each agent entry as its raw JSON value, not as a parsed agent object.
   */
  public Vector parseAgentList(JSONArray params) {
    Vector result = new Vector<>(3, 2);
    int index = 0;
    try {
      for (; index < params.length(); index++) {
        result.addElement(params.get(index));
      }
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  public AgentChangedDepartment parseAgentChangedDepartment(JSONObject params) {
    AgentChangedDepartment result = new AgentChangedDepartment();
    try {
      result.agentId = toIdString(params.get("agent_id"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  public AgentSentTranslatedMessageNotification parseAgentSentTranslatedMessage(JSONObject params) {
    AgentSentTranslatedMessageNotification result = new AgentSentTranslatedMessageNotification();
    try {
      result.agentId = toIdString(params.get("agent_id"));
      result.agentName = asString(params.get("agent_name"));
      result.text = asString(params.get("text"));
      result.originalMessageId = toIdString(params.get("original_message_id"));
      result.sourceLang = asString(params.get("source_lang"));
      result.destinationLang = asString(params.get("destination_lang"));
      result.timestamp = asDouble(params.get("timestamp"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Returns the value unchanged. A null Boolean makes put omit the key.
   */
  public Object toJsonBoolean(Boolean value) {
    return value;
  }
  
  public AgentEndedConversation parseAgentEndedConversation(JSONObject params) {
    AgentEndedConversation result = new AgentEndedConversation();
    try {
      result.agentId = toIdString(params.get("agent_id"));
      result.agentName = asString(params.get("agent_name"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  public AgentStartedTranslatingNotification parseAgentStartedTranslating(JSONObject params) {
    AgentStartedTranslatingNotification result = new AgentStartedTranslatingNotification();
    try {
      result.agentId = toIdString(params.get("agent_id"));
      result.agentName = asString(params.get("agent_name"));
      result.timestamp = asDouble(params.get("timestamp"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Decodes bytes as UTF-8 for the JSON payload, reversing toUtf8Bytes. A null array throws
   * NullPointerException, and invalid byte sequences are replaced with U+FFFD.
   */
  public Object toUtf8String(byte[] bytes) {
    return new String(bytes, Charset.forName("UTF-8"));
  }
  
  public AgentJoinedEvent parseAgentJoinedEvent(JSONObject params) {
    AgentJoinedEvent result = new AgentJoinedEvent();
    try {
      result.agentId = toIdString(params.get("agent_id"));
      result.agentName = asString(params.get("agent_name"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  public AgentStoppedTranslatingNotification parseAgentStoppedTranslating(JSONObject params) {
    AgentStoppedTranslatingNotification result = new AgentStoppedTranslatingNotification();
    try {
      result.agentId = toIdString(params.get("agent_id"));
      result.agentName = asString(params.get("agent_name"));
      result.timestamp = asDouble(params.get("timestamp"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  public JSONObject encodeAddMetadata(AddMetadataRequest params) {
    JSONObject result = new JSONObject();
    try {
      result.put("name", toJsonString(params.name));
      result.put("value", toJsonString(params.value));
    } catch (JSONException e) {
      Log.e("toStructure", e.getMessage());
    }
    return result;
  }
  
  public AgentLeftEvent parseAgentLeftEvent(JSONObject params) {
    AgentLeftEvent result = new AgentLeftEvent();
    try {
      result.agentId = toIdString(params.get("agent_id"));
      result.agentName = asString(params.get("agent_name"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  public AgentsInDepartmentBecameBusyNotification parseAgentsBusyInDepartment(JSONObject params) {
    AgentsInDepartmentBecameBusyNotification result = new AgentsInDepartmentBecameBusyNotification();
    try {
      result.departmentId = toIdString(params.get("department_id"));
      result.timestamp = asDouble(params.get("timestamp"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  public JSONObject encodeChangeDepartment(ChangeDepartmentRequest params) {
    JSONObject result = new JSONObject();
    try {
      // The department id travels as numeric text and is sent as a JSON number, so "12" goes out
      // as 12.0.
      result.put("department_id", toJsonNumber(params.departmentId));
    } catch (JSONException e) {
      Log.e("toStructure", e.getMessage());
    }
    return result;
  }
  
  public AgentMessageEvent parseAgentMessage(JSONObject params) {
    AgentMessageEvent result = new AgentMessageEvent();
    try {
      result.agentId = toIdString(params.get("agent_id"));
      result.agentName = asString(params.get("agent_name"));
      result.messageType = asString(params.get("message_type"));
      result.text = asString(params.get("text"));
      result.messageId = toIdString(params.get("message_id"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  public AgentsInDepartmentBecameFreeNotification parseAgentsFreeInDepartment(JSONObject params) {
    AgentsInDepartmentBecameFreeNotification result = new AgentsInDepartmentBecameFreeNotification();
    try {
      result.departmentId = toIdString(params.get("department_id"));
      result.timestamp = asDouble(params.get("timestamp"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * The request carries no fields, so the body is always an empty object.
   */
  public JSONObject encodeCloseSession(CloseSessionRequest params) {
    return new JSONObject();
  }
  
  public AgentTranslatedMessageEvent parseAgentTranslatedMessage(JSONObject params) {
    AgentTranslatedMessageEvent result = new AgentTranslatedMessageEvent();
    try {
      result.agentId = toIdString(params.get("agent_id"));
      result.agentName = asString(params.get("agent_name"));
      result.text = asString(params.get("text"));
      result.originalMessageId = toIdString(params.get("original_message_id"));
      result.sourceLang = asString(params.get("source_lang"));
      result.destinationLang = asString(params.get("destination_lang"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Keys are read in this order. A missing or mistyped key leaves it and every later field at its
   * default. For example, a missing "events" array leaves joinedAgents, inQueue and lang unset as
   * well.
   */
  public VisitorState parseVisitorState(JSONObject params) {
    VisitorState result = new VisitorState();
    try {
      result.visitorId = toIdString(params.get("visitor_id"));
      result.accessToken = toUtf8Bytes(params.get("access_token"));
      result.name = asString(params.get("name"));
      result.email = asString(params.get("email"));
      result.phone = asString(params.get("phone"));
      result.events = parseEvents(params.getJSONArray("events"));
      result.joinedAgents = parseJoinedAgents(params.getJSONArray("joined_agents"));
      // getJSONObject throws JSONException when the value is JSON null or not an object. Only an
      // object reaches parseAutoAssignedAgent.
      result.autoAssignedAgent = parseAutoAssignedAgent(params.getJSONObject("auto_assigned_agent_id"));
      result.agentsAvailable = asBoolean(params.get("agents_available"));
      result.agentsBusy = asBoolean(params.get("agents_busy"));
      result.inQueue = asBoolean(params.get("in_queue"));
      // The only text field in this method that accepts JSON null. The others go through asString
      // and need a real string.
      result.queueWelcomeMessage = toNullableString(params.get("queue_welcome_message"));
      result.messageValues = parseMessageValues(params.getJSONArray("message_values"));
      result.isTranslating = asBoolean(params.get("is_translating"));
      result.lang = asString(params.get("lang"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  public JSONObject encodeDeactivateSelf(DeactivateSelfRequest params) {
    return new JSONObject();
  }
  
  public AutoAssignedVisitorEvent parseAutoAssignedVisitor(JSONObject params) {
    AutoAssignedVisitorEvent result = new AutoAssignedVisitorEvent();
    try {
      result.agentId = toIdString(params.get("agent_id"));
      result.agentName = asString(params.get("agent_name"));
      result.profileId = toIdString(params.get("profile_id"));
      result.profileName = asString(params.get("profile_name"));
      result.departmentId = toIdString(params.get("department_id"));
      result.departmentName = asString(params.get("department_name"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  public DeactivatedNotification parseDeactivated(JSONObject params) {
    DeactivatedNotification result = new DeactivatedNotification();
    try {
      // The end reason is read before the timestamp. A malformed reason array therefore leaves the
      // timestamp unset too.
      result.endedBy = parseEndReason(params.getJSONArray("conversation_ended_by"));
      result.timestamp = asDouble(params.get("timestamp"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  public JSONObject encodeNewSession(NewSessionRequest params) {
    JSONObject result = new JSONObject();
    try {
      // The token bytes are decoded as UTF-8 text for the JSON payload. A null array throws
      // NullPointerException.
      result.put("visitor_access_token", toUtf8String(params.visitorAccessToken));
    } catch (JSONException e) {
      Log.e("toStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Returns a different class for each way a conversation ended. Unknown names give null.
   */
  public ConversationEndReason parseEndReason(JSONArray params) {
    try {
      String type = params.getString(0);
      JSONObject body = params.getJSONObject(1);
      if (type.equals("AgentEndedTheConversation")) {
        return parseAgentEndedConversation(body);
      }
      if (type.equals("VisitorEndedTheConversation")) {
        return parseVisitorEndedConversation(body);
      }
      if (type.equals("TimeoutEndedTheConversation")) {
        return parseTimeoutEndedConversation(body);
      }
      if (type.equals("VisitorBannedByCompany")) {
        return parseVisitorBannedByCompany(body);
      }
      if (type.equals("VisitorBannedByAgent")) {
        return parseVisitorBannedByAgent(body);
      }
      if (type.equals("VisitorBannedBySelf")) {
        return parseVisitorBannedBySelf(body);
      }
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return null;
  }
  
  public DeactivatedSelfResponse parseSelfDeactivated(JSONObject params) {
    return new DeactivatedSelfResponse();
  }
  
  public JSONObject encodeNewSessionIfActive(NewSessionIfActiveRequest params) {
    JSONObject result = new JSONObject();
    try {
      result.put("visitor_access_token", toUtf8String(params.visitorAccessToken));
    } catch (JSONException e) {
      Log.e("toStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Returns the class matching who changed the department. Unknown names give null.
   */
  public DepartmentChanger parseDepartmentChange(JSONArray params) {
    try {
      String type = params.getString(0);
      JSONObject body = params.getJSONObject(1);
      if (type.equals("AgentChangedDepartment")) {
        return parseAgentChangedDepartment(body);
      }
      if (type.equals("VisitorChangedDepartment")) {
        return parseVisitorChangedDepartment(body);
      }
      if (type.equals("AdminChangedDepartment")) {
        return parseAdminChangedDepartment(body);
      }
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return null;
  }
  
  public DepartmentChangedResponse parseDepartmentChanged(JSONObject params) {
    return new DepartmentChangedResponse();
  }
  
  public JSONObject encodeNotifyTyping(NotifyTypingRequest params) {
    return new JSONObject();
  }
  
  public EmailUpdatedEvent parseEmailUpdatedEvent(JSONObject params) {
    EmailUpdatedEvent result = new EmailUpdatedEvent();
    try {
      result.email = asString(params.get("email"));
      result.updatedBy = parseUpdatedBy(params.getJSONArray("updated_by"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  public EmailUpdatedResponse parseEmailUpdated(JSONObject params) {
    return new EmailUpdatedResponse();
  }
  
  public JSONObject encodePing(PingRequest params) {
    return new JSONObject();
  }
  
  public LanguageUpdatedEvent parseLanguageUpdatedEvent(JSONObject params) {
    LanguageUpdatedEvent result = new LanguageUpdatedEvent();
    try {
      result.lang = asString(params.get("lang"));
      result.updatedBy = parseUpdatedBy(params.getJSONArray("updated_by"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  public ErrorResponse parseError(JSONObject params) {
    ErrorResponse result = new ErrorResponse();
    try {
      result.message = asString(params.get("message"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  public JSONObject encodeReceiveNotifications(ReceiveNotificationsRequest params) {
    JSONObject result = new JSONObject();
    try {
      // receivedCount is sent as a whole number. A null count leaves "received_count" out of the
      // object.
      result.put("received_count", toJsonLong(params.receivedCount));
    } catch (JSONException e) {
      Log.e("toStructure", e.getMessage());
    }
    return result;
  }
  
  public NameUpdatedEvent parseNameUpdatedEvent(JSONObject params) {
    NameUpdatedEvent result = new NameUpdatedEvent();
    try {
      result.name = asString(params.get("name"));
      result.updatedBy = parseUpdatedBy(params.getJSONArray("updated_by"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  public JoinedAgent parseJoinedAgent(JSONObject params) {
    JoinedAgent result = new JoinedAgent();
    try {
      result.agentId = toIdString(params.get("agent_id"));
      result.name = asString(params.get("name"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  public JSONObject encodeRegister(RegisterRequest params) {
    JSONObject result = new JSONObject();
    try {
      result.put("visitor_api_token", toUtf8String(params.visitorApiToken));
      result.put("name", toJsonString(params.name));
      result.put("email", toJsonString(params.email));
      // profile_id must be numeric text, for example "3" is sent as 3.0. Null or other text throws
      // outside the JSONException handler.
      result.put("profile_id", toJsonNumber(params.profileId));
      // department_id may be null. It is then sent as an explicit JSON null instead of being left
      // out.
      result.put("department_id", toNullableNumber(params.departmentId));
    } catch (JSONException e) {
      Log.e("toStructure", e.getMessage());
    }
    return result;
  }
  
  public PhoneUpdatedEvent parsePhoneUpdatedEvent(JSONObject params) {
    PhoneUpdatedEvent result = new PhoneUpdatedEvent();
    try {
      result.phone = asString(params.get("phone"));
      result.updatedBy = parseUpdatedBy(params.getJSONArray("updated_by"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  public LocationUpdatedResponse parseLocationUpdated(JSONObject params) {
    return new LocationUpdatedResponse();
  }
  
  public JSONObject encodeRegisterWithPhone(RegisterWithPhoneRequest params) {
    JSONObject result = new JSONObject();
    try {
      result.put("visitor_api_token", toUtf8String(params.visitorApiToken));
      result.put("name", toJsonString(params.name));
      result.put("email", toJsonString(params.email));
      result.put("phone", toJsonString(params.phone));
      result.put("profile_id", toJsonNumber(params.profileId));
      result.put("department_id", toNullableNumber(params.departmentId));
    } catch (JSONException e) {
      Log.e("toStructure", e.getMessage());
    }
    return result;
  }
  
  public RemovedFromQueueEvent parseRemovedFromQueueEvent(JSONObject params) {
    return new RemovedFromQueueEvent();
  }
  
  public MessageSentResponse parseMessageSent(JSONObject params) {
    MessageSentResponse result = new MessageSentResponse();
    try {
      // The message id may be JSON null, which gives a Java null id.
      result.messageId = toNullableIdString(params.get("message_id"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  // Builds a [type, body] pair for the request.
  public JSONArray encodeSessionRequest(SessionRequest params) {
    // The result is [type name, body]. The name is put first because the receiving side reads
    // index 0 as the type and index 1 as the body.
    JSONArray result = new JSONArray();
    // The tests are separate ifs, not else-ifs. An object that is an instance of more than one
    // listed class gets several name/body pairs appended to the same array.
    if (params instanceof PingRequest) {
      result.put("Ping");
      result.put(encodePing((PingRequest) params));
    }
    if (params instanceof SetAsMobileSessionRequest) {
      result.put("SetAsMobileSession");
      result.put(encodeSetAsMobileSession((SetAsMobileSessionRequest) params));
    }
    if (params instanceof SetAsAndroidSessionRequest) {
      result.put("SetAsAndroidSession");
      result.put(encodeSetAsAndroidSession((SetAsAndroidSessionRequest) params));
    }
    if (params instanceof SetAsIOSSessionRequest) {
      result.put("SetAsIOSSession");
      result.put(encodeSetAsIOSSession((SetAsIOSSessionRequest) params));
    }
    if (params instanceof SetSessionActiveStatusRequest) {
      result.put("SetSessionActiveStatus");
      result.put(encodeSetSessionActiveStatus((SetSessionActiveStatusRequest) params));
    }
    if (params instanceof WhoAmIRequest) {
      result.put("WhoAmI");
      result.put(encodeWhoAmI((WhoAmIRequest) params));
    }
    if (params instanceof SetNameRequest) {
      result.put("SetName");
      result.put(encodeSetName((SetNameRequest) params));
    }
    if (params instanceof SetEmailRequest) {
      result.put("SetEmail");
      result.put(encodeSetEmail((SetEmailRequest) params));
    }
    if (params instanceof SetPhoneRequest) {
      result.put("SetPhone");
      result.put(encodeSetPhone((SetPhoneRequest) params));
    }
    if (params instanceof SetLocationRequest) {
      result.put("SetLocation");
      result.put(encodeSetLocation((SetLocationRequest) params));
    }
    if (params instanceof NotifyTypingRequest) {
      result.put("NotifyTyping");
      result.put(encodeNotifyTyping((NotifyTypingRequest) params));
    }
    if (params instanceof SendMessageRequest) {
      result.put("SendMessage");
      result.put(encodeSendMessage((SendMessageRequest) params));
    }
    if (params instanceof SendSystemMessageRequest) {
      result.put("SendSystemMessage");
      result.put(encodeSendSystemMessage((SendSystemMessageRequest) params));
    }
    if (params instanceof DeactivateSelfRequest) {
      result.put("DeactivateSelf");
      result.put(encodeDeactivateSelf((DeactivateSelfRequest) params));
    }
    if (params instanceof AddMetadataRequest) {
      result.put("AddMetadata");
      result.put(encodeAddMetadata((AddMetadataRequest) params));
    }
    if (params instanceof ReceiveNotificationsRequest) {
      result.put("ReceiveNotifications");
      result.put(encodeReceiveNotifications((ReceiveNotificationsRequest) params));
    }
    if (params instanceof ChangeDepartmentRequest) {
      result.put("ChangeDepartment");
      result.put(encodeChangeDepartment((ChangeDepartmentRequest) params));
    }
    if (params instanceof CloseSessionRequest) {
      result.put("CloseSession");
      result.put(encodeCloseSession((CloseSessionRequest) params));
    }
    // A request of a class not listed here yields an empty array.
    return result;
  }
  
  public StartedTranslatingEvent parseStartedTranslating(JSONObject params) {
    StartedTranslatingEvent result = new StartedTranslatingEvent();
    try {
      result.agentId = toIdString(params.get("agent_id"));
      result.agentName = asString(params.get("agent_name"));
      result.sourceLang = asString(params.get("source_lang"));
      result.destinationLang = asString(params.get("destination_lang"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  public MetadataAddedResponse parseMetadataAdded(JSONObject params) {
    return new MetadataAddedResponse();
  }
  
  /**
   * session_token is written before request. A null sessionToken makes toUtf8String throw
   * NullPointerException, which is not caught here.
   */
  public JSONObject encodeSessionEnvelope(SessionEnvelope params) {
    JSONObject result = new JSONObject();
    try {
      result.put("session_token", toUtf8String(params.sessionToken));
      // Nests the [type, body] array as the value of "request". An unmatched request type sends an
      // empty array.
      result.put("request", encodeSessionRequest(params.request));
    } catch (JSONException e) {
      Log.e("toStructure", e.getMessage());
    }
    return result;
  }
  
  public StoppedTranslatingEvent parseStoppedTranslating(JSONObject params) {
    StoppedTranslatingEvent result = new StoppedTranslatingEvent();
    try {
      result.agentId = toIdString(params.get("agent_id"));
      result.agentName = asString(params.get("agent_name"));
      result.sourceLang = asString(params.get("source_lang"));
      result.destinationLang = asString(params.get("destination_lang"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  public NameUpdatedResponse parseNameUpdated(JSONObject params) {
    return new NameUpdatedResponse();
  }
  
  public JSONObject encodeSendMessage(SendMessageRequest params) {
    JSONObject result = new JSONObject();
    try {
      result.put("message_type", toJsonString(params.messageType));
      result.put("text", toJsonString(params.text));
    } catch (JSONException e) {
      Log.e("toStructure", e.getMessage());
    }
    return result;
  }
  
  public SystemMessageEvent parseSystemMessage(JSONObject params) {
    SystemMessageEvent result = new SystemMessageEvent();
    try {
      result.text = asString(params.get("text"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Each entry is a [type, body] pair. Names are matched exactly, and notification names differ
   * from event names for the same fact, for example "VisitorNameUpdated" versus "NameUpdated".
   */
  public Notification parseNotification(JSONArray params) {
    try {
      String type = params.getString(0);
      JSONObject body = params.getJSONObject(1);
      if (type.equals("VisitorNameUpdated")) {
        return parseVisitorNameUpdated(body);
      }
      if (type.equals("VisitorEmailUpdated")) {
        return parseVisitorEmailUpdated(body);
      }
      if (type.equals("AgentAvailability")) {
        return parseAgentAvailability(body);
      }
      if (type.equals("AgentJoined")) {
        return parseAgentJoinedMessage(body);
      }
      if (type.equals("AgentLeft")) {
        return parseAgentLeftMessage(body);
      }
      if (type.equals("AgentSentTranslatedMessage")) {
        return parseAgentSentTranslatedMessage(body);
      }
      if (type.equals("AgentSentMessage")) {
        return parseAgentSentMessage(body);
      }
      if (type.equals("VisitorSentTranslatedMessage")) {
        return parseVisitorSentTranslatedMessage(body);
      }
      if (type.equals("VisitorSentMessage")) {
        return parseVisitorSentMessage(body);
      }
      if (type.equals("VisitorSentSystemMessage")) {
        return parseVisitorSentSystemMessage(body);
      }
      if (type.equals("AgentIsTyping")) {
        return parseAgentIsTyping(body);
      }
      if (type.equals("VisitorIsTyping")) {
        return parseVisitorIsTyping(body);
      }
      if (type.equals("Deactivated")) {
        return parseDeactivated(body);
      }
      if (type.equals("VisitorDepartmentChanged")) {
        return parseVisitorDepartmentUpdate(body);
      }
      if (type.equals("AddedToQueue")) {
        return parseQueueAddedMessage(body);
      }
      if (type.equals("RemovedFromQueue")) {
        return parseRemovedFromQueueMessage(body);
      }
      if (type.equals("AgentsInDepartmentBecameBusy")) {
        return parseAgentsBusyInDepartment(body);
      }
      if (type.equals("AgentsInDepartmentBecameFree")) {
        return parseAgentsFreeInDepartment(body);
      }
      if (type.equals("AgentAvailabilityInDepartment")) {
        return parseAgentAvailabilityInDepartment(body);
      }
      if (type.equals("VisitorPhoneUpdated")) {
        return parseVisitorPhoneUpdated(body);
      }
      if (type.equals("VisitorLanguageUpdated")) {
        return parseVisitorLanguageUpdated(body);
      }
      if (type.equals("ProfileBecameAvailable")) {
        return parseProfileAvailable(body);
      }
      if (type.equals("ProfileBecameUnavailable")) {
        return parseProfileUnavailable(body);
      }
      if (type.equals("AgentStartedTranslating")) {
        return parseAgentStartedTranslating(body);
      }
      if (type.equals("AgentStoppedTranslating")) {
        return parseAgentStoppedTranslating(body);
      }
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    // An unknown or malformed notification yields null. parseNotifications still appends it, so
    // the list can hold nulls.
    return null;
  }
  
  public JSONObject encodeSendSystemMessage(SendSystemMessageRequest params) {
    JSONObject result = new JSONObject();
    try {
      result.put("text", toJsonString(params.text));
    } catch (JSONException e) {
      Log.e("toStructure", e.getMessage());
    }
    return result;
  }
  
  public TimeoutEndedConversation parseTimeoutEndedConversation(JSONObject params) {
    return new TimeoutEndedConversation();
  }
  
  /**
   * An absent "notifications" array leaves the list unset, while an empty array gives an empty
   * vector.
   */
  public NotificationsReceivedResponse parseNotificationsReceived(JSONObject params) {
    NotificationsReceivedResponse result = new NotificationsReceivedResponse();
    try {
      result.notifications = parseNotifications(params.getJSONArray("notifications"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Uses the same [type, body] layout as encodeSessionRequest, with independent tests, so an empty
   * array means no listed class matched.
   */
  public JSONArray encodeConnectRequest(ConnectRequest params) {
    JSONArray result = new JSONArray();
    if (params instanceof RegisterRequest) {
      result.put("Register");
      result.put(encodeRegister((RegisterRequest) params));
    }
    if (params instanceof RegisterWithPhoneRequest) {
      result.put("RegisterWithPhone");
      result.put(encodeRegisterWithPhone((RegisterWithPhoneRequest) params));
    }
    if (params instanceof NewSessionRequest) {
      result.put("NewSession");
      result.put(encodeNewSession((NewSessionRequest) params));
    }
    if (params instanceof NewSessionIfActiveRequest) {
      result.put("NewSessionIfActive");
      result.put(encodeNewSessionIfActive((NewSessionIfActiveRequest) params));
    }
    return result;
  }
  
  public UnassignedVisitorEvent parseUnassignedVisitor(JSONObject params) {
    UnassignedVisitorEvent result = new UnassignedVisitorEvent();
    try {
      result.agentId = toIdString(params.get("agent_id"));
      result.agentName = asString(params.get("agent_name"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  public PhoneUpdatedResponse parsePhoneUpdated(JSONObject params) {
    return new PhoneUpdatedResponse();
  }
  
  public JSONObject encodeSetAsAndroidSession(SetAsAndroidSessionRequest params) {
    JSONObject result = new JSONObject();
    try {
      // The key bytes are sent as UTF-8 text. Invalid sequences arrive as U+FFFD replacement
      // characters.
      result.put("authorization_key", toUtf8String(params.authorizationKey));
    } catch (JSONException e) {
      Log.e("toStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Returns the class matching who made the update. Unknown names give null.
   */
  public Updater parseUpdatedBy(JSONArray params) {
    try {
      String type = params.getString(0);
      JSONObject body = params.getJSONObject(1);
      if (type.equals("UpdatedByVisitor")) {
        return parseUpdatedByVisitor(body);
      }
      if (type.equals("UpdatedByAgent")) {
        return parseUpdatedByAgent(body);
      }
      if (type.equals("UpdatedByServer")) {
        return parseUpdatedByServer(body);
      }
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    // A null Updater here is stored as-is by every caller of parseUpdatedBy.
    return null;
  }
  
  public PongResponse parsePong(JSONObject params) {
    return new PongResponse();
  }
  
  public JSONObject encodeSetAsIOSSession(SetAsIOSSessionRequest params) {
    JSONObject result = new JSONObject();
    try {
      // The device token bytes are sent as UTF-8 text. A null array throws NullPointerException.
      result.put("device_token", toUtf8String(params.deviceToken));
    } catch (JSONException e) {
      Log.e("toStructure", e.getMessage());
    }
    return result;
  }
  
  public UpdatedByAgent parseUpdatedByAgent(JSONObject params) {
    UpdatedByAgent result = new UpdatedByAgent();
    try {
      result.agentId = toIdString(params.get("agent_id"));
      result.agentName = asString(params.get("agent_name"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  public ProfileBecameAvailableNotification parseProfileAvailable(JSONObject params) {
    ProfileBecameAvailableNotification result = new ProfileBecameAvailableNotification();
    try {
      result.timestamp = asDouble(params.get("timestamp"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  public JSONObject encodeSetAsMobileSession(SetAsMobileSessionRequest params) {
    return new JSONObject();
  }
}
