/*
 * Binds a list of baraj items to list rows. Each row is inflated from listview_item and filled
 * with the item's name text and thumbnail image, and the row's position doubles as its id.
 */
package com.belmelia.zenginol;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class BarajAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private ArrayList<baraj> BarajArrayList;

    /**
     * Keeps the caller's list reference, so items added to or removed from that list show up after
     * the adapter is notified to refresh.
     */
    public BarajAdapter(Activity activity, ArrayList<baraj> listArray) {
        mInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        BarajArrayList = listArray;
    }

    @Override
    public int getCount() {
        return BarajArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return BarajArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View v, ViewGroup parent) {

        // Inflates a new row on every call, without a parent, and fills it from the item at this
        // position. The thumb value is used as a drawable resource id.
        View vi = mInflater.inflate(R.layout.listview_item, null);

        TextView tv_isim = vi.findViewById(R.id.menu_list_row_textview_barajName);
        ImageView iv = vi.findViewById(R.id.menu__list_row_imageview_barajThumb);
        baraj br = BarajArrayList.get(position);
        tv_isim.setText(br.getbarajName());
        iv.setImageResource(br.getbarajThumb());


        return vi;
    }

}
