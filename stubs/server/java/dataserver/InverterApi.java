// Stand-in for the inverter family's payback data server calls (the real server is not reachable here).
// GET or POST /payback/api/data_call.php (RAC) and /payback2/api/data_call.php (CAC) answer the JSON that
// NetWorkActivity maps onto IntData: languages, apps, nations with their regions, the language pack
// version and the URLs of the files the app downloads (language pack, products per nation and family,
// weather per nation). All of it comes from the data files under <root>/inverter:
//   api/server.properties  pack_version, app_id, app_version
//   api/languages.csv      language_code,language_name
//   api/nations.csv        nation fields, product version per family, weather version
//   api/regions.csv        nation_code,region_code,region_name,region_electric_charge,region_industry_electric_charge
//   lang/*.csv             the language pack (code,name,value), joined in name order under one header
//   rac|cac/<CC>_product.csv, weather/<CC>_weather.csv: served as they are by /files/.
// Every value is sent as a string; the app URL-decodes the whole answer, so the data must hold no '+' or '%'.
package dataserver;

import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

final class InverterApi {
    private final File dir;

    private InverterApi(File root) {
        this.dir = new File(root, "inverter");
    }

    static void register(HttpServer server, File root) {
        InverterApi api = new InverterApi(root);
        server.createContext("/payback/api/data_call.php", ex -> api.dataCall(ex, "rac"));
        server.createContext("/payback2/api/data_call.php", ex -> api.dataCall(ex, "cac"));
        server.createContext("/payback/lang_pack.csv", api::languagePack);
    }

    private static String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
    }

    private void dataCall(HttpExchange ex, String family) throws IOException {
        ex.getRequestBody().readAllBytes();
        String base = base(ex);
        Properties props = new Properties();
        try (Reader r = new InputStreamReader(new FileInputStream(new File(dir, "api/server.properties")), StandardCharsets.UTF_8)) {
            props.load(r);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("language_pack_response", "true");

        List<Map<String, String>> languages = rows("api/languages.csv");
        out.put("language_count", String.valueOf(languages.size()));
        out.put("language_list", languages);

        Map<String, String> app = new LinkedHashMap<>();
        app.put("app_id", props.getProperty("app_id"));
        app.put("app_os", "android");
        app.put("app_version", props.getProperty("app_version"));
        out.put("app_count", "1");
        out.put("app_list", Arrays.asList(app));

        List<Map<String, String>> regions = rows("api/regions.csv");
        List<Map<String, Object>> nations = new ArrayList<>();
        for (Map<String, String> n : rows("api/nations.csv")) {
            String code = n.get("nation_code");
            Map<String, Object> nation = new LinkedHashMap<>();
            for (String k : new String[] {"nation_code", "nation_name", "nation_image", "nation_currency", "nation_out_temp",
                    "nation_set_temp", "nation_btp", "nation_load", "nation_temperature", "nation_length", "nation_data_version"}) {
                nation.put(k, n.get(k));
            }
            nation.put("nation_product_version", n.get(family + "_product_version"));
            nation.put("nation_product_file", base + "/files/inverter/" + family + "/" + code + "_product.csv");
            nation.put("nation_weather_version", n.get("weather_version"));
            nation.put("nation_weather_file", base + "/files/inverter/weather/" + code + "_weather.csv");
            List<Map<String, String>> list = new ArrayList<>();
            for (Map<String, String> r : regions) {
                if (code.equals(r.get("nation_code"))) {
                    Map<String, String> region = new LinkedHashMap<>(r);
                    region.remove("nation_code");
                    list.add(region);
                }
            }
            nation.put("region_count", String.valueOf(list.size()));
            nation.put("region_list", list);
            nations.add(nation);
        }
        out.put("nation_count", String.valueOf(nations.size()));
        out.put("nation_list", nations);
        out.put("pack_data", base + "/payback/lang_pack.csv");
        out.put("pack_version", props.getProperty("pack_version"));

        byte[] body = new GsonBuilder().disableHtmlEscaping().create().toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        DataServer.send(ex, 200, body);
    }

    /** The language pack: the lang/*.csv files joined under one header line. */
    private void languagePack(HttpExchange ex) throws IOException {
        ex.getRequestBody().readAllBytes();
        StringBuilder sb = new StringBuilder("code,name,value\n");
        File[] files = new File(dir, "lang").listFiles((d, n) -> n.endsWith(".csv"));
        if (files != null) {
            Arrays.sort(files);
            for (File f : files) {
                List<String> lines = Files.readAllLines(f.toPath(), StandardCharsets.UTF_8);
                for (String line : lines.subList(1, lines.size())) {
                    if (!line.isEmpty()) sb.append(line).append('\n');
                }
            }
        }
        ex.getResponseHeaders().set("Content-Type", "text/csv; charset=utf-8");
        DataServer.send(ex, 200, sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Rows of a CSV data file (first line: column names; no quoting). */
    private List<Map<String, String>> rows(String name) throws IOException {
        List<String> lines = Files.readAllLines(new File(dir, name).toPath(), StandardCharsets.UTF_8);
        String[] head = lines.get(0).split(",", -1);
        List<Map<String, String>> rows = new ArrayList<>();
        for (String line : lines.subList(1, lines.size())) {
            if (line.isEmpty()) continue;
            String[] v = line.split(",", -1);
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 0; i < head.length; i++) row.put(head[i], i < v.length ? v[i] : "");
            rows.add(row);
        }
        return rows;
    }
}
