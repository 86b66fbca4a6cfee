/*
 * Builds FeedBackActivity.feedbackText as a list of checked tag texts, each followed by '|'.
 * Checking a tag appends its text plus '|', and unchecking removes that segment.
 */
package com.belrafen.cinema.pad.activity.setting;

import com.common.view.library.taggroup.TagGroup;

class FeedBackTagClickListener implements TagGroup.OnTagClickListener {
    final FeedBackActivity activity;

    FeedBackTagClickListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    public void onTagClick(String inputText, boolean isChecked) {
        if (isChecked) {
            if (this.activity.feedbackText == null || "".equals(this.activity.feedbackText)) {
                this.activity.feedbackText = inputText.toString() + "|";
            } else {
                this.activity.feedbackText = this.activity.feedbackText + inputText.toString() + "|";
            }
        } else if (this.activity.feedbackText == null || !this.activity.feedbackText.toString().contains("|")) {
            this.activity.feedbackText = "";
        } else {
            // Removes every occurrence of the tag followed by '|'. For example, "A|B|" with B
            // unchecked becomes "A|".
            this.activity.feedbackText = this.activity.feedbackText.replace(inputText + "|", "");
        }
    }
}
