package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * Stand-in for the operator's account and billing API (the B2C API that the app reaches under /b2c/) and for the
 * payment pages of its card and QR payment providers. Its state: the accounts the back office opened for devices
 * (their customer token, the billing token that signs the account's calls, phone, balance, tariff, bound devices
 * and comments) and the payment orders made. The tariffs, their channels, the account template and the promocodes
 * come from {@code billing.json}. A tariff is active while it is free or the balance pays a day of it.
 * Billing takes no money: its pages answer "not paid", and the payment check answers 4068 (no payment) until a
 * test's own call ({@code POST /stand-in/payment order_id=...}) marks the order paid.
 */
final class Accounts {

    /** One account: a phone with its balance, tariff and bound devices. */
    static final class Account {
        final int id;
        final String customerToken = UUID.randomUUID().toString().replace("-", "");
        final String billingToken = UUID.randomUUID().toString().replace("-", "");
        final long phone;
        float balance;
        int tariff;
        final List<JsonObject> devices = new ArrayList<>();

        Account(int id, long phone) {
            this.id = id;
            this.phone = phone;
        }
    }

    /** The calls of the account API that this stand-in answers (the path after /b2c/). */
    private static final Set<String> CALLS = Set.of("checkToken", "profileInfo", "getUserInfo", "getDeviceList",
            "getTariffInfoByUser", "getTariffPrice", "getListTariffs", "getFullListChannelsByTariff",
            "getAvailableTariffsByChannelId", "changeTariff", "resetTariff", "setPromocode", "checkPayment",
            "paymentOnOmegaPlaton", "paymentOnOmegaPlatonTariff", "paymentOnOmegaLiqpay", "paymentOnOmegaLiqpayTariff",
            "addCommentForDeviceOmega", "getActivationCodeForDevice", "deactivatePlaylist", "authorizationByQrCode");

    private final Path dataDir;
    private final Supplier<String> baseUrl;
    private final Predicate<String> knownScreen;
    private final Set<String> activationCodes;
    private final Map<String, Account> byCustomerToken = new ConcurrentHashMap<>();
    private final Map<String, Account> byBillingToken = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> orders = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1000);

    /**
     * @param knownScreen whether a device uniq is one the operator knows (a screen an account may bind by QR)
     * @param activationCodes the codes the device auth call accepts once; the account issues them for new devices
     */
    Accounts(Path dataDir, Supplier<String> baseUrl, Predicate<String> knownScreen, Set<String> activationCodes) {
        this.dataDir = dataDir;
        this.baseUrl = baseUrl;
        this.knownScreen = knownScreen;
        this.activationCodes = activationCodes;
    }

    boolean answers(String call) {
        return CALLS.contains(call);
    }

    /**
     * Back office: the device becomes a new account's (phone and other devices from the template; {@code tariff} and
     * {@code balance} may be given). Answers the customer token its auth answer carries: the one issued, or the
     * {@code customer_token} given (which checkToken then refuses, as it never issued it).
     */
    String open(String uniq, Map<String, String> fields) throws IOException {
        JsonObject template = data().getAsJsonObject("account");
        Account account = new Account(ids.incrementAndGet(), template.get("phone").getAsLong());
        account.tariff = Integer.parseInt(fields.getOrDefault("tariff", template.get("tariff").getAsString()));
        account.balance = Float.parseFloat(fields.getOrDefault("balance", template.get("balance").getAsString()));
        account.devices.add(device(uniq, "TV box"));
        for (JsonElement device : template.getAsJsonArray("devices")) {
            account.devices.add(device(device.getAsJsonObject().get("uniq").getAsString(),
                    device.getAsJsonObject().get("model").getAsString()));
        }
        byCustomerToken.put(account.customerToken, account);
        byBillingToken.put(account.billingToken, account);
        return fields.getOrDefault("customer_token", account.customerToken);
    }

    /** Back office: the order is paid (only a test's own call does this); its amount and tariff go to the account. */
    boolean markPaid(String orderId) {
        JsonObject order = orders.get(orderId == null ? "" : orderId);
        if (order == null || order.get("paid").getAsBoolean()) return order != null;
        order.addProperty("paid", true);
        Account account = byBillingToken.get(order.get("token").getAsString());
        account.balance += order.get("amount").getAsFloat();
        if (order.get("tariff").getAsInt() != -1) account.tariff = order.get("tariff").getAsInt();
        return true;
    }

    /** Unbinds a device from the account whose token signs the call; false when no account's device was unbound. */
    boolean unbind(Map<String, String> fields) {
        Account account = byBillingToken.get(fields.getOrDefault("token", ""));
        return account != null && account.devices.removeIf(d -> d.get("uniq").getAsString().equals(fields.get("uniq")));
    }

    /** An account API call; any but the token check and the price lists needs the billing token of an account. */
    JsonElement answer(String call, Map<String, String> fields) throws IOException {
        if ("checkToken".equals(call)) {
            Account account = byCustomerToken.get(fields.getOrDefault("customer_token", ""));
            if (account == null) return status(4011, "invalid customer token");
            JsonObject response = new JsonObject();
            response.addProperty("billing_token", account.billingToken);
            response.addProperty("phone", String.valueOf(account.phone));
            return wrap(response);
        }
        Account account = byBillingToken.get(fields.getOrDefault("token", ""));
        if ("getTariffPrice".equals(call) || "getListTariffs".equals(call)) {
            JsonArray list = new JsonArray();
            for (JsonElement tariff : data().getAsJsonArray("tariffs")) list.add(tariffInfo(tariff.getAsJsonObject(), account));
            JsonObject response = new JsonObject();
            response.add("getTariffPrice".equals(call) ? "tarif_price_list" : "tarif_info_list", list);
            return wrap(response);
        }
        if (account == null) return status(4011, "token expired");
        JsonObject tariff = tariff(account.tariff);
        JsonObject response = new JsonObject();
        switch (call) {
            case "profileInfo": {
                JsonObject personal = personalData(account);
                personal.addProperty("gender", "1");
                JsonObject user = new JsonObject();
                for (String key : List.of("id", "name", "value_month", "value_day", "count_channels", "count_channels_hd",
                        "count_dev_reg", "count_dev_max")) {
                    user.addProperty(key, tariffInfo(tariff, account).get(key).getAsString());
                }
                user.addProperty("name_ua", tariff.get("name").getAsString());
                user.addProperty("name_ru", tariff.get("name").getAsString());
                user.addProperty("status_block", "false");
                response.add("personal_data", personal);
                response.add("tarif_info_user", user);
                response.addProperty("balance", String.valueOf(account.balance));
                response.add("fin_log", new JsonArray());
                response.addProperty("web_url", baseUrl.get());
                response.addProperty("first_enter", "false");
                response.addProperty("has_active_tariff", String.valueOf(active(account, tariff)));
                response.addProperty("uid", String.valueOf(account.id));
                JsonObject profile = wrap(response);
                profile.addProperty("code", "200");
                return profile;
            }
            case "getUserInfo":
                response.add("personal_data", personalData(account));
                response.add("tarif_info_user", tariffInfo(tariff, account));
                response.addProperty("balance", account.balance);
                response.add("fin_log", new JsonArray());
                response.add("devices", devices(account));
                response.add("playlists", new JsonArray());
                return wrap(response);
            case "getDeviceList":
                response.add("devices", devices(account));
                response.add("playlists", new JsonArray());
                return wrap(response);
            case "getTariffInfoByUser":
                response.add("tarif_info_user", tariffInfo(tariff, account));
                return wrap(response);
            case "getFullListChannelsByTariff":
                return wrap(channelsByTariff());
            case "getAvailableTariffsByChannelId": {
                JsonArray ids = new JsonArray();
                for (JsonElement t : data().getAsJsonArray("tariffs")) {
                    for (JsonElement id : t.getAsJsonObject().getAsJsonArray("channel_ids")) {
                        if (id.getAsString().equals(fields.get("channel_id"))) ids.add(t.getAsJsonObject().get("id"));
                    }
                }
                response.add("tariff_list", ids);
                return wrap(response);
            }
            case "changeTariff": {
                JsonObject chosen = tariff(Integer.parseInt(fields.getOrDefault("tariff_id", "0")));
                if (chosen == null) return status(4000, "no such tariff");
                if (chosen.get("value_day").getAsFloat() > account.balance) return status(4005, "not enough money");
                response.addProperty("tarif_diff", Float.compare(chosen.get("value_day").getAsFloat(), tariff.get("value_day").getAsFloat()));
                account.tariff = chosen.get("id").getAsInt();
                return wrap(response);
            }
            case "resetTariff":
                account.tariff = data().getAsJsonArray("tariffs").get(0).getAsJsonObject().get("id").getAsInt();
                return wrap(response);
            case "setPromocode": {
                JsonElement value = data().getAsJsonObject("promocodes").get(fields.getOrDefault("code", ""));
                if (value == null) return status(4046, "promocode not found");
                account.balance += value.getAsFloat();
                response.add("value", value);
                response.addProperty("onehrn", "0");
                return wrap(response);
            }
            case "checkPayment": {
                JsonObject order = orders.get(fields.getOrDefault("order_id", ""));
                if (order == null || !order.get("paid").getAsBoolean()) return status(4068, "payments not found");
                response.addProperty("payment_result", "true");
                response.add("payment_amount", order.get("amount"));
                response.addProperty("reauth", String.valueOf(order.get("tariff").getAsInt() != -1));
                response.addProperty("prev_tariff_id", account.tariff);
                return wrap(response);
            }
            case "paymentOnOmegaPlaton":
            case "paymentOnOmegaPlatonTariff":
            case "paymentOnOmegaLiqpay":
            case "paymentOnOmegaLiqpayTariff": {
                String orderId = String.valueOf(ids.incrementAndGet());
                JsonObject order = new JsonObject();
                order.addProperty("token", account.billingToken);
                order.addProperty("amount", Float.parseFloat(fields.getOrDefault("amount", "0")));
                order.addProperty("tariff", Integer.parseInt(fields.getOrDefault("tariff_id", "-1")));
                order.addProperty("paid", false);
                orders.put(orderId, order);
                boolean card = call.contains("Platon");
                JsonObject post = new JsonObject();
                post.addProperty("order", orderId);
                post.addProperty("amount", fields.getOrDefault("amount", "0"));
                response.addProperty("url", baseUrl.get() + "billing/" + (card ? "card" : "qr"));
                response.addProperty("order_id", orderId);
                response.add("param_post", post);
                if (!card) {
                    response.addProperty("data", Base64.getEncoder().encodeToString(post.toString().getBytes(StandardCharsets.UTF_8)));
                    response.addProperty("signature", Integer.toHexString(post.toString().hashCode()));
                }
                return wrap(response);
            }
            case "addCommentForDeviceOmega":
                for (JsonObject device : account.devices) {
                    if (device.get("uniq").getAsString().equals(fields.get("uniq"))) {
                        device.addProperty("comment", fields.getOrDefault("comment", ""));
                        return status(200, "ok");
                    }
                }
                return status(4000, "no such device");
            case "getActivationCodeForDevice": {
                String code = String.valueOf(100000 + new Random().nextInt(900000));
                activationCodes.add(code);
                response.addProperty("code", code);
                response.addProperty("customer_id", account.id);
                return wrap(response);
            }
            case "deactivatePlaylist":
                return status(4000, "no such playlist");
            default: { // authorizationByQrCode: the screen whose device uniq the QR named is bound to the account
                String screen = fields.getOrDefault("qr_token", "");
                if (account.devices.stream().anyMatch(d -> d.get("uniq").getAsString().equals(screen))) {
                    return status(1810, "already bound");
                }
                if (!knownScreen.test(screen)) return status(4095, "unknown screen");
                account.devices.add(device(screen, "TV box"));
                return wrap(response);
            }
        }
    }

    /** The payment page of an order: this billing takes no money, so each order stays unpaid. */
    String page(String path, Map<String, String> fields) {
        String kind = path.endsWith("/qr") ? "QR payment" : "Card payment";
        return "<html><body><h1>" + kind + "</h1><p>Order " + fields.getOrDefault("order", "?") + ", amount "
                + fields.getOrDefault("amount", "?") + ": not paid. This stand-in billing takes no payment.</p></body></html>";
    }

    /** The tariff catalogue, its channels (the playlist's and the paid ones) and their genres. */
    private JsonObject channelsByTariff() throws IOException {
        JsonArray channels = new JsonArray();
        JsonArray genres = new JsonArray();
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement c : JsonParser.parseString(read("channels.json")).getAsJsonArray()) {
            JsonObject channel = c.getAsJsonObject();
            channel.add("genre", channel.get("ganre"));
            all.add(channel);
        }
        for (JsonElement c : data().getAsJsonArray("channels")) all.add(c.getAsJsonObject());
        for (JsonObject source : all) {
            JsonObject genre = source.getAsJsonObject("genre");
            JsonObject channel = new JsonObject();
            channel.add("id", source.get("id"));
            channel.add("genre_id", genre.get("id"));
            channel.add("name", source.get("name"));
            channel.add("names", source.get("names"));
            channel.addProperty("type", "");
            channel.addProperty("logo", baseUrl.get() + "img/logo/" + source.get("id").getAsInt() + ".png");
            channel.addProperty("adult_only", 0);
            channel.addProperty("active", 1);
            channel.addProperty("timeshift", 0);
            channel.addProperty("aspect", "");
            channel.addProperty("key", source.get("key").getAsInt());
            channel.add("hd", source.get("hd"));
            channels.add(channel);
            JsonObject icon = new JsonObject();
            icon.addProperty("sd", baseUrl.get() + "img/genre/" + genre.get("id").getAsInt() + ".png");
            icon.addProperty("uhd", icon.get("sd").getAsString());
            JsonObject entry = genre.deepCopy();
            entry.add("icon", icon);
            genres.add(entry);
        }
        JsonArray tariffs = new JsonArray();
        for (JsonElement t : data().getAsJsonArray("tariffs")) {
            JsonObject tariff = new JsonObject();
            tariff.add("id", t.getAsJsonObject().get("id"));
            tariff.add("name", t.getAsJsonObject().get("name"));
            tariff.addProperty("type", "tv");
            tariff.add("channel_ids", t.getAsJsonObject().get("channel_ids"));
            tariffs.add(tariff);
        }
        JsonObject response = new JsonObject();
        response.add("tarifs", tariffs);
        response.add("channels", channels);
        response.add("genres", genres);
        return response;
    }

    /** A tariff as the account API describes it; for the account's own tariff, current and the days paid. */
    private JsonObject tariffInfo(JsonObject tariff, Account account) throws IOException {
        boolean current = account != null && account.tariff == tariff.get("id").getAsInt();
        float perDay = tariff.get("value_day").getAsFloat();
        int hd = 0;
        for (JsonElement c : data().getAsJsonArray("channels")) {
            if (c.getAsJsonObject().get("hd").getAsInt() == 1 && tariff.getAsJsonArray("channel_ids").contains(c.getAsJsonObject().get("id"))) hd++;
        }
        JsonObject info = new JsonObject();
        info.add("id", tariff.get("id"));
        info.add("name", tariff.get("name"));
        info.add("value_month", tariff.get("value_month"));
        info.add("value_day", tariff.get("value_day"));
        info.addProperty("count_channels", tariff.getAsJsonArray("channel_ids").size());
        info.addProperty("count_channels_hd", hd);
        info.addProperty("count_dev_reg", current ? account.devices.size() : 0);
        info.add("count_dev_max", tariff.get("count_dev_max"));
        info.addProperty("status_block", 0);
        info.addProperty("current", current ? 1 : 0);
        info.addProperty("days_left", current && perDay > 0 ? (int) (account.balance / perDay) : 0);
        return info;
    }

    private boolean active(Account account, JsonObject tariff) {
        return tariff.get("value_day").getAsFloat() <= account.balance;
    }

    private JsonObject personalData(Account account) throws IOException {
        JsonObject template = data().getAsJsonObject("account");
        JsonObject personal = new JsonObject();
        personal.add("first_name", template.get("first_name"));
        personal.add("last_name", template.get("last_name"));
        personal.addProperty("gender", 1);
        personal.addProperty("date_birth", "");
        JsonObject phone = new JsonObject();
        phone.addProperty("phone", account.phone);
        JsonArray phones = new JsonArray();
        phones.add(phone);
        personal.add("phones", phones);
        personal.add("emails", new JsonArray());
        return personal;
    }

    private JsonArray devices(Account account) {
        JsonArray devices = new JsonArray();
        account.devices.forEach(devices::add);
        return devices;
    }

    private static JsonObject device(String uniq, String model) {
        JsonObject device = new JsonObject();
        device.addProperty("uniq", uniq);
        device.addProperty("model", model);
        device.addProperty("activation_data", System.currentTimeMillis() / 1000);
        device.addProperty("last_activation", System.currentTimeMillis() / 1000);
        device.addProperty("last_ip", "127.0.0.1");
        return device;
    }

    private JsonObject tariff(int id) throws IOException {
        for (JsonElement t : data().getAsJsonArray("tariffs")) {
            if (t.getAsJsonObject().get("id").getAsInt() == id) return t.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject wrap(JsonObject response) {
        JsonObject body = status(200, "ok");
        body.add("response", response);
        return body;
    }

    private static JsonObject status(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", message);
        return body;
    }

    private JsonObject data() throws IOException {
        return JsonParser.parseString(read("billing.json")).getAsJsonObject();
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(dataDir.resolve(name)), StandardCharsets.UTF_8);
    }
}
