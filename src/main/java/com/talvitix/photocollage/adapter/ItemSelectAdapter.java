/*
 * Adapts an array of image resource ids to a RecyclerView of image items and keeps one position
 * highlighted by switching between two background resources. selectedPosition is the shared state:
 * onBindViewHolder reads it to draw items as they come on screen, while taps (onClick) and
 * selectItem repaint the old and new visible items directly and then update it. Both paths report
 * the new position to the selection listener, but only taps also call the item click listener. The
 * adapter must be attached to a RecyclerView first, since both paths look items up through it.
 */
package com.talvitix.photocollage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvitix.photocollage.R;

public class ItemSelectAdapter extends RecyclerView.Adapter<ItemSelectAdapter.ItemViewHolder> implements View.OnClickListener{

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ItemViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.item_image);
        }

        public void bindImage(int imageResId) {
            this.imageView.setImageResource(imageResId);
        }

        public void bindClickListener(final OnItemClickListener listener) {
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged(int position);
    }

    /**
     * Set in onAttachedToRecyclerView; onClick and selectItem use it to turn views into positions
     * and positions into holders.
     */
    RecyclerView recyclerView;

    public int[] imageResIds;
    OnItemClickListener itemClickListener;
    OnSelectionChangedListener selectionListener;
    /**
     * Both backgrounds are drawable resource ids passed to setBackgroundResource.
     */
    int selectedBackground;
    int unselectedBackground;
    /**
     * Last view painted as selected, or null when selectItem targets a position with no visible
     * holder.
     */
    View selectedView;
    /**
     * Starts at the constructor's defaultSelectedPosition, which is drawn selected until another
     * position is set.
     */
    private int selectedPosition;
    /**
     * The selection listener is not set here; setSelectionListener must be called before any tap
     * or selectItem, since both call it without a null check.
     */
    public ItemSelectAdapter(int[] imageResIds, OnItemClickListener clickListener, int unselectedBg, int selectedBg, int defaultSelectedPosition) {
        this.imageResIds = imageResIds;
        itemClickListener = clickListener;
        unselectedBackground = unselectedBg;
        selectedBackground = selectedBg;
        selectedPosition = defaultSelectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.bindImage(imageResIds[position]);
        // With selectedPosition 2, position 2 gets selectedBackground and every other position
        // gets unselectedBackground, so recycled views never keep a stale highlight.
        holder.itemView.setBackgroundResource(position == selectedPosition ? selectedBackground : unselectedBackground);
    }

    @Override
    public int getItemCount() {
        return imageResIds.length;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so RecyclerView assigns default layout params instead of those
        // on the item's XML root.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter, null);
        ItemViewHolder holder = new ItemViewHolder(view);
        holder.bindClickListener(itemClickListener);
        // A single listener serves every item; onClick works out the position from the view
        // itself.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Stores the position and notifies the listener, but repaints nothing; visible backgrounds
     * change only in onClick, selectItem or the next bind.
     */
    public void  setSelectedPosition(int position) {
        selectedPosition = position;
        selectionListener.onSelectionChanged(position);
    }
    public void setSelectionListener(OnSelectionChangedListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public void onClick(View view) {
        // Can be RecyclerView.NO_POSITION (-1) while the view is detached or waiting for layout;
        // such a tap selects nothing.
        int position = recyclerView.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        // 取消之前选中的项
        RecyclerView.ViewHolder previousHolder = recyclerView.findViewHolderForAdapterPosition(selectedPosition);
        // The previous holder is null when that item is off screen; it is repainted from
        // selectedPosition when bound again.
        if (previousHolder != null && previousHolder.itemView != null) {
            previousHolder.itemView.setBackgroundResource(unselectedBackground);
        }

        // 更新选中的位置
        selectedPosition = position;

        // 通知 selectionListener
        selectionListener.onSelectionChanged(position);

        // 设置点击项的背景
        view.setBackgroundResource(selectedBackground);

        // Trace: with 2 selected, a tap on 5 unpaints item 2, sets selectedPosition to 5, notifies
        // the selection listener, highlights the view, then calls onItemClick(5).
        selectedView = view;
        itemClickListener.onItemClick(position);
    }

    /**
     * Selects a position from code: it repaints and notifies the selection listener, but does not
     * call the item click listener.
     */
    public void selectItem(int position) {
        // Found by adapter position, as the previous selection may come from the initial bind or a
        // tap; an item off screen is drawn again from selectedPosition when it comes back.
        RecyclerView.ViewHolder previousHolder = recyclerView.findViewHolderForAdapterPosition(selectedPosition);
        if (previousHolder != null) {
            previousHolder.itemView.setBackgroundResource(unselectedBackground);
        }

        RecyclerView.ViewHolder newHolder = recyclerView.findViewHolderForAdapterPosition(position);
        // The new holder is null when the position is off screen, which is why the highlight is
        // skipped; binding applies it later.
        selectedView = newHolder == null ? null : newHolder.itemView;

        if (selectedView != null) {
            selectedView.setBackgroundResource(selectedBackground);
        }
        setSelectedPosition(position);
    }
}
