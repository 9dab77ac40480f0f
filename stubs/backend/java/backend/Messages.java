// Backend stand-in: messages and the MessagingHub events.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class Messages {

    private Messages() {
    }

    static void install(Backend b) {
        b.route("Messaging/Message_Search", call -> {
            JsonObject q = call.object();
            String keyword = q.has("Keyword") ? q.get("Keyword").getAsString().toLowerCase() : "";
            String until = q.has("FetchUntil") ? q.get("FetchUntil").getAsString() : "9";
            JsonArray props = q.getAsJsonArray("Properties");
            boolean unread = q.has("Operation") && q.get("Operation").getAsInt() == 1;
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : b.list("Messages")) {
                JsonObject m = e.getAsJsonObject();
                if (!m.get("StaffId").equals(call.staff.get("StaffId")) || props != null && !props.contains(m.get("PropertyId"))
                        || unread && m.get("IsRead").getAsBoolean() || m.get("SentTime").getAsString().compareTo(until) > 0
                        || !(m.get("Subject").getAsString() + " " + m.get("Message").getAsString()).toLowerCase().contains(keyword)) continue;
                found.add(m);
            }
            found.sort(Comparator.comparing((JsonObject m) -> m.get("SentTime").getAsString()).reversed());
            int page = q.get("PageNumber").getAsInt(), size = q.get("PageSize").getAsInt();
            JsonObject o = Backend.ok(found.subList(Math.min(found.size(), (page - 1) * size), Math.min(found.size(), page * size)));
            o.addProperty("TotalRecords", found.size());
            o.addProperty("CurrentPage", page);
            return o;
        });
        b.route("Messaging/Message_Operation", call -> {
            JsonArray changed = new JsonArray();
            for (JsonElement e : call.json().getAsJsonArray()) {
                JsonObject op = e.getAsJsonObject();
                JsonObject m = b.find("Messages", "MessageId", op.get("MessageId").getAsString());
                if (m == null || !m.get("StaffId").equals(call.staff.get("StaffId"))) continue;
                int operation = op.get("Operation").getAsInt();
                if (operation == 1) {
                    m.addProperty("SentTime", now());
                    m.add("DelivereDt", null);
                    m.addProperty("IsRead", false);
                    m.addProperty("Status", "Sent");
                    notify(b, m);
                } else {
                    if (m.get("DelivereDt").isJsonNull()) m.addProperty("DelivereDt", now());
                    if (operation == 2) m.addProperty("IsRead", true);
                    if (operation == 2 || !m.get("IsRead").getAsBoolean()) m.addProperty("Status", operation == 2 ? "Read" : "Delivered");
                }
                m.addProperty("LastUpdate", now());
                changed.add(m);
            }
            return Backend.ok(changed);
        });
    }

    /** Sends a new message to a staff, as the server does when something happens to them; returns it. */
    public static JsonObject send(Backend b, int staffId, int propertyId, int eventId, String subject, String message) {
        JsonObject m = new JsonObject();
        m.addProperty("Num", b.nextId("Messages", "Num"));
        m.addProperty("MessageId", "MSG-" + m.get("Num"));
        m.addProperty("StaffId", staffId);
        m.addProperty("PropertyId", propertyId);
        m.addProperty("EventId", eventId);
        m.addProperty("MessageType", 1);
        m.addProperty("Subject", subject);
        m.addProperty("Message", message);
        m.addProperty("SentTime", now());
        m.add("DelivereDt", null);
        m.addProperty("IsRead", false);
        m.addProperty("Status", "Sent");
        b.list("Messages").add(m);
        notify(b, m);
        return m;
    }

    /** Message_Notify to the staff's MessagingHub connections: one argument, a list of messages. */
    static void notify(Backend b, JsonObject m) {
        JsonArray list = new JsonArray();
        list.add(m);
        for (Backend.HubSocket s : b.clients("MessagingHub")) {
            if (m.get("StaffId").getAsString().equals(s.staffId())) s.invoke("Message_Notify", list);
        }
    }

    /** UTC now as the server writes times. */
    static String now() {
        return LocalDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"));
    }
}
