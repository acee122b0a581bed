/*
 * Base of function objects that records how many arguments each one takes.
 */
package com.ralterel.sdk;

public abstract class LambdaBase {
    public final int arity;

    public LambdaBase(int arity) {
        this.arity = arity;
    }
}
