// Backend stand-in: sign-in, staff, settings, masters, labels, shifts, versions.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayInputStream;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import fi.iki.elonen.NanoHTTPD;

final class Login {

    private Login() {
    }

    static void install(Backend b) {
        b.openRoute("api/Ping", call -> obj("IsSuccess", true));
        b.openRoute("Global/OpenAPI/GetAppSupportedVersions", call -> Backend.ok(b.data.get("AppVersions")));
        b.openRoute("api/CorporateService/preAuthenticateUser", call -> {
            JsonObject p = b.find("Properties", "PropertyCode", str(call.object(), "propertyCode"));
            if (p == null) return obj("IsSuccess", false, "ErrorMessage", "Invalid property code");
            return obj("IsSuccess", true, "IsAdEnabled", false, "propertyCode", p.get("PropertyCode"), "propertyId", p.get("PropertyId").getAsString(),
                    "ADDomainName", "", "HtmlUrl", b.url() + "html/", "MobileUrl", b.url() + "mobile/", "WebUrl", b.url() + "web/");
        });
        b.openRoute("Settings", call -> {
            JsonObject o = new JsonObject();
            for (String s : new String[]{"Users", "Session", "PMSService", "Masters", "ComplainService", "GlitchService", "Messaging"}) {
                o.addProperty("URL_" + s, b.url() + s.toLowerCase() + "/");
            }
            return o;
        });
        b.openRoute("Authentication/Staff_Authenticate", call -> {
            JsonObject q = call.object(), s = b.find("Staff", "UserName", str(q, "UserName"));
            if (s == null || !Backend.md5(s.get("Password").getAsString()).equalsIgnoreCase(str(q, "Password"))) {
                return obj("IsSuccess", false, "ErrorMessage", "Invalid user name or password");
            }
            device(b, s, q);
            return obj("IsSuccess", true, "ForcePwdWindow", s.has("ForcePwdWindow"), "SessionId", b.newSession(s.get("StaffId").getAsString()));
        });
        b.route("Authentication/Staff_ChangePassword", call -> {
            JsonObject q = call.object();
            if (!call.staff.get("Password").getAsString().equals(str(q, "OldPassword"))) return Backend.error(1, "Old password is incorrect");
            call.staff.addProperty("Password", str(q, "NewPassword"));
            call.staff.remove("PasswordExpiryDate");
            call.staff.remove("ForcePwdWindow");
            return Backend.ok(true);
        });
        b.route("Authentication/ScanQRCode", call -> {
            JsonObject q = call.object();
            for (JsonElement e : rights(b, call.staff)) {
                JsonObject r = e.getAsJsonObject();
                if (!str(q, "WebSessionID").isEmpty() && r.get("PropertyId").equals(q.get("PropertyId")) && "AUT_WEB_MOBAPP".equals(str(r, "ActionCode") + "_" + str(r, "ModuleCode"))) {
                    q.add("StaffId", call.staff.get("StaffId"));
                    b.list("WebAuthorizations").add(q);
                    return Backend.ok(true);
                }
            }
            return Backend.error(1, "ERR_ACCESS_PROPERTY_DENIED");
        });
        b.route("Session/Delete_LoggedInUser", call -> {
            b.sessions.remove(call.sessionId);
            return Backend.ok(true);
        });
        b.route("Staff/AddDevice", call -> {
            device(b, call.staff, call.object());
            return Backend.ok(new JsonArray());
        });
        b.route("Staff/SaveDeviceToken", call -> {
            device(b, call.staff, call.object());
            return Backend.ok(true);
        });
        b.route("Staff/Staff_BasicInfo_Self", call -> {
            JsonObject s = call.staff, o = Backend.ok(null), features = new JsonObject();
            o.remove("Result");
            JsonArray props = new JsonArray(), quick = new JsonArray();
            for (JsonObject p : properties(b, s)) {
                props.add(p);
                features.add(p.get("PropertyId").getAsString(), p.get("AppFeatures"));
            }
            for (JsonElement e : b.list("QuickCall")) {
                if (s.getAsJsonArray("Properties").contains(e.getAsJsonObject().get("PropertyId"))) quick.add(e);
            }
            for (String f : new String[]{"StaffId", "FName", "LName", "DepartmentId", "Department", "IsPropertyAdmin", "IsServiceStaff"}) o.add(f, s.get(f));
            if (!s.has("PasswordExpiryDate")) {
                s.addProperty("PasswordExpiryDate", DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").format(LocalDateTime.now(ZoneOffset.UTC).plusDays(90)));
            }
            o.add("ChainId", props.get(0).getAsJsonObject().get("ChainId"));
            o.add("PropertyId", s.getAsJsonArray("Properties").get(0));
            o.addProperty("LanguageCode", "en");
            o.addProperty("HasImage", s.has("Image"));
            o.add("Properties", props);
            o.add("PropertyAuthorizations", rights(b, s));
            o.add("QuickCall", quick);
            o.add("AppFeatures", features);
            o.addProperty("Settings", Backend.GSON.toJson(settings(s)));
            o.add("PasswordExpiryDate", s.get("PasswordExpiryDate"));
            o.addProperty("PwdPromptDays", 7);
            return o;
        });
        b.route("Staff/GetStaff_Settings", call -> Backend.ok(settings(call.staff)));
        b.route("Staff/UpdateStaff_Settings", call -> {
            for (Map.Entry<String, JsonElement> e : call.object().entrySet()) settings(call.staff).add(e.getKey(), e.getValue());
            return Backend.ok(true);
        });
        b.route("Staff/Staff_GetShiftDetails", call -> {
            JsonObject s = call.param("StaffId") == null ? call.staff : b.staff(call.param("StaffId"));
            JsonArray shifts = new JsonArray();
            for (JsonObject p : properties(b, s)) {
                int pid = p.get("PropertyId").getAsInt();
                shifts.add(obj("PropertyId", pid, "PropertyCode", p.get("PropertyCode"), "GuestCalls", openJobs(b, s, pid, true),
                        "StaffCalls", openJobs(b, s, pid, false), "IsLoggedIn", onShift(s).contains(new JsonPrimitive(pid)), "isSelected", false));
            }
            return Backend.ok(obj("ListShiftDetails", shifts));
        });
        b.route("ShiftSetup/LoginLogout", call -> {
            JsonArray result = new JsonArray();
            for (JsonElement e : call.json().getAsJsonArray()) {
                JsonObject q = e.getAsJsonObject(), s = b.staff(str(q, "StaffId"));
                boolean login = q.has("IsLogin") && q.get("IsLogin").getAsBoolean();
                for (JsonElement p : q.getAsJsonArray("Properties")) {
                    if (!login && openJobs(b, s, p.getAsInt(), null) > 0) {
                        return Backend.error(1, "Open jobs are assigned at " + str(b.find("Properties", "PropertyId", p), "PropertyCode"));
                    }
                }
                for (JsonElement p : q.getAsJsonArray("Properties")) {
                    if (onShift(s).contains(p)) onShift(s).remove(p);
                    if (login) onShift(s).add(p);
                }
                int open = openJobs(b, s, 0, null);
                result.add(obj("StaffId", s.get("StaffId"), "LoginStatus", onShift(s).size() > 0, "OpenCalls", open, "AllOpenCalls", open));
            }
            return Backend.ok(result);
        });
        b.route("Staff/Staff_GetComplainCount", call -> {
            JsonArray counts = new JsonArray();
            for (JsonElement p : call.staff.getAsJsonArray("Properties")) {
                counts.add(obj("PropertyId", p, "Count", openJobs(b, call.staff, p.getAsInt(), null), "StatusCode", "OPN"));
            }
            return Backend.ok(counts);
        });
        b.route("Staff/Staff_UploadImage", call -> {
            JsonObject q = call.object(), s = b.staff(str(q, "EntityId"));
            s.add("Image", q.get("Base64String"));
            s.add("ImageName", q.get("FileName"));
            return Backend.ok(true);
        });
        b.route("Staff/Staff_Image", call -> {
            JsonObject s = b.staff(call.param("StaffId"));
            if (s == null || !s.has("Image")) return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND, "text/plain", "");
            byte[] image = Base64.getMimeDecoder().decode(s.get("Image").getAsString());
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "image/jpeg", new ByteArrayInputStream(image), image.length);
        });
        b.route("Staff/Staff_ForAssignment", call -> {
            JsonObject q = call.object();
            JsonPrimitive pid = q.getAsJsonPrimitive("PropertyId");
            JsonArray staff = new JsonArray();
            for (JsonElement e : b.list("Staff")) {
                JsonObject s = e.getAsJsonObject();
                if (!s.getAsJsonArray("Properties").contains(pid) || !q.get("IncluedAllstaff").getAsBoolean() && !s.get("IsServiceStaff").getAsBoolean()) continue;
                staff.add(obj("StaffId", s.get("StaffId"), "DeptId", s.get("DepartmentId"), "DesgId", 0, "OpenCalls", openJobs(b, s, pid.getAsInt(), null),
                        "AllOpenCalls", openJobs(b, s, 0, null), "IsServiceStaff", s.get("IsServiceStaff"), "IsLoggedIn", onShift(s).contains(pid),
                        "Sections", s.get("Sections"), "Skills", s.get("Skills")));
            }
            return staff;
        });
        b.route("Staff/TagStaff_Get", call -> tags(b, String.valueOf(call.param("EntityCode")), call.param("EntityId")));
        b.route("Staff/TagStaff_Save", call -> {
            JsonObject q = call.object();
            JsonArray ids = tags(b, str(q, "EntityCode"), str(q, "EntityId"));
            if (q.has("StaffIds")) {
                while (ids.size() > 0) ids.remove(0);
                ids.addAll(q.getAsJsonArray("StaffIds"));
            }
            if (q.has("StaffIdToAdd") && !ids.contains(q.get("StaffIdToAdd"))) ids.add(q.get("StaffIdToAdd"));
            if (q.has("StaffIdToRemove")) ids.remove(q.get("StaffIdToRemove"));
            return Backend.ok(true);
        });
        b.openRoute("OpenAPI/GetStaticUILabelsForWeb", call -> {
            JsonElement labels = b.data.getAsJsonObject("Labels").get(String.valueOf(call.param("LanguageCode")));
            return labels == null ? new JsonObject() : labels;
        });
        b.route("API/GetAllStaticMasters", call -> {
            JsonObject o = b.data.getAsJsonObject("StaticMasters").deepCopy();
            o.addProperty("HasError", false);
            o.add("Errors", new JsonArray());
            return o;
        });
        b.route("API/GetAllPropertyMaster", call -> {
            JsonArray all = new JsonArray();
            for (JsonObject p : properties(b, call.staff)) {
                JsonObject m = b.data.getAsJsonObject("Masters").deepCopy();
                JsonArray locations = new JsonArray(), staff = new JsonArray();
                for (JsonElement e : b.list("Locations")) {
                    if (e.getAsJsonObject().get("PropertyId").equals(p.get("PropertyId"))) locations.add(e);
                }
                for (JsonElement e : b.list("Staff")) {
                    JsonObject s = e.getAsJsonObject();
                    if (s.getAsJsonArray("Properties").contains(p.get("PropertyId"))) staff.add(obj("Id", s.get("StaffId"), "Name", str(s, "FName") + " " + str(s, "LName")));
                }
                m.add("PropertyID", p.get("PropertyId"));
                m.addProperty("LanguageCode", "en");
                m.add("Location", locations);
                m.add("Staff", staff);
                all.add(m);
            }
            return all;
        });
    }

    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) o.add((String) pairs[i], Backend.GSON.toJsonTree(pairs[i + 1]));
        return o;
    }

    static String str(JsonObject o, String field) {
        return o == null || !o.has(field) || o.get(field).isJsonNull() ? "" : o.get(field).getAsString();
    }

    /** The staff's properties, in the order of its "Properties" ids. */
    static List<JsonObject> properties(Backend b, JsonObject staff) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : staff.getAsJsonArray("Properties")) list.add(b.find("Properties", "PropertyId", id.getAsString()));
        return list;
    }

    /** The staff's PropertyAuthorizations: its department's role, for each of its properties; console rights per department. */
    static JsonArray rights(Backend b, JsonObject staff) {
        JsonArray rights = new JsonArray(), none = new JsonArray();
        none.add(0);
        JsonObject role = b.data.getAsJsonObject("Roles").getAsJsonObject(str(staff, "DepartmentId"));
        for (JsonElement p : staff.getAsJsonArray("Properties")) {
            for (JsonElement r : role.getAsJsonArray("Rights")) {
                String right = r.getAsString();
                int cut = right.lastIndexOf('_');
                String module = right.substring(cut + 1);
                for (JsonElement dept : module.matches("CLCON|GLCON|CLREC") ? role.getAsJsonArray("Depts") : none) {
                    rights.add(obj("PropertyId", p, "DeptId", dept, "ModuleCode", module, "ActionCode", right.substring(0, cut), "IsAllowed", true));
                }
            }
        }
        return rights;
    }

    static JsonObject settings(JsonObject staff) {
        if (!staff.has("Settings")) staff.add("Settings", obj("IsNetworkNotificationOn", 1, "IsNotificationMute", 0, "NotificationTone", ""));
        return staff.getAsJsonObject("Settings");
    }

    /** The property ids where the staff's shift is running. */
    static JsonArray onShift(JsonObject staff) {
        if (!staff.has("OnShift")) staff.add("OnShift", new JsonArray());
        return staff.getAsJsonArray("OnShift");
    }

    /** Open jobs assigned to the staff, in one property (0: all), guest jobs or not (null: both). */
    static int openJobs(Backend b, JsonObject staff, int propertyId, Boolean guest) {
        int n = 0;
        for (JsonElement e : b.list("Jobs")) {
            JsonObject j = e.getAsJsonObject();
            if ("OPN".equals(str(j, "CurrentStatus")) && str(j, "AssignedTo").equals(str(staff, "StaffId")) && (propertyId == 0 || j.get("PropertyId").getAsInt() == propertyId)
                    && (guest == null || guest == "true".equals(str(j, "IsGuestCall")))) n++;
        }
        return n;
    }

    static void device(Backend b, JsonObject staff, JsonObject request) {
        JsonObject d = b.find("Devices", "DeviceId", str(request, "DeviceId"));
        if (d == null) b.list("Devices").add(d = new JsonObject());
        for (Map.Entry<String, JsonElement> e : request.entrySet()) {
            if (!e.getKey().equals("Password") && !e.getValue().isJsonObject()) d.add(e.getKey(), e.getValue());
        }
        d.add("StaffId", staff.get("StaffId"));
    }

    /** The ids tagged to one entity: a job's own "TaggedStaff"; else the "StaffIds" of its row in "TaggedStaff" (EntityCode "Glitch", "Reservation"). */
    static JsonArray tags(Backend b, String code, String id) {
        JsonObject t = code.equalsIgnoreCase("Complain") ? b.find("Jobs", "ComplainId", id) : null;
        if (t != null) {
            if (!t.has("TaggedStaff")) t.add("TaggedStaff", new JsonArray());
            return t.getAsJsonArray("TaggedStaff");
        }
        for (JsonElement e : b.list("TaggedStaff")) {
            t = e.getAsJsonObject();
            if (str(t, "EntityCode").equalsIgnoreCase(code) && str(t, "EntityId").equals(id)) return t.getAsJsonArray("StaffIds");
        }
        t = obj("EntityCode", code, "EntityId", id, "StaffIds", new JsonArray());
        b.list("TaggedStaff").add(t);
        return t.getAsJsonArray("StaffIds");
    }
}
