/*
 * Stand-in backend, stack A (StandInServer's GetData operations) for the older order screens:
 * queryUnfinishedOrders / queryFinishedOrders answer the calling doctor's orders (OrderEntity
 * {patientName, startTime, endTime, location, status, costPee, returnPee}), split by whether the
 * order is finished. State comes from order-seed.json ("oldOrders", by doctor account).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

final class OrderOps {
    private JsonObject ordersByAccount = new JsonObject();

    private OrderOps() {
    }

    /** Adds the order operations to the server's operation map. */
    static void register(Map<String, StandInServer.Operation> operations) {
        OrderOps ops = new OrderOps();
        JsonObject seed = JsonParser.parseString(OrderRoutes.readSeed()).getAsJsonObject();
        if (seed.has("oldOrders")) {
            ops.ordersByAccount = seed.getAsJsonObject("oldOrders");
        }
        operations.put("queryUnfinishedOrders", (s, body, paras) -> ops.orders(s, false));
        operations.put("queryFinishedOrders", (s, body, paras) -> ops.orders(s, true));
    }

    /** paras [{}] → the doctor's orders that are (not) finished, in seed order. */
    private StandInServer.Reply orders(StandInServer.Session s, boolean finished) {
        if (s.doctor == null) {
            return StandInServer.Reply.fail(403, "请先登录");
        }
        JsonArray list = new JsonArray();
        JsonArray all = ordersByAccount.has(s.doctor.account)
                ? ordersByAccount.getAsJsonArray(s.doctor.account) : new JsonArray();
        for (JsonElement e : all) {
            JsonObject order = e.getAsJsonObject();
            if (order.get("finished").getAsBoolean() == finished) {
                JsonObject entity = order.deepCopy();
                entity.remove("finished");
                list.add(entity);
            }
        }
        return StandInServer.Reply.ok(list);
    }
}
