// Stand-in backend (stubs/server): shared pickers - risk areas and locations (LocationListActivity, the risk-area popups).
package standin.server.routes;

import standin.server.core.Req;
import standin.server.core.Router;
import standin.server.core.Store;

/**
 * Tables: riskArea (seeded with the screening data) and location {locationSn, locationName,
 * riskAreaSn, status, unitSn} (seed/pickers.json). Both lists hold the caller's unit only; a
 * route another area file has already registered is left to it.
 */
public final class PickerRoutes {

    private PickerRoutes() {
    }

    public static void register(Router r, Store s) {
        s.table("riskArea");
        s.table("location");
        if (!r.has("POST", "defense/area/list")) {
            r.post("defense/area/list", PickerRoutes::riskAreas);
        }
        if (!r.has("POST", "defense/location/list")) {
            r.post("defense/location/list", PickerRoutes::locations);
        }
    }

    /** body {current, size, status} -> a page of the unit's risk areas. */
    static Object riskAreas(Req req) {
        return req.store.table("riskArea").query().eq("unitSn", req.unitSn()).eq("status", req.param("status"))
                .page(req);
    }

    /** body {current, size, status, locationName (part of the name), riskAreaSn} -> a page of the unit's locations. */
    static Object locations(Req req) {
        return req.store.table("location").query().eq("unitSn", req.unitSn()).eq("status", req.param("status"))
                .eq("riskAreaSn", req.param("riskAreaSn")).like("locationName", req.param("locationName"))
                .page(req);
    }
}
