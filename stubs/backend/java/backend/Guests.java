// Backend stand-in: reservations, guests and traces.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;

import fi.iki.elonen.NanoHTTPD;

final class Guests {

    private static final DateTimeFormatter TZ = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final String[] LOOKUP = {"FullName", "GuestId", "LocationDescription", "LocationId", "PropertyId", "ReservationStatus",
            "TritonReservationId", "DepartureDate", "ArrivalDate", "Pax"};

    private Guests() {
    }

    static void install(Backend b) {
        // The seed gives stays and traces in days from the server's today.
        for (JsonObject r : all(b)) {
            r.addProperty("ArrivalDate", day(r.get("Arrival").getAsInt(), 14));
            r.addProperty("DepartureDate", day(r.get("Departure").getAsInt(), 11));
        }
        for (JsonElement e : b.list("GuestTraces")) e.getAsJsonObject().addProperty("TraceDate", day(e.getAsJsonObject().get("Day").getAsInt(), 9));
        for (JsonElement e : b.list("Guests")) {
            for (JsonElement p : e.getAsJsonObject().getAsJsonArray("GuestPreferences")) {
                JsonObject d = master(b, "CallDescriptions", "Id", p.getAsJsonObject().get("CallDescriptionId").getAsString());
                p.getAsJsonObject().add("CallDescription", d == null ? null : d.get("Description"));
            }
        }
        b.route("PMS/GuestLookup_Get", call -> {
            JsonArray rows = new JsonArray();
            for (JsonObject r : all(b)) {
                int st = r.get("ReservationStatus").getAsInt();
                if (r.get("PropertyId").getAsString().equals(call.param("PropertyID")) && !r.get("LocationId").isJsonNull()
                        && (st == 3 ? r.get("DepartureDate").getAsString().compareTo(day(0, 0)) >= 0 : st != 4 && st != 5)) rows.add(pick(row(b, r), LOOKUP));
            }
            return rows;
        });
        b.route("PMS/GuestLookup_Search", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : search(b, call.object())) rows.add(pick(o, LOOKUP));
            return page(rows, call.object());
        });
        b.route("PMS/CurrentReservations_Search", call -> page(search(b, call.object()), call.object()));
        b.route("PMS/Guest_Search", call -> {
            JsonObject q = call.object();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : b.list("Guests")) {
                JsonObject g = e.getAsJsonObject();
                if (!same(q, "GuestId", g) || !same(q, "PropertyId", g) || has(q, "Keyword") && !name(g).toLowerCase().contains(q.get("Keyword").getAsString().toLowerCase())) continue;
                List<JsonObject> res = new ArrayList<>();
                for (JsonObject o : search(b, q)) if (o.get("GuestId").equals(g.get("GuestId"))) res.add(o);
                res.sort(Comparator.comparing((JsonObject o) -> o.get("ArrivalDate").getAsString()).reversed());
                JsonObject m = g.deepCopy();
                m.remove("Image");
                m.add("Vip", g.get("VIP"));
                m.add("Lang", g.get("LanguageCode"));
                m.add("BDay", g.get("BirthDay"));
                m.add("PmsId", g.get("PMSGuestId"));
                m.add("JobTitle", g.get("BusinessTitle"));
                m.addProperty("IsGlitchRegistered", glitch(b, g) ? 1 : 0);
                m.addProperty("IsCallRegistered", job(b, g));
                m.addProperty("NoOfStays", stays(b, g));
                m.add("Sharer", res.isEmpty() ? null : res.get(0).get("Sharer"));
                JsonObject last = null;
                for (JsonObject r : all(b)) {
                    if (r.get("GuestId").equals(g.get("GuestId")) && r.get("ReservationStatus").getAsInt() == 3
                            && (last == null || r.get("DepartureDate").getAsString().compareTo(last.get("DepartureDate").getAsString()) > 0)) last = r;
                }
                m.add("LastStayFrom", last == null ? null : last.get("ArrivalDate"));
                m.add("LastStayTo", last == null ? null : last.get("DepartureDate"));
                m.add("CurrentReservations", q.has("SendReservations") && q.get("SendReservations").getAsBoolean() ? Backend.GSON.toJsonTree(res) : null);
                rows.add(m);
            }
            return page(rows, q);
        });
        b.route("PMS/GetGuestProfileByIds", call -> {
            JsonObject q = call.object();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement id : q.getAsJsonArray("GuestIds")) {
                JsonObject g = b.find("Guests", "GuestId", id.getAsString());
                if (g != null && same(q, "PropertyId", g)) rows.add(pick(g, "GuestId", "Title", "FName", "LName"));
            }
            return Backend.ok(rows);
        });
        b.route("PMS/Guest_Image", call -> {
            JsonObject g = b.find("Guests", "GuestId", call.param("GuestId"));
            if (g == null || !has(g, "Image") || g.get("Image").getAsString().isEmpty()) {
                return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND, "text/plain", "");
            }
            byte[] bytes = Base64.getMimeDecoder().decode(g.get("Image").getAsString());
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "application/octet-stream", new ByteArrayInputStream(bytes), bytes.length);
        });
        b.route("PMS/Guest_UploadImage", call -> {
            JsonObject q = call.object();
            JsonObject g = b.find("Guests", "GuestId", q.get("EntityId").getAsString());
            if (g == null) return Backend.error(10001, "ERR_GUEST_NOT_FOUND");
            g.add("Image", q.get("Base64String"));
            g.add("ImageFileName", q.get("FileName"));
            return Backend.ok(true);
        });
        b.route("PMS/Guest_SetAlert", call -> {
            JsonObject q = call.object();
            JsonObject r = b.find("Reservations", "TritonReservationId", q.get("ReservationId").getAsString());
            if (r == null || !r.get("GuestId").equals(q.get("GuestId"))) return Backend.error(10001, "ERR_RESERVATION_NOT_FOUND");
            q.add("StaffId", call.staff.get("StaffId"));
            b.list("GuestAlerts").add(q);
            return Backend.ok(true);
        });
        b.route("PMS/GetTracesForGuest", call -> {
            List<JsonElement> rows = new ArrayList<>();
            for (JsonElement e : b.list("GuestTraces")) {
                if (e.getAsJsonObject().get("ReservationId").getAsString().equals(call.object().get("pmsreservationid").getAsString())) rows.add(e);
            }
            return Backend.ok(rows);
        });
    }

    /** Local time hour:00, offset days from the server's today, as the server writes dates (UTC, no zone). */
    static String day(int offset, int hour) {
        return LocalDate.now().plusDays(offset).atTime(hour, 0).atZone(ZoneId.systemDefault()).withZoneSameInstant(ZoneOffset.UTC).format(TZ);
    }

    static JsonObject master(Backend b, String list, String field, String value) {
        for (JsonElement e : b.data.getAsJsonObject("Masters").getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(field).getAsString().equalsIgnoreCase(value)) return e.getAsJsonObject();
        }
        return null;
    }

    static List<JsonObject> all(Backend b) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : b.list("Reservations")) list.add(e.getAsJsonObject());
        return list;
    }

    static String name(JsonObject g) {
        return g.get("FName").getAsString() + " " + g.get("LName").getAsString();
    }

    static boolean has(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull();
    }

    /** True when the request leaves the field out or the object has the same value. */
    static boolean same(JsonObject q, String field, JsonObject o) {
        return !has(q, field) || q.get(field).getAsString().equals(has(o, field) ? o.get(field).getAsString() : null);
    }

    /** True when the request's list is missing or empty, or holds the value. */
    static boolean in(JsonObject q, String field, JsonElement value) {
        if (!has(q, field) || q.getAsJsonArray(field).size() == 0) return true;
        for (JsonElement e : q.getAsJsonArray(field)) if (value != null && !value.isJsonNull() && e.getAsString().equalsIgnoreCase(value.getAsString())) return true;
        return false;
    }

    static JsonObject pick(JsonObject o, String... fields) {
        JsonObject p = new JsonObject();
        for (String f : fields) p.add(f, o.get(f));
        return p;
    }

    static boolean job(Backend b, JsonObject g) {
        return b.find("Jobs", "RequestedByGuestId", g.get("GuestId").getAsString()) != null;
    }

    static boolean glitch(Backend b, JsonObject g) {
        return b.find("Glitches", "GlitchGuestId", g.get("GuestId").getAsString()) != null;
    }

    static int stays(Backend b, JsonObject g) {
        int n = 0;
        for (JsonObject r : all(b)) if (r.get("GuestId").equals(g.get("GuestId")) && r.get("ReservationStatus").getAsInt() <= 3 && r.get("ReservationStatus").getAsInt() >= 2) n++;
        return n;
    }

    /** A reservation joined with its guest's profile and what the state tells of them (jobs, glitches, traces, sharers). */
    static JsonObject row(Backend b, JsonObject r) {
        JsonObject g = b.find("Guests", "GuestId", r.get("GuestId").getAsString());
        JsonObject o = g.deepCopy();
        o.remove("Image");
        for (String k : r.keySet()) o.add(k, r.get(k));
        o.addProperty("FullName", name(g));
        JsonObject vip = has(g, "VIP") ? master(b, "VIPs", "Code", g.get("VIP").getAsString()) : null;
        o.add("VIPDescription", vip == null ? null : vip.get("Description"));
        o.addProperty("IsVip", vip != null && !vip.get("NormalGuest").getAsBoolean());
        JsonObject loc = r.get("LocationId").isJsonNull() ? null : b.find("Locations", "Id", r.get("LocationId").getAsString());
        o.add("LocationDescription", loc == null ? null : loc.get("Description"));
        o.addProperty("IsCallRegistered", job(b, g));
        o.addProperty("IsGlitchRegistered", glitch(b, g));
        o.addProperty("IsTraceAdded", b.find("GuestTraces", "ReservationId", r.get("PmsReservationId").getAsString()) != null);
        o.addProperty("NoOfStays", stays(b, g));
        StringBuilder sharer = new StringBuilder();
        for (JsonObject s : all(b)) {
            if (s != r && loc != null && s.get("LocationId").equals(r.get("LocationId")) && s.get("ReservationStatus").getAsInt() == 2 && r.get("ReservationStatus").getAsInt() == 2) {
                sharer.append(sharer.length() > 0 ? ", " : "").append(name(b.find("Guests", "GuestId", s.get("GuestId").getAsString())));
            }
        }
        o.addProperty("IsRoomShared", sharer.length() > 0);
        o.addProperty("Sharer", sharer.toString());
        return o;
    }

    /** The reservations (joined rows) a console, lookup or guest search asks for, in the order it asks. */
    static List<JsonObject> search(Backend b, JsonObject q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : all(b)) {
            JsonObject o = row(b, r);
            int st = o.get("ReservationStatus").getAsInt();
            String date = o.get(st == 1 ? "ArrivalDate" : "DepartureDate").getAsString();
            String text = (o.get("FullName").getAsString() + " " + (has(o, "LocationDescription") ? o.get("LocationDescription").getAsString() : "") + " "
                    + o.get("ConfirmationId").getAsString() + " " + o.get("PmsReservationId").getAsString()).toLowerCase();
            if (same(q, "PropertyId", o) && same(q, "GuestId", o) && same(q, "TritonReservationId", o) && same(q, "ReservationStatus", o)
                    && (!has(q, "PAX") || q.get("PAX").getAsInt() == o.get("Pax").getAsInt())
                    && (!has(q, "StartDate") || date.compareTo(q.get("StartDate").getAsString().substring(0, 19)) >= 0)
                    && (!has(q, "EndDate") || date.compareTo(q.get("EndDate").getAsString().substring(0, 19)) <= 0)
                    && (!has(q, "Keyword") || text.contains(q.get("Keyword").getAsString().toLowerCase()))
                    && (!has(q, "HasCallRegistered") || q.get("HasCallRegistered").getAsBoolean() == o.get("IsCallRegistered").getAsBoolean())
                    && (!has(q, "HasGlitchRegistered") || q.get("HasGlitchRegistered").getAsBoolean() == o.get("IsGlitchRegistered").getAsBoolean())
                    && (!has(q, "HasGuestMembership") || q.get("HasGuestMembership").getAsBoolean() == (o.getAsJsonArray("GuestMemberShips").size() > 0))
                    && in(q, "VIPCodes", o.get("VIP")) && in(q, "Locations", o.get("LocationId")) && tagged(b, q, o)) rows.add(o);
        }
        String order = has(q, "OrderBy") ? q.get("OrderBy").getAsString() : "";
        if (!order.isEmpty()) {
            String field = order.split(" ")[0];
            Comparator<JsonObject> c = Comparator.comparing(o -> has(o, field) ? o.get(field).getAsString() : "");
            rows.sort(order.toLowerCase().endsWith(" desc") ? c.reversed() : c);
        }
        return rows;
    }

    /** True when the request names no staff or one of them is tagged to the reservation (Staff/TagStaff_Save, EntityCode "Reservation"). */
    static boolean tagged(Backend b, JsonObject q, JsonObject o) {
        if (!has(q, "TaggedStaffIds") || q.getAsJsonArray("TaggedStaffIds").size() == 0) return true;
        for (JsonElement e : b.list("TaggedStaff")) {
            JsonObject t = e.getAsJsonObject();
            if (!t.get("EntityCode").getAsString().equalsIgnoreCase("Reservation") || !t.get("EntityId").getAsString().equals(o.get("TritonReservationId").getAsString())) continue;
            for (JsonElement id : t.getAsJsonArray("StaffIds")) if (in(q, "TaggedStaffIds", id)) return true;
        }
        return false;
    }

    /** One page (PageNumber from 1, PageSize) in the BasePaginationResponse shape. */
    static JsonObject page(List<JsonObject> rows, JsonObject q) {
        int size = has(q, "PageSize") ? q.get("PageSize").getAsInt() : 0;
        int page = has(q, "PageNumber") ? Math.max(1, q.get("PageNumber").getAsInt()) : 1;
        JsonObject o = Backend.ok(size <= 0 ? rows : rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size)));
        o.addProperty("TotalRecords", rows.size());
        o.addProperty("CurrentPage", page);
        return o;
    }
}
