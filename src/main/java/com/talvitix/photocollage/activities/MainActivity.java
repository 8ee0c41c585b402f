/*
 * Builds the main screen from a horizontal RecyclerView, backed by ItemSelectAdapter over the
 * IMAGES drawables, and a preview ImageView that follows the adapter's selection. A selection
 * change reaches the selection listener, which swaps the preview. A tap also scrolls the list to
 * the tapped position. At startup the preview is set directly from getSelectedPosition, so it
 * matches the selection before any change.
 */
package com.talvitix.photocollage.activities;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvitix.photocollage.R;
import com.talvitix.photocollage.adapter.ItemSelectAdapter;

/**
 * The main screen: a horizontal list of the app's images with one selected, and the selected image
 * shown large above it.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Package-private; MainActivityTest reads it for the item count and the expected preview
     * resources. Its order is the order of the list.
     */
    static final int[] IMAGES = {R.drawable.image_1, R.drawable.image_2, R.drawable.image_3,
            R.drawable.image_4, R.drawable.image_5, R.drawable.image_6};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        final ImageView preview = findViewById(R.id.preview);
        final RecyclerView imageList = findViewById(R.id.image_list);
        imageList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // The last three arguments are the unselected background color, the selected background
        // color and the initially selected position, here 0.
        ItemSelectAdapter adapter = new ItemSelectAdapter(IMAGES, new ItemSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Brings a tapped item at the edge of the list fully into view.
                imageList.smoothScrollToPosition(position);
            }
        }, R.color.item_unselected, R.color.item_selected, 0);
        adapter.setSelectionListener(new ItemSelectAdapter.OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged(int position) {
                preview.setImageResource(IMAGES[position]);
            }
        });
        imageList.setAdapter(adapter);
        // Shows the initial selection's image, image_1 for position 0, before any tap.
        preview.setImageResource(IMAGES[adapter.getSelectedPosition()]);
    }
}
