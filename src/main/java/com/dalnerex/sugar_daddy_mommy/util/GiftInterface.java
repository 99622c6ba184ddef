/*
 * Callback invoked with a list position to run that item's action.
 */
package com.dalnerex.sugar_daddy_mommy.util;

public interface GiftInterface {
void action(int position);
}
