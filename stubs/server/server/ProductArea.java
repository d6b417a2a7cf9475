package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Courses (products), orders and accounts (/m/business/...). A product belongs to a school and a
 * vehicle type (a label such as "C1") and has package items (productDetails: productType, hour,
 * price). An order, productSelects, is also the student's account for that course: it keeps the
 * chosen payment mode, the price and the money paid (payMoney, nothing on a new order, as the app
 * pays at the school), and its status (ProductConstants: "0" unused ... "5" cancel refused).
 * What an account has spent is not stored: the student's study records are charged to the account
 * in use (status "1") at the hourly price of the package item of their subject; account(...) gives
 * spendingMoney, balance = payMoney - spendingMoney (negative = in debt), and the hours.
 */
final class ProductArea implements DscpsServer.Area {

    /** Labels of the vehicle type codes 20001.. (the app's ProductConstants.VEHICLE_TYPE_MAP). */
    private static final List<String> VEHICLE_TYPES = List.of("A1", "A2", "A3", "B1", "B2", "C1", "C2", "C3", "C4", "D", "E", "F", "M", "N", "P", "C5");

    private static final String[] STATUS_NAMES = {"待使用", "使用中", "已使用", "取消中", "已取消", "取消被拒绝"};

    @Override
    public void register(DscpsServer server) {
        server.encrypted("/m/business/findProductList", this::findProductList);
        server.encrypted("/m/business/findProductDetailInfo", this::findProductDetailInfo);
        server.encrypted("/m/business/saveProductOrder", this::saveProductOrder);
        server.encrypted("/m/business/myProductOrderList", this::myProductOrderList);
        server.encrypted("/m/business/productOrderCancle", this::productOrderCancle);
        server.encrypted("/m/business/myProductAccountList", this::myProductAccountList);
        server.encrypted("/m/business/productAccountDetail", this::productAccountDetail);
    }

    /** The accounts (orders) of a student, newest first, each as account(...) gives it. */
    static List<JSONObject> accounts(Store store, JSONObject student) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object row : store.list("productSelects")) {
            if (Objects.equals(((JSONObject) row).getString("studentId"), student.getString("id"))) {
                rows.add(0, account(store, (JSONObject) row));
            }
        }
        return rows;
    }

    /** An order as the app's order and bill rows read it, with its course, school and spending. */
    static JSONObject account(Store store, JSONObject order) {
        JSONObject product = store.find("products", "id", order.get("productId"));
        JSONObject view = (JSONObject) order.clone();
        view.put("productName", product.getString("productName"));
        view.put("productTypes", product.getString("productTypes"));
        view.put("dsName", store.find("schools", "id", product.get("dsId")).getString("schoolName"));
        view.put("statusName", STATUS_NAMES[order.getIntValue("status")]);
        view.put("canCancle", "0".equals(order.getString("status")));
        double spent = 0;
        int minutes = 0;
        for (JSONObject item : spendItems(store, order)) {
            spent += item.getDoubleValue("spendCount");
            minutes += item.getIntValue("validTime");
        }
        int totalHour = 0;
        for (Object item : product.getJSONArray("productDetails")) {
            totalHour += ((JSONObject) item).getIntValue("hour");
        }
        view.put("spendingMoney", cents(spent));
        view.put("balance", cents(order.getDoubleValue("payMoney") - spent));
        view.put("totalHour", totalHour);
        view.put("finishHour", Math.round(minutes / 6.0) / 10.0);
        return view;
    }

    /**
     * What the account spent: if it is the student's first account in use, one item per study
     * record, its subject (101/401, 203, 303) as the package's productType ("0", "1", "2"), priced
     * by the hour of that package item.
     */
    private static List<JSONObject> spendItems(Store store, JSONObject order) {
        List<JSONObject> items = new ArrayList<>();
        JSONObject inUse = null;
        for (Object row : store.list("productSelects")) {
            JSONObject other = (JSONObject) row;
            if (inUse == null && other.getString("studentId").equals(order.getString("studentId")) && "1".equals(other.getString("status"))) {
                inUse = other;
            }
        }
        if (inUse != order) {
            return items;
        }
        JSONArray details = store.find("products", "id", order.get("productId")).getJSONArray("productDetails");
        for (Object row : store.list("studyRecords")) {
            JSONObject record = (JSONObject) row;
            if (!record.getString("studentId").equals(order.getString("studentId"))) {
                continue;
            }
            String subject = record.getString("subject");
            String type = subject.startsWith("2") ? "1" : subject.startsWith("3") ? "2" : "0";
            for (Object detail : details) {
                JSONObject item = (JSONObject) detail;
                if (type.equals(item.getString("productType"))) {
                    JSONObject spend = new JSONObject();
                    spend.put("spendItem", type);
                    spend.put("beginTime", record.getString("beginTime"));
                    spend.put("endTime", record.getString("endTime"));
                    spend.put("validTime", record.getIntValue("validTime"));
                    spend.put("spendCount", cents(item.getDoubleValue("price") / item.getIntValue("hour") * record.getIntValue("validTime") / 60));
                    items.add(spend);
                    break;
                }
            }
        }
        return items;
    }

    /** The page pageNo (1-based) of pageSize rows, with the total, as the app's paged object. */
    private static JSONObject page(Call call, List<JSONObject> rows) {
        JSONObject data = new JSONObject();
        data.put("list", SchoolArea.pageOf(call, rows));
        data.put("total", rows.size());
        return result(true, "", data);
    }

    private static JSONObject result(boolean success, String msg, Object data) {
        JSONObject result = new JSONObject();
        result.put("success", success);
        result.put("msg", msg);
        result.put("data", data);
        return result;
    }

    private static double cents(double money) {
        return Math.round(money * 100) / 100.0;
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    /** Area codes such as 650100 (a city) cover the codes that start with them less their trailing zero pairs. */
    private static boolean inArea(Object regionCode, String areaId) {
        String prefix = areaId;
        while (prefix.endsWith("00")) {
            prefix = prefix.substring(0, prefix.length() - 2);
        }
        return String.valueOf(regionCode).startsWith(prefix);
    }

    private Object findProductList(Call call) {
        String dsId = call.param("dsId");
        String vehicleType = call.param("vehicleType");
        String productType = call.param("productType");
        String areaId = call.param("areaId");
        List<JSONObject> rows = new ArrayList<>();
        for (Object row : call.store.list("products")) {
            JSONObject product = (JSONObject) row;
            JSONObject school = call.store.find("schools", "id", product.get("dsId"));
            if ((empty(dsId) || dsId.equals(product.getString("dsId")))
                    && (empty(vehicleType) || vehicleType.equals(product.getString("vehicleType")))
                    && (empty(productType) || List.of(product.getString("productTypes").split(",")).contains(productType))
                    && (empty(areaId) || inArea(school.get("regionCode"), areaId))) {
                JSONObject view = (JSONObject) product.clone();
                view.remove("productDetails");
                view.remove("productDescription");
                view.put("dsName", school.getString("schoolName"));
                rows.add(view);
            }
        }
        return page(call, rows);
    }

    private Object findProductDetailInfo(Call call) {
        JSONObject product = call.store.find("products", "id", call.param("productId"));
        if (product == null) {
            return result(false, "课程不存在", null);
        }
        JSONObject school = call.store.find("schools", "id", product.get("dsId"));
        JSONObject view = (JSONObject) product.clone();
        view.put("dsName", school.getString("schoolName"));
        view.put("address", school.getString("address"));
        view.put("phone1", school.getString("telephone"));
        view.put("phone2", school.getString("mobilePhone"));
        return result(true, "", view);
    }

    /** The course must be of the student's school and vehicle type, and the payment mode one of the course's. */
    private Object saveProductOrder(Call call) {
        JSONObject student = call.student();
        JSONObject product = call.store.find("products", "id", call.param("productId"));
        String mode = call.param("paymentMode");
        int vehicleCode = student.getIntValue("vehicleType") - 20001;
        if (product == null) {
            return result(false, "课程不存在", null);
        } else if (!product.getString("dsId").equals(student.getString("dsId"))) {
            return result(false, "只能预定您当前所在驾校的课程", null);
        } else if (vehicleCode < 0 || vehicleCode >= VEHICLE_TYPES.size() || !VEHICLE_TYPES.get(vehicleCode).equals(product.getString("vehicleType"))) {
            return result(false, "只能预定您所学车型的课程", null);
        } else if (empty(mode) || !List.of(product.getString("paymentMode").split(",")).contains(mode)) {
            return result(false, "请选择该课程的一种支付模式", null);
        }
        JSONObject order = new JSONObject();
        order.put("studentId", student.get("id"));
        order.put("productId", product.get("id"));
        order.put("paymentMode", mode);
        order.put("productNum", 1);
        order.put("productPrice", product.get("productCount"));
        order.put("productCount", product.get("productCount"));
        order.put("status", "0");
        order.put("payMoney", 0);
        order.put("updateDate", now());
        call.store.insert("productSelects", order);
        return result(true, "预定成功", account(call.store, order));
    }

    private Object myProductOrderList(Call call) {
        String status = call.param("status");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject account : accounts(call.store, call.student())) {
            if (empty(status) || status.equals(account.getString("status"))) {
                rows.add(account);
            }
        }
        return page(call, rows);
    }

    /** Only the student's own order that can be cancelled, with a reason; it waits for the school ("3"). */
    private Object productOrderCancle(Call call) {
        JSONObject student = call.student();
        JSONObject order = call.store.find("productSelects", "id", call.param("productSelectId"));
        if (order == null || !order.getString("studentId").equals(student.getString("id"))) {
            return result(false, "订单不存在", null);
        } else if (!account(call.store, order).getBooleanValue("canCancle")) {
            return result(false, "该订单不能取消", null);
        } else if (empty(call.param("cancleReason"))) {
            return result(false, "取消理由不能为空", null);
        }
        order.put("status", "3");
        order.put("cancleReason", call.param("cancleReason"));
        order.put("updateDate", now());
        return result(true, "取消申请已提交", account(call.store, order));
    }

    private Object myProductAccountList(Call call) {
        return page(call, accounts(call.store, call.student()));
    }

    private Object productAccountDetail(Call call) {
        JSONObject student = call.student();
        JSONObject order = call.store.find("productSelects", "id", call.param("productSelectId"));
        if (order == null || !order.getString("studentId").equals(student.getString("id"))) {
            return result(false, "账单不存在", null);
        }
        JSONObject detail = page(call, spendItems(call.store, order)).getJSONObject("data");
        detail.put("productSelect", account(call.store, order));
        detail.put("spendList", detail.remove("list"));
        return result(true, "", detail);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
