/*
 * A contestant record whose fields are all kept as strings, built either empty or from one JSON
 * object. fromJson converts a whole array and numbers each entry with a 1-based rank before
 * building it.
 */
package com.belmelia.zenginol;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class yarismaci {

    /**
     * Each new instance starts at 1, and either constructor raises it to 2.
     */
    int cacheID = 1;

    private String name_surname;
    private String city;
    private String age, kazanc, id;

    public yarismaci() {
        cacheID++;

    }

    /**
     * If a key is missing, the exception stops the assignments there and the remaining fields stay
     * null. The order is id, city, name, age, kazanc.
     */
    public yarismaci(JSONObject object) {
        cacheID++;
        try {
            this.id = object.getString("SiralamaNo");
            this.city = object.getString("_sehir");
            this.name_surname = object.getString("_isim_soyisim");
            // Concatenating with an empty string turns any JSON value into text, for example the
            // number 25 into "25".
            this.age = object.get("_yas") + "";
            this.kazanc = object.get("_kazanc") + "";
        } catch (JSONException e) {
            Log.e("YARIŞMACI SINIFI HATASI", e.getMessage());
        }
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getName() {
        return name_surname;
    }

    public void setName(String name_surname) {
        this.name_surname = name_surname;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKazanc() {
        return this.kazanc;
    }

    public void setKazanc(String kazanc) {
        this.kazanc = kazanc;
    }

    public static ArrayList<yarismaci> fromJson(JSONArray jsonObjects) {
        ArrayList<yarismaci> yarismacilar = new ArrayList<yarismaci>();
        for (int i = 0; i < jsonObjects.length(); i++) {
            try {
                // This writes the rank into the caller's JSON objects as well. For example, the
                // third element gets SiralamaNo 3, and getString returns it as "3".
                jsonObjects.getJSONObject(i).put("SiralamaNo", i + 1);
                yarismacilar.add(new yarismaci(jsonObjects.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return yarismacilar;
    }

}
