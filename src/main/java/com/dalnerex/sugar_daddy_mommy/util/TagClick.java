/*
 * Callback receiving the text of a tag that was clicked.
 */
package com.dalnerex.sugar_daddy_mommy.util;

public interface TagClick {
    void clickedTag(CharSequence tag);
}
