/*
 * Builds a grid of three-cell columns from numberList, numberListR2 and numberListR3, all indexed
 * by the same adapter position, and inflates dashboard_numbers_three for each column. Each cell
 * holds a plain TextView and an alternate TextView with the same text, and a cell is shown as
 * marked by hiding the plain one. Marks come from two sources: masterListMarked when the column is
 * built, and a tap on a number listed in highlightColour or masterListDrawNumbers. Taps on
 * non-blank cells are passed on to ListAdapterListener together with the ticket string, unless the
 * bogey flag is set.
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

public class GridRowNumThreeAdapter extends BaseAdapter {

    /**
     * Its size alone decides getCount, so numberListR2 and numberListR3 must be at least as long,
     * or get(position) on them throws IndexOutOfBoundsException.
     */
    private List<String> numberList;
    private List<String> numberListR2;
    private List<String> numberListR3;
    private Context mContext;
    /**
     * Used only when a cell is tapped and never checked for null, so both lists must exist by the
     * time the grid is interactive.
     */
    private List<String> highlightColour;
    private List<String> masterListDrawNumbers;
    /**
     * Null is allowed and simply means that no cell is pre-marked.
     */
    private List<String> masterListMarked;
    private String ticket;
    private ListAdapterListener mListener;
    /**
     * Boxed from the primitive constructor argument, so it is never null. When it is true, no tap
     * reaches the listener.
     */
    private Boolean mBogeyFlag;

    public GridRowNumThreeAdapter(Context mContext, List<String> numberList, List<String> numberListR2, List<String> numberListR3,List<String> highlightColour,List<String> masterListDrawNumbers,List<String> masterListMarked,String ticket,boolean flag ,ListAdapterListener mListener) {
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
        View rowView = inflater.inflate(R.layout.dashboard_numbers_three, viewGroup,
                false);
        final TextView textFirstRowNumber = (TextView) rowView.findViewById(R.id.txt_numbers);
        final TextView textSecondRowNumber =  (TextView) rowView.findViewById(R.id.txt_numbers1);
        final TextView textThirdRowNumber =  (TextView) rowView.findViewById(R.id.txt_numbers2);

        // Each cell's alternate view carries the same number as its plain view, and swapping
        // visibility between the two is how a mark appears.
        final TextView textFirstRowNumber1 = (TextView) rowView.findViewById(R.id.txt_numbers10);
        final TextView textSecondRowNumber1 =  (TextView) rowView.findViewById(R.id.txt_numbers11);
        final TextView textThirdRowNumber1=  (TextView) rowView.findViewById(R.id.txt_numbers21);

        // "0" denotes an empty slot: both views are set to a single space, and no marking check
        // runs. For example, numberListR2 ["0","31"] leaves the middle cell of column 0 blank.
        if (numberList.get(position).equalsIgnoreCase("0")) {
            textFirstRowNumber.setText(" ");
            textFirstRowNumber1.setText(" ");
        } else {
            textFirstRowNumber.setText(numberList.get(position));
            textFirstRowNumber1.setText(numberList.get(position));
            String number = String.valueOf(numberList.get(position));

            // Applies the existing marks, so a column built again for a number in masterListMarked
            // shows its alternate view from the start.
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

        // Looks up the number again on each tap. Listeners are attached only to the plain views,
        // so after the swap the shown alternate view has no handler set by this adapter.
        textFirstRowNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String number = String.valueOf(numberList.get(position));
                // Either list triggers the same swap, so their order does not matter. A number in
                // neither list leaves the cell unchanged.
                if(highlightColour.contains(number)) {
                    textFirstRowNumber.setVisibility(View.GONE);
                    textFirstRowNumber1.setVisibility(View.VISIBLE);
                }
                else if (masterListDrawNumbers.contains(number)){
                    textFirstRowNumber.setVisibility(View.GONE);
                    textFirstRowNumber1.setVisibility(View.VISIBLE);

                }
                // Blank cells never notify the listener, but any other number does while
                // mBogeyFlag is false, whether or not it was swapped. For example, a tap on "8"
                // that is in neither list still calls onClickAtOKButton("8", ticket).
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
     * The callback for taps: it gets the tapped number as a string, plus this adapter's ticket
     * value.
     */
    public interface ListAdapterListener {
        void onClickAtOKButton(String number, String ticket);

    }
}
