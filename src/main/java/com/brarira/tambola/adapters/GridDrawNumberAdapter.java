/*
 * Shows each number of numberList in its own grid cell, and greys out any number that appears in
 * neither highlightColour nor masterListDrawNumbers. Both lists are matched against String.valueOf
 * of the Integer, so they must hold decimal strings such as "17".
 */
package com.brarira.tambola.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarira.tambola.R;

import java.util.ArrayList;
import java.util.List;

public class GridDrawNumberAdapter extends BaseAdapter {

    private List<Integer> numberList;
    private Context mContext;
    private List<String> highlightColour;
    private List<String> masterListDrawNumbers;

    public GridDrawNumberAdapter(Context mContext, ArrayList<Integer> numberList,List<String> highlightColour, List<String> masterListDrawNumbers) {
        this.mContext = mContext;
        this.numberList = numberList;
        this.highlightColour = highlightColour;
        this.masterListDrawNumbers = masterListDrawNumbers;
    }

    @Override
    public int getCount() {
        return numberList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call, and the recycled view argument is not used.
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.dashboard_display, viewGroup,
                false);
        TextView textDrawNumber = (TextView) rowView.findViewById(R.id.txt_display_numbers);

        String number = String.valueOf(numberList.get(position));

        // The first two branches only set the text and keep the layout's default colour. For
        // example, 17 stays in the default colour if either list holds "17", and is set to
        // color_grey2 if neither does.
        if(highlightColour.contains(number)) {
            textDrawNumber.setText(number);
        }
        else if (masterListDrawNumbers.contains(number)){
            textDrawNumber.setText(number);
        }
        else {
            textDrawNumber.setText(number);
            textDrawNumber.setTextColor(mContext.getResources().getColor(R.color.color_grey2));
        }
        return rowView;
    }
}
