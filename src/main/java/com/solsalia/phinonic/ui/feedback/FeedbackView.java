package com.solsalia.phinonic.ui.feedback;

import com.solsalia.phinonic.mvvm.MessageView;

public interface FeedbackView extends MessageView {
    /**
     * Called by FeedbackViewModel when the photo button is tapped.
     */
    void showPhotoMenu();

    /**
     * Called by FeedbackViewModel with the server's reply once the feedback is sent.
     */
    void showResponseMessage(String message);
}
