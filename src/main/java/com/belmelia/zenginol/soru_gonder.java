/*
 * Lets a signed-in player submit a new multiple-choice question. The text fields and two spinners
 * are checked in a fixed order, and the first problem found is shown as a toast. If all checks
 * pass, the values go to a server as a form POST through Volley. The correct option and difficulty
 * are not read at submit time: the spinner listeners set up in init store them in fields, and the
 * click handler reads those fields. Player data comes from the private preferences file "j".
 */
package com.belmelia.zenginol;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

public class soru_gonder extends AppCompatActivity {
    /**
     * GAMER_ID is the first ';'-separated field of the stored user record. DogruSecenek and
     * ZorlukSeviyesi hold the text of the currently selected spinner items.
     */
    String GAMER_ID, SoruMetni, SecenekA, SecenekB, SecenekC, SecenekD, DogruSecenek, ZorlukSeviyesi;
    EditText editText_SoruMetni, editText_SecenekA, editText_SecenekB, editText_SecenekC, editText_SecenekD;
    Button buton_kaydet;
    Spinner SpinnerSeviye, SpinnerDogruSecenek;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.soru_gonder);
        // init must run before the click listener is attached, because it looks up buton_kaydet;
        // if it fails before that lookup, the next line has no button.
        try {
            init();
        } catch (Exception ex) {
        }

        buton_kaydet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoruMetni = editText_SoruMetni.getText().toString();
                SecenekA = editText_SecenekA.getText().toString();
                SecenekB = editText_SecenekB.getText().toString();
                SecenekC = editText_SecenekC.getText().toString();
                SecenekD = editText_SecenekD.getText().toString();
                // Checks run from top to bottom and stop at the first failure. The question must
                // be at least 10 characters long, each option must be non-empty, and spinner
                // position 0 is rejected, so the first entry of each spinner array works as a
                // prompt and not as a valid choice.
                if (SoruMetni.length() < 10) {
                    Toast.makeText(soru_gonder.this, "Soru Metni Çok Kısa Lütfen Düzeltin.", Toast.LENGTH_SHORT).show();
                } else if (SecenekA.length() < 1) {
                    Toast.makeText(soru_gonder.this, "A Şıkkını Boş Geçmeyin Lütfen.", Toast.LENGTH_SHORT).show();
                } else if (SecenekB.length() < 1) {
                    Toast.makeText(soru_gonder.this, "B Şıkkını Boş Geçmeyin Lütfen.", Toast.LENGTH_SHORT).show();
                } else if (SecenekC.length() < 1) {
                    Toast.makeText(soru_gonder.this, "C Şıkkını Boş Geçmeyin Lütfen.", Toast.LENGTH_SHORT).show();
                } else if (SecenekD.length() < 1) {
                    Toast.makeText(soru_gonder.this, "D Şıkkını Boş Geçmeyin Lütfen.", Toast.LENGTH_SHORT).show();
                } else if (SpinnerDogruSecenek.getSelectedItemPosition() < 1) {
                    Toast.makeText(soru_gonder.this, "Doğru Şıkkını Belirleyin Lütfen.", Toast.LENGTH_SHORT).show();
                } else if (SpinnerSeviye.getSelectedItemPosition() < 1) {
                    Toast.makeText(soru_gonder.this, "Lütfen Soru İçin Zorluk Seçeneği Seçin.", Toast.LENGTH_SHORT).show();

                } else {
                    // The last argument "0" is sent as _OnayliMi for every new submission.
                    SoruGonder(
                            GAMER_ID,
                            SoruMetni,
                            SecenekA,
                            SecenekB,
                            SecenekC,
                            SecenekD,
                            DogruSecenek,
                            ZorlukSeviyesi,
                            "0");
                    // The form is cleared right after the request is queued, without waiting for
                    // the server. This is safe for the request because SoruGonder captured the
                    // values as final parameters.
                    editText_SoruMetni.setText("");
                    editText_SecenekA.setText("");
                    editText_SecenekB.setText("");
                    editText_SecenekC.setText("");
                    editText_SecenekD.setText("");
                    DogruSecenek = "";
                    ZorlukSeviyesi = "";
                    // Position 0 is the prompt entry, so after a reset the position checks block
                    // another submit until both spinners are chosen again.
                    SpinnerSeviye.setSelection(0);
                    SpinnerDogruSecenek.setSelection(0);
                }

            }
        });
    }

    /**
     * Looks up the views, attaches adapters to both spinners from string arrays, and registers
     * listeners that copy the selected item text into fields.
     */
    public void init() {
        try {
            // Example: a stored record "7;x;y" gives GAMER_ID "7". If nothing is stored, the read
            // returns its default, and any exception leaves GAMER_ID unset.
            GAMER_ID = kayitGetirString("KullaniciBilgileri").split(";")[0];
        } catch (Exception ex) {
        }
        buton_kaydet = findViewById(R.id.button_kaydet);
        editText_SoruMetni = findViewById(R.id.editText_SoruMetni);
        editText_SecenekA = findViewById(R.id.editTextText_A);
        editText_SecenekB = findViewById(R.id.editTextText_B);
        editText_SecenekC = findViewById(R.id.editTextText_C);
        editText_SecenekD = findViewById(R.id.editTextText_D);
        SpinnerSeviye = findViewById(R.id.spinner_zorlukSeviyesi);
        SpinnerDogruSecenek = findViewById(R.id.spinner_secenek);

        // Difficulty labels come from R.array.Seviye; the chosen label text, not its index, is
        // what gets sent.
        ArrayAdapter<String> adapterSeviye = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.Seviye));
        SpinnerSeviye.setAdapter(adapterSeviye);
        SpinnerSeviye.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ZorlukSeviyesi = adapterView.getSelectedItem().toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Option labels come from R.array.secenekler; the selected label text is sent as
        // _Secenek_Dogru.
        ArrayAdapter<String> adapterSecenekler = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.secenekler));
        SpinnerDogruSecenek.setAdapter(adapterSecenekler);
        SpinnerDogruSecenek.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                DogruSecenek = adapterView.getSelectedItem().toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // These are set after the listeners are registered, so both fields start empty until the
        // user picks an item.
        DogruSecenek = "";
        ZorlukSeviyesi = "";
    }

    /**
     * Sends one question as form fields to the PHP endpoint and shows the raw response body as a
     * long toast. Any Volley error shows a fixed connection message. A new request queue is
     * created on each call.
     */
    public void SoruGonder(final String SoruSahibi,
                           final String SoruMetni,
                           final String SecenekA,
                           final String SecenekB,
                           final String SecenekC,
                           final String SecenekD,
                           final String SecenekDogru,
                           final String SoruSeviyesi,
                           final String OnayliMi) {
        String URL = "http://quiz-server.example/Apps/Kim_Zengin_Olmak_ister/MilyonerSoruGonder.php";
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Toast.makeText(soru_gonder.this, response, Toast.LENGTH_LONG).show();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(soru_gonder.this, "Hata Oluştu,İnternet Bağlantınızı Kontrol Ediniz.", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("_SoruSahibi", SoruSahibi);
                map.put("_SoruMetni", SoruMetni);
                map.put("_Secenek_A", SecenekA);
                map.put("_Secenek_B", SecenekB);
                map.put("_Secenek_C", SecenekC);
                map.put("_Secenek_D", SecenekD);
                map.put("_Secenek_Dogru", SecenekDogru);
                map.put("_SoruSeviyesi", SoruSeviyesi);
                map.put("_OnayliMi", OnayliMi);
                return map;
            }
        };
        requestQueue.add(stringRequest);
    }


    /**
     * The helpers below all use the same private preferences file "j". The readers return 0 or an
     * empty string when the key is missing.
     */
    private Integer kayitGetir(String strKayitID) {
        SharedPreferences settings = getApplicationContext().getSharedPreferences("j", MODE_PRIVATE);
        return settings.getInt(strKayitID, 0);


    }

    private String kayitGetirString(String strKayitID) {
        SharedPreferences settings = getApplicationContext().getSharedPreferences("j", MODE_PRIVATE);
        return settings.getString(strKayitID, "");

    }

    private void kayitEkle(String strKayitID, Integer strDeger) {
        SharedPreferences settings = getApplicationContext().getSharedPreferences("j", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(strKayitID, strDeger);
        // commit writes synchronously on the calling thread, and its boolean result is not
        // checked.
        editor.commit();
    }

    private void kayitEkleString(String strKayitID, String strDeger) {
        SharedPreferences settings = getApplicationContext().getSharedPreferences("j", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(strKayitID, strDeger);
        editor.commit();
    }
}
