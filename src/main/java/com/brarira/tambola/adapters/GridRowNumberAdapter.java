/*
 * Displays a bingo-style ticket as columns of cells, one cell per list position, and reports taps
 * on numbers to a listener. Each cell stacks three rows taken from numberList, numberListR2 and
 * numberListR3 at the same index, and every row has two text views: a plain number view and a dot
 * view carrying the same text. getView blanks any "0" entry and, for numbers already in
 * masterListMarked, hides the number view and shows the dot view. A tap swaps the views the same
 * way when the number is in highlightColour or masterListDrawNumbers, then passes the number and
 * ticket to ListAdapterListener unless the number is "0" or mBogeyFlag is set.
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

import java.util.List;

public class GridRowNumberAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> numberList;
    private List<String> numberListR2;
    private List<String> numberListR3;
    /**
     * A tapped number found in this list has its number view hidden and its dot view shown; it is
     * checked before masterListDrawNumbers.
     */
    private List<String> highlightColour;
    /**
     * Second list checked on a tap; a match gives the same swap as highlightColour, so a number in
     * either list ends up as a dot.
     */
    private List<String> masterListDrawNumbers;
    /**
     * May be null, in which case getView marks nothing and cells only change when tapped.
     */
    private List<String> masterListMarked;
    /**
     * Passed unchanged to the listener with every reported tap, so the receiver can tell which
     * ticket the number came from.
     */
    private String ticket;
    /**
     * Boxed from the constructor's primitive boolean, so it is never null when unboxed in the
     * click handlers; when true, taps still swap views but nothing is reported.
     */
    private Boolean mBogeyFlag;

    //Interface
    private ListAdapterListener mListener;

    /**
     * The lists are stored by reference, so later changes a caller makes to them show up in the
     * next getView or tap without building a new adapter.
     */
    public GridRowNumberAdapter(Context mContext, List<String> numberList, List<String> numberListR2,
                                List<String> numberListR3, List<String> highlightColour, List<String> masterListDrawNumbers,
                                List<String> masterListMarked, String ticket, boolean mBogeyFlag, ListAdapterListener listener) {
        this.mContext = mContext;
        this.numberList = numberList;
        this.numberListR2 = numberListR2;
        this.numberListR3 = numberListR3;
        this.highlightColour = highlightColour;
        this.masterListDrawNumbers = masterListDrawNumbers;
        this.masterListMarked = masterListMarked;
        this.ticket = ticket;
        this.mBogeyFlag = mBogeyFlag;
        mListener = listener;
    }

    @Override
    public int getCount() {
        // The cell count comes from numberList alone, so numberListR2 and numberListR3 must hold
        // at least as many entries or getView throws IndexOutOfBoundsException at the first
        // position beyond their length.
        return numberList.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed; getView reads each cell straight from the three lists by
        // position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final LayoutInflater layoutInflater = (LayoutInflater)mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new view is inflated on every call and the passed convertView is discarded, so
        // visibility changes made to a cell earlier never carry over to the cell built here.
        convertView = layoutInflater.inflate(R.layout.dashboard_numbers,
                parent, false);
        /* Creating text views of each number list */
        final TextView textFirstRowNumber = (TextView) convertView.findViewById(R.id.txt_numbers);
        final TextView textSecondRowNumber = (TextView) convertView.findViewById(R.id.txt_numbers1);
        final TextView textThirdRowNumber = (TextView) convertView.findViewById(R.id.txt_numbers2);

        /* Cross Dots*/
        final TextView textFirstRowNumber1 = (TextView) convertView.findViewById(R.id.txt_numbers10);
        final TextView textSecondRowNumber1 = (TextView) convertView.findViewById(R.id.txt_numbers11);
        final TextView textThirdRowNumber1 = (TextView) convertView.findViewById(R.id.txt_numbers21);

        // "0" marks an empty slot: both views are blanked, no visibility is changed, and the
        // marked-list check is skipped.
        if (numberList.get(position).equalsIgnoreCase("0")) {
            textFirstRowNumber.setText(" ");
            textFirstRowNumber1.setText(" ");
        } else {
            textFirstRowNumber.setText(numberList.get(position));
            textFirstRowNumber1.setText(numberList.get(position));
            String number = String.valueOf(numberList.get(position));
            // Example: with masterListMarked holding "23" and numberList at this position holding
            // "23", the number view is hidden and the dot view shown at bind time, before any tap.
            if (masterListMarked != null){
                if (masterListMarked.contains(number)){
                    textFirstRowNumber.setVisibility(View.GONE);
                    textFirstRowNumber1.setVisibility(View.VISIBLE);
                }
            }
        }

        if (numberListR2.get(position).equalsIgnoreCase("0")) {
            textSecondRowNumber.setText(" ");
            textSecondRowNumber1.setText(" ");
        } else {
            textSecondRowNumber.setText(numberListR2.get(position));
            textSecondRowNumber1.setText(numberListR2.get(position));
            String number = String.valueOf(numberListR2.get(position));
            if (masterListMarked != null){
                if (masterListMarked.contains(number)){
                    textSecondRowNumber.setVisibility(View.GONE);
                    textSecondRowNumber1.setVisibility(View.VISIBLE);
                }
            }
        }

        if (numberListR3.get(position).equalsIgnoreCase("0")) {
            textThirdRowNumber.setText(" ");
            textThirdRowNumber1.setText(" ");
        } else {
            textThirdRowNumber.setText(numberListR3.get(position));
            textThirdRowNumber1.setText(numberListR3.get(position));
            String number = String.valueOf(numberListR3.get(position));
            if (masterListMarked != null){
                if (masterListMarked.contains(number)){
                    textThirdRowNumber.setVisibility(View.GONE);
                    textThirdRowNumber1.setVisibility(View.VISIBLE);
                }
            }
        }

        // position is captured when the view is built, so the handler reads whatever numberList
        // holds at that index when the tap happens.
        textFirstRowNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = String.valueOf(numberList.get(position));
                // colour is change as dot grey in my ticket
                if (highlightColour.contains(number)){
                    textFirstRowNumber.setVisibility(View.GONE);
                    textFirstRowNumber1.setVisibility(View.VISIBLE);
                }else if (masterListDrawNumbers.contains(number)){// main grid drawn number is added as dot in my ticket
                    textFirstRowNumber.setVisibility(View.GONE);
                    textFirstRowNumber1.setVisibility(View.VISIBLE);
                }
                // An empty cell still reaches this point after the list checks; it is only kept
                // from reaching the listener.
                if (!number.equalsIgnoreCase("0")){
                    if (!mBogeyFlag){
                        mListener.onClickAtOKButton(number,ticket);
                    }

                }
            }
        });

        // Same logic as the first-row handler, reading numberListR2 and swapping the second-row
        // pair.
        textSecondRowNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = String.valueOf(numberListR2.get(position));
                if (highlightColour.contains(number)){
                    textSecondRowNumber.setVisibility(View.GONE);
                    textSecondRowNumber1.setVisibility(View.VISIBLE);
                }else if (masterListDrawNumbers.contains(number)){
                    textSecondRowNumber.setVisibility(View.GONE);
                    textSecondRowNumber1.setVisibility(View.VISIBLE);
                }
                if (!number.equalsIgnoreCase("0")){
                    if (!mBogeyFlag){
                        mListener.onClickAtOKButton(number,ticket);
                    }
                }
            }
        });

        // Same logic again for the third row, reading numberListR3.
        textThirdRowNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = String.valueOf(numberListR3.get(position));
                if (highlightColour.contains(number)){
                    textThirdRowNumber.setVisibility(View.GONE);
                    textThirdRowNumber1.setVisibility(View.VISIBLE);
                }else if (masterListDrawNumbers.contains(number)){
                    textThirdRowNumber.setVisibility(View.GONE);
                    textThirdRowNumber1.setVisibility(View.VISIBLE);
                }
                if (!number.equalsIgnoreCase("0")){
                    if (!mBogeyFlag){
                        mListener.onClickAtOKButton(number,ticket);
                    }
                }
            }
        });

        return convertView;
    }

    //Interface of list gets here
    public interface ListAdapterListener {
        /**
         * Receives the tapped number as text together with the adapter's ticket string, and only
         * for non-"0" taps made while mBogeyFlag is false.
         */
        void onClickAtOKButton(String number,String ticket);
    }

}
