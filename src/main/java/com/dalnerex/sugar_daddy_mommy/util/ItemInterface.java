/*
 * Callback for acting on, removing or reporting a positioned item.
 */
package com.dalnerex.sugar_daddy_mommy.util;

public interface ItemInterface {
    void action(int position);
    void remove(int position);
    void report(int position);
}
