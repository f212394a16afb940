package it.neokree.materialtabtest.Listener;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports a tap and a long press on a RecyclerView row. A tap is consumed by the listener that
 * reports it, so a later listener on the same RecyclerView does not report it again. After a long
 * press is reported, the row opens the context menu that the callback may have registered for it;
 * the row's own long click is turned off, so that menu opens once.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private final OnItemClickListener mListener;
    private final GestureDetector mGestureDetector;

    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, OnItemClickListener listener) {
        mListener = listener;
        // The detector reports a completed tap through onSingleTapUp and a held press through
        // onLongPress.
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes onTouchEvent return true for the lift that ends a tap. That
                // is the only case in which onInterceptTouchEvent reports a click.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    // getChildAdapterPosition can be RecyclerView.NO_POSITION, -1, for a row that
                    // is being removed.
                    mListener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                    // With the row's long click off, the platform does not open the context menu a
                    // second time for this press.
                    child.setLongClickable(false);
                    child.showContextMenu();
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // Events outside every row are not fed to the detector. Returning true intercepts the
        // gesture, so children and later listeners do not see the tap.
        if (child != null && mGestureDetector.onTouchEvent(e)) {
            mListener.onItemClick(child, recyclerView.getChildAdapterPosition(child));
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
