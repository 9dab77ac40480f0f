// Backend stand-in: jobs (Complain), recurrences, the widget's my jobs and the KSHub events.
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
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import fi.iki.elonen.NanoHTTPD;

final class Jobs {

    private static final String[] ACTIONS = {"CLS", "PRK", "REAS", "RST", "ROP", "REM"};

    private Jobs() {
    }

    static void install(Backend b) {
        b.route("Complain/RegisterCall", call -> {
            List<JsonObject> made = new ArrayList<>();
            for (JsonElement e : call.json().getAsJsonArray()) {
                JsonObject j = register(b, call.staff, e.getAsJsonObject());
                made.add(view(b, j));
                push(b, "Complain_Added", j, made.get(made.size() - 1));
            }
            return Backend.ok(made);
        });
        b.route("Complain/Complain_Search", call -> {
            JsonObject q = call.object();
            List<JsonObject> found = select(b, q, true);
            String[] order = (opt(q, "OrderBy") ? q.get("OrderBy").getAsString() : "LastUpdate desc").split(" ");
            String f = order[0].toLowerCase();
            String field = f.equals("attachment") ? "NoOfAttachments" : f.equals("isesc") ? "CurrEscLevel" : f.equals("location") ? "LocationName"
                    : f.equals("reportedat") ? "RegisteredAt" : f.equals("remarks") ? "LastRemarks" : order[0];
            Comparator<JsonObject> by = (x, y) -> compare(x.get(field), y.get(field));
            found.sort(order.length > 1 && order[1].equalsIgnoreCase("desc") ? by.reversed() : by);
            int page = Math.max(1, q.get("PageNumber").getAsInt());
            int size = q.get("PageSize").getAsInt() > 0 ? q.get("PageSize").getAsInt() : Math.max(1, found.size());
            JsonObject o = Backend.ok(found.subList(Math.min(found.size(), (page - 1) * size), Math.min(found.size(), page * size)));
            o.addProperty("TotalRecords", found.size());
            o.addProperty("CurrentPage", page);
            return o;
        });
        b.route("Complain/Complain_StatusCounts", call -> {
            Map<String, JsonObject> counts = new LinkedHashMap<>();
            for (JsonObject j : select(b, call.object(), false)) {
                JsonObject c = counts.computeIfAbsent(j.get("PropertyId") + "_" + j.get("CurrentStatus").getAsString(), k -> new JsonObject());
                c.add("PropertyId", j.get("PropertyId"));
                c.add("StatusCode", j.get("CurrentStatus"));
                c.addProperty("Count", c.has("Count") ? c.get("Count").getAsInt() + 1 : 1);
            }
            return counts.values();
        });
        b.route("Complain/Complain_Update", call -> {
            JsonObject r = call.object();
            JsonObject j = b.find("Jobs", "ComplainId", r.get("ComplainId"));
            if (j == null) return Backend.error(10001, "ERR_JOB_NOT_FOUND");
            int op = opt(r, "Operation") ? r.get("Operation").getAsInt() : 0;
            JsonObject err = op < 2 || op > 8 ? Backend.error(10002, "ERR_INVALID_OPERATION") : apply(b, call.staff, j, r, op);
            if (err != null) return err;
            JsonObject o = new JsonObject();
            o.add("OLTPData", view(b, j));
            push(b, "Complain_Updated", j, o);
            return Backend.ok(o);
        });
        b.route("Complain/Complain_GetHistory", call -> {
            JsonObject j = b.find("Jobs", "ComplainId", call.param("ComplainId"));
            if (j == null) return Backend.error(10001, "ERR_JOB_NOT_FOUND");
            if (same(j, call.staff, "AssignedTo", "StaffId")) j.addProperty("Seen", "G");
            List<JsonElement> rows = new ArrayList<>();
            for (JsonElement e : b.list("JobHistory")) if (same(e.getAsJsonObject(), j, "ComplainId", "ComplainId")) rows.add(0, e);
            JsonObject o = Backend.ok(null);
            o.remove("Result");
            o.add("ComplainId", j.get("ComplainId"));
            o.add("PropertyId", j.get("PropertyId"));
            o.add("ComplainHistory", Backend.GSON.toJsonTree(rows));
            return o;
        });
        b.route("Complain/Complain_GetGSRAudit", call -> b.gsrAudits("JobGSRAudits", "ComplainId", call.param("ComplainId")));
        b.route("Complain/Complain_GetAttachmentStream", call -> {
            JsonObject f = b.find("JobAttachments", "CallRegAttachmentId", call.param("CallRegAttachmentId"));
            if (f == null) return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND, "text/plain", "");
            byte[] bytes = Base64.getMimeDecoder().decode(f.get("Base64String").getAsString());
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "application/octet-stream", new ByteArrayInputStream(bytes), bytes.length);
        });
        b.route("Complain/Complain_RecentJobs", call -> {
            JsonObject q = call.object();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : b.list("Jobs")) {
                JsonObject j = e.getAsJsonObject();
                if (same(j, q, "PropertyId", "PropertyId") && in(q, "StaffIds", j.get("LoggedBy"))) mine.add(j);
            }
            mine.sort((x, y) -> compare(y.get("RegisteredAt"), x.get("RegisteredAt")));
            Set<Integer> ids = new LinkedHashSet<>();
            for (JsonObject j : mine) if (ids.size() < q.get("Limit").getAsInt()) ids.add(j.get("CallDescriptionsId").getAsInt());
            JsonObject p = new JsonObject();
            p.addProperty("PropertyId", q.get("PropertyId").getAsString());
            p.add("JobIDs", Backend.GSON.toJsonTree(ids));
            return Backend.ok(Collections.singletonList(p));
        });
        b.route("Complain/Complain_EnableKMT", call -> {
            JsonObject j = b.find("Jobs", "ComplainId", call.object().get("ComplainId"));
            if (j == null) return Backend.error(10001, "ERR_JOB_NOT_FOUND");
            if (String.valueOf(view(b, j).get("IsKMTCategory")).equals("true") || j.get("CurrentStatus").getAsString().equals("CLS")) return Backend.error(10003, "ERR_INVALID_JOB_STATUS");
            int wo = 0;
            for (JsonElement e : b.list("Jobs")) if (opt(e.getAsJsonObject(), "WorkorderId")) wo = Math.max(wo, e.getAsJsonObject().get("WorkorderId").getAsInt());
            j.addProperty("IsKMTCategory", true);
            j.addProperty("WorkorderId", wo + 1);
            j.addProperty("WONum", "WO-" + (wo + 1));
            record(b, call.staff, j, "KMT", null, null);
            JsonObject o = new JsonObject();
            o.add("OLTPData", view(b, j));
            push(b, "Complain_Updated", j, o);
            return Backend.ok(null);
        });
        b.route("Recurrence/Recurrence_Save", call -> {
            JsonObject r = call.object();
            JsonObject old = opt(r, "RecurrenceId") ? b.find("Recurrences", "RecurrenceId", r.get("RecurrenceId")) : null;
            if (old != null) b.list("Recurrences").remove(old);
            r.addProperty("RecurrenceId", old != null ? old.get("RecurrenceId").getAsInt() : b.nextId("Recurrences", "RecurrenceId"));
            r.add("LoggedBy", call.staff.get("StaffId"));
            r.addProperty("CreatedAt", now());
            b.list("Recurrences").add(r);
            return Backend.ok(r);
        });
        b.route("CallConsole/GetMyJobs", call -> {
            String[][] map = {{"CallNumber", "ComplainId"}, {"CallNumberToDisplay", "DisplayCallNo"}, {"Status", "CurrentStatus"}, {"StatusCode", "CurrentStatus"},
                    {"AssignedTo", "AssignedTo"}, {"AssignToName", "AssignToName"}, {"PropertyId", "PropertyId"}, {"LocationId", "LocationId"}, {"LocationName", "LocationName"},
                    {"CallDescriptionId", "CallDescriptionsId"}, {"CallDescription", "CallDescription"}, {"Priority", "PriorityDescription"}, {"GuestName", "RequestedByGuestName"},
                    {"DateTimeIn", "RegisteredAt"}, {"LastUpdateDate", "LastUpdate"}, {"AttachmentCount", "NoOfAttachments"}, {"EscalationLevel", "CurrEscLevel"},
                    {"IsCrisis", "IsCrisis"}, {"IsReset", "IsReset"}, {"IsRemarkAdded", "IsRemarkAdded"}, {"RequestedBy", "RequestedByStaffName"}};
            JsonArray rows = new JsonArray();
            for (JsonElement e : b.list("Jobs")) {
                JsonObject v = view(b, e.getAsJsonObject());
                if (!v.get("CurrentStatus").getAsString().equals("OPN") || !same(v, call.staff, "AssignedTo", "StaffId")) continue;
                JsonObject t = new JsonObject();
                for (String[] m : map) if (opt(v, m[1])) t.addProperty(m[0], v.get(m[1]).getAsString());
                t.addProperty("Source", v.get("IsGuestCall").getAsBoolean() ? "Guest" : "Staff");
                t.addProperty("ReportedBy", name(b, v.get("LoggedBy")));
                rows.add(t);
            }
            JsonObject o = new JsonObject();
            o.addProperty("IsSuccess", true);
            o.addProperty("ErrorMessage", "");
            o.addProperty("ServerCurrentDate", now());
            o.add("CallList", rows);
            return o;
        });
    }

    /** A new job from one RegisterCall request (status OPN, or USN with no one to assign; then CLS or PRK as asked). */
    private static JsonObject register(Backend b, JsonObject staff, JsonObject r) {
        JsonObject j = new JsonObject();
        for (String f : new String[]{"PropertyId", "LocationId", "CallDescriptionsId", "CategoryId", "Priority", "RequestedByStaffId", "RequestedByGuestId", "IsGuestCall",
                "TritonReservationId", "Vip"}) {
            if (opt(r, f)) j.add(f, r.get(f));
        }
        int no = 0;
        for (JsonElement e : b.list("Jobs")) if (same(e.getAsJsonObject(), r, "PropertyId", "PropertyId")) no = Math.max(no, e.getAsJsonObject().get("DisplayCallNo").getAsInt());
        j.addProperty("ComplainId", b.nextId("Jobs", "ComplainId"));
        j.addProperty("DisplayCallNo", no + 1);
        j.add("LoggedBy", staff.get("StaffId"));
        j.addProperty("RegisteredAt", now());
        j.addProperty("CurrEscLevel", 0);
        j.addProperty("Seen", "S");
        j.addProperty("Version", 0);
        j.add("TaggedStaff", new JsonArray());
        if (opt(r, "Remarks") && !r.get("Remarks").getAsString().isEmpty()) {
            j.add("LastRemarks", r.get("Remarks"));
            j.addProperty("IsRemarkAdded", true);
        }
        assign(b, j, r);
        j.addProperty("CurrentStatus", j.has("AssignedTo") ? "OPN" : "USN");
        b.list("Jobs").add(j);
        record(b, staff, j, "REG", r.get("Remarks"), null);
        attach(b, staff, j, r);
        String status = opt(r, "CurrentStatus") ? r.get("CurrentStatus").getAsString() : "";
        if (status.equals("CLS") || status.equals("PRK")) {
            JsonObject a = r.deepCopy();
            a.remove("Attachments");
            a.remove("AssignedTo");
            apply(b, staff, j, a, status.equals("CLS") ? 2 : 3);
        }
        return j;
    }

    /** Complain_Update operations 2 close, 3 park, 4 reassign, 5 reset, 6 reopen, 7 remark, 8 attachments; null when done, else the error. */
    private static JsonObject apply(Backend b, JsonObject staff, JsonObject j, JsonObject r, int op) {
        String s = j.get("CurrentStatus").getAsString();
        boolean shut = s.equals("CLS");
        boolean parked = s.equals("PRK");
        if (op == 2 && shut || op >= 3 && op <= 5 && (shut || parked) || op == 6 && !shut && !parked) return Backend.error(10003, "ERR_INVALID_JOB_STATUS");
        JsonElement reason = opt(r, "ClosedReasonCode") && r.get("ClosedReasonCode").getAsInt() != 0 ? r.get("ClosedReasonCode") : null;
        JsonElement remarks = op == 7 ? r.get("Remarks") : r.get("LastActionRemarks");
        if (op == 4 && opt(r, "AssignedTo") && same(j, r, "AssignedTo", "AssignedTo")) return Backend.error(10004, "ERR_STAFF_IS_ASSIGNED_SAME_COMPLAIN");
        JsonObject p = find(master(b, "Properties"), "PropertyId", j.get("PropertyId"));
        int reset = opt(r, "ResetTime") ? r.get("ResetTime").getAsInt() : 0;
        if (op == 5 && (!p.get("IsResetAllowed").getAsBoolean() || reset > p.get("MaxResetTimeInMinutes").getAsInt())) return Backend.error(10005, "ERR_RESET_NOT_ALLOWED");
        if (op == 2) {
            j.addProperty("CurrentStatus", "CLS");
            j.addProperty("ClosedAt", now());
            j.add("LastClosedReasonCode", reason);
            j.add("LastClosedByStaffCode", staff.get("StaffId"));
        } else if (op == 3) {
            j.addProperty("CurrentStatus", "PRK");
            j.addProperty("ParkReopenTime", opt(r, "ReopenTime") ? time(r.get("ReopenTime").getAsString()) : null);
            if (opt(r, "AssignedTo")) j.add("AssignedTo", r.get("AssignedTo"));
        } else if (op == 4 || op == 6) {
            if (op == 6) {
                j.addProperty("IsReopened", true);
                j.remove("ClosedAt");
                j.remove("ParkReopenTime");
            }
            if (op == 4 || opt(r, "AssignedTo") || !j.has("AssignedTo")) assign(b, j, r);
            j.addProperty("CurrentStatus", j.has("AssignedTo") ? "OPN" : "USN");
        } else if (op == 5) {
            j.addProperty("IsReset", true);
            j.addProperty("TotalResetTime", (j.has("TotalResetTime") ? j.get("TotalResetTime").getAsInt() : 0) + reset);
        } else if (op == 7) {
            j.add("LastRemarks", remarks);
            j.addProperty("IsRemarkAdded", true);
        }
        if (op <= 6) {
            j.add("LastActionRemarks", remarks);
            if (reason != null) j.add("LastReasonId", reason);
        }
        if (op != 8) record(b, staff, j, ACTIONS[op - 2], remarks, reason);
        attach(b, staff, j, r);
        return null;
    }

    /** The job goes to the staff asked for, else to a staff of the property with the category's skill (one on shift there first), else to no one. */
    private static void assign(Backend b, JsonObject j, JsonObject r) {
        JsonElement to = opt(r, "AssignedTo") && r.get("AssignedTo").getAsInt() != 0 ? r.get("AssignedTo") : null;
        JsonObject cat = find(master(b, "CallCategories"), "Id", j.get("CategoryId"));
        for (JsonElement e : b.list("Staff")) {
            JsonObject s = e.getAsJsonObject();
            if (!opt(r, "AssignedTo") && cat != null && has(s.get("Skills"), cat.get("SkillId")) && has(s.get("Properties"), j.get("PropertyId"))
                    && (to == null || has(s.get("OnShift"), j.get("PropertyId")))) {
                to = s.get("StaffId");
            }
        }
        if (to == null) j.remove("AssignedTo");
        else j.add("AssignedTo", to);
    }

    /** Adds the posted attachments (Base64 as posted) and drops the ones marked deleted, each with its history row. */
    private static void attach(Backend b, JsonObject staff, JsonObject j, JsonObject r) {
        if (!opt(r, "Attachments")) return;
        for (JsonElement e : r.getAsJsonArray("Attachments")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject f = opt(a, "CallRegAttachmentId") ? b.find("JobAttachments", "CallRegAttachmentId", a.get("CallRegAttachmentId")) : null;
            if (f != null && opt(a, "IsDeleted") && a.get("IsDeleted").getAsBoolean() && same(f, j, "ComplainId", "ComplainId")) {
                b.list("JobAttachments").remove(f);
                record(b, staff, j, "DEL", f.get("FileName"), null);
            } else if (!opt(a, "CallRegAttachmentId") && opt(a, "Base64String")) {
                f = new JsonObject();
                f.addProperty("CallRegAttachmentId", b.nextId("JobAttachments", "CallRegAttachmentId"));
                f.add("ComplainId", j.get("ComplainId"));
                f.add("FileName", a.get("FileName"));
                f.add("Base64String", a.get("Base64String"));
                b.list("JobAttachments").add(f);
                record(b, staff, j, "ADD", a.get("FileName"), null);
            }
        }
    }

    /** Adds a history row (ComplainHistory) and stamps the job. */
    private static void record(Backend b, JsonObject staff, JsonObject j, String action, JsonElement remarks, JsonElement reason) {
        JsonObject h = new JsonObject();
        h.addProperty("ComplainTransId", b.nextId("JobHistory", "ComplainTransId"));
        h.add("ComplainId", j.get("ComplainId"));
        h.add("PropertyId", j.get("PropertyId"));
        h.addProperty("ActionTime", now());
        h.add("LoggedBy", staff.get("StaffId"));
        h.addProperty("Action", action);
        h.add("Status", j.get("CurrentStatus"));
        h.add("AssignedStaffId", j.get("AssignedTo"));
        h.add("Remarks", remarks);
        h.add("ReasonId", reason);
        b.list("JobHistory").add(h);
        j.addProperty("LastUpdate", now());
        j.addProperty("Version", j.get("Version").getAsLong() + 1);
    }

    /** The jobs (as view) that the GetCallConsoleRequest asks for; the status only when withStatus. */
    private static List<JsonObject> select(Backend b, JsonObject q, boolean withStatus) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : b.list("Jobs")) {
            JsonObject j = view(b, e.getAsJsonObject());
            String key = opt(q, "Keyword") ? q.get("Keyword").getAsString().toLowerCase() : null;
            JsonObject sr = opt(q, "SearchRemarks") ? q.getAsJsonObject("SearchRemarks") : null;
            boolean remarked = sr == null;
            for (JsonElement h : b.list("JobHistory")) {
                JsonObject o = h.getAsJsonObject();
                remarked |= same(o, j, "ComplainId", "ComplainId") && (!opt(sr, "Action") || o.get("Action").getAsString().equalsIgnoreCase(sr.get("Action").getAsString()))
                        && opt(o, "Remarks") && o.get("Remarks").getAsString().toLowerCase().contains(opt(sr, "Keyword") ? sr.get("Keyword").getAsString().toLowerCase() : "");
            }
            if (withStatus && !eq(q, "StatusCode", j.get("CurrentStatus")) || !in(q, "Properties", j.get("PropertyId")) || !in(q, "CallDescriptions", j.get("CallDescriptionsId"))
                    || !in(q, "Locations", j.get("LocationId")) || !in(q, "CallCategories", j.get("CategoryId")) || !in(q, "Departments", j.get("DeptId"))
                    || !in(q, "AssignedTo", j.get("AssignedTo")) || !in(q, "RequestedBy", j.get("RequestedByStaffId")) || !in(q, "LoggedBy", j.get("LoggedBy"))
                    || !in(q, "VIPCodes", j.get("VIPCODE")) || !in(q, "EscalationLevel", j.get("CurrEscLevel")) || !in(q, "Sections", j.get("SectionId"))
                    || !in(q, "TaggedStaffIds", j.get("TaggedStaff")) || !eq(q, "IsGuestCall", j.get("IsGuestCall")) || !eq(q, "CallNo", j.get("DisplayCallNo"))
                    || !eq(q, "RequestedByGuestId", j.get("RequestedByGuestId")) || !eq(q, "Priority", j.get("Priority")) || !eq(q, "IsKmt", j.get("IsKMTCategory"))
                    || !eq(q, "HasEscalation", j.get("IsEsc")) || opt(q, "HasAttachment") && q.get("HasAttachment").getAsBoolean() != j.get("NoOfAttachments").getAsInt() > 0
                    || key != null && !(j.get("RequestedByGuestName") + " " + j.get("LocationName") + " " + j.get("CallDescription")).toLowerCase().contains(key) || !remarked) {
                continue;
            }
            found.add(j);
        }
        return found;
    }

    /** The job as the app reads it (apiresponse.Complain): names from the masters, attachments, audit and tags worked out. */
    static JsonObject view(Backend b, JsonObject j) {
        JsonObject v = j.deepCopy();
        JsonObject p = find(master(b, "Properties"), "PropertyId", j.get("PropertyId"));
        JsonObject loc = find(master(b, "Locations"), "Id", j.get("LocationId"));
        JsonObject desc = find(master(b, "CallDescriptions"), "Id", j.get("CallDescriptionsId"));
        JsonObject cat = find(master(b, "CallCategories"), "Id", j.get("CategoryId"));
        JsonObject skill = cat == null ? null : find(master(b, "Skill"), "Id", cat.get("SkillId"));
        JsonObject sec = loc == null || loc.getAsJsonArray("Sections").size() == 0 ? null : find(master(b, "Sections"), "Id", loc.getAsJsonArray("Sections").get(0));
        JsonObject guest = find(master(b, "Guests"), "GuestId", j.get("RequestedByGuestId"));
        copy(v, "PropertyName", p, "PropertyName");
        copy(v, "PropertyCode", p, "PropertyCode");
        copy(v, "LocationName", loc, "Description");
        copy(v, "LocationTypeCode", loc, "LocationTypeCode");
        copy(v, "SectionId", sec, "Id");
        copy(v, "SectionName", sec, "Name");
        copy(v, "CallDescription", desc, "Description");
        copy(v, "ComplainTypeId", desc, "ComplainType");
        copy(v, "SkillId", cat, "SkillId");
        if (!j.has("IsKMTCategory")) copy(v, "IsKMTCategory", cat, "IsKMTCategory");
        copy(v, "DeptId", skill, "DeptId");
        copy(v, "DepartmentName", find(master(b, "Dept"), "Id", v.get("DeptId")), "Name");
        copy(v, "PriorityDescription", find(master(b, "Priority"), "Id", j.get("Priority")), "Name");
        v.add("VIPCODE", guest != null ? guest.get("VIP") : j.get("Vip"));
        copy(v, "VIPDescription", find(master(b, "VIPs"), "Code", v.get("VIPCODE")), "Description");
        v.addProperty("RequestedByGuestName", guest == null ? null : guest.get("FName").getAsString() + " " + guest.get("LName").getAsString());
        v.addProperty("AssignToName", name(b, j.get("AssignedTo")));
        v.addProperty("RequestedByStaffName", name(b, j.get("RequestedByStaffId")));
        v.addProperty("IsCrisis", opt(j, "Priority") && j.get("Priority").getAsInt() == 4);
        v.addProperty("IsEsc", j.get("CurrEscLevel").getAsInt() > 0);
        for (String f : new String[]{"IsGuestCall", "IsReset", "IsReopened", "IsRemarkAdded"}) if (!opt(v, f)) v.addProperty(f, false);
        JsonArray files = new JsonArray();
        for (JsonElement e : b.list("JobAttachments")) {
            JsonObject f = e.getAsJsonObject();
            if (!same(f, j, "ComplainId", "ComplainId")) continue;
            JsonObject a = new JsonObject();
            a.add("CallRegAttachmentId", f.get("CallRegAttachmentId"));
            a.add("FileName", f.get("FileName"));
            a.addProperty("IsDeleted", false);
            files.add(a);
        }
        v.add("Attachments", files);
        v.addProperty("NoOfAttachments", files.size());
        v.addProperty("IsAudited", false);
        for (JsonElement e : b.list("JobGSRAudits")) if (same(e.getAsJsonObject(), j, "ComplainId", "ComplainId")) v.addProperty("IsAudited", true);
        List<String> tags = new ArrayList<>();
        if (j.has("TaggedStaff")) for (JsonElement e : j.getAsJsonArray("TaggedStaff")) tags.add(name(b, e));
        v.addProperty("TagStaff", String.join(", ", tags));
        return v;
    }

    /** Sends the event to the KSHub clients registered (RegisterForProperties) for the job's property. */
    private static void push(Backend b, String target, JsonObject j, Object payload) {
        for (Backend.HubSocket s : b.clients("KSHub")) {
            JsonArray a = s.registered.get("RegisterForProperties");
            if (a != null && a.size() > 0 && has(a.get(0).isJsonArray() ? a.get(0) : a, j.get("PropertyId"))) s.invoke(target, payload);
        }
    }

    /** A master list, wherever the seed keeps it (top level, Masters or StaticMasters). */
    private static JsonArray master(Backend b, String name) {
        for (String k : new String[]{"Masters", "StaticMasters"}) {
            if (b.data.has(k) && b.data.getAsJsonObject(k).has(name)) return b.data.getAsJsonObject(k).getAsJsonArray(name);
        }
        return b.list(name);
    }

    private static JsonObject find(JsonArray list, String field, JsonElement value) {
        if (value == null || value.isJsonNull()) return null;
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (opt(o, field) && o.get(field).getAsString().equalsIgnoreCase(value.getAsString())) return o;
        }
        return null;
    }

    private static void copy(JsonObject to, String field, JsonObject from, String name) {
        to.add(field, from == null ? null : from.get(name));
    }

    private static String name(Backend b, JsonElement staffId) {
        JsonObject s = staffId == null || staffId.isJsonNull() ? null : b.staff(staffId.getAsString());
        return s == null ? null : s.get("FName").getAsString() + " " + s.get("LName").getAsString();
    }

    private static boolean opt(JsonObject o, String field) {
        return o != null && o.has(field) && !o.get(field).isJsonNull();
    }

    private static boolean same(JsonObject x, JsonObject y, String fx, String fy) {
        return opt(x, fx) && opt(y, fy) && x.get(fx).getAsString().equals(y.get(fy).getAsString());
    }

    /** True when the list holds the value (or one of the values). */
    private static boolean has(JsonElement list, JsonElement value) {
        if (list == null || !list.isJsonArray() || value == null || value.isJsonNull()) return false;
        for (JsonElement e : list.getAsJsonArray()) {
            for (JsonElement v : value.isJsonArray() ? value.getAsJsonArray() : Collections.singletonList(value)) {
                if (e.getAsString().equalsIgnoreCase(v.getAsString())) return true;
            }
        }
        return false;
    }

    /** True when the request's list is missing or empty, or holds the value. */
    static boolean in(JsonObject q, String list, JsonElement value) {
        return !opt(q, list) || q.getAsJsonArray(list).size() == 0 || has(q.get(list), value);
    }

    /** True when the request leaves the field out, or it equals the value. */
    private static boolean eq(JsonObject q, String field, JsonElement value) {
        return !opt(q, field) || value != null && !value.isJsonNull() && q.get(field).getAsString().equalsIgnoreCase(value.getAsString());
    }

    private static int compare(JsonElement x, JsonElement y) {
        boolean nx = x == null || x.isJsonNull();
        boolean ny = y == null || y.isJsonNull();
        if (nx || ny) return nx == ny ? 0 : nx ? -1 : 1;
        if (x.getAsJsonPrimitive().isNumber() && y.getAsJsonPrimitive().isNumber()) return Double.compare(x.getAsDouble(), y.getAsDouble());
        return x.getAsString().compareToIgnoreCase(y.getAsString());
    }

    /** A posted UTC time ("...T09:30:00.000Z") as the stand-in keeps times. */
    private static String time(String posted) {
        return posted.length() > 19 ? posted.substring(0, 19) : posted;
    }

    private static String now() {
        return LocalDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"));
    }
}
