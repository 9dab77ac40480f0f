// Backend stand-in: rooms and housekeeping statuses.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class Rooms {

    private Rooms() {
    }

    static void install(Backend b) {
        b.route("PMS/GetHKStatusReport", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject l : rooms(b, call.param("PropertyId"))) {
                JsonObject s = b.find("RoomHKStatus", "LocationId", l.get("Id").getAsString());
                JsonObject m = s == null ? null : Guests.master(b, "RoomStatusMaster", "Id", s.get("Status").getAsString());
                JsonObject o = new JsonObject();
                o.add("Id", l.get("Id"));
                o.add("Description", l.get("Description"));
                o.add("RoomStatus", m == null ? null : m.get("Name"));
                rows.add(o);
            }
            return Backend.ok(rows);
        });
        b.route("PMS/PostRoomStatus", call -> {
            JsonObject q = call.object();
            JsonObject room = null;
            for (JsonObject l : rooms(b, q.get("PropertyId").getAsString())) if (l.get("Id").getAsInt() == q.get("LocationId").getAsInt()) room = l;
            if (room == null) return Backend.error(10001, "ERR_LOCATION_NOT_FOUND");
            if (Guests.master(b, "RoomStatusMaster", "Id", q.get("Status").getAsString()) == null) return Backend.error(10002, "ERR_INVALID_ROOM_STATUS");
            JsonObject s = b.find("RoomHKStatus", "LocationId", room.get("Id").getAsString());
            if (s == null) {
                s = new JsonObject();
                s.add("PropertyId", room.get("PropertyId"));
                s.add("LocationId", room.get("Id"));
                b.list("RoomHKStatus").add(s);
            }
            s.add("Status", q.get("Status"));
            return Backend.ok(true);
        });
    }

    /** The property's rooms (LocationTypeCode "R") from the masters. */
    static List<JsonObject> rooms(Backend b, String propertyId) {
        List<JsonObject> rooms = new ArrayList<>();
        for (JsonElement e : b.list("Locations")) {
            JsonObject l = e.getAsJsonObject();
            if (l.get("PropertyId").getAsString().equals(propertyId) && "R".equals(l.get("LocationTypeCode").getAsString())) rooms.add(l);
        }
        return rooms;
    }
}
