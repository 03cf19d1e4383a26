/*
 * Lays out a grid whose columns each hold three cells, read from numberList, numberListR2 and
 * numberListR3 at the adapter position, using the dashboard_numbers_two layout. Each cell pairs a
 * plain TextView with an alternate one holding the same text, and marking a cell means hiding the
 * plain view and showing the alternate. Cells in masterListMarked are marked while each column is
 * built. A tap marks the cell when its number is in highlightColour or masterListDrawNumbers, and
 * it also reports the number and the ticket string to ListAdapterListener when the bogey flag is
 * false.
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

public class GridRowNumTwoAdapter extends BaseAdapter {

    /**
     * Drives getCount, while the R2 and R3 lists are read at the same positions, so they need at
     * least as many elements to avoid IndexOutOfBoundsException.
     */
    private List<String> numberList;
    private List<String> numberListR2;
    private List<String> numberListR3;
    private Context mContext;
    /**
     * Consulted only in the tap handlers, with no null check, so both must be non-null before the
     * user taps a cell.
     */
    private List<String> highlightColour;
    private List<String> masterListDrawNumbers;
    /**
     * Optional: when it is null, cells start unmarked.
     */
    private List<String> masterListMarked;
    private String ticket;
    private ListAdapterListener mListener;
    /**
     * Set once in the constructor. When it is true, taps still change visibility but never call
     * the listener.
     */
    private Boolean mBogeyFlag;

    public GridRowNumTwoAdapter(Context mContext, List<String> numberList, List<String> numberListR2, List<String> numberListR3,List<String> highlightColour,List<String> masterListDrawNumbers,List<String> masterListMarked,String ticket,boolean flag ,ListAdapterListener mListener) {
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
        View rowView = inflater.inflate(R.layout.dashboard_numbers_two, viewGroup,
                false);
        final TextView textFirstRowNumber = (TextView) rowView.findViewById(R.id.txt_numbers);
        final TextView textSecondRowNumber =  (TextView) rowView.findViewById(R.id.txt_numbers1);
        final TextView textThirdRowNumber =  (TextView) rowView.findViewById(R.id.txt_numbers2);

        // The alternate views get the same text as their plain partners, so a mark swaps only
        // which view is visible.
        final TextView textFirstRowNumber1 = (TextView) rowView.findViewById(R.id.txt_numbers10);
        final TextView textSecondRowNumber1 =  (TextView) rowView.findViewById(R.id.txt_numbers11);
        final TextView textThirdRowNumber1=  (TextView) rowView.findViewById(R.id.txt_numbers21);

        // A value of "0" is an empty slot, shown as a single space in both views, with no mark
        // check. For example, numberListR3 ["0"] leaves the bottom cell of column 0 empty.
        if (numberList.get(position).equalsIgnoreCase("0")) {
            textFirstRowNumber.setText(" ");
            textFirstRowNumber1.setText(" ");
        } else {
            textFirstRowNumber.setText(numberList.get(position));
            textFirstRowNumber1.setText(numberList.get(position));
            String number = String.valueOf(numberList.get(position));

            // Marks for numbers in masterListMarked are applied on each build, so rebuilt columns
            // keep showing them.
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

        // The number is read from the list when tapped. Click listeners exist only on the plain
        // views, so once a cell is swapped, its visible alternate has no listener from this
        // adapter.
        textFirstRowNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String number = String.valueOf(numberList.get(position));
                // Membership in either list leads to the same swap, and a number found in neither
                // leaves the cell as it is.
                if(highlightColour.contains(number)) {
                    textFirstRowNumber.setVisibility(View.GONE);
                    textFirstRowNumber1.setVisibility(View.VISIBLE);
                }
                else if (masterListDrawNumbers.contains(number)){
                    textFirstRowNumber.setVisibility(View.GONE);
                    textFirstRowNumber1.setVisibility(View.VISIBLE);

                }
                // Every non-blank tap is reported while mBogeyFlag is false, whether or not the
                // cell was swapped. For example, tapping "61" with neither list holding it calls
                // onClickAtOKButton("61", ticket).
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
     * Callback for reported taps, carrying the tapped number as a string and the ticket given to
     * the constructor.
     */
    public interface ListAdapterListener {
        void onClickAtOKButton(String number, String ticket);

    }
}
