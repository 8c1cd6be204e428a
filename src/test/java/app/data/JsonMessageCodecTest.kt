/*
 * Checks JsonMessageCodec on messages shaped as two-element arrays of a type name and a body
 * object. Lists of notifications decode into typed records, and a notification of unknown type
 * becomes a null item. A whole-number timestamp and JSON nulls in a session's client state are
 * accepted. A session request is wrapped with its token. An unknown or malformed reply makes the
 * whole parse give null.
 */
package app.data

import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Robolectric supplies working org.json classes; in plain JVM unit tests Android's versions are
 * stubs that throw.
 */
@RunWith(RobolectricTestRunner::class)
class JsonMessageCodecTest {
    private val codec = JsonMessageCodec()

    /**
     * Builds the [type, body] array form that every message in these tests uses.
     */
    private fun pair(type: String, body: JSONObject) = JSONArray().put(type).put(body)

    @Test
    fun notificationsParseIntoTheRecordsTheChatHandles() {
        // This pair is nested inside the Deactivated body, so the codec must decode pairs
        // recursively; it comes back as deactivated.ref.
        val endedBy = pair("VisitorBannedByAgent", JSONObject().put("agent_id", 3).put("agent_name", "Bo"))
        val response = codec.parseResponse(pair("NotificationsReceived", JSONObject().put("notifications", JSONArray()
            .put(pair("Deactivated", JSONObject().put("conversation_ended_by", endedBy).put("timestamp", 2.5)))
            .put(pair("VisitorNameUpdated", JSONObject().put("name", "Ann")
                .put("updated_by", pair("UpdatedByServer", JSONObject())).put("timestamp", 3.5)))
            .put(pair("SomethingNew", JSONObject())))))
        val items = (response as VectorListHolder).items
        val deactivated = items[0] as RefNumericRecord
        // A delta of 0.0 demands the exact double, so the 2.5 timestamp must land in amount
        // unchanged.
        assertEquals(2.5, deactivated.amount!!, 0.0)
        assertEquals("Bo", (deactivated.ref as TextPairRecord).title)
        val renamed = items[1] as TextRefNumericRecordC
        assertEquals("Ann", renamed.name)
        // UpdatedByServer has an empty body and still maps to its own record type, EmptyRecordL.
        assertTrue(renamed.ref is EmptyRecordL)
        // An unknown notification is kept as null.
        assertNull(items[2])
    }

    @Test
    fun aWholeNumberTimestampAndANullAutoAssignedAgentAreRead() {
        val response = codec.parseResponse(pair("NotificationsReceived", JSONObject().put("notifications", JSONArray()
            .put(pair("AgentJoined", JSONObject().put("agent_id", 7).put("agent_name", "Agent").put("timestamp", 10))))))
        // The integer 10 is read as 10.0, so timestamps are accepted as any JSON number, not only
        // as doubles.
        assertEquals(10.0, ((response as VectorListHolder).items[0] as TextTextNumericRecord).amount!!, 0.0)

        val state = JSONObject().put("visitor_id", 1).put("access_token", "tok").put("name", "").put("email", "")
            .put("phone", "").put("events", JSONArray()).put("joined_agents", JSONArray())
            .put("auto_assigned_agent_id", JSONObject.NULL).put("agents_available", true).put("agents_busy", false)
            .put("in_queue", true).put("queue_welcome_message", JSONObject.NULL).put("message_values", JSONArray())
            .put("is_translating", false).put("lang", "en")
        // auto_assigned_agent_id and queue_welcome_message are JSON.NULL here; the parse must
        // still succeed, with status coming out null.
        val started = codec.parseSessionStarted(JSONObject().put("session_token", "s").put("client_state", state)).meta
        assertNull(started.status)
        assertEquals(true, started.flagC)
        assertEquals("en", started.note)
    }

    @Test
    fun sessionRequestsTravelInAnEnvelopeAndUnknownRepliesGiveNull() {
        // stamp becomes received_count in the encoded request.
        val poll = LongRecord().apply { stamp = 4L }
        val envelope = codec.encodeSessionEnvelope(BinaryPairA().apply { data = "tok".toByteArray(); entry = poll })
        // Comparing the exact string also fixes key order: session_token, decoded from the data
        // bytes as text, comes before the request pair built from entry.
        assertEquals("""{"session_token":"tok","request":["ReceiveNotifications",{"received_count":4}]}""", envelope.toString())
        // An unknown type at the top level nulls the whole response, whereas inside a notification
        // list it only nulls that item.
        assertNull(codec.parseResponse(pair("Unheard", JSONObject())))
        // A body that is not an object fails the whole parse.
        assertNull(codec.parseResponse(JSONArray().put("Pong").put("x")))
    }
}
