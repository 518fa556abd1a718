package com.orange.essentials.otb.model;

import androidx.annotation.StringRes;

import com.orange.essentials.otb.model.type.TermType;

/**
 * A term of use shown under the badge elements on the trust badge screen: a title and a content,
 * both string resources of the app.
 */
public class Term {
    private final TermType termType;
    @StringRes
    private final int titleId;
    @StringRes
    private final int contentId;

    public Term(TermType termType, @StringRes int titleId, @StringRes int contentId) {
        this.termType = termType;
        this.titleId = titleId;
        this.contentId = contentId;
    }

    public TermType getTermType() {
        return termType;
    }

    public int getTitleId() {
        return titleId;
    }

    public int getContentId() {
        return contentId;
    }
}
