// Stand-in for the game's server, which can't be had here: the paths the app calls, its data in memory.
// Start: java stubs/sunucu/sunucu/OyunSunucusu.java 8080
// The app reaches it through the JVM's HTTP proxy setting (http.proxyHost, http.proxyPort): see README.
package sunucu;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OyunSunucusu {

    public final List<Map<String, String>> yarismacilar = new ArrayList<>();
    public final List<Map<String, String>> sorular = new ArrayList<>();
    final HttpServer server;

    public OyunSunucusu(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/Apps/Kim_Zengin_Olmak_ister/", this::cevapla);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void durdur() {
        server.stop(0);
    }

    void cevapla(HttpExchange istek) throws IOException {
        String yol = istek.getRequestURI().getPath();
        Map<String, String> form = formOku(new String(istek.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String cevap;
        synchronized (this) {
            switch (yol.substring(yol.lastIndexOf('/') + 1)) {
                case "EkleGuncelle.php":
                    Map<String, String> y = bul("_GameID", form.get("_GameID"));
                    if (y == null) {
                        y = new HashMap<>();
                        y.put("_ID", "" + (yarismacilar.size() + 1));
                        yarismacilar.add(y);
                    }
                    alanlariYaz(y, form, "_GameID");
                    cevap = "Kaydedildi";
                    break;
                case "Guncelle.php":
                    y = bul("_ID", form.get("_ID"));
                    if (y == null) {
                        cevap = "Yarışmacı bulunamadı";
                    } else {
                        alanlariYaz(y, form);
                        cevap = "Güncellendi";
                    }
                    break;
                case "rekorlar.php":
                    yarismacilar.sort((a, b) -> Long.compare(sayi(b.get("_kazanc")), sayi(a.get("_kazanc"))));
                    StringBuilder json = new StringBuilder("{\"rekorlarSonucu\":[");
                    for (Map<String, String> r : yarismacilar) {
                        json.append(json.charAt(json.length() - 1) == '[' ? "{" : ",{");
                        String[] alanlar = {"_ID", "_isim_soyisim", "_sehir", "_yas", "_kazanc"};
                        for (int i = 0; i < alanlar.length; i++) {
                            json.append(i == 0 ? "" : ",").append('"').append(alanlar[i]).append("\":\"").append(kacir(r.get(alanlar[i]))).append('"');
                        }
                        json.append('}');
                    }
                    cevap = json.append("]}").toString();
                    break;
                case "MilyonerSoruGonder.php":
                    sorular.add(form);
                    cevap = "Sorunuz alındı, teşekkürler.";
                    break;
                default:
                    istek.sendResponseHeaders(404, -1);
                    istek.close();
                    return;
            }
        }
        byte[] govde = cevap.getBytes(StandardCharsets.UTF_8);
        istek.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        istek.sendResponseHeaders(200, govde.length);
        try (OutputStream out = istek.getResponseBody()) {
            out.write(govde);
        }
    }

    public Map<String, String> bul(String alan, String deger) {
        for (Map<String, String> y : yarismacilar) {
            if (y.get(alan).equals(deger)) {
                return y;
            }
        }
        return null;
    }

    static void alanlariYaz(Map<String, String> y, Map<String, String> form, String... digerleri) {
        for (String alan : new String[]{"_isim_soyisim", "_yas", "_sehir", "_kazanc"}) {
            y.put(alan, form.getOrDefault(alan, ""));
        }
        for (String alan : digerleri) {
            y.put(alan, form.get(alan));
        }
    }

    static Map<String, String> formOku(String govde) {
        Map<String, String> form = new HashMap<>();
        for (String parca : govde.split("&")) {
            int esit = parca.indexOf('=');
            if (esit > 0) {
                form.put(URLDecoder.decode(parca.substring(0, esit), StandardCharsets.UTF_8),
                        URLDecoder.decode(parca.substring(esit + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    static long sayi(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String kacir(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : (s == null ? "" : s).toCharArray()) {
            b.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : "" + c);
        }
        return b.toString();
    }

    public static void main(String[] args) throws IOException {
        OyunSunucusu s = new OyunSunucusu(Integer.parseInt(args[0]));
        System.out.println("Oyun sunucusu (stand-in) 127.0.0.1:" + s.port());
    }
}
