/*
 * Tests MainActivity's list and preview together. After laying the list out at a fixed size, it
 * reads each on-screen item's background color to find which adapter positions are drawn selected.
 * It also reads which drawable resource the preview was made from. A tap, a selectItem call and a
 * custom default selection must each leave exactly one item selected on screen and, where the
 * activity's listener is attached, the matching preview.
 */
package com.talvitix.photocollage.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvitix.photocollage.R;
import com.talvitix.photocollage.adapter.ItemSelectAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The image list of the main screen and its single selection. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity main;
    private RecyclerView list;
    private ImageView preview;

    @Before
    public void setUp() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = main.findViewById(R.id.image_list);
        preview = main.findViewById(R.id.preview);
    }

    /**
     * Binds the on-screen view holders by measuring and laying out the list at 320 px wide and at
     * most 200 px high. The looper is idled first, so posted updates are applied.
     */
    private void layOut() {
        shadowOf(getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 320, list.getMeasuredHeight());
    }

    /** The adapter positions of the items on screen that are drawn selected. */
    private List<Integer> selectedOnScreen() {
        // Items are told apart only by background color, so the selected and unselected color
        // resources must differ.
        int selected = main.getColor(R.color.item_selected);
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            // Assumes every item background is a ColorDrawable; any other background throws
            // ClassCastException.
            if (((ColorDrawable) item.getBackground()).getColor() == selected) {
                // Takes the adapter position, not the child index, so the result stays right after
                // scrolling.
                positions.add(list.getChildAdapterPosition(item));
            }
        }
        return positions;
    }

    private int previewImage() {
        // getCreatedFromResId gives the resource id the drawable was loaded from, which can be
        // compared with R.drawable ids.
        return shadowOf(preview.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void everyImageIsListedAndATapMovesTheSelection() {
        layOut();
        assertEquals(MainActivity.IMAGES.length, list.getAdapter().getItemCount());
        // Position 0 is the activity's default selection, with image_1 as its preview.
        assertEquals(List.of(0), selectedOnScreen());
        assertEquals(R.drawable.image_1, previewImage());

        // findViewHolderForAdapterPosition(2) finds a holder only because item 2 lies within the
        // laid-out width.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        layOut();
        // Only position 2 is selected now, so the old selection was redrawn as unselected.
        assertEquals(List.of(2), selectedOnScreen());
        assertEquals(R.drawable.image_3, previewImage());
    }

    @Test
    public void selectItemSelectsThatAdapterPositionOnly() {
        layOut();
        ItemSelectAdapter adapter = (ItemSelectAdapter) list.getAdapter();
        adapter.selectItem(3);
        assertEquals(List.of(3), selectedOnScreen());
        assertEquals(R.drawable.image_4, previewImage());

        int last = MainActivity.IMAGES.length - 1;
        // Scrolls so the last item gets a view holder; otherwise the selection check could not see
        // it.
        list.scrollToPosition(last);
        layOut();
        // After the scroll, child indices differ from adapter positions, which checks that
        // selectItem uses adapter positions.
        adapter.selectItem(last);
        assertEquals(List.of(last), selectedOnScreen());
        assertEquals(R.drawable.image_6, previewImage());
    }

    @Test
    public void theCallersDefaultSelectionIsKept() {
        // Passes a null click listener and default position 2. This adapter has no selection
        // listener, so the preview is not checked.
        ItemSelectAdapter adapter = new ItemSelectAdapter(MainActivity.IMAGES, null, R.color.item_unselected, R.color.item_selected, 2);
        list.setAdapter(adapter);
        layOut();
        assertEquals(2, adapter.getSelectedPosition());
        assertEquals(List.of(2), selectedOnScreen());
    }
}
