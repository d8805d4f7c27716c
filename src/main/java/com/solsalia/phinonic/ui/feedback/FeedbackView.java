package com.solsalia.phinonic.ui.feedback;

import com.solsalia.phinonic.mvvm.MessageView;

public interface FeedbackView extends MessageView {
    /**
     * Called by FeedbackViewModel when the photo button is tapped.
     */
    void showPhotoMenu();
}
