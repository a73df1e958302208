/*
 * Backs a list view of contestants: each row is inflated from the rekorlar layout and filled from
 * one yarismaci in the list given to the constructor. The adapter keeps a reference to that list,
 * so count, items and rows follow whatever the caller later changes in it. Item ids are simply
 * positions.
 */
package com.belmelia.zenginol;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class YarismaciAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private ArrayList<yarismaci> yarismaciArrayList;

    public YarismaciAdapter(Activity activity, ArrayList<yarismaci> listeYarismaci) {
        // The inflater comes from the activity, so the inflated rows use that activity's theme.
        mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Cache the users
        this.yarismaciArrayList = listeYarismaci;

    }

    @Override
    public int getCount() {
        return yarismaciArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return yarismaciArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on every call, and the recycled view argument is not used, so
        // each call builds new TextViews.
        View vi = mInflater.inflate(R.layout.rekorlar, null);
        TextView id_textview = vi.findViewById(R.id.textView_ID);
        TextView name_textview = vi.findViewById(R.id.yarismaciAdSoyad);
        TextView city_textview = vi.findViewById(R.id.yarismaciMemleket);
        TextView age_textview = vi.findViewById(R.id.yarismaciYas);
        TextView kazanc_textview = vi.findViewById(R.id.yarismaciKazanc);
        yarismaci yarismaciObjesi = yarismaciArrayList.get(i);
        // If any getter returns null, toString throws and the catch swallows it. The TextViews
        // after that point keep their layout text; for example, a null age leaves both age and
        // kazanc unfilled.
        try {
            id_textview.setText(yarismaciObjesi.getId());
            name_textview.setText(yarismaciObjesi.getName());
            city_textview.setText(yarismaciObjesi.getCity());
            age_textview.setText(yarismaciObjesi.getAge().toString());
            kazanc_textview.setText(yarismaciObjesi.getKazanc().toString());

        } catch (Exception ex) {
        }
        return vi;
    }

}
