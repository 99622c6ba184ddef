/*
 * Callback invoked with a list position to run its comment action.
 */
package com.dalnerex.sugar_daddy_mommy.util;

public interface CommentInterface {
    void commentAction(int position);
}
