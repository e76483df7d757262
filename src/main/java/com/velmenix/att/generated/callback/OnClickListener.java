/*
 * Adapts Android's View.OnClickListener to a single Listener callback, forwarding each click
 * together with the sourceId fixed at construction.
 */
package com.velmenix.att.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callerView) {
        // Passing mSourceId lets one Listener shared by several instances tell which one fired.
        mListener._internalCallbackOnClick(mSourceId, callerView);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, android.view.View callerView);
    }
}
