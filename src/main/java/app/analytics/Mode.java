/*
 * Two-value mode enum, each constant built with an int argument.
 */
package app.analytics;

public enum Mode {
    L0(0), L1(1);

    Mode(int method) {
    }
}
