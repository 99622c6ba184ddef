/*
 * Callback a list owner implements to remove the item at a position.
 */
package com.dalnerex.sugar_daddy_mommy.util;

public interface BlacklistItemInterface {

void remove(int position);

}
