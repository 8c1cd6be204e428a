/*
 * Converts chat protocol messages between org.json values and typed record objects, in both
 * directions. Incoming data enters through dispatchers that read a [type, body] array and hand the
 * body to the parser for that tag. Those parsers read each key through small converters such as
 * asDouble, toIdString and toUtf8Bytes, and may call further dispatchers or list readers for
 * nested values. Outgoing requests go through encodeConnectRequest or encodeSessionRequest, which
 * choose an encoder by the runtime class of the record and emit a [type, body] array;
 * encodeSessionEnvelope wraps a session request together with its token. The class has no fields,
 * so its methods share no state and need no particular call order.
 */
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
 * and returns the object with the fields set so far. A value of the wrong Java type (String where
 * a number is read, JSONObject.NULL where String is cast) throws ClassCastException, which is not
 * caught here and reaches the caller.
 */
public class JsonMessageCodec {
  /**
   * Returns a new empty record and never reads params, so the contents of an UpdatedByServer body
   * have no effect on the result. parseUpdatedBy reaches this method for the "UpdatedByServer"
   * tag.
   */
  public EmptyRecordL parseUpdatedByServer(JSONObject params) {
    return new EmptyRecordL();
  }
  
  /**
   * Reads only "timestamp". parseNotification reaches this method for "ProfileBecameUnavailable".
   * If the key is absent, the JSONException is logged and amount keeps the default value of the
   * new record.
   */
  public NumericRecordB parseProfileUnavailable(JSONObject params) {
    NumericRecordB result = new NumericRecordB();
    try {
      result.amount = asDouble(params.get("timestamp"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Builds the SetEmail body as {"email": text}. toJsonString returns the String unchanged, so a
   * null text reaches JSONObject.put as null. put then removes the key, and the body is an empty
   * object rather than one holding a JSON null.
   */
  public JSONObject encodeSetEmail(SingleTextRecordD params) {
    JSONObject result = new JSONObject();
    try {
      result.put("email", toJsonString(params.text));
    } catch (JSONException e) {
      // JSONObject.put throws JSONException for a null name or a non-finite number. The error is
      // logged under "toStructure", and the object built up to that point is still returned.
      Log.e("toStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * visitor_id goes through toIdString, so a numeric id 42 becomes "42". A JSON null becomes the
   * four-letter text "null", not a Java null.
   */
  public SingleTextRecordJ parseUpdatedByVisitor(JSONObject params) {
    SingleTextRecordJ result = new SingleTextRecordJ();
    try {
      result.text = toIdString(params.get("visitor_id"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * parseNotification reaches this method for "RemovedFromQueue". parseVisitorEvent sends the same
   * tag to parseRemovedFromQueueEvent instead, which reads no fields at all.
   */
  public NumericRecordC parseRemovedFromQueueMessage(JSONObject params) {
    NumericRecordC result = new NumericRecordC();
    try {
      result.amount = asDouble(params.get("timestamp"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Builds the SetLocation body as {"location": text}. It follows the same null-removal rule as
   * encodeSetEmail: a null text leaves {}.
   */
  public JSONObject encodeSetLocation(SingleTextRecordE params) {
    JSONObject result = new JSONObject();
    try {
      result.put("location", toJsonString(params.text));
    } catch (JSONException e) {
      Log.e("toStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Reads a full visitor description; parseSelfInfo calls this for the "visitor" key. Fields are
   * filled in the order the keys appear here, and a missing key stops the parse at that point. For
   * example, if "agents" is absent, items is already set, but children, refs, tags and every later
   * field keep their defaults.
   */
  public TextBlobRecord parseVisitorInfo(JSONObject params) {
    TextBlobRecord result = new TextBlobRecord();
    try {
      result.name = toIdString(params.get("company_id"));
      result.title = toIdString(params.get("id"));
      // access_token must be a JSON string. It is stored as its UTF-8 bytes: a two-character ASCII
      // token gives a two-byte array, and each non-ASCII character takes two to four bytes.
      result.data = toUtf8Bytes(params.get("access_token"));
      result.url = asString(params.get("name"));
      result.note = asString(params.get("email"));
      result.label = asString(params.get("phone"));
      // assigned_to_agent may be JSON null, which gives a Java null. Any other value becomes its
      // text form, so the number 7 becomes "7".
      result.code = toNullableIdString(params.get("assigned_to_agent"));
      // parseSessions and parseAgentList copy the elements exactly as org.json decoded them, with
      // no conversion. The "events" list instead goes through parseEvents, which turns each
      // element into a typed record.
      result.items = parseSessions(params.getJSONArray("sessions"));
      result.children = parseAgentList(params.getJSONArray("agents"));
      result.refs = parseAgentList(params.getJSONArray("monitoring_agents"));
      result.tags = parseEvents(params.getJSONArray("events"));
      // last_active_at accepts JSON null and then stays a Java null. A number is widened to a
      // Double.
      result.amount = toNullableDouble(params.get("last_active_at"));
      result.host = toIdString(params.get("profile_id"));
      result.path = toIdString(params.get("department_id"));
      // session_started_at and auto_assigned_at go through asDouble rather than toNullableDouble.
      // A JSON null in either key therefore throws ClassCastException out of this method, instead
      // of being logged.
      result.size = asDouble(params.get("session_started_at"));
      // in_queue and is_translating must be real JSON booleans. asBoolean only casts, so the
      // string "true" throws ClassCastException.
      result.flag = asBoolean(params.get("in_queue"));
      // Here auto_assigned_agent_id is a nullable scalar kept as id text. parseVisitorState reads
      // the same key and accepts only an object there.
      result.kind = toNullableIdString(params.get("auto_assigned_agent_id"));
      result.weight = asDouble(params.get("auto_assigned_at"));
      result.owner = asString(params.get("lang"));
      result.active = asBoolean(params.get("is_translating"));
      result.mime = toIdString(params.get("next_message_id"));
      result.source = toIdString(params.get("last_active_message_id"));
      result.hash = asString(params.get("ip_address"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  // Each message is a [type, body] pair.
  public ListingBaseA parseResponse(JSONArray params) {
    // The tag at index 0 and the body object at index 1 are both read before any comparison. If
    // the second element is not an object, JSONException is thrown even for tags whose parser
    // ignores the body, and the method returns null.
    try {
      String type = params.getString(0);
      JSONObject body = params.getJSONObject(1);
      // Tags are compared with exact, case-sensitive equals, in the order written. The first match
      // returns. A tag that matches none falls through to the final return of null. Every branch
      // result has to be assignable to ListingBaseA for this method to compile.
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
      // The wire tag "DeactivatedSelf" maps to parseSelfDeactivated, which returns an empty holder
      // without reading the body.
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
    // A null result means either an unknown tag or a logged JSONException. Callers cannot tell the
    // two cases apart from the return value.
    return null;
  }
  
  /**
   * Builds the SetName body as {"name": text}. A null text drops the key, as in encodeSetEmail.
   */
  public JSONObject encodeSetName(SingleTextRecordG params) {
    JSONObject result = new JSONObject();
    try {
      result.put("name", toJsonString(params.text));
    } catch (JSONException e) {
      Log.e("toStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * parseEndReason returns this for "VisitorBannedByAgent". The agent id is stored as text and the
   * agent name must be a JSON string.
   */
  public TextPairRecord parseVisitorBannedByAgent(JSONObject params) {
    TextPairRecord result = new TextPairRecord();
    try {
      result.name = toIdString(params.get("agent_id"));
      result.title = asString(params.get("agent_name"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Wraps parseVisitorInfo. A missing "visitor" key leaves ref at its default. A missing key
   * inside the visitor object is logged inside parseVisitorInfo instead, so ref is then a partly
   * filled record rather than null.
   */
  public RefHolderA parseSelfInfo(JSONObject params) {
    RefHolderA result = new RefHolderA();
    try {
      result.ref = parseVisitorInfo(params.getJSONObject("visitor"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Builds the SetPhone body as {"phone": text}, with the same null-removal rule as the other
   * single-text encoders.
   */
  public JSONObject encodeSetPhone(SingleTextRecordH params) {
    JSONObject result = new JSONObject();
    try {
      result.put("phone", toJsonString(params.text));
    } catch (JSONException e) {
      Log.e("toStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * parseEndReason returns this for "VisitorBannedByCompany". The body is ignored.
   */
  public EmptyRecordA parseVisitorBannedByCompany(JSONObject params) {
    return new EmptyRecordA();
  }
  
  public PlainHolderJ parseSessionClosed(JSONObject params) {
    return new PlainHolderJ();
  }
  
  /**
   * Writes is_active from params.flag. A null flag makes put remove the key, which leaves {}.
   */
  public JSONObject encodeSetSessionActiveStatus(FlagRecordA params) {
    JSONObject result = new JSONObject();
    try {
      result.put("is_active", toJsonBoolean(params.flag));
    } catch (JSONException e) {
      Log.e("toStructure", e.getMessage());
    }
    return result;
  }
  
  public EmptyRecordB parseVisitorBannedBySelf(JSONObject params) {
    return new EmptyRecordB();
  }
  
  /**
   * parseSessionStartResponse reaches this method for the "SessionFailed" tag. message must be a
   * JSON string; JSON null throws ClassCastException.
   */
  public TextHolderA parseSessionFailed(JSONObject params) {
    TextHolderA result = new TextHolderA();
    try {
      result.text = asString(params.get("message"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * WhoAmI carries no fields, so its body is always a new empty object.
   */
  public JSONObject encodeWhoAmI(EmptyRecordJ params) {
    return new JSONObject();
  }
  
  /**
   * Uses the same four keys and converters as parseVisitorBecameAvailable and
   * parseVisitorCameOnline. Only the result type differs, and that type is what tells the three
   * events apart after dispatch.
   */
  public QuadTextRecordC parseVisitorBecameActive(JSONObject params) {
    QuadTextRecordC result = new QuadTextRecordC();
    try {
      result.name = toIdString(params.get("profile_id"));
      result.title = asString(params.get("profile_name"));
      result.url = toIdString(params.get("department_id"));
      result.note = asString(params.get("department_name"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Handles the reply to a connect request, which has only two tags: "SessionFailed" and
   * "SessionStarted". Any other tag, or a JSONException while reading the pair, gives null.
   */
  public BlobBaseB parseSessionStartResponse(JSONArray params) {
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
    return null;
  }
  
  /**
   * Turns an optional numeric string into a JSON value. null becomes JSONObject.NULL, so the key
   * is still written and holds JSON null; "12" becomes the Double 12.0. A non-numeric string
   * throws NumberFormatException, which the encoders' JSONException handlers do not catch.
   */
  public Object toNullableNumber(String value) {
    return value == null ? JSONObject.NULL : Double.valueOf(Double.parseDouble(value));
  }
  
  public QuadTextRecordD parseVisitorBecameAvailable(JSONObject params) {
    QuadTextRecordD result = new QuadTextRecordD();
    try {
      result.name = toIdString(params.get("profile_id"));
      result.title = asString(params.get("profile_name"));
      result.url = toIdString(params.get("department_id"));
      result.note = asString(params.get("department_name"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * session_token is read first and stored as UTF-8 bytes, then client_state is parsed by
   * parseVisitorState. If client_state is missing, meta keeps its default while data is already
   * set.
   */
  public BlobHolderA parseSessionStarted(JSONObject params) {
    BlobHolderA result = new BlobHolderA();
    try {
      result.data = toUtf8Bytes(params.get("session_token"));
      result.meta = parseVisitorState(params.getJSONObject("client_state"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Returns its argument unchanged. A null String therefore stays null and makes JSONObject.put
   * drop the key instead of writing JSON null.
   */
  public Object toJsonString(String value) {
    return value;
  }
  
  /**
   * conversation_ended_by is a [type, body] pair resolved by parseEndReason. An unknown reason tag
   * gives a null target without any logged error, because a null return is not an exception.
   */
  public ObjectRefRecord parseVisitorBecameInactive(JSONObject params) {
    ObjectRefRecord result = new ObjectRefRecord();
    try {
      result.target = parseEndReason(params.getJSONArray("conversation_ended_by"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  public PlainHolderK parseSessionTypeUpdated(JSONObject params) {
    return new PlainHolderK();
  }
  
  /**
   * Passes the Long through. put stores a non-null Long as a number and removes the key for null.
   */
  public Object toJsonLong(Long value) {
    return value;
  }
  
  public EmptyRecordE parseVisitorBecameUnavailable(JSONObject params) {
    return new EmptyRecordE();
  }
  
  public PlainHolderL parseTypingNotified(JSONObject params) {
    return new PlainHolderL();
  }
  
  /**
   * Parses a decimal string into a Double that is boxed as Object, so "5" is stored as 5.0. A null
   * argument throws NullPointerException and a non-numeric one throws NumberFormatException;
   * neither is caught by the JSONException handlers. The string "NaN" parses, but put rejects it
   * with JSONException, so the key is left out.
   */
  public Object toJsonNumber(String value) {
    return Double.parseDouble(value);
  }
  
  public QuadTextRecordE parseVisitorCameOnline(JSONObject params) {
    QuadTextRecordE result = new QuadTextRecordE();
    try {
      result.name = toIdString(params.get("profile_id"));
      result.title = asString(params.get("profile_name"));
      result.url = toIdString(params.get("department_id"));
      result.note = asString(params.get("department_name"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Notification form of a department change, with id, name, timestamp and who made the change.
   * parseNotification sends "VisitorDepartmentChanged" here, while parseVisitorEvent sends the
   * same tag to parseVisitorDepartmentEvent, which has no timestamp.
   */
  public TextTextNumericListRecord parseVisitorDepartmentUpdate(JSONObject params) {
    TextTextNumericListRecord result = new TextTextNumericListRecord();
    try {
      result.name = toIdString(params.get("department_id"));
      result.title = asString(params.get("department_name"));
      result.amount = asDouble(params.get("timestamp"));
      // changed_by is read last, so if it is missing the three earlier fields stay set. An
      // unrecognised tag inside it gives a null child without an error.
      result.child = parseDepartmentChange(params.getJSONArray("changed_by"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  public SingleTextRecordF parseVisitorChangedDepartment(JSONObject params) {
    SingleTextRecordF result = new SingleTextRecordF();
    try {
      result.text = toIdString(params.get("visitor_id"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Notification form of an email change. It carries a timestamp that parseEmailUpdatedEvent
   * lacks.
   */
  public TextRefNumericRecord parseVisitorEmailUpdated(JSONObject params) {
    TextRefNumericRecord result = new TextRefNumericRecord();
    try {
      result.name = asString(params.get("email"));
      // updated_by is a [type, body] pair resolved by parseUpdatedBy. An unknown updater tag
      // yields a null ref, and parsing still goes on to timestamp because no exception is thrown.
      result.ref = parseUpdatedBy(params.getJSONArray("updated_by"));
      result.amount = asDouble(params.get("timestamp"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Event form of a department change. It reads the same keys as parseVisitorDepartmentUpdate
   * except timestamp.
   */
  public TripleRefRecord parseVisitorDepartmentEvent(JSONObject params) {
    TripleRefRecord result = new TripleRefRecord();
    try {
      result.name = toIdString(params.get("department_id"));
      result.title = asString(params.get("department_name"));
      result.child = parseDepartmentChange(params.getJSONArray("changed_by"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Reads only the timestamp. parseNotification returns it for "VisitorIsTyping".
   */
  public NumericRecordD parseVisitorIsTyping(JSONObject params) {
    NumericRecordD result = new NumericRecordD();
    try {
      result.amount = asDouble(params.get("timestamp"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  public EmptyRecordD parseVisitorEndedConversation(JSONObject params) {
    return new EmptyRecordD();
  }
  
  /**
   * Notification form of a language change. lang must be a JSON string, and updated_by follows the
   * same rule as in parseVisitorEmailUpdated.
   */
  public TextRefNumericRecordB parseVisitorLanguageUpdated(JSONObject params) {
    TextRefNumericRecordB result = new TextRefNumericRecordB();
    try {
      result.name = asString(params.get("lang"));
      result.ref = parseUpdatedBy(params.getJSONArray("updated_by"));
      result.amount = asDouble(params.get("timestamp"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Event dispatcher that parseTimedVisitorEvent uses for each element of an "events" list. It
   * reads the pair the same way as parseResponse. Several tags here also appear in
   * parseNotification but map to different parsers: "AgentJoined" here gives
   * parseAgentJoinedEvent, without a timestamp, while there it gives parseAgentJoinedMessage.
   */
  public RecordBaseB parseVisitorEvent(JSONArray params) {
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
      // Event form of "AddedToQueue": welcome message and values, no timestamp. parseNotification
      // maps the same tag to parseQueueAddedMessage.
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
      // Here "NameUpdated" yields the new name and its updater. parseResponse maps the same tag to
      // parseNameUpdated, which returns an empty holder.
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
    // For an unknown tag this null becomes the entry of a parseTimedVisitorEvent record. A Vector
    // from parseEvents can therefore hold records whose entry is null.
    return null;
  }
  
  public TextRefNumericRecordC parseVisitorNameUpdated(JSONObject params) {
    TextRefNumericRecordC result = new TextRefNumericRecordC();
    try {
      result.name = asString(params.get("name"));
      result.ref = parseUpdatedBy(params.getJSONArray("updated_by"));
      result.amount = asDouble(params.get("timestamp"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Pairs an event with its time. timestamp is read first, then the nested [type, body] event. If
   * timestamp is missing, neither field is set.
   */
  public NumericPair parseTimedVisitorEvent(JSONObject params) {
    NumericPair result = new NumericPair();
    try {
      result.amount = asDouble(params.get("timestamp"));
      result.entry = parseVisitorEvent(params.getJSONArray("event"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Notification form of a phone change, with the same shape as parseVisitorEmailUpdated but
   * reading "phone".
   */
  public TextRefNumericRecordD parseVisitorPhoneUpdated(JSONObject params) {
    TextRefNumericRecordD result = new TextRefNumericRecordD();
    try {
      result.name = asString(params.get("phone"));
      result.ref = parseUpdatedBy(params.getJSONArray("updated_by"));
      result.amount = asDouble(params.get("timestamp"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * message_type and text must be JSON strings. message_id goes through toIdString, so the numeric
   * id 301 becomes "301".
   */
  public TripleTextRecord parseVisitorMessage(JSONObject params) {
    TripleTextRecord result = new TripleTextRecord();
    try {
      result.name = asString(params.get("message_type"));
      result.title = asString(params.get("text"));
      result.url = toIdString(params.get("message_id"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Notification counterpart of parseVisitorMessage, with a timestamp read last.
   */
  public TextNumericRecordF parseVisitorSentMessage(JSONObject params) {
    TextNumericRecordF result = new TextNumericRecordF();
    try {
      result.name = asString(params.get("message_type"));
      result.title = asString(params.get("text"));
      result.url = toIdString(params.get("message_id"));
      result.amount = asDouble(params.get("timestamp"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Both name and value must be JSON strings. A numeric metadata value throws ClassCastException,
   * which reaches the caller.
   */
  public TextPairRecordD parseVisitorMetadata(JSONObject params) {
    TextPairRecordD result = new TextPairRecordD();
    try {
      result.name = asString(params.get("name"));
      result.title = asString(params.get("value"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * parseNotification returns this for "VisitorSentSystemMessage". It reads the text and then the
   * timestamp.
   */
  public TextNumericRecordG parseVisitorSentSystemMessage(JSONObject params) {
    TextNumericRecordG result = new TextNumericRecordG();
    try {
      result.name = asString(params.get("text"));
      result.amount = asDouble(params.get("timestamp"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * The session token is stored as UTF-8 bytes before ip_address is read. A missing ip_address
   * therefore still leaves data set.
   */
  public BlobTextRecordA parseVisitorSessionBegan(JSONObject params) {
    BlobTextRecordA result = new BlobTextRecordA();
    try {
      result.data = toUtf8Bytes(params.get("session_token"));
      result.name = asString(params.get("ip_address"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Translated-message notification. original_message_id is kept as id text, and the source and
   * destination language codes must be strings.
   */
  public TextNumericRecordH parseVisitorSentTranslatedMessage(JSONObject params) {
    TextNumericRecordH result = new TextNumericRecordH();
    try {
      result.name = asString(params.get("text"));
      result.title = toIdString(params.get("original_message_id"));
      result.url = asString(params.get("source_lang"));
      result.note = asString(params.get("destination_lang"));
      result.amount = asDouble(params.get("timestamp"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Stores only the session token, as UTF-8 bytes.
   */
  public BlobRecordC parseVisitorSessionEnded(JSONObject params) {
    BlobRecordC result = new BlobRecordC();
    try {
      result.data = toUtf8Bytes(params.get("session_token"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Maps JSONObject.NULL to a Java null. Otherwise the value must be a Number. A whole number
   * decoded as Integer or Long is widened to a Double.
   */
  public Double toNullableDouble(Object value) {
    return value == JSONObject.NULL ? null : Double.valueOf(((Number) value).doubleValue());
  }
  
  /**
   * Reads the session token as bytes, then the location string.
   */
  public BlobTextRecordB parseVisitorSetLocation(JSONObject params) {
    BlobTextRecordB result = new BlobTextRecordB();
    try {
      result.data = toUtf8Bytes(params.get("session_token"));
      result.name = asString(params.get("location"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Reads agent_id as text and name as a String from the object that parseVisitorState finds under
   * auto_assigned_agent_id.
   */
  public TextPairHolder parseAutoAssignedAgent(JSONObject params) {
    if (params == JSONObject.NULL) return null;
    TextPairHolder result = new TextPairHolder();
    try {
      result.name = toIdString(params.get("agent_id"));
      result.value = asString(params.get("name"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Event form of a translated visitor message. It has the same keys as
   * parseVisitorSentTranslatedMessage except timestamp.
   */
  public QuadTextRecordF parseVisitorTranslatedMessage(JSONObject params) {
    QuadTextRecordF result = new QuadTextRecordF();
    try {
      result.name = asString(params.get("text"));
      result.title = toIdString(params.get("original_message_id"));
      result.url = asString(params.get("source_lang"));
      result.note = asString(params.get("destination_lang"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Maps JSONObject.NULL to a Java null and casts anything else to String, so a number in this
   * position throws ClassCastException.
   */
  public String toNullableString(Object value) {
    return value == JSONObject.NULL ? null : (String) value;
  }
  
  public EmptyRecordK parseVisitorWentOffline(JSONObject params) {
    return new EmptyRecordK();
  }
  
  /**
   * Works like toIdString but keeps JSON null as a Java null: JSONObject.NULL gives null, 12 gives
   * "12", and "a1" stays "a1".
   */
  public String toNullableIdString(Object value) {
    return value == JSONObject.NULL ? null : String.valueOf(value);
  }
  
  public PlainHolderA parseActiveStatusUpdated(JSONObject params) {
    return new PlainHolderA();
  }
  
  public String asString(Object value) {
    return (String) value;
  }
  
  /**
   * Notification for joining the queue. Here welcome_message must be a string, whereas
   * parseVisitorState reads queue_welcome_message through toNullableString and accepts JSON null.
   */
  public TextNumericRecordA parseQueueAddedMessage(JSONObject params) {
    TextNumericRecordA result = new TextNumericRecordA();
    try {
      result.name = asString(params.get("welcome_message"));
      result.amount = asDouble(params.get("timestamp"));
      result.items = parseMessageValues(params.getJSONArray("message_values"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Converts any value to text with String.valueOf: 12 gives "12", 12.5 gives "12.5", and a string
   * is returned as is. JSONObject.NULL gives "null", because that is what its toString returns.
   */
  public String toIdString(Object value) {
    return String.valueOf(value);
  }
  
  /**
   * available must be a JSON boolean and timestamp a number. The two are read in that order.
   */
  public FlagNumericRecordA parseAgentAvailability(JSONObject params) {
    FlagNumericRecordA result = new FlagNumericRecordA();
    try {
      result.flag = asBoolean(params.get("available"));
      result.amount = asDouble(params.get("timestamp"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Copies each element of the sessions array into a raw Vector without conversion. The capacity
   * starts at 3 and grows by 2 at each expansion, so a four-element array causes one growth, to 5.
   */
  public Vector parseSessions(JSONArray params) {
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
  
  public Boolean asBoolean(Object value) {
    return (Boolean) value;
  }
  
  /**
   * Department-scoped availability. The department id is read as text, then the boolean, then the
   * timestamp.
   */
  public TextFlagNumericRecord parseAgentAvailabilityInDepartment(JSONObject params) {
    TextFlagNumericRecord result = new TextFlagNumericRecord();
    try {
      result.name = toIdString(params.get("department_id"));
      result.flag = asBoolean(params.get("available"));
      result.amount = asDouble(params.get("timestamp"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Builds one parseTimedVisitorEvent record per element, in array order. An element that is not
   * an object throws JSONException, which ends the loop; the records built so far are kept. For
   * example, a bad third element gives a two-element Vector.
   */
  public Vector parseEvents(JSONArray params) {
    Vector result = new Vector<>(3, 2);
    int index = 0;
    try {
      for (; index < params.length(); index++) {
        result.addElement(parseTimedVisitorEvent(params.getJSONObject(index)));
      }
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Casts the value to String and encodes it as UTF-8, so "é" becomes two bytes. JSONObject.NULL
   * or a number throws ClassCastException.
   */
  public byte[] toUtf8Bytes(Object value) {
    return ((String) value).getBytes(Charset.forName("UTF-8"));
  }
  
  /**
   * Typing notification for an agent. It stores the agent id as text and the timestamp.
   */
  public TextNumericRecordB parseAgentIsTyping(JSONObject params) {
    TextNumericRecordB result = new TextNumericRecordB();
    try {
      result.name = toIdString(params.get("agent_id"));
      result.amount = asDouble(params.get("timestamp"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Builds one parseJoinedAgent record per element. A non-object element stops the loop, and the
   * agents read so far are kept.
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
   * Reads any Number as a Double. JSON 1.5 arrives as Double and passes. JSON 2 may arrive as
   * Integer and is widened to 2.0. JSONObject.NULL throws ClassCastException.
   */
  public Double asDouble(Object value) {
    return Double.valueOf(((Number) value).doubleValue());
  }
  
  /**
   * Notification form of an agent joining. It carries a timestamp that parseAgentJoinedEvent
   * lacks.
   */
  public TextTextNumericRecord parseAgentJoinedMessage(JSONObject params) {
    TextTextNumericRecord result = new TextTextNumericRecord();
    try {
      result.name = toIdString(params.get("agent_id"));
      result.title = asString(params.get("agent_name"));
      result.amount = asDouble(params.get("timestamp"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Each element must itself be a [type, body] array. An unknown tag adds a null element and the
   * loop continues. A non-array element throws and stops the loop, keeping the earlier
   * notifications.
   */
  public Vector parseNotifications(JSONArray params) {
    Vector result = new Vector<>(3, 2);
    int index = 0;
    try {
      for (; index < params.length(); index++) {
        result.addElement(parseNotification(params.getJSONArray(index)));
      }
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Event form of joining the queue. welcome_message must be a string, and message_values is
   * copied raw.
   */
  public TextListRecord parseAddedToQueue(JSONObject params) {
    TextListRecord result = new TextListRecord();
    try {
      result.name = asString(params.get("welcome_message"));
      result.items = parseMessageValues(params.getJSONArray("message_values"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Notification form of an agent leaving. It stores the agent id and the timestamp.
   */
  public TextNumericRecordC parseAgentLeftMessage(JSONObject params) {
    TextNumericRecordC result = new TextNumericRecordC();
    try {
      result.name = toIdString(params.get("agent_id"));
      result.amount = asDouble(params.get("timestamp"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Copies message_values unchanged. Elements can be any JSON type, including JSONObject.NULL.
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
  
  public EmptyRecordG parseAdminChangedDepartment(JSONObject params) {
    return new EmptyRecordG();
  }
  
  /**
   * Agent message notification. Its fields follow the order agent id, agent name, type, text,
   * message id, then timestamp, so a missing key leaves all later fields unset.
   */
  public SixTextNumericRecord parseAgentSentMessage(JSONObject params) {
    SixTextNumericRecord result = new SixTextNumericRecord();
    try {
      result.name = toIdString(params.get("agent_id"));
      result.title = asString(params.get("agent_name"));
      result.url = asString(params.get("message_type"));
      result.note = asString(params.get("text"));
      result.label = toIdString(params.get("message_id"));
      result.amount = asDouble(params.get("timestamp"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Copies the agent list raw. parseVisitorInfo uses it for both "agents" and "monitoring_agents".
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
  
  /**
   * parseDepartmentChange returns this for "AgentChangedDepartment". It holds only the agent id as
   * text.
   */
  public SingleTextRecordA parseAgentChangedDepartment(JSONObject params) {
    SingleTextRecordA result = new SingleTextRecordA();
    try {
      result.text = toIdString(params.get("agent_id"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Translated agent message notification. The agent id and original_message_id are kept as text;
   * the other fields must be strings, and the timestamp is read last.
   */
  public SevenTextNumericRecord parseAgentSentTranslatedMessage(JSONObject params) {
    SevenTextNumericRecord result = new SevenTextNumericRecord();
    try {
      result.name = toIdString(params.get("agent_id"));
      result.title = asString(params.get("agent_name"));
      result.url = asString(params.get("text"));
      result.note = toIdString(params.get("original_message_id"));
      result.label = asString(params.get("source_lang"));
      result.code = asString(params.get("destination_lang"));
      result.amount = asDouble(params.get("timestamp"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Passes the Boolean through. put stores true or false as is and removes the key for null.
   */
  public Object toJsonBoolean(Boolean value) {
    return value;
  }
  
  /**
   * parseEndReason returns this for "AgentEndedTheConversation". It stores the agent id as text
   * and the name as a string.
   */
  public TextPair parseAgentEndedConversation(JSONObject params) {
    TextPair result = new TextPair();
    try {
      result.first = toIdString(params.get("agent_id"));
      result.second = asString(params.get("agent_name"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Notification that an agent started translating. It has no language fields, unlike the event
   * form parseStartedTranslating.
   */
  public TextTextNumericRecordB parseAgentStartedTranslating(JSONObject params) {
    TextTextNumericRecordB result = new TextTextNumericRecordB();
    try {
      result.name = toIdString(params.get("agent_id"));
      result.title = asString(params.get("agent_name"));
      result.amount = asDouble(params.get("timestamp"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Decodes bytes as UTF-8 text. A token read by toUtf8Bytes and sent back here comes out as the
   * same string. Malformed byte sequences are replaced with U+FFFD, and null bytes throw
   * NullPointerException, which these handlers do not catch.
   */
  public Object toUtf8String(byte[] bytes) {
    return new String(bytes, Charset.forName("UTF-8"));
  }
  
  /**
   * Event form of an agent joining, with the id and name only.
   */
  public PairTextRecordA parseAgentJoinedEvent(JSONObject params) {
    PairTextRecordA result = new PairTextRecordA();
    try {
      result.name = toIdString(params.get("agent_id"));
      result.title = asString(params.get("agent_name"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  public TextTextNumericRecordC parseAgentStoppedTranslating(JSONObject params) {
    TextTextNumericRecordC result = new TextTextNumericRecordC();
    try {
      result.name = toIdString(params.get("agent_id"));
      result.title = asString(params.get("agent_name"));
      result.amount = asDouble(params.get("timestamp"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Builds the AddMetadata body: name comes from params.name and value from params.title. A null
   * title drops the "value" key.
   */
  public JSONObject encodeAddMetadata(PairTextRecordB params) {
    JSONObject result = new JSONObject();
    try {
      result.put("name", toJsonString(params.name));
      result.put("value", toJsonString(params.title));
    } catch (JSONException e) {
      Log.e("toStructure", e.getMessage());
    }
    return result;
  }
  
  public TextPairRecordB parseAgentLeftEvent(JSONObject params) {
    TextPairRecordB result = new TextPairRecordB();
    try {
      result.name = toIdString(params.get("agent_id"));
      result.title = asString(params.get("agent_name"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Notification that agents in a department became busy. It stores the department id and the
   * timestamp.
   */
  public TextNumericRecordD parseAgentsBusyInDepartment(JSONObject params) {
    TextNumericRecordD result = new TextNumericRecordD();
    try {
      result.name = toIdString(params.get("department_id"));
      result.amount = asDouble(params.get("timestamp"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * department_id is sent as a number parsed from the text, so "5" becomes 5.0. A non-numeric text
   * throws out of this method instead of being logged.
   */
  public JSONObject encodeChangeDepartment(SingleTextRecordB params) {
    JSONObject result = new JSONObject();
    try {
      result.put("department_id", toJsonNumber(params.text));
    } catch (JSONException e) {
      Log.e("toStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Event form of an agent message. It has the same fields as parseAgentSentMessage minus the
   * timestamp.
   */
  public FiveTextRecord parseAgentMessage(JSONObject params) {
    FiveTextRecord result = new FiveTextRecord();
    try {
      result.name = toIdString(params.get("agent_id"));
      result.title = asString(params.get("agent_name"));
      result.url = asString(params.get("message_type"));
      result.note = asString(params.get("text"));
      result.label = toIdString(params.get("message_id"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  public TextNumericRecordE parseAgentsFreeInDepartment(JSONObject params) {
    TextNumericRecordE result = new TextNumericRecordE();
    try {
      result.name = toIdString(params.get("department_id"));
      result.amount = asDouble(params.get("timestamp"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * CloseSession carries no fields, so its body is always an empty object.
   */
  public JSONObject encodeCloseSession(ChildRecordA params) {
    return new JSONObject();
  }
  
  public SixTextRecord parseAgentTranslatedMessage(JSONObject params) {
    SixTextRecord result = new SixTextRecord();
    try {
      result.name = toIdString(params.get("agent_id"));
      result.title = asString(params.get("agent_name"));
      result.url = asString(params.get("text"));
      result.note = toIdString(params.get("original_message_id"));
      result.label = asString(params.get("source_lang"));
      result.code = asString(params.get("destination_lang"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Parses the client_state object from SessionStarted. The keys are read in order and the first
   * missing one stops the parse. The events list goes through parseEvents and the joined agents
   * through parseJoinedAgents, each of which keeps the elements read before a bad element.
   */
  public MessageHolder parseVisitorState(JSONObject params) {
    MessageHolder result = new MessageHolder();
    try {
      result.id = toIdString(params.get("visitor_id"));
      result.data = toUtf8Bytes(params.get("access_token"));
      result.name = asString(params.get("name"));
      result.title = asString(params.get("email"));
      result.kind = asString(params.get("phone"));
      result.parts = parseEvents(params.getJSONArray("events"));
      result.tags = parseJoinedAgents(params.getJSONArray("joined_agents"));
      // A value that is JSON null or not an object gives a null status. Only an
      // object reaches parseAutoAssignedAgent.
      Object autoAssigned = params.get("auto_assigned_agent_id");
      result.status = autoAssigned instanceof JSONObject
          ? parseAutoAssignedAgent((JSONObject) autoAssigned) : null;
      // These four flags must be JSON booleans. A JSON null throws ClassCastException out of this
      // method.
      result.flagA = asBoolean(params.get("agents_available"));
      result.flagB = asBoolean(params.get("agents_busy"));
      result.flagC = asBoolean(params.get("in_queue"));
      // queue_welcome_message is the one string in this object that accepts JSON null, which gives
      // a Java null.
      result.text = toNullableString(params.get("queue_welcome_message"));
      result.children = parseMessageValues(params.getJSONArray("message_values"));
      result.flagD = asBoolean(params.get("is_translating"));
      result.note = asString(params.get("lang"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  public JSONObject encodeDeactivateSelf(ChildRecordB params) {
    return new JSONObject();
  }
  
  /**
   * Auto-assignment event. The agent, profile and department ids are kept as text, each followed
   * by its name string.
   */
  public SixTextRecordB parseAutoAssignedVisitor(JSONObject params) {
    SixTextRecordB result = new SixTextRecordB();
    try {
      result.name = toIdString(params.get("agent_id"));
      result.title = asString(params.get("agent_name"));
      result.url = toIdString(params.get("profile_id"));
      result.note = asString(params.get("profile_name"));
      result.label = toIdString(params.get("department_id"));
      result.code = asString(params.get("department_name"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Deactivation notification. The end reason is read first, then the timestamp. An unknown reason
   * tag leaves ref null, but the timestamp is still read.
   */
  public RefNumericRecord parseDeactivated(JSONObject params) {
    RefNumericRecord result = new RefNumericRecord();
    try {
      result.ref = parseEndReason(params.getJSONArray("conversation_ended_by"));
      result.amount = asDouble(params.get("timestamp"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Builds the NewSession body. The token bytes are decoded back to text under
   * visitor_access_token.
   */
  public JSONObject encodeNewSession(BlobRecordG params) {
    JSONObject result = new JSONObject();
    try {
      result.put("visitor_access_token", toUtf8String(params.data));
    } catch (JSONException e) {
      Log.e("toStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * End-reason dispatcher with six tags, each result assignable to BaseSerialA. Three of the
   * branches ignore their body. An unknown tag or a JSONException gives null.
   */
  public BaseSerialA parseEndReason(JSONArray params) {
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
  
  public PlainHolderB parseSelfDeactivated(JSONObject params) {
    return new PlainHolderB();
  }
  
  /**
   * Builds the same body as encodeNewSession. Only the outer tag chosen in encodeConnectRequest
   * differs.
   */
  public JSONObject encodeNewSessionIfActive(BlobRecordF params) {
    JSONObject result = new JSONObject();
    try {
      result.put("visitor_access_token", toUtf8String(params.data));
    } catch (JSONException e) {
      Log.e("toStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Department-change dispatcher with three tags, each result assignable to BaseSerialB.
   * "AdminChangedDepartment" reads nothing from its body.
   */
  public BaseSerialB parseDepartmentChange(JSONArray params) {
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
  
  public PlainHolderC parseDepartmentChanged(JSONObject params) {
    return new PlainHolderC();
  }
  
  public JSONObject encodeNotifyTyping(EmptyRecordF params) {
    return new JSONObject();
  }
  
  /**
   * Event form of an email change, holding the address and its updater without a timestamp.
   */
  public TextRefRecord parseEmailUpdatedEvent(JSONObject params) {
    TextRefRecord result = new TextRefRecord();
    try {
      result.name = asString(params.get("email"));
      result.ref = parseUpdatedBy(params.getJSONArray("updated_by"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  public PlainHolderD parseEmailUpdated(JSONObject params) {
    return new PlainHolderD();
  }
  
  public JSONObject encodePing(EmptyRecordH params) {
    return new JSONObject();
  }
  
  /**
   * Event form of a language change, holding lang and its updater.
   */
  public TextRefRecordB parseLanguageUpdatedEvent(JSONObject params) {
    TextRefRecordB result = new TextRefRecordB();
    try {
      result.name = asString(params.get("lang"));
      result.ref = parseUpdatedBy(params.getJSONArray("updated_by"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * parseResponse returns this for "Error". message must be a JSON string.
   */
  public TextHolderB parseError(JSONObject params) {
    TextHolderB result = new TextHolderB();
    try {
      result.text = asString(params.get("message"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * received_count is taken from params.stamp. A null Long drops the key.
   */
  public JSONObject encodeReceiveNotifications(LongRecord params) {
    JSONObject result = new JSONObject();
    try {
      result.put("received_count", toJsonLong(params.stamp));
    } catch (JSONException e) {
      Log.e("toStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Event form of a name change, holding the name and its updater.
   */
  public TextRefRecordC parseNameUpdatedEvent(JSONObject params) {
    TextRefRecordC result = new TextRefRecordC();
    try {
      result.name = asString(params.get("name"));
      result.ref = parseUpdatedBy(params.getJSONArray("updated_by"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * One entry of joined_agents. agent_id is stored as text and name must be a string.
   */
  public TextPairHolder parseJoinedAgent(JSONObject params) {
    TextPairHolder result = new TextPairHolder();
    try {
      result.name = toIdString(params.get("agent_id"));
      result.value = asString(params.get("name"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Builds the Register body. email comes from params.type, profile_id from params.path as a
   * number, and department_id from params.label as a number or JSON null. A null or non-numeric
   * path throws out of this method, so no body is returned at all.
   */
  public JSONObject encodeRegister(BlobRecordA params) {
    JSONObject result = new JSONObject();
    try {
      result.put("visitor_api_token", toUtf8String(params.data));
      result.put("name", toJsonString(params.name));
      result.put("email", toJsonString(params.type));
      result.put("profile_id", toJsonNumber(params.path));
      result.put("department_id", toNullableNumber(params.label));
    } catch (JSONException e) {
      Log.e("toStructure", e.getMessage());
    }
    return result;
  }
  
  public TextRefRecordD parsePhoneUpdatedEvent(JSONObject params) {
    TextRefRecordD result = new TextRefRecordD();
    try {
      result.name = asString(params.get("phone"));
      result.ref = parseUpdatedBy(params.getJSONArray("updated_by"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  public PlainHolderE parseLocationUpdated(JSONObject params) {
    return new PlainHolderE();
  }
  
  /**
   * Builds the RegisterWithPhone body. It follows the same pattern as encodeRegister with phone
   * inserted, so the fields shift: phone comes from params.path, profile_id from params.label and
   * department_id from params.extra.
   */
  public JSONObject encodeRegisterWithPhone(BlobRecordB params) {
    JSONObject result = new JSONObject();
    try {
      result.put("visitor_api_token", toUtf8String(params.data));
      result.put("name", toJsonString(params.name));
      result.put("email", toJsonString(params.type));
      result.put("phone", toJsonString(params.path));
      result.put("profile_id", toJsonNumber(params.label));
      result.put("department_id", toNullableNumber(params.extra));
    } catch (JSONException e) {
      Log.e("toStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * The event form of "RemovedFromQueue" ignores its body and returns an empty record.
   */
  public EmptyRecordC parseRemovedFromQueueEvent(JSONObject params) {
    return new EmptyRecordC();
  }
  
  /**
   * message_id may be JSON null, which gives a Java null. A number gives its text, so 88 becomes
   * "88".
   */
  public TextHolderC parseMessageSent(JSONObject params) {
    TextHolderC result = new TextHolderC();
    try {
      result.text = toNullableIdString(params.get("message_id"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  // Builds a [type, body] pair for the request.
  public JSONArray encodeSessionRequest(RecordBaseA params) {
    // Each instanceof check appends a tag and a body, and the checks are not chained with else.
    // The result depends on how many checks the runtime class satisfies: one match gives a
    // two-element array, and no match, including a null params, gives an empty array.
    JSONArray result = new JSONArray();
    if (params instanceof EmptyRecordH) {
      result.put("Ping");
      result.put(encodePing((EmptyRecordH) params));
    }
    if (params instanceof EmptyRecordI) {
      result.put("SetAsMobileSession");
      result.put(encodeSetAsMobileSession((EmptyRecordI) params));
    }
    if (params instanceof BlobRecordD) {
      result.put("SetAsAndroidSession");
      result.put(encodeSetAsAndroidSession((BlobRecordD) params));
    }
    if (params instanceof BlobRecordE) {
      result.put("SetAsIOSSession");
      result.put(encodeSetAsIOSSession((BlobRecordE) params));
    }
    if (params instanceof FlagRecordA) {
      result.put("SetSessionActiveStatus");
      result.put(encodeSetSessionActiveStatus((FlagRecordA) params));
    }
    if (params instanceof EmptyRecordJ) {
      result.put("WhoAmI");
      result.put(encodeWhoAmI((EmptyRecordJ) params));
    }
    if (params instanceof SingleTextRecordG) {
      result.put("SetName");
      result.put(encodeSetName((SingleTextRecordG) params));
    }
    if (params instanceof SingleTextRecordD) {
      result.put("SetEmail");
      result.put(encodeSetEmail((SingleTextRecordD) params));
    }
    if (params instanceof SingleTextRecordH) {
      result.put("SetPhone");
      result.put(encodeSetPhone((SingleTextRecordH) params));
    }
    if (params instanceof SingleTextRecordE) {
      result.put("SetLocation");
      result.put(encodeSetLocation((SingleTextRecordE) params));
    }
    if (params instanceof EmptyRecordF) {
      result.put("NotifyTyping");
      result.put(encodeNotifyTyping((EmptyRecordF) params));
    }
    if (params instanceof PairTextRecordC) {
      result.put("SendMessage");
      result.put(encodeSendMessage((PairTextRecordC) params));
    }
    if (params instanceof SingleTextRecordC) {
      result.put("SendSystemMessage");
      result.put(encodeSendSystemMessage((SingleTextRecordC) params));
    }
    if (params instanceof ChildRecordB) {
      result.put("DeactivateSelf");
      result.put(encodeDeactivateSelf((ChildRecordB) params));
    }
    if (params instanceof PairTextRecordB) {
      result.put("AddMetadata");
      result.put(encodeAddMetadata((PairTextRecordB) params));
    }
    if (params instanceof LongRecord) {
      result.put("ReceiveNotifications");
      result.put(encodeReceiveNotifications((LongRecord) params));
    }
    if (params instanceof SingleTextRecordB) {
      result.put("ChangeDepartment");
      result.put(encodeChangeDepartment((SingleTextRecordB) params));
    }
    if (params instanceof ChildRecordA) {
      result.put("CloseSession");
      result.put(encodeCloseSession((ChildRecordA) params));
    }
    // The array is returned with no check on its length, so an unmatched request is sent as []
    // under the caller's key.
    return result;
  }
  
  /**
   * Event that an agent started translating, carrying both language codes as strings.
   */
  public QuadTextRecord parseStartedTranslating(JSONObject params) {
    QuadTextRecord result = new QuadTextRecord();
    try {
      result.name = toIdString(params.get("agent_id"));
      result.title = asString(params.get("agent_name"));
      result.url = asString(params.get("source_lang"));
      result.note = asString(params.get("destination_lang"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  public PlainHolderF parseMetadataAdded(JSONObject params) {
    return new PlainHolderF();
  }
  
  /**
   * Builds {"session_token": text, "request": [type, body]}. The token bytes are decoded as UTF-8.
   * A null entry still produces the request key, holding an empty array.
   */
  public JSONObject encodeSessionEnvelope(BinaryPairA params) {
    JSONObject result = new JSONObject();
    try {
      result.put("session_token", toUtf8String(params.data));
      result.put("request", encodeSessionRequest(params.entry));
    } catch (JSONException e) {
      Log.e("toStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Event that an agent stopped translating, with the same keys as parseStartedTranslating.
   */
  public QuadTextRecordB parseStoppedTranslating(JSONObject params) {
    QuadTextRecordB result = new QuadTextRecordB();
    try {
      result.name = toIdString(params.get("agent_id"));
      result.title = asString(params.get("agent_name"));
      result.url = asString(params.get("source_lang"));
      result.note = asString(params.get("destination_lang"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  public PlainHolderG parseNameUpdated(JSONObject params) {
    return new PlainHolderG();
  }
  
  /**
   * Builds the SendMessage body: message_type comes from params.name and text from params.title.
   */
  public JSONObject encodeSendMessage(PairTextRecordC params) {
    JSONObject result = new JSONObject();
    try {
      result.put("message_type", toJsonString(params.name));
      result.put("text", toJsonString(params.title));
    } catch (JSONException e) {
      Log.e("toStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * SystemMessage event holding only the text.
   */
  public SingleTextRecordI parseSystemMessage(JSONObject params) {
    SingleTextRecordI result = new SingleTextRecordI();
    try {
      result.text = asString(params.get("text"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Notification dispatcher used by parseNotifications. Each result must be assignable to
   * BaseSerialE. An unknown tag returns null, and that null is kept as a Vector element.
   */
  public BaseSerialE parseNotification(JSONArray params) {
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
    return null;
  }
  
  /**
   * Builds the SendSystemMessage body as {"text": text}.
   */
  public JSONObject encodeSendSystemMessage(SingleTextRecordC params) {
    JSONObject result = new JSONObject();
    try {
      result.put("text", toJsonString(params.text));
    } catch (JSONException e) {
      Log.e("toStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * parseEndReason returns this for "TimeoutEndedTheConversation". The body is ignored.
   */
  public BaseSerialC parseTimeoutEndedConversation(JSONObject params) {
    return new BaseSerialC();
  }
  
  /**
   * Reads the notifications array. A missing key leaves items at its default; a bad element stops
   * parseNotifications but keeps what was read before it.
   */
  public VectorListHolder parseNotificationsReceived(JSONObject params) {
    VectorListHolder result = new VectorListHolder();
    try {
      result.items = parseNotifications(params.getJSONArray("notifications"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Chooses the connect request by runtime class from four kinds, using the same unchained append
   * rule as encodeSessionRequest. No match gives an empty array.
   */
  public JSONArray encodeConnectRequest(BlobBaseA params) {
    JSONArray result = new JSONArray();
    if (params instanceof BlobRecordA) {
      result.put("Register");
      result.put(encodeRegister((BlobRecordA) params));
    }
    if (params instanceof BlobRecordB) {
      result.put("RegisterWithPhone");
      result.put(encodeRegisterWithPhone((BlobRecordB) params));
    }
    if (params instanceof BlobRecordG) {
      result.put("NewSession");
      result.put(encodeNewSession((BlobRecordG) params));
    }
    if (params instanceof BlobRecordF) {
      result.put("NewSessionIfActive");
      result.put(encodeNewSessionIfActive((BlobRecordF) params));
    }
    return result;
  }
  
  public TextPairRecordC parseUnassignedVisitor(JSONObject params) {
    TextPairRecordC result = new TextPairRecordC();
    try {
      result.name = toIdString(params.get("agent_id"));
      result.title = asString(params.get("agent_name"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  public PlainHolderH parsePhoneUpdated(JSONObject params) {
    return new PlainHolderH();
  }
  
  /**
   * Builds the SetAsAndroidSession body. The key bytes are decoded as UTF-8 text under
   * authorization_key.
   */
  public JSONObject encodeSetAsAndroidSession(BlobRecordD params) {
    JSONObject result = new JSONObject();
    try {
      result.put("authorization_key", toUtf8String(params.data));
    } catch (JSONException e) {
      Log.e("toStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * Updater dispatcher used by the name, email, phone and language parsers. Each result must be
   * assignable to BaseSerialD.
   */
  public BaseSerialD parseUpdatedBy(JSONArray params) {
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
    return null;
  }
  
  public PlainHolderI parsePong(JSONObject params) {
    return new PlainHolderI();
  }
  
  /**
   * Builds the SetAsIOSSession body. The token bytes are decoded as UTF-8 text under device_token.
   */
  public JSONObject encodeSetAsIOSSession(BlobRecordE params) {
    JSONObject result = new JSONObject();
    try {
      result.put("device_token", toUtf8String(params.data));
    } catch (JSONException e) {
      Log.e("toStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * parseUpdatedBy returns this for "UpdatedByAgent". It stores the agent id as text and the name
   * as a string.
   */
  public BaseRecordA parseUpdatedByAgent(JSONObject params) {
    BaseRecordA result = new BaseRecordA();
    try {
      result.name = toIdString(params.get("agent_id"));
      result.title = asString(params.get("agent_name"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * parseNotification returns this for "ProfileBecameAvailable". It reads only the timestamp.
   */
  public NumericRecordA parseProfileAvailable(JSONObject params) {
    NumericRecordA result = new NumericRecordA();
    try {
      result.amount = asDouble(params.get("timestamp"));
    } catch (JSONException e) {
      Log.e("ParseStructure", e.getMessage());
    }
    return result;
  }
  
  /**
   * SetAsMobileSession carries no fields, so its body is always an empty object.
   */
  public JSONObject encodeSetAsMobileSession(EmptyRecordI params) {
    return new JSONObject();
  }
}
