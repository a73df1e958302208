/*
 * Robolectric tests of the main menu. Opening the menu creates and keeps a profile, and the
 * settings and profile dialogs save to and reload from the shared preferences "j". The records
 * dialog shows the stored total, and the start button opens the game in the chosen orientation
 * whether the interstitial ad is dismissed, fails to show or is missing. The static helpers menu,
 * tikla and kayit are reused by the other test classes to open the menu, click into a dialog and
 * read stored strings.
 */
package com.belmelia.zenginol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;


import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() drives the activity through create, start and resume, so layouts and listeners are
     * ready when it returns.
     */
    static MainActivity menu() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns the latest dialog Robolectric has seen, so it relies on the click opening a dialog.
     * Otherwise an earlier dialog, or null, comes back.
     */
    static Dialog tikla(MainActivity a, int buton) {
        a.findViewById(buton).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Reads a stored string with an empty default, so a missing key gives "" rather than null.
     */
    static String kayit(String isim) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("j", Context.MODE_PRIVATE).getString(isim, "");
    }

    @Test
    public void acilistaMenuVeProfilGelir() {
        MainActivity a = menu();
        int[] butonlar = {R.id.button_basla, R.id.button_profil, R.id.button_ayarlar, R.id.button_rekorlar,
                R.id.button_cikis, R.id.button_soru_gonder, R.id.button_soru_guncelle};
        for (int id : butonlar) {
            assertFalse(((Button) a.findViewById(id)).getText().toString().isEmpty());
        }
        // The profile is stored as one semicolon-separated string. The test expects a 15-character
        // first field, "18" as the third field and "Android" as the fourth.
        String[] profil = kayit("KullaniciBilgileri").split(";");
        assertEquals(15, profil[0].length());
        assertEquals("18", profil[2]);
        assertEquals("Android", profil[3]);

        // ikinci açılış aynı profili kullanır
        menu();
        // A second menu reuses the stored first field instead of creating a new one.
        assertEquals(profil[0], kayit("KullaniciBilgileri").split(";")[0]);
    }

    @Test
    public void ayarlarKaydedilirVeGeriGelir() {
        Dialog d = tikla(menu(), R.id.button_ayarlar);
        ((Switch) d.findViewById(R.id.switch_dogruyuGoster)).setChecked(true);
        ((Switch) d.findViewById(R.id.switch_EkranModu)).setChecked(true);
        ((SeekBar) d.findViewById(R.id.seekBar_ses_seviyesi)).setProgress(30);
        d.findViewById(R.id.button_kaydet).performClick();
        // The toast appears only once the save goes through.
        assertEquals("Kaydedildi", ShadowToast.getTextOfLatestToast());

        // A new activity must read the saved values back into a new dialog, including the volume
        // label built from the seek bar.
        d = tikla(menu(), R.id.button_ayarlar);
        assertTrue(((Switch) d.findViewById(R.id.switch_dogruyuGoster)).isChecked());
        assertTrue(((Switch) d.findViewById(R.id.switch_EkranModu)).isChecked());
        assertEquals(30, ((SeekBar) d.findViewById(R.id.seekBar_ses_seviyesi)).getProgress());
        assertEquals("Oyun İçi Sesleri %30", ((TextView) d.findViewById(R.id.textView_ses_seviyesi)).getText().toString());
    }

    @Test
    public void profilKaydedilirBosAlanUyarir() {
        Dialog d = tikla(menu(), R.id.button_profil);
        ((EditText) d.findViewById(R.id.editTextTextPersonName_SoruSahibi)).setText("Ayşe Yılmaz");
        ((EditText) d.findViewById(R.id.editTextNumber_SoruMetni)).setText("34");
        ((EditText) d.findViewById(R.id.editTextTextPersonName_memleket)).setText("İzmir");
        d.findViewById(R.id.button_kaydet).performClick();

        // A new menu opens the profile dialog with the saved values filled in.
        d = tikla(menu(), R.id.button_profil);
        assertEquals("Ayşe Yılmaz", ((EditText) d.findViewById(R.id.editTextTextPersonName_SoruSahibi)).getText().toString());
        assertEquals("34", ((EditText) d.findViewById(R.id.editTextNumber_SoruMetni)).getText().toString());
        assertEquals("İzmir", ((EditText) d.findViewById(R.id.editTextTextPersonName_memleket)).getText().toString());

        int[] alanlar = {R.id.editTextTextPersonName_memleket, R.id.editTextNumber_SoruMetni, R.id.editTextTextPersonName_SoruSahibi};
        String[] uyarilar = {"Lütfen nereden katıldığınızı yazınız", "Lütfen yaş alanını boş bırakmayınız",
                "Lütfen kullanıcı adı alanını boş bırakmayınız"};
        // Fields are cleared in the order hometown, age, name, and each stays empty. The toast
        // after each save therefore shows that name is checked before age and age before hometown:
        // with age and hometown both empty, the age warning wins.
        for (int i = 0; i < alanlar.length; i++) {
            ((EditText) d.findViewById(alanlar[i])).setText("");
            d.findViewById(R.id.button_kaydet).performClick();
            assertEquals(uyarilar[i], ShadowToast.getTextOfLatestToast());
        }
        // Rejected saves leave the stored profile untouched. The name field is stored URI-encoded
        // and is decoded here.
        assertEquals("Ayşe Yılmaz", Uri.decode(kayit("KullaniciBilgileri").split(";")[1]));

        // ';' içeren ad ve memleket bir sonraki açılışta alanları kaydırmaz
        ((EditText) d.findViewById(R.id.editTextTextPersonName_SoruSahibi)).setText("Ali;Veli");
        ((EditText) d.findViewById(R.id.editTextNumber_SoruMetni)).setText("34");
        ((EditText) d.findViewById(R.id.editTextTextPersonName_memleket)).setText("Van;Erciş");
        // Semicolons in the values would split the stored string into extra fields unless encoded.
        // The next menu must still read the name, the age as the int 34, and the hometown in their
        // places.
        d.findViewById(R.id.button_kaydet).performClick();
        MainActivity a = menu();
        assertEquals("Ali;Veli", a.kul_ad_soyad);
        assertEquals(34, a.kul_yas);
        assertEquals("Van;Erciş", a.kul_memleket);
        d = tikla(a, R.id.button_profil);
        assertEquals("Van;Erciş", ((EditText) d.findViewById(R.id.editTextTextPersonName_memleket)).getText().toString());
    }

    @Test
    public void rekorlarToplamParayiGosterir() {
        RuntimeEnvironment.getApplication().getSharedPreferences("j", Context.MODE_PRIVATE)
                .edit().putInt("ToplamKazancim", 2500).commit();
        // The total is written straight into preferences first, so the dialog's text can only come
        // from storage.
        Dialog d = tikla(menu(), R.id.button_rekorlar);
        assertTrue(d.isShowing());
        assertEquals("Toplam Paranız: 2500 TL", ((TextView) d.findViewById(R.id.textView_ToplamKazancim)).getText().toString());
    }

    @Test
    public void soruGuncelleEkraniAcilir() {
        MainActivity a = menu();
        a.findViewById(R.id.button_soru_guncelle).performClick();
        // The update screen is built from the intent the menu started, as the system would build
        // it.
        Intent i = shadowOf(a).getNextStartedActivity();
        sorulari_guncelle g = Robolectric.buildActivity(sorulari_guncelle.class, i).setup().get();
        g.findViewById(R.id.button_guncelle).performClick();
        assertEquals("Bu özellik yeni bir güncelleme ile yakında açılacak,üzerinde çalışıyoruz.", ShadowToast.getTextOfLatestToast());
    }

    // yüklenmiş reklam: bir kez gösterilir, sonraki gösterimler başarısız olur
    static class Reklam extends InterstitialAd {
        FullScreenContentCallback geriBildirim;
        int gosterim;

        @Override
        public void show(Activity activity) {
            // Post-increment compares the old count. The first show does nothing, like an ad left
            // on screen until the test dismisses it. Later shows post a failure to the main
            // looper, so tests must idle the looper to see the effect.
            if (gosterim++ > 0) {
                new Handler(Looper.getMainLooper()).post(() -> geriBildirim.onAdFailedToShowFullScreenContent(new AdError("gösterildi")));
            }
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            geriBildirim = callback;
        }
    }

    @Test
    public void reklamdanSonraBaslaHerSeferindeOyunuAcar() throws Exception {
        MainActivity a = menu();
        // The ad field is private, so reflection puts the fake ad in place of a loaded one.
        Field reklam = MainActivity.class.getDeclaredField("mInterstitialAd");
        reklam.setAccessible(true);
        Reklam r = new Reklam();
        reklam.set(a, r);
        a.findViewById(R.id.button_basla).performClick();
        // While the ad is on screen, no activity has started yet. The game opens only on the
        // dismiss callback.
        assertNull(shadowOf(a).getNextStartedActivity());
        r.geriBildirim.onAdDismissedFullScreenContent();
        assertEquals(oyun_portrait.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        a.findViewById(R.id.button_basla).performClick();
        // Idling the main looper runs anything posted during the click, such as a failure
        // callback, before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(oyun_portrait.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // gösterilemeyen reklam da oyunu açar
        r.gosterim = 1;
        // The counter is 1, so the next show fails. The ad is put back into the field before the
        // click.
        reklam.set(a, r);
        a.findViewById(R.id.button_basla).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(oyun_portrait.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void baslaReklamYokkenOyunuAcar() {
        MainActivity a = menu();
        // With no ad in the field, the menu shows the connection toast and still opens the game,
        // in portrait by default.
        a.findViewById(R.id.button_basla).performClick();
        assertEquals("Lütfen internet bağlantınızı kontrol ediniz.", ShadowToast.getTextOfLatestToast());
        assertEquals(oyun_portrait.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        Dialog d = tikla(a, R.id.button_ayarlar);
        ((Switch) d.findViewById(R.id.switch_EkranModu)).setChecked(true);
        // The switch is only toggled in the open dialog, not saved, yet the next start already
        // picks the landscape class oyun.
        a.findViewById(R.id.button_basla).performClick();
        assertEquals(oyun.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
