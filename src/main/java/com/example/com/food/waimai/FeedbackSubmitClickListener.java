package com.example.com.food.waimai;

import android.app.ProgressDialog;
import android.view.View;

import com.example.com.food.Utils.TakeoutBussinessTask;

/** Handles clicks on submit button in the feedback activity. */
final class FeedbackSubmitClickListener implements View.OnClickListener {

    // Back-reference to the feedback activity instance.
    final FeedbackActivity activity;

    FeedbackSubmitClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        String contact = activity.contactEdit.getText().toString();
        String content = activity.contentEdit.getText().toString();

        activity.progressDialog = ProgressDialog.show(activity, "Sending...", "Please wait...",
                true, false);

        // Issue the feedback request
        TakeoutBussinessTask.executeFeedbackTask(activity, contact, content,
                activity.feedbackRequest);
    }
}
