package app.data

import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JsonMessageCodecTest {
    private val codec = JsonMessageCodec()

    private fun pair(type: String, body: JSONObject) = JSONArray().put(type).put(body)

    @Test
    fun notificationsParseIntoTheRecordsTheChatHandles() {
        val endedBy = pair("VisitorBannedByAgent", JSONObject().put("agent_id", 3).put("agent_name", "Bo"))
        val response = codec.parseResponse(pair("NotificationsReceived", JSONObject().put("notifications", JSONArray()
            .put(pair("Deactivated", JSONObject().put("conversation_ended_by", endedBy).put("timestamp", 2.5)))
            .put(pair("VisitorNameUpdated", JSONObject().put("name", "Ann")
                .put("updated_by", pair("UpdatedByServer", JSONObject())).put("timestamp", 3.5)))
            .put(pair("SomethingNew", JSONObject())))))
        val items = (response as VectorListHolder).items
        val deactivated = items[0] as RefNumericRecord
        assertEquals(2.5, deactivated.amount!!, 0.0)
        assertEquals("Bo", (deactivated.ref as TextPairRecord).title)
        val renamed = items[1] as TextRefNumericRecordC
        assertEquals("Ann", renamed.name)
        assertTrue(renamed.ref is EmptyRecordL)
        // An unknown notification is kept as null.
        assertNull(items[2])
    }

    @Test
    fun sessionRequestsTravelInAnEnvelopeAndUnknownRepliesGiveNull() {
        val poll = LongRecord().apply { stamp = 4L }
        val envelope = codec.encodeSessionEnvelope(BinaryPairA().apply { data = "tok".toByteArray(); entry = poll })
        assertEquals("""{"session_token":"tok","request":["ReceiveNotifications",{"received_count":4}]}""", envelope.toString())
        assertNull(codec.parseResponse(pair("Unheard", JSONObject())))
        // A body that is not an object fails the whole parse.
        assertNull(codec.parseResponse(JSONArray().put("Pong").put("x")))
    }
}
