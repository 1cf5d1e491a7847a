package com.example.backend;

import com.google.gson.*;
import java.util.List;
import java.util.function.BiPredicate;

/**
 * Stand-in for the college's servers: one registered endpoint and its options, set fluently after
 * registration, e.g. {@code b.list(path, "news", false, "TypeId").listKey("Data").countKey("TotalCount")}.
 */
public class EndpointSpec {
    final boolean auth;
    Backend.Handler handler;
    String listKey = "List", countKey = "Count", pageParam = "Page", rowsParam = "Rows", allValue;
    boolean dataIsArray, newestFirst, massage, mine;
    BiPredicate<Request, JsonObject> where;

    EndpointSpec(boolean auth) { this.auth = auth; }

    /** Key of the record array in Data (default "List"). */
    public EndpointSpec listKey(String key) { listKey = key; return this; }
    /** Key of the total matching count in Data (default "Count"; null leaves it out). */
    public EndpointSpec countKey(String key) { countKey = key; return this; }
    /** Data is the bare array of records. */
    public EndpointSpec dataIsArray() { dataIsArray = true; return this; }
    /** Param names for the 1-based page and the page size (default Page/Rows, any case; PageCount where Rows is absent). */
    public EndpointSpec paging(String page, String rows) { pageParam = page; rowsParam = rows; return this; }
    /** A filter param with this value (such as "0" or "-1") filters nothing. */
    public EndpointSpec all(String value) { allValue = value; return this; }
    /** An extra condition on each record. */
    public EndpointSpec where(BiPredicate<Request, JsonObject> p) {
        where = where == null ? p : where.and(p);
        return this;
    }

    /** Only records whose Username is the logged-in user's. */
    public EndpointSpec mine() { mine = true; return this; }
    /** Lists the table in reverse order (last created first). */
    public EndpointSpec newestFirst() { newestFirst = true; return this; }
    /** Failures also carry the message under "Massage" (the anniversary checks read that key). */
    public EndpointSpec massage() { massage = true; return this; }

    boolean matches(Request r, JsonObject rec, String[] filterFields) {
        for (String f : filterFields) {
            int eq = f.indexOf('=');
            String want = r.param(eq < 0 ? f : f.substring(0, eq));
            if (want == null || want.isEmpty() || want.equals(allValue)) continue;
            if (!want.equalsIgnoreCase(Store.str(rec.get(eq < 0 ? f : f.substring(eq + 1))))) return false;
        }
        if (mine && (r.user() == null || !Store.same(r.user().get("Username"), rec.get("Username")))) return false;
        return where == null || where.test(r, rec);
    }

    /** The page of records asked for by the page params, under this spec's keys (or bare). */
    public Object page(Request r, List<JsonObject> records) {
        int rows = r.intParam(rowsParam, r.intParam("PageCount", 0));
        int from = rows > 0 ? Math.max(0, r.intParam(pageParam, 1) - 1) * rows : 0;
        int to = rows > 0 ? Math.min(records.size(), from + rows) : records.size();
        JsonArray a = new JsonArray();
        for (int i = from; i < to; i++) a.add(records.get(i));
        if (dataIsArray) return a;
        JsonObject data = new JsonObject();
        data.add(listKey, a);
        if (countKey != null) data.addProperty(countKey, records.size());
        return data;
    }
}
