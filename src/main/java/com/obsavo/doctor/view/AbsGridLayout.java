/*
 * Builds a grid as a vertical stack of horizontal row layouts, with each row split into
 * equal-weight cells that subclasses create and bind. setNumItems clamps the count, calls
 * onItemsChanged, then runs layoutItems. The hook must set numRows and numColumns before that
 * call, because layoutItems reads them to add or remove rows. It then sets each cell's visibility
 * and click handlers from its position. Each click is reported through one ItemClickListener with
 * the position row * numColumns + column.
 */
package com.obsavo.doctor.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class AbsGridLayout extends LinearLayout {

    /**
     * Receives the tapped cell view and its grid position, counted row by row from 0.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int pos);

        void onItemLongClick(View view, int pos);
    }

    private ItemClickListener itemClickListener;
    private int numItems;
    private int numColumns;
    private int numRows;
    private int spacing;

    public AbsGridLayout(Context context) {
        super(context);
        init();
    }

    public AbsGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @TargetApi(11)
    public AbsGridLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public int getNumItems() {
        return numItems;
    }

    public int getNumColumns() {
        return numColumns;
    }

    public int getNumRows() {
        return numRows;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    /**
     * Negative counts become 0. Passing the current count returns at once, so onItemsChanged is
     * not called and rows are not rebuilt.
     */
    public void setNumItems(int numItems) {
        if (numItems < 0) {
            numItems = 0;
        }
        if (numItems != this.numItems) {
            this.numItems = numItems;
            onItemsChanged();
            layoutItems();
        }
    }

    protected void setNumColumns(int numColumns) {
        this.numColumns = numColumns;
    }

    protected void setNumRows(int numRows) {
        this.numRows = numRows;
    }

    /**
     * Re-runs the layout so every existing cell gets click handlers. After the listener is
     * cleared, old handlers stay attached, but the dispatch methods check for null and do nothing.
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
        layoutItems();
    }

    private final void init() {
        setOrientation(VERTICAL);
    }

    private final void layoutItems() {
        // Compares the wanted row count with the rows that exist. For example, 3 wanted and 1
        // existing adds 2 rows at the end, while 1 wanted and 3 existing removes 2.
        final int numRowsToAdd = getNumRows() - getChildCount();

        if (numRowsToAdd > 0) {
            for (int i = numRowsToAdd; i > 0; i--) {

                LinearLayout row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                // A height of 0 with weight 1 gives every row an equal share of the grid height.
                addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

                // Each new row gets getMaxNumItemsOfRow cells as capacity, and cells beyond
                // numColumns are hidden in the pass below.
                for (int j = 0; j < getMaxNumItemsOfRow(); j++) {
                    LinearLayout.LayoutParams lp =
                            new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
                    int halfSpacing = spacing / 2;
                    // Half the spacing goes on each side so neighbouring cells add up to the full
                    // gap, and the first cell has no left margin. With spacing 10, cell 0 gets
                    // (0,5,5,5) and the others get (5,5,5,5). An odd spacing loses one pixel to
                    // integer division.
                    lp.setMargins(j == 0 ? 0 : halfSpacing, halfSpacing, halfSpacing, halfSpacing);
                    row.addView(createItemView(), lp);
                }
            }
        } else if (numRowsToAdd < 0) {
            // Surplus rows are removed from the top, not the bottom.
            removeViews(0, -numRowsToAdd);
        }
        final int numColumns = getNumColumns();
        final int numItems = getNumItems();
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout row = (LinearLayout) this.getChildAt(i);
            // With the weight sum equal to the column count, each weight-1 cell takes 1/numColumns
            // of the row width. For example, with 4 columns each cell takes a quarter.
            row.setWeightSum(numColumns);
            for (int j = 0; j < row.getChildCount(); j++) {
                View itemView = row.getChildAt(j);
                // With 4 columns, row 1 column 2 is position 6. A cell shows only if it lies
                // inside the column count and its position is below numItems.
                int pos = i * numColumns + j;
                updateItemView(itemView, j < numColumns && pos < numItems, pos);
            }
        }
    }

    /**
     * Every cell is bound, hidden ones included. Hidden cells use INVISIBLE, so they still hold
     * their space and a partly filled last row stays aligned.
     */
    private final void updateItemView(View itemView, final boolean visible, final int pos) {
        bindItemView(itemView);
        itemView.setVisibility(visible ? VISIBLE : INVISIBLE);
        // Hidden cells get null handlers, so taps on empty slots report nothing.
        if (hasItemClickListener()) {
            itemView.setOnClickListener(visible ? new OnClickListener() {

                @Override
                public void onClick(View v) {
                    dispatchItemClick(v, pos);
                }

            } : null);

            itemView.setOnLongClickListener(visible ? new OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    dispatchItemLongClick(v, pos);
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }

            } : null);
        }
    }

    private final boolean hasItemClickListener() {
        return itemClickListener != null;
    }

    private final void dispatchItemClick(View itemView, int pos) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(itemView, pos);
        }
    }

    private final void dispatchItemLongClick(View itemView, int pos) {
        if (itemClickListener != null) {
            itemClickListener.onItemLongClick(itemView, pos);
        }
    }

    /**
     * Called from setNumItems before the layout pass, so this is where subclasses update the row
     * and column counts.
     */
    protected abstract void onItemsChanged();

    /**
     * The number of cells created in each new row, which should be at least the column count.
     */
    protected abstract int getMaxNumItemsOfRow();

    protected abstract View createItemView();

    protected abstract void bindItemView(View itemView);

}
