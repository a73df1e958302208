/*
 * Plays games in oyun_portrait, opened from the menu with no ad. The tests check the ladder icons,
 * the payouts at each safe level, the stored total and the extras handed back to MainActivity,
 * plus the result dialog and the answer sound volume. cevapla reads the current question's correct
 * letter to click the right button or a wrong one, and basamak maps a 1-based step to its ladder
 * row.
 */
package com.belmelia.zenginol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class oyunTest {

    static final int[] BUTONLAR = {R.id.button_A, R.id.button_B, R.id.button_C, R.id.button_D};

    static oyun oyunuBaslat() {
        MainActivity a = MainActivityTest.menu();
        a.findViewById(R.id.button_basla).performClick();
        return Robolectric.buildActivity(oyun_portrait.class, shadowOf(a).getNextStartedActivity()).setup().get();
    }

    static void cevapla(oyun o, boolean dogru) {
        // Maps the letter to a button index, so 'C' gives 2. A wrong answer takes the next button
        // round, so 'D' gives index 0 (A) and never the correct one.
        int harf = o.soru.optString("dogru").charAt(0) - 'A';
        o.findViewById(BUTONLAR[dogru ? harf : (harf + 1) % 4]).performClick();
    }

    static int toplam() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("j", Context.MODE_PRIVATE).getInt("ToplamKazancim", 0);
    }

    static baraj basamak(oyun o, int adim) {
        // The ladder is filled from the top prize down, so step k is at position 15 - k and step 1
        // is the last row.
        return (baraj) ((ListView) o.findViewById(R.id.listView_baraj)).getAdapter().getItem(15 - adim);
    }

    @Test
    public void barajdanSonraYanlisCevapIlkBarajOdulunuVerir() {
        oyun o = oyunuBaslat();
        assertEquals(R.drawable.baraj_simdiki, basamak(o, 1).getbarajThumb());
        // Six right answers leave adim at 6, so question 7 is current and step 5 shows as safe.
        for (int i = 0; i < 6; i++) {
            cevapla(o, true);
        }
        assertEquals("7. " + o.soru.optString("soru"), ((TextView) o.findViewById(R.id.textView_soru)).getText().toString());
        assertEquals(R.drawable.baraj_simdiki, basamak(o, 7).getbarajThumb());
        assertEquals(R.drawable.baraj_guvenli, basamak(o, 5).getbarajThumb());
        assertEquals(R.drawable.baraj_adim, basamak(o, 1).getbarajThumb());
        ListView lv = o.findViewById(R.id.listView_baraj);
        // Checks the rendered row as well, since the adapter must turn the resource id into the
        // row's image.
        ImageView resim = lv.getAdapter().getView(15 - 7, null, lv).findViewById(R.id.menu__list_row_imageview_barajThumb);
        assertEquals(R.drawable.baraj_simdiki, shadowOf(resim.getDrawable()).getCreatedFromResId());

        String dogru = o.soru.optString("dogru");
        cevapla(o, false);
        // adim 6 is past the safe level at 5, so the prize is oduller[4], which is 1000.
        assertEquals(1000, toplam());
        assertTrue(o.isFinishing());
        Intent sonuc = shadowOf(o).getNextStartedActivity();
        assertEquals("1000", sonuc.getStringExtra("paraOdulu"));
        assertEquals(dogru + ") " + o.soru.optString(dogru), sonuc.getStringExtra("dogruCevap"));

        ActivityController<MainActivity> menu = Robolectric.buildActivity(MainActivity.class, sonuc).setup();
        TextView detay = ShadowDialog.getLatestDialog().findViewById(R.id.uyari_penceresi_aciklamasi);
        assertEquals("Kazanılan ödül:\n1000 TL", detay.getText().toString());
        // menüye başka bir ekrandan dönünce sonuç yeniden gösterilmez
        menu.pause().resume();
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // doğru cevabı gösterme ayarı açıkken
        RuntimeEnvironment.getApplication().getSharedPreferences("j", Context.MODE_PRIVATE)
                .edit().putString("DogruCevabi", "Goster").commit();
        // A new menu from the same result intent also shows the correct answer once "DogruCevabi"
        // is "Goster".
        Robolectric.buildActivity(MainActivity.class, sonuc).setup();
        detay = ShadowDialog.getLatestDialog().findViewById(R.id.uyari_penceresi_aciklamasi);
        assertEquals("Kazanılan ödül:\n1000 TL\n\nDoğru Cevap:\n" + sonuc.getStringExtra("dogruCevap"), detay.getText().toString());
    }

    @Test
    public void onBesDogruBuyukOdulVeSeviyelerSirayla() {
        oyun o = oyunuBaslat();
        HashSet<String> sorulan = new HashSet<String>();
        String[] seviyeler = o.getResources().getStringArray(R.array.Seviye);
        for (int adim = 1; adim <= 15; adim++) {
            // (adim + 4) / 5 maps steps 1-5 to level 1, steps 6-10 to level 2 and steps 11-15 to
            // level 3. HashSet.add returns false on a repeat, so no question may come twice.
            assertEquals(seviyeler[(adim + 4) / 5], o.soru.optString("seviye"));
            assertTrue(sorulan.add(o.soru.optString("soru")));
            cevapla(o, true);
        }
        assertEquals(1000000, toplam());
        assertEquals("1000000", shadowOf(o).getNextStartedActivity().getStringExtra("paraOdulu"));
    }

    @Test
    public void ilkBarajdanOnceYanlisCevapSifirVerir() {
        oyun o = oyunuBaslat();
        cevapla(o, true);
        cevapla(o, false);
        assertEquals(0, toplam());
        assertEquals("0", shadowOf(o).getNextStartedActivity().getStringExtra("paraOdulu"));
    }

    @Test
    public void cevapSesiKayitliSesSeviyesindeCalar() {
        oyun o = oyunuBaslat();
        cevapla(o, true);
        // With no volume saved by the test, the left volume is 0.5. Stored "30" gives 0.3, and the
        // sound plays on a wrong answer too.
        assertEquals(0.5f, shadowOf(o.soundPool).getResourcePlaybacks(R.raw.tik).get(0).leftVolume, 0.001f);

        RuntimeEnvironment.getApplication().getSharedPreferences("j", Context.MODE_PRIVATE)
                .edit().putString("ayar_ses_seviyesi", "30").commit();
        o = oyunuBaslat();
        cevapla(o, false);
        assertEquals(0.3f, shadowOf(o.soundPool).getResourcePlaybacks(R.raw.tik).get(0).leftVolume, 0.001f);
    }
}
