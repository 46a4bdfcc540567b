/*
 * Declares a single callback with no arguments and no result, which implementers run through
 * call().
 */
package com.norbelia.total.inter;

public interface AGBaseInterface {
    void call();
}
