/*
 * Checks how GridRowNumberAdapter draws and reports the cells of one ticket. It builds the same
 * two-column adapter twice, once with the bogey argument false and once true. Each time it
 * inflates both cells with a null convertView and taps their views. Blank and marked cells are
 * checked by visibility. The listener records number plus ticket id, and the test compares the
 * record from both passes at the end.
 */
package com.brarira.tambola.adapters;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brarira.tambola.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GridRowNumberAdapterTest {

    @Test
    public void cellsShowBlanksAndMarksAndReportTapsOnlyWhileNotBogey() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(context);
        List<String> heard = new ArrayList<>();
        // heard collects across both passes, so the final check shows what each pass added.
        for (boolean bogey : new boolean[] {false, true}) {
            GridRowNumberAdapter adapter = new GridRowNumberAdapter(context, Arrays.asList("1", "2"),
                    Arrays.asList("0", "33"), Arrays.asList("8", "50"), Arrays.asList("33"), new ArrayList<>(),
                    Arrays.asList("8"), "t1", bogey, (number, ticket) -> heard.add(number + ticket));
            View first = adapter.getView(0, null, parent);
            // A "0" entry, here position 0 in the second list, is shown as a single space.
            assertEquals(" ", ((TextView) first.findViewById(R.id.txt_numbers1)).getText().toString());
            // Position 0's value in the third list, 8, also appears in the list ["8"], and for
            // that cell the view txt_numbers21 shows in place of txt_numbers2.
            assertEquals(View.GONE, first.findViewById(R.id.txt_numbers2).getVisibility());
            assertEquals(View.VISIBLE, first.findViewById(R.id.txt_numbers21).getVisibility());
            // This tap on the blank cell must report nothing.
            first.findViewById(R.id.txt_numbers1).performClick();

            View second = adapter.getView(1, null, parent);
            second.findViewById(R.id.txt_numbers1).performClick();
            // Position 1's 33 is in the list ["33"], and after the tap its plain view is gone and
            // txt_numbers11 shows.
            assertEquals(View.GONE, second.findViewById(R.id.txt_numbers1).getVisibility());
            assertEquals(View.VISIBLE, second.findViewById(R.id.txt_numbers11).getVisibility());
            second.findViewById(R.id.txt_numbers2).performClick();
            // The tapped 50 stays visible right after the tap.
            assertEquals(View.VISIBLE, second.findViewById(R.id.txt_numbers2).getVisibility());
        }
        // Only the false pass reported, 33 then 50 in tap order, while the blank tap and every tap
        // of the true pass added nothing.
        assertEquals(Arrays.asList("33t1", "50t1"), heard);
    }
}
