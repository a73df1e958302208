/*
 * Runs the app's main menu. On start it loads a full-screen interstitial ad and a banner, restores
 * or creates the player record in the shared preferences file "j", and fetches the leaderboard in
 * the background. The buttons open the game screen in landscape or portrait by saved setting, the
 * question submit and update screens, and dialogs for settings, records and profile. Settings and
 * the player record are stored as strings under fixed keys and read back in onResume and in the
 * dialogs, so each dialog sees what the others saved. When the launching intent carries a
 * non-empty paraOdulu extra, onResume shows the end-of-game dialog, which also posts the player's
 * saved total to the server.
 */
package com.belmelia.zenginol;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    Button buton_basla, buton_cikis;
    Button buton_ayarlar, buton_rekorlar, buton_profil, buton_soruGonder,buton_soruGuncelle;
    /**
     * The prize text taken from the launch extras; an empty value means there is no finished game
     * to report.
     */
    String paraOdulu = "";
    /**
     * Mirrors the "DogruCevabi" preference: true only when it holds "Goster". Refreshed in
     * onResume and changed by the settings switch.
     */
    Boolean DogruyuGoster = false;
    /**
     * Mirrors the "EkranModu" preference: true only for "Yatay". OyunaBasla reads it to pick the
     * landscape or portrait game screen.
     */
    Boolean ayarlar_YatayEkran = false;
    String DogruCevap;
    Bundle gelenVeri;
    /**
     * Set only by the load callback in onCreate and cleared after the ad is shown or fails.
     * Nothing loads a new ad, so at most one interstitial is shown per instance of this activity.
     */
    private InterstitialAd mInterstitialAd;
    AdView mAdView;
    AdRequest adRequest;
    String GAMER_ID;
    String kul_ad_soyad;
    String kul_memleket;
    int kul_yas;
    /**
     * The saved "ToplamKazancim" total, reread each time the end-of-game dialog opens.
     */
    int ToplamKasadakiParam;

    /**
     * Leaderboard rows. The list starts empty and is replaced when the server response is parsed.
     */
    public ArrayList<yarismaci> _yarismacilarSiralama;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Extras of the launching intent; null when none were passed. onResume reads the game
        // result from here.
        gelenVeri= getIntent().getExtras();

        AdRequest interstitialRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,getString(R.string.GecisID), interstitialRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i("NELER OLUYOR", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i("NELER OLUYOR", loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });

        mAdView = findViewById(R.id.adView_Banner);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The player record is "id;name;age;city", with name and city URI-encoded. A missing key
        // returns "", which fails the length test and leads to creating a new record.
        String gelenKayit = kayitGetir("KullaniciBilgileri");
        if (gelenKayit.length() > 10) {
            String[] parcalar = gelenKayit.split(";");
            GAMER_ID = parcalar[0];
            kul_ad_soyad = Uri.decode(parcalar[1]);
            kul_yas = Integer.parseInt(parcalar[2]);
            kul_memleket = Uri.decode(parcalar[3]);

        } else {
            // On first run, the first 15 characters of a random UUID (hex digits and hyphens)
            // serve as both id and name, for example "3f2a9c1e-7b4d-4". Those characters are
            // unchanged by Uri.decode, so the record can be written unencoded and still read back
            // correctly.
            GAMER_ID = kul_ad_soyad = UUID.randomUUID().toString().substring(0, 15);
            kul_yas = 18;
            kul_memleket = "Android";
            // Writing the record here guarantees that YarismaciBilgileriDialog later finds all
            // four fields when it splits it.
            kayitEkle("KullaniciBilgileri", GAMER_ID + ";" + kul_ad_soyad + ";" + kul_yas + ";" + kul_memleket);
        }

        try {
            // Only queues the request. The list stays empty until the response arrives, so opening
            // records before then shows no rows.
            RekorlarListesi();
        } catch (JSONException e) {
            Toast.makeText(this, "JSONException " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        buton_basla = findViewById(R.id.button_basla);
        buton_profil = findViewById(R.id.button_profil);
        buton_ayarlar = findViewById(R.id.button_ayarlar);
        buton_rekorlar = findViewById(R.id.button_rekorlar);
        buton_cikis = findViewById(R.id.button_cikis);
        buton_soruGonder = findViewById(R.id.button_soru_gonder);
        buton_soruGuncelle = findViewById(R.id.button_soru_guncelle);

        buton_soruGonder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent a = new Intent(getApplicationContext(), soru_gonder.class);
                startActivity(a);
            }
        });



        buton_basla.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When an ad is loaded, the game starts only from the ad callbacks, after the ad
                // is dismissed or fails to show. Without an ad, the game starts at once after a
                // connection hint.
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(MainActivity.this);
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                            // Cleared so a spent ad is never shown again; later clicks take the
                            // else branch.
                            mInterstitialAd = null;
                            OyunaBasla();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent();
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            mInterstitialAd = null;
                            OyunaBasla();
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();

                        }
                    });
                } else {
                    // Reached whenever no ad is loaded, including every click after the first ad
                    // has been used.
                    Toast.makeText(MainActivity.this, "Lütfen internet bağlantınızı kontrol ediniz.", Toast.LENGTH_SHORT).show();
                    OyunaBasla();
                }
            }
        });

        buton_rekorlar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rekorlarimPenceresi();
            }
        });

        buton_ayarlar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ayarlarPenceresi();
            }
        });

        buton_cikis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes every activity in this task, then ends the process.
                finishAffinity();
                System.exit(0);
            }
        });

        buton_profil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YarismaciBilgileriDialog();

            }
        });
        buton_soruGuncelle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent a= new Intent(getApplicationContext(), sorulari_guncelle.class);
                startActivity(a);
            }
        });
    }

    /**
     * Uses the screen mode loaded in onResume or just changed in the settings dialog.
     */
    void OyunaBasla()
    {
        if (ayarlar_YatayEkran) {
            Intent oyun = new Intent(getApplicationContext(), oyun.class);
            startActivity(oyun);
        } else {
            Intent oyun = new Intent(getApplicationContext(), oyun_portrait.class);
            startActivity(oyun);
        }
    }

    // ayarları yükler, oyundan dönülünce kazanılan ödülü gösterir
    @Override
    protected void onResume() {
        super.onResume();

        try {
            // A missing key returns "", which leaves both flags false, so the defaults are
            // portrait and answer hidden.
            if (kayitGetir("DogruCevabi").equals("Goster")) {
                DogruyuGoster = true;
            } else {
                DogruyuGoster = false;
            }

            if (kayitGetir("EkranModu").equals("Yatay")) {
                ayarlar_YatayEkran = true;
            } else {
                ayarlar_YatayEkran = false;
            }
        } catch (Exception e) {

        }


        try {

            // If the activity started without extras, gelenVeri is null, the exception is caught,
            // and no dialog appears.
            paraOdulu = gelenVeri.getString("paraOdulu");
            DogruCevap = gelenVeri.getString("dogruCevap");

            if(!paraOdulu.isEmpty())
            {
                String dog = "";

                if (DogruyuGoster == true) {
                    // Example: prize "1000" with the answer shown gives "Kazanılan ödül:\n1000
                    // TL\n\nDoğru Cevap:\n" followed by the answer.
                    dog = "\n" +
                            "\n" +
                            "Doğru Cevap:\n" + DogruCevap;

                }

                OyunSonuDialog("Oyun Sona Erdi", "Kazanılan ödül:\n" + paraOdulu + " TL" + dog);
                // Clears the prize in this activity's stored bundle, so later resumes of the same
                // instance do not show the dialog again.
                gelenVeri.putString("paraOdulu", "");
            }
        } catch (Exception e) {

        }
    }

    // geri tuşu devre dışı
    @Override
    public void onBackPressed() {
    }

    private void rekorlarimPenceresi() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.rekorlarim);
        dialog.setTitle("Rekorlarım");

        TextView t = dialog.findViewById(R.id.textView_ToplamKazancim);
        // The total is read as an int, so the value under "ToplamKazancim" must have been stored
        // as an int; a missing key shows 0.
        t.setText("Toplam Paranız: " + kayitGetirInteger("ToplamKazancim") + " TL");

        Button geri = dialog.findViewById(R.id.geri_butonu);
        geri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        ListView lv = dialog.findViewById(R.id.listview_rekorlar);
        // Binds the list as it is when the dialog opens; a response arriving later does not update
        // an open dialog.
        YarismaciAdapter yAdapter = new YarismaciAdapter(this, _yarismacilarSiralama);
        if (lv != null) {
            lv.setAdapter(yAdapter);
        }

        dialog.show();
    }

    /**
     * Holds the last seek bar position. It is persisted only when the settings Save button is
     * pressed.
     */
    int sesSeviyesi = 0;

    private void ayarlarPenceresi() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.ayarlar);
        dialog.setTitle("Ayarlar");

        TextView textView_ses_seviyesi = dialog.findViewById(R.id.textView_ses_seviyesi);

        Switch _switch_DogruyuGoster = dialog.findViewById(R.id.switch_dogruyuGoster);
        // Set before the listener is attached, so restoring the current state does not write the
        // preference again.
        _switch_DogruyuGoster.setChecked(DogruyuGoster);
        _switch_DogruyuGoster.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String deger;
                if (isChecked) {
                    DogruyuGoster = true;
                    deger = "Goster";
                } else {
                    DogruyuGoster = false;
                    deger = "Gosterme";
                }

                // Both switches save immediately, without waiting for the Save button.
                kayitEkle("DogruCevabi", deger);
            }
        });

        Switch _switch_EkranModu = dialog.findViewById(R.id.switch_EkranModu);
        _switch_EkranModu.setChecked(ayarlar_YatayEkran);
        _switch_EkranModu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ayarlar_YatayEkran = isChecked;
                if (isChecked) {
                    kayitEkle("EkranModu", "Yatay");
                } else {
                    kayitEkle("EkranModu", "Dikey");
                }
            }
        });

        SeekBar seekBar_ses_seviyesi = dialog.findViewById(R.id.seekBar_ses_seviyesi);
        seekBar_ses_seviyesi.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Also runs for the restored value set below, so the label matches the saved level
                // whenever that level differs from the bar's starting position.
                sesSeviyesi = progress;
                textView_ses_seviyesi.setText("Oyun İçi Sesleri %" + sesSeviyesi);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        String kayitliSesSeviyesi = kayitGetir("ayar_ses_seviyesi");
        // A missing key returns "", so the bar keeps its default position. The value is parsed as
        // an int because Save stores the progress as decimal text.
        if (!kayitliSesSeviyesi.isEmpty() && kayitliSesSeviyesi != null) {
            seekBar_ses_seviyesi.setProgress(Integer.parseInt(kayitliSesSeviyesi));
        }

        Button geri = dialog.findViewById(R.id.geri_butonu);
        geri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        Button kaydet = dialog.findViewById(R.id.button_kaydet);
        kaydet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the sound level waits for Save; closing with the back button discards a
                // changed level.
                kayitEkle("ayar_ses_seviyesi", "" + seekBar_ses_seviyesi.getProgress());
                Toast.makeText(MainActivity.this, "Kaydedildi", Toast.LENGTH_SHORT).show();
                dialog.cancel();
            }
        });

        dialog.show();
    }

    private String kayitGetir(String kayitIsmi) {
        // Every helper uses the same file "j" in private mode (0), so all keys share one store.
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("j", 0);
        return sharedPreferences.getString(kayitIsmi, "");
    }

    private Integer kayitGetirInteger(String kayitIsmi) {
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("j", 0);
        return sharedPreferences.getInt(kayitIsmi, 0);
    }

    private void kayitlariSil(String kayitIsmi) {
        //alterar sharedpreferences in arquivo XML
        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("j", 0).edit();
        // Writes an empty string instead of removing the key; kayitGetir returns "" in both cases.
        editor.putString(kayitIsmi, "");
        editor.commit();//commit é necessário para salvar os dados
    }

    private void kayitEkle(String kayitIsmi, String deger) {
        //alterar sharedpreferences in arquivo XML
        SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("j", 0).edit();
        editor.putString(kayitIsmi, deger);
        // commit writes synchronously, so a read right after it sees the new value.
        editor.commit();//commit é necessário para salvar os dados
    }

    private void OyunSonuDialog(String Baslik, String detay) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.oyun_sonu_dialog);
        // The title receives the detail text, and the button is labelled with the heading.
        dialog.setTitle(detay);

        Button geri = dialog.findViewById(R.id.geri_butonu);
        geri.setText(Baslik);

        TextView textView = dialog.findViewById(R.id.uyari_penceresi_aciklamasi);
        // The message is large and centred; the scrolling movement method lets long text, such as
        // a shown answer, be scrolled.
        textView.setTextSize(30);
        textView.setGravity(Gravity.CENTER);
        textView.setMovementMethod(new ScrollingMovementMethod());
        textView.setText(detay);

        geri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        // The server is updated only with a positive total. A total of 0 or a missing key sends
        // nothing.
        ToplamKasadakiParam = kayitGetirInteger("ToplamKazancim");
        if (ToplamKasadakiParam > 0) {
            // Uses the profile fields loaded in onCreate, which reflect the profile dialog only
            // after the activity is recreated.
            YarismaciEkleGuncelle(GAMER_ID, kul_ad_soyad, "" + kul_yas, kul_memleket, "" + ToplamKasadakiParam);
        }


        dialog.show();
    }

    private void YarismaciBilgileriDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.yarismaci_bilgileri);

        final EditText edit_isim = dialog.findViewById(R.id.editTextTextPersonName_SoruSahibi);
        final EditText edit_yas = dialog.findViewById(R.id.editTextNumber_SoruMetni);
        final EditText edit_memleket = dialog.findViewById(R.id.editTextTextPersonName_memleket);

        Button geri = dialog.findViewById(R.id.geri_butonu);
        // Read once when the dialog opens; the Save click sends this text value.
        final String ToplamKasadakiPara=""+kayitGetirInteger("ToplamKazancim");
        geri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        Button button_kaydet = dialog.findViewById(R.id.button_kaydet);
        button_kaydet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!edit_isim.getText().toString().isEmpty()) {
                    if (!edit_yas.getText().toString().isEmpty()) {
                        if (!edit_memleket.getText().toString().isEmpty()) {
                            // Name and city are URI-encoded so a ';' in them cannot break the
                            // split. For example, "Ali;Veli" is stored as "Ali%3BVeli". The age is
                            // stored as typed.
                            kayitEkle("KullaniciBilgileri", GAMER_ID + ";" + Uri.encode(edit_isim.getText().toString()) + ";" + edit_yas.getText().toString() + ";" +Uri.encode(edit_memleket.getText().toString()));
                            // The server receives the plain, unencoded values.
                            YarismaciEkleGuncelle(GAMER_ID,edit_isim.getText().toString(),edit_yas.getText().toString(),edit_memleket.getText().toString(),ToplamKasadakiPara);
                        } else {
                            Toast.makeText(MainActivity.this, "Lütfen nereden katıldığınızı yazınız", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(MainActivity.this, "Lütfen yaş alanını boş bırakmayınız", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(MainActivity.this, "Lütfen kullanıcı adı alanını boş bırakmayınız", Toast.LENGTH_SHORT).show();
                }
                // The dialog closes on every Save click, including when validation only showed a
                // hint.
                dialog.cancel();
            }
        });

        String kayitlibilgiler = kayitGetir("KullaniciBilgileri");
        String[] parcalar = kayitlibilgiler.split(";");
        // Relies on the four-field record written in onCreate or by a save in this dialog, both of
        // which require non-empty fields.
        edit_isim.setText(Uri.decode(parcalar[1]));
        edit_yas.setText(parcalar[2]);
        edit_memleket.setText(Uri.decode(parcalar[3]));

        dialog.show();
    }

    public void YarismaciEkleGuncelle(final String _GameID, final String _isim_soyisim, final String _yas, final String _sehir,final String _kazanc) {
        // Sends nothing when the id or name is empty and shows a hint instead. Both results of the
        // request are ignored.
        if (!_isim_soyisim.equals("") && !_GameID.equals("")) {
            StringRequest Insert = new StringRequest(Request.Method.POST, "https://quiz-server.example/Apps/Kim_Zengin_Olmak_ister/EkleGuncelle.php", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    // Sent as form fields of the POST body. The five key names are those the
                    // server script reads.
                    Map<String, String> ayarlar = new HashMap<>();
                    ayarlar.put("_GameID", _GameID);
                    ayarlar.put("_isim_soyisim", _isim_soyisim);
                    ayarlar.put("_yas", _yas);
                    ayarlar.put("_sehir", _sehir);
                    ayarlar.put("_kazanc", _kazanc);
                    return ayarlar;
                }
            };

            // A new queue is created for every call rather than shared.
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            requestQueue.add(Insert);
        } else {
            Toast.makeText(this, "Lütfen Gerekli Alanları Doldurun", Toast.LENGTH_LONG).show();
        }
    }

    public void YarismaciGuncelle(final String _ID, final String _isim_soyisim, final String _yas, final String _sehir,final String _kazanc) {
        // Requires only a non-empty id. Unlike YarismaciEkleGuncelle, it keys the row by _ID and
        // shows the server's reply text as a toast.
        if (!_ID.equals("")) {
            StringRequest Insert = new StringRequest(Request.Method.POST, "https://quiz-server.example/Apps/Kim_Zengin_Olmak_ister/Guncelle.php", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                     Toast.makeText(MainActivity.this, response, Toast.LENGTH_LONG).show();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> ayarlar = new HashMap<>();
                    ayarlar.put("_ID", _ID);
                    ayarlar.put("_isim_soyisim", _isim_soyisim);
                    ayarlar.put("_yas", _yas);
                    ayarlar.put("_sehir", _sehir);
                    ayarlar.put("_kazanc", _kazanc);
                    return ayarlar;
                }
            };

            RequestQueue requestQueue = Volley.newRequestQueue(this);
            requestQueue.add(Insert);
        } else {
            Toast.makeText(this, "Lütfen Gerekli Alanları Doldurun", Toast.LENGTH_LONG).show();
        }
    }

    private void RekorlarListesi() throws JSONException {
        // An empty list is set first, so the records dialog can bind it before any reply arrives.
        _yarismacilarSiralama = new ArrayList<yarismaci>();

        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://quiz-server.example/Apps/Kim_Zengin_Olmak_ister/rekorlar.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    JSONArray array = obj.getJSONArray("rekorlarSonucu");
                    // Expects a JSON object whose "rekorlarSonucu" array yarismaci.fromJson turns
                    // into rows. Malformed replies leave the previous list in place and show the
                    // parse error.
                    _yarismacilarSiralama = yarismaci.fromJson(array);
                } catch (JSONException e) {
                    Toast.makeText(MainActivity.this, "Hata\n" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures only show a toast and log the trace; the list stays empty.
                Toast.makeText(MainActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                error.printStackTrace();
            }
        });

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }
}
