/*
 * Adds the card_spacing dimension, read once in pixels, on all four sides of every item in a
 * RecyclerView.
 */
package talbetro.best.free.dating.apps.applist;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import talbetro.best.free.dating.apps.R;

/**
 * Spaces the cards of a list by the card_spacing dimension.
 */
public class AppRecyclerViewDecorator extends RecyclerView.ItemDecoration {

    private final int space;

    public AppRecyclerViewDecorator(Context context) {
        space = context.getResources().getDimensionPixelSize(R.dimen.card_spacing);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbouring cards get the space twice between them, once from each card, while the list
        // edges get it once.
        outRect.set(space, space, space, space);
    }
}
