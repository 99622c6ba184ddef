/*
 * Callback that receives the position of the photo acted on.
 */
package com.dalnerex.sugar_daddy_mommy.util;

public interface PhotoInterface {
void action(int position);
}
