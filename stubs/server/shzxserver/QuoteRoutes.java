// Stand-in for the app's server: the quote relay (forex list, quote, minute line, K-line),
// block-chain coin tickers and the economic calendar.
package shzxserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static shzxserver.Routes.*;

/**
 * Prices are a deterministic function of the instrument and the minute: the seeded price moved by
 * a few slow waves and a small per-minute wobble, so every bar, quote and minute point agrees with
 * the others. "quotes" {key, name, price, digits}, "coins" {name, price, volume} traded on each of
 * "block_exchanges", "calendar" events repeating on their weekday (1 = Monday).
 */
final class QuoteRoutes {

    /** The app's AESUtil key: the relayed URL arrives AES/ECB/PKCS5Padding-encrypted, Base64. */
    private static final byte[] KEY = "wK7f2Lq9Xz4Rt1Mb".getBytes(StandardCharsets.UTF_8);
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private QuoteRoutes() {
    }

    static void register(StubServer s) {
        s.route("klines", req -> {
            URI url;
            try {
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
                url = URI.create(new String(cipher.doFinal(Base64.getDecoder().decode(req.get("urls"))), StandardCharsets.UTF_8));
            } catch (Exception e) {
                return relay(null, "参数错误");
            }
            Map<String, String> q = query(url.getRawQuery());
            String path = url.getPath();
            LocalDateTime now = LocalDateTime.now().truncatedTo(ChronoUnit.MINUTES);
            if (path.endsWith("getQuotationNavConfig.json")) {
                JsonArray result = new JsonArray();
                s.table("quotes").forEach(row -> result.add(quote(row.getAsJsonObject(), now)));
                JsonObject data = new JsonObject();
                data.add("result", result);
                return relay(data, null);
            }
            JsonObject row = find(s.table("quotes"), "key", q.getOrDefault(path.endsWith("TradeInfo.json") ? "key" : "code", ""));
            if (row == null) {
                return relay(null, "没有该品种");
            }
            JsonObject data = new JsonObject();
            JsonArray list = new JsonArray();
            LocalDateTime day = now.truncatedTo(ChronoUnit.DAYS);
            if (path.endsWith("getQuotationTradeInfo.json")) {
                return relay(quote(row, now), null);
            } else if (path.endsWith("getMinHourData.json")) {
                for (LocalDateTime t = day; !t.isAfter(now); t = t.plusMinutes(1)) {
                    JsonObject point = new JsonObject();
                    point.addProperty("date", TIME.format(t));
                    point.addProperty("closePrice", fmt(row, price(row, t)));
                    list.add(point);
                }
                data.addProperty("timeRange", TIME.format(day) + "~" + TIME.format(day.plusDays(1).minusMinutes(1)));
            } else if (path.endsWith("getData.json")) {
                String type = q.getOrDefault("type", "Day");
                int count = Math.min(Math.max(parse(q.get("count"), 240), 1), 1000);
                LocalDateTime start = barStart(type, now);
                if (start == null) {
                    return relay(null, "不支持的周期");
                }
                for (int i = count - 1; i >= 0; i--) {
                    LocalDateTime from = bar(type, start, -i);
                    LocalDateTime to = bar(type, start, -i + 1);
                    list.add(bar(row, from, to.isAfter(now) ? now : to, 96));
                }
            } else {
                return relay(null, "不支持的行情地址");
            }
            data.add("totalList", list);
            return relay(data, null);
        });

        s.route("api/zixun/moneyType", req -> {
            JsonArray names = new JsonArray();
            s.table("coins").forEach(coin -> names.add(coin.getAsJsonObject().get("name")));
            return ok(names);
        });
        s.route("api/zixun/getUrlData", req -> {
            // What to fetch is named in the relayed address: "tickers?coin=C" (C on every exchange),
            // "ticker?exchange=E&coin=C&currency=U" (one pair) or "kline?exchange=E&coin=C&..."
            // (the pair's daily candles, a bare array).
            String getUrl = req.get("getUrl") == null ? "" : req.get("getUrl");
            Map<String, String> q = query(getUrl.replaceFirst("^[^?]*\\??", ""));
            JsonObject usd = find(s.table("quotes"), "key", "USDCNH");
            double cny = usd == null ? 7.2 : price(usd, LocalDateTime.now());
            LocalDateTime now = LocalDateTime.now().truncatedTo(ChronoUnit.MINUTES);
            if (getUrl.startsWith("ticker?") || getUrl.startsWith("kline?")) {
                JsonObject coin = find(s.table("coins"), "name", q.getOrDefault("coin", "").toUpperCase());
                JsonObject exchange = find(s.table("block_exchanges"), "name", q.getOrDefault("exchange", ""));
                boolean known = coin != null && exchange != null && "usdt".equalsIgnoreCase(q.get("currency"));
                if (getUrl.startsWith("ticker?")) {
                    return known ? ok(ticker(exchange, coin, now, cny)) : fail("没有该交易对");
                }
                JsonArray candles = new JsonArray();
                if (known) {
                    JsonObject series = series(exchange, coin);
                    LocalDateTime day = now.truncatedTo(ChronoUnit.DAYS);
                    for (int i = 89; i >= 0; i--) {
                        LocalDateTime from = day.minusDays(i);
                        JsonObject bar = bar(series, from, i == 0 ? now : from.plusDays(1), 96);
                        JsonObject candle = new JsonObject();
                        candle.addProperty("time", from.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
                        for (String key : new String[]{"open", "high", "low", "close"}) {
                            candle.addProperty(key, Double.parseDouble(str(bar, key + "Price")));
                        }
                        candle.addProperty("volume", round(num(coin, "volume") * (1 + wave(series, from) * 10), 3));
                        candles.add(candle);
                    }
                }
                return candles;
            }
            String coinName = q.getOrDefault("coin", "").toUpperCase();
            JsonArray tickers = new JsonArray();
            for (JsonObject coin : rows(s.table("coins"), r -> str(r, "name").equals(coinName))) {
                for (JsonElement exchange : s.table("block_exchanges")) {
                    tickers.add(ticker(exchange.getAsJsonObject(), coin, now, cny));
                }
            }
            return ok(tickers);
        });

        s.route("api/zixun/calendarData", req -> {
            LocalDate date;
            try {
                date = LocalDate.parse(req.get("time"));
            } catch (RuntimeException e) {
                return fail("日期格式错误");
            }
            JsonArray list = new JsonArray();
            List<JsonObject> events = rows(s.table("calendar"), r -> num(r, "weekday") == date.getDayOfWeek().getValue());
            events.sort((a, b) -> str(a, "time_show").compareTo(str(b, "time_show")));
            for (JsonObject event : events) {
                JsonObject item = event.deepCopy();
                item.remove("weekday");
                boolean out = !LocalDateTime.parse(date + "T" + str(event, "time_show")).isAfter(LocalDateTime.now());
                double actual = out ? Double.parseDouble(str(event, "actual")) : 0;
                double consensus = Double.parseDouble(str(event, "consensus"));
                item.addProperty("actual", out ? str(event, "actual") : "");
                item.addProperty("status_name", !out || actual == consensus ? "" : actual > consensus ? "利多" : "利空");
                list.add(item);
            }
            JsonObject answer = ok(null);
            answer.add("list", list);
            return answer;
        });
    }

    /** The price series of one coin on one exchange. */
    private static JsonObject series(JsonObject exchange, JsonObject coin) {
        JsonObject series = new JsonObject();
        series.addProperty("key", str(exchange, "name") + str(coin, "name"));
        series.add("price", coin.get("price"));
        series.addProperty("digits", 4);
        return series;
    }

    /** The coin's ticker against usdt on the exchange. */
    private static JsonObject ticker(JsonObject exchange, JsonObject coin, LocalDateTime now, double cny) {
        JsonObject series = series(exchange, coin);
        JsonObject ticker = new JsonObject();
        ticker.addProperty("last", round(price(series, now), 4));
        ticker.addProperty("price_24h_before", round(price(series, now.minusDays(1)), 4));
        ticker.addProperty("volume", round(num(coin, "volume") * (1 + wave(series, now) * 10), 3));
        JsonObject row = new JsonObject();
        row.add("exchange", exchange.get("name"));
        row.addProperty("coin", str(coin, "name").toLowerCase());
        row.addProperty("currency", "usdt");
        row.addProperty("convert_cny", round(cny, 4));
        row.add("ticker", ticker);
        return row;
    }

    /** The parameters of a query string, undecoded. */
    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        for (String pair : raw == null || raw.isEmpty() ? new String[0] : raw.split("&")) {
            q.put(pair.replaceFirst("=.*", ""), pair.replaceFirst("^[^=]*=?", ""));
        }
        return q;
    }

    /** A relayed answer: the quote source says status 0 for success. */
    private static JsonObject relay(JsonObject data, String error) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", error == null ? 0 : 1);
        answer.addProperty("msg", error == null ? "成功" : error);
        if (data != null) {
            answer.add("data", data);
        }
        return answer;
    }

    /** The quote at {@code now}; today's session opened at midnight. */
    private static JsonObject quote(JsonObject row, LocalDateTime now) {
        LocalDateTime day = now.truncatedTo(ChronoUnit.DAYS);
        JsonObject bar = bar(row, day, now, 1440);
        double last = price(row, now);
        double pre = price(row, day.minusMinutes(1));
        JsonObject quote = new JsonObject();
        quote.addProperty("key", str(row, "key"));
        quote.addProperty("name", str(row, "name"));
        quote.addProperty("tradePrice", fmt(row, last));
        quote.addProperty("preClosePrice", fmt(row, pre));
        quote.add("openPrice", bar.get("openPrice"));
        quote.add("highPrice", bar.get("highPrice"));
        quote.add("lowPrice", bar.get("lowPrice"));
        quote.addProperty("range", (last >= pre ? "+" : "") + fmt(row, last - pre));
        quote.addProperty("rangePercent", String.format("%+.2f%%", (last - pre) / pre * 100));
        quote.addProperty("date", TIME.format(now));
        quote.addProperty("type", last > pre ? 2 : 1);
        return quote;
    }

    /** One bar from {@code from} to {@code to}: high and low from at most {@code samples} of its minutes. */
    private static JsonObject bar(JsonObject row, LocalDateTime from, LocalDateTime to, long samples) {
        long minutes = Math.max(ChronoUnit.MINUTES.between(from, to), 0);
        double open = price(row, from);
        double close = price(row, to);
        double high = Math.max(open, close);
        double low = Math.min(open, close);
        long n = Math.min(minutes, samples);
        for (long i = 1; i < n; i++) {
            double p = price(row, from.plusMinutes(minutes * i / n));
            high = Math.max(high, p);
            low = Math.min(low, p);
        }
        JsonObject bar = new JsonObject();
        bar.addProperty("openPrice", fmt(row, open));
        bar.addProperty("closePrice", fmt(row, close));
        bar.addProperty("highPrice", fmt(row, high));
        bar.addProperty("lowPrice", fmt(row, low));
        bar.addProperty("date", TIME.format(from));
        return bar;
    }

    /** The start of the bar of the period type that holds {@code now}; null for an unknown type. */
    private static LocalDateTime barStart(String type, LocalDateTime now) {
        LocalDateTime day = now.truncatedTo(ChronoUnit.DAYS);
        switch (type) {
            case "Day":
                return day;
            case "Week":
                return day.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
            case "Month":
                return day.withDayOfMonth(1);
            default:
                int step = type.matches("Min0*[1-9]\\d*") ? Integer.parseInt(type.substring(3)) : 0;
                return step <= 0 || step > 1440 ? null
                        : day.plusMinutes(ChronoUnit.MINUTES.between(day, now) / step * step);
        }
    }

    /** The start of the bar {@code k} bars after {@code start}. */
    private static LocalDateTime bar(String type, LocalDateTime start, int k) {
        switch (type) {
            case "Day":
                return start.plusDays(k);
            case "Week":
                return start.plusWeeks(k);
            case "Month":
                return start.plusMonths(k);
            default:
                return start.plusMinutes((long) k * Integer.parseInt(type.substring(3)));
        }
    }

    private static double price(JsonObject row, LocalDateTime t) {
        return row.get("price").getAsDouble() * (1 + wave(row, t));
    }

    /** The relative move at minute t: slow waves from minutes to months, and a per-minute wobble. */
    private static double wave(JsonObject row, LocalDateTime t) {
        long m = t.atZone(ZoneId.systemDefault()).toEpochSecond() / 60;
        int h = str(row, "key").hashCode();
        double[] periods = {47, 613, 5171, 41117, 263003};
        double[] sizes = {0.0005, 0.0015, 0.004, 0.008, 0.015};
        double v = 0;
        for (int i = 0; i < periods.length; i++) {
            v += sizes[i] * Math.sin(2 * Math.PI * m / periods[i] + (h >>> (i * 5) & 31));
        }
        long n = (m + h) * 2654435761L;
        return v + ((n >>> 16 & 1023) / 1023.0 - 0.5) * 0.0004;
    }

    private static String fmt(JsonObject row, double value) {
        return String.format("%." + Math.max(num(row, "digits"), 0) + "f", value);
    }

    private static double round(double value, int digits) {
        double scale = Math.pow(10, digits);
        return Math.round(value * scale) / scale;
    }

    private static int parse(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
