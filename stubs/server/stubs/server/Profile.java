/*
 * Stand-in server: the one record of a doctor's profile (StandInServer.Doctor.info), which both of
 * the server's protocols read and write. Stack A (setDoctor, queryMyDoctor, Login) names the fields
 * as DoctorInfoEntity does (realName, eMail, status "2"...); stack D (ApiRoutes user/*) names them
 * as UserInfoRequest / PersonalInfoBean do (Name, Email, Status 2...). put() stores a field once,
 * under its stack A name where both stacks carry it; view() gives the record under both sets of
 * names, PersonalInfoBean's nested Qualification and ProvinceCityName included, so an edit made
 * through either stack reads back through both. QRContent, the ticket of the doctor's QR card, is
 * made from the doctor's guid.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.LinkedHashMap;
import java.util.Map;

final class Profile {
    /** Stack D name → the stack A name the field is stored under. */
    private static final Map<String, String> ALIASES = new LinkedHashMap<>();
    /** PersonalInfoBean.Qualification's fields, read from the flat record. */
    private static final String[] QUALIFICATION = {"JobKind", "JobPost", "Hospital", "Department", "Bio",
            "SocietyPluralismBio", "WorkBio", "ResultBio"};

    static {
        ALIASES.put("Name", "realName");
        ALIASES.put("Email", "eMail");
        ALIASES.put("Hospital", "workUnit");
        ALIASES.put("Department", "departmentName");
        ALIASES.put("JobPost", "jobTitle");
        ALIASES.put("AvatarUrl", "personalIcon");
        ALIASES.put("Status", "status");
    }

    private Profile() {
    }

    /** Stores one field sent by either stack; a field both stacks carry is kept as text under its stack A name. */
    static void put(JsonObject info, String key, JsonElement value) {
        String stored = ALIASES.get(key);
        if (stored == null) {
            info.add(key, value.deepCopy());
        } else {
            info.add(stored, value.isJsonPrimitive() ? new JsonPrimitive(value.getAsString()) : value.deepCopy());
        }
    }

    static void put(JsonObject info, String key, String value) {
        put(info, key, new JsonPrimitive(value));
    }

    /** The record as both stacks read it: DoctorInfoEntity's keys and PersonalInfoBean's keys. */
    static JsonObject view(StandInServer.Doctor doctor) {
        JsonObject v = doctor.info.deepCopy();
        v.addProperty("account", doctor.account);
        v.addProperty("Phone", doctor.account);
        v.addProperty("QRContent", StandInServer.md5("qr:" + doctor.guid));
        for (Map.Entry<String, String> alias : ALIASES.entrySet()) {
            if (v.has(alias.getValue())) {
                v.add(alias.getKey(), v.get(alias.getValue()));
            }
        }
        v.addProperty("Status", number(StandInServer.str(v, "status")));
        String sex = StandInServer.str(v, "sex");
        v.addProperty("Gender", "男".equals(sex) ? 1 : "女".equals(sex) ? 2 : 0);
        JsonObject qualification = new JsonObject();
        for (String key : QUALIFICATION) {
            if (v.has(key)) {
                qualification.add(key, v.get(key));
            }
        }
        v.add("Qualification", qualification);
        String province = StandInServer.str(v, "province");
        String city = StandInServer.str(v, "city");
        v.addProperty("ProvinceCityName", province.equals(city) ? city : province + city);
        JsonArray credentials = v.has("Credentials") && v.get("Credentials").isJsonArray()
                ? v.getAsJsonArray("Credentials") : new JsonArray();
        if (!StandInServer.str(v, "WeiXin").isEmpty()) {
            JsonObject weixin = new JsonObject();
            weixin.addProperty("Kind", 2);
            weixin.addProperty("Number", StandInServer.str(v, "WeiXin"));
            credentials.add(weixin);
        }
        v.add("Credentials", credentials);
        return v;
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
