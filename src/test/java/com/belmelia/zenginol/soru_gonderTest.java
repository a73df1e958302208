/*
 * Opens the question submission screen from the menu and checks its validation toasts. A too-short
 * text is refused and kept, and missing fields are reported one at a time in a fixed order. The
 * helpers ekran, yaz and gonder are also used by SunucuTest.
 */
package com.belmelia.zenginol;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class soru_gonderTest {

    static soru_gonder ekran() {
        MainActivity a = MainActivityTest.menu();
        a.findViewById(R.id.button_soru_gonder).performClick();
        return Robolectric.buildActivity(soru_gonder.class, shadowOf(a).getNextStartedActivity()).setup().get();
    }

    static void yaz(soru_gonder s, int id, String metin) {
        ((EditText) s.findViewById(id)).setText(metin);
    }

    static String gonder(soru_gonder s) {
        s.findViewById(R.id.button_kaydet).performClick();
        // Returns the latest toast, which is either the validation message or the send
        // confirmation.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void kisaSoruGonderilmez() {
        soru_gonder s = ekran();
        yaz(s, R.id.editText_SoruMetni, "Kısa mı?");
        assertEquals("Soru Metni Çok Kısa Lütfen Düzeltin.", gonder(s));
        // A refused send leaves the typed text in place.
        assertEquals("Kısa mı?", ((EditText) s.findViewById(R.id.editText_SoruMetni)).getText().toString());
    }

    @Test
    public void eksikAlanlarSiraylaUyarir() {
        soru_gonder s = ekran();
        yaz(s, R.id.editText_SoruMetni, "Hangisi bir kuş türüdür?");
        // The checks run in this order: text, then options A to D, then the correct answer, then
        // the level.
        assertEquals("A Şıkkını Boş Geçmeyin Lütfen.", gonder(s));
        yaz(s, R.id.editTextText_A, "Serçe");
        yaz(s, R.id.editTextText_B, "Sazan");
        yaz(s, R.id.editTextText_C, "Kedi");
        assertEquals("D Şıkkını Boş Geçmeyin Lütfen.", gonder(s));
        yaz(s, R.id.editTextText_D, "Arı");
        assertEquals("Doğru Şıkkını Belirleyin Lütfen.", gonder(s));
        ((Spinner) s.findViewById(R.id.spinner_secenek)).setSelection(1);
        // Position 1 counts as a chosen answer, so position 0 means none is chosen.
        assertEquals("Lütfen Soru İçin Zorluk Seçeneği Seçin.", gonder(s));
    }
}
