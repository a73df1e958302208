/*
 * Shows a screen with the number of last-added questions and new questions, read from the shared
 * "j" preferences. Its button currently only shows a notice toast. SorulariGuncelle holds the
 * request logic: it POSTs the last known question id and collects the question strings from the
 * JSON reply into _YeniSorular.
 */
package com.belmelia.zenginol;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class sorulari_guncelle extends AppCompatActivity {
    /**
     * Both counters default to 0, and init overwrites them from preferences when the keys exist.
     */
    Integer SonEklenenSoruID = 0, SonEklenenSoruSayisi = 0;
    Button buton_guncelle;
    public ArrayList<String> _YeniSorular;
    TextView textView_sonEklenenSorular, textView_yeniBulunanSorular;
    String GAMER_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sorulari_guncelle);
        init();
        buton_guncelle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button does not start SorulariGuncelle; it only shows this message.
                Toast.makeText(sorulari_guncelle.this, "Bu özellik yeni bir güncelleme ile yakında açılacak,üzerinde çalışıyoruz.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void init() {

        // Each read has its own try block, so a failure on one key still lets the other key load.
        try {
            SonEklenenSoruSayisi = kayitGetirInt("SonEklenenSoruSayisi");
        } catch (Exception ex) {
        }
        try {
            SonEklenenSoruID = kayitGetirInt("SonEklenenSoruID");
        } catch (Exception ex) {
        }


        // The two TextViews are looked up, but init does not write anything into them.
        buton_guncelle = findViewById(R.id.button_guncelle);
        //region TextViews
        textView_sonEklenenSorular = findViewById(R.id.textView_sonEklenenSoruSayisi);
        textView_yeniBulunanSorular = findViewById(R.id.textView_yeniSoruSayisi);
        //endregion TextViews
    }

    /**
     * Returns 0 when the key is missing. A key stored with a non-int type makes getInt throw,
     * which is why init wraps these calls.
     */
    private Integer kayitGetirInt(String strKayitID) {
        SharedPreferences settings = getApplicationContext().getSharedPreferences("j", MODE_PRIVATE);
        return settings.getInt(strKayitID, 0);


    }

    private String kayitGetirString(String strKayitID) {
        SharedPreferences settings = getApplicationContext().getSharedPreferences("j", MODE_PRIVATE);
        return settings.getString(strKayitID, "");

    }

    private void kayitEkleInt(String strKayitID, Integer strDeger) {
        SharedPreferences settings = getApplicationContext().getSharedPreferences("j", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(strKayitID, strDeger);
        editor.commit();
    }

    private void kayitEkleString(String strKayitID, String strDeger) {
        SharedPreferences settings = getApplicationContext().getSharedPreferences("j", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(strKayitID, strDeger);
        editor.commit();
    }

    /**
     * The list is replaced at the start of every call, so results from earlier calls are dropped.
     * It is filled later, on the main thread, when the response arrives.
     */
    private void SorulariGuncelle(final String SonEklenenSorunun_ID_si) throws JSONException {
        _YeniSorular = new ArrayList<String>();
        String URL = "http://quiz-server.example/Apps/Kim_Zengin_Olmak_ister/SoruGuncelle.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Expects an object with a "SoruSonucu" array. A reply without that key, or
                    // one that is not JSON, lands in the catch and its message is shown.
                    JSONObject jInformations = new JSONObject(response);
                    JSONArray jarray = jInformations.getJSONArray("SoruSonucu");
                    for (int i = 0; i < jarray.length(); i++) {
                        _YeniSorular.add(jarray.getString(i));
                        // The toast is shown inside the loop, so an array of three items shows
                        // three toasts, each with the whole list so far.
                        Toast.makeText(sorulari_guncelle.this, _YeniSorular.toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException ex) {
                    Toast.makeText(sorulari_guncelle.this, "Hata\n" + ex.getMessage(), Toast.LENGTH_SHORT).show();

                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(sorulari_guncelle.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                // The last-known id is sent as the form field _ID.
                map.put("_ID", SonEklenenSorunun_ID_si);
                return map;
            }
        };
        RequestQueue rQueue = Volley.newRequestQueue(this);
        rQueue.add(stringRequest);
    }

}
