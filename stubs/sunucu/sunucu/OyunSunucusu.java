// Stand-in for the game's server, which can't be had here: the paths the app calls, its data in memory.
// Start: java stubs/sunucu/sunucu/OyunSunucusu.java 8080   (HTTP on 8080, HTTPS tunnel on 8081)
// The app reaches it through the JVM's proxy settings (http.proxyHost/Port, https.proxyHost/Port): see README.
// HTTPS uses a key made by the JDK's keytool for quiz-server.example; a client trusts it through
// guven() or javax.net.ssl.trustStore=ANAHTARLIK (password SIFRE).
package sunucu;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class OyunSunucusu {

    public static final String ANAHTARLIK = System.getProperty("java.io.tmpdir") + File.separator + "oyun-sunucusu.p12";
    public static final String SIFRE = "oyun-sunucusu";
    static KeyStore anahtarlar;

    public final List<Map<String, String>> yarismacilar = new ArrayList<>();
    public final List<Map<String, String>> sorular = new ArrayList<>();
    final HttpServer server;
    final HttpsServer guvenli;
    final ServerSocket tunel;

    // HTTP on port; HTTPS behind a CONNECT tunnel on port + 1 (any free port when port is 0)
    public OyunSunucusu(int port) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/Apps/Kim_Zengin_Olmak_ister/", this::cevapla);
        server.start();
        guvenli = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(anahtarlar(), SIFRE.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        guvenli.setHttpsConfigurator(new HttpsConfigurator(tls));
        guvenli.createContext("/Apps/Kim_Zengin_Olmak_ister/", this::cevapla);
        guvenli.start();
        tunel = new ServerSocket(port == 0 ? 0 : port + 1, 50, server.getAddress().getAddress());
        arkaPlanda(() -> {
            while (!tunel.isClosed()) {
                Socket istemci = tunel.accept();
                arkaPlanda(() -> tunelle(istemci));
            }
        });
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public int tunelPortu() {
        return tunel.getLocalPort();
    }

    public void durdur() throws IOException {
        tunel.close();
        server.stop(0);
        guvenli.stop(0);
    }

    // a client context that trusts this stand-in's key
    public static SSLContext guven() throws Exception {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(anahtarlar());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, tmf.getTrustManagers(), null);
        return tls;
    }

    static synchronized KeyStore anahtarlar() throws Exception {
        if (anahtarlar == null) {
            new File(ANAHTARLIK).delete();
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "sunucu",
                    "-keyalg", "RSA", "-validity", "30", "-dname", "CN=quiz-server.example", "-ext", "SAN=dns:quiz-server.example",
                    "-storetype", "PKCS12", "-keystore", ANAHTARLIK, "-storepass", SIFRE).inheritIO().start();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
            anahtarlar = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(ANAHTARLIK)) {
                anahtarlar.load(in, SIFRE.toCharArray());
            }
        }
        return anahtarlar;
    }

    interface Is {
        void calis() throws Exception;
    }

    static void arkaPlanda(Is is) {
        Thread t = new Thread(() -> {
            try {
                is.calis();
            } catch (Exception e) {
                // the peer or the stand-in closed
            }
        });
        t.setDaemon(true);
        t.start();
    }

    // answers CONNECT and joins the client to the HTTPS server, whatever host it names
    void tunelle(Socket istemci) throws Exception {
        try (istemci; Socket hedef = new Socket("127.0.0.1", guvenli.getAddress().getPort())) {
            InputStream in = istemci.getInputStream();
            int son = 0;
            for (int c; son != 0x0d0a0d0a && (c = in.read()) >= 0; ) {
                son = son << 8 | c;
            }
            istemci.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            arkaPlanda(() -> hedef.getInputStream().transferTo(istemci.getOutputStream()));
            in.transferTo(hedef.getOutputStream());
        }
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

    public static void main(String[] args) throws Exception {
        OyunSunucusu s = new OyunSunucusu(Integer.parseInt(args[0]));
        System.out.println("Oyun sunucusu (stand-in) 127.0.0.1:" + s.port() + ", HTTPS tunnel 127.0.0.1:" + s.tunelPortu()
                + ", key store " + ANAHTARLIK);
    }
}
