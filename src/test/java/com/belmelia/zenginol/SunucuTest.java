/*
 * Drives real screens whose network calls reach an OyunSunucusu instance, then checks the records
 * it keeps: contestants added, updated and ranked, the profile sent on save, the total sent after
 * a game, and a submitted question. baslat and durdur route HTTP and HTTPS through the server's
 * two ports for each test and undo the JVM-wide settings afterwards. Because requests finish on
 * other threads, checks go through bekle, which polls a condition while running the main looper,
 * and yarismaci, which looks up a record under the server's lock.
 */
package com.belmelia.zenginol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import sunucu.OyunSunucusu;

// the app's own screens against the server stand-in, reached through the JVM's proxy settings
@RunWith(RobolectricTestRunner.class)
public class SunucuTest {

    OyunSunucusu sunucu;

    @Before
    public void baslat() throws Exception {
        sunucu = new OyunSunucusu(0);
        // HTTP requests use port() as their proxy and HTTPS requests use tunelPortu().
        // HttpsURLConnection then takes its sockets from the SSLContext returned by guven().
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + sunucu.port());
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "" + sunucu.tunelPortu());
        HttpsURLConnection.setDefaultSSLSocketFactory(OyunSunucusu.guven().getSocketFactory());
    }

    @After
    public void durdur() throws Exception {
        // System properties are global to the JVM, so they are cleared before later tests run.
        for (String ayar : new String[]{"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort"}) {
            System.clearProperty(ayar);
        }
        sunucu.durdur();
    }

    static void bekle(BooleanSupplier kosul) throws InterruptedException {
        // Runs up to 200 rounds of 25 ms, about five seconds. Each round idles the main looper so
        // callbacks posted by background requests can run, and the final assert fails the test if
        // the condition never held.
        for (int i = 0; i < 200 && !kosul.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(kosul.getAsBoolean());
    }

    Map<String, String> yarismaci(String alan, String deger) {
        // Holds the server object's monitor during the lookup. bul gives null until a matching
        // record exists, which is what the tests wait on.
        synchronized (sunucu) {
            return sunucu.bul(alan, deger);
        }
    }

    @Test
    public void rekorlarSiraylaListelenir() throws Exception {
        MainActivity a = MainActivityTest.menu();
        a.YarismaciEkleGuncelle("g1", "Ali Kaya", "30", "Bursa", "500");
        a.YarismaciEkleGuncelle("g2", "Ece Demir", "25", "Van", "32000");
        a.YarismaciEkleGuncelle("g3", "Can Ak", "41", "Rize", "1000");
        // Only the last of the three adds is awaited.
        bekle(() -> yarismaci("_GameID", "g3") != null);

        MainActivity b = MainActivityTest.menu();
        // The second menu loads the ranking from the server in the background.
        bekle(() -> b._yarismacilarSiralama.size() == 3);
        ListView lv = MainActivityTest.tikla(b, R.id.button_rekorlar).findViewById(R.id.listview_rekorlar);
        // Ranking is by winnings as numbers, highest first: 32000, 1000, 500. String order would
        // not give this, since "500" sorts after "32000".
        String[][] beklenen = {{"1", "Ece Demir", "Van", "25", "32000"}, {"2", "Can Ak", "Rize", "41", "1000"}, {"3", "Ali Kaya", "Bursa", "30", "500"}};
        int[] alanlar = {R.id.textView_ID, R.id.yarismaciAdSoyad, R.id.yarismaciMemleket, R.id.yarismaciYas, R.id.yarismaciKazanc};
        for (int i = 0; i < 3; i++) {
            View satir = lv.getAdapter().getView(i, null, lv);
            for (int j = 0; j < alanlar.length; j++) {
                assertEquals(beklenen[i][j], ((TextView) satir.findViewById(alanlar[j])).getText().toString());
            }
        }
    }

    @Test
    public void profilSunucuyaGider() throws Exception {
        MainActivity a = MainActivityTest.menu();
        // With the HTTP proxy host cleared, a plain HTTP request would not reach the server, so
        // the record appearing shows the profile went over HTTPS.
        System.clearProperty("http.proxyHost"); // kişisel veriler yalnız https ile gider
        a.getSharedPreferences("j", 0).edit().putInt("ToplamKazancim", 700).commit();
        Dialog d = MainActivityTest.tikla(a, R.id.button_profil);
        ((EditText) d.findViewById(R.id.editTextTextPersonName_SoruSahibi)).setText("Zeynep Şahin");
        ((EditText) d.findViewById(R.id.editTextNumber_SoruMetni)).setText("27");
        ((EditText) d.findViewById(R.id.editTextTextPersonName_memleket)).setText("Muğla");
        d.findViewById(R.id.button_kaydet).performClick();

        bekle(() -> yarismaci("_GameID", a.GAMER_ID) != null);
        Map<String, String> y = yarismaci("_GameID", a.GAMER_ID);
        assertEquals("Zeynep Şahin", y.get("_isim_soyisim"));
        assertEquals("27", y.get("_yas"));
        assertEquals("Muğla", y.get("_sehir"));
        // The winnings sent come from the stored total of 700, not from the dialog fields.
        assertEquals("700", y.get("_kazanc"));
    }

    @Test
    public void oyunSonuToplamSunucuyaGider() throws Exception {
        oyun o = oyunTest.oyunuBaslat();
        // Five right answers pass the safe level at step 5, so the wrong answer pays 1000. The
        // total starts at 0, so the server receives "1000".
        for (int i = 0; i < 5; i++) {
            oyunTest.cevapla(o, true);
        }
        oyunTest.cevapla(o, false);
        // The menu is rebuilt from the intent the finished game started.
        MainActivity a = Robolectric.buildActivity(MainActivity.class, shadowOf(o).getNextStartedActivity()).setup().get();

        bekle(() -> yarismaci("_GameID", a.GAMER_ID) != null);
        assertEquals("1000", yarismaci("_GameID", a.GAMER_ID).get("_kazanc"));
        assertEquals(a.kul_ad_soyad, yarismaci("_GameID", a.GAMER_ID).get("_isim_soyisim"));
    }

    @Test
    public void soruGonderilirVeFormTemizlenir() throws Exception {
        soru_gonder s = soru_gonderTest.ekran();
        soru_gonderTest.yaz(s, R.id.editText_SoruMetni, "Hangisi bir kuş türüdür?");
        soru_gonderTest.yaz(s, R.id.editTextText_A, "Sazan");
        soru_gonderTest.yaz(s, R.id.editTextText_B, "Serçe");
        soru_gonderTest.yaz(s, R.id.editTextText_C, "Kedi");
        soru_gonderTest.yaz(s, R.id.editTextText_D, "Arı");
        ((Spinner) s.findViewById(R.id.spinner_secenek)).setSelection(2);
        ((Spinner) s.findViewById(R.id.spinner_zorlukSeviyesi)).setSelection(3);
        // Runs the spinner selection callbacks posted by setSelection before the save reads them.
        shadowOf(Looper.getMainLooper()).idle();
        s.findViewById(R.id.button_kaydet).performClick();

        bekle(() -> "Sorunuz alındı, teşekkürler.".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> soru = sunucu.sorular.get(0);
        assertEquals("Hangisi bir kuş türüdür?", soru.get("_SoruMetni"));
        assertEquals("Serçe", soru.get("_Secenek_B"));
        // Position 2 of the answer spinner is expected to arrive as "B", and position 3 of the
        // level spinner as "Zor".
        assertEquals("B", soru.get("_Secenek_Dogru"));
        assertEquals("Zor", soru.get("_SoruSeviyesi"));
        assertEquals(s.GAMER_ID, soru.get("_SoruSahibi"));
        // After a successful send, the question text and the answer spinner are reset.
        assertEquals("", ((EditText) s.findViewById(R.id.editText_SoruMetni)).getText().toString());
        assertEquals(0, ((Spinner) s.findViewById(R.id.spinner_secenek)).getSelectedItemPosition());
    }

    @Test
    public void yarismaciGuncellenir() throws Exception {
        MainActivity a = MainActivityTest.menu();
        a.YarismaciEkleGuncelle("g9", "Eski Ad", "20", "Kars", "100");
        bekle(() -> yarismaci("_GameID", "g9") != null);
        // Updates are addressed by the _ID the server assigned, not by the game ID.
        String id = yarismaci("_GameID", "g9").get("_ID");

        a.YarismaciGuncelle(id, "Yeni Ad", "21", "Iğdır", "200");
        bekle(() -> "Güncellendi".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Yeni Ad", yarismaci("_ID", id).get("_isim_soyisim"));
        assertEquals("Iğdır", yarismaci("_ID", id).get("_sehir"));
        assertEquals("200", yarismaci("_ID", id).get("_kazanc"));
    }
}
