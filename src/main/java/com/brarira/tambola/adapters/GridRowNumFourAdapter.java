/*
 * Fills a grid in which each adapter position is a column of three cells, taken from numberList,
 * numberListR2 and numberListR3 at the same index. Every cell has a pair of TextViews, a plain one
 * and an alternate one, and marking a cell hides the plain view and shows the alternate. getView
 * first marks the cells already in masterListMarked. It then attaches tap handlers that mark a
 * cell whose number is in highlightColour or masterListDrawNumbers, and that report the tap with
 * the ticket string through ListAdapterListener.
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

public class GridRowNumFourAdapter extends BaseAdapter {

    /**
     * Sets the item count. numberListR2 and numberListR3 are read at the same positions, so each
     * must have at least as many entries, or getView throws IndexOutOfBoundsException.
     */
    private List<String> numberList;
    private List<String> numberListR2;
    private List<String> numberListR3;
    private Context mContext;
    /**
     * Read only inside the tap handlers, with no null check, so both must be non-null before any
     * cell is tapped.
     */
    private List<String> highlightColour;
    private List<String> masterListDrawNumbers;
    /**
     * May be null, in which case every non-blank cell starts unmarked.
     */
    private List<String> masterListMarked;
    private String ticket;
    private ListAdapterListener mListener;
    /**
     * Fixed at construction. When it is true, taps still swap the views, but the listener is never
     * called.
     */
    private Boolean mBogeyFlag;

    public GridRowNumFourAdapter(Context mContext, List<String> numberList, List<String> numberListR2, List<String> numberListR3,List<String> highlightColour,List<String> masterListDrawNumbers,List<String> masterListMarked,String ticket,boolean flag ,ListAdapterListener mListener) {
        this.mContext = mContext;
        this.numberList = numberList;
        this.numberListR2 =  numberListR2;
        this.numberListR3 =  numberListR3;
        this.highlightColour = highlightColour;
        this.masterListDrawNumbers = masterListDrawNumbers;
        this.masterListMarked = masterListMarked;
        this.ticket = ticket;
        this.mBogeyFlag = flag;
        this.mListener = mListener;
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.dashboard_numbers_four, viewGroup,
                false);
        final TextView textFirstRowNumber = (TextView) rowView.findViewById(R.id.txt_numbers);
        final TextView textSecondRowNumber =  (TextView) rowView.findViewById(R.id.txt_numbers1);
        final TextView textThirdRowNumber =  (TextView) rowView.findViewById(R.id.txt_numbers2);

        // The alternate views get the same text as the plain ones, so swapping visibility changes
        // only which view is seen, not the number shown.
        final TextView textFirstRowNumber1 = (TextView) rowView.findViewById(R.id.txt_numbers10);
        final TextView textSecondRowNumber1 =  (TextView) rowView.findViewById(R.id.txt_numbers11);
        final TextView textThirdRowNumber1=  (TextView) rowView.findViewById(R.id.txt_numbers21);

        // The string "0" marks an empty cell: both views show a single space and the marked check
        // is skipped. For example, numberList ["5","0"] gives a blank top cell at position 1.
        if (numberList.get(position).equalsIgnoreCase("0")) {
            textFirstRowNumber.setText(" ");
            textFirstRowNumber1.setText(" ");
        } else {
            textFirstRowNumber.setText(numberList.get(position));
            textFirstRowNumber1.setText(numberList.get(position));
            String number = String.valueOf(numberList.get(position));

            // Cells whose number is in masterListMarked start swapped, so the marks held there are
            // applied again on every getView call.
            if (masterListMarked != null) {
                if (masterListMarked.contains(number)) {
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

            if (masterListMarked != null) {
                if (masterListMarked.contains(number)) {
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

            if (masterListMarked != null) {
                if (masterListMarked.contains(number)) {
                    textThirdRowNumber.setVisibility(View.GONE);
                    textThirdRowNumber1.setVisibility(View.VISIBLE);
                }
            }
        }

        // The number is read again from the list at tap time. Only the plain views get click
        // listeners, so once a cell has swapped, the visible alternate view has no listener set
        // here and further taps on it are not handled by this adapter.
        textFirstRowNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String number = String.valueOf(numberList.get(position));
                // Both branches do the same swap, so a number in either list gets marked, and a
                // number in neither list is left as is.
                if(highlightColour.contains(number)) {
                    textFirstRowNumber.setVisibility(View.GONE);
                    textFirstRowNumber1.setVisibility(View.VISIBLE);
                }
                else if (masterListDrawNumbers.contains(number)){
                    textFirstRowNumber.setVisibility(View.GONE);
                    textFirstRowNumber1.setVisibility(View.VISIBLE);

                }
                // The listener fires for any non-blank number while mBogeyFlag is false, even one
                // that is in neither list. For example, tapping "42" when neither list holds it
                // still calls onClickAtOKButton("42", ticket), with no swap.
                if (!number.equalsIgnoreCase("0")) {
                    if (!mBogeyFlag) {
                        mListener.onClickAtOKButton(number, ticket);
                    }

                }
            }
        });
        textSecondRowNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String number = String.valueOf(numberListR2.get(position));
                if(highlightColour.contains(number)) {
                    textSecondRowNumber.setVisibility(View.GONE);
                    textSecondRowNumber1.setVisibility(View.VISIBLE);
                }
                else if (masterListDrawNumbers.contains(number)){
                    textSecondRowNumber.setVisibility(View.GONE);
                    textSecondRowNumber1.setVisibility(View.VISIBLE);

                }
                if (!number.equalsIgnoreCase("0")) {
                    if (!mBogeyFlag) {
                        mListener.onClickAtOKButton(number, ticket);
                    }
                }
            }
        });

        textThirdRowNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String number = String.valueOf(numberListR3.get(position));
                if(highlightColour.contains(number)) {
                    textThirdRowNumber.setVisibility(View.GONE);
                    textThirdRowNumber1.setVisibility(View.VISIBLE);
                }
                else if (masterListDrawNumbers.contains(number)){
                    textThirdRowNumber.setVisibility(View.GONE);
                    textThirdRowNumber1.setVisibility(View.VISIBLE);
                }
                if (!number.equalsIgnoreCase("0")) {
                    if (!mBogeyFlag) {
                        mListener.onClickAtOKButton(number, ticket);
                    }
                }
            }
        });

        return rowView;
    }

    /**
     * Receives each reported tap: the tapped number as a string, plus the ticket string given to
     * the constructor.
     */
    public interface ListAdapterListener {
        void onClickAtOKButton(String number, String ticket);

    }
}
