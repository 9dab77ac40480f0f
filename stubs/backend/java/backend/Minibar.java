// Backend stand-in: minibar items, postings and consumption.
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

final class Minibar {

    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    /** Request field and posting field each consumption search may filter on. */
    private static final String[][] FILTERS = {{"PropertyId", "PropertyId"}, {"LocationId", "LocationId"}, {"GuestID", "GuestId"},
            {"StaffID", "StaffId"}, {"UniqueChequeNoMonthID", "UniqueChequeNoMonthID"}};

    private Minibar() {
    }

    static void install(Backend b) {
        LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC);
        for (JsonElement e : b.list("MinibarPostings")) {
            JsonObject r = e.getAsJsonObject();
            if (r.has("DaysAgo")) r.addProperty("PostingDate", STAMP.format(now.minusDays(r.remove("DaysAgo").getAsInt())));
        }
        b.route("PMS/GetMinibarItems", call -> {
            JsonArray properties = call.json().getAsJsonArray();
            List<JsonElement> items = new ArrayList<>();
            for (JsonElement e : b.list("MinibarItems")) {
                if (properties.contains(e.getAsJsonObject().get("PropertyId"))) items.add(e);
            }
            return Backend.ok(items);
        });
        b.route("PMS/GetMinibarItemImage", call -> {
            JsonObject item = item(b, call.param("propertyId"), call.param("imageKey"));
            if (item == null || text(item, "Image") == null) return Backend.error(404, "No such image");
            byte[] png = Base64.getDecoder().decode(text(item, "Image"));
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, "image/png", new ByteArrayInputStream(png), png.length);
        });
        // Posts (or, with IsVoid, takes back) the items as one cheque; the PMS outcome is kept for the status poll:
        // N when an item the seed marks PostStatus N is in it, P (never answered) for PostStatus P, else Y.
        b.route("PMS/PostMinibarItems", call -> {
            JsonObject q = call.object();
            String property = text(q, "PropertyId"), guestId = text(q, "GuestId"), status = "Y", remarks = null;
            int sign = q.has("IsVoid") && q.get("IsVoid").getAsBoolean() ? -1 : 1, cheque = b.nextId("MinibarPostings", "ChequeNo");
            JsonObject location = b.find("Locations", "Id", text(q, "LocationId")), guest = b.find("Guests", "GuestId", guestId);
            String date = STAMP.format(LocalDateTime.now(ZoneOffset.UTC));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : q.getAsJsonArray("Items")) {
                JsonObject line = e.getAsJsonObject(), item = item(b, property, text(line, "Id"));
                if (item == null) return Backend.error(404, "No such item: " + text(line, "Id"));
                String post = item.has("PostStatus") ? text(item, "PostStatus") : "Y";
                if (post.equals("N")) remarks = "Not postable: " + text(item, "Name");
                if (!status.equals("N") && !post.equals("Y")) status = post;
                double n = sign * line.get("ItemCount").getAsInt(), rate = item.get("Rate").getAsDouble() + item.get("Tax").getAsDouble();
                JsonObject r = new JsonObject();
                r.add("ID", item.get("Id"));
                r.add("PropertyId", item.get("PropertyId"));
                r.add("StaffId", call.staff.get("StaffId"));
                r.addProperty("PostingDate", date);
                r.addProperty("Location", location == null ? null : text(location, "Description"));
                r.add("LocationId", q.get("LocationId"));
                r.addProperty("Staff", text(call.staff, "FName") + " " + text(call.staff, "LName"));
                r.addProperty("GuestId", guestId);
                r.addProperty("GuestName", guest == null ? null : text(guest, "FName") + " " + text(guest, "LName"));
                r.addProperty("ChequeNo", cheque);
                r.add("Item", item.get("Name"));
                r.addProperty("Quantity", n);
                r.addProperty("RatePlusTax", rate);
                r.addProperty("Amount", n * rate);
                r.addProperty("IsDel", false);
                r.addProperty("UniqueChequeNoMonthID", String.valueOf(cheque));
                rows.add(r);
            }
            for (JsonObject r : rows) {
                r.addProperty("Status", status);
                r.addProperty("Remarks", remarks);
                b.list("MinibarPostings").add(r);
            }
            JsonObject result = new JsonObject();
            result.addProperty("Status", "P");
            result.addProperty("IsSuccess", true);
            result.addProperty("BatchId", String.valueOf(cheque));
            return Backend.ok(result);
        });
        b.route("PMS/GetMinibarStatus", call -> {
            JsonObject row = b.find("MinibarPostings", "UniqueChequeNoMonthID", call.param("BatchId"));
            JsonObject answer = new JsonObject();
            answer.add("PostingStatus", row == null ? null : row.get("Status"));
            return answer;
        });
        b.route("PMS/GetGuestMinibarConsumption", call -> search(b, call.object()));
        b.route("PMS/GetMyPostings", call -> {
            JsonObject q = call.object();
            q.add("StaffID", call.staff.get("StaffId"));
            q.remove("FromDate");
            q.remove("ToDate");
            return search(b, q);
        });
    }

    /** The postings that match the request, newest first, as rows or (GroupBy 1) one group per cheque; one page of them. */
    private static JsonObject search(Backend b, JsonObject q) {
        String from = text(q, "FromDate"), to = text(q, "ToDate");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : b.list("MinibarPostings")) {
            JsonObject r = e.getAsJsonObject();
            String day = text(r, "PostingDate").substring(0, 10);
            boolean keep = (from == null || day.compareTo(from.substring(0, 10)) >= 0) && (to == null || day.compareTo(to.substring(0, 10)) <= 0);
            for (String[] f : FILTERS) keep &= text(q, f[0]) == null || text(q, f[0]).equals(text(r, f[1]));
            if (keep) rows.add(r);
        }
        rows.sort(Comparator.comparing((JsonObject r) -> text(r, "PostingDate")).thenComparing(r -> r.get("ChequeNo").getAsInt()).reversed());
        if ("1".equals(text(q, "GroupBy"))) {
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            for (JsonObject r : rows) {
                JsonObject g = groups.computeIfAbsent(text(r, "UniqueChequeNoMonthID"), id -> {
                    JsonObject n = new JsonObject();
                    n.addProperty("Id", id);
                    n.addProperty("RecordCount", 0);
                    n.add("FirstItem", r);
                    n.addProperty("TotalAmount", 0.0);
                    n.addProperty("TotalQuantity", 0.0);
                    return n;
                });
                g.addProperty("RecordCount", g.get("RecordCount").getAsInt() + 1);
                g.addProperty("TotalAmount", g.get("TotalAmount").getAsDouble() + r.get("Amount").getAsDouble());
                g.addProperty("TotalQuantity", g.get("TotalQuantity").getAsDouble() + r.get("Quantity").getAsDouble());
            }
            rows = new ArrayList<>(groups.values());
        }
        int page = Math.max(1, q.has("PageNumber") ? q.get("PageNumber").getAsInt() : 1);
        int size = q.has("PageSize") && q.get("PageSize").getAsInt() > 0 ? q.get("PageSize").getAsInt() : rows.size();
        JsonObject answer = Backend.ok(rows.subList(Math.min((page - 1) * size, rows.size()), Math.min(page * size, rows.size())));
        answer.addProperty("TotalRecords", rows.size());
        answer.addProperty("CurrentPage", page);
        return answer;
    }

    private static JsonObject item(Backend b, String property, String id) {
        for (JsonElement e : b.list("MinibarItems")) {
            JsonObject item = e.getAsJsonObject();
            if (text(item, "PropertyId").equals(property) && text(item, "Id").equals(id)) return item;
        }
        return null;
    }

    /** A field as text; null when missing, null or 0 (an id the request left unset). */
    private static String text(JsonObject o, String field) {
        JsonElement v = o.get(field);
        return v == null || v.isJsonNull() || v.getAsString().equals("0") ? null : v.getAsString();
    }
}
