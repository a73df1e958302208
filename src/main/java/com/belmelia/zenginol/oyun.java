/*
 * Runs one game of up to fifteen questions. onCreate loads five shuffled questions per level from
 * a raw JSON resource, reads the stored volume and wires the four answer buttons, then SoruGoster
 * shows the question at index adim together with the prize ladder. Each click goes to CevapVer,
 * which either advances adim and redraws or ends the game through OyunuBitir. Ending adds the
 * prize to the stored running total, starts MainActivity with the prize and the correct answer as
 * string extras, and finishes this screen. adim and soru are the shared state, and soru is the
 * question on screen, so the correct answer is read from it at the end.
 */
package com.belmelia.zenginol;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// yatay ekranda oyun; oyun_portrait aynı oyunu dikey ekranda oynatır
public class oyun extends AppCompatActivity {

    /**
     * Prize for each step, with index 0 for the first question. Its length of 15 also decides when
     * the game is won and how many ladder rows are drawn.
     */
    final int[] oduller = {100, 200, 300, 500, 1000, 2000, 4000, 8000, 16000, 32000, 64000, 125000, 250000, 500000, 1000000};
    /**
     * Safe levels as 1-based step counts, highest first. CevapVer takes the first one reached, so
     * this order decides the payout.
     */
    final int[] barajAdimlari = {10, 5};
    final int seviyeBasinaSoru = 5;

    ArrayList<JSONObject> sorular = new ArrayList<JSONObject>();
    ArrayList<baraj> barajlar = new ArrayList<baraj>();
    BarajAdapter barajAdapter;
    int adim = 0; // doğru cevaplanan soru sayısı
    JSONObject soru;
    String[] secenekler;
    TextView textView_soru;
    Button[] butonlar;
    SoundPool soundPool;
    int sesID;
    float sesSeviyesi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oyun);

        try {
            SorulariYukle();
        } catch (JSONException e) {
            Toast.makeText(this, "JSONException " + e.getMessage(), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        String ses = kayitGetir("ayar_ses_seviyesi");
        // An empty stored value falls back to the resource default. The percentage is scaled to
        // SoundPool's 0 to 1 range, for example "30" gives 0.3.
        sesSeviyesi = (ses.isEmpty() ? getResources().getInteger(R.integer.varsayilan_ses) : Integer.parseInt(ses)) / 100f;
        soundPool = new SoundPool.Builder().build();
        sesID = soundPool.load(this, R.raw.tik, 1);

        barajAdapter = new BarajAdapter(this, barajlar);
        ListView listView_baraj = findViewById(R.id.listView_baraj);
        listView_baraj.setAdapter(barajAdapter);

        textView_soru = findViewById(R.id.textView_soru);
        secenekler = getResources().getStringArray(R.array.secenekler);
        butonlar = new Button[]{findViewById(R.id.button_A), findViewById(R.id.button_B), findViewById(R.id.button_C), findViewById(R.id.button_D)};
        for (int i = 0; i < butonlar.length; i++) {
            // Entry 0 of the options array is skipped. Entries 1 to 4 serve as the button label,
            // the JSON key of the option text, and the value compared with the question's "dogru"
            // field.
            final String harf = secenekler[i + 1];
            butonlar[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CevapVer(harf);
                }
            });
        }

        // Needs sorular, the views and the adapter set above, since it reads sorular.get(adim) and
        // refreshes the ladder.
        SoruGoster();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (soundPool != null) {
            soundPool.release();
        }
    }

    // her seviyeden karışık sırada seviyeBasinaSoru kadar soru: 1-5 Kolay, 6-10 Orta, 11-15 Zor
    private void SorulariYukle() throws JSONException {
        // The "\\A" delimiter makes next() return the whole resource as one token.
        Scanner okuyucu = new Scanner(getResources().openRawResource(R.raw.sorular), "UTF-8").useDelimiter("\\A");
        JSONArray tumSorular = new JSONArray(okuyucu.next());
        okuyucu.close();
        String[] seviyeler = getResources().getStringArray(R.array.Seviye);
        // Level index 0 is skipped, as in the options array. A question without "seviye" throws
        // JSONException, which onCreate turns into a toast and finish. A level with fewer than
        // seviyeBasinaSoru questions makes subList throw instead.
        for (int s = 1; s < seviyeler.length; s++) {
            ArrayList<JSONObject> seviyeSorulari = new ArrayList<JSONObject>();
            for (int i = 0; i < tumSorular.length(); i++) {
                if (tumSorular.getJSONObject(i).getString("seviye").equals(seviyeler[s])) {
                    seviyeSorulari.add(tumSorular.getJSONObject(i));
                }
            }
            Collections.shuffle(seviyeSorulari);
            // Levels are appended in array order, so sorular runs from the first level to the last
            // and must hold oduller.length entries for the final get(adim).
            sorular.addAll(seviyeSorulari.subList(0, seviyeBasinaSoru));
        }
    }

    private void SoruGoster() {
        soru = sorular.get(adim);
        textView_soru.setText((adim + 1) + ". " + soru.optString("soru"));
        for (int i = 0; i < butonlar.length; i++) {
            butonlar[i].setText(secenekler[i + 1] + ") " + soru.optString(secenekler[i + 1]));
        }

        barajlar.clear();
        // Rows are added from the top prize down, so the row for 1-based step k sits at list
        // position 15 - k, with labels such as "15. 1000000 TL".
        for (int i = oduller.length - 1; i >= 0; i--) {
            int resim = R.drawable.baraj_adim;
            // The current-question icon wins over the safe icon: with adim 4, the fifth row is
            // drawn as current, not safe.
            if (i == adim) {
                resim = R.drawable.baraj_simdiki;
            } else if (i + 1 == barajAdimlari[0] || i + 1 == barajAdimlari[1]) {
                resim = R.drawable.baraj_guvenli;
            }
            barajlar.add(new baraj((i + 1) + ". " + oduller[i] + " TL", resim));
        }
        // The adapter was built over barajlar, so after refilling the list it only needs a
        // refresh.
        barajAdapter.notifyDataSetChanged();
    }

    private void CevapVer(String harf) {
        // The sound plays for right and wrong answers alike, before the answer is checked.
        soundPool.play(sesID, sesSeviyesi, sesSeviyesi, 1, 0, 1f);
        if (harf.equals(soru.optString("dogru"))) {
            adim++;
            // After the fifteenth right answer adim is 15, and the last prize, 1000000, is paid.
            if (adim == oduller.length) {
                OyunuBitir(oduller[adim - 1]);
            } else {
                SoruGoster();
            }
        } else {
            int odul = 0;
            // A wrong answer with adim 6 skips 10, matches 5 and pays oduller[4], which is 1000.
            // With adim 12 it pays oduller[9], 32000. With adim 1 no level matches and the prize
            // stays 0.
            for (int b : barajAdimlari) {
                if (adim >= b) {
                    odul = oduller[b - 1];
                    break;
                }
            }
            OyunuBitir(odul);
        }
    }

    private void OyunuBitir(int odul) {
        // The stored total is read, increased and written back, so winnings add up across games.
        // commit writes synchronously before MainActivity is started.
        kayitEkleInteger("ToplamKazancim", kayitGetirInteger("ToplamKazancim") + odul);

        // soru is still the question just answered, so the extra carries its correct letter and
        // text, in the form "B) ...".
        String dogru = soru.optString("dogru");
        Intent a = new Intent(getApplicationContext(), MainActivity.class);
        // If MainActivity is already in the task, CLEAR_TOP closes the screens above it instead of
        // stacking another copy.
        a.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        a.putExtra("paraOdulu", "" + odul);
        a.putExtra("dogruCevap", dogru + ") " + soru.optString(dogru));
        startActivity(a);
        finish();
    }

    private String kayitGetir(String kayitIsmi) {
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("j", 0);
        // A missing key gives an empty string, which onCreate treats as a request for the default
        // volume.
        return sharedPreferences.getString(kayitIsmi, "");
    }

    private Integer kayitGetirInteger(String kayitIsmi) {
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("j", 0);
        return sharedPreferences.getInt(kayitIsmi, 0);
    }

    private void kayitEkleInteger(String kayitIsmi, int deger) {
        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("j", 0).edit();
        editor.putInt(kayitIsmi, deger);
        editor.commit();
    }
}
