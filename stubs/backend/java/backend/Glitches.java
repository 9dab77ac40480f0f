// Backend stand-in: glitches (register, attachments, search, counts, actions, GSR audits, job-to-glitch description).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

final class Glitches {

    private static final DateTimeFormatter TZ = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private Glitches() {
    }

    static void install(Backend b) {
        // The seed gives dates in hours from the start.
        for (JsonElement e : b.list("Glitches")) {
            JsonObject g = e.getAsJsonObject();
            hours(g, "GlitchIncedentDt", "LogTime", "LastUpdate", "ClosedDate");
            for (JsonElement a : g.getAsJsonArray("Actions")) hours(a.getAsJsonObject(), "AddedOn");
            for (JsonElement a : g.getAsJsonArray("AuditLog")) hours(a.getAsJsonObject(), "ActionTimeStamp");
        }
        for (JsonElement e : b.list("GlitchGSRAudits")) hours(e.getAsJsonObject(), "AuditDate");
        b.route("Glitch/Glitch_Register", call -> register(b, call.staff, call.object()));
        b.route("Glitch/Glitch_RegisterMultipleV2", call -> {
            JsonArray results = new JsonArray();
            boolean dup = false;
            for (JsonElement e : call.json().getAsJsonArray()) {
                JsonObject r = register(b, call.staff, e.getAsJsonObject());
                dup |= r.get("HasError").getAsBoolean();
                results.add(r);
            }
            JsonObject o = dup ? Backend.error(10006, "ERR_DUPLICATE_GLITCH") : Backend.ok(null);
            o.add("Result", results);
            return o;
        });
        b.route("Glitch/Glitch_Search", call -> search(b, call.object()));
        b.route("Glitch/Glitch_Search_Counts", call -> {
            JsonObject q = call.object();
            Map<String, JsonObject> counts = new LinkedHashMap<>();
            for (JsonElement e : b.list("Glitches")) {
                JsonObject g = e.getAsJsonObject();
                if (g.get("IsDel").getAsBoolean() || !Jobs.in(q, "Properties", g.get("PropertyId"))) continue;
                String status = g.get("IsOpen").getAsBoolean() ? "1" : "0";
                JsonObject c = counts.computeIfAbsent(g.get("PropertyId") + "_" + status, k -> new JsonObject());
                c.add("PropertyId", g.get("PropertyId"));
                c.addProperty("StatusCode", status);
                c.addProperty("Count", c.has("Count") ? c.get("Count").getAsInt() + 1 : 1);
            }
            return counts.values();
        });
        b.route("Glitch/Glitch_Action", call -> {
            JsonObject r = call.object();
            JsonObject g = b.find("Glitches", "GlitchId", r.get("GlitchId"));
            if (g == null) return Backend.error(10001, "ERR_GLITCH_NOT_FOUND");
            int op = r.get("Operation").getAsInt();
            String type = op == 3 ? "CLO" : op == 4 ? "REC" : op == 6 ? "INV" : "REO";
            JsonObject a = new JsonObject();
            a.addProperty("GlitchActionId", nextId(b, "Actions", "GlitchActionId"));
            a.add("GlitchId", g.get("GlitchId"));
            a.addProperty("GlitchActionType", type);
            a.add("Remarks", r.get("Remarks"));
            a.addProperty("ReasonOrRecoveryId", opt(r, "ReasonOrRecoveryId") ? r.get("ReasonOrRecoveryId").getAsInt() : 0);
            a.add("AddedBy", call.staff.get("StaffId"));
            a.addProperty("AddedOn", now());
            a.addProperty("IsDel", false);
            a.addProperty("IsEdit", false);
            a.add("RecoveryCost", op == 4 ? r.get("RecoveryCost") : null);
            a.addProperty("AttachCount", 0);
            g.getAsJsonArray("Actions").add(a);
            if (op == 3 || op == 10) {
                g.addProperty("IsOpen", op == 10);
                g.addProperty(op == 3 ? "IsEverClosed" : "IsEverReOpen", true);
                g.addProperty("ClosedDate", op == 3 ? now() : null);
                audit(g, call.staff, "IsOpen", String.valueOf(op == 3), String.valueOf(op == 10), type, r.get("Remarks"));
            } else {
                audit(g, call.staff, type.equals("REC") ? "RecoveryCount" : "InvestigationCount", null, null, type, r.get("Remarks"));
            }
            return Backend.ok(view(b, g));
        });
        b.route("Glitch/Glitch_GetGSRAudit", call -> b.gsrAudits("GlitchGSRAudits", "GlitchId", call.param("GlitchId")));
        b.route("Glitch/Glitch_GetAttachmentStream", call -> {
            for (JsonElement e : b.list("Glitches")) {
                for (JsonElement f : e.getAsJsonObject().getAsJsonArray("Attachments")) {
                    JsonObject a = f.getAsJsonObject();
                    if (a.get("GlitchAttachmentId").getAsString().equals(call.param("GlitchAttachmentId"))) {
                        byte[] bytes = Base64.getMimeDecoder().decode(a.get("Base64String").getAsString());
                        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "application/octet-stream", new ByteArrayInputStream(bytes), bytes.length);
                    }
                }
            }
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND, "text/plain", "");
        });
        b.route("API/GetGlitchDescriptionForCall", call -> {
            JsonObject m = b.find("CallGlitchDescMapping", "CallDescId", call.param("CallDescriptionId"));
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "text/plain", m == null ? "" : m.get("GlitchDescId").getAsString());
        });
    }

    /** Glitch_Register: operation 9 edits the attachments of a glitch, any other registers one (10006 when an open one is the same). */
    static JsonObject register(Backend b, JsonObject staff, JsonObject r) {
        if (opt(r, "Operation") && r.get("Operation").getAsInt() == 9) {
            JsonObject g = b.find("Glitches", "GlitchId", r.get("GlitchId"));
            if (g == null) return Backend.error(10001, "ERR_GLITCH_NOT_FOUND");
            addAttachments(b, g, r);
            g.addProperty("IsEverEdited", true);
            audit(g, staff, "Attachment", null, null, "EDT", null);
            return Backend.ok(view(b, g));
        }
        for (JsonElement e : b.list("Glitches")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("IsOpen").getAsBoolean() && !o.get("IsDel").getAsBoolean() && same(o, r, "PropertyId") && same(o, r, "DescriptionId")
                    && same(o, r, "IncidentLocationId") && same(o, r, "GlitchGuestId") && same(o, r, "GlitchStaffId")) {
                JsonObject err = Backend.error(10006, "ERR_DUPLICATE_GLITCH");
                err.add("Result", view(b, o));
                return err;
            }
        }
        JsonObject g = new JsonObject();
        for (String f : new String[]{"PropertyId", "CategoryId", "DescriptionId", "IncidentLocationId", "GlitchStaffId", "GlitchGuestId", "TritonReservationId",
                "GuestTemperamentId", "Details"}) {
            g.add(f, opt(r, f) ? r.get(f) : null);
        }
        g.addProperty("GlitchId", b.nextId("Glitches", "GlitchId"));
        g.addProperty("GlitchCallNo", b.nextId("Glitches", "GlitchCallNo"));
        g.addProperty("GlitchRegistrationType", opt(r, "GlitchRegistrationType") ? r.get("GlitchRegistrationType").getAsInt() : 0);
        JsonObject cat = opt(r, "CategoryId") ? Guests.master(b, "GlitchCategories", "Id", r.get("CategoryId").getAsString()) : null;
        g.add("DepartmentId", cat == null ? null : cat.get("DeptId"));
        String incident = opt(r, "GlitchIncedentDt") ? r.get("GlitchIncedentDt").getAsString() : now();
        g.addProperty("GlitchIncedentDt", incident.length() > 19 ? incident.substring(0, 19) : incident);
        g.add("GlitchStaff", opt(r, "GlitchStaff") ? r.get("GlitchStaff") : new JsonArray());
        g.addProperty("IsOpen", true);
        g.addProperty("IsDel", false);
        g.addProperty("LogTime", now());
        g.add("LoggedBy", staff.get("StaffId"));
        g.addProperty("Version", 0);
        JsonObject info = null;
        if (!opt(r, "GlitchGuestId") && (opt(r, "FName") || opt(r, "LName"))) {
            info = new JsonObject();
            for (String f : new String[]{"Title", "FName", "LName", "FullName", "MobileNumber", "HomeNumber", "Address", "Email", "Vip"}) info.add(f, opt(r, f) ? r.get(f) : null);
        }
        g.add("GuestInfo", info);
        if (opt(r, "TaggedStaff")) Login.tags(b, "Glitch", g.get("GlitchId").getAsString()).addAll(r.getAsJsonArray("TaggedStaff"));
        g.addProperty("IsEverReOpen", false);
        g.addProperty("IsEverClosed", false);
        g.addProperty("IsEverEdited", false);
        g.addProperty("IsAudited", false);
        g.add("ClosedDate", null);
        g.add("Actions", new JsonArray());
        g.add("AuditLog", new JsonArray());
        g.add("Attachments", new JsonArray());
        addAttachments(b, g, r);
        audit(g, staff, "GlitchId", null, g.get("GlitchId").getAsString(), "REG", g.get("Details"));
        b.list("Glitches").add(g);
        return Backend.ok(view(b, g));
    }

    static JsonObject search(Backend b, JsonObject q) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : b.list("Glitches")) {
            JsonObject g = view(b, e.getAsJsonObject());
            JsonObject guest = g.get("GuestInfo").isJsonNull() ? new JsonObject() : g.getAsJsonObject("GuestInfo");
            if (g.get("IsDel").getAsBoolean() || !Jobs.in(q, "Properties", g.get("PropertyId"))
                    || opt(q, "Status") && g.get("IsOpen").getAsBoolean() != (q.get("Status").getAsInt() == 1)
                    || opt(q, "GlitchId") && !same(g, q, "GlitchId") || opt(q, "GlitchCallNo") && !same(g, q, "GlitchCallNo")
                    || opt(q, "GuestName") && !(guest.has("FullName") && guest.get("FullName").getAsString().toLowerCase().contains(q.get("GuestName").getAsString().toLowerCase()))
                    || !Jobs.in(q, "Guests", g.get("GlitchGuestId")) || !Jobs.in(q, "Reservations", g.get("TritonReservationId"))
                    || !Jobs.in(q, "GlitchCategories", g.get("CategoryId")) || !Jobs.in(q, "GlitchDescriptions", g.get("DescriptionId"))
                    || !Jobs.in(q, "GlitchStaffs", g.get("GlitchStaffId")) || !Jobs.in(q, "Departments", g.get("DepartmentId"))
                    || !Jobs.in(q, "Locations", g.get("IncidentLocationId")) && !Jobs.in(q, "Locations", g.get("LocationId"))
                    || opt(q, "HasInvestigation") && q.get("HasInvestigation").getAsBoolean() != g.get("InvestigationCount").getAsInt() > 0
                    || opt(q, "HasRecovery") && q.get("HasRecovery").getAsBoolean() != g.get("RecoveryCount").getAsInt() > 0
                    || !Jobs.in(q, "Source", g.get("GlitchRegistrationType")) || !Jobs.in(q, "TaggedStaffIds", Login.tags(b, "Glitch", g.get("GlitchId").getAsString()))
                    || !Jobs.in(q, "RegisteredBy", g.get("LoggedBy")) || !Jobs.in(q, "VIPCodes", guest.get("Vip")) || !Jobs.in(q, "StaffsInvolved", g.get("GlitchStaff"))) {
                continue;
            }
            found.add(g);
        }
        String[] order = (opt(q, "OrderBy") ? q.get("OrderBy").getAsString() : "LastUpdate desc").split(" ");
        String field = order[0].equals("Attachment") ? "AttachmentCount" : order[0];
        Comparator<JsonObject> by = (x, y) -> compare(x.get(field), y.get(field));
        found.sort(order.length > 1 && order[1].equalsIgnoreCase("desc") ? by.reversed() : by);
        int page = Math.max(1, q.get("PageNumber").getAsInt());
        int size = q.get("PageSize").getAsInt() > 0 ? q.get("PageSize").getAsInt() : Math.max(1, found.size());
        JsonObject o = Backend.ok(found.subList(Math.min(found.size(), (page - 1) * size), Math.min(found.size(), page * size)));
        o.addProperty("TotalRecords", found.size());
        o.addProperty("CurrentPage", page);
        return o;
    }

    /** The glitch as the app reads it (GlitchConsoleDataResponse): counts worked out, attachment contents left out. */
    static JsonObject view(Backend b, JsonObject g) {
        JsonObject v = g.deepCopy();
        int inv = 0;
        int rec = 0;
        double cost = 0;
        for (JsonElement e : g.getAsJsonArray("Actions")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("IsDel").getAsBoolean()) continue;
            if (a.get("GlitchActionType").getAsString().equals("INV")) inv++;
            if (a.get("GlitchActionType").getAsString().equals("REC")) {
                rec++;
                cost += a.get("RecoveryCost").isJsonNull() ? 0 : a.get("RecoveryCost").getAsDouble();
            }
        }
        v.addProperty("InvestigationCount", inv);
        v.addProperty("RecoveryCount", rec);
        v.addProperty("TotalRecoveryCost", String.valueOf(cost));
        for (JsonElement e : v.getAsJsonArray("Attachments")) e.getAsJsonObject().remove("Base64String");
        v.addProperty("AttachmentCount", v.getAsJsonArray("Attachments").size());
        int count = 0;
        double gsr = 0;
        for (JsonElement e : b.list("GlitchGSRAudits")) {
            if (same(e.getAsJsonObject(), g, "GlitchId")) {
                count++;
                gsr += e.getAsJsonObject().get("Rating").getAsDouble();
            }
        }
        v.addProperty("AverageGSR", count == 0 ? null : gsr / count);
        JsonObject res = opt(g, "TritonReservationId") ? b.find("Reservations", "TritonReservationId", g.get("TritonReservationId")) : null;
        if (res != null) {
            v.add("CheckInDate", res.get("ArrivalDate"));
            v.add("CheckOutDate", res.get("DepartureDate"));
            v.add("RoomRate", res.get("RateAmount"));
            v.add("LocationId", res.get("LocationId"));
        }
        JsonObject guest = opt(g, "GlitchGuestId") ? b.find("Guests", "GuestId", g.get("GlitchGuestId")) : null;
        if (guest != null) {
            JsonObject info = new JsonObject();
            info.add("GlitchGuestId", g.get("GlitchGuestId"));
            info.add("Title", guest.get("Title"));
            info.add("FName", guest.get("FName"));
            info.add("LName", guest.get("LName"));
            info.addProperty("FullName", Guests.name(guest));
            info.add("MobileNumber", guest.get("PrimaryMobile"));
            info.add("HomeNumber", guest.get("PrimaryPhone"));
            info.add("Address", guest.get("PrimaryAddress"));
            info.add("Email", guest.get("PrimaryEmail"));
            info.add("Vip", guest.get("VIP"));
            v.add("GuestInfo", info);
            v.addProperty("NoOfStays", Guests.stays(b, guest));
            int same = 0;
            for (JsonElement e : b.list("Glitches")) if (same(e.getAsJsonObject(), g, "GlitchGuestId")) same++;
            v.addProperty("NoOfGlitches", same);
        }
        return v;
    }

    private static void addAttachments(Backend b, JsonObject g, JsonObject r) {
        if (!opt(r, "Attachments")) return;
        JsonArray list = g.getAsJsonArray("Attachments");
        for (JsonElement e : r.getAsJsonArray("Attachments")) {
            JsonObject a = e.getAsJsonObject();
            if (opt(a, "IsDeleted") && a.get("IsDeleted").getAsBoolean()) {
                for (int i = 0; i < list.size(); i++) {
                    if (same(list.get(i).getAsJsonObject(), a, "GlitchAttachmentId")) list.remove(i--);
                }
            } else {
                JsonObject n = new JsonObject();
                n.addProperty("GlitchAttachmentId", nextId(b, "Attachments", "GlitchAttachmentId"));
                n.add("GlitchId", g.get("GlitchId"));
                n.add("FileName", a.get("FileName"));
                n.add("Base64String", a.get("Base64String"));
                n.addProperty("IsDeleted", false);
                list.add(n);
            }
        }
    }

    /** Records a change in the glitch's audit log and stamps it. */
    private static void audit(JsonObject g, JsonObject staff, String column, String oldValue, String newValue, String action, JsonElement remarks) {
        JsonObject a = new JsonObject();
        a.add("GlitchId", g.get("GlitchId"));
        a.addProperty("ColumnName", column);
        a.addProperty("OldValue", oldValue);
        a.addProperty("NewValue", newValue);
        a.addProperty("Action", action);
        a.addProperty("ActionTimeStamp", now());
        a.add("LoggedBy", staff.get("StaffId"));
        a.add("Remarks", remarks);
        g.getAsJsonArray("AuditLog").add(a);
        g.addProperty("LastUpdate", now());
        g.add("UpdatedById", staff.get("StaffId"));
        g.addProperty("Version", g.get("Version").getAsLong() + 1);
    }

    /** The next id of an array member of the glitches (Actions, Attachments). */
    private static int nextId(Backend b, String member, String field) {
        int max = 0;
        for (JsonElement e : b.list("Glitches")) {
            for (JsonElement a : e.getAsJsonObject().getAsJsonArray(member)) max = Math.max(max, a.getAsJsonObject().get(field).getAsInt());
        }
        return max + 1;
    }

    private static boolean opt(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull();
    }

    private static boolean same(JsonObject x, JsonObject y, String field) {
        return opt(x, field) ? opt(y, field) && x.get(field).getAsString().equals(y.get(field).getAsString()) : !opt(y, field);
    }

    private static int compare(JsonElement x, JsonElement y) {
        boolean nx = x == null || x.isJsonNull();
        boolean ny = y == null || y.isJsonNull();
        if (nx || ny) return nx == ny ? 0 : nx ? -1 : 1;
        if (x.getAsJsonPrimitive().isNumber() && y.getAsJsonPrimitive().isNumber()) return Double.compare(x.getAsDouble(), y.getAsDouble());
        return x.getAsString().compareTo(y.getAsString());
    }

    private static String now() {
        return LocalDateTime.now(ZoneOffset.UTC).format(TZ);
    }

    private static void hours(JsonObject o, String... fields) {
        for (String f : fields) {
            if (opt(o, f) && o.get(f).getAsJsonPrimitive().isNumber()) o.addProperty(f, LocalDateTime.now(ZoneOffset.UTC).plusHours(o.get(f).getAsLong()).format(TZ));
        }
    }
}
