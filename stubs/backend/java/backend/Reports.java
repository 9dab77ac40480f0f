// Backend stand-in: revenue, reviews, NPS feedback and the background sync.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class Reports {

    private Reports() {
    }

    static void install(Backend b) {
        // The seed gives each revenue row in days from the server's today.
        for (JsonElement e : b.list("RevenueDays")) e.getAsJsonObject().addProperty("BusinessDate", Guests.day(e.getAsJsonObject().get("Day").getAsInt(), 0));
        b.route("PMS/GetRoomRevenue", call -> {
            LocalDate from = LocalDate.parse(call.param("FromDate").substring(0, 10));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : b.list("RevenueDays")) {
                JsonObject d = e.getAsJsonObject();
                LocalDate date = LocalDate.parse(d.get("BusinessDate").getAsString().substring(0, 10));
                if (!d.get("PropertyId").getAsString().equals(call.param("PropertyId")) || date.isBefore(from.minusDays(7)) || !date.isBefore(from.plusDays(7))) continue;
                double rooms = d.get("Rooms").getAsDouble(), sold = d.get("Sold").getAsDouble(), revenue = d.get("Revenue").getAsDouble();
                JsonObject r = new JsonObject();
                r.addProperty("RecordId", rows.size() + 1);
                r.add("PropertyId", d.get("PropertyId"));
                r.add("BusinessDate", d.get("BusinessDate"));
                r.addProperty("OccValue", round2(sold * 100 / rooms));
                r.addProperty("AdrValue", round2(sold == 0 ? 0 : revenue / sold));
                r.addProperty("ParValue", round2(revenue / rooms));
                r.addProperty("RoomRev", round2(revenue));
                r.addProperty("Source", "PMS");
                rows.add(r);
            }
            rows.sort(Comparator.comparing(r -> r.get("BusinessDate").getAsString()));
            JsonObject result = new JsonObject();
            result.addProperty("LastUpdatedDate", Messages.now());
            result.add("RoomRevenues", Backend.GSON.toJsonTree(rows));
            return Backend.ok(result);
        });
        b.route("API/GetReviews", call -> {
            JsonArray sites = new JsonArray();
            for (JsonElement e : b.list("ReviewSites")) {
                if (e.getAsJsonObject().get("PropertyId").getAsString().equals(call.param("PropertyId"))) sites.add(e);
            }
            return Backend.ok(sites);
        });
        b.route("API/GetFeedbackDetails", call -> {
            JsonObject f = b.find("Feedbacks", "FeedbackId", call.object().get("FeedbackId").getAsString());
            if (f == null) return Backend.error(404, "ERR_NO_FEEDBACK");
            JsonObject o = Backend.ok(null);
            o.remove("Result");
            for (String k : f.keySet()) o.add(k, f.get(k));
            o.addProperty("FeedbackAvailabilityStatus", !answer(b, call, f.get("FeedbackId"), false).has("Complete"));
            return o;
        });
        b.route("API/PostPartialFeedback", call -> {
            answer(b, call, call.object().get("FeedbackId"), true).add("Rating", call.object().get("Rating"));
            return Backend.ok(true);
        });
        b.route("API/PostCompleteFeedback", call -> {
            JsonObject a = answer(b, call, call.object().get("FeedbackId"), true);
            for (String k : call.object().keySet()) a.add(k, call.object().get(k));
            a.addProperty("Complete", Messages.now());
            return Backend.ok(true);
        });
        b.route("API/BackgroundSync", call -> {
            String property = call.object().get("PropertyId").getAsString();
            JsonObject q = new JsonObject();
            q.addProperty("PropertyId", property);
            q.addProperty("ReservationStatus", 2);
            JsonArray guests = new JsonArray();
            for (JsonObject r : Guests.search(b, q)) {
                JsonObject g = new JsonObject();
                g.add("Id", r.get("GuestId"));
                g.add("Description", r.get("FullName"));
                g.add("FirstName", r.get("FName"));
                g.add("LastName", r.get("LName"));
                g.add("ReservationStatus", r.get("ReservationStatus"));
                g.add("LocationId", r.get("LocationId"));
                g.add("TritonReservationId", r.get("TritonReservationId"));
                g.add("Arrival", r.get("ArrivalDate"));
                g.add("Departure", r.get("DepartureDate"));
                g.add("VIPCode", r.get("VIP"));
                g.add("VIPDescription", r.get("VIPDescription"));
                g.add("Pax", r.get("Pax"));
                g.addProperty("IsGuestMembership", r.getAsJsonArray("GuestMemberShips").size() > 0);
                g.addProperty("CallRegistered", r.get("IsCallRegistered").getAsBoolean() ? "y" : "n");
                g.addProperty("GlitchRegistered", r.get("IsGlitchRegistered").getAsBoolean() ? "y" : "n");
                guests.add(g);
            }
            JsonArray loggedIn = new JsonArray(), staff = new JsonArray();
            for (JsonElement e : b.list("Staff")) {
                JsonObject s = e.getAsJsonObject();
                if (!s.getAsJsonArray("Properties").contains(new JsonPrimitive(Integer.parseInt(property)))) continue;
                boolean on = b.sessions.containsValue(s.get("StaffId").getAsString());
                JsonObject l = new JsonObject(), m = new JsonObject();
                l.add("StaffId", s.get("StaffId"));
                l.addProperty("LoggedInStatus", on);
                loggedIn.add(l);
                m.add("Id", s.get("StaffId"));
                m.addProperty("Description", s.get("FName").getAsString() + " " + s.get("LName").getAsString());
                m.add("DeptId", s.get("DepartmentId"));
                m.add("IsServiceStaff", s.get("IsServiceStaff"));
                m.addProperty("Status", on);
                staff.add(m);
            }
            // Unread messages of the last day, as the app keeps notifications in its table.
            JsonArray notes = new JsonArray();
            String since = LocalDateTime.now(ZoneOffset.UTC).minusDays(1).toString();
            for (JsonElement e : b.list("Messages")) {
                JsonObject m = e.getAsJsonObject();
                String sent = m.get("SentTime").getAsString();
                if (!m.get("StaffId").equals(call.staff.get("StaffId")) || !m.get("PropertyId").getAsString().equals(property) || m.get("IsRead").getAsBoolean() || sent.compareTo(since) < 0) continue;
                JsonObject n = new JsonObject();
                n.add("RecordId", m.get("Num"));
                n.add("MessageID", m.get("MessageId"));
                n.add("Subject", m.get("Subject"));
                n.add("Message", m.get("Message"));
                n.addProperty("UserID", m.get("StaffId").getAsString());
                n.addProperty("PropertyId", property);
                n.addProperty("MessageType", m.get("MessageType").getAsString());
                n.add("Status", m.get("Status"));
                n.addProperty("SentTime", sent.substring(8, 10) + "/" + sent.substring(5, 7) + "/" + sent.substring(0, 4) + " " + sent.substring(11, 16));
                notes.add(n);
            }
            int feedback = 0;
            for (JsonElement e : b.list("Feedbacks")) {
                if (feedback == 0 && !answer(b, call, e.getAsJsonObject().get("FeedbackId"), false).has("Complete")) feedback = e.getAsJsonObject().get("FeedbackId").getAsInt();
            }
            JsonObject o = new JsonObject();
            o.addProperty("IsSuccess", true);
            o.addProperty("GuestReset", true);
            o.add("InHouseGuest", guests);
            o.addProperty("InhouseGuestCount", guests.size());
            o.addProperty("MaxInHouseGuestVersion", Messages.now());
            o.add("LoggedInStaff", loggedIn);
            o.add("Staff", staff);
            o.add("Notification", notes);
            o.addProperty("AvailableFeedbackId", feedback);
            return o;
        });
    }

    /** The staff's answer to a feedback; when missing, a new one (kept only if asked to). */
    static JsonObject answer(Backend b, Backend.Call call, JsonElement feedbackId, boolean keep) {
        for (JsonElement e : b.list("FeedbackAnswers")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("FeedbackId").getAsString().equals(feedbackId.getAsString()) && a.get("StaffId").equals(call.staff.get("StaffId"))) return a;
        }
        JsonObject a = new JsonObject();
        a.addProperty("FeedbackId", feedbackId.getAsLong());
        a.add("StaffId", call.staff.get("StaffId"));
        if (keep) b.list("FeedbackAnswers").add(a);
        return a;
    }

    static String round2(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }
}
