package com.orange.essentials.otb.model.type;

/**
 * How a term of use is shown on the trust badge screen.
 */
public enum TermType {
    TEXT
}
